/*
 * Makes a RecyclerView snap the chosen item's start edge to the start of the padded area, not to
 * the centre as LinearSnapHelper does. For LinearLayoutManager, the item chosen depends on the
 * direction of the last horizontal scroll, which a scroll listener records in a shared field. The
 * snap distance comes from calculateDistanceToFinalSnap, and no snap happens once the last item is
 * fully visible.
 */
package com.callarix.keji.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 使得每次移动后，都能精准定位
 */

public class CityCardSnapHelper extends LinearSnapHelper {

	private OrientationHelper mVerticalHelper;
	private OrientationHelper mHorizontalHelper;
	/**
	 * True when the most recent scroll had a negative dx. A vertical list reports dx 0, so it is
	 * always false there.
	 */
	boolean direction;

	@Override
	public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
		super.attachToRecyclerView(recyclerView);
		if (recyclerView == null) {
			return;
		}
		// setOnScrollListener holds a single listener, so this replaces any listener set the same
		// way on the RecyclerView.
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				System.out.println(dx + "");
				direction = dx < 0;
			}
		});

	}

	/**
	 * Distance is the item's decorated start minus the start padding. Example: an item starting at
	 * 40 px with 16 px padding scrolls 24 px.
	 */
	@Override
	public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
		int[] out = new int[2];
		if (layoutManager.canScrollHorizontally()) {
			out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
		} else {
			out[0] = 0;
		}

		if (layoutManager.canScrollVertically()) {
			out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
		} else {
			out[1] = 0;
		}
		return out;
	}

	@Override
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		if (layoutManager instanceof LinearLayoutManager) {
			if (layoutManager.canScrollHorizontally()) {
				return getStartView(layoutManager, getHorizontalHelper(layoutManager));
			} else {
				return getStartView(layoutManager, getVerticalHelper(layoutManager));
			}
		} else {
			return super.findSnapView(layoutManager);
		}
	}

	private int distanceToStart(View targetView, OrientationHelper helper) {
		return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
	}

	private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			int firstChild = linearLayoutManager.findFirstVisibleItemPosition();

			boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
					== layoutManager.getItemCount() - 1;
			// Returning null means no snap. This happens when nothing is visible or when the last
			// item is already fully visible, so the list can rest at its end.
			if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
				return null;
			}

			View child = layoutManager.findViewByPosition(firstChild);
			// Scrolling back keeps the first item if its end is at least a quarter of its size.
			// For a 400 px item, an end at 120 snaps to it, and an end at 80 moves on to the next
			// item. Scrolling forward needs an end at or beyond 320 px (size minus a fifth).
			if (direction){
				if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 4
						&& helper.getDecoratedEnd(child) > 0) {
					return child;
				} else {
					if (linearLayoutManager.findLastCompletelyVisibleItemPosition() ==
							layoutManager.getItemCount() - 1) {
						return null;
					} else {
						return layoutManager.findViewByPosition(firstChild+1);
					}
				}
			} else {
				if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child)-helper.getDecoratedMeasurement(child)/5
						&& helper.getDecoratedEnd(child) > 0) {
					return child;
				} else {
					if (linearLayoutManager.findLastCompletelyVisibleItemPosition() ==
							layoutManager.getItemCount() - 1) {
						return null;
					} else {
						return layoutManager.findViewByPosition(firstChild+1);
					}
				}
			}


		} else {
			return super.findSnapView(layoutManager);
		}
	}

	/**
	 * Both helpers are created on first use for the layout manager passed in and reused
	 * afterwards.
	 */
	private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
		if (mVerticalHelper == null) {
			mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
		}
		return mVerticalHelper;
	}

	private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
		if (mHorizontalHelper == null) {
			mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
		}
		return mHorizontalHelper;
	}
}
