/*
 * Share panel that inflates view_share_three and wires one in-app forward button and five external
 * share buttons. setData(String...) stores the link fields that the five external buttons pass to
 * ShareV2Util. setData(MessageContent) builds the message that the forward button sends through
 * ARouter to "/chat/ForwardingMessageActivity". After each external share call the optional
 * CallBack is told through shareSuccess, and hideThreeShare hides the five external buttons while
 * leaving the forward button shown.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.utils.ShareV2Util;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.wllibrary.R;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ShareThreeView extends FrameLayout {

    View viewShareWechat;
    View viewShareWechatcircle;
    View viewShareZone;
    View viewShareQQ;
    View viewShareSina;
    /**
     * These stay null until setData(String...) runs, so a click before then passes nulls to the
     * share utilities.
     */
    String mImg, mTitle, mContent, mToWeb;
    /**
     * Stays null until setData(MessageContent) runs; a forward click before then sends a null
     * "message" extra.
     */
    private Message mChatMsg;
    private CallBack mCallBack;

    public ShareThreeView(@NonNull Context context) {
        this(context, null);
    }

    public ShareThreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Chains into the three-argument constructor, so init runs exactly once whichever
        // constructor the inflater picks.
        this(context, attrs, -1);
    }

    public ShareThreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setData(String img, String title, String content, String toWeb) {
        mImg = img;
        mTitle = title;
        mContent = content;
        // The "{userId}" placeholder is swapped for the logged-in user's id, so a link ending
        // "?u={userId}" ends with "?u=" followed by that id. toWeb must be non-null, since calling
        // replace on null throws NullPointerException.
        this.mToWeb = toWeb.replace("{userId}", Config.getLoginInfo().getUserVo().getUserId());
    }

    public void setData(MessageContent messageContent) {
        // Wraps the content in a Message with a null target id and conversation type NONE, so the
        // message carries no conversation of its own.
        mChatMsg = Message.obtain(null, Conversation.ConversationType.NONE, messageContent);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_three, this);

        viewShareWechat = findViewById(R.id.view_share_wechat);
        viewShareWechatcircle = findViewById(R.id.view_share_wechatcircle);
        viewShareZone = findViewById(R.id.view_share_zone);
        viewShareQQ = findViewById(R.id.view_share_qq);
        viewShareSina = findViewById(R.id.view_share_sina);

        findViewById(R.id.view_share_wl_friend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/chat/ForwardingMessageActivity")
                        .withParcelable("message", mChatMsg)
                        .navigation();
            }
        });
        viewShareWechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final integer selects the target inside ShareV2Util, and the two WeChat
                // buttons differ only in 0 versus 1. shareSuccess fires as soon as this call
                // returns, and no result is read from it.
                ShareV2Util.wxUrlShare(mToWeb, mImg, mTitle, mContent, 0);
                if (mCallBack != null) mCallBack.shareSuccess();
            }
        });
        viewShareWechatcircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareV2Util.wxUrlShare(mToWeb, mImg, mTitle, mContent, 1);
                if (mCallBack != null) mCallBack.shareSuccess();
            }
        });
        viewShareQQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ and Zone buttons both go through qqUrlShare and differ only in the last
                // argument, 6 versus 1.
                ShareV2Util.qqUrlShare(mToWeb, mImg, mTitle, mContent, 6);
                if (mCallBack != null) mCallBack.shareSuccess();
            }
        });
        viewShareZone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareV2Util.qqUrlShare(mToWeb, mImg, mTitle, mContent, 1);
                if (mCallBack != null) mCallBack.shareSuccess();
            }
        });
        viewShareSina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareV2Util.sinaImgShare(mToWeb, mImg, mTitle, mContent);
                if (mCallBack != null) mCallBack.shareSuccess();
            }
        });
    }

    /**
     * Only visibility changes here; the click listeners stay attached, so the buttons work again
     * if they are made visible.
     */
    public void hideThreeShare() {
        viewShareWechat.setVisibility(GONE);
        viewShareWechatcircle.setVisibility(GONE);
        viewShareZone.setVisibility(GONE);
        viewShareQQ.setVisibility(GONE);
        viewShareSina.setVisibility(GONE);
    }

    public interface CallBack {

        /**
         * Invoked by every external share button after its ShareV2Util call, and never by the
         * forward button.
         */
        void shareSuccess();
    }
}
