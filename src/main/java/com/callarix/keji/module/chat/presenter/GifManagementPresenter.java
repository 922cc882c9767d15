/*
 * Adds, deletes and lists GIF favourites for GifManagementActivity, reading the view's current
 * list and driving its loading dialog and result callbacks. uploadGif first checks a local file
 * against the view's list, the 100-item cap and a 1 MiB size limit. It then chains an STS
 * credential request, an OSS upload and an add-GIF request, and hands the enriched reply to
 * uploadResult. delGif reports to delGifResult. Both pass null to the view when their request
 * fails.
 */
package com.callarix.keji.module.chat.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.model.AddGifModel;
import com.callarix.keji.model.AddGifParamModel;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.DelGifsParamModel;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.GifListParamModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.module.chat.view.GifManagementActivity;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the GIF favourites screen. Only requests started by uploadGif and delGif are kept
 * in mDisposables, so those are the only ones onDestroy disposes.
 */
public class GifManagementPresenter extends BasePresenter {

    private GifManagementActivity mView;
    private List<Disposable> mDisposables;
    /**
     * Holds the MD5 of the file last passed to uploadGif; the request chain reads the final local
     * copy fileMd5 instead.
     */
    private String md5File;

    public GifManagementPresenter(GifManagementActivity view) {
        this.mView = view;
        mDisposables = new ArrayList<>();
    }

    /**
     * 上传gif
     * @param str
     */
    public void uploadGif(final String str){

        // Duplicates are found by hash, not by path: this MD5 is compared with the md5 of each
        // item the view already holds, so the same file under another path is still rejected.
        md5File = MD5.getFileMD5(str);
        // The anonymous classes below can only capture final locals, so the hash is copied here.
        final String fileMd5 = md5File;
        //检验md5
        for (GifListModel.DataBean.GifViewListBean bean : mView.getListData()) {
            if(TextUtils.equals(md5File,bean.getMd5())){
                Toast.makeText(mView, "已经存在表情", Toast.LENGTH_SHORT).show();
                mView.mLoadingDialog.dismiss();
                return;
            }
        }

        // A list already holding 100 or more items is refused before the file is examined.
        if(mView.getListData().size()>=100){
            Toast.makeText(mView, "收藏夹已满", Toast.LENGTH_SHORT).show();
            return;
        }

        //检测表情文件
        File file = new File(str);
        // A path that does not exist or names a directory ends the method with no message and no
        // request.
        if(file.exists()&&file.isFile()){
            // The limit is 1*1024*1024 = 1,048,576 bytes; a file of exactly that size passes, and
            // one byte more is refused.
            if(file.length()>1*1024*1024){
                Toast.makeText(mView, "表情太大", Toast.LENGTH_SHORT).show();
                return;
            }

            //先获取STS凭证上传到OSS，再添加表情
            ServiceApi.getStsToken(new BaseParamModel(),SecurityTokeModel.class)
                    .flatMap(new Function<SecurityTokeModel,ObservableSource<AddGifModel>>() {
                        @Override
                        public ObservableSource<AddGifModel> apply(SecurityTokeModel model) throws Exception {
                            // The security token, access key id and secret from the STS response
                            // set up the OSS client, so the credential request must finish before
                            // the upload.
                            OSSUploadUtils.init(
                                    model.getData().getStsView().getSecurityToken(),
                                    model.getData().getStsView().getAccessKeyId(),
                                    model.getData().getStsView().getAccessKeySecret()
                            );

                            // The object is named after its hash, so hash "abc" gives "abc.gif".
                            // The OSS key adds the "resources/chat/emoji/" prefix, but the server
                            // receives only the bare file name as gifUrl.
                            String url = fileMd5+".gif";
                            OSSUploadUtils.easyToUpload2("resources/chat/emoji/"+url,str);

                            AddGifParamModel addGifParamModel = new AddGifParamModel();
                            addGifParamModel.setMd5(fileMd5);
                            addGifParamModel.setGifUrl(url);
                            // Series "0" is the same value that getData and delGif send.
                            addGifParamModel.setSeries("0");
                            return ServiceApi.addGif(addGifParamModel,AddGifModel.class);
                        }
                    }).subscribe(new HttpObserver<AddGifModel>(){
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Kept so that onDestroy can dispose the whole chain. The loading dialog
                    // appears as soon as the chain starts, before the token request returns.
                    mDisposables.add(d);
                    mView.showLoadingDialog();
                }

                @Override
                public void onNext(final AddGifModel gifModel) {
                    super.onNext(gifModel);
                    // The server's reply is given the local path and hash before it reaches the
                    // view, so the view gets them together with the server's data.
                    gifModel.getData().setPath(str);
                    gifModel.getData().setMd5(fileMd5);
                    mView.uploadResult(gifModel);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // null tells the view that the token, upload or add step failed.
                    mView.uploadResult(null);//添加失败
                }
            });
        }

    }

    /**
     * 获取收藏夹数据
     */
    public void getData(){
        // Requests the cached favourites list for series "0"; the response only reaches
        // HttpObserver's own onNext.
        GifListParamModel gifListParamModel = new GifListParamModel();
        gifListParamModel.setSeries("0");
        ServiceApi.gifListCache(gifListParamModel,GifListModel.class)
                .subscribe(new HttpObserver<GifListModel>(){
                    @Override
                    public void onNext(GifListModel gifListModel) {
                        super.onNext(gifListModel);
                    }
                });
    }

    /**
     * 删除表情
     * @param gifs
     */
    public void delGif(final String gifs){
        DelGifsParamModel model = new DelGifsParamModel();
        model.setGifId(gifs);
        model.setSeries("0");
        // The id string goes to the server unchanged as gifId.
        ServiceApi.delGif(model, BaseModel.class).subscribe(new HttpObserver<BaseModel>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel gifDelModel) {
                super.onNext(gifDelModel);
                // On success the view gets back the same id string it asked to delete; on failure
                // it gets null.
                mView.delGifResult(gifs);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.delGifResult(null);
            }
        });

    }

    /**
     * getData does not add its subscription to mDisposables, so it is not disposed here.
     */
    @Override
    public void onDestroy() {
        // Disposes every kept subscription, whether it has finished or is still running.
        if(mDisposables!=null){
            for (Disposable d : mDisposables) {
                d.dispose();
            }
        }
    }
}
