package com.callarix.keji.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * On-screen number pad of 12 keys, 3 a row: positions 0-8 are 1-9, 9 is blank, 10 is 0 and 11
 * deletes. Callers read a key's digit from getValueList().get(position).get("name").
 */
public class VirtualKeyboardView extends LinearLayout {

    private final ArrayList<Map<String, String>> mValueList = new ArrayList<>();
    private final KeyBoardAdapter mAdapter;
    private final GridView mGridView;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", "0");
            } else {
                map.put("name", "删除");
            }
            mValueList.add(map);
        }
        mGridView = new GridView(context);
        mGridView.setNumColumns(3);
        mGridView.setBackgroundColor(Color.parseColor("#E3E4E6"));
        mGridView.setHorizontalSpacing(1);
        mGridView.setVerticalSpacing(1);
        mAdapter = new KeyBoardAdapter(context, mValueList);
        mGridView.setAdapter(mAdapter);
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ArrayList<Map<String, String>> getValueList() {
        return mValueList;
    }

    public GridView getGridView() {
        return mGridView;
    }

    public void setOnCliCkListener(KeyBoardAdapter.OnClickView onClickView) {
        mAdapter.setOnClickView(onClickView);
    }
}
