/*
 * Cash top-up screen: loads up to six charge options from the server into six fixed buttons, lets
 * the user pick one, and starts a WeChat Pay request for the chosen sku. The sku field is shared
 * state. It defaults to the first option when the list arrives, each option click overwrites it
 * from the button's tag, and submit sends it to payCharge with type "1". On a successful payCharge
 * response the returned pay fields are copied into a PayReq and sent through the IWXAPI registered
 * in onCreate. The agreement link opens ChongZhiAgreementActivity through ARouter.
 */
package com.callarix.keji.my.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.ChargeListModel;
import com.callarix.keji.model.PayChargeModel;
import com.callarix.keji.model.PayChargeParamModel;
import com.callarix.keji.my.R;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.WLButton;

import java.util.List;

@Route(path = "/my/ChongZhiActivity")
public class ChongZhiActivity extends BaseActivity {
    TextView tvMoney;
    View btnLine2;
    WLButton btnMoney1;
    WLButton btnMoney2;
    WLButton btnMoney3;
    WLButton btnMoney4;
    WLButton btnMoney5;
    WLButton btnMoney6;
    /**
     * Empty until the charge list loads or an option is tapped; submit does nothing while it is
     * empty.
     */
    private String sku = "";

    /**
     * Created and registered in onCreate, before any pay request can be sent through it.
     */
    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        setStatusBarPlaceColor(getResources().getColor(R.color.allf5));

        findViewById(R.id.tv_finish).setOnClickListener(v -> finish());
        findViewById(R.id.tv_agreement).setOnClickListener(v -> {
            ARouter.getInstance().build("/my/ChongZhiAgreementActivity").navigation();
        });

        // The same app id is used to create the API object and to register it; sendReq later goes
        // through this instance.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        tvMoney = findViewById(R.id.tv_money);
        btnLine2 = findViewById(R.id.view_line_2);
        btnMoney1 = findViewById(R.id.btn_money_1);
        btnMoney2 = findViewById(R.id.btn_money_2);
        btnMoney3 = findViewById(R.id.btn_money_3);
        btnMoney4 = findViewById(R.id.btn_money_4);
        btnMoney5 = findViewById(R.id.btn_money_5);
        btnMoney6 = findViewById(R.id.btn_money_6);

        // All six buttons share one listener, which tells them apart by the view it receives and
        // reads the sku from that view's tag.
        btnMoney1.setOnClickListener(mBtnMoneyListener);
        btnMoney2.setOnClickListener(mBtnMoneyListener);
        btnMoney3.setOnClickListener(mBtnMoneyListener);
        btnMoney4.setOnClickListener(mBtnMoneyListener);
        btnMoney5.setOnClickListener(mBtnMoneyListener);
        btnMoney6.setOnClickListener(mBtnMoneyListener);

        // The list arrives asynchronously; until it does, sku stays empty and submit is ignored.
        ServiceApi.chargeList().subscribe(new HttpObserver<Resource<ChargeListModel>>() {
            @Override
            public void onNext(Resource<ChargeListModel> chargeListModelResource) {
                super.onNext(chargeListModelResource);
                if (chargeListModelResource.status == Resource.Status.SUCCESS) {
                    List<ChargeListModel.ChargeListBean> beanList = chargeListModelResource.data.getChargeList();
                    // Options fill the buttons in list order, and entries past the sixth are
                    // ignored. With 4 items, buttons 1 to 4 are filled and btnLine2 is shown. With
                    // 3 items, btnLine2 is gone. Buttons past listCount keep the visibility the
                    // layout gives them.
                    int listCount = chargeListModelResource.data.getChargeList().size();

                    btnLine2.setVisibility(listCount > 3 ? View.VISIBLE : View.GONE);

                    if (listCount > 0) {
                        // Preselects the first sku so submit works without a tap; the first
                        // button's highlight and tvMoney are not updated here.
                        sku = beanList.get(0).getSku();
                        // The tag carries the sku that the shared click listener reads back into
                        // the sku field.
                        btnMoney1.setTag(beanList.get(0).getSku());
                        btnMoney1.setText(beanList.get(0).getName());
                        btnMoney1.setVisibility(View.VISIBLE);
                    }
                    if (listCount > 1) {
                        btnMoney2.setTag(beanList.get(1).getSku());
                        btnMoney2.setText(beanList.get(1).getName());
                        btnMoney2.setVisibility(View.VISIBLE);
                    }
                    if (listCount > 2) {
                        btnMoney3.setTag(beanList.get(2).getSku());
                        btnMoney3.setText(beanList.get(2).getName());
                        btnMoney3.setVisibility(View.VISIBLE);
                    }
                    if (listCount > 3) {
                        btnMoney4.setTag(beanList.get(3).getSku());
                        btnMoney4.setText(beanList.get(3).getName());
                        btnMoney4.setVisibility(View.VISIBLE);
                    }
                    if (listCount > 4) {
                        btnMoney5.setTag(beanList.get(4).getSku());
                        btnMoney5.setText(beanList.get(4).getName());
                        btnMoney5.setVisibility(View.VISIBLE);
                    }
                    if (listCount > 5) {
                        btnMoney6.setTag(beanList.get(5).getSku());
                        btnMoney6.setText(beanList.get(5).getName());
                        btnMoney6.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Does nothing, without any message, when no sku has been set yet.
            if (TextUtils.isEmpty(sku)) return;
            PayChargeParamModel paramModel = new PayChargeParamModel();
            paramModel.setSku(sku);
            paramModel.setType("1");
            ServiceApi.payCharge(paramModel).subscribe(new HttpObserver<Resource<PayChargeModel>>() {
                @Override
                public void onNext(Resource<PayChargeModel> payChargeModelResource) {
                    super.onNext(payChargeModelResource);
                    if (payChargeModelResource.status == Resource.Status.SUCCESS) {

                        // Any exception while building or sending the PayReq, such as a null
                        // getPayVo(), is logged and shown in a toast instead of propagating.
                        try {
                            PayReq request = new PayReq();
                            request.appId = payChargeModelResource.data.getPayVo().getAppId();
                            request.partnerId = payChargeModelResource.data.getPayVo().getPartnerId();
                            request.prepayId = payChargeModelResource.data.getPayVo().getPrepayId();
                            request.nonceStr = payChargeModelResource.data.getPayVo().getNonceStr();
                            request.timeStamp = payChargeModelResource.data.getPayVo().getTimestamp();
                            request.packageValue = payChargeModelResource.data.getPayVo().getPackageX();
                            request.sign = payChargeModelResource.data.getPayVo().getSign();
                            Toast.makeText(ChongZhiActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                            api.sendReq(request);
                        } catch (Exception e) {
                            Log.e("PAY_GET", "异常：" + e.getMessage());
                            Toast.makeText(ChongZhiActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });

        });

    }

    /**
     * Resets all six buttons to the unselected background and red text, then highlights only the
     * tapped one, so exactly one looks selected.
     */
    private View.OnClickListener mBtnMoneyListener = v -> {
        btnMoney1.setUnPressedColor(Color.parseColor("#FFF0F1"));
        btnMoney2.setUnPressedColor(Color.parseColor("#FFF0F1"));
        btnMoney3.setUnPressedColor(Color.parseColor("#FFF0F1"));
        btnMoney4.setUnPressedColor(Color.parseColor("#FFF0F1"));
        btnMoney5.setUnPressedColor(Color.parseColor("#FFF0F1"));
        btnMoney6.setUnPressedColor(Color.parseColor("#FFF0F1"));

        btnMoney1.setTextColor(getResources().getColor(R.color.base_red));
        btnMoney2.setTextColor(getResources().getColor(R.color.base_red));
        btnMoney3.setTextColor(getResources().getColor(R.color.base_red));
        btnMoney4.setTextColor(getResources().getColor(R.color.base_red));
        btnMoney5.setTextColor(getResources().getColor(R.color.base_red));
        btnMoney6.setTextColor(getResources().getColor(R.color.base_red));
        // The total line reuses the button's label as the server named it; a label "50" gives "合计:
        // ¥50".
        String money = ((TextView)v).getText().toString();
        WLButton btn = (WLButton)v;
        btn.setTextColor(getResources().getColor(R.color.white));
        btn.setUnPressedColor(getResources().getColor(R.color.base_red));

        // The tag stored in the charge-list callback becomes the sku that submit will send.
        sku = (String) v.getTag();
        String showMoney = String.format("合计: ¥%s", money);
        tvMoney.setText(showMoney);

    };

    @Override
    public String getActivityTitle() {
        return "现金充值";
    }
}
