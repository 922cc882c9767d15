/*
 * Header hooks a RecyclerView adapter implements: creating and binding a header holder, plus a
 * header id per position, with NO_HEADER as -1.
 */
package com.callarix.keji.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    long NO_HEADER = -1L;
    T onCreateHeaderViewHolder(ViewGroup parent);
    void onBindHeaderViewHolder(T viewHolder, int position);
    long getHeaderId(int position);
}
