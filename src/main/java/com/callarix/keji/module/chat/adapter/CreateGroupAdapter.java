/*
 * Shows friends as selectable rows with an avatar, a name and a checkbox, and keeps the checked
 * friends in mSelectFriends, which getSelectFriends returns. Checking or unchecking a box updates
 * that list and then calls notifyMsg on the callback. Tapping anywhere on a row clicks its
 * checkbox. Before the list is displayed, setNewData drops one entry.
 */
package com.callarix.keji.module.chat.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupAdapter extends BaseQuickAdapter<FriendListModel.DataBean.FriendListBean, BaseViewHolder> {
    private List<FriendListModel.DataBean.FriendListBean> mSelectFriends = new ArrayList<>();

    CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }


    public interface CallBack {
        void notifyMsg();
    }

    public CreateGroupAdapter() {
        super(R.layout.item_create_group);
        this.setOnItemClickListener(new OnAdapterItemClickListener());
    }


    @Override
    public void setNewData(@Nullable List<FriendListModel.DataBean.FriendListBean> data) {
        // Removes at most one entry and then stops: the first one whose code is "10000" or equals
        // the logged-in user's code. The caller's list itself is changed.
        String code = Config.getLoginInfo().getUserVo().getCode();
        for (int i = 0; i < data.size(); i++) {
            if ("10000".equals(data.get(i).getCode()) || TextUtils.equals(code, data.get(i).getCode())) {
                data.remove(i);
                break;
            }
        }

        super.setNewData(data);
    }

    public List<FriendListModel.DataBean.FriendListBean> getSelectFriends() {
        return mSelectFriends;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListModel.DataBean.FriendListBean item) {
        GlideLoadUtil.loadPathCircleCrop(((ImageView) helper.getView(R.id.iv_head)), item.getHeadImage());
        helper.setText(R.id.tv_username, item.getUsername());
        helper.setTag(R.id.cb_select, item);
        ((CheckBox) helper.getView(R.id.cb_select)).setOnCheckedChangeListener(null);
        // The checked state comes from mSelectFriends through contains, which relies on the bean's
        // equals, so the state survives row recycling.
        if (mSelectFriends.contains(item)) {
            helper.setChecked(R.id.cb_select, true);
        } else {
            helper.setChecked(R.id.cb_select, false);
        }
        ((CheckBox) helper.getView(R.id.cb_select)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The friend is read back from the checkbox tag set in convert, so the handler
                // acts on whichever friend is currently bound to this row.
                FriendListModel.DataBean.FriendListBean item = (FriendListModel.DataBean.FriendListBean) buttonView.getTag();
                if (isChecked) {
                    mSelectFriends.add(item);
                } else {
                    mSelectFriends.remove(item);
                }
                if (mCallBack != null) {
                    mCallBack.notifyMsg();
                }
            }
        });
    }


    public static class OnAdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // performClick toggles the checkbox, which runs the same change listener as a direct
            // tap.
            view.findViewById(R.id.cb_select).performClick();
        }
    }
}
