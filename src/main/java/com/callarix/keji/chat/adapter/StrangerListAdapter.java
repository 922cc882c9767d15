package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.ChatConversation;
import com.callarix.keji.chat.view.activity.ChatActivity;

import java.util.List;

/**
 * The older list of strangers' conversations: the conversation rows; a tap opens the chat.
 */
public class StrangerListAdapter extends RecyclerView.Adapter<StrangerListAdapter.ViewHolder> {

    private Context context;
    private List<ChatConversation> list;

    public StrangerListAdapter(Context context, List<ChatConversation> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.older_item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChatConversation chat = list.get(position);
        ConversationListAdapter.bind(holder.itemView, chat);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("code", chat.getID());
                intent.putExtra("PhotoUrl", chat.getPhotoUrl());
                intent.putExtra("Username", chat.getSayName());
                intent.putExtra("Type", chat.getChatType());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
