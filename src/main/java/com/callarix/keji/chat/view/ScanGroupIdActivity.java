package com.callarix.keji.chat.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.GroupAdd_RemoveFriendsParamModel;
import com.callarix.keji.event.ScanQRcodeToGroupEvent;
import com.callarix.keji.model.ScanGroupQRCodeModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * 扫群二维码后的加群页：显示群的头像、名字和人数，点“加入”把邀请人的这个群加上自己。
 * 扫码结果（ScanGroupQRCodeModel 的 JSON）由路由参数 model 带进来
 */
@Route(path = "/chat/ScanGroupIdActivity")
public class ScanGroupIdActivity extends BaseActivity {

    private ScanGroupQRCodeModel.DataBean mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_group_id);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ScanGroupQRCodeModel model = new Gson().fromJson(getIntent().getStringExtra("model"), ScanGroupQRCodeModel.class);
        if (model == null || model.getData() == null || model.getData().getGroupView() == null) {
            return;
        }
        mData = model.getData();
        GlideLoadUtil.loadPathCircleCrop((ImageView) findViewById(R.id.iv_group), mData.getGroupView().getGroupHeadImage());
        ((TextView) findViewById(R.id.tv_group_name)).setText(mData.getGroupView().getGroupName());
        ((TextView) findViewById(R.id.tv_group_member)).setText(String.format("共%d人", mData.getGroupView().getGroupMemberNum()));
        findViewById(R.id.bt_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGroup();
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "加入群聊";
    }

    private void addGroup() {
        GroupAdd_RemoveFriendsParamModel model = new GroupAdd_RemoveFriendsParamModel();
        model.setGroupId(mData.getGroupView().getGroupId());
        model.setCode(mData.getFriendView() == null ? null : mData.getFriendView().getCode());
        model.setUserIds(Collections.<String>emptyList());
        ServiceApi.groupAddFriend(model).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> resource) {
                super.onNext(resource);
                ScanQRcodeToGroupEvent event = new ScanQRcodeToGroupEvent();
                event.isJoinSuccess = resource.status == Resource.Status.SUCCESS;
                event.code = mData.getGroupView().getGroupId();
                event.groupImg = mData.getGroupView().getGroupHeadImage();
                event.groupName = mData.getGroupView().getGroupName();
                EventBus.getDefault().post(event);
                if (event.isJoinSuccess) {
                    ChatRoomActivity.startThisActivity(ScanGroupIdActivity.this, event.code, event.groupName, event.groupImg);
                }
                finish();
            }
        });
    }
}
