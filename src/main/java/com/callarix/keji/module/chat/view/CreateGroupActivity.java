/*
 * Builds a chat from friends the user picks: with one friend it opens a direct chat room, with two
 * or more it creates a group on the server and opens that. The friend list is loaded on start, and
 * the submit label shows how many friends are selected. Group creation runs as one RxJava chain on
 * the io scheduler: draw a combined avatar from up to three head images, save it to a file, fetch
 * an STS token, upload the file to OSS, then call groupCreate with the joined member codes.
 * Intermediate values go from stage to stage through instance fields, so each stage depends on the
 * stage before it having run.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.CreateGroupSuccessEvent;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.CreateGroupModel;
import com.callarix.keji.model.CreateGroupParamModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.module.chat.adapter.CreateGroupAdapter;
import com.callarix.keji.utils.GlideModule.ImageUtils;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateGroupActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_friend_data)
    RecyclerView rvFriendData;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    CreateGroupAdapter mFriendAdapter;
    LoadingDialog mLoadingDialog;
    LoginModel.UserVoBean myUserBean;

    /**
     * Filled by the io-thread stages of the onSubmit chain and read by the stages after them;
     * these fields carry no meaning outside a submit in progress.
     */
    String mImgFilePath;//图片本地地址
    String mGroupImgFileName;//图片云端名称
    /**
     * Comma-joined codes of the selected friends, sent as the group's member list.
     */
    String toCode;
    String mGroupTitle;
    /**
     * Held so onDestroy can cancel a group creation that is still running.
     */
    Disposable mDisposable;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The logged-in user's head image and name are combined into the group avatar and title.
        myUserBean = Config.getLoginInfo().getUserVo();
        mLoadingDialog = new LoadingDialog(this);
        initView();
        getFriendData();
    }

    private void initView() {
        rvFriendData.setLayoutManager(new LinearLayoutManager(this));
        mFriendAdapter = new CreateGroupAdapter();
        rvFriendData.setAdapter(mFriendAdapter);
        mFriendAdapter.setCallBack(new CreateGroupAdapter.CallBack() {
            @Override
            public void notifyMsg() {
                // Re-run by the adapter whenever the selection changes, e.g. three friends
                // selected shows "聊天(3)".
                String msg = String.format("聊天(%d)", mFriendAdapter.getSelectFriends().size());
                tvSubmit.setText(msg);
            }
        });
    }

    private void getFriendData() {
        ServiceApi.friendList(new BaseParamModel(), FriendListModel.class).subscribe(new HttpObserver<FriendListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(FriendListModel value) {
                super.onNext(value);
                mFriendAdapter.setNewData(value.getData().getFriendList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @OnClick(R.id.tv_submit)
    public void onSubmit(View view) {
        // Nothing selected means nothing to create.
        if (mFriendAdapter.getSelectFriends().size() == 0) {
            return;
        }

        // A single friend needs no group: the direct chat room opens with the friend flag true and
        // this screen closes.
        if (mFriendAdapter.getSelectFriends().size() == 1) {
            ChatRoomActivity.startThisActivity(this, mFriendAdapter.getSelectFriends().get(0).getCode(), mFriendAdapter.getSelectFriends().get(0).getUsername(), mFriendAdapter.getSelectFriends().get(0).getHeadImage(), true);
            finish();
            return;
        }
        // From here on at least two friends are selected, which the avatar and title steps rely on
        // when they read index 0 and 1.
        mLoadingDialog.show();

        Observable.just(mFriendAdapter.getSelectFriends())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<List<FriendListModel.DataBean.FriendListBean>, String>() {
                    @Override
                    public String apply(List<FriendListModel.DataBean.FriendListBean> friendListBeans) throws Exception {
                        ImageUtils imageUtils = new ImageUtils();
                        Bitmap bitmap;

                        // With exactly two friends the avatar combines three heads (user plus
                        // two); with more, only the first three friends are used, so four heads at
                        // most.
                        if (friendListBeans.size() == 2) {
                            bitmap = imageUtils.getGroupPhoto(CreateGroupActivity.this, myUserBean.getHeadImage(), friendListBeans.get(0).getHeadImage(), friendListBeans.get(1).getHeadImage());
                        } else {
                            bitmap = imageUtils.getGroupPhoto(CreateGroupActivity.this, myUserBean.getHeadImage(), friendListBeans.get(0).getHeadImage(), friendListBeans.get(1).getHeadImage(), friendListBeans.get(2).getHeadImage());
                        }

                        // Joins every selected code with commas and cuts the trailing one: codes
                        // "a", "b", "c" give "a,b,c," and then "a,b,c".
                        toCode = friendListBeans.get(0).getCode() + ",";
                        for (int i = 1; i < friendListBeans.size(); i++) {
                            toCode += friendListBeans.get(i).getCode() + ",";
                        }
                        toCode = toCode.substring(0, toCode.length() - 1);

                        // The title always names the user and the first two friends, however many
                        // are selected.
                        mGroupTitle = myUserBean.getUsername() + "," + friendListBeans.get(0).getUsername() + "," + friendListBeans.get(1).getUsername();
                        mGroupImgFileName = StringUtils.getFileName("chat", "jpg");
                        // The mImgFilePath field is set in the next step from this return value.
                        return ImgSaveUtils.savePicture(bitmap, mGroupImgFileName);
                    }
                })
                .flatMap(new Function<String, Observable<SecurityTokeModel>>() {
                    @Override
                    public Observable<SecurityTokeModel> apply(String imgFilePath) throws Exception {
                        mImgFilePath = imgFilePath;
                        return ServiceApi.getStsToken(new BaseParamModel(), SecurityTokeModel.class);
                    }
                })
                .map(new Function<SecurityTokeModel, Boolean>() {
                    @Override
                    public Boolean apply(SecurityTokeModel securityTokeModel) throws Exception {
                        // The OSS client is set up with the temporary credentials from the token
                        // response before uploading; the file is stored under the chat
                        // group-images prefix plus the generated name.
                        OSSUploadUtils.init(securityTokeModel.getData().getStsView().getSecurityToken(), securityTokeModel.getData().getStsView().getAccessKeyId(), securityTokeModel.getData().getStsView().getAccessKeySecret());
                        return OSSUploadUtils.easyToUpload2(Config.oss_chat_groupimages + mGroupImgFileName, mImgFilePath);
                    }
                }).flatMap(new Function<Boolean, Observable<CreateGroupModel>>() {
                    @Override
                    public Observable<CreateGroupModel> apply(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            return null;
                        }
                        // The server gets the member codes, the title and the uploaded file name;
                        // it is not sent the local path.
                        CreateGroupParamModel model = new CreateGroupParamModel();
                        model.setToCodes(toCode);
                        model.setGroupName(mGroupTitle);
                        model.setPhotoName(mGroupImgFileName);
                        return ServiceApi.groupCreate(model, CreateGroupModel.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreateGroupModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onDestroy can dispose it.
                mDisposable = d;
            }

            @Override
            public void onNext(CreateGroupModel createGroupModel) {
                // Back on the main thread: the success event is posted before the chat room opens,
                // then this screen finishes.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                CreateGroupSuccessEvent event=new CreateGroupSuccessEvent();
                event.mGroupId=createGroupModel.getData().getGroupView().getGroupId();
                event.mGroupName=createGroupModel.getData().getGroupView().getGroupName();
                event.mHeadImg=createGroupModel.getData().getGroupView().getGroupHeadImage();
                // Subscribers get the new group's id, name and head image.
                EventBus.getDefault().post(event);
                ChatRoomActivity.startThisActivity(CreateGroupActivity.this, event.mGroupId, event.mGroupName, event.mHeadImg);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Any failing stage (drawing, saving, token, upload or create) ends up here, and
                // the user sees the failure toast.
                mLoadingDialog.dismiss();
                Toast.makeText(CreateGroupActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the chain if the screen closes mid-creation, so onNext does not start a chat room
        // from a dead activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
