/*
 * Renders one chat-list row for a RemindMessage, choosing between two layouts by the message's
 * style value, 4 or 3. Constructors inflate the style-4 layout. setUI re-inflates only when the
 * incoming style differs from the one shown, rebinds the child view fields, fills them from the
 * message, and updates the unread marker. The stored chatMessage is shared by setUI, the style
 * binders and setReadStatus, so setUI must run before the others can show anything.
 */
package com.callarix.keji.chat.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.chat.R;
import com.callarix.keji.model.message.RemindMessage;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.TimeUtil;

import io.rong.imlib.model.Message;

public class OfficialItemView extends NotifyItemView {

    private Context mContext;
    private ImageView ivUnRead;
    private ImageView ivHead;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvQuestionContent;
    private TextView tvContent;
    private TextView tvCreateDate;
    private Message chatMessage;

    /**
     * Tracks which layout is currently inflated; it starts at 4 because every constructor calls
     * inflat4 through init.
     */
    private int style = 4;


    public OfficialItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OfficialItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OfficialItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void setUI(Message message) {
        if (message.getContent() instanceof RemindMessage) {
            RemindMessage remindMessage = (RemindMessage) message.getContent();
            // Overwrites the payload timestamp with the message's sent time, so tvDate and
            // tvCreateDate end up formatting the same value.
            remindMessage.setTimestamp(message.getSentTime());
            // The layout switch has to happen before binding, because the binders write into the
            // view fields that inflation reassigns.
            setInflat(remindMessage);
            chatMessage = message;
            // A style other than 3 or 4 binds nothing, so the row keeps its previous content and
            // only the unread marker is refreshed.
            if (remindMessage.getStyle() == 4) {
                setStyle4UI(remindMessage);
            } else if (remindMessage.getStyle() == 3) {
                setStyle3UI(remindMessage);
            }
            setReadStatus();
        }
    }

    @Override
    public void setReadStatus() {
        // If setUI has not stored a message yet, chatMessage is null and the resulting exception
        // is swallowed, leaving the marker as it was.
        try {
            ivUnRead.setVisibility(chatMessage.getReceivedStatus().isRead()? GONE : VISIBLE);
        } catch (Exception ignore) {
        }
    }


    private void init(Context context) {
        mContext = context;
        inflat4();
    }

    private void setInflat(RemindMessage data) {
        // Skips re-inflation when the row is reused for a message of the same style, so two
        // style-4 messages in a row keep the existing children.
        if (style == data.getStyle()) {
            return;
        }
        if (data.getStyle() == 4) {
            inflat4();
        }
        if (data.getStyle() == 3) {
            inflat3();
        }
    }

    private void inflat4() {
        this.style = 4;
        removeAllViews();
        inflate(mContext, R.layout.item_official, this);

        ivUnRead = findViewById(R.id.iv_un_read);
        ivHead = findViewById(R.id.iv_head);
        tvTitle = findViewById(R.id.tv_title);
        tvDate = findViewById(R.id.tv_date);
        tvQuestionContent = findViewById(R.id.tv_question_content);
        tvContent = findViewById(R.id.tv_content);
        tvCreateDate = findViewById(R.id.tv_create_date);
    }

    private void inflat3() {
        this.style = 3;
        removeAllViews();
        inflate(mContext, R.layout.item_official_2, this);

        ivUnRead = findViewById(R.id.iv_un_read);
        ivHead = findViewById(R.id.iv_head);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCreateDate = findViewById(R.id.tv_create_date);
    }

    public void setStyle4UI(RemindMessage remindMessage) {
        tvTitle.setText(remindMessage.getTitle());
        tvQuestionContent.setText(remindMessage.getSubtitle());
        tvContent.setText(remindMessage.getContent());
        GlideLoadUtil.loadPathCircleCrop(ivHead, remindMessage.getHeadImage());
        tvCreateDate.setText(TimeUtil.baseTime(chatMessage.getSentTime()));
        tvDate.setText(TimeUtil.baseTime(remindMessage.getTimestamp()));
    }

    public void setStyle3UI(RemindMessage remindMessage) {
        tvTitle.setText(remindMessage.getTitle());
        tvContent.setText(remindMessage.getContent());
        GlideLoadUtil.loadPathCircleCrop(ivHead, remindMessage.getHeadImage());
        tvCreateDate.setText(TimeUtil.baseTime(chatMessage.getSentTime()));
        tvDate.setText(TimeUtil.baseTime(remindMessage.getTimestamp()));
    }
}
