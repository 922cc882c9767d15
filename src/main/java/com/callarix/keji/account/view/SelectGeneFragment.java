/*
 * Lets the user pick one to three social gene types from six buttons and hands the picks to the
 * host registration activity. Each pick is stored in mSelectGene as the button's 1-based position
 * in btnTypes. The one shared click listener toggles membership, recolors the button and refreshes
 * the "n/3" label. The next button sends the list, plus the recommend switch state, to
 * RegisterV3Activity.submitGene. The host calls hideView to blank the page and later startAnim to
 * reveal its parts one after another, 100 ms apart.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kyleduo.switchbutton.SwitchButton;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.widget.button.WLButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/account/SelectGeneFragment")
public class SelectGeneFragment extends BaseFragment implements RegistV3Fragment {

    /**
     * 社交基因
     */
    public List<Integer> mSelectGene;

    /**
     * The six type buttons; their position in btnTypes, not their field name or lookup order,
     * decides the gene number each stands for.
     */
    private WLButton btnType1;
    private WLButton btnType2;
    private WLButton btnType3;
    private WLButton btnType4;
    private WLButton btnType5;
    private WLButton btnType6;
    /**
     * Index plus one is the gene number, so btnType1 maps to 1 and btnType6 to 6; reordering the
     * adds in setView renumbers the genes.
     */
    List<WLButton> btnTypes;

    /**
     * Set by onAttach through a cast, so the host activity must be a RegisterV3Activity;
     * submitGene and the input-method hiding both depend on it.
     */
    private RegisterV3Activity mRegisterV3Activity;

    TextView tvTitle;
    TextView tvGeneMsg;
    TextView tvGeneCount;
    View viewGene1;
    View viewGene2;
    View viewRemind;
    View ivNext;

    /**
     * Starts checked in setView; its state at submit time travels with the gene list.
     */
    private SwitchButton sbQuesitonRecommend;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_gene);

        // The list is created only when absent, so a list already present in the public field is
        // kept.
        if (mSelectGene == null) {
            mSelectGene = new ArrayList<>();
        }

        // Must run before the clicks below, because it looks up the buttons, fills btnTypes and
        // attaches the listener they trigger.
        setView();

        // Simulated clicks go through the normal listener: on an empty list they add 1, then 2,
        // color both buttons as selected and show "2/3".
        btnType1.performClick();
        btnType2.performClick();
    }

    private void setView() {

        tvTitle = findViewById(R.id.tv_title);
        tvGeneMsg = findViewById(R.id.tv_gene_msg);
        tvGeneCount = findViewById(R.id.tv_gene_count);
        viewGene1 = findViewById(R.id.view_gene_1);
        viewGene2 = findViewById(R.id.view_gene_2);
        viewRemind = findViewById(R.id.view_remind);
        ivNext = findViewById(R.id.iv_next);

        sbQuesitonRecommend = findViewById(R.id.sb_quesiton_recommend);
        sbQuesitonRecommend.setChecked(true);

        btnType1 = findViewById(R.id.btn_type_1);
        btnType2 = findViewById(R.id.btn_type_2);
        btnType5 = findViewById(R.id.btn_type_5);
        btnType3 = findViewById(R.id.btn_type_3);
        btnType4 = findViewById(R.id.btn_type_4);
        btnType6 = findViewById(R.id.btn_type_6);
        // Built in gene order 1 to 6 even though btnType5 was looked up before btnType3.
        btnTypes = new ArrayList<>();
        btnTypes.add(btnType1);
        btnTypes.add(btnType2);
        btnTypes.add(btnType3);
        btnTypes.add(btnType4);
        btnTypes.add(btnType5);
        btnTypes.add(btnType6);

        // All six buttons share one listener, which tells them apart by their position in
        // btnTypes.
        btnType1.setOnClickListener(onGeneTypeClickListener);
        btnType2.setOnClickListener(onGeneTypeClickListener);
        btnType3.setOnClickListener(onGeneTypeClickListener);
        btnType4.setOnClickListener(onGeneTypeClickListener);
        btnType5.setOnClickListener(onGeneTypeClickListener);
        btnType6.setOnClickListener(onGeneTypeClickListener);

        tvGeneMsg.setText("社交基因，源于生活中对问题的定义\n选择1-3个基因类型，让身边的人更好的感知您\n的问题");

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitGene();
            }
        });


    }

    /**
     * Toggles a gene with a cap of three. Example: with [1, 2], tapping btnType4 gives index 4,
     * which is absent and the size is 2, so the list becomes [1, 2, 4] and the label shows "3/3";
     * tapping btnType6 next only shows the toast.
     */
    private View.OnClickListener onGeneTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WLButton wlButton = (WLButton) view;
            int index = btnTypes.indexOf(wlButton) + 1;
            // A boxed Integer is passed so that remove(Object) deletes by value; a plain int would
            // call remove(int) and delete by position instead.
            if (mSelectGene.contains(new Integer(index))) {
                mSelectGene.remove(new Integer(index));
                setWLButtonStyle(wlButton, false);
            } else {
                if (mSelectGene.size() >= 3) {
                    ToastUtil.showShort("已经选择了三个基因");
                } else {
                    mSelectGene.add(new Integer(index));
                    setWLButtonStyle(wlButton, true);
                }
            }
            // Runs on every branch, including the refused fourth pick, so the label always matches
            // the list size.
            setSelectGeneNum();
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            HideInputMethod.hide(mRegisterV3Activity);
        }
    }

    /**
     * Selected means white text on base_red; unselected means base_red text on a light grey fill.
     */
    private void setWLButtonStyle(WLButton wlButton, boolean isSelect) {
        if (isSelect) {
            wlButton.setTextColor(getResources().getColor(R.color.white));
            wlButton.setUnPressedColor(getResources().getColor(R.color.base_red));
        } else {
            wlButton.setTextColor(getResources().getColor(R.color.base_red));
            wlButton.setUnPressedColor(Color.parseColor("#E8E9ED"));
        }
    }

    /**
     * An empty selection only shows a toast; otherwise the list itself, not a copy made here, goes
     * to the activity together with the switch state.
     */
    private void submitGene() {
        if (mSelectGene == null || mSelectGene.size() == 0) {
            ToastUtil.showShort("请选择基因");
        } else {
            mRegisterV3Activity.submitGene(mSelectGene, sbQuesitonRecommend.isChecked());
        }
    }

    /**
     * For example, two picks give "2/3".
     */
    private void setSelectGeneNum() {
        tvGeneCount.setText(mSelectGene.size() + "/3");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mRegisterV3Activity = (RegisterV3Activity) activity;
    }

    @Override
    public void hideView() {
        tvTitle.setVisibility(View.INVISIBLE);
        tvGeneMsg.setVisibility(View.INVISIBLE);
        tvGeneCount.setVisibility(View.INVISIBLE);
        viewGene1.setVisibility(View.INVISIBLE);
        viewGene2.setVisibility(View.INVISIBLE);
        viewRemind.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);

    }

    @Override
    public void startAnim() {
        // Single-item chain that reveals the page in steps: the title at once, then the message,
        // the count, the two gene groups and the next button, each about 100 ms after the previous
        // one. Each delay switches to a background scheduler, so observeOn(mainThread) is needed
        // after it before any view is touched.
        Observable
                .just("")
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String o) throws Exception {
                        // No scheduler switch precedes this first step, so it runs on the thread
                        // that called startAnim.
                        tvTitle.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        tvTitle.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        tvGeneMsg.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        tvGeneMsg.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        tvGeneCount.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                        animation.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                        tvGeneCount.startAnimation(animation);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        viewGene1.setVisibility(View.VISIBLE);
                        viewGene2.setVisibility(View.VISIBLE);
                        // One fade from 0 to 1 over 300 ms is shared by both gene groups, so they
                        // appear together.
                        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
                        fadeIn.setDuration(300);
                        viewGene1.startAnimation(fadeIn);
                        viewGene2.startAnimation(fadeIn);
                        return "";
                    }
                })
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        ivNext.setVisibility(View.VISIBLE);
                        // Grows from nothing to full size around the view's center. For example, a
                        // 120×80 px button pivots at (60, 40).
                        ScaleAnimation scal = new ScaleAnimation(0, 1,0, 1,
                                ivNext.getWidth()/2 ,ivNext.getHeight()/2); //设置控件变大
                        scal.setDuration(300);
                        ivNext.startAnimation(scal);
                        return "";
                    }
                })
                .subscribe();

    }
}
