/*
 * Lets the user pick up to three of six gene types, shown as toggle buttons, and posts the choice
 * to the user/genetic endpoint. onCreate injects route extras, replaces a null gene list with an
 * empty one, binds views and paints any preselection. The click listener, submit handler and
 * counter all share mSelectGene, which holds 1-based positions into btnTypes. On a successful
 * submit during registration, the stored login info is updated before the screen closes.
 */
package com.callarix.keji.gene.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.gene.R;
import com.callarix.keji.model.GeneticParamModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.CheckUserInfo;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/gene/GeneRecommendV2Activity")
public class GeneRecommendV2Activity extends BaseActivity {

    LoadingDialog mLoadingDialog;

    /**
     * Holds gene numbers 1 to 6, each equal to a btnTypes index plus one; setupSelectGene indexes
     * btnTypes with these values.
     */
    @Autowired(name = "selected_gene")
    public List<Integer> mSelectGene;   //选择的基因

    /**
     * Only seeds the recommendation switch; the submitted invite flag is read from the switch, not
     * from this field.
     */
    @Autowired(name = "invite")
    public boolean isInvite = true;   //是否受邀

    /**
     * Changes the submit label, hides the reminder views and turns on the local login-info update
     * after a successful submit.
     */
    @Autowired(name = "is_regiest")
    public boolean isRegiest = false;   //注册时选择基因

    //子控件
    private Topbar topbar;
    private TextView tvSelectedNum;

    private WLButton btnType1;
    private WLButton btnType2;
    private WLButton btnType5;
    private WLButton btnType3;
    private WLButton btnType4;
    private WLButton btnType6;
    private SwitchButton sbQuesitonRecommend;
    private WLButton btnSubmit;

    /**
     * List order defines gene numbering: index 0 is gene 1.
     */
    List<WLButton> btnTypes;

    @Override
    public String getActivityTitle() {
        return "选择基因";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gene_recommend_v2);

        // Must come before the null check and findView, since both read injected fields.
        ARouter.getInstance().inject(this);
        mLoadingDialog = new LoadingDialog(this);

        // Covers a missing extra or a missing serialization service, so later size() and
        // contains() calls never see null.
        if (mSelectGene == null) {
            mSelectGene = new ArrayList<>();
        }

        findView();
        // Needs btnTypes, which findView builds, so this order is required.
        setupSelectGene();

        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //若是注册,则显示注册文字
        if (isRegiest) {
            findViewById(R.id.tv_temp_remind).setVisibility(View.GONE);
            findViewById(R.id.view_question_remind).setVisibility(View.GONE);
            btnSubmit.setText("进入首页");
        } else {
            btnSubmit.setText("确定");
        }
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);

        tvSelectedNum = findViewById(R.id.tv_selected_num);

        btnType1 = findViewById(R.id.btn_type_1);
        btnType2 = findViewById(R.id.btn_type_2);
        btnType5 = findViewById(R.id.btn_type_5);
        btnType3 = findViewById(R.id.btn_type_3);
        btnType4 = findViewById(R.id.btn_type_4);
        btnType6 = findViewById(R.id.btn_type_6);
        sbQuesitonRecommend = findViewById(R.id.sb_quesiton_recommend);
        btnSubmit = findViewById(R.id.btn_submit);


        // Buttons are added in numeric order, so btnType3 sits at index 2 as gene 3 even though
        // its field is declared after btnType5.
        btnTypes = new ArrayList<>();
        btnTypes.add(btnType1);
        btnTypes.add(btnType2);
        btnTypes.add(btnType3);
        btnTypes.add(btnType4);
        btnTypes.add(btnType5);
        btnTypes.add(btnType6);


        btnType1.setOnClickListener(onGeneTypeClickListener);
        btnType2.setOnClickListener(onGeneTypeClickListener);
        btnType3.setOnClickListener(onGeneTypeClickListener);
        btnType4.setOnClickListener(onGeneTypeClickListener);
        btnType5.setOnClickListener(onGeneTypeClickListener);
        btnType6.setOnClickListener(onGeneTypeClickListener);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast; no request is sent.
                if (mSelectGene.size() > 0) {
                    submitGene();
                } else {
                    Toast.makeText(GeneRecommendV2Activity.this, "请选择基因", Toast.LENGTH_SHORT).show();
                }

            }
        });

        findViewById(R.id.tv_gene_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/gene/GeneTypeHelpActivity").navigation();
            }
        });

        // The switch starts from the injected isInvite value, and its current state is what
        // submitGene sends.
        sbQuesitonRecommend.setChecked(isInvite);
    }

    /**
     * 基因选择点击事件
     */
    private View.OnClickListener onGeneTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // v is always one of the six registered buttons, so index is 0 to 5; for btnType4,
            // index 3 gives gene 4.
            int index = btnTypes.indexOf(v);
            int clickPosition = index + 1;

            //已经选择
            if (mSelectGene.contains(new Integer(clickPosition))) {
                mSelectGene.remove(new Integer(clickPosition));
                setWLButtonStyle((WLButton) v, false);
            } else {

                // A click on an unselected button when three are already chosen leaves the list
                // and the styles unchanged.
                if (mSelectGene.size() >= 3) {
                    ToastUtil.showShort("已经选择了三个基因");
                } else {
                    mSelectGene.add(new Integer(clickPosition));
                    setWLButtonStyle((WLButton) v, true);
                }
            }

            // Runs after every click, including rejected ones, so the counter and submit colour
            // always match the list.
            setSelectGeneNum();

        }
    };

    /**
     * 提交基因
     */
    private void submitGene() {
        GeneticParamModel model = new GeneticParamModel();
        model.setGenes(mSelectGene);
        model.setInvite(sbQuesitonRecommend.isChecked());

        // Tied to the activity lifecycle so the subscription is ended along with the activity.
        ServiceApi.basePostRequest("user/genetic", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(this.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Shown on subscribe and dismissed only in onComplete.
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        // Only SUCCESS shows the toast and closes the screen; any other status
                        // leaves the user on this page.
                        if (baseModelResource.status == Resource.Status.SUCCESS) {
                            Toast.makeText(GeneRecommendV2Activity.this, "提交成功", Toast.LENGTH_SHORT).show();

                            //保存本地数据
                            if (isRegiest) {
                                // Registration path: flags the stored user as having genes and
                                // saves the chosen list before CheckUserInfo.checkComplete runs.
                                LoginModel loginModel = Config.getLoginInfo();
                                loginModel.getUserVo().setGenetic(true);
                                loginModel.getUserVo().setActiveGenes(mSelectGene);
                                Config.saveLoginInfo(loginModel);

                                CheckUserInfo.checkComplete();
                            }

                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mLoadingDialog.dismiss();
                    }
                });

    }

    /**
     * 设置选择的基因
     */
    private void setupSelectGene() {

        //先全部初始化
        for (int i = 0; i < btnTypes.size(); i++) {
            // Every button is reset first, so only genes present in the list end up highlighted.
            setWLButtonStyle(btnTypes.get(i), false);
        }

        //选择设置的基因
        for (int i = 0; i < mSelectGene.size(); i++) {
            // Gene numbers map back to list indexes; [2, 5] highlights the buttons at index 1 and
            // 4.
            setWLButtonStyle(btnTypes.get(mSelectGene.get(i) - 1), true);
        }

        setSelectGeneNum();
    }


    private void setSelectGeneNum() {
        // Shows the count against the cap of three, e.g. "2/3".
        tvSelectedNum.setText(mSelectGene.size() + "/3");

        // Submit uses base_red once at least one gene is chosen and all9 when none is.
        if (mSelectGene.size() > 0) {
            btnSubmit.setUnPressedColor(getResources().getColor(R.color.base_red));
        } else {
            btnSubmit.setUnPressedColor(getResources().getColor(R.color.all9));
        }

    }

    /**
     * Used both for the initial paint and for each toggle, so the two states look the same in both
     * paths.
     */
    private void setWLButtonStyle(WLButton wlButton, boolean selected) {
        if (selected) {
            wlButton.setTextColor(getResources().getColor(R.color.white));
            wlButton.setUnPressedColor(Color.parseColor("#FFFF4050"));
        } else {
            wlButton.setTextColor(Color.parseColor("#FF8A8A8F"));
            wlButton.setUnPressedColor(Color.parseColor("#FFF2F3F5"));
        }
    }
}
