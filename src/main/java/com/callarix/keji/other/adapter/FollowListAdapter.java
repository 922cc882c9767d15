/*
 * Displays each followed user by handing the bean to an ItemUserList view.
 */
package com.callarix.keji.other.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.weight.ItemUserList;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class FollowListAdapter extends WLQuickAdapter<FollowListModel.FollowListBean, BaseViewHolder> {

    public FollowListAdapter() {
        super(R.layout.item_follow_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowListModel.FollowListBean item) {
        // The root of the item layout is the custom view, which fills itself from the bean.
        ItemUserList itemUserList = helper.getView(R.id.root_view);
        itemUserList.setData(item);
    }
}
