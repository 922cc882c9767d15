/*
 * Inflates the empty-data layout from the application context and puts the caller's message into
 * its text view.
 */
package com.callarix.keji.widget.refresh;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;

public class EmptyDataView {

    public static View emptyDataView(String msg){
        // Inflated without a parent, so the caller attaches it.
        View view = LayoutInflater.from(WLApp.mContext).inflate(R.layout.view_empty_data, null);
        TextView textView = view.findViewById(R.id.tv_empty_data_msg);
        textView.setText(msg);
        return view;
    }
}
