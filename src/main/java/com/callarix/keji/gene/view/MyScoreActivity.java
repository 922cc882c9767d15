/*
 * Shows the user's score in six gene categories, one row per category, taken from the list passed
 * in the "gene_score" extra. onCreate injects that list and binds the views in findView, then
 * posts setupUI. setupUI fills row i from list element i: it sets the score and question-count
 * text, a bar width scaled by score, an icon chosen by category type and a bar background chosen
 * by score band. Each row container holds its element as a tag, and tapping the row opens the
 * question screen for that category with the tagged element.
 */
package com.callarix.keji.gene.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.gene.R;
import com.callarix.keji.model.GeneInfoModel;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.Topbar;

import java.util.List;

/**
 * 我的分数页面
 */
@Route(path = "/gene/MyScoreActivity")
public class MyScoreActivity extends BaseActivity {
    /**
     * Set by ARouter.inject in onCreate, which parses the "gene_score" extra. It stays null if no
     * SerializationService is registered. setupUI reads elements 0 to 5, so the list must hold at
     * least six entries or get(i) throws IndexOutOfBoundsException.
     */
    @Autowired(name = "gene_score")
    List<GeneInfoModel.UserBean.GenesBean> mScoreBean;

    Topbar topbar;
    private TextView tvScore1;
    private TextView tvQuestionCount1;
    private TextView tvScore2;
    private TextView tvQuestionCount2;
    private TextView tvScore3;
    private TextView tvQuestionCount3;
    private TextView tvScore4;
    private TextView tvQuestionCount4;
    private TextView tvScore5;
    /**
     * Despite its name, this holds row 5's question count; setupUI puts it in the question-count
     * array.
     */
    private TextView tvQuestionScore5;
    private TextView tvScore6;
    private TextView tvQuestionCount6;
    private View viewBg1;
    private View viewBg2;
    private View viewBg3;
    private View viewBg4;
    private View viewBg5;
    private View viewBg6;
    private ImageView ivTitle1;
    private ImageView ivTitle2;
    private ImageView ivTitle3;
    private ImageView ivTitle4;
    private ImageView ivTitle5;
    private ImageView ivTitle6;
    private LinearLayout viewGene1;
    private LinearLayout viewGene2;
    private LinearLayout viewGene3;
    private LinearLayout viewGene4;
    private LinearLayout viewGene5;
    private LinearLayout viewGene6;
    private View viewScoreRoot;
    private ImageView ivRightArrow1;
    private ImageView ivRightArrow2;
    private ImageView ivRightArrow3;
    private ImageView ivRightArrow4;
    private ImageView ivRightArrow5;
    private ImageView ivRightArrow6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);

        // Must run before setupUI reads mScoreBean.
        ARouter.getInstance().inject(this);
        findView();

        topbar.setTitle(getActivityTitle());
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Posting delays setupUI until after the first layout pass. Before that pass
        // viewScoreRoot.getWidth() returns 0, so every bar width would be computed from a zero
        // width.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                setupUI();
            }
        });
    }

    /**
     * Binds the views of all six rows by id and gives the six containers one shared click
     * listener. onClickGeneTypeView is set by a field initializer, so it is already non-null here.
     */
    private void findView() {
        topbar = findViewById(R.id.topbar);
        viewBg1 = findViewById(R.id.view_bg_1);
        tvScore1 = findViewById(R.id.tv_score_1);
        tvQuestionCount1 = findViewById(R.id.tv_question_count_1);
        ivRightArrow1 = findViewById(R.id.iv_right_arrow_1);

        viewBg2 = findViewById(R.id.view_bg_2);
        tvScore2 = findViewById(R.id.tv_score_2);
        tvQuestionCount2 = findViewById(R.id.tv_question_count_2);
        ivRightArrow2 = findViewById(R.id.iv_right_arrow_2);

        viewBg3 = findViewById(R.id.view_bg_3);
        tvScore3 = findViewById(R.id.tv_score_3);
        tvQuestionCount3 = findViewById(R.id.tv_question_count_3);
        ivRightArrow3 = findViewById(R.id.iv_right_arrow_3);

        viewBg4 = findViewById(R.id.view_bg_4);
        tvScore4 = findViewById(R.id.tv_score_4);
        tvQuestionCount4 = findViewById(R.id.tv_question_count_4);
        ivRightArrow4 = findViewById(R.id.iv_right_arrow_4);

        viewBg5 = findViewById(R.id.view_bg_5);
        tvScore5 = findViewById(R.id.tv_score_5);
        tvQuestionScore5 = findViewById(R.id.tv_question_score_5);
        ivRightArrow5 = findViewById(R.id.iv_right_arrow_5);

        viewBg6 = findViewById(R.id.view_bg_6);
        tvScore6 = findViewById(R.id.tv_score_6);
        tvQuestionCount6 = findViewById(R.id.tv_question_count_6);
        ivRightArrow6 = findViewById(R.id.iv_right_arrow_6);

        viewGene1 = findViewById(R.id.view_gene_1);
        viewGene2 = findViewById(R.id.view_gene_2);
        viewGene3 = findViewById(R.id.view_gene_3);
        viewGene4 = findViewById(R.id.view_gene_4);
        viewGene5 = findViewById(R.id.view_gene_5);
        viewGene6 = findViewById(R.id.view_gene_6);

        ivTitle1 = findViewById(R.id.iv_title_1);
        ivTitle2 = findViewById(R.id.iv_title_2);
        ivTitle3 = findViewById(R.id.iv_title_3);
        ivTitle4 = findViewById(R.id.iv_title_4);
        ivTitle5 = findViewById(R.id.iv_title_5);
        ivTitle6 = findViewById(R.id.iv_title_6);


        viewGene1.setOnClickListener(onClickGeneTypeView);
        viewGene2.setOnClickListener(onClickGeneTypeView);
        viewGene3.setOnClickListener(onClickGeneTypeView);
        viewGene4.setOnClickListener(onClickGeneTypeView);
        viewGene5.setOnClickListener(onClickGeneTypeView);
        viewGene6.setOnClickListener(onClickGeneTypeView);

        // This view's width is the full span that setupUI scales each bar against.
        viewScoreRoot = findViewById(R.id.view_score);
    }

    /**
     * The parallel arrays list the row views in index order so the loop can treat row i the same
     * way for every row.
     */
    private void setupUI() {
        TextView[] tvScoreArray = new TextView[]{
                tvScore1, tvScore2, tvScore3, tvScore4, tvScore5, tvScore6
        };
        TextView[] tvQuestionCountArray = new TextView[]{
                tvQuestionCount1, tvQuestionCount2, tvQuestionCount3, tvQuestionCount4, tvQuestionScore5, tvQuestionCount6
        };
        View[] viewBgArray = new View[]{
                viewBg1, viewBg2, viewBg3, viewBg4, viewBg5, viewBg6
        };
        View[] viewGeneArray = new View[]{
                viewGene1, viewGene2, viewGene3, viewGene4, viewGene5, viewGene6
        };
        ImageView[] ivGeneTitleArray = new ImageView[]{
                ivTitle1, ivTitle2, ivTitle3, ivTitle4, ivTitle5, ivTitle6
        };

        // The loop always covers exactly six rows, so any list entries after index 5 are ignored.
        for (int i = 0; i < 6; i++) {
            tvScoreArray[i].setText(mScoreBean.get(i).getScore() + "");
            tvQuestionCountArray[i].setText(mScoreBean.get(i).getQuestionNum() + "");
            // The width is a fixed 40dp part plus the remaining width times score/100. Multiplying
            // before dividing in int math keeps precision. Example: with a 1000 px root and
            // dip2px(40) returning 120, a score of 50 gives (1000 - 120) * 50 / 100 + 120 = 560
            // px, and a score of 0 keeps only the 120 px part.
            viewBgArray[i].getLayoutParams().width =
                    (viewScoreRoot.getWidth() - UIUtils.dip2px(40.0F)) * mScoreBean.get(i).getScore() / 100 + UIUtils.dip2px(40.0F);

            //设置tag
            viewGeneArray[i].setTag(mScoreBean.get(i));

            //设置标题
            switch (mScoreBean.get(i).getType()) {
                // Picks the category icon from type 1 to 6. Any other type matches no case and
                // leaves the icon from the layout as it is.
                case 1://生活
                    ivGeneTitleArray[i].setImageResource(R.drawable.ic_gene_list_life_n);
                    break;
                case 2://情感
                    ivGeneTitleArray[i].setImageResource(R.drawable.ic_gene_list_emotion_n);
                    break;
                case 3://科技
                    ivGeneTitleArray[i].setImageResource(R.drawable.ic_gene_list_technology_n);
                    break;
                case 4://运动
                    ivGeneTitleArray[i].setImageResource(R.drawable.ic_gene_list_sprot_n);
                    break;
                case 5://娱乐
                    ivGeneTitleArray[i].setImageResource(R.drawable.ic_gene_list_interesing_n);
                    break;
                case 6://其他
                    ivGeneTitleArray[i].setImageResource(R.drawable.ic_gene_list_others_n);
                    break;
            }

            //设置背景图片
            if (mScoreBean.get(i).getScore() < 30) {
                // The bands are below 30, 30–59, 60–89 and 90 and up, so every int score gets
                // exactly one background. For example, 75 uses score_percen_less_90 and 90 uses
                // score_percen_less_100.
                viewBgArray[i].setBackgroundResource(R.drawable.score_percen_less_30);
            } else if (mScoreBean.get(i).getScore() >= 30 && mScoreBean.get(i).getScore() < 60) {
                viewBgArray[i].setBackgroundResource(R.drawable.score_percen_less_60);
            } else if (mScoreBean.get(i).getScore() >= 60 && mScoreBean.get(i).getScore() < 90) {
                viewBgArray[i].setBackgroundResource(R.drawable.score_percen_less_90);
            } else if (mScoreBean.get(i).getScore() >= 90) {
                viewBgArray[i].setBackgroundResource(R.drawable.score_percen_less_100);
            }
        }
    }

    @Override
    public String getActivityTitle() {
        return "我的分数";
    }

    /**
     * 基因点击
     */
    private View.OnClickListener onClickGeneTypeView = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the row's GenesBean, set by setupUI. Until the posted setupUI has run,
            // the tag is null and taps are ignored. The bean is passed as the object extra
            // "mGeneTypeBean".
            if (v.getTag() != null) {//跳转测试答题
                ARouter.getInstance()
                        .build("/question/GeneTypeQuestionActivity")
                        .withObject("mGeneTypeBean", v.getTag())
                        .navigation();
            }
        }
    };
}
