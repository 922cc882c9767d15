package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.ChatConversation;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.List;

/**
 * The older conversation list: a row a conversation (photo, title, last message with its sender,
 * time, unread count); pinned rows are shaded.
 */
public class ConversationListAdapter extends BaseAdapter {

    private Context context;
    private List<ChatConversation> list;

    public ConversationListAdapter(Context context, List<ChatConversation> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.older_item_conversation, parent, false);
        }
        bind(convertView, list.get(position));
        return convertView;
    }

    /** Fills a conversation row; the stranger list's rows use it too. */
    static void bind(View row, ChatConversation chat) {
        GlideLoadUtil.loadPathCircleCrop((ImageView) row.findViewById(R.id.older_conversation_photo), chat.getPhotoUrl());
        ((TextView) row.findViewById(R.id.older_conversation_title)).setText(chat.getSayName());
        String who = chat.getContent_who();
        // An empty message is stored as a single quote, which shows as nothing.
        String content = chat.getContent() == null || "'".equals(chat.getContent()) ? "" : chat.getContent();
        ((TextView) row.findViewById(R.id.older_conversation_content))
                .setText(who != null && !"".equals(who) && !"'".equals(who) ? who + ":" + content : content);
        ((TextView) row.findViewById(R.id.older_conversation_time)).setText(chat.getTime());
        TextView unread = row.findViewById(R.id.older_conversation_unread);
        unread.setVisibility(chat.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        unread.setText(String.valueOf(chat.getUnreadNum()));
        row.setBackgroundResource(chat.getIsTop() == 1 ? R.color.allf5 : R.color.white);
    }
}
