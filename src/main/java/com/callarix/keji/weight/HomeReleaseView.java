/*
 * Draws a full-screen publish overlay over a blurred snapshot of another view, with the user's
 * avatar, a popularity count and a question count, plus two entries that open the question or
 * story release screens. show() blurs the target view, runs a slide and a chain of fades, and at
 * the same time requests the counts from the server. The rolling numbers start only after both the
 * last fade and a successful response have arrived; readyStartTextAnim and mNetData form that
 * two-part gate, and checkStartTextAnim() is called from either side. setBlurringFromView() must
 * be called before show() or hide(), since both use the target view.
 */
package com.callarix.keji.weight;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.R;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.QuestionNumModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.RenderScriptGaussianBlur;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.AlignAnimationStrategy;

/**
 * 首页发布内容
 */

public class HomeReleaseView extends FrameLayout {

    /**
     * View whose snapshot becomes the blurred background; hide() also turns off its drawing cache
     * when the fade ends.
     */
    View mTargerBlurView;
    RenderScriptGaussianBlur mRenderScriptGaussianBlur;
    ImageView ivBgBlur;
    ImageView ivHead;
    RollingTextView rtxInfluence;
    RollingTextView rtxQuestionNum;

    View viewQuestionRelease;
    View viewStoryRelease;

    View viewReleaseUserInfo;
    View viewRelease;
    View pbLoadingData;
    View tvInfluenceZero;
    View tvAdd;


    public HomeReleaseView(@NonNull Context context) {
        this(context, null);
    }

    public HomeReleaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeReleaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_home_release, this);
        ivBgBlur = findViewById(R.id.iv_bg_blur);
        ivHead = findViewById(R.id.iv_head);
        rtxInfluence = findViewById(R.id.rtx_influence);
        rtxQuestionNum = findViewById(R.id.rtx_question_num);

        viewQuestionRelease = findViewById(R.id.view_question_release);
        viewStoryRelease = findViewById(R.id.view_story_release);

        viewReleaseUserInfo = findViewById(R.id.view_release_user_info);
        viewRelease = findViewById(R.id.view_release);
        pbLoadingData = findViewById(R.id.pb_loading_data);
        tvInfluenceZero = findViewById(R.id.tv_influence_zero);
        tvAdd = findViewById(R.id.tv_add);

        // With a digits-only char order the rolling text steps through 0–9 per character, and both
        // counters start from "0" so the first result rolls up from zero.
        rtxInfluence.addCharOrder("0123456789");
        rtxInfluence.setAnimationDuration(600L);
        rtxInfluence.setCharStrategy(new AlignAnimationStrategy(AlignAnimationStrategy.TextAlignment.Left));
        rtxInfluence.setText("0");

        rtxQuestionNum.addCharOrder("0123456789");
        rtxQuestionNum.setAnimationDuration(600L);
        rtxQuestionNum.setCharStrategy(new AlignAnimationStrategy(AlignAnimationStrategy.TextAlignment.Left));
        rtxQuestionNum.setText("0");

        viewQuestionRelease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the view's context to navigation lets the given enter and exit
                // animations be used when that context is an Activity.
                ARouter.getInstance().build("/question/QuestionReleaseActivity")
                        .withTransition(R.anim.moda_in, R.anim.defult)
                        .navigation(getContext());
                hideNoAnim();
            }
        });

        viewStoryRelease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/story/StoryReleaseActivity")
                        .withTransition(R.anim.moda_in, R.anim.defult)
                        .navigation(getContext());
                hideNoAnim();
            }
        });

        mRenderScriptGaussianBlur = new RenderScriptGaussianBlur(getContext());
    }


    public void setBlurringFromView(View targeView) {
        mTargerBlurView = targeView;
    }

    public void show() {
        // Both panels start invisible so the animations below reveal them; the overlay itself
        // becomes visible only at the end of this method.
        viewReleaseUserInfo.setVisibility(View.INVISIBLE);
        viewRelease.setVisibility(View.INVISIBLE);
        // The tap-anywhere-to-close listener is added only after 500 ms and only if the overlay is
        // still showing, so a tap during the entry animation does not close it and an overlay
        // hidden in the meantime is not re-armed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getVisibility() != View.VISIBLE) {
                    return;
                }
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                    }
                });
            }
        }, 500);
        // The request runs alongside the animations; its result may arrive before or after the
        // fades finish.
        getData();
        try {
            // Any exception while reading the login info or loading the image is swallowed,
            // leaving the avatar as it was.
            String headImage = Config.getLoginInfo().getUserVo().getHeadImage();
            GlideLoadUtil.loadPathCircleCrop(ivHead, headImage);
        } catch (Exception e) {

        }

        // Blurs the target view with radius 25 for the background image.
        ivBgBlur.setImageBitmap(mRenderScriptGaussianBlur.gaussianBlur(25, mTargerBlurView));

        Animation enterAnimation = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.dialog_enter_anim_from_windows);
        enterAnimation.setDuration(250);
        enterAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        viewRelease.startAnimation(enterAnimation);
        viewRelease.setVisibility(View.VISIBLE);

        // Fades are chained: the background fades in over 150 ms, then the user-info panel over
        // 200 ms, so the first half of the number gate opens about 350 ms after show().
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(150);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(200);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        readyStartTextAnim = true;
                        checkStartTextAnim();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                viewReleaseUserInfo.startAnimation(alphaAnimation);
                viewReleaseUserInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivBgBlur.startAnimation(alphaAnimation);

        setVisibility(View.VISIBLE);

    }

    /**
     * Set at the end of the user-info fade and cleared by hide() and hideNoAnim(). Together with mNetData, it gates
     * the number animation.
     */
    boolean readyStartTextAnim = false;

    /**
     * Clears the click listener and the gate flag first, so a response that arrives after hiding
     * cannot start the number roll. The overlay becomes GONE at once while the 200 ms fade is
     * started on it.
     */
    public void hide() {
        setOnClickListener(null);
        readyStartTextAnim = false;
        AlphaAnimation animAlpha = new AlphaAnimation(1, 0);
        //1为完全不透明，0为透明
        animAlpha.setDuration(200);
        animAlpha.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // Once the fade ends, drops the blurred bitmap and disables the target view's drawing
            // cache.
            public void onAnimationEnd(Animation animation) {
                ivBgBlur.setImageDrawable(null);
                mTargerBlurView.setDrawingCacheEnabled(false);
                System.gc();

            }
        });
        startAnimation(animAlpha);
        setVisibility(View.GONE);
    }


    /**
     * Hides after 200 ms with no fade, resetting the same listener and flag as hide() but leaving
     * the blurred bitmap and the target view's drawing cache as they are.
     */
    private void hideNoAnim() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
                setOnClickListener(null);
                readyStartTextAnim = false;
            }
        }, 200);
    }


    /**
     * Only a SUCCESS result is handled: the spinner goes away, a popularity of zero shows the zero
     * label in place of the count and its add marker, and the result is then handed to setBean.
     * Any other status leaves the spinner showing.
     */
    private void getData() {
        ServiceApi.basePostRequest("user/popularity/question/num", new BaseParamModel(), QuestionNumModel.class)
                .subscribe(new HttpObserver<Resource<QuestionNumModel>>() {
                    @Override
                    public void onNext(Resource<QuestionNumModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        if (baseModelResource.status == Resource.Status.SUCCESS) {
                            pbLoadingData.setVisibility(GONE);
                            if (baseModelResource.data.getResult().getPopularity() == 0) {
                                tvInfluenceZero.setVisibility(VISIBLE);
                                tvAdd.setVisibility(GONE);
                                rtxInfluence.setVisibility(GONE);
                            } else {
                                tvInfluenceZero.setVisibility(GONE);
                                tvAdd.setVisibility(VISIBLE);
                                rtxInfluence.setVisibility(VISIBLE);
                            }
                            setBean(baseModelResource.data.getResult());
                        }
                    }
                });
    }

    /**
     * Stays set after the first successful response, so on a later show() the numbers can roll as
     * soon as the fades end, using the previous values until the new response replaces them.
     */
    private QuestionNumModel.ResultBean mNetData;

    /**
     * Opens the second half of the gate; whichever of the response or the fade chain finishes last
     * triggers the roll.
     */
    private void setBean(QuestionNumModel.ResultBean bean) {
        mNetData = bean;
        checkStartTextAnim();
    }

    /**
     * Can run more than once per show, once from the fade end and once from the response. The text
     * checks in startTextAnim keep a repeat from re-rolling a value already shown.
     */
    private void checkStartTextAnim() {
        if (mNetData != null && readyStartTextAnim) {
            startTextAnim();
        }
    }

    /**
     * After 200 ms, each counter is set only if its text differs. Example: popularity 12 with "0"
     * displayed rolls to "12"; on the next show "12" is already displayed, so nothing rolls unless
     * the value changed.
     */
    private void startTextAnim() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (HomeReleaseView.this) {
                    if (!TextUtils.equals(rtxInfluence.getText(), mNetData.getPopularity() + "")) {
                        rtxInfluence.setText(mNetData.getPopularity() + "");
                    }
                    if (!TextUtils.equals(rtxQuestionNum.getText(), mNetData.getQuestionNum() + "")) {
                        rtxQuestionNum.setText(mNetData.getQuestionNum() + "");
                    }
                }
            }
        }, 200);

    }

}
