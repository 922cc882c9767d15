package com.callarix.keji.myinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.callarix.keji.R;
import com.callarix.keji.wllibrary.GlideApp;

import java.util.HashMap;
import java.util.List;

/**
 * The album grid of the profile editor: one tile a picture, showing its "pic" (a server address
 * or a local file path). The list is the caller's, held by reference.
 */
public class MyPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<HashMap<String, String>> list;

    public MyPhotoAdapter(Context context, List<HashMap<String, String>> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.myphoto_item, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.myphoto_image);
        GlideApp.with(context).load(list.get(position).get("pic")).placeholder(R.mipmap.image_load_erro).into(image);
        return convertView;
    }
}
