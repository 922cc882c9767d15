/*
 * Builds a row of up to nine contact tiles from the chat list cached as JSON in shared
 * preferences, skipping a fixed set of codes. Tapping a tile opens a share dialog that sends the
 * message set through setData to that contact or group. The tiles are built once, in the
 * constructor. The click handler reads mChatMsg only at tap time, so setData may be called after
 * construction. The view hides itself when no tile is added.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.ShareDialog;
import com.callarix.keji.wllibrary.R;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Type;
import java.util.List;

public class ShareFriendView extends FrameLayout {

    /**
     * Its child count, including anything the inflated layout already holds, drives both the
     * nine-tile cap and the final visibility.
     */
    private LinearLayout viewFriendContent;

    private Message mChatMsg;

    /**
     * The leading and trailing commas let the ",code," lookup match whole entries only, so code 6
     * does not match inside 60 or 66.
     */
    String offerCode = ",54,60,63,64,65,66,325,";

    public ShareFriendView(@NonNull Context context) {
        this(context,null);
    }

    public ShareFriendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ShareFriendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setData(MessageContent content) {
        // The target is null and the conversation type is NONE; the real recipient goes into each
        // tile's share model.
        mChatMsg = Message.obtain(null, Conversation.ConversationType.NONE, content);
    }

    private void init(){
        // Passing this as the root attaches the inflated layout directly to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_friend,this);
        viewFriendContent = findViewById(R.id.view_friend_content);
        setFriendContentData();
    }

    private void setFriendContentData(){
        List<ChatHomeListItem> systemMessage = null;
        // If the key is absent, systemMessage stays null and the view is hidden.
        String string = Config.getSp().getString("chat_list", null);
        if (string != null) {
            //利用反射能够得到对象 gson类和type类
            Type type = new TypeToken<List<ChatHomeListItem>>() {
            }.getType();
            systemMessage = new Gson().fromJson(string, type);
        }
        if (systemMessage == null || systemMessage.size() == 0){
            setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < systemMessage.size(); i++) {
            //屏蔽 offerCode 中的系统账号
            if (offerCode.contains("," + systemMessage.get(i).getCode() + ",")) {
                continue;
            }
            // Checked after the skip test, so excluded codes never take one of the nine slots.
            if (viewFriendContent.getChildCount() >= 9) {
                break;
            }

            // Inflated without a parent; addView then supplies the LinearLayout params that the
            // next lines adjust.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_friend_head,null,false);
            viewFriendContent.addView(view);
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams)view.getLayoutParams();
            // 100 dp is converted to pixels for the current screen density.
            llParams.height = UIUtils.dip2px(100);
            // The tag carries the item so the click handler can recover it from the tapped view.
            view.setTag(systemMessage.get(i));
            //处理事件
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatHomeListItem model = (ChatHomeListItem) v.getTag();
                    ShareDialog.ShareModel shareModel = new ShareDialog.ShareModel();
                    shareModel.setHeadImg(model.getHeadImg());
                    shareModel.setUserName(model.getItemName());
                    shareModel.setGroup(model.isGroup());
                    shareModel.setTargetId(model.getCode());
                    shareModel.setShareMessage(mChatMsg);
                    ShareDialog dialog = ShareDialog.getInstance(getContext());
                    dialog.show();
                    dialog.setData(shareModel);
                    // Both callbacks are empty, so nothing happens here when a send succeeds or
                    // fails.
                    dialog.setCallBack(new ShareDialog.CallBack() {
                        @Override
                        public void sendSuccess() {
                        }

                        @Override
                        public void sendFalid(String msg) {
                        }
                    });
                }
            });


            ImageView headView = view.findViewById(R.id.iv_head);
            TextView tvPrivateName = view.findViewById(R.id.tv_user_name);

            GlideLoadUtil.loadPathCircleCrop(headView,systemMessage.get(i).getHeadImg());
            tvPrivateName.setText(systemMessage.get(i).getItemName());
        }
        // The view can still be hidden after a non-empty list if every entry was filtered out.
        if (viewFriendContent.getChildCount() == 0){
            setVisibility(View.GONE);
        }else{
            setVisibility(View.VISIBLE);
        }
    }

}
