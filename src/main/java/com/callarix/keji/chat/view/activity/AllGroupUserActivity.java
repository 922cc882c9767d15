/*
 * Shows a group's members and, depending on how it was launched, either opens a member's profile
 * on tap or hands group ownership to the tapped member. Intent extras give the mode and group id.
 * GroupUserPresenter fetches the members and hands them to UserSuccess, which stores them and
 * builds the adapter. In transfer mode a SweetAlertDialog asks for confirmation, records the row
 * in nowPosition, turns into a spinner and starts AssignmentPresenter. AssiaSuc then sends a Rong
 * group notification, and the same dialog becomes a success prompt whose OK button updates the
 * owner flags in the local list.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.adapter.GroupUserAdapter;
import com.callarix.keji.chat.model.entity.AssignmentUser;
import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.entity.GroupdetailedInfo;
import com.callarix.keji.chat.presenter.AssignmentPresenter;
import com.callarix.keji.chat.presenter.GroupUserPresenter;
import com.callarix.keji.chat.view.impl.GroupInfoView;
import com.callarix.keji.tools.SideBar;
import com.callarix.keji.tools.baseActivity;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;

import java.util.List;

import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * Both presenters are built with this activity as their view. The fields list, nowPosition and
 * sweetAlertDialog carry state from a tap through to the asynchronous AssiaSuc callback.
 */
public class AllGroupUserActivity extends baseActivity implements View.OnClickListener, GroupInfoView, AdapterView.OnItemClickListener, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.allgroupuser_search)
    ImageButton allgroupuserSearch;
    @BindView(R.id.allgroupuser_listview)
    ListView allgroupuserListview;
    //返回按钮
    @BindView(R.id.allgroupuser_back)
    FloatingActionButton allgroupuserBack;
    //字母搜索时弹出
    @BindView(R.id.allgroupuser_dialog)
    TextView allgroupuserDialog;
    //字母搜索
    @BindView(R.id.allgroupuser_sidebar)
    SideBar allgroupuserSidebar;
    private GroupUserAdapter adapter;
    private GroupUserPresenter presenter;
    private String groupId;
    //0 表示查看成员，其他表示转让群主
    private int type;
    private AssignmentPresenter assignmentPresenter;
    /**
     * One dialog object is reused through every stage of a transfer: warning, then loading, then
     * success.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Set only when the confirm button is pressed, then read by AssiaSuc to name the new owner and
     * by the OK handler to flag that row.
     */
    private int nowPosition;
    /**
     * Holds the members from the last UserSuccess. Taps and AssiaSuc index it by list row, so it
     * must line up with the adapter's rows; both come from getGroupUser on the same response.
     */
    private List<GroupUser.GroupUserBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_group_user);
        ButterKnife.bind(this);
        allgroupuserBack.setOnClickListener(this);
        allgroupuserListview.setOnItemClickListener(this);
        allgroupuserSidebar.setTextView(allgroupuserDialog);
        allgroupuserSidebar.setOnTouchingLetterChangedListener(this);
        // Runs after ButterKnife.bind because the fetch it starts ends in UserSuccess, which sets
        // the adapter on the bound list view.
        GetIntentData();
    }

    public void GetIntentData() {
        // A missing "type" extra gives 0, which is member-view mode.
        type = getIntent().getIntExtra("type", 0);
        // Without a "groupid" extra no presenter is created, no fetch happens and the list stays
        // empty.
        if (getIntent().getStringExtra("groupid") != null) {
            groupId = getIntent().getStringExtra("groupid");
            presenter = new GroupUserPresenter(this);
            // Sends the current user's code and the group id; the members arrive in UserSuccess.
            presenter.GetGroupUser(MyApplication.getInstance().getCode(), groupId);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(GroupdetailedInfo data) {

    }

    @Override
    public void UserSuccess(GroupUser user) {
        // Kept separately from the adapter so taps and the transfer callback can look up a
        // member's token and name by position.
        list = user.getGroupUser();
        adapter = new GroupUserAdapter(this, user.getGroupUser());
        allgroupuserListview.setAdapter(adapter);
    }

    @Override
    public void AssiaSuc(AssignmentUser user) {
        // Notification of kind "ChangeMaster" from the current user's code to the new owner's
        // token. Its text joins the current user's name and the new owner's name.
        GroupNotificationMessage group = GroupNotificationMessage.obtain(MyApplication.getInstance().getCode(), "ChangeMaster", list.get(nowPosition).getToken(),
                MyApplication.getInstance().getUserName() + "将问群转让给了" + list.get(nowPosition).getUserName());
        Message message = Message.obtain(groupId,
                Conversation.ConversationType.GROUP, group);
        // The send callbacks are empty, so whether the notification reaches the group has no
        // effect on the dialog below.
        RongIMClient.getInstance().sendMessage(message, "pushContent", "pushData", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
        // Switches the dialog, which is still showing the loading spinner, into a success prompt
        // with a single OK button.
        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("Success!");
        sweetAlertDialog.showCancelButton(false);
        sweetAlertDialog.showContentText(false);
        sweetAlertDialog.setConfirmText("OK");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Example: the current owner is at row 0, with a token equal to the user's code,
                // and row 3 was tapped. Row 3 becomes "1", then the loop sets row 0 to "0". The
                // flags change only after OK is pressed.
                list.get(nowPosition).setIsGroupMaster("1");
                for (int i = 0;i<list.size();i++){
                    if(MyApplication.getInstance().getCode().equals(list.get(i).getToken())){
                        list.get(i).setIsGroupMaster("0");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button is the only view registered with this listener.
            case R.id.allgroupuser_back://返回
                finish();
                break;
        }
    }

    @Override
    public void showLoadFailMsg() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // In member-view mode the tapped member's token is passed as "code" to the profile screen.
        if (type == 0) {//直接跳转到名片界面
            Intent intent = new Intent(this, PeopleInfoActivity.class);
            intent.putExtra("code", list.get(position).getToken());
            startActivity(intent);
        } else {
            sweetAlertDialog = null;
            // A fresh dialog for each tap, so its confirm listener captures this tap's position.
            sweetAlertDialog = new SweetAlertDialog(AllGroupUserActivity.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("是否转让群主?");
            sweetAlertDialog.setContentText("转让之后，将不再具有群权限");
            sweetAlertDialog.setCancelText("否,再想想");
            sweetAlertDialog.setConfirmText("是,温柔转让");
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            });
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Stored only on confirm, so cancelling leaves any earlier nowPosition
                    // unchanged.
                    nowPosition = position;
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    sweetAlertDialog.showCancelButton(false);
                    sweetAlertDialog.setContentText("");
                    sweetAlertDialog.setTitleText("Loading....");
                    // Sends the tapped member's token; the reply comes back through AssiaSuc.
                    assignmentAdmin(list.get(position).getToken());
                }
            });
            sweetAlertDialog.show();
        }
    }

    public void assignmentAdmin(String token) {
        // A new presenter for each request; the result is delivered to AssiaSuc on this activity.
        assignmentPresenter = new AssignmentPresenter(AllGroupUserActivity.this);
        assignmentPresenter.Assignment(MyApplication.getInstance().getCode(), token, groupId);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Until UserSuccess has run the adapter is null, so side bar touches are ignored.
        if (adapter != null) {
            // Looks up the first row for the touched letter's first character. A result of -1
            // means no member falls under it, and the list stays where it is.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                allgroupuserListview.setSelection(position);
            }
        }
    }
}
