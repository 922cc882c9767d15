/*
 * Shows one wallet coin record, passed in as a serializable extra: a signed amount, a title, a
 * time, and up to three detail rows whose labels and actions depend on the record's reason code.
 * startThisActivity packs the record under "bean" and onCreate reads it back under the same key.
 * initView then formats the amount and setBottomItem fills the rows. A missing record, or any
 * exception while filling the screen, shows a toast and closes it.
 */
package com.callarix.keji.my.view;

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

import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.WalletAnCoinModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.media.HeadImgUtils;

import java.text.DecimalFormat;

public class AnDetailActivity extends BaseActivity {
    TextView tvAnCoinCount;
    TextView tvType;
    TextView tvDate;
    TextView tvUsernmaeId;
    TextView tvContent3;
    TextView tvPayerUsername;
    ImageView ivContent3RightArrow;
    ImageView ivps1;
    TextView tvps1;
    TextView tvps2;
    TextView tvps3;
    Toolbar toolbar;
    View view3;
    View view2;
    View view1;

    /**
     * Set once in onCreate from the intent; the later methods and click listeners all read it and
     * assume it is non-null.
     */
    WalletAnCoinModel.RecordsBean mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_an_detail);
        findView();
        setSupportActionBar(toolbar);
        // Blanks the action bar title text shown in the toolbar.
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The key "bean" must match the one used in startThisActivity.
        mBean = (WalletAnCoinModel.RecordsBean) getIntent().getSerializableExtra("bean");
        // finish does not stop the rest of onCreate, which is why initView sits in the else branch
        // rather than after this check.
        if (mBean == null) {
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The try covers the whole fill step, so a failure in any getter or view update ends
            // the screen with the same toast instead of a crash.
            try {
                initView();
            } catch (Exception e) {
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void findView() {
        tvAnCoinCount = findViewById(R.id.tv_an_coin_count);
        tvType = findViewById(R.id.tv_type);
        tvDate = findViewById(R.id.tv_date);
        toolbar = findViewById(R.id.toolbar);
        view1 = findViewById(R.id.view_1);
        view2 = findViewById(R.id.view_2);
        view3 = findViewById(R.id.view_3);
        tvps1 = findViewById(R.id.tv_ps_1);
        tvps2 = findViewById(R.id.tv_ps_2);
        tvps3 = findViewById(R.id.tv_ps_3);
        ivps1 = findViewById(R.id.iv_ps_1);
        tvUsernmaeId = findViewById(R.id.tv_username_id);
        tvPayerUsername = findViewById(R.id.tv_payer_username);

        ivContent3RightArrow = findViewById(R.id.tv_content_3_right_arrow);
        tvContent3 = findViewById(R.id.tv_content_3);
    }

    private void initView() {
        // "0.##" keeps at most two decimals and drops trailing zeros: 12.5 -> "12.5", 3.0 -> "3",
        // 1.236 -> "1.24".
        DecimalFormat df = new DecimalFormat("0.##");
        // Example: an expense of 3.0 gives "-3 An", and an income of 0.5 gives "+0.5 An".
        String countStr = (mBean.isIncome() ? "+" : "-") + df.format(mBean.getAmount()) + " An";
        tvAnCoinCount.setText(countStr);
        tvType.setText(mBean.getTitle());
        // The date is shown exactly as the record stores it, with no formatting.
        tvDate.setText(mBean.getCreateTime());
        setBottomItem();
    }

    /**
     * Reasons 1, 2 and 6 describe a question from the asking user and link the third row to
     * ShowAnDetailActivity with the related item id. Reasons 3 and 4 show the same rows with fixed
     * expired or deleted text, a listener that does nothing and no arrow. Reason 7 shows the
     * receiving user and reason 8 the paying user, each with the third row hidden. Any other code,
     * such as 5, changes nothing and leaves the rows as the layout defines them.
     */
    private void setBottomItem() {
        switch (mBean.getReason()) {
            case 1:
                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, mBean.getHeadImage());
                tvPayerUsername.setText(mBean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(mBean.getCode());
                tvps3.setText("问题");
                // Unlike cases 2 and 6, case 1 does not touch the arrow's visibility, so the arrow
                // keeps its layout setting.
                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowAnDetailActivity.startThisActivity(AnDetailActivity.this, mBean.getRelateItemId());
                    }
                });
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                // Runs after the rows are forced visible, so that a missing related id can hide
                // them again.
                checkObjNull();
                break;
            case 2:
                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, mBean.getHeadImage());
                tvPayerUsername.setText(mBean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(mBean.getCode());
                tvps3.setText("问题");
                ivContent3RightArrow.setVisibility(View.VISIBLE);
                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowAnDetailActivity.startThisActivity(AnDetailActivity.this, mBean.getRelateItemId());
                    }
                });
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                checkObjNull();
                break;
            case 3:
                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, mBean.getHeadImage());
                tvPayerUsername.setText(mBean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(mBean.getCode());
                tvps3.setText("问题");
                tvContent3.setText("问题已过期");
                // The empty listener leaves the row clickable, but tapping it opens nothing.
                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                ivContent3RightArrow.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
            case 4:

                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, mBean.getHeadImage());
                tvPayerUsername.setText(mBean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(mBean.getCode());
                tvps3.setText("问题");
                tvContent3.setText("问题删除");
                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                ivContent3RightArrow.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;

            // Gives the same result as case 2: the asker rows, a visible arrow and a link to the
            // question, hidden again by checkObjNull when there is no related id.
            case 6:

                tvps1.setText("发问用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, mBean.getHeadImage());
                tvPayerUsername.setText(mBean.getUsername());
                tvps2.setText("发问用户ID");
                tvUsernmaeId.setText(mBean.getCode());
                tvps3.setText("问题");

                view3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowAnDetailActivity.startThisActivity(AnDetailActivity.this, mBean.getRelateItemId());
                    }
                });
                ivContent3RightArrow.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                checkObjNull();
                break;
            case 7:
                tvps1.setText("收款用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, mBean.getHeadImage());
                tvPayerUsername.setText(mBean.getUsername());
                tvps2.setText("收款用户ID");
                tvUsernmaeId.setText(mBean.getCode());

                ivContent3RightArrow.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                break;
            case 8:
                tvps1.setText("付款用户");
                GlideLoadUtil.loadPathCircleCrop(ivps1, mBean.getHeadImage());
                tvPayerUsername.setText(mBean.getUsername());
                tvps2.setText("付款用户ID");
                tvUsernmaeId.setText(mBean.getCode());
                // Only the payer case attaches a click handler to the user row, passing the user's
                // code to HeadImgUtils.
                HeadImgUtils.setClick(view1, mBean.getCode());
                ivContent3RightArrow.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides all three rows when the related item id is empty or the string "0". For example, a
     * record with id "0" shows only the amount, title and date. Any other id, such as "15", leaves
     * the rows as they were set.
     */
    public void checkObjNull() {
        if (TextUtils.isEmpty(mBean.getRelateItemId()) || TextUtils.equals("0", mBean.getRelateItemId())) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

        }
    }


    @Override
    public String getActivityTitle() {
        return "An币详情";
    }

    /**
     * The record must be Serializable for this putExtra overload, which matches the cast in
     * onCreate.
     */
    public static void startThisActivity(Context context, WalletAnCoinModel.RecordsBean bean) {
        Intent intent = new Intent(context, AnDetailActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }
}
