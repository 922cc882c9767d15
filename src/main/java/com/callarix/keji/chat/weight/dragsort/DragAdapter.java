package com.callarix.keji.chat.weight.dragsort;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * @Description: 实现该方法以响应用户交互
 */
public abstract class DragAdapter extends BaseAdapter {
	/**
	 * 当某个item位置改变时调用该方法
	 * @param oldPosition 之前位置
	 * @param newPosition 新位置
	 */
	public abstract void onDataModelMove(int oldPosition, int newPosition);

	/**
	 * 是否使用Copy出来的View，默认为false
	 */
	public boolean isUseCopyView() {
		return false;
	}

	/**
	 * 用于创建移动过程中的copy view
	 *
	 * @param position  手指选中的position
	 * @param convertView null or 最后保存的拖拽的copy view
	 * @param container 最外层容器视图
	 * @return 返回的view会在拖动过程中copy出来
	 */
	public View copyView(int position, View convertView, ViewGroup container) {
		// Returns null unless overridden. Override this together with isUseCopyView returning
		// true.
		return null;
	}
}
