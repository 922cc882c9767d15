/*
 * Lets the user choose a new avatar from the gallery or camera and offers its local file path as
 * the head-image edit. onCreateViewLazy loads the current avatar into ivHead and wires a click
 * that opens PictureSelector for a single image, square-cropped and compressed. onActivityResult
 * previews the first returned image and records its compressed path in headLocalPath.
 * getModifyData builds a model only when that path names a file that still exists.
 */
package com.callarix.keji.other.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.ModifyUserInfoType;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.io.File;
import java.util.List;

@Route(path = "/other/ModifyHeadImgFragment")
public class ModifyHeadImgFragment extends BaseModifyUserInfoFragment {


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_modify_head_img);
        ARouter.getInstance().inject(this);
        ivHead = findViewById(R.id.iv_img);
        ivHead.setOnClickListener(mHeadClick);
        GlideLoadUtil.loadPath(ivHead,mUserDetailModel.getPersonal().getHeadImage());
    }

    ImageView ivHead;
    /**
     * This request code is handed to forResult when the picker is launched.
     */
    private int HEAD_REQUESTCODE = 10000;

    private View.OnClickListener mHeadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // In SINGLE selection mode at most one image comes back. Because compression is
            // enabled, getCompressPath is the path read in onActivityResult.
            PictureSelector.create(ModifyHeadImgFragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .imageSpanCount(4)  // 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)  // 多选 or 单选
                    .previewImage(false)  // 是否可预览图片
                    .isCamera(true)  // 是否显示拍照按钮
                    .isZoomAnim(true)  // 图片列表点击 缩放效果 默认true
                    .enableCrop(true)  // 是否裁剪
                    .compress(true)  // 是否压缩
                    .synOrAsy(false)  // 同步or异步压缩
                    .glideOverride(160, 160)  // 头像的加载宽高
                    .withAspectRatio(1, 1)  // 裁剪比例
                    .hideBottomControls(false)  // false 显示裁切旋转容器   true 不显示
                    .isGif(false)  // false 不显示gif图片
                    .freeStyleCropEnabled(false)  // 是否手动自由调整裁切框大小
                    .circleDimmedLayer(false)  // 是否圆形裁剪
                    .showCropFrame(false)  // 是否显示裁切边框，圆形时无效
                    .showCropGrid(false)  // 是否显示裁切网格，圆形时无效
                    .openClickSound(false)  // 是否开启点击声音
                    .minimumCompressSize(200)  // 小于该图片不压缩
                    .forResult(HEAD_REQUESTCODE);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result carrying at least one LocalMedia changes anything. Just the first
        // entry is used, which matches single selection. A cancelled pick that returns no intent
        // leaves the old preview and path in place.
        if (data != null) {
            List<LocalMedia> selectImages = PictureSelector.obtainMultipleResult(data);
            if (selectImages != null && selectImages.size() > 0) {
                GlideLoadUtil.loadPath(ivHead,selectImages.get(0).getCompressPath());
                // The path is remembered for submission, and each later pick overwrites it.
                headLocalPath = selectImages.get(0).getCompressPath();
            }
        }
    }

    private String headLocalPath;

    @Override
    UpdateUserinfoParamModel getModifyData() {
        UpdateUserinfoParamModel paramModel = null;
        if(!TextUtils.isEmpty(headLocalPath)) {
            File file = new File(headLocalPath);
            // The file's existence is checked at submit time. A path whose file has gone yields
            // null, the same as no selection.
            if(file.exists()) {
                paramModel = createParamModel();
                paramModel.setHeadImage(headLocalPath);
            }
        }
        return paramModel;
    }

    @Override
    ModifyUserInfoType getModifyType() {
        return ModifyUserInfoType.headImg;
    }
}
