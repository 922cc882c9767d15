package com.callarix.keji.utils.network;

import com.callarix.keji.base.Resource;
import com.callarix.keji.model.SysTokenModel;
import com.callarix.keji.model.UploadMediaModel;
import com.callarix.keji.model.UploadMediaParamModel;
import com.callarix.keji.utils.OSSUploadUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads local media before a post: fetches STS credentials, sets up OSSUploadUtils with them,
 * uploads on an io thread and emits the uploaded names (comma-joined for pictures) on the main
 * thread. A failed upload ends the stream in onError, so nothing is posted without its media.
 */
public class UploadResUtil {

    /** Uploads the pictures, video and voice that the model holds, each to its own OSS path. */
    public static Observable<UploadMediaModel> uploadMedia(final UploadMediaParamModel paramModel) {
        return withSts(new Function<SysTokenModel, UploadMediaModel>() {
            @Override
            public UploadMediaModel apply(SysTokenModel token) throws Exception {
                UploadMediaModel result = new UploadMediaModel();
                if (paramModel.getPics() != null && !paramModel.getPics().isEmpty()) {
                    result.setPic(check(OSSUploadUtils.uploadPic(paramModel.getPics(), paramModel.getModel(), "jpg", paramModel.getPicOssPath())));
                }
                if (paramModel.getVideo() != null) {
                    result.setVideo(check(OSSUploadUtils.uploadVideo(paramModel.getVideo(), paramModel.getModel(), "mp4", paramModel.getVideoOssPath())));
                }
                if (paramModel.getVoice() != null) {
                    result.setVoice(check(OSSUploadUtils.uploadVoice(paramModel.getVoice(), paramModel.getModel(), "aac", paramModel.getVoiceOssPath())));
                }
                return result;
            }
        });
    }

    /** Uploads one picture under ossPath; model names the file (e.g. "QNA", "STORY"). */
    public static Observable<UploadMediaModel> uploadPic(final LocalMedia pic, final String model, final String ossPath) {
        return withSts(new Function<SysTokenModel, UploadMediaModel>() {
            @Override
            public UploadMediaModel apply(SysTokenModel token) throws Exception {
                List<LocalMedia> pics = Collections.singletonList(pic);
                UploadMediaModel result = new UploadMediaModel();
                result.setPic(check(OSSUploadUtils.uploadPic(pics, model, "jpg", ossPath)));
                return result;
            }
        });
    }

    private static String check(String uploaded) throws IllegalAccessException {
        if (uploaded == null) {
            throw new IllegalAccessException("上传失败");
        }
        return uploaded;
    }

    private static Observable<UploadMediaModel> withSts(final Function<SysTokenModel, UploadMediaModel> upload) {
        return ServiceApi.getStsToken()
                .observeOn(Schedulers.io())
                .map(new Function<Resource<SysTokenModel>, UploadMediaModel>() {
                    @Override
                    public UploadMediaModel apply(Resource<SysTokenModel> resource) throws Exception {
                        if (resource.status != Resource.Status.SUCCESS || resource.data == null) {
                            throw new IllegalAccessException(resource.message);
                        }
                        SysTokenModel.StsBean sts = resource.data.getSts();
                        OSSUploadUtils.init(sts.getSecurityToken(), sts.getAccessKeyId(), sts.getAccessKeySecret());
                        return upload.apply(resource.data);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
