package com.callarix.keji.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.homepage.model.entiy.NearAddress;

import java.util.List;

/**
 * The places near the user (or matching a search) on the location picker: each row shows the
 * place's short name, its address and its distance.
 */
public class MyLocationAdapter extends BaseAdapter {
    private final Context context;
    private final List<NearAddress.LocationInfoViewBean> list;

    public MyLocationAdapter(Context context, List<NearAddress.LocationInfoViewBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_location, parent, false);
        }
        NearAddress.LocationInfoViewBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_location_name)).setText(bean.getAddressAbbreviation());
        ((TextView) convertView.findViewById(R.id.tv_location_address)).setText(bean.getAddress());
        ((TextView) convertView.findViewById(R.id.tv_location_distance)).setText(bean.getDistance());
        return convertView;
    }
}
