/*
 * Lets the user pick up to three interest genes from six tiles and submits them to the server. The
 * choice lives in mSelectGene as three slots, with -1 marking an empty slot. Tile and close-icon
 * clicks edit that list and then call setupSelectedGeneIcon, which compacts it and redraws the
 * icons, the counter and the submit control. In the registration flow the list starts empty and a
 * bottom button submits. Otherwise the list comes from the launch extra and a top-bar text action
 * submits. A successful submission closes the screen and, during registration, also updates the
 * saved login info.
 */
package com.callarix.keji.gene.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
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
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/gene/GeneRecommendActivity")
public class GeneRecommendActivity extends BaseActivity {

    private Topbar topbar;
    private TextView tvTitleRightTextView;
    private TextView tvSelectedNum;
    private ImageView ivSelected1;
    private ImageView ivClose1;
    private ImageView ivSelected2;
    private ImageView ivClose2;
    private ImageView ivSelected3;
    private ImageView ivClose3;
    private ImageView ivSelect1;
    private ImageView ivSelect2;
    private ImageView ivSelect3;
    private ImageView ivSelect4;
    private ImageView ivSelect5;
    private ImageView ivSelect6;
    private View viewGeneTitle1;
    private View viewGeneTitle2;
    private View viewGeneTitle3;
    private WLButton btnEnterHome;
    private View viewQuestionRemind;
    private SwitchButton sbQuesitonRecommend;
    /**
     * Holds gene keys 1 to 6, or -1 for an empty slot; when isRegiest is true it is replaced by
     * three empty slots.
     */
    @Autowired(name = "selected_gene")
    public List<Integer> mSelectGene;

    /**
     * Selects the registration layout (bottom button, gene titles) or the settings layout (top-bar
     * action), and decides which control setupSelectedGeneIcon enables.
     */
    @Autowired(name = "is_regiest")
    public boolean isRegiest = false;
    /**
     * Sent as the invite flag in submitGene; forced to true in the registration flow.
     */
    @Autowired(name = "invite")
    public boolean isInvite;
    /**
     * Shown when the submit request is subscribed and dismissed when it completes.
     */
    LoadingDialog mLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gene_recommend);
        // Must run before the isRegiest check below, because it fills isRegiest, isInvite and
        // mSelectGene from the intent.
        ARouter.getInstance().inject(this);
        // Views and click listeners are bound before either branch touches them.
        findView();
        mLoadingDialog = new LoadingDialog(this);
        if (isRegiest){
            viewGeneTitle1.setVisibility(View.VISIBLE);
            viewGeneTitle2.setVisibility(View.VISIBLE);
            viewGeneTitle3.setVisibility(View.VISIBLE);
            btnEnterHome.setVisibility(View.VISIBLE);
            viewQuestionRemind.setVisibility(View.GONE);
            topbar.setTitle("基因选择");
            // Any list passed in the intent is discarded here, so registration always starts with
            // three empty slots.
            mSelectGene = new ArrayList<>();
            mSelectGene.add(-1);
            mSelectGene.add(-1);
            mSelectGene.add(-1);
            isInvite = true;
            setupSelectedGeneIcon();
        }else {
            viewQuestionRemind.setVisibility(View.GONE);
            topbar.setTitle("推荐基因设置");
            // tvTitleRightTextView is assigned only on this branch, which is why
            // setupSelectedGeneIcon touches it only when isRegiest is false.
            tvTitleRightTextView = topbar.getRightTextView();
            tvTitleRightTextView.setText("完成");
            tvTitleRightTextView.setVisibility(View.VISIBLE);
            topbar.setBackListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            sbQuesitonRecommend.setChecked(isInvite);
            tvTitleRightTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitGene();
                }
            });
            setupSelectedGeneIcon();
        }


    }

    /**
     * Posts the chosen genes and the invite flag to "user/genetic". It works on a copy so the
     * on-screen slots stay intact, and the copy is final so the observer can store it in the login
     * info.
     */
    private void submitGene() {
        final List<Integer> genes = new ArrayList<>(mSelectGene);
        // Two removals are enough because submission is only enabled with at least one chosen
        // gene, so at most two -1 slots remain; for example, [3, -1, -1] becomes [3].
        genes.remove(new Integer(-1));
        genes.remove(new Integer(-1));
        GeneticParamModel param = new GeneticParamModel();
        param.setGenes(genes);
        param.setInvite(isInvite);
        // Binding to the activity lifecycle stops delivery of the result once the activity is
        // destroyed.
        ServiceApi.basePostRequest("user/genetic", param, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onNext(Resource<BaseModel> data) {
                        super.onNext(data);
                        // Only a SUCCESS status shows the toast and closes the screen; any other
                        // status leaves the screen as it is.
                        if (data.status == Resource.Status.SUCCESS) {
                            Toast.makeText(GeneRecommendActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            if (isRegiest){
                                // Updates the cached login info so later profile checks see that
                                // genes are set, then persists it before checkComplete runs.
                                LoginModel loginInfo = Config.getLoginInfo();
                                loginInfo.getUserVo().setGenetic(true);
                                loginInfo.getUserVo().setActiveGenes(genes);
                                Config.saveLoginInfo(loginInfo);
                                CheckUserInfo.checkComplete();
                            }
                            GeneRecommendActivity.this.finish();
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mLoadingDialog.dismiss();

                    }


                });
    }

    @Override
    public String getActivityTitle() {
        return "选择基因";
    }

    /**
     * All six tiles share one listener and all three close icons share another, and each listener
     * tells views apart by id.
     */
    private void findView() {
        topbar = findViewById(R.id.topbar);
        tvSelectedNum = findViewById(R.id.iv_selected_num);
        ivSelected1 = findViewById(R.id.iv_selected_1);
        ivClose1 = findViewById(R.id.iv_close_1);
        ivSelected2 = findViewById(R.id.iv_selected_2);
        ivClose2 = findViewById(R.id.iv_close_2);
        ivSelected3 = findViewById(R.id.iv_selected_3);
        ivClose3 = findViewById(R.id.iv_close_3);
        ivSelect1 = findViewById(R.id.iv_select_1);
        ivSelect2 = findViewById(R.id.iv_select_2);
        ivSelect3 = findViewById(R.id.iv_select_3);
        ivSelect4 = findViewById(R.id.iv_select_4);
        ivSelect5 = findViewById(R.id.iv_select_5);
        ivSelect6 = findViewById(R.id.iv_select_6);
        viewGeneTitle1 = findViewById(R.id.tv_gene_title_1);
        viewGeneTitle2 = findViewById(R.id.tv_gene_title_2);
        viewGeneTitle3 = findViewById(R.id.tv_gene_title_3);
        btnEnterHome = findViewById(R.id.btn_enter_home);
        viewQuestionRemind = findViewById(R.id.view_quesiton_remind);
        sbQuesitonRecommend = findViewById(R.id.sb_quesiton_recommend);
        ivSelect1.setOnClickListener(onSelectImg);
        ivSelect2.setOnClickListener(onSelectImg);
        ivSelect3.setOnClickListener(onSelectImg);
        ivSelect4.setOnClickListener(onSelectImg);
        ivSelect5.setOnClickListener(onSelectImg);
        ivSelect6.setOnClickListener(onSelectImg);
        ivClose1.setOnClickListener(onCloseImg);
        ivClose2.setOnClickListener(onCloseImg);
        ivClose3.setOnClickListener(onCloseImg);
        btnEnterHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitGene();
            }
        });
    }

    /**
     * Normalizes mSelectGene, then redraws everything from it. It is called after every edit, so
     * it is the single place where the list is put back into shape.
     */
    private void setupSelectedGeneIcon() {
        // -1 marks an empty slot; keep exactly three slots with the chosen genes first
        mSelectGene.remove(new Integer(-1));
        mSelectGene.remove(new Integer(-1));
        mSelectGene.remove(new Integer(-1));
        int selectNum = mSelectGene.size();
        // If more than three genes arrived in the extra, no padding happens and only the first
        // three are shown.
        for (int i = 0; i < 3 - selectNum; i++) {
            mSelectGene.add(-1);
        }

        // Indices 0 to 2 exist here because the padding above guarantees at least three entries.
        int selectedGene = mSelectGene.get(0);
        ivSelected1.setImageResource(getIcon(selectedGene));
        ivClose1.setVisibility(selectedGene != -1 ? View.VISIBLE : View.GONE);
        selectedGene = mSelectGene.get(1);
        ivSelected2.setImageResource(getIcon(selectedGene));
        ivClose2.setVisibility(selectedGene != -1 ? View.VISIBLE : View.GONE);
        selectedGene = mSelectGene.get(2);
        ivSelected3.setImageResource(getIcon(selectedGene));
        ivClose3.setVisibility(selectedGene != -1 ? View.VISIBLE : View.GONE);

        // True while any slot is empty. When all three slots are full, every tile shows its _d
        // drawable, the same look as a tile that is already chosen.
        boolean isEnableSelect = mSelectGene.indexOf(-1) != -1;
        // Tile order differs from key order: tile 3 is key 5 and tile 4 is key 3, matching the
        // mapping in onSelectImg.
        ivSelect1.setImageResource((mSelectGene.indexOf(1) != -1 || !isEnableSelect) ? R.drawable.ic_gene_setting_life_d : R.drawable.ic_gene_setting_life_n);
        ivSelect2.setImageResource((mSelectGene.indexOf(2) != -1 || !isEnableSelect) ? R.drawable.ic_gene_setting_emotion_d : R.drawable.ic_gene_setting_emotion_n);
        ivSelect3.setImageResource((mSelectGene.indexOf(5) != -1 || !isEnableSelect) ? R.drawable.ic_gene_setting_interesting_d : R.drawable.ic_gene_setting_interesting_n);
        ivSelect4.setImageResource((mSelectGene.indexOf(3) != -1 || !isEnableSelect) ? R.drawable.ic_gene_setting_technology_d : R.drawable.ic_gene_setting_technology_n);
        ivSelect5.setImageResource((mSelectGene.indexOf(4) != -1 || !isEnableSelect) ? R.drawable.ic_gene_setting_sport_d : R.drawable.ic_gene_setting_sport_n);
        ivSelect6.setImageResource((mSelectGene.indexOf(6) != -1 || !isEnableSelect) ? R.drawable.ic_gene_setting_others_d : R.drawable.ic_gene_setting_others_n);
        int selected = 0;
        for (Integer integer : mSelectGene) {
            if (integer != -1) {
                selected++;
            }
        }
        // Counts only non-empty slots; for example, [2, 5, -1] shows "2/3".
        tvSelectedNum.setText(selected + "/3");
        // With nothing selected the active submit control is disabled and greyed, which is what
        // keeps submitGene from running with three empty slots.
        if (isRegiest){
            btnEnterHome.setEnabled(selected != 0);
            btnEnterHome.setUnPressedColor(selected != 0 ? getResources().getColor(R.color.base_red) : getResources().getColor(R.color.all9));
        }else {
            tvTitleRightTextView.setEnabled(selected != 0);
            tvTitleRightTextView.setTextColor(selected != 0 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.all9));
        }

    }

    /**
     * Maps a gene key to the drawable of its unselected tile; -1 or any unknown key gets the
     * empty-slot background.
     */
    private int getIcon(int key) {
        switch (key) {
            case 1:
                return R.drawable.ic_gene_setting_life_n;
            case 2:
                return R.drawable.ic_gene_setting_emotion_n;
            case 3:
                return R.drawable.ic_gene_setting_technology_n;
            case 4:
                return R.drawable.ic_gene_setting_sport_n;
            case 5:
                return R.drawable.ic_gene_setting_interesting_n;
            case 6:
                return R.drawable.ic_gene_setting_others_n;
            default:
                return R.drawable.ic_gene_setting_empty_bg_n;
        }
    }

    private OnClickListener onSelectImg = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tile 1 maps to key 1, tile 2 to 2, tile 3 to 5, tile 4 to 3, tile 5 to 4, and tile 6
            // to 6.
            int key = -1;
            if (v.getId() == ivSelect1.getId()) {
                key = 1;
            } else if (v.getId() == ivSelect2.getId()) {
                key = 2;
            } else if (v.getId() == ivSelect3.getId()) {
                key = 5;
            } else if (v.getId() == ivSelect4.getId()) {
                key = 3;
            } else if (v.getId() == ivSelect5.getId()) {
                key = 4;
            } else if (v.getId() == ivSelect6.getId()) {
                key = 6;
            }
            // Tapping a gene that is already chosen does nothing, so duplicates never enter the
            // list.
            for (int i = 0; i < mSelectGene.size(); i++) {
                if (mSelectGene.get(i) == key) {
                    return;
                }
            }
            // Puts the gene into the first empty slot, where remove then add at the same index
            // replaces it in place. When no slot is empty the tap has no effect.
            for (int i = 0; i < mSelectGene.size(); i++) {
                if (mSelectGene.get(i) == -1 ) {
                    mSelectGene.remove(i);
                    mSelectGene.add(i,key);
                    setupSelectedGeneIcon();
                    return;
                }
            }
        }
    };

    private OnClickListener onCloseImg = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == ivClose1.getId()) {
                // Clears the slot to -1. setupSelectedGeneIcon then shifts the later genes
                // forward, so closing slot 1 of [1, 2, 5] yields [2, 5, -1].
                mSelectGene.remove(0);
                mSelectGene.add(0,-1);
            } else if (v.getId() == ivClose2.getId()) {
                mSelectGene.remove(1);
                mSelectGene.add(1,-1);
            } else if (v.getId() == ivClose3.getId()) {
                mSelectGene.remove(2);
                mSelectGene.add(2,-1);
            }
            setupSelectedGeneIcon();
        }
    };
}
