package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.MyFriend;

import java.util.List;

/**
 * The friend picker of a group: the friend rows with a tick; isSelect 1 is picked, 2 is already a
 * member (ticked and greyed out), 0 is not picked.
 */
public class ToGroupAdapter extends MyFriendAdapter {

    public ToGroupAdapter(Context context, List<MyFriend.FriendListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        CheckBox select = view.findViewById(R.id.older_person_select);
        int state = list.get(position).getIsSelect();
        select.setVisibility(View.VISIBLE);
        select.setChecked(state != 0);
        select.setEnabled(state != 2);
        return view;
    }
}
