package com.callarix.keji.chat.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callarix.keji.chat.R;
import com.callarix.keji.model.message.RemindMessage;
import com.callarix.keji.utils.StringUtils.TimeUtil;

import io.rong.imlib.model.Message;

/**
 * 通知列表的一行：显示提醒消息的标题、内容、时间和未读点。子类换成自己的布局和样式
 */
public class NotifyItemView extends FrameLayout {

    private Message mMessage;

    public NotifyItemView(@NonNull Context context) {
        super(context);
    }

    public NotifyItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUI(Message message) {
        mMessage = message;
        if (message.getContent() instanceof RemindMessage) {
            RemindMessage remindMessage = (RemindMessage) message.getContent();
            setText(R.id.tv_title, remindMessage.getTitle());
            setText(R.id.tv_content, remindMessage.getContent());
            setText(R.id.tv_create_date, TimeUtil.baseTime(message.getSentTime()));
        }
        setReadStatus();
    }

    public void setReadStatus() {
        View unRead = findViewById(R.id.iv_un_read);
        if (unRead != null && mMessage != null) {
            unRead.setVisibility(mMessage.getReceivedStatus().isRead() ? GONE : VISIBLE);
        }
    }

    private void setText(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
