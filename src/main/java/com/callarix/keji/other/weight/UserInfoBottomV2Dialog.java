/*
 * Builds the action sheet for a user's profile in UserInfoV2Activity and runs the chosen action:
 * edit remark, recommend, chat, report, block or unblock, and delete friend. The friend flag is
 * read from the supplied UserDetailModel once in the constructor, and the sheet is built
 * immediately, so its rows never change afterwards. Route rows forward the user's id and profile
 * fields through ARouter. The block and delete rows post requests via ServiceApi, bound to the
 * activity's lifecycle, and call back into the activity on success. Unlike the plain profile
 * sheet, the remark editor here opens with explicit transition animations.
 */
package com.callarix.keji.other.weight;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.event.BlockEvent;
import com.callarix.keji.model.FriendDelAddParamModel;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.model.UserInfoDBModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.BottomItemDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * @Descrip 个人信息弹框
 */
public class UserInfoBottomV2Dialog {

    /**
     * Built once by initDialog; show and hide delegate to it.
     */
    private BottomItemDialog bottomDialog;
    /**
     * Host screen, used for dialogs, toasts, request lifecycle binding and the blockFriendSuccess
     * and deleteFriendSuccess callbacks.
     */
    private UserInfoV2Activity mActivity;
    /**
     * Source of every value the rows send: user id, name, head image, remark, telephone and the
     * friend and block flags.
     */
    private UserDetailModel mUserDetailModel;
    /**
     * Snapshot of the friend flag taken at construction; it gates the first and last rows.
     */
    private boolean isFriend;

    /**
     * Requires a non-null model with a non-null personal section, both read before the sheet
     * exists.
     */
    public UserInfoBottomV2Dialog(UserInfoV2Activity mActivity, UserDetailModel userDetailModel){
        this.mActivity = mActivity;
        mUserDetailModel=userDetailModel;
        isFriend= userDetailModel.getPersonal().isFriend();
        initDialog();
    }


    /**
     * Rows are added as: edit remark (friends only), recommend, chat, report, block, delete friend
     * (friends only). A friend therefore sees six rows and a non-friend four.
     */
    private void initDialog() {
        bottomDialog = new BottomItemDialog(mActivity);
        if (isFriend) {
            bottomDialog.addItem(R.drawable.data_modify_icon_n, "编辑备注", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the user id as a string, the current remark and the telephone.
                    // withTransition supplies the enter and exit animations, and
                    // navigation(mActivity) gives ARouter the activity as the context to start
                    // from.
                    ARouter.getInstance().build("/other/EditFriendInfoActivity")
                            .withString("code", mUserDetailModel.getPersonal().getUserId() + "")
                            .withString("remark", mUserDetailModel.getPersonal().getRemark())
                            .withString("telephone",mUserDetailModel.getPersonal().getTelephone())
                            .withTransition(R.anim.moda_in,R.anim.defult)
                            .navigation(mActivity);
                }
            });
        }

        bottomDialog.addItem(R.drawable.data_recommend_icon_n, "推荐好友", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the string user id, user name and head image to the recommend-friend
                // route.
                ARouter.getInstance().build("/chat/CommendFriendActivity").withString("code", mUserDetailModel.getPersonal().getUserId() + "").withString("name",mUserDetailModel.getPersonal().getUsername()).withString("imgUrl", mUserDetailModel.getPersonal().getHeadImage()).navigation();
            }
        });

        bottomDialog.addItem(R.drawable.data_interactive_icon_n, "问聊互动", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a one-to-one chat with is_group false. is_friend is taken live from the
                // model when tapped, not from isFriend.
                ARouter.getInstance().build("/chat/ChatRoomActivity")
                        .withString("code", mUserDetailModel.getPersonal().getUserId() + "")
                        .withString("user_name", mUserDetailModel.getPersonal().getUsername())
                        .withString("head_img", mUserDetailModel.getPersonal().getHeadImage())
                        .withBoolean("is_friend", mUserDetailModel.getPersonal().isFriend())
                        .withBoolean("is_group", false)
                        .navigation();
            }
        });

        bottomDialog.addItem(R.drawable.data_report_icon_n, "举报用户", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The string user id is used both as userId and as itemId.
                    ARouter.getInstance().build("/other/ReportActivity")
                            .withString("userId", mUserDetailModel.getPersonal().getUserId() + "")
                            .withString("itemType", "10")
                            .withString("itemId", mUserDetailModel.getPersonal().getUserId() + "")
                            .navigation();
                } catch (Exception e) {
                }
            }

        });


        // The label reflects isBlock() at build time, while the handler re-reads it on each tap.
        // If the user is blocked, the row offers unblocking and sends the request with no
        // confirmation.
        bottomDialog.addItem(R.drawable.data_shield_icon_n, mUserDetailModel.getPersonal().isBlock() ? "取消屏蔽用户" : "屏蔽用户", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mUserDetailModel.getPersonal().isBlock()) {
                    actionBlockUser();
                } else {
                    // Only blocking asks for confirmation; the request goes out only from the
                    // positive button.
                    new MaterialDialog.Builder(mActivity)
                            .content("是否屏蔽该用户？")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    actionBlockUser();
                                }
                            })
                            .negativeText("取消")
                            .show();
                }


            }
        });

        // Last row, present only when the cached friend flag was true at construction.
        if (isFriend) {
            bottomDialog.addItem(R.drawable.data_delete_icon_n, "删除好友", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(mActivity)
                            .content("是否删除好友？")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The friend id is the user id turned into a string.
                                    FriendDelAddParamModel friendDelAddParamModel = new FriendDelAddParamModel();
                                    friendDelAddParamModel.setFriendId(mUserDetailModel.getPersonal().getUserId() + "");
                                    // Binding to the activity lifecycle ends the subscription when
                                    // the activity is destroyed, so the callbacks below do not run
                                    // against a destroyed screen.
                                    ServiceApi.friendDelAdd(friendDelAddParamModel)
                                            .compose(RxLifecycleAndroid.bindActivity(mActivity.lifecycle()))
                                            .subscribe(new HttpObserver<Resource<BaseModel>>() {
                                                @Override
                                                public void onNext(Resource<BaseModel> value) {
                                                    super.onNext(value);
                                                    // Only SUCCESS is treated as done; otherwise the
                                                    // message carried by the response is shown.
                                                    if (value.status == Resource.Status.SUCCESS) {
                                                        // Marks the cached local user record as no longer a
                                                        // friend when such a record exists; a missing record
                                                        // is skipped.
                                                        UserInfoDBModel userInfoDBModel = WLDataBaseDao.loadUserInfo(mUserDetailModel.getPersonal().getUserId());
                                                        if (userInfoDBModel != null) {
                                                            userInfoDBModel.setIsFriend(false);
                                                            WLDataBaseDao.saveUserInfo(userInfoDBModel);
                                                        }
                                                        Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                                                        // Skipped when the activity is finishing; the
                                                        // success toast above has already been shown.
                                                        if (!mActivity.isFinishing()) {
                                                            mActivity.deleteFriendSuccess();
                                                        }
                                                    } else {
                                                        // Server-side refusal: shows the message returned in
                                                        // the response.
                                                        Toast.makeText(mActivity, value.message, Toast.LENGTH_SHORT).show();
                                                    }

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    // Shown for errors arriving through onError, after
                                                    // the base observer's onError has run.
                                                    Toast.makeText(mActivity, "删除失败", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                }
                            })
                            .negativeText("取消")
                            .show();
                }
            });

        }
    }

    /**
     * Shared by the block and unblock paths: both post user/block with the user id as the code,
     * and nothing else differs.
     */
    private void actionBlockUser() {
        GetUserInfoParamModel getUserInfoParamModel = new GetUserInfoParamModel();
        getUserInfoParamModel.setCode(mUserDetailModel.getPersonal().getUserId() + "");
        ServiceApi.basePostRequest("user/block", getUserInfoParamModel, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mActivity.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        // Success path runs toast, activity callback (unless finishing), then the
                        // EventBus post.
                        if (value.status == Resource.Status.SUCCESS) {
                            Toast.makeText(mActivity, "操作成功", Toast.LENGTH_SHORT).show();
                            if (!mActivity.isFinishing()) {
                                mActivity.blockFriendSuccess();
                            }
                            // The event carries only the string user id and is posted even if the
                            // activity is finishing, so other registered subscribers still receive
                            // it.
                            BlockEvent event = new BlockEvent();
                            event.setUserId(mUserDetailModel.getPersonal().getUserId() + "");
                            EventBus.getDefault().post(event);
                        } else {
                            // Non-success status: the response's message is shown and no event is
                            // posted.
                            Toast.makeText(mActivity, value.message, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A fixed failure text is shown for errors delivered to onError.
                        Toast.makeText(mActivity, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                });


    }


    /**
     * Displays the prebuilt sheet; nothing is rebuilt between calls.
     */
    public void show() {
        bottomDialog.show();
    }

    /**
     * Hides the same sheet instance that show displays.
     */
    public void hide() {
        bottomDialog.hide();
    }

}
