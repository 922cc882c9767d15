package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.MyGroup;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

/**
 * The older list of one's groups: a row a group with its picture and name.
 */
public class MyGroupAdapter extends BaseAdapter {

    private Context context;
    private MyGroup data;

    public MyGroupAdapter(Context context, MyGroup data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null || data.getGroupMailList() == null ? 0 : data.getGroupMailList().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getGroupMailList().get(position);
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
        MyGroup.GroupMailListBean group = data.getGroupMailList().get(position);
        convertView.findViewById(R.id.older_person_letter).setVisibility(View.GONE);
        convertView.findViewById(R.id.older_person_select).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.older_person_name)).setText(group.getGroupName());
        ((TextView) convertView.findViewById(R.id.older_person_note)).setText("");
        GlideLoadUtil.loadPathCircleCrop((ImageView) convertView.findViewById(R.id.older_person_photo), group.getGroupPhoto());
        return convertView;
    }
}
