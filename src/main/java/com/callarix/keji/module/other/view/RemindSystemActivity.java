/*
 * Shows one system reminder about a question, chosen by a numeric code passed in the Intent.
 * startThisActivity packs the code, an object id and a content string into extras, and onCreate
 * reads them before building the screen. initView must run before initData, because initData
 * writes to the views that initView looks up. The content string is split into a time and a
 * message, and the code picks a fixed title, a body text and whether a link to the question is
 * shown. The link opens QuestionDetailActivity with the object id.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.module.question.view.QuestionDetailActivity;

public class RemindSystemActivity extends BaseActivity{

    private TextView title2;
    private TextView content1;
    private TextView content2;
    private TextView to_Part;
    private TextView time;

    /**
     * The reminder code read from the "SysID" extra; it selects the case in initData.
     */
    private int Code;
    private String ObjId;
    /**
     * The raw content string: a time and a message joined by a separator.
     */
    private String Content;

    /**
     * The extra keys written here must match those read in onCreate.
     */
    public static void startThisActivity(Context context,int SysID,String ObjId,String Content){
        Intent intent = new Intent(context, RemindSystemActivity.class);
        intent.putExtra("SysID",SysID);
        intent.putExtra("ObjId",ObjId);
        intent.putExtra("Content",Content);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_remind_system);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Defaults to 0 when the extra is absent; 0 matches no case, so initData leaves the
        // layout's own text in place.
        Code = getIntent().getIntExtra("SysID",0);
        ObjId = getIntent().getStringExtra("ObjId");
        Content = getIntent().getStringExtra("Content");
        initView();
        initData();
    }

    private void initView() {
        title2 = findViewById(R.id.title2);
        content1 = findViewById(R.id.content);
        content2 = findViewById(R.id.content2);
        to_Part = findViewById(R.id.to_accept);
        time = findViewById(R.id.time);

        // Content carries the time and the message text joined by a fixed separator
        if (Content.split("#\\*#\\*WENLIAO&\\^&\\^").length >= 2){
            // Both branches need at least two parts; for example, a content of T, separator, M
            // splits into [T, M], so time shows T and content2 shows M. With no separator, neither
            // view is set.
            content2.setText(Content.split("#\\*#\\*WENLIAO&\\^&\\^")[1]);
        }
        if (Content.split("#\\*#\\*WENLIAO&\\^&\\^").length > 1){
            time.setText(Content.split("#\\*#\\*WENLIAO&\\^&\\^")[0]);
        }

        // The listener is attached for every code, but it can only be reached when initData leaves
        // the link visible.
        to_Part.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionDetailActivity.startThisActivity(RemindSystemActivity.this,ObjId);
            }
        });


    }

    private void initData() {
        // Codes 101–103 show the link, and 103 also relabels it; 104, 105, 110 and 111 hide it.
        // Any other code leaves the title, body and link as the layout defines them.
        switch (Code){
            case 101:
                title2.setText("收到精彩回答");
                content1.setText("问题已发布3天，收到了很多精彩的答案，快去采纳答案吧");
                to_Part.setVisibility(View.VISIBLE);
                break;
            case 102:
                title2.setText("2天后到期");
                content1.setText("问题已发布5天，2天后若没有采纳答案，系统将自动采纳热度最高的答案，快去采纳答案吧");
                to_Part.setVisibility(View.VISIBLE);
                break;
            case 103:
                title2.setText("已自动采纳答案");
                content1.setText("超过7天未采纳答案，为保障回答者权益，已自动采纳热度最高的答案");
                to_Part.setVisibility(View.VISIBLE);
                to_Part.setText("去查看");
                break;
            case 104:
                title2.setText("问题被撤回");
                content1.setText("问题发布7天暂无人回答，系统已默认撤回该问题，请重新完善后新发布");
                to_Part.setVisibility(View.GONE);
                break;
            case 105:
                title2.setText("问题被撤回");
                content1.setText("问题发布7天暂无人回答，系统已默认撤回该问题，悬赏的An已 经全额返还，请重新完善后新发布");
                to_Part.setVisibility(View.GONE);
                break;
            case 110:
                title2.setText("内容违规");
                content1.setText("问题经系统审核后，内容涉嫌违规，根据平台的处分规则，已将该问题删除（后面的内容根据等级显示），为维护平台的健康环境，请自觉遵守平台规则。");
                to_Part.setVisibility(View.GONE);
                break;
            case 111:
                title2.setText("内容违规");
                content1.setText("故事经系统审核后，内容涉嫌违规，根据平台的处分规则，已将该故事删除（后面的内容根据等级显示），为维护平台的健康环境，请自觉遵守平台规则。");
                to_Part.setVisibility(View.GONE);
                break;
        }
    }

}
