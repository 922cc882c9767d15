/*
 * Uploads a local GIF into the user's emoji favourites and deletes selected favourites, reporting
 * each outcome back to GifManagementActivity. uploadGif checks the file locally first: its MD5
 * must not match any listed item, the list must hold fewer than 100 entries, and the file must
 * exist and be at most 1 MiB. Only then does it chain a temporary-token request, an OSS upload
 * keyed by the MD5, and an addGif call into one Rx stream. The view's uploadResult and
 * delGifResult receive the server result on success and null on error.
 */
package com.callarix.keji.chat.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.model.AddGifParamModel;
import com.callarix.keji.chat.view.GifManagementActivity;
import com.callarix.keji.model.AddGifModel;
import com.callarix.keji.model.DelGifsParamModel;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.SysTokenModel;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

public class GifManagementPresenter extends BasePresenter {

    private GifManagementActivity mView;

    public GifManagementPresenter(GifManagementActivity mView) {
        this.mView = mView;
    }

    /**
     * Each uploadGif call overwrites it; the flatMap callback reads a per-call local copy.
     */
    private String md5File;

    /**
     * The MD5 serves three purposes: it is the duplicate key, the stored object's file name and
     * the md5 field sent to the server.
     */
    public void uploadGif(final String filePath) {
        md5File = MD5.getFileMD5(filePath);
        final String fileMd5 = md5File;
        //收藏夹里存在该表情
        for (GifListModel.EmojiListBean data : mView.getListData()) {
            // An empty favourites list skips this loop, and upload continues to the capacity
            // check.
            if (TextUtils.equals(md5File, data.getMd5())){
                Toast.makeText(mView, "已经存在表情", Toast.LENGTH_SHORT).show();
                mView.mLoadingDialog.dismiss();
                return;
            }
        }
        //如果收藏夹里的数量已经超过100个，就拦截
        if (mView.getListData().size() >= 100) {
            Toast.makeText(mView, "收藏夹已满", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(filePath);
        // A missing path or a directory returns with no message.
        if (!(file.exists() && file.isFile())) return;
        // 1048576 is 1024 × 1024. A file of exactly 1048576 bytes passes, and one of 1048577 bytes
        // is rejected.
        if(file.length() > 1048576L){
            Toast.makeText(mView, "表情太大", Toast.LENGTH_SHORT).show();
            return ;
        }
        // The token request goes first because its credentials must configure OSSUploadUtils
        // before the upload call inside flatMap.
        ServiceApi.getStsToken()
                .flatMap(new Function<Resource<SysTokenModel>, Observable<Resource<AddGifModel>>>() {
                    @Override
                    public Observable<Resource<AddGifModel>> apply(Resource<SysTokenModel> resource) throws Exception {
                        OSSUploadUtils.init(resource.getData().getSts().getSecurityToken(),
                                resource.getData().getSts().getAccessKeyId(),
                                resource.getData().getSts().getAccessKeySecret());
                        // For example, an MD5 of abc… gives the object key
                        // resources/chat/emoji/abc….gif. The server is sent only the bare file
                        // name as url, without the folder prefix.
                        String MD5FileName = fileMd5 + ".gif";
                        OSSUploadUtils.easyToUpload2("resources/chat/emoji/" + MD5FileName, filePath);

                        AddGifParamModel addGifParamModel = new AddGifParamModel();
                        addGifParamModel.setMd5(fileMd5);
                        addGifParamModel.setUrl(MD5FileName);
                        return ServiceApi.addGif(addGifParamModel);
                    }
                }).subscribe(new HttpObserver<Resource<AddGifModel>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The loading dialog appears only once the chain is subscribed, after every local
                // check has passed.
                mView.showLoadingDialog();
            }

            @Override
            public void onNext(Resource<AddGifModel> gifModelResource) {
                super.onNext(gifModelResource);
                mView.uploadResult(gifModelResource.data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Passing null tells the view that the upload failed, whether the token request,
                // the upload setup or addGif threw.
                mView.uploadResult(null);
            }
        });
    }

    /*
    * 删除选中的表情
    * */
    public void delGif(final List<String> gifs) {
        DelGifsParamModel model = new DelGifsParamModel();
        model.setEmojiIds(gifs);
        ServiceApi.delGif(model).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> baseModelResource) {
                super.onNext(baseModelResource);
                // The same ID list that was sent is handed back, so the view can remove exactly
                // those entries. On error it receives null instead.
                mView.delGifResult(gifs);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.delGifResult(null);
            }
        });
    }
}
