/*
 * Shows the detail of one An coin record passed in by startThisActivity. onCreate reads the record
 * from the intent and keeps it in the bean field. initView then fills the amount, title and date,
 * and setBottomItem picks the role labels, avatar, user name, code and the visibility of three
 * bottom rows from the record's type. The row click listeners read bean later. A missing extra, or
 * any exception thrown while filling the views, ends in a short error toast and the screen
 * closing.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.WalletAnCoinModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.TypeFaceUtil;

import java.io.Serializable;

public class AnDetailActivity extends BaseActivity {

    @BindView(R.id.tv_an_coin_count)
    TextView tvAnCoinCount;//An币数字

    @BindView(R.id.tv_type)
    TextView tvType;//种类

    @BindView(R.id.tv_date)
    TextView tvDate;//日期

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The three bottom rows are shown or hidden per type in setBottomItem, and view3 also gets the
     * click that opens the question.
     */
    @BindView(R.id.view_1)
    View view1;//底部第一个横栏

    @BindView(R.id.view_2)
    View view2;//底部第二个横栏

    @BindView(R.id.view_3)
    View view3;//底部第三个横栏


    @BindView(R.id.tv_ps_1)
    TextView tvps1;//效果:发问用户/收款用户/付款用户

    @BindView(R.id.tv_ps_2)
    TextView tvps2;//效果:发问用户ID/收款用户ID/付款用户ID

    @BindView(R.id.tv_ps_3)
    TextView tvps3;//效果:问题

    /**
     * In every handled type this gets a circle-cropped image loaded from the record's headImage
     * path.
     */
    @BindView(R.id.iv_ps_1)
    ImageView ivps1;//图像

    @BindView(R.id.tv_username_id)
    TextView tvUsernmaeId;//用户ID

    @BindView(R.id.tv_payer_username)
    TextView tvPayerUsername;//用户名

    @BindView(R.id.tv_content_3_right_arrow)
    ImageView ivContent3RightArrow;//问题后面的箭头

    @BindView(R.id.tv_content_3)
    TextView tvContent3;//问题名

    /**
     * Entry point for other screens. The record travels as an intent extra under the key "bean",
     * and onCreate reads it back with getSerializableExtra, so both sides must use the same key.
     */
    public static void startThisActivity(Context context, WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean bean) {
        Intent intent = new Intent(context, AnDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * The record on display. It is set in onCreate before initView runs, and the view3 click
     * listeners read it again when tapped.
     */
    WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_an_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // Pressing the toolbar's navigation icon just finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Serializable serializable = getIntent().getSerializableExtra("bean");
        // A null extra, for example when the activity is started without the "bean" key, shows the
        // error toast and closes.
        if (serializable == null) {
            Toast.makeText(this, "未知错误" , Toast.LENGTH_SHORT).show();
            finish();

        }else {
            bean = (WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean) serializable;
            // Any runtime failure while filling the views is caught here, so the screen closes
            // with the same toast instead of crashing. One such failure is a null type reaching
            // the String switch in setBottomItem.
            try {
                initView();
            } catch (Exception e) {
                Toast.makeText(this, "未知错误" , Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }


    private void initView() {
        tvAnCoinCount.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        // An income of "0" gets a minus sign, and any other value, including null, gets a plus.
        // For example, income "0" with anCoin 5 gives "-5 n", and income "1" with anCoin 5 gives
        // "+5 n".
        String anCoinCount = (TextUtils.equals("0",bean.getIncome()) ? "-" : "+") + bean.getAnCoin() + " n";
        tvAnCoinCount.setText(anCoinCount);
        tvType.setText(bean.getTitle());
        tvDate.setText(bean.getCreateTime());

        setBottomItem();
    }

    /**
     * Chooses labels and row visibility from bean.getType(). A type with no case here, such as
     * "5", leaves every bottom view as the layout defines it. Switching on a null String throws
     * NullPointerException, which the try block in onCreate catches.
     */
    private void setBottomItem() {
        switch (bean.getType()) {
            // Types "1", "2" and "8" fill the same asker rows and make view3 open
            // ShowAnDetailActivity with the record's objectId. They differ only in the arrow: "2"
            // and "8" make it visible, while "1" leaves it as laid out.
            case "1":
                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, bean.getHeadImage());
                tvPayerUsername.setText(bean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(bean.getCode());
                tvps3.setText("问题");
                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowAnDetailActivity.startThisActivity(AnDetailActivity.this,bean.getObjectId());
                    }
                });
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, bean.getHeadImage());
                tvPayerUsername.setText(bean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(bean.getCode());
                tvps3.setText("问题");
                ivContent3RightArrow.setVisibility(View.VISIBLE);
                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowAnDetailActivity.startThisActivity(AnDetailActivity.this,bean.getObjectId());
                    }
                });
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
            // Expired and deleted questions keep view3 clickable but replace its text and hide the
            // arrow.
            case "3": //问题过期
                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, bean.getHeadImage());
                tvPayerUsername.setText(bean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(bean.getCode());
                tvps3.setText("问题");
                tvContent3.setText("问题已过期");
                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowAnDetailActivity.startThisActivity(AnDetailActivity.this,bean.getObjectId());
                    }
                });
                ivContent3RightArrow.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
            case "4": //问题删除
                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, bean.getHeadImage());
                tvPayerUsername.setText(bean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(bean.getCode());
                tvps3.setText("问题");
                tvContent3.setText("问题删除");
                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowAnDetailActivity.startThisActivity(AnDetailActivity.this,bean.getObjectId());
                    }
                });
                ivContent3RightArrow.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;

            // Types "6" and "7" show a receiving or paying user, so view3 is hidden and gets no
            // click listener.
            case "6":
                tvps1.setText("收款用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, bean.getHeadImage());
                tvPayerUsername.setText(bean.getUsername());
                tvps2.setText("收款用户ID");
                tvUsernmaeId.setText(bean.getCode());
                ivContent3RightArrow.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                break;
            case "7":
                tvps1.setText("付款用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, bean.getHeadImage());
                tvPayerUsername.setText(bean.getUsername());
                tvps2.setText("付款用户ID");
                tvUsernmaeId.setText(bean.getCode());
                // Only this payer case hands view1 to HeadImgUtils.setClick with the user's code,
                // and no other case sets anything on view1 besides its visibility.
                HeadImgUtils.setClick(view1,bean.getCode());
                ivContent3RightArrow.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                break;
            case "8":
                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, bean.getHeadImage());
                tvPayerUsername.setText(bean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(bean.getCode());
                tvps3.setText("问题");
                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowAnDetailActivity.startThisActivity(AnDetailActivity.this,bean.getObjectId());
                    }
                });
                ivContent3RightArrow.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
        }
    }
}
