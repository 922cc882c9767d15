/*
 * Shows the list of incoming friend requests and offers three ways to add friends: the address
 * book, a QR code scan or a user search. ChatAddFriendPresenter is created first and handed to
 * NewFriendAdapter; onCreate then asks it for the list. setNewFriendData fills the adapter, and
 * delAddFriendRequest removes entries; both keep the no-data view in step with the list. A delete
 * always goes through a confirm dialog to the presenter. An empty code stands for every request
 * and a non-empty code for one. The address book and the scanner open only after their permissions
 * are held or granted.
 */
package com.callarix.keji.module.chat.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.R;
import com.callarix.keji.chat.view.SearchUserActivity;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.ScanQRcodeToGroupEvent;
import com.callarix.keji.model.AddFriendsList;
import com.callarix.keji.module.chat.adapter.NewFriendAdapter;
import com.callarix.keji.module.chat.presenter.ChatAddFriendPresenter;
import com.callarix.keji.widget.dialog.WLWarningDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChatAddFriendActivity extends BaseActivity {

    /**
     * Created in onCreate before initView, because the adapter is built with it.
     */
    private ChatAddFriendPresenter mPresenter;
    private RecyclerView rvNewFriend;
    /**
     * 暂无数据
     */
    private View viewNoData;
    /**
     * Built in initView. setNewFriendData, delAddFriendRequest and the clear button all use it, so
     * initView must run before any of them.
     */
    private NewFriendAdapter mAdapter;

    /**
     * 打开Activity
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ChatAddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_add_friend);

        rvNewFriend = findViewById(R.id.rv_new_friend);
        viewNoData = findViewById(R.id.view_no_data);
        // Must come before initView, which passes this presenter to NewFriendAdapter.
        mPresenter = new ChatAddFriendPresenter(this);

        initView();
        // Runs after initView, so the adapter and views exist before the list is requested.
        mPresenter.getNewFriendList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the end of the screen on to the presenter after the base class's own handling.
        mPresenter.onDestroy();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //通讯录
        findViewById(R.id.view_communication).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three contact permissions are checked and requested as one set. The
                // address-book mode of ChatCreateGroupActivity opens either at once or after
                // PermissionsUtil reports the grant.
                String[] contactsPermissions = new String[3];
                contactsPermissions[0] = Manifest.permission.WRITE_CONTACTS;
                contactsPermissions[1] = Manifest.permission.GET_ACCOUNTS;
                contactsPermissions[2] = Manifest.permission.READ_CONTACTS;
                if (PermissionsUtil.hasPermission(ChatAddFriendActivity.this, contactsPermissions)) {
                    ChatCreateGroupActivity.startThisActivity(ChatAddFriendActivity.this, ChatCreateGroupActivity.ADDRESS_BOOK, null, null);
                } else {
                    //申请权限
                    PermissionsUtil.requestPermission(ChatAddFriendActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            ChatCreateGroupActivity.startThisActivity(ChatAddFriendActivity.this, ChatCreateGroupActivity.ADDRESS_BOOK, null, null);
                        }

                        // Refusing contacts access does nothing; the camera case below instead
                        // explains the refusal and opens the app settings.
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {

                        }
                    }, contactsPermissions);
                }
            }
        });
        //扫一扫
        findViewById(R.id.view_scan_qrcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] cameraPermissions = new String[1];
                cameraPermissions[0] = Manifest.permission.CAMERA;
                if (PermissionsUtil.hasPermission(ChatAddFriendActivity.this, cameraPermissions)) {
                    // The scanner is opened through its ARouter path "/other/ScanQrcodeActivity"
                    // rather than by class.
                    ARouter.getInstance().build("/other/ScanQrcodeActivity").navigation(ChatAddFriendActivity.this);
                } else {
                    //申请权限
                    PermissionsUtil.requestPermission(ChatAddFriendActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            ARouter.getInstance().build("/other/ScanQrcodeActivity").navigation(ChatAddFriendActivity.this);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            // A refused camera permission shows a long toast and then sends the
                            // user to the settings screen to grant it by hand.
                            Toast.makeText(ChatAddFriendActivity.this, "需要访问摄像头权限", Toast.LENGTH_LONG).show();
                            //跳转到设置界面
                            PermissionsUtil.gotoSetting(ChatAddFriendActivity.this);
                        }
                    }, cameraPermissions);
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatAddFriendActivity.this.finish();
            }
        });

        //搜索朋友添加
        findViewById(R.id.view_search_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatAddFriendActivity.this, SearchUserActivity.class);
                startActivity(intent);
            }
        });

        //清空好友消息
        findViewById(R.id.iv_clear_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list no dialog is shown and nothing is sent.
                if (mAdapter.getItemCount() != 0) {
                    new WLWarningDialog.Builder(ChatAddFriendActivity.this)
                            .setContentText("是否删除所有的消息提醒记录？")
                            .setSureListener(new WLWarningDialog.SureClicker() {
                                @Override
                                public void OnSureClick() {
                                    // The empty code stands for all requests; delAddFriendRequest
                                    // below also clears the whole list for an empty code.
                                    mPresenter.delAddFriendRequest("");
                                }
                            }).create().show();
                }
            }
        });

        mAdapter = new NewFriendAdapter(mPresenter);
        rvNewFriend.setLayoutManager(new LinearLayoutManager(this));
        rvNewFriend.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewFriendAdapter.ClickListener() {
            @Override
            public void onClickItemListener(final AddFriendsList.DataBean.NewFriendListBean mBean) {
                new WLWarningDialog.Builder(ChatAddFriendActivity.this)
                        .setContentText("是否删除此好友消息记录？")
                        .setSureListener(new WLWarningDialog.SureClicker() {
                            @Override
                            public void OnSureClick() {
                                // Deletes only this request, identified by its code.
                                mPresenter.delAddFriendRequest(mBean.getCode());
                            }
                        }).create().show();
            }
        });
    }

    /**
     * 删除好友申请
     *
     * @param code 指定好友code
     */
    public void delAddFriendRequest(String code) {
        // TextUtils.isEmpty treats null and "" alike, so either one clears the whole adapter and
        // shows the no-data view.
        if (TextUtils.isEmpty(code)) {
            viewNoData.setVisibility(View.VISIBLE);
            mAdapter.clearData();
        } else {
            // deleteData is given the code of the entry to drop. The no-data view appears only
            // once the last entry is gone, and it is never hidden here.
            mAdapter.deleteData(code);
            if (mAdapter.getItemCount() == 0) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param newFriendList 数据
     */
    public void setNewFriendData(List<AddFriendsList.DataBean.NewFriendListBean> newFriendList) {
        // A null or empty list shows the no-data view and any other list hides it. The list is
        // handed to the adapter in every case, including null.
        if (newFriendList == null || newFriendList.size() == 0) {
            viewNoData.setVisibility(View.VISIBLE);
        } else {
            viewNoData.setVisibility(View.GONE);
        }
        mAdapter.setData(newFriendList);
    }

    //二维码添加群 关闭页面
    @Subscribe
    public void onScanQRcodeToGroupEvent(ScanQRcodeToGroupEvent event) {
        // Closes this screen when a ScanQRcodeToGroupEvent is delivered through EventBus, so this
        // page does not stay behind once a scanned group code has been handled.
        finish();
    }

}
