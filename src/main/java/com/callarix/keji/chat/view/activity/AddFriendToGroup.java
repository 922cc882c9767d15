/*
 * Lets the user pick people from a letter-indexed list and, depending on the integer "type" extra,
 * either opens a one-to-one chat or creates a group (0), adds the picked friends to an existing
 * group (1), or removes the picked members from it (2). The list arrives through a presenter
 * callback: newFriData in modes 0 and 1, newData in mode 2. Taps toggle each row's isSelect flag
 * and collect the picks in newList. The complete button shows a progress dialog and sends a JSON
 * request through a presenter. The success callbacks (AddOrDelSucess, createsucc) then post a
 * group notification through RongIMClient and, once it is sent, turn that same dialog into a
 * success prompt. Creating a group first builds a round avatar collage on a pool thread and hands
 * it to a main-thread Handler, which encodes it and sends the request.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.callarix.keji.GlideApp;
import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.R;
import com.callarix.keji.chat.adapter.ToGroupAdapter;
import com.callarix.keji.chat.message.MessageUserInfo;
import com.callarix.keji.chat.model.entity.AddGroupUser;
import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.entity.Groupinfo;
import com.callarix.keji.chat.model.entity.MyFriend;
import com.callarix.keji.chat.presenter.AddOrRemovePresenter;
import com.callarix.keji.chat.presenter.CreateGroupPresenter;
import com.callarix.keji.chat.presenter.ToGroupFriPresenter;
import com.callarix.keji.chat.presenter.ToGroupPresenter;
import com.callarix.keji.chat.view.impl.ToGroupView;
import com.callarix.keji.tools.SideBar;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.ThreadPoolFactory;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.GroupNotificationMessage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Passed as `this` to every presenter it creates, and registered as listener for the side bar,
 * list taps and the complete button, so all callbacks land on this object and share its fields.
 */
public class AddFriendToGroup extends baseActivity implements ToGroupView, SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.add_title)
    TextView addTitle;
    @BindView(R.id.togroup_toolbar)
    Toolbar togroupToolbar;
    @BindView(R.id.to_group_listview)
    ListView toGroupListview;
    @BindView(R.id.togroup_dialog)
    TextView togroupDialog;
    @BindView(R.id.togroup_sidrbar)
    SideBar togroupSidrbar;
    @BindView(R.id.togroup_complete)
    Button togroupComplete;
    private ToGroupPresenter presenter;
    private ToGroupFriPresenter friPresenter;
    private AddOrRemovePresenter addOrRemovePresenter;
    /**
     * Screen mode from the intent: 0 starts a chat or a new group, 1 invites friends into groupId,
     * 2 removes members of groupId.
     */
    private int type;
    private String groupId;
    private ToGroupAdapter adapter;
    /**
     * Rows behind the adapter. Index i here must match list position i, because onItemClick reads
     * rows by position. newFriData replaces this list and newData appends to it.
     */
    private List<MyFriend.FriendListBean> list = new ArrayList<>();
    /**
     * Picked rows in tap order. That order decides which photo fills which collage tile and the
     * order of the comma-joined codes and names sent to the server.
     */
    private List<MyFriend.FriendListBean> newList = new ArrayList<>();
    /**
     * Current group members from the serializable "grouplist" extra. Only mode 1 reads it, to mark
     * friends who are already members.
     */
    private List<GroupUser.GroupUserBean> groupUser ;
    /**
     * Comma-joined names of the picks, set when the create request is built and reused for the
     * create notice and the group chat title.
     */
    private String GroupName="";
    private CreateGroupPresenter createPresenter;
    /**
     * Collage written on the pool thread in CreateGroup, then read, compressed and recycled by the
     * handler.
     */
    private Bitmap bitmap = null;
    /**
     * Created on each complete click. The send callbacks later switch this same dialog to its
     * success state.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Comma-joined names of the picks in modes 1 and 2, kept so AddOrDelSucess can put them in the
     * notice text.
     */
    private String names="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_to_group);
        ButterKnife.bind(this);
        addOrRemovePresenter = new AddOrRemovePresenter(this);
        // The side bar shows the touched letter in the dialog text view and reports it to
        // onTouchingLetterChanged.
        togroupSidrbar.setTextView(togroupDialog);
        togroupSidrbar.setOnTouchingLetterChangedListener(this);
        toGroupListview.setOnItemClickListener(this);
        togroupComplete.setOnClickListener(this);
        // Must follow ButterKnife.bind, because GetIntent writes the title view and starts the
        // data load that fills the list view.
        GetIntent();
    }

    /**
     * Reads the mode and group id, starts the matching data request and sets the title. The
     * presenter replies through newFriData or newData.
     */
    public void GetIntent() {
        // A missing type extra means mode 0.
        type = getIntent().getIntExtra("type", 0);
        // groupid is only used in modes 1 and 2. Without the extra, groupId stays null.
        if (getIntent().getStringExtra("groupid") != null) {
            groupId = getIntent().getStringExtra("groupid");
        }
        // Modes 0 and 1 list the user's friends. Every other mode lists the members of groupId.
        if (getIntent().getIntExtra("type", 0) == 0||getIntent().getIntExtra("type", 0) == 1) {
            friPresenter = new ToGroupFriPresenter(this);
            friPresenter.GetMyfriend(MyApplication.getInstance().getCode());
        } else {
            presenter = new ToGroupPresenter(this);
            addOrRemovePresenter = new AddOrRemovePresenter(this);
            presenter.GetGroupUser(MyApplication.getInstance().getCode(), groupId);
        }
        if(getIntent().getIntExtra("type", 0)==0){
            addTitle.setText("发起聊天");
        }else if(getIntent().getIntExtra("type", 0)==1) {
            addTitle.setText("邀请成员");
        }else if(getIntent().getIntExtra("type", 0)==2) {
            addTitle.setText("删除成员");
        }
        // Read last, and used later by newFriData in mode 1.
        if(getIntent().getSerializableExtra("grouplist")!=null){
            groupUser = (List<GroupUser.GroupUserBean>) getIntent().getSerializableExtra("grouplist");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Turns each group member into a friend row with isSelect 0, using the member token as the
     * user code. This lets removal reuse the friend adapter and the selection logic.
     */
    @Override
    public void newData(GroupUser data) {
        for (int i = 0; i < data.getGroupUser().size(); i++) {
            MyFriend.FriendListBean bean = new MyFriend.FriendListBean();
            bean.setIsSelect(0);
            bean.setUserName(data.getGroupUser().get(i).getUserName());
            bean.setSortLetters(data.getGroupUser().get(i).getSortLetters());
            bean.setUserCode(data.getGroupUser().get(i).getToken());
            bean.setUserPhoto(data.getGroupUser().get(i).getUserPhoto());
            list.add(bean);
        }
        // In remove mode the current user's own row is dropped, so nobody can pick themselves. The
        // loop stops at the first match, which also keeps the index valid after remove.
        if(type==2) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserCode().equals(MyApplication.getInstance().getCode())) {
                    list.remove(i);
                    break;
                }
            }
        }
        adapter = new ToGroupAdapter(this, list);
        adapter.notifyDataSetChanged();
        toGroupListview.setAdapter(adapter);
    }


    /**
     * Shows the friend list for modes 0 and 1. After this, list holds the received friend list, so
     * taps index into it.
     */
    @Override
    public void newFriData(MyFriend data) {
        list = data.getFriendList();
        // In invite mode, a friend whose code matches a member token gets isSelect 2, which
        // onItemClick ignores, so existing members can't be picked again. Example: friends A and B
        // with member tokens {B} leaves A at its received flag and marks B 2.
        if (type == 1) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < groupUser.size(); j++) {
                    if (list.get(i).getUserCode().equals(groupUser.get(j).getToken())) {
                        list.get(i).setIsSelect(2);
                    }
                }
            }
        }
            // The adapter is fed from data.getFriendList(), the same source list was taken from,
            // so adapter positions line up with list.
            adapter = new ToGroupAdapter(this, data.getFriendList());
            adapter.notifyDataSetChanged();
            toGroupListview.setAdapter(adapter);
    }

    /**
     * Runs after the add or remove request succeeds. It posts a group notification from the
     * current user into groupId, so members see the change, using names as the joined picked
     * names.
     */
    @Override
    public void AddOrDelSucess(AddGroupUser data) {
        if (type == 1) {
            // Operation "Add", with the picked names in the message text. The data argument is
            // null.
            GroupNotificationMessage group = GroupNotificationMessage.obtain(MyApplication.getInstance().getCode(), "Add", null, names +"加入了问群");
            group.setUserInfo(MessageUserInfo.getUserInfo());
            // Wrapped as a GROUP conversation message targeted at groupId.
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, group);
            RongIMClient.getInstance().sendMessage(message, "pushContent", "pushData", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    // The progress dialog becomes a success prompt only after Rong confirms the
                    // send, and its OK closes the screen. onError does nothing, so a failed send
                    // leaves the dialog as it was.
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText("Success!");
                    sweetAlertDialog.showCancelButton(false);
                    sweetAlertDialog.showContentText(false);
                    sweetAlertDialog.setConfirmText("OK");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    });
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                }
            });

        } else if (type == 2) {
            // Same flow as mode 1, but with operation "Kicked".
            GroupNotificationMessage group = GroupNotificationMessage.obtain(MyApplication.getInstance().getCode(), "Kicked", null, names +"退出了问群");
            group.setUserInfo(MessageUserInfo.getUserInfo());
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, group);
            RongIMClient.getInstance().sendMessage(message, "pushContent", "pushData", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(io.rong.imlib.model.Message message) {
                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText("Success!");
                    sweetAlertDialog.showCancelButton(false);
                    sweetAlertDialog.showContentText(false);
                    sweetAlertDialog.setConfirmText("OK");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    });
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                }
            });

        }
    }

    @Override
    public void createsucc(final Groupinfo groupinfo) {
        // Sent into the new group's id, with the current user's name followed by GroupName as
        // text, so the group opens with a notice.
        GroupNotificationMessage group = GroupNotificationMessage.obtain(MyApplication.getInstance().getCode(), "Create", null, MyApplication.getInstance().getUserName()+","+GroupName+"加入了问群");
        group.setUserInfo(MessageUserInfo.getUserInfo());
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupinfo.getGroupId(), Conversation.ConversationType.GROUP, group);
        RongIMClient.getInstance().sendMessage(message, "pushContent", "pushData", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText("Success!");
                sweetAlertDialog.showCancelButton(false);
                sweetAlertDialog.showContentText(false);
                sweetAlertDialog.setConfirmText("OK");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Opens the new group's chat with Type 1, where a single pick in mode 0
                        // uses Type 0. It passes GroupName as the title and the server's group
                        // photo.
                        Intent intent = new Intent(AddFriendToGroup.this, ChatActivity.class);
                        intent.putExtra("code", groupinfo.getGroupId());
                        intent.putExtra("Username", GroupName);
                        intent.putExtra("PhotoUrl", groupinfo.getGroupPhoto());
                        intent.putExtra("Type", 1);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    @Override
    public void showLoadFailMsg() {

    }

    /**
     * Jumps the list to the first row of the touched letter. The adapter stays null until the
     * first data callback, and -1 means no row has that letter.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (adapter != null) {
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                toGroupListview.setSelection(position);
            }
        }
    }

    /**
     * Toggles a row: 0 becomes 1 and joins newList, and 1 becomes 0 and leaves it. Rows marked 2
     * in invite mode don't react.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (list.get(position).getIsSelect() == 0) {
            list.get(position).setIsSelect(1);
            newList.add(list.get(position));
            adapter.notifyDataSetChanged();
        } else if (list.get(position).getIsSelect() == 1) {
            list.get(position).setIsSelect(0);
            newList.remove(list.get(position));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the group avatar off the main thread, because each tile blocks on a Glide download,
     * then posts message 1 to the handler, which sends the create request. With three or more
     * picks the collage is four tiles (own photo, then the first, second and third pick), and any
     * further picks are not drawn. With exactly two picks it is the own photo as a half tile
     * beside both picks.
     */
    public void CreateGroup() throws ExecutionException, InterruptedException {
        ThreadPoolFactory.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (newList.size() >= 3) {
                        bitmap = add4Bitmap(ownQuarterTile(), firstPickTile(), secondPickTile(), thirdPickTile());
                    } else {
                        bitmap = add3Bitmap(ownHalfTile(), firstPickTile(), secondPickTile());
                    }
                    // Reached only if every tile was built. Any exception is printed, and no
                    // request is sent.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Current user's photo clipped to the top-left mask. It loads at 200x200 and then scales to
     * 100: a 200x200 photo gives longerEdge 100*200/200 = 100, so a 100x100 crop at offset 0. If
     * scaling returns null, it falls back to a 100x100 load.
     */
    public Bitmap ownQuarterTile() throws ExecutionException, InterruptedException {
        Bitmap photo = GlideApp.with(getApplicationContext()).asBitmap()
                .load(MyApplication.getInstance().getPhotoUrl())
                .centerCrop()
                .into(200, 200)
                .get();
        Bitmap squarePhoto = centerSquareScaleBitmap(photo, 100);
        if (squarePhoto == null) {
            squarePhoto = GlideApp.with(getApplicationContext()).asBitmap()
                    .load(MyApplication.getInstance().getPhotoUrl())
                    .centerCrop()
                    .into(100, 100)
                    .get();
        }
        // The mask sets both the tile's size and its shape.
        Bitmap mask = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_left_top);
        //1.获取目标图的Bitmap
        Bitmap target = Bitmap.createBitmap(mask.getWidth(),
                mask.getHeight(), Bitmap.Config.ARGB_8888);

        //2.根据目标图片宽高来创建Canvas画布
        Canvas targetCanvas = new Canvas(target);

        //4.创建画笔，并设置PorterDuffXfermode
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the already drawn photo only where the mask has alpha, scaling the photo's
        // alpha by the mask's, so the photo takes the mask's shape. The photo must be drawn before
        // the mask for this to work.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        //5.使用targetCanvas来绘制背景图和原始图
        targetCanvas.drawBitmap(squarePhoto, 0f, 0f, null);
        // The photo is not scaled to the mask. It sits at the top-left corner, and anything past
        // the mask's size falls outside target.
        targetCanvas.drawBitmap(mask, 0f, 0f, paint);

        //6.使用完毕则将paint的Xfermode设置为null
        paint.setXfermode(null);

        return target;
    }

    /**
     * Like ownQuarterTile, but with the left-half mask and edge length 200. A 200x200 photo is not
     * larger than 200 on both sides, so centerSquareScaleBitmap returns it unchanged.
     */
    public Bitmap ownHalfTile() throws ExecutionException, InterruptedException {
        Bitmap photo = GlideApp.with(getApplicationContext()).asBitmap()
                .load(MyApplication.getInstance().getPhotoUrl())
                .centerCrop()
                .into(200, 200)
                .get();
        Bitmap squarePhoto = centerSquareScaleBitmap(photo, 200);
        if (squarePhoto == null) {
            squarePhoto = GlideApp.with(getApplicationContext()).asBitmap()
                    .load(MyApplication.getInstance().getPhotoUrl())
                    .centerCrop()
                    .into(100, 100)
                    .get();
        }
        // Left-half mask, used only in the two-pick layout.
        Bitmap mask = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_left_ban);
        //1.获取目标图的Bitmap
        Bitmap target = Bitmap.createBitmap(mask.getWidth(),
                mask.getHeight(), Bitmap.Config.ARGB_8888);
        //2.根据目标图片宽高来创建Canvas画布
        Canvas targetCanvas = new Canvas(target);

        //4.创建画笔，并设置PorterDuffXfermode
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        //5.使用targetCanvas来绘制背景图和原始图
        targetCanvas.drawBitmap(squarePhoto, 0f, 0f, null);
        targetCanvas.drawBitmap(mask, 0f, 0f, paint);

        //6.使用完毕则将paint的Xfermode设置为null
        paint.setXfermode(null);

        return target;
    }

    /**
     * First pick's photo clipped to the top-right mask. Its 200x200 fallback is drawn at full size
     * from the corner, like the scaled photo.
     */
    public Bitmap firstPickTile() throws ExecutionException, InterruptedException {
        Bitmap photo = GlideApp.with(getApplicationContext()).asBitmap()
                .load(newList.get(0).getUserPhoto())
                .centerCrop()
                .into(200, 200)
                .get();
        Bitmap squarePhoto = centerSquareScaleBitmap(photo, 100);
        if (squarePhoto == null) {
            squarePhoto = GlideApp.with(getApplicationContext()).asBitmap()
                    .load(newList.get(0).getUserPhoto())
                    .centerCrop()
                    .into(200, 200)
                    .get();
        }
        Bitmap mask = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_right_top);
        //1.获取目标图的Bitmap
        Bitmap target = Bitmap.createBitmap(mask.getWidth(),
                mask.getHeight(), Bitmap.Config.ARGB_8888);

        //2.根据目标图片宽高来创建Canvas画布
        Canvas targetCanvas = new Canvas(target);

        //4.创建画笔，并设置PorterDuffXfermode
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        //5.使用targetCanvas来绘制背景图和原始图
        targetCanvas.drawBitmap(squarePhoto, 0f, 0f, null);
        targetCanvas.drawBitmap(mask, 0f, 0f, paint);

        //6.使用完毕则将paint的Xfermode设置为null
        paint.setXfermode(null);

        return target;
    }

    /**
     * Second pick's tile: bottom-left in the four-tile layout, bottom-right in the three-tile
     * layout.
     */
    public Bitmap secondPickTile() throws ExecutionException, InterruptedException {
        if (newList.size() >= 3) {
        }
        Bitmap photo = GlideApp.with(getApplicationContext()).asBitmap()
                .load(newList.get(1).getUserPhoto())
                .centerCrop()
                .into(200, 200)
                .get();
        Bitmap squarePhoto = centerSquareScaleBitmap(photo, 100);
        if (squarePhoto == null) {
            squarePhoto = GlideApp.with(getApplicationContext()).asBitmap()
                    .load(newList.get(1).getUserPhoto())
                    .centerCrop()
                    .into(200, 200)
                    .get();
        }
        Bitmap mask;
        // Same size test as CreateGroup, so the mask matches the layout chosen there.
        if (newList.size() >= 3) {
            mask = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_left_bottem);
        } else {
            mask = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_right_bottem);
        }
        //1.获取目标图的Bitmap
        Bitmap target = Bitmap.createBitmap(mask.getWidth(),
                mask.getHeight(), Bitmap.Config.ARGB_8888);

        //2.根据目标图片宽高来创建Canvas画布
        Canvas targetCanvas = new Canvas(target);

        //4.创建画笔，并设置PorterDuffXfermode
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        //5.使用targetCanvas来绘制背景图和原始图
        targetCanvas.drawBitmap(squarePhoto, 0f, 0f, null);
        targetCanvas.drawBitmap(mask, 0f, 0f, paint);

        //6.使用完毕则将paint的Xfermode设置为null
        paint.setXfermode(null);

        return target;
    }

    /**
     * Third pick. Called only when there are at least three picks, so newList.get(2) exists.
     */
    public Bitmap thirdPickTile() throws ExecutionException, InterruptedException {
        Bitmap photo = GlideApp.with(getApplicationContext()).asBitmap()
                .load(newList.get(2).getUserPhoto())
                .centerCrop()
                .into(200, 200)
                .get();
        Bitmap squarePhoto = centerSquareScaleBitmap(photo, 100);
        if (squarePhoto == null) {
            squarePhoto = GlideApp.with(getApplicationContext()).asBitmap()
                    .load(newList.get(2).getUserPhoto())
                    .centerCrop()
                    .into(200, 200)
                    .get();
        }
        Bitmap mask = BitmapFactory.decodeResource(getResources(), R.mipmap.circle_right_bottem);
        //1.获取目标图的Bitmap
        Bitmap target = Bitmap.createBitmap(mask.getWidth(),
                mask.getHeight(), Bitmap.Config.ARGB_8888);

        //2.根据目标图片宽高来创建Canvas画布
        Canvas targetCanvas = new Canvas(target);

        //4.创建画笔，并设置PorterDuffXfermode
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        //5.使用targetCanvas来绘制背景图和原始图
        targetCanvas.drawBitmap(squarePhoto, 0f, 0f, null);
        targetCanvas.drawBitmap(mask, 0f, 0f, paint);

        //6.使用完毕则将paint的Xfermode设置为null
        paint.setXfermode(null);

        return target;
    }

    /**
     * Lays four tiles in a 2x2 grid on white, one pixel apart. Width is the first plus the second
     * width, and height is twice the taller of the first two. Example: four 100x100 tiles give a
     * 200x200 bitmap, with the second tile at x 101 and the third at y 101.
     */
    private Bitmap add4Bitmap(Bitmap first, Bitmap second, Bitmap three, Bitmap four) {
        int width = first.getWidth() + second.getWidth();
        int height = Math.max(first.getHeight() * 2, second.getHeight() * 2);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, first.getWidth() + 1, 0, null);
        canvas.drawBitmap(three, 0, first.getHeight() + 1, null);
        canvas.drawBitmap(four, first.getWidth() + 1, first.getHeight() + 1, null);
        return result;
    }

    /**
     * Lays the half tile on the left and two tiles stacked on the right, on white. Height is the
     * larger of the left tile's height and twice the second tile's. Example: a 100x200 left tile
     * with 100x100 right tiles gives 200x200, with the third tile starting at y 101.
     */
    private Bitmap add3Bitmap(Bitmap first, Bitmap second, Bitmap three) {
        int width = first.getWidth() + second.getWidth();
        int height = Math.max(first.getHeight(), second.getHeight() * 2);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, first.getWidth() + 1, 0, null);
        canvas.drawBitmap(three, first.getWidth() + 1, second.getHeight() + 1, null);
        return result;
    }

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * handleMessage runs on the main thread. It ignores msg.what and expects bitmap to have just
     * been set by CreateGroup.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
            // JPEG at quality 75, then Base64 (the DEFAULT flag inserts line breaks) for the JSON
            // body. The bitmap is recycled right after, since only the string is needed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, jpegStream);
            String baseString = Base64.encodeToString(jpegStream.toByteArray(), Base64.DEFAULT);
            bitmap.recycle();
            bitmap = null;
            String groupname = "";
            String usercodes = "";
            // Joins codes and names with commas in tap order. Example: picks A and B give
            // "codeA,codeB" and "nameA,nameB".
            for (int i = 0; i < newList.size(); i++) {
                if (i == 0) {
                    usercodes = newList.get(i).getUserCode();
                    groupname = newList.get(i).getUserName();
                } else {
                    usercodes = usercodes + "," + newList.get(i).getUserCode();
                    groupname = groupname + "," + newList.get(i).getUserName();
                }
            }
            // Kept for createsucc and the chat screen title.
            GroupName = groupname;
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", MyApplication.getInstance().getCode());
            map.put("groupName", groupname);
            map.put("toTokens", usercodes);
            map.put("msgContext", "test");
            map.put("groupPhotoExt", ".png");
            map.put("groupPhoto", baseString);
            Gson gson = new Gson();
            RequestBody body = RequestBody.create
                    (MediaType.parse(Constant.API_Title), gson.toJson(map));
            // The body already holds the serialized JSON, so clearing the map does not change it.
            map.clear();
            createPresenter.CreateGroup(body);
        }
    };


    /*
     * 方法说明：截取正中间正方形，且可以按照edgeLength进行缩放
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        // Returns null for a null bitmap or a non-positive edge, and when scaling or cropping
        // throws. The callers then reload the photo.
        if (null == bitmap || edgeLength <= 0) {
            return null;
        }

        Bitmap result = bitmap;
        int widthOrg = bitmap.getWidth();
        int heightOrg = bitmap.getHeight();

        // Only images larger than edgeLength on both sides are scaled and cropped. Anything else
        // comes back as the same object, not as a square copy.
        if (widthOrg > edgeLength && heightOrg > edgeLength) {
            //压缩到一个最小长度是edgeLength的bitmap
            int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
            // The shorter side is scaled to edgeLength and the longer side in proportion. Example:
            // 300x200 with edge 100 gives longerEdge 100*300/200 = 150, so a 150x100 bitmap.
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
            Bitmap scaledBitmap;

            try {
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                return null;
            }

            //从图中截取正中间的正方形部分。
            int xTopLeft = (scaledWidth - edgeLength) / 2;
            // Crop offsets center the square. For 150x100, x = (150-100)/2 = 25 and y = 0.
            int yTopLeft = (scaledHeight - edgeLength) / 2;

            try {
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
            } catch (Exception e) {
                return null;
            }
        }

        return result;
    }

    /**
     * Handles only the complete button, and only with at least one pick. The progress dialog is
     * replaced on each click and shown before the mode-specific work.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.togroup_complete:
                if (newList.size() > 0) {
                    sweetAlertDialog=null;
                    sweetAlertDialog = new SweetAlertDialog(AddFriendToGroup.this, SweetAlertDialog.PROGRESS_TYPE);
                    sweetAlertDialog.showCancelButton(false);
                    sweetAlertDialog.showContentText(false);
                    sweetAlertDialog.setTitleText("Loading....");
                    sweetAlertDialog.show();
                    if (type == 0) {
                        // A single pick in mode 0 opens a private chat (Type 0) with that friend
                        // instead of creating a group.
                        if (newList.size() == 1) {
                            Intent intent = new Intent(AddFriendToGroup.this, ChatActivity.class);
                            intent.putExtra("code", newList.get(0).getUserCode());
                            intent.putExtra("PhotoUrl", newList.get(0).getUserPhoto());
                            intent.putExtra("Username", newList.get(0).getUserName());
                            intent.putExtra("Type", 0);
                            startActivity(intent);
                            finish();
                        } else {
                            // The create presenter exists only from here on, and it is created
                            // before CreateGroup so the handler can send through it.
                            createPresenter = new CreateGroupPresenter(this);
                            try {
                                CreateGroup();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type == 1) {
                        // Joins the picked codes into toTokens and the names into the names field,
                        // which AddOrDelSucess reuses for its notice.
                        String peoples = "";
                        for (int i = 0; i < newList.size(); i++) {
                            if (i == 0) {
                                peoples = newList.get(i).getUserCode();
                                names = newList.get(i).getUserName();
                            } else {
                                peoples = peoples + "," + newList.get(i).getUserCode();
                                names = names + "," + newList.get(i).getUserName();
                            }
                        }
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("token", MyApplication.getInstance().getCode());
                        map.put("toTokens", peoples);
                        map.put("msgContext", names+"加入了问群");
                        map.put("groupId",groupId);
                        Gson gson = new Gson();
                        RequestBody body = RequestBody.create
                                (MediaType.parse(Constant.API_Title), gson.toJson(map));
                        // The result arrives in AddOrDelSucess.
                        addOrRemovePresenter.AddUser(body);

                    } else if (type == 2) {
                        // Same joining as mode 1, but the request goes to RemoveUser.
                        String peoples = "";
                        for (int i = 0; i < newList.size(); i++) {
                            if (i == 0) {
                                peoples = newList.get(i).getUserCode();
                                names = newList.get(i).getUserName();
                            } else {
                                peoples = peoples + "," + newList.get(i).getUserCode();
                                names = names + "," + newList.get(i).getUserName();
                            }
                        }
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("token", MyApplication.getInstance().getCode());
                        map.put("toTokens", peoples);
                        map.put("msgContext", names+"退出了问群");
                        map.put("groupId",groupId);
                        Gson gson = new Gson();
                        RequestBody body = RequestBody.create
                                (MediaType.parse(Constant.API_Title), gson.toJson(map));
                        map.clear();
                        addOrRemovePresenter.RemoveUser(body);
                    }
                }
                break;
            default:
                break;
        }
    }
}
