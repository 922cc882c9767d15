package com.callarix.keji.module.other.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.InfluenceModel;

import java.util.List;

/**
 * The influence map's columns: each holds two regions of one level (name and popularity). Tapping a
 * province, city or district opens its next level through OnReginClick; towns are the last level.
 */
public class user_InfluenceRecyclerAdapter extends RecyclerView.Adapter<user_InfluenceRecyclerAdapter.InfluenceViewHolder> {
    private Context mContext;
    private List<InfluenceModel> mList;
    private OnReginClick mOnReginClick;

    public interface OnReginClick {
        void onProvinceClick(String name);

        void onCityClick(String name);

        void onDistrictClick(String name);
    }

    public user_InfluenceRecyclerAdapter(Context context, List<InfluenceModel> list, OnReginClick onReginClick) {
        mContext = context;
        mList = list;
        mOnReginClick = onReginClick;
    }

    @NonNull
    @Override
    public InfluenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InfluenceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_influence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InfluenceViewHolder holder, int position) {
        InfluenceModel item = mList.get(position);
        bind(holder.name1, holder.popularity1, item.getType(), item.getName1(), item.getPopularity1());
        bind(holder.name2, holder.popularity2, item.getType(), item.getName2(), item.getPopularity2());
    }

    private void bind(TextView name, TextView popularity, final String type, final String region, String value) {
        int visibility = TextUtils.isEmpty(region) ? View.INVISIBLE : View.VISIBLE;
        name.setVisibility(visibility);
        popularity.setVisibility(visibility);
        name.setText(region);
        popularity.setText(value);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("provinces".equals(type)) {
                    mOnReginClick.onProvinceClick(region);
                } else if ("cities".equals(type)) {
                    mOnReginClick.onCityClick(region);
                } else if ("counties".equals(type)) {
                    mOnReginClick.onDistrictClick(region);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class InfluenceViewHolder extends RecyclerView.ViewHolder {
        TextView name1, popularity1, name2, popularity2;

        InfluenceViewHolder(View itemView) {
            super(itemView);
            name1 = itemView.findViewById(R.id.tv_name1);
            popularity1 = itemView.findViewById(R.id.tv_popularity1);
            name2 = itemView.findViewById(R.id.tv_name2);
            popularity2 = itemView.findViewById(R.id.tv_popularity2);
        }
    }
}
