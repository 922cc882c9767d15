/*
 * Static helpers that act on a RecyclerView only when its adapter is a
 * HeaderAndFooterRecyclerViewAdapter. With any other adapter, or none, the add and remove calls do
 * nothing and the position calls return the holder's raw position. The add calls keep at most one
 * header or footer by adding only when the count is zero. The position calls shift holder
 * positions back by the header count so they index the wrapped data.
 */
package com.callarix.keji.widget.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {
    public RecyclerViewUtils() {
    }

    /**
     * If a header already exists, the new view is ignored rather than replacing it.
     */
    public static void setHeaderView(RecyclerView recyclerView, View header) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter)outerAdapter;
            if (adapter.getHeaderViewsCount() == 0){
                adapter.addHeaderView(header);
            }

        }
    }

    public static void setFooterView(RecyclerView recyclerView, View footer) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter)outerAdapter;
            if (adapter.getFooterViewsCount() == 0){
                adapter.addFooterView(footer);
            }

        }
    }

    /**
     * Removes the view returned by getFooterView, but only when at least one footer is present.
     */
    public static void removeFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter)outerAdapter;
            if(adapter.getFooterViewsCount() > 0) {
                adapter.removeFooterView(adapter.getFooterView());
            }
        }
    }

    /**
     * Acts only when the adapter has at least one header.
     */
    public static void removeHeaderView(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter)outerAdapter;
            if(adapter.getHeaderViewsCount() > 0) {
                adapter.removeFooterView(adapter.getHeaderView());
            }
        }
    }

    /**
     * With one header, a holder at layout position 3 gives 2, and the header's own holder at
     * position 0 gives -1.
     */
    public static int getLayoutPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter)outerAdapter;
            int innerCount = adapter.getHeaderViewsCount();
            if(innerCount > 0) {
                return holder.getLayoutPosition() - innerCount;
            }
        }

        return holder.getLayoutPosition();
    }

    /**
     * Applies the same offset as getLayoutPosition but starts from getAdapterPosition. A holder
     * with no adapter position (-1) comes back as -1 minus the header count.
     */
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if(outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter)outerAdapter;
            int innerCount = adapter.getHeaderViewsCount();
            if(innerCount > 0) {
                return holder.getAdapterPosition() - innerCount;
            }
        }

        return holder.getAdapterPosition();
    }
}
