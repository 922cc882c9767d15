// Stand-in for cardswipelayout (not served by the registry): swiping the top card left or right removes it from the data and reports it
package me.yuqirong.cardswipelayout;

import android.graphics.Canvas;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private final RecyclerView recyclerView;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List<T> dataList) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        int layoutPosition = viewHolder.getLayoutPosition();
        if (layoutPosition < 0 || layoutPosition >= dataList.size()) return;
        T remove = dataList.remove(layoutPosition);
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, remove, direction == ItemTouchHelper.LEFT ? CardConfig.SWIPED_LEFT : CardConfig.SWIPED_RIGHT);
        }
        if (adapter.getItemCount() == 0 && mListener != null) {
            mListener.onSwipedClear();
        }
    }

    /** Swipes the top card away in this direction (ItemTouchHelper.LEFT or RIGHT) over duration ms. */
    public void handleCardSwipe(final int flag, long duration) {
        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder == null) {
            if (!dataList.isEmpty()) {
                dataList.remove(0);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        float distance = recyclerView.getWidth() > 0 ? recyclerView.getWidth() : holder.itemView.getWidth() * 2f;
        holder.itemView.animate().translationX(flag == ItemTouchHelper.LEFT ? -distance : distance)
                .rotation(flag == ItemTouchHelper.LEFT ? -CardConfig.DEFAULT_ROTATE_DEGREE : CardConfig.DEFAULT_ROTATE_DEGREE)
                .setDuration(duration).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        onSwiped(holder, flag);
                    }
                }).start();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
            float ratio = threshold == 0 ? 0 : Math.max(-1, Math.min(1, dX / threshold));
            itemView.setRotation(ratio * CardConfig.DEFAULT_ROTATE_DEGREE);
            if (mListener != null) {
                int direction = ratio < 0 ? CardConfig.SWIPING_LEFT : ratio > 0 ? CardConfig.SWIPING_RIGHT : CardConfig.SWIPING_NONE;
                mListener.onSwiping(viewHolder, ratio, direction);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }
}
