package com.callarix.keji.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Keys of VirtualKeyboardView: one cell per entry of the value list, showing its "name". A tap
 * reports the cell's position to the OnClickView listener.
 */
public class KeyBoardAdapter extends BaseAdapter {

    public interface OnClickView {
        void onClickListener(int position);
    }

    private final Context mContext;
    private final List<Map<String, String>> mValueList;
    private OnClickView mOnClickView;

    public KeyBoardAdapter(Context context, List<Map<String, String>> valueList) {
        mContext = context;
        mValueList = valueList;
    }

    public void setOnClickView(OnClickView onClickView) {
        mOnClickView = onClickView;
    }

    @Override
    public int getCount() {
        return mValueList.size();
    }

    @Override
    public Object getItem(int position) {
        return mValueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * mContext.getResources().getDisplayMetrics().density)));
        key.setGravity(Gravity.CENTER);
        key.setTextSize(22);
        key.setTextColor(Color.BLACK);
        key.setBackgroundColor(position == 9 || position == 11 ? Color.parseColor("#E3E4E6") : Color.WHITE);
        key.setText(mValueList.get(position).get("name"));
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickView != null) {
                    mOnClickView.onClickListener(position);
                }
            }
        });
        return key;
    }
}
