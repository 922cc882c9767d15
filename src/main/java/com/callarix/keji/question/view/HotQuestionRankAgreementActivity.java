/*
 * Static page explaining the popular-question ranking. It sets a fixed Topbar title, closes when
 * back is tapped, and fills tv_content with fixed text joined from several string literals.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.question.R;
import com.callarix.keji.widget.Topbar;

@Route(path = "/question/HotQuestionRankAgreementActivity")
public class HotQuestionRankAgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_question_rank_agreement);
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle("人气问题排行榜");
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvContent = findViewById(R.id.tv_content);
        // Each paragraph ends with "\n" followed by a separate "\n", which leaves a blank line
        // between paragraphs.
        tvContent.setText("" +
                "展示问聊每日人气前十问题，汇集各方基因达人，用有趣，驱动世界\n" +
                "\n" +
                "问聊人气问题排行榜中的人气值是根据该问题的阅读数、回答数、点赞数、回复数、分享等维度进行综合计算\n" +
                "\n" +
                "当天榜单实时更新，并于次日00:00截止出榜，以24小时为周期记录一周七天的人气问题榜单\n" +
                "\n" +
                "请遵守问聊相关用户协议，杜绝恶意刷榜行为，最终解释权归问聊所有"

        );
    }

    @Override
    public String getActivityTitle() {
        // A fixed label kept apart from the Topbar title set in onCreate.
        return "人气问题协议";
    }
}
