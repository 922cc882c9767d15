/*
 * Shows a topic's picture, title, description and managers, all taken from a JSON-encoded bean
 * passed in the launching intent. startThisActivity encodes the launch and drops repeat launches
 * within one second, using a static timestamp shared by every caller. In onCreate, the views are
 * found first, then initView parses the bean and fills the header, the single main manager and one
 * inflated row per secondary manager. Tapping the picture previews the URL that initView stored as
 * the view's tag.
 */
package com.callarix.keji.question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.TopicDetailInfoModel.TopicBean.VoBean;
import com.callarix.keji.question.model.TopicDetailInfoModel.TopicBean.VoBean.BigOwnerBean;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.media.HeadImgUtils;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

public class TopicManagerActivity extends BaseActivity {

    /**
     * The time of the last accepted launch. It is static, so it is shared across all callers. For
     * example, a launch at t=5000 is accepted, one at 5600 is dropped (600 < 1000), and one at
     * 6100 is accepted.
     */
    private static long startTime=0;
    Toolbar toolbar;
    LinearLayout llContent;
    ImageView ivTopicPic;
    TextView tvTopicTitle;
    TextView tvTopicContent;
    View viewMainManager;
    HeadImageView hivMainManager;
    TextView tvMainUserName;

    /**
     * bean must be the JSON form of a VoBean, because initView parses the "bean" extra back into
     * that type.
     */
    public static void startThisActivity(Context context, String bean) {
        long now = System.currentTimeMillis();
        if (now - startTime < 1000) {//防重复点击
            return;
        }
        startTime = now;

        Intent intent = new Intent(context, TopicManagerActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_manager);
        // findView must run first, because toolbar and the other fields stay null until it assigns
        // them.
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any exception while parsing the bean or filling views is logged. The screen keeps
        // whatever was filled before the failure, and the manager section is hidden if no row was added.
        try {
            initView();
        } catch (Exception e) {
            Log.e("TopicManagerActivity", "initView failed", e);
            if (llContent.getChildCount() == 0) {
                this.findViewById(R.id.view_manager).setVisibility(View.GONE);
            }
        }
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        llContent = findViewById(R.id.view_group_content);
        ivTopicPic = findViewById(R.id.iv_topic_pic);
        tvTopicTitle = findViewById(R.id.tv_topic_title);
        tvTopicContent = findViewById(R.id.tv_topic_content);
        viewMainManager = findViewById(R.id.view_main_manager);
        hivMainManager = findViewById(R.id.hiv_main_manager);
        tvMainUserName = findViewById(R.id.tv_main_username);

        ivTopicPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickTopicPic(view);
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "话题管理者";
    }

    public void initView() {
        // A missing or malformed extra makes the code below throw, and onCreate's catch handles
        // that.
        VoBean bean = JsonUtil.fromJson(getIntent().getStringExtra("bean"), VoBean.class);

        // Storing the URL as a tag lets onClickTopicPic find it later without keeping the parsed
        // bean around.
        ivTopicPic.setTag(R.id.img_tag, bean.getHeadImage());
        GlideLoadUtil.loadPathRoundedCorners(ivTopicPic, bean.getHeadImage(), UIUtils.dip2px(this, 4));

        tvTopicTitle.setText(bean.getContent());
        tvTopicContent.setText(bean.getDesc());

        // The main manager is optional. Without one, its views keep whatever the layout defines.
        if (bean.getBigOwner() != null) {
            hivMainManager.setData(bean.getBigOwner().getHeadImage(), bean.getBigOwner().getUserId() + "");
            tvMainUserName.setText(bean.getBigOwner().getUsername());
            HeadImgUtils.setClick(viewMainManager, bean.getBigOwner().getUserId() + "");
        }


        boolean isShowLlContent = false;
        // Each secondary manager gets its own inflated row appended to llContent. The flag records
        // whether at least one row was added.
        for (BigOwnerBean owner : bean.getSmallOwner()) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_topic_manager, null);
            HeadImageView hivManager = view.findViewById(R.id.hiv_manager);
            TextView tvUsername = view.findViewById(R.id.tv_username);

            hivManager.setData(owner.getHeadImage(), owner.getUserId() + "");
            tvUsername.setText(owner.getUsername());

            // Clicking a row uses the owner's user id as a string, the same way as the main
            // manager's click.
            HeadImgUtils.setClick(view, owner.getUserId() + "");
            llContent.addView(view);
            isShowLlContent = true;
        }

        // An empty secondary-manager list hides the whole manager section.
        if (!isShowLlContent) {
            this.findViewById(R.id.view_manager).setVisibility(View.GONE);
        }
    }

    public void onClickTopicPic(View view) {
        String url = (String) view.getTag(R.id.img_tag);
        // A missing or empty tag means there is no image to preview, so nothing happens.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideLoadUtil.showTopImgSingle(view, url);
    }
}
