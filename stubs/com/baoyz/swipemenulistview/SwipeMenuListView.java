// Stand-in for SwipeMenuListView (not served by the registry): a ListView whose rows reveal menu buttons when swiped left
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private float mDownX, mDownY;
    private int mTouchPosition = INVALID_POSITION;
    private RowLayout mOpenRow;
    private final int mTouchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Shows the menu of the row at this position (adapter position). */
    public void smoothOpenMenu(int position) {
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof RowLayout) open((RowLayout) child);
    }

    public void smoothCloseMenu() {
        if (mOpenRow != null) mOpenRow.setMenuShown(false);
        mOpenRow = null;
    }

    private void open(RowLayout row) {
        if (mOpenRow != null && mOpenRow != row) mOpenRow.setMenuShown(false);
        row.setMenuShown(true);
        mOpenRow = row;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop * 2 && Math.abs(dx) > Math.abs(dy) && mTouchPosition != INVALID_POSITION) {
                    View child = getChildAt(mTouchPosition - getFirstVisiblePosition());
                    if (child instanceof RowLayout) {
                        if (dx < 0) open((RowLayout) child);
                        else smoothCloseMenu();
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view, then its menu buttons (hidden until swiped). */
    private class RowLayout extends LinearLayout {
        final View content;
        final LinearLayout menuView;
        int position;

        RowLayout(View content, final SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            setOrientation(HORIZONTAL);
            ViewGroup.LayoutParams clp = content.getLayoutParams();
            addView(content, new LayoutParams(0, clp != null && clp.height > 0 ? clp.height : LayoutParams.WRAP_CONTENT, 1));
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItem(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                if (item.getTitleColor() != 0) button.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                if (item.getBackground() != null) button.setBackground(item.getBackground());
                if (item.getIcon() != null) button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = mOnMenuItemClickListener != null
                                && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) smoothCloseMenu();
                    }
                });
                menuView.addView(button, new LayoutParams(item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            menuView.setVisibility(GONE);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void setMenuShown(boolean shown) {
            menuView.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : null;
            View content = mAdapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                SwipeMenu menu = new SwipeMenu(getContext());
                menu.setViewType(mAdapter.getItemViewType(position));
                if (mMenuCreator != null) mMenuCreator.create(menu);
                row = new RowLayout(content, menu);
            }
            if (row == mOpenRow) smoothCloseMenu();
            row.position = position;
            return row;
        }

        @Override public ListAdapter getWrappedAdapter() { return mAdapter; }
        @Override public boolean areAllItemsEnabled() { return mAdapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return mAdapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { mAdapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { mAdapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return mAdapter.getCount(); }
        @Override public Object getItem(int position) { return mAdapter.getItem(position); }
        @Override public long getItemId(int position) { return mAdapter.getItemId(position); }
        @Override public boolean hasStableIds() { return mAdapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return mAdapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return mAdapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return mAdapter.isEmpty(); }
    }
}
