package com.callarix.keji.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callarix.keji.widget.refresh.HeaderAndFooterRecyclerViewAdapter;

/** Wraps a list's adapter to show a footer row after its items (the older screens' name). */
public class HeaderAndFooterWrapper extends HeaderAndFooterRecyclerViewAdapter {

    public HeaderAndFooterWrapper(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }

    public void addFootView(View view) {
        addFooterView(view);
    }
}
