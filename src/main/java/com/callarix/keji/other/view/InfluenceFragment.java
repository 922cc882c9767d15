/*
 * Shows one user's influence profile: a popularity figure, level and experience bar, six gene
 * categories each with score, question count and bar, and an optional influence-rank entry. On
 * lazy view creation the fragment injects its route arguments, binds the views, then posts userId
 * to the gene-detail endpoint; a successful response fills the views and then the rank entry. The
 * userBean stored from that response is read later by the rank click handler as a fallback source
 * of the auth id. Injection must come before the request because the request and the rank URL both
 * read the injected fields.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.GeneInfoModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.paramModel.UserGeneParamModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

/**
 * Reached through ARouter at this path; callers pass "authId" and "user_id", which the injector
 * copies into the two annotated fields below.
 */
@Route(path = "/other/InfluenceFragment")
public class InfluenceFragment extends BaseFragment {
    TextView tvInfluence;//影响力
    TextView tvLevel;//等级
    TextView tvExp;//经验值
    ProgressBar pbExp;//经验进度条


    TextView tvScore1;
    TextView tvScore2;
    TextView tvScore3;
    TextView tvScore4;
    TextView tvScore5;
    TextView tvScore6;

    TextView tvText1;
    TextView tvText2;
    TextView tvText3;
    TextView tvText4;
    TextView tvText5;
    TextView tvText6;

    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    ImageView iv5;
    ImageView iv6;

    TextView tvQuestionCount1;
    TextView tvQuestionCount2;
    TextView tvQuestionCount3;
    TextView tvQuestionCount4;
    TextView tvQuestionCount5;
    TextView tvQuestionCount6;

    View viewOperating;
    TextView tvInfluenceRank;
    ProgressBar pb1, pb2, pb3, pb4, pb5, pb6;

    /**
     * Auth id supplied by the caller; when non-empty it is preferred over the one in the server
     * response for the rank page.
     */
    @Autowired(name = "authId")
    String authId;
    /**
     * Sent as the request's user id and appended to the rank URL; if the caller omitted it, it
     * stays null and is formatted as "null" in the URL.
     */
    @Autowired(name = "user_id")
    String userId;

    /**
     * Null until the first successful response reaches setGeneInfoView; the rank click handler
     * checks for null before reading it.
     */
    GeneInfoModel.UserBean userBean;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_influence);
        // Must run before getGeneData, otherwise userId is still null when the request parameters
        // are built.
        ARouter.getInstance().inject(this);
        findId();
        getGeneData();
    }

    private void findId() {
        tvInfluence = findViewById(R.id.tv_influence);
        tvLevel = findViewById(R.id.tv_level);
        tvExp = findViewById(R.id.tv_exp);
        pbExp = findViewById(R.id.pb_exp);

        tvScore1 = findViewById(R.id.tv_score_1);
        tvScore2 = findViewById(R.id.tv_score_2);
        tvScore3 = findViewById(R.id.tv_score_3);
        tvScore4 = findViewById(R.id.tv_score_4);
        tvScore5 = findViewById(R.id.tv_score_5);
        tvScore6 = findViewById(R.id.tv_score_6);

        tvText1 = findViewById(R.id.tv_text_1);
        tvText2 = findViewById(R.id.tv_text_2);
        tvText3 = findViewById(R.id.tv_text_3);
        tvText4 = findViewById(R.id.tv_text_4);
        tvText5 = findViewById(R.id.tv_text_5);
        tvText6 = findViewById(R.id.tv_text_6);

        iv1 = findViewById(R.id.iv_1);
        iv2 = findViewById(R.id.iv_2);
        iv3 = findViewById(R.id.iv_3);
        iv4 = findViewById(R.id.iv_4);
        iv5 = findViewById(R.id.iv_5);
        iv6 = findViewById(R.id.iv_6);

        tvQuestionCount1 = findViewById(R.id.tv_question_count_1);
        tvQuestionCount2 = findViewById(R.id.tv_question_count_2);
        tvQuestionCount3 = findViewById(R.id.tv_question_count_3);
        tvQuestionCount4 = findViewById(R.id.tv_question_count_4);
        tvQuestionCount5 = findViewById(R.id.tv_question_count_5);
        tvQuestionCount6 = findViewById(R.id.tv_question_count_6);

        viewOperating = findViewById(R.id.view_operating);
        tvInfluenceRank = findViewById(R.id.tv_influence_rank);

        pb1 = findViewById(R.id.pb_1);
        pb2 = findViewById(R.id.pb_2);
        pb3 = findViewById(R.id.pb_3);
        pb4 = findViewById(R.id.pb_4);
        pb5 = findViewById(R.id.pb_5);
        pb6 = findViewById(R.id.pb_6);

        findViewById(R.id.iv_help_influence).setOnClickListener(o -> ARouter.getInstance().build("/other/ForceExplainActivity").navigation());

        // Picks the auth id for the rank page: the injected authId first, else the one from the
        // loaded response; if neither is available, for example authId empty and no response yet,
        // the click does nothing.
        viewOperating.setOnClickListener(v -> {
            String authIdParam = null;
            if (!TextUtils.isEmpty(authId)) {
                authIdParam = authId;
            } else if (userBean != null) {
                authIdParam = userBean.getAuthId();
            }
            if (TextUtils.isEmpty(authIdParam))
                return;
            // The page URL is Config.WEB_URL followed by "kol/rank" with both ids as query values,
            // e.g. authIdParam "7" and userId "3" give "...kol/rank?authId=7&userId=3".
            String url = String.format(Config.WEB_URL + "kol/rank?authId=%s&userId=%s", authIdParam, userId);
            ARouter.getInstance().build("/libView/BaseWebActivity").withString("url", url).navigation();
        });
    }

    private void getGeneData() {
        UserGeneParamModel models = new UserGeneParamModel();
        models.setUserId(userId);

        // Binding to the fragment lifecycle disposes the subscription when the fragment is torn
        // down, so onNext does not touch views after that.
        ServiceApi.basePostRequest("user/gene/detail/v510", models, GeneInfoModel.class)
                .compose(RxLifecycleAndroid.bindFragment(lifecycle()))
                .subscribe(new HttpObserver<Resource<GeneInfoModel>>() {
                    @Override
                    public void onNext(Resource<GeneInfoModel> resource) {
                        super.onNext(resource);
                        // Only a SUCCESS status updates the screen; if setGeneInfoView throws
                        // partway, the views stay partly filled and setOperatingRank is skipped,
                        // since both share one try block.
                        if (resource.status == Resource.Status.SUCCESS) {
                            try {
                                setGeneInfoView(resource.data);
                                setOperatingRank(resource.data.getUser().getAuthRank());
                            } catch (Exception ignored) {

                            }
                        }
                    }
                });
    }

    private void setGeneInfoView(GeneInfoModel model) {
        userBean = model.getUser();
        // The cast drops any fraction before display, so a popularity of 12.9 is shown as "12".
        tvInfluence.setText("" + (int) userBean.getPopularity());
        tvLevel.setText("lv" + userBean.getLevel());
        // Experience is shown as "exp/next" and the bar uses next as its maximum, e.g. exp 30 and
        // next 100 show "30/100" with the bar at 30 percent.
        tvExp.setText(userBean.getExp() + "/" + userBean.getNext());
        pbExp.setMax(userBean.getNext());
        pbExp.setProgress(userBean.getExp());

        // Gene types 1 to 6 each fill one fixed slot and any other type is ignored. Progress is
        // added to the bar's current value, so two beans of type 1 with scores 20 and 30 leave the
        // bar at 50 while the text shows only the last score, "30分"; ProgressBar clamps the sum to
        // its maximum.
        for (GeneInfoModel.UserBean.GenesBean bean : userBean.getGenes()) {
            if (bean.getType() == 1) {
                iv1.setImageResource(R.drawable.ic_gene_life_n);
                tvText1.setText("生活");
                tvScore1.setText(bean.getScore() + "分");
                tvQuestionCount1.setText(bean.getQuestionNum() + "进行中");
                pb1.setProgress(bean.getScore() + pb1.getProgress());
            } else if (bean.getType() == 2) {
                iv2.setImageResource(R.drawable.emotion_icon_gene);
                tvText2.setText("情感");
                tvScore2.setText(bean.getScore() + "分");
                tvQuestionCount2.setText(bean.getQuestionNum() + "进行中");
                pb2.setProgress(bean.getScore() + pb2.getProgress());
            } else if (bean.getType() == 3) {
                iv3.setImageResource(R.drawable.technology_icon_gene);
                tvText3.setText("科技");
                tvScore3.setText(bean.getScore() + "分");
                tvQuestionCount3.setText(bean.getQuestionNum() + "进行中");
                pb3.setProgress(bean.getScore() + pb3.getProgress());
            } else if (bean.getType() == 4) {
                iv4.setImageResource(R.drawable.sport_icon_gene);
                tvText4.setText("竞技");
                tvScore4.setText(bean.getScore() + "分");
                tvQuestionCount4.setText(bean.getQuestionNum() + "进行中");
                pb4.setProgress(bean.getScore() + pb4.getProgress());
            } else if (bean.getType() == 5) {
                iv5.setImageResource(R.drawable.interesting_icon_gene);
                tvText5.setText("有趣");
                tvScore5.setText(bean.getScore() + "分");
                tvQuestionCount5.setText(bean.getQuestionNum() + "进行中");
                pb5.setProgress(bean.getScore() + pb5.getProgress());
            } else if (bean.getType() == 6) {
                iv6.setImageResource(R.drawable.other_icon_gene);
                tvText6.setText("其他");
                tvScore6.setText(bean.getScore() + "分");
                tvQuestionCount6.setText(bean.getQuestionNum() + "进行中");
                pb6.setProgress(bean.getScore() + pb6.getProgress());
            }
        }
    }

    /**
     * Shows the rank entry only when authRank parses to a number above zero; an empty value hides
     * it, while "0", a negative number or a non-numeric string (whose NumberFormatException is
     * caught) leaves the visibility as the layout set it.
     */
    private void setOperatingRank(String authRank) {
        try {
            if (!TextUtils.isEmpty(authRank)) {
                if (Integer.parseInt(authRank) > 0) {
                    viewOperating.setVisibility(View.VISIBLE);
                    tvInfluenceRank.setText(authRank);
                }
            } else {
                viewOperating.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }
}
