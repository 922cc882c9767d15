/*
 * Test screen at route "/test/TestPayActivity" that starts a WeChat payment. onCreate builds and
 * registers a WeChat API client. The pay button requests a charge from ServiceApi.payCharge,
 * copies the returned PayVo fields into a PayReq and sends that request through the client. The
 * client exists before any tap, because onCreate creates it before attaching the button listener.
 */
package com.callarix.keji.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.PayChargeModel;
import com.callarix.keji.model.PayChargeParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

@Route(path = "/test/TestPayActivity")
public class TestPayActivity extends BaseActivity {
    @Override
    public String getActivityTitle() {
        return "支付测试";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_pay);

        // Creates the WeChat client and registers the same app id on it before any request is
        // sent.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_PAY_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_PAY_APP_ID_PLACEHOLDER");

        Button btnPay = findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestPayActivity.this,"获取...",Toast.LENGTH_SHORT).show();
                PayChargeParamModel paramModel=new PayChargeParamModel();
                // The charge request always uses sku "1" and type "1".
                paramModel.setSku("1");
                paramModel.setType("1");
                ServiceApi.payCharge(paramModel).subscribe(new HttpObserver<Resource<PayChargeModel>>(){
                    @Override
                    public void onNext(Resource<PayChargeModel> payChargeModelResource) {
                        super.onNext(payChargeModelResource);
                        // Only a SUCCESS resource starts a payment; any other status gets only the
                        // super.onNext call.
                        if (payChargeModelResource.status== Resource.Status.SUCCESS) {
                            try {
                                // Any exception while copying the fields, such as a null data or
                                // PayVo, is caught below and shown in a toast and log line instead
                                // of escaping the callback.
                                PayReq request = new PayReq();
                                request.appId = payChargeModelResource.data.getPayVo().getAppId();
                                request.partnerId = payChargeModelResource.data.getPayVo().getPartnerId();
                                request.prepayId = payChargeModelResource.data.getPayVo().getPrepayId();
                                request.nonceStr = payChargeModelResource.data.getPayVo().getNonceStr();
                                request.timeStamp = payChargeModelResource.data.getPayVo().getTimestamp();
                                request.packageValue = payChargeModelResource.data.getPayVo().getPackageX();
                                request.sign = payChargeModelResource.data.getPayVo().getSign();

                                Toast.makeText(TestPayActivity.this,"正常调起支付",Toast.LENGTH_SHORT).show();

                                // sendReq hands the filled request to WeChat; this class does not
                                // receive the payment result.
                                api.sendReq(request);
                            }catch (Exception e){
                                Log.e("PAY_GET","异常："+e.getMessage());
                                Toast.makeText(TestPayActivity.this,"异常："+e.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Assigned once in onCreate and read from the payment callback.
     */
    private IWXAPI api;
}
