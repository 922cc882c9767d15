package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.MyFriend;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.List;

/**
 * The older friend list: a row a friend (photo, remark or name), under the letter of the first
 * friend of each letter; the side bar finds a letter's first row with getPositionForSection.
 */
public class MyFriendAdapter extends BaseAdapter {

    protected Context context;
    protected List<MyFriend.FriendListBean> list;

    public MyFriendAdapter(Context context, List<MyFriend.FriendListBean> list) {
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

    /** The first row whose letter is {@code section}, or -1. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.older_item_person, parent, false);
        }
        MyFriend.FriendListBean friend = list.get(position);
        TextView letter = convertView.findViewById(R.id.older_person_letter);
        String letters = friend.getSortLetters();
        if (letters != null && letters.length() > 0 && getPositionForSection(Character.toUpperCase(letters.charAt(0))) == position) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(letters.substring(0, 1).toUpperCase());
        } else {
            letter.setVisibility(View.GONE);
        }
        String remark = friend.getRemarkName();
        ((TextView) convertView.findViewById(R.id.older_person_name))
                .setText(remark != null && !"".equals(remark) ? remark : friend.getUserName());
        GlideLoadUtil.loadPathCircleCrop((ImageView) convertView.findViewById(R.id.older_person_photo), friend.getUserPhoto());
        convertView.findViewById(R.id.older_person_select).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.older_person_note)).setText("");
        return convertView;
    }
}
