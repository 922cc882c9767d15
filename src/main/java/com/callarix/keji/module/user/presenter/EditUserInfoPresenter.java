/*
 * Loads the signed-in user's picture list and saves profile edits for the edit screen. getList
 * asks the server for the pictures tied to the stored login code and hands them to the view.
 * uploadImgAndInfo first fetches temporary storage credentials and uses them to initialise
 * OSSUploadUtils. It then uploads each local image and sends the picture names with age and
 * hometown in one update request. On success it writes the new values into the saved login info,
 * and every subscription is kept so onDestroy can dispose it.
 */
package com.callarix.keji.module.user.presenter;

import android.text.TextUtils;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.PicListModel;
import com.callarix.keji.model.PicListParamsModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.model.UpdateUserinfoModel;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.other.view.EditUserInfoActivity;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoPresenter extends BasePresenter{

    private EditUserInfoActivity mView;
    private List<Disposable> mDisposables;

    public EditUserInfoPresenter(EditUserInfoActivity view){
        mView=view;
        mDisposables=new ArrayList<>();
    }


    /**
     * Requests the pictures for the account whose code is read from Config's login info, so a
     * login must already have been saved.
     */
    public void getList(){
        PicListParamsModel mPicListParamsModel=new PicListParamsModel();
        mPicListParamsModel.setCode(Config.getLoginInfo().getData().getLoginUserView().getCode());
        ServiceApi.picList(mPicListParamsModel,PicListModel.class).subscribe(new Observer<PicListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel the request if the screen goes away first.
                mDisposables.add(d);
            }

            @Override
            public void onNext(PicListModel model) {
                // Hands the server's picture list straight to the view; the error and completion
                // callbacks do nothing, so on failure the view keeps what it had.
                mView.setImgData(model.getData().getUserPicList());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * imgs may mix local file paths with already uploaded https addresses, and an empty age or
     * address leaves that field out of the update.
     */
    public void uploadImgAndInfo(final List<String> imgs, final String age, final String address){

        // The token request runs first because OSSUploadUtils needs its credentials before any
        // upload; flatMap starts the update request only after the uploads below have been issued.
        ServiceApi.getStsToken(new BaseParamModel(),SecurityTokeModel.class).flatMap(new Function<SecurityTokeModel, Observable<UpdateUserinfoModel>>() {
            @Override
            public Observable<UpdateUserinfoModel> apply(SecurityTokeModel securityTokeModel) throws Exception {

                OSSUploadUtils.init(securityTokeModel.getData().getStsView().getSecurityToken(),securityTokeModel.getData().getStsView().getAccessKeyId(),securityTokeModel.getData().getStsView().getAccessKeySecret());

                List<String> uploadImgNames = new ArrayList<>();

                //上传头像
                if(imgs!=null){
                    // Names are collected in the same order as imgs, and a null imgs sends an
                    // empty name list.
                    for (int i = 0; i < imgs.size(); i++) {
                        //本地地址
                        if(!imgs.get(i).startsWith("https://")){
                            String fileName = StringUtils.getFileName("USER", "jpg");
                            OSSUploadUtils.easyToUpload2(Config.oss_user_avatar+fileName,imgs.get(i));
                            uploadImgNames.add(fileName);
                        }else {
                            // An already uploaded image keeps its stored name, the text after the
                            // last slash; an address ending in /avatar/u1.jpg yields u1.jpg.
                            uploadImgNames.add(imgs.get(i).split("/")[imgs.get(i).split("/").length-1]);
                        }
                    }
                }

                //上传用户信息
                UpdateUserinfoParamModel updateUserinfoParamModel = new UpdateUserinfoParamModel();

                if(uploadImgNames!=null){
                    updateUserinfoParamModel.setPicList(uploadImgNames);
                }
                // Age and hometown are set only when non-empty, so blank inputs leave the stored
                // values out of the request.
                if(!TextUtils.isEmpty(age)){
                    updateUserinfoParamModel.setAge(age);
                }
                if(!TextUtils.isEmpty(address)){
                    updateUserinfoParamModel.setHometown(address);
                }

                return ServiceApi.updateUserInfo(updateUserinfoParamModel,UpdateUserinfoModel.class);
            }
        }).subscribe(new HttpObserver<UpdateUserinfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(UpdateUserinfoModel model) {
                super.onNext(model);
                EnterModel enterModel = Config.getLoginInfo();
                // Copies the accepted changes into the cached login info; age must be a decimal
                // integer string here because it goes through Integer.parseInt.
                if(!TextUtils.isEmpty(age))
                    enterModel.getData().getLoginUserView().setAge(Integer.parseInt(age));
                if(!TextUtils.isEmpty(address))
                    enterModel.getData().getLoginUserView().setAddress(address);
                // The head image comes from the server response, not from imgs.
                enterModel.getData().getLoginUserView().setHeadImage(model.getData().getHeadImage());
                Config.saveLoginInfo(enterModel);
                // The view hears of success only after the updated login info is saved.
                mView.uploadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.uploadFail(e.getMessage());
            }
        });
    }


    @Override
    public void onDestroy() {
        // Disposes every subscription made during the presenter's life; the list is never cleared,
        // and disposing one that already finished has no effect.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }
}
