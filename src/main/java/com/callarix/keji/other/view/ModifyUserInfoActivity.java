/*
 * Hosts one user-info editing fragment, chosen by the route path it is given, and saves that
 * fragment's result. onCreate injects the route extras, wires the cancel and save buttons, then
 * routes to the fragment and adds it to the content frame. On save it takes the fragment's request
 * model and requests an STS token. It then uploads local images to OSS and replaces them with file
 * names, and the update call's result refreshes the cached user info before the screen closes.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.SysTokenModel;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/other/ModifyUserInfoActivity")
public class ModifyUserInfoActivity extends BaseActivity {

    @Autowired(name = "modifyUserInfoPath")
    String mModifyUserInfoPath;

    @Autowired(name = "topTitle")
    String mTopTitle;

    @Autowired(name = "isAddPic")
    boolean isAddPic;

    /**
     * Set in setFrame, and uploadImgAndInfo calls getModifyData on it, so the route path must
     * resolve to a BaseModifyUserInfoFragment.
     */
    BaseModifyUserInfoFragment mUserInfoFragement;

    /**
     * Shared by uploadImgAndInfo and its flatMap step, which rewrites the model's image fields in
     * place before sending it.
     */
    UpdateUserinfoParamModel mUpdateUserinfoParamModel;

    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        setStatusBarPlaceColor(getResources().getColor(R.color.allf9));
        mLoadingDialog = new LoadingDialog(this);
        // Injection must come before initView and setFrame, because they read mTopTitle,
        // mModifyUserInfoPath and isAddPic.
        ARouter.getInstance().inject(this);
        initView();
        setFrame();
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Uses the same exit animation as onBackPressed, so both ways out look alike.
                overridePendingTransition(R.anim.defult, R.anim.moda_out);
            }
        });

        findViewById(R.id.tv_save_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImgAndInfo();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(mTopTitle);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.defult, R.anim.moda_out);
    }

    private void setFrame() {
        // isAddPic is passed on to the fragment as a route argument. The cast throws if the path
        // resolves to anything other than a BaseModifyUserInfoFragment.
        mUserInfoFragement = (BaseModifyUserInfoFragment) ARouter.getInstance()
                .build(mModifyUserInfoPath).withBoolean("isAddPic", isAddPic).navigation();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frame_content, mUserInfoFragement);
        ft.commit();
    }

    @Override
    public String getActivityTitle() {
        return "用户信息修改";
    }

    public synchronized void uploadImgAndInfo() {
        try {
            // A null model means there is nothing to save, so the screen just closes. If the
            // fragment throws, its message is shown and the screen stays open with no request
            // sent.
            mUpdateUserinfoParamModel = mUserInfoFragement.getModifyData();
            if (mUpdateUserinfoParamModel == null) {
                finish();
                overridePendingTransition(R.anim.defult, R.anim.moda_out);
                return;
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        mLoadingDialog.show();
        // The token's credentials are handed to OSSUploadUtils first, before any upload in this
        // step uses it.
        ServiceApi.getStsToken().flatMap(new Function<Resource<SysTokenModel>, Observable<Resource<UserDetailModel>>>() {
            @Override
            public Observable<Resource<UserDetailModel>> apply(Resource<SysTokenModel> reSource) throws Exception {
                OSSUploadUtils.init(reSource.getData().getSts().getSecurityToken(),
                        reSource.getData().getSts().getAccessKeyId(),
                        reSource.getData().getSts().getAccessKeySecret());
                List<String> listPath = null;
                if (mUpdateUserinfoParamModel.getImages() != null) {
                    listPath = new ArrayList<>();
                    for (int i = 0; i < mUpdateUserinfoParamModel.getImages().size(); i++) {
                        if (!mUpdateUserinfoParamModel.getImages().get(i).startsWith("https://")) {
                            String fileName = StringUtils.getFileName("USER", "jpg");
                            OSSUploadUtils.easyToUpload2(Config.oss_user_avatar + fileName, mUpdateUserinfoParamModel.getImages().get(i));
                            listPath.add(fileName);
                        } else {
                            listPath.add(mUpdateUserinfoParamModel.getImages().get(i).split("/")[mUpdateUserinfoParamModel.getImages().get(i).split("/").length - 1]);
                        }
                    }
                }

                String fileName = null;

                // A non-null head image is uploaded as a new file with no https check, and the
                // request then carries only the bare file name.
                if (mUpdateUserinfoParamModel.getHeadImage() != null) {
                    fileName = StringUtils.getFileName("USER", "jpg");
                    OSSUploadUtils.easyToUpload2(Config.oss_user_avatar + fileName, mUpdateUserinfoParamModel.getHeadImage());
                }
                if (listPath != null) {
                    mUpdateUserinfoParamModel.setImages(listPath);
                }
                if (!TextUtils.isEmpty(fileName)) {
                    mUpdateUserinfoParamModel.setHeadImage(fileName);
                }


                return ServiceApi.userUpdate(mUpdateUserinfoParamModel);
            }
        }).compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<UserDetailModel>>() {
                    @Override
                    public void onNext(Resource<UserDetailModel> resource) {
                        super.onNext(resource);
                        mLoadingDialog.dismiss();
                        // Only SUCCESS saves the data and closes the screen. Any other status just
                        // hides the dialog and leaves the screen open for another try.
                        if (resource.status == Resource.Status.SUCCESS) {
                            Config.saveUserDetailInfo(resource.data);
                            // Any exception while updating the cached login info is ignored, so
                            // the toast and finish still run.
                            try {
                                Config.getLoginInfo().getUserVo().setHeadImage(resource.data.getPersonal().getHeadImage());
                                Config.getLoginInfo().getUserVo().setUsername(resource.data.getPersonal().getUsername());
                            } catch (Exception e) {
                            }
                            Toast.makeText(ModifyUserInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                            overridePendingTransition(R.anim.defult, R.anim.moda_out);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismiss();
                        Toast.makeText(ModifyUserInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
