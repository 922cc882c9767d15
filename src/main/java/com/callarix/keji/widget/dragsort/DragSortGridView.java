package com.callarix.keji.widget.dragsort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.callarix.keji.chat.weight.dragsort.DragAdapter;

/**
 * A grid whose items are reordered by dragging: in drag model 1 a long press picks an item up,
 * and lifting the finger over another item moves it there through DragAdapter.onDataModelMove.
 * The last footNoPositionChangeItemCount items (the free slots) neither move nor take an item.
 */
public class DragSortGridView extends GridView {

    public static final int DRAG_BY_LONG_CLICK = 1;

    private int mDragModel = DRAG_BY_LONG_CLICK;
    private int mFootNoPositionChangeItemCount = 0;
    private int mDragPosition = INVALID_POSITION;
    private ViewGroup mAnimFrame;

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDragModel != DRAG_BY_LONG_CLICK || !isMovable(position)) return false;
                mDragPosition = position;
                view.setAlpha(0.5f);
                return true;
            }
        });
    }

    public void setDragModel(int dragModel) {
        this.mDragModel = dragModel;
    }

    public void setFootNoPositionChangeItemCount(int count) {
        this.mFootNoPositionChangeItemCount = count;
    }

    /** The frame above the grid that holds the picked-up item while it is dragged. */
    public void setAnimFrame(ViewGroup animFrame) {
        this.mAnimFrame = animFrame;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    private boolean isMovable(int position) {
        return getAdapter() != null && position >= 0 && position < getAdapter().getCount() - mFootNoPositionChangeItemCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition != INVALID_POSITION) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int from = mDragPosition;
                mDragPosition = INVALID_POSITION;
                for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(1f);
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (action == MotionEvent.ACTION_UP && to != from && isMovable(to) && getAdapter() instanceof DragAdapter) {
                    DragAdapter adapter = (DragAdapter) getAdapter();
                    adapter.onDataModelMove(from, to);
                    adapter.notifyDataSetChanged();
                }
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
