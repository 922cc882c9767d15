package com.callarix.keji.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.GifUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.List;

/**
 * The gif pages of the older chat's face panel. Type 0 is one's liked gifs, whose first cell is
 * the "more" cell that opens the gif management; type 1 is the panda gifs, numbered from 1.
 */
public class LikeFaceAdapter extends BaseAdapter {

    private Context context;
    private List<GifUtil.SysUsergifViewListBean> list;
    private int type;

    public LikeFaceAdapter(Context context, List<GifUtil.SysUsergifViewListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.older_item_face_gif, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.face_gif_image);
        TextView name = convertView.findViewById(R.id.face_gif_name);
        if (type == 0 && position == 0) {
            image.setImageResource(R.drawable.older_face_more);
            name.setText("更多");
        } else if (type == 0) {
            GlideLoadUtil.loadPath(image, list.get(position).getUrl());
            name.setText("");
        } else {
            image.setImageResource(R.drawable.older_face_panda);
            name.setText(String.valueOf(position + 1));
        }
        return convertView;
    }
}
