/*
 * First step of a profile supplement flow that gathers an avatar path and a nickname. Both are
 * prefilled from the stored login info. When no avatar is stored, cached third-party info supplies
 * a downloaded avatar file and a nickname. Tapping the avatar opens PictureSelector, and its
 * result replaces mHeadImg. Nickname edits are filtered and counted on the fly. The next button is
 * throttled to one press per second, checks that both values are present and passes them to
 * SupplementActivity.next.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.ThirdInfoModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.List;

@Route(path = "/account/Supplement1Fragment")
public class Supplement1Fragment extends BaseFragment {

    /**
     * Set by onAttach through a cast, so the host must be a SupplementActivity; it is used for the
     * toasts and the next step.
     */
    private SupplementActivity mActivity;

    ImageView ivHead;
    TextInputEditText etNickname;
    TextView tvWordCound;
    TextView tvNext;
    View viewRoot;

    //head
    private String mHeadImg;
    //昵称
    private String mNickName;

    /**
     * Shown while the third-party avatar downloads and dismissed on success or error.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_supplement_1);
        findView();
        mLoadingDialog = new LoadingDialog(getContext(), "正在获取信息");
        initView();
        // Login values come first; mHeadImg may hold a remote path here and a local file path
        // after a download or a pick.
        mHeadImg = Config.getLoginInfo().getUserVo().getHeadImage();
        mNickName = Config.getLoginInfo().getUserVo().getUsername();
        if (!TextUtils.isEmpty(mHeadImg)) {
            GlideLoadUtil.loadPathCircleCrop(ivHead, mHeadImg);
        }
        if (!TextUtils.isEmpty(mNickName)) {
            etNickname.setText(mNickName);
        }
        // Runs after the login values are read, because it only acts when no avatar was found
        // there.
        initData();
    }

    private void findView() {
        etNickname = findViewById(R.id.et_nickname);
        tvWordCound = findViewById(R.id.tv_word_cound);
        ivHead = findViewById(R.id.iv_head);
        tvNext = findViewById(R.id.tv_next);
        viewRoot = findViewById(R.id.view_root);

        findViewById(R.id.view_head_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickHead(v);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext(v);
            }
        });
    }

    private void initData() {
        // Third-party info is used only when the login info has no avatar; otherwise the cached
        // entry is ignored entirely.
        ThirdInfoModel thirdInfo = (ThirdInfoModel) WLLibrary.mAcache.getAsObject("third_info");
        if (TextUtils.isEmpty(mHeadImg) && thirdInfo != null) {
            // Downloads the third-party avatar to a file; onStart shows the dialog, and both
            // onSuccess and onError close it.
            OkGo.get(thirdInfo.headPath)
                    .execute(new FileCallback() {
                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            super.onStart(request);
                            mLoadingDialog.show();
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            GlideLoadUtil.loadPathCircleCrop(ivHead, response.body().getAbsolutePath());
                            // From here on the avatar is the absolute path of the downloaded file.
                            mHeadImg = response.body().getAbsolutePath();
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            super.downloadProgress(progress);

                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            mLoadingDialog.dismiss();
                        }


                    });

            // Runs right away, without waiting for the download to finish.
            if (!TextUtils.isEmpty(thirdInfo.userName)) {
                etNickname.setText(thirdInfo.userName);
                mNickName = thirdInfo.userName;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (SupplementActivity) activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any successful result is read as the picked image.
        if (resultCode == Activity.RESULT_OK) {
            // Only the first item is used, and the compressed copy is taken, since the picker was
            // opened with compression on.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                GlideLoadUtil.loadPathCircleCrop(ivHead, selectList.get(0).getCompressPath());
                mHeadImg = selectList.get(0).getCompressPath();
            }
        }
    }

    private void initView() {
        //等待光标
        etNickname.setFocusable(true);
        etNickname.setFocusableInTouchMode(true);
        etNickname.requestFocus();
        etNickname.setFilters(new InputFilter[]{new StringUtils().getFilter(8)});
        etNickname.addTextChangedListener(twNickName);

        // Any touch on the root hides the keyboard; returning false lets the touch continue to
        // normal handling.
        viewRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HideInputMethod.hide(getActivity());
                return false;
            }
        });
    }

    //昵称
    private TextWatcher twNickName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // When the filter changes the text, setText triggers this callback again with the
            // already filtered text, which then matches, so the rewrite stops after one extra
            // pass; the cursor is moved to the end.
            String str = charSequence.toString();
            String newStr = StringUtils.stringFilter(str.toString());
            if (!str.equals(newStr)) {
                etNickname.setText(newStr);
                etNickname.setSelection(newStr.length());
            }
            // The count shown comes from StringUtils.length, truncated to an int.
            tvWordCound.setText((int) new StringUtils().length(newStr) + "");
            mNickName = newStr;
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Opens the gallery for one square, circle-cropped and compressed image; the result comes back
     * to this fragment's onActivityResult.
     */
    public void onClickHead(View view) {

        // 进入相册 以下是例子：用不到的api可以不写
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 检测是否可以进入下一步
     */
    public boolean checkCanNext() {
        // The avatar is checked first, so when both values are missing only the avatar toast
        // appears.
        if (TextUtils.isEmpty(mHeadImg)) {
            Toast.makeText(mActivity, "请选择头像", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(mNickName)) {
            Toast.makeText(mActivity, "请输入昵称", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Time of the last accepted press; starting at 0 lets the first press through.
     */
    private long clickTime = 0;

    /**
     * 点击下一步
     */
    public void onClickNext(View view) {
        // Presses under 1000 ms apart are dropped: a press at t+400 ms after one at t does
        // nothing. The time is stamped before validation, so even a failed attempt starts a new
        // one-second wait.
        if (System.currentTimeMillis() - clickTime < 1000) {
            return;
        }

        clickTime = System.currentTimeMillis();
        if (checkCanNext()) {
            mActivity.next(mHeadImg, mNickName);
        }
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Detaches the watcher with the view. The field is kept for a recreated view.
        etNickname.removeTextChangedListener(twNickName);

    }
}
