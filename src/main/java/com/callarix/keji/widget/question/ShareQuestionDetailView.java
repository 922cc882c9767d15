/*
 * Lays out a share card for one question and renders it into a JPEG saved to device storage.
 * initView fills in the code of the user held by Config. setQuestionContent fills in the question
 * text, the asker's name, a derived number and the asker's avatar, and reports the avatar outcome
 * through CallBack. saveImgFile draws the card into a fixed-size bitmap, saves it under a
 * timestamp name and asks the media scanner to index the file.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.wllibrary.R;

import java.io.File;

/**
 * 功能：创建分享问题图片界面
 */
public class ShareQuestionDetailView  extends FrameLayout {

    private CallBack mCallBack;
    TextView tvUserName;
    TextView tvQuestionContent;
    TextView tvCode1;
    UserDetailModel.PersonalBean bean;

    public ShareQuestionDetailView(@NonNull Context context) {
        this(context,null);
    }

    public ShareQuestionDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, which is the only one that
        // runs initView.
        this(context, attrs,-1);
    }

    public ShareQuestionDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_question_share_pager,this);
        tvUserName = findViewById(R.id.tvUserName);
        tvCode1 = findViewById(R.id.tvCode1);
        tvQuestionContent = findViewById(R.id.tvQuestionContent);

        TextView tvCode2 = findViewById(R.id.tvCode2);
        // The user detail is read once at construction, so the code shown is fixed when the view
        // is created and does not follow later changes in Config.
        bean = Config.getUserDetailInfo().getPersonal();
        tvCode2.setText(bean.getCode());
    }

    public void setQuestionContent(QuestionDataListModel.QuestionListBean.VoBean  bean){

        tvQuestionContent.setText(bean.getContent());
        tvUserName.setText(bean.getUserVo().getUsername());
        // Parses userId as an int and adds 9999, so "12" shows 10011; a non-numeric id throws
        // NumberFormatException, and an id near Integer.MAX_VALUE wraps to a negative number.
        tvCode1.setText((Integer.parseInt(bean.getUserVo().getUserId())+9999)+"");

        GlideLoadUtil.loadPathCircleCrop((ImageView) findViewById(R.id.ivUserHead), bean.getUserVo().getHeadImage(),new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if(mCallBack!=null){
                    mCallBack.loadHeadImgFailed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if(mCallBack!=null){
                    // Success is posted to the view's message queue so that loadHeadImgSuccess
                    // runs only after Glide has set the drawable on the ImageView, which it does
                    // because this listener returns false.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallBack.loadHeadImgSuccess();
                        }
                    });

                }
                return false;
            }
        });
    }

    /**
     * 转为图片，并保存到本地
     */
    public String saveImgFile() {

        Bitmap bitmap = createViewBitmap(ShareQuestionDetailView.this);
        // The file name is the current time in milliseconds plus .jpg, so two saves within the
        // same millisecond share a name.
        String imgPath = ImgSaveUtils.savePicture(bitmap,System.currentTimeMillis()+".jpg");

        File file = new File(imgPath);
        Uri uri = Uri.fromFile(file);
        //通知图库更新
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        // Sent through WLLibrary.mContext rather than this view's context; the scan intent carries
        // a file URI built from the path that is also returned.
        WLLibrary.mContext.sendBroadcast(scannerIntent);
        return imgPath;

    }

    /**
     * 按固定尺寸将View绘制到Bitmap并返回
     */
    public static Bitmap createViewBitmap(View v) {
        // The bitmap is always 1125 by 2001 pixels whatever the view's measured size. draw paints
        // the view at its current layout from the top-left, so the view must already be laid out,
        // and any area it does not cover stays transparent. ARGB_4444 uses two bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(1125, 2001,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public static interface CallBack {
        /**
         * 头像加载成功
         */
        void loadHeadImgSuccess();
        /**
         * 头像加载失败
         */
        void loadHeadImgFailed();
    }

}
