/*
 * Previews one IM message for a chosen chat, then forwards it with an optional typed note. setData
 * fills the header and preview from a ShareModel. The send button calls sendMsg, which issues both
 * sends through RongCloud and records each outcome in two flag fields. setSendFalg, run from each
 * callback, waits until both flags are settled, then shows a toast, reports to CallBack and closes
 * the dialog on full success. Each message that is sent is also posted to the EventBus, followed
 * by a ForwardingFinish event.
 */
package com.callarix.keji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callarix.keji.event.ForwardingFinish;
import com.callarix.keji.event.ForwardingMessage;
import com.callarix.keji.model.message.CommendFriendMsg;
import com.callarix.keji.model.message.ShareMsg;
import com.callarix.keji.utils.GlideModule.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.rongcloud.RongCloud;
import com.callarix.keji.wllibrary.R;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends Dialog {

    ImageView ivHead;
    TextView tvUserName;
    TextView tvContent;
    EditText etTextMsg;
    ImageView ivPicMsg;
    /**
     * Disabled while a send is in progress, so a second tap cannot start another pair of sends.
     */
    View tvSendMsg;

    CallBack mCallBack;

    public static ShareDialog getInstance(Context context) {
        return new ShareDialog(context, R.style.sign_dialog);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        // requestFeature must come before setContentView or Android throws. The transparent
        // background and the MATCH_PARENT width with WRAP_CONTENT height (-1, -2) let the layout's
        // own shape span the screen width.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_msg);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -2);
        ivHead = findViewById(R.id.iv_head);
        tvUserName = findViewById(R.id.tv_user_name);
        tvContent = findViewById(R.id.tv_content);
        etTextMsg = findViewById(R.id.et_text_msg);
        ivPicMsg = findViewById(R.id.iv_pic_msg);
        tvSendMsg = findViewById(R.id.tv_send_msg);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg();
            }
        });


    }


    ShareModel mShareModel;

    /**
     * Uses the views from onCreate, so call it after the dialog has been shown. A null model is
     * ignored and the previous one is kept. The preview label depends on the content type, and a
     * type not listed leaves the preview unchanged.
     */
    public void setData(ShareModel shareModel) {
        if (shareModel == null) return;
        mShareModel = shareModel;
        GlideLoadUtil.loadPathCircleCrop(ivHead, mShareModel.headImg);
        tvUserName.setText(mShareModel.userName);

        if (mShareModel.shareMessage != null) {
            MessageContent content = mShareModel.shareMessage.getContent();
            if (content instanceof TextMessage) {
                setTextView("「文本」" + ((TextMessage) content).getContent());
            } else if (content instanceof ImageMessage) {
                // Prefers the local URI, then the remote media URL. With neither, the path stays
                // null and is passed on as it is.
                String picPath = null;
                if (((ImageMessage) content).getLocalUri() != null) {
                    picPath = ((ImageMessage) content).getLocalUri().toString();
                } else if (((ImageMessage) content).getMediaUrl() != null) {
                    picPath = ((ImageMessage) content).getMediaUrl().toString();
                }
                setPicView(picPath);
            } else if (content instanceof VoiceMessage) {
                setTextView("「语音」" + "00:" + ((VoiceMessage) content).getDuration());
            } else if (content instanceof LocationMessage) {
                setTextView("「位置」" + ((LocationMessage) content).getPoi());
            } else if (content instanceof ShareMsg) {
                setTextView("「链接」" + ((ShareMsg) content).getTitle());
            } else if (content instanceof CommendFriendMsg) {
                setTextView(String.format("「名片」%s 的名片", ((CommendFriendMsg) content).getUserName()));
            }

        }

    }


    /**
     * The text and picture previews exclude each other: each shows its own view and hides the
     * other.
     */
    private void setPicView(String picPath) {
        ivPicMsg.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.GONE);
        CommentPicUtils.setPic_V2(ivPicMsg, picPath);

    }

    private void setTextView(String textMsg) {
        tvContent.setVisibility(View.VISIBLE);
        ivPicMsg.setVisibility(View.GONE);
        tvContent.setText(textMsg);
    }


    private void sendMsg() {
        // Nothing is sent without a model and a message. The button is disabled and both flags are
        // reset to 0 (pending) before any send, so results from an earlier attempt do not count.
        if (mShareModel == null || mShareModel.shareMessage == null) return;
        tvSendMsg.setEnabled(false);
        mSendShareContentFalg = 0;
        mSendExMsg = 0;
        Message shareMsg = null;
        if (mShareModel.shareMessage != null) {
            shareMsg = mShareModel.shareMessage;
        }
        // Forwards the original content to the target. On success it posts to the EventBus and
        // sets the content flag to 1, on error to -1. Either way it passes along whatever the note
        // flag holds at that moment.
        RongCloud.sendMessage(this.getConversationType(mShareModel.isGroup), mShareModel.getTargetId(), shareMsg.getContent()
                , "您有新的消息", "chat", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        ForwardingMessage forwardingMessage = new ForwardingMessage();
                        forwardingMessage.setMsg(message);
                        EventBus.getDefault().post(forwardingMessage);
                        EventBus.getDefault().post(new ForwardingFinish());
                        setSendFalg(1, mSendExMsg);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        setSendFalg(-1, mSendExMsg);
                    }
                });

        // The note goes out as a separate text message. When the note is empty its flag is set to
        // 1 at once, so completion rests on the forward alone.
        String exMsg = etTextMsg.getText().toString();
        if (!TextUtils.isEmpty(exMsg)) {
            RongCloud.sendTextMsg(this.getConversationType(mShareModel.isGroup), mShareModel.getTargetId(),
                    exMsg, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            ForwardingMessage forwardingMessage = new ForwardingMessage();
                            forwardingMessage.setMsg(message);
                            EventBus.getDefault().post(forwardingMessage);
                            EventBus.getDefault().post(new ForwardingFinish());
                            setSendFalg(mSendShareContentFalg, 1);
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            setSendFalg(mSendShareContentFalg, -1);
                        }
                    });

        } else {
            setSendFalg(mSendShareContentFalg, 1);
        }

    }


    /**
     * 0 means pending, 1 sent and -1 failed. The first flag tracks the forwarded content, the
     * second the note.
     */
    int mSendShareContentFalg = 0;
    int mSendExMsg = 0;

    /**
     * synchronized so the two callbacks cannot interleave their writes to both flags. Each call
     * overwrites both fields, so a caller passes the current value of the flag it does not own.
     * Nothing happens while either flag is 0. For example, the forward succeeds first and gives
     * (1, 0), which returns. The note then fails and gives (1, -1), which re-enables the button,
     * shows the note failure and calls sendFalid, but the dialog stays open.
     */
    private synchronized void setSendFalg(int mSendShareContentFalg, int mSendExMsg) {

        this.mSendShareContentFalg = mSendShareContentFalg;
        this.mSendExMsg = mSendExMsg;

        if (this.mSendShareContentFalg == 0 || this.mSendExMsg == 0) {
            return;
        }
        tvSendMsg.setEnabled(true);
        // Both failures can be reported in one call, each with its own toast and callback.
        if (this.mSendShareContentFalg == -1) {
            ToastUtil.showLong("发送失败");
            if (mCallBack != null) {
                mCallBack.sendFalid("发送失败");
            }
        }
        if (this.mSendExMsg == -1) {
            ToastUtil.showLong("发送留言失败");
            if (mCallBack != null) {
                mCallBack.sendFalid("发送留言失败");
            }
        }
        // Only when both parts succeeded is sendSuccess called and the dialog closed.
        if (this.mSendShareContentFalg == 1 && this.mSendExMsg == 1) {
            ToastUtil.showLong("发送成功");
            if (mCallBack != null) {
                mCallBack.sendSuccess();
            }
            dismiss();
        }
    }

    /**
     * Used for both sends, so the forward and the note always go to the same kind of conversation.
     */
    public Conversation.ConversationType getConversationType(boolean isGroup) {
        if (isGroup) {
            return Conversation.ConversationType.GROUP;
        } else {
            return Conversation.ConversationType.PRIVATE;
        }
    }


    /**
     * Receives the outcome once both sends have settled. sendFalid is called once for each failed
     * part, and sendSuccess only when both parts succeeded.
     */
    public interface CallBack {

        void sendFalid(String error);

        void sendSuccess();

    }


    /**
     * Holds the target chat, the header's name and avatar path, and the message to forward.
     * setData reads the private fields directly, which the enclosing class is allowed to do.
     */
    public static class ShareModel {

        private boolean isGroup;
        private String targetId;
        private String userName;
        private String headImg;
        //分享内容
        private io.rong.imlib.model.Message shareMessage;

        public boolean isGroup() {
            return isGroup;
        }

        public void setGroup(boolean group) {
            isGroup = group;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public Message getShareMessage() {
            return shareMessage;
        }

        public void setShareMessage(Message shareMessage) {
            this.shareMessage = shareMessage;
        }
    }

}
