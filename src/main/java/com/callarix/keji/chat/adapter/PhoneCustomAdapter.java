package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.PhoneCustom;

import java.util.List;

/**
 * The address book's contacts on the older phone-friend screen: a row a number, name and number.
 */
public class PhoneCustomAdapter extends BaseAdapter {

    private Context context;
    private List<PhoneCustom> list;

    public PhoneCustomAdapter(Context context, List<PhoneCustom> list) {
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
        PhoneCustom custom = list.get(position);
        convertView.findViewById(R.id.older_person_letter).setVisibility(View.GONE);
        convertView.findViewById(R.id.older_person_photo).setVisibility(View.GONE);
        convertView.findViewById(R.id.older_person_select).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.older_person_name)).setText(custom.getName());
        ((TextView) convertView.findViewById(R.id.older_person_note)).setText(custom.getTelphone());
        return convertView;
    }
}
