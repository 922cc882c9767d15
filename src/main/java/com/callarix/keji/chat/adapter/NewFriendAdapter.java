package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.NewFriend;
import com.callarix.keji.model.FriendRequestListModel;

import java.util.List;

/**
 * 新的朋友列表：较早的新朋友页一行一个加我的人（名字）；点击回调（长按某条好友请求）
 */
public class NewFriendAdapter extends BaseAdapter {

    public interface ClickListener {
        void onClickItemListener(FriendRequestListModel.RequestListBean mBean);
    }

    private Context context;
    private List<NewFriend.AddFriendListBean> list;

    public NewFriendAdapter(Context context, List<NewFriend.AddFriendListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.older_item_person, parent, false);
        }
        convertView.findViewById(R.id.older_person_letter).setVisibility(View.GONE);
        convertView.findViewById(R.id.older_person_photo).setVisibility(View.GONE);
        convertView.findViewById(R.id.older_person_select).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.older_person_name)).setText(list.get(position).getUserName());
        ((TextView) convertView.findViewById(R.id.older_person_note)).setText("请求添加你为好友");
        return convertView;
    }
}
