/*
 * Lets the user choose a profile picture as a later page of the same registration flow owned by
 * RegisterV3Activity. Tapping the avatar area opens a single-image gallery. The activity result
 * delivers the chosen file, whose path is kept in mHeadImg and drawn into ivHead as a circle. The
 * next button will not advance until a path is present; it then gives the path to the activity and
 * asks it to move on. hideView and startAnim let the activity hide the controls and reveal them
 * one by one with a timed RxJava chain.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/account/RegistV3_5Fragment")
public class RegistV3_5Fragment extends BaseFragment implements RegistV3Fragment {

    /**
     * Assigned in onAttach by casting the host activity, so any other host throws
     * ClassCastException there.
     */
    RegisterV3Activity mRegisterV3Activity;
    TextView tvTitle;
    View viewUserHeadImg;
    ImageView ivNext;
    ImageView ivHead;
    /**
     * Local file path of the chosen picture, using the compressed copy when one can be read; stays
     * null until a pick succeeds.
     */
    String mHeadImg;


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_regist_v3_5);
        setView();
    }


    private void setView() {
        tvTitle = findViewById(R.id.tv_title);
        viewUserHeadImg = findViewById(R.id.view_user_head_img);
        ivNext = findViewById(R.id.iv_next);
        ivHead = findViewById(R.id.iv_head);

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPager();
            }
        });

        viewUserHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens a single-image gallery with camera, with a square, circle-dimmed crop
                // and compression. The result returns with request code PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(RegistV3_5Fragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(false)//同步true或异步false 压缩
                        .glideOverride(160, 160)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }


    private void nextPager() {
        // TextUtils.isEmpty covers both null and "", so trying to leave the page without a picture
        // shows a toast and returns.
        if (TextUtils.isEmpty(mHeadImg)) {
            ToastUtil.showShort("请选择头像");
            return;
        }
        mRegisterV3Activity.setHeadImg(mHeadImg);
        mRegisterV3Activity.nextPager();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave mHeadImg and the displayed image unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A null or empty list is ignored; with single selection mode only the first entry is
            // read.
            if (selectList != null && selectList.size() > 0) {
                try {
                    // Prefers the compressed copy, since compression is turned on in the picker
                    // request.
                    mHeadImg = selectList.get(0).getCompressPath();
                    GlideLoadUtil.loadPathCircleCrop(ivHead, mHeadImg);
                } catch (Exception e) {
                    // If reading or loading the compressed path throws, the original file path is
                    // stored and loaded instead.
                    mHeadImg = selectList.get(0).getPath();
                    GlideLoadUtil.loadPathCircleCrop(ivHead, mHeadImg);
                }
            }
        }
    }


    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mRegisterV3Activity = (RegisterV3Activity) activity;
    }

    @Override
    public void hideView()
    {
        // INVISIBLE keeps the layout space, so startAnim can show the views in place and can use
        // their sizes as pivots.
        tvTitle.setVisibility(View.INVISIBLE);
        viewUserHeadImg.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startAnim()
    {
        // The title starts at once, the avatar area about 100 ms later and the next button about
        // 200 ms later. Each delay moves off the main thread, and observeOn returns to it before
        // any view is touched.
        Observable.just("").map(new Function< String,Object>(){
            @Override
            public Object apply(String o) throws Exception {
                tvTitle.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                myAnim.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                tvTitle.startAnimation(myAnim);

                return "";

            }
        }).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<Object,Object>(){
            @Override
            public Object apply(Object o) throws Exception {
                viewUserHeadImg.setVisibility(View.VISIBLE);

                // Unlike the title's loaded animation, the avatar area scales up from nothing
                // around its own centre in pixels over 300 ms; a 200×200 area pivots at (100,
                // 100).
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, viewUserHeadImg.getWidth()/2, viewUserHeadImg.getHeight()/2);
                anim.setDuration(300);
                viewUserHeadImg.startAnimation(anim);

                return "";
            }
        }).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<Object,Object>(){
            @Override
            public Object apply(Object o) throws Exception {
                ivNext.setVisibility(View.VISIBLE);

                // Same centre-pivot scale-up as the avatar area, run last so the button appears
                // after the picture slot.
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ivNext.getWidth()/2, ivNext.getHeight()/2);
                anim.setDuration(300);
                ivNext.startAnimation(anim);

                return "";
            }
        }).subscribe();
    }
}
