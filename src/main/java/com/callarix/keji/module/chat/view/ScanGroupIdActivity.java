/*
 * Shows a group found by scanning a QR code and lets the user join it. The scanned
 * ScanGroupQRCodeModel comes in through a static field set by startThisActivity rather than
 * through the intent. onCreate and initView read that field, and onDestroy clears it. Pressing
 * accept sends the group id and the friend code from that model to ServiceApi.groupAddFriend.
 * Either outcome posts a ScanQRcodeToGroupEvent with isJoinSuccess set to match, then closes the
 * screen.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.ScanQRcodeToGroupEvent;
import com.callarix.keji.model.GroupAdd_RemoveFriendsModel;
import com.callarix.keji.model.GroupAdd_RemoveFriendsParamModel;
import com.callarix.keji.model.ScanGroupQRCodeModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ScanGroupIdActivity extends BaseActivity {

    /**
     * The data is stored in the static field before startActivity, so it is in place when the new
     * activity's onCreate runs; a second call before then replaces it.
     */
    public static void startThisActivity(Context context, ScanGroupQRCodeModel data) {
        Intent intent = new Intent(context, ScanGroupIdActivity.class);
        ScanGroupIdActivity.mData = data;
        context.startActivity(intent);
    }

    /**
     * Shared by all instances of this activity; onDestroy of any instance sets it back to null.
     */
    private static ScanGroupQRCodeModel mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_group_id);
        // Without data the layout is shown but initView is skipped, so the back and accept buttons
        // get no listeners.
        if (mData == null) {
            return;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mData = null;
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               addGroup();
            }
        });
        ImageView iv_group = findViewById(R.id.iv_group);
        TextView tv_group_name = findViewById(R.id.tv_group_name);
        TextView tv_group_member = findViewById(R.id.tv_group_member);
        // The header image is cropped to a circle; the name and member count below come from the
        // group view of the same scanned data.
        GlideApp.with(iv_group).load(mData.getData().getGroupView().getGroupHeadImage())
                .apply(RequestOptions.circleCropTransform())
                .into(iv_group);
        tv_group_name.setText(mData.getData().getGroupView().getGroupName());
        // The %d pattern needs getGroupMemberNum to return an integer type, otherwise
        // String.format throws IllegalFormatConversionException.
        tv_group_member.setText(String.format("共%d人",mData.getData().getGroupView().getGroupMemberNum()));
    }
    private void addGroup(){
        GroupAdd_RemoveFriendsParamModel model = new GroupAdd_RemoveFriendsParamModel();
        // The model is copied to a final local before the request. If onDestroy nulls the static
        // field while the request is in flight, the callbacks still have it.
        final ScanGroupQRCodeModel data = mData;
        model.setGroupId(mData.getData().getGroupView().getGroupId());
        model.setCode(mData.getData().getFriendView().getCode());
        ServiceApi.groupAddFriend(model, GroupAdd_RemoveFriendsModel.class)
                .subscribe(new HttpObserver<GroupAdd_RemoveFriendsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(GroupAdd_RemoveFriendsModel model) {
                        super.onNext(model);
                        ScanQRcodeToGroupEvent event = new ScanQRcodeToGroupEvent();
                        event.isJoinSuccess = true;
                        // The event's code field holds the group id, not the friend code sent in
                        // the request.
                        event.code = data.getData().getGroupView().getGroupId();
                        event.groupImg = data.getData().getGroupView().getGroupHeadImage();
                        event.groupName = data.getData().getGroupView().getGroupName();
                        EventBus.getDefault().post(event);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failure posts the same event with isJoinSuccess false and also finishes,
                        // so the screen closes whether or not the join worked.
                        ScanQRcodeToGroupEvent event = new ScanQRcodeToGroupEvent();
                        event.isJoinSuccess = false;
                        event.code = data.getData().getGroupView().getGroupId();
                        event.groupImg = data.getData().getGroupView().getGroupHeadImage();
                        event.groupName = data.getData().getGroupView().getGroupName();
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
    }
}
