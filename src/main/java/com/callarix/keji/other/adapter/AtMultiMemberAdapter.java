/*
 * Backs a selectable "@" member list: incoming follow beans are sorted by initial letter, merged
 * with recently used entries from the local cache and split by inserted header rows. setNewData
 * must be preceded by setCallBack, because it reports every preselected user through mCallBack.
 * Tapping a member leaves the caller to flip the bean's selected flag and then call
 * setupSelectBean. That method updates the ordered id list and sends partial-bind payloads so that
 * only the selection marks and their numbers redraw. getIndexLetter maps a letter to its header
 * row for jump-to-letter scrolling.
 */
package com.callarix.keji.other.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AtMultiMemberAdapter extends BaseQuickAdapter<FollowListModel.FollowListBean, BaseViewHolder> {

    /**
     * Receives add, remove, load-finished and history-cleared events. setNewData and
     * setupSelectBean call it without a null check.
     */
    private AtMemberCallBack mCallBack;
    private List<FollowListModel.FollowListBean> mNetBeans;
    /**
     * User ids in the order they were selected. A row's position here plus one is the number shown
     * on it.
     */
    public List<String> mSelectBean = new ArrayList<>();
    /**
     * Letter to first row index, built by getLetter. It only changes when getLetter runs again, so
     * it reflects the list as of that call.
     */
    private Map<String, Integer> mLetterIndexMap;
    /**
     * Users that should start out selected, matched by userId when data arrives.
     */
    private List<BaseModel.AtBean> initAtBeans;

    public AtMultiMemberAdapter() {
        super(R.layout.item_at_multi_member);
    }

    /**
     * The given list itself is reordered and gains header rows before it becomes the adapter's
     * data. A null list is ignored and leaves the current data in place.
     */
    public synchronized void setNewData(List<FollowListModel.FollowListBean> datas) {
        if (datas == null) {
            return;
        }
        mNetBeans = datas;
        disposeData();

        // A user can appear twice, in history and in the main list. Every matching row is marked
        // selected, but the id is added and reported only once.
        if (initAtBeans != null && mNetBeans != null) {
            for (int i = 0; i < initAtBeans.size(); i++) {
                String userId = initAtBeans.get(i).getUserId();
                for (int j = 0; j < mNetBeans.size(); j++) {
                    if (TextUtils.equals(userId, mNetBeans.get(j).getUserId())) {
                        if (!mSelectBean.contains(mNetBeans.get(j).getUserId())) {
                            mSelectBean.add(mNetBeans.get(j).getUserId());
                            mCallBack.addItem(mNetBeans.get(j));
                        }
                        mNetBeans.get(j).setSelected(true);

                    }
                }
            }
        }
        super.setNewData(mNetBeans);
        // Fires after super.setNewData, so the callback sees the final rows including headers.
        mCallBack.loadDataed();
    }

    public void setCallBack(AtMemberCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Header rows are beans with no userId, inserted before each run of equal letters.
     */
    private void disposeData() {
        if (mNetBeans != null && mNetBeans.size() > 0) {
            for (FollowListModel.FollowListBean bean : mNetBeans) {
                String letter = StringUtils.getLetter(bean.getUsername());
                bean.setLetter(letter.toUpperCase());
            }

            // Beans whose letter is "#" are pulled out here and appended after the sorted rest.
            // The i-- keeps the loop from skipping the element that slides into the removed slot.
            List<FollowListModel.FollowListBean> jingbiao = new ArrayList<>();
            for (int i = 0; i < mNetBeans.size(); i++) {
                if ("#".equals(mNetBeans.get(i).getLetter())) {
                    jingbiao.add(mNetBeans.remove(i));
                    i--;
                }
            }


            //冒泡排序
            for (int i = 0; i < mNetBeans.size(); i++) {
                // Removing at j and reinserting at j+1 swaps the adjacent pair. Only the first
                // character of the letter is compared. A pair that throws, for example on an empty
                // letter, is left in place.
                for (int j = 0; j < mNetBeans.size() - i - 1; j++) {
                    try {
                        if (mNetBeans.get(j).getLetter().charAt(0) > mNetBeans.get(j + 1).getLetter().charAt(0)) {
                            FollowListModel.FollowListBean temp = mNetBeans.remove(j);
                            mNetBeans.add(j + 1, temp);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            mNetBeans.addAll(jingbiao);

            // Recent entries are stored in the cache as a JSON array of beans and put ahead of
            // every letter group. With no cached value the list stays empty.
            String at_history = WLLibrary.mAcache.getAsString("at_history");
            List<FollowListModel.FollowListBean> historyList = new ArrayList<>();
            if (at_history != null) {
                historyList = new Gson().fromJson(at_history, new TypeToken<List<FollowListModel.FollowListBean>>() {
                }.getType());
            }


            mNetBeans.addAll(0, historyList);

            // Trace with letters [A, A, B]: at i=0 a header A is inserted, giving [hA, A, A, B].
            // At i=2, A differs from B, so hB goes in at 3, giving [hA, A, A, hB, B]. The size is
            // re-read each pass, so inserted headers are walked too and match the row after them.
            for (int i = 0; i < mNetBeans.size(); i++) {
                if (i == 0) {
                    FollowListModel.FollowListBean header = new FollowListModel.FollowListBean();
                    header.setLetter(mNetBeans.get(0).getLetter());
                    mNetBeans.add(i, header);
                } else if (i != mNetBeans.size() - 1) {
                    if (!TextUtils.equals(mNetBeans.get(i).getLetter(), mNetBeans.get(i + 1).getLetter())) {
                        FollowListModel.FollowListBean header = new FollowListModel.FollowListBean();
                        header.setLetter(mNetBeans.get(i + 1).getLetter());
                        mNetBeans.add(i + 1, header);
                    }
                }
            }


        }
    }

    /**
     * Returns 0 when no map could be built, and -1 when the letter has no group.
     */
    public int getIndexLetter(String letter) {
        if (mLetterIndexMap == null) {
            getLetter();
        }

        if (mLetterIndexMap == null) {
            return 0;
        }
        if (!mLetterIndexMap.containsKey(letter)) {
            return -1;
        }
        return mLetterIndexMap.get(letter);
    }

    public Map<String, Integer> getLetter() {
        mLetterIndexMap = new LinkedHashMap<>();
        for (int i = 0; i < mNetBeans.size(); i++) {
            // Headers come first in each group, so the first index stored for a letter is its
            // header row.
            if (!mLetterIndexMap.keySet().contains(mNetBeans.get(i).getLetter())) {
                mLetterIndexMap.put(mNetBeans.get(i).getLetter(), i);
            }
        }
        return mLetterIndexMap;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload means a partial bind. Only the check mark and selection number are
        // refreshed, and avatar and name are not re-set.
        if (payloads != null && payloads.size() > 0) {
            FollowListModel.FollowListBean item = mData.get(position);
            TextView tvSelectIndex = holder.getView(R.id.tv_select_index);
            holder.setGone(R.id.iv_selected, !item.isSelected());
            tvSelectIndex.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            if (item.isSelected()) {
                // The third selected user, at index 2, shows "3".
                tvSelectIndex.setText(mSelectBean.indexOf(item.getUserId()) + 1 + "");
            }
            try {
                if (payloads.contains("update_index_anim")) {
                    if (item.isSelected()) {
                        // Both animations are created once and shared by all rows. Selecting
                        // scales the number in from 0 with an overshoot, and deselecting scales it
                        // out.
                        if (mSelectScaleAnimation == null) {
                            mSelectScaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            mSelectScaleAnimation.setInterpolator(new AnticipateOvershootInterpolator(1.4f));
                            mSelectScaleAnimation.setDuration(300);
                        }
                        tvSelectIndex.startAnimation(mSelectScaleAnimation);
                    } else {
                        if (mUnSelectScaleAnimation == null) {
                            mUnSelectScaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            mUnSelectScaleAnimation.setInterpolator(new AnticipateOvershootInterpolator(1.2f));
                            mUnSelectScaleAnimation.setDuration(200);
                        }
                        tvSelectIndex.startAnimation(mUnSelectScaleAnimation);
                    }
                }
            } catch (Exception e) {

            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    ScaleAnimation mSelectScaleAnimation;
    ScaleAnimation mUnSelectScaleAnimation;

    @Override
    protected void convert(BaseViewHolder helper, FollowListModel.FollowListBean item) {
        // A row with an empty userId is a header, so only the letter view is shown.
        helper.setGone(R.id.view_letter, TextUtils.isEmpty(item.getUserId()));
        helper.setGone(R.id.view_member, !TextUtils.isEmpty(item.getUserId()));

        if (TextUtils.isEmpty(item.getUserId())) {
            // A header with letter "*" labels the recent-history group and gets a clear button.
            // Clearing drops the cache key and removes every row with letter "*", stepping i back
            // after each removal.
            if ("*".equals(item.getLetter())) {
                helper.setText(R.id.tv_letter, "我最近@过的人");
                helper.setGone(R.id.tv_clear_cache, true);


                helper.getView(R.id.tv_clear_cache).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WLLibrary.mAcache.remove("at_history");
                        for (int i = 0; i < getData().size(); i++) {
                            if (TextUtils.equals("*", getData().get(i).getLetter())) {
                                remove(i);
                                i--;
                            }
                        }
                        if (mCallBack != null) {
                            mCallBack.clearHistory();
                        }
                    }
                });
            } else {
                helper.setText(R.id.tv_letter, item.getLetter());
                helper.setGone(R.id.tv_clear_cache, false);
            }

        } else {
            HeadImageView headImageView = helper.getView(R.id.hiv_head);
            headImageView.setData(item.getHeadImage(), item.getUserId());
            helper.setText(R.id.tv_username, item.getUsername());
            TextView tvSelectIndex = helper.getView(R.id.tv_select_index);
            helper.setGone(R.id.iv_selected, !item.isSelected());
            tvSelectIndex.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
            if (item.isSelected()) {
                tvSelectIndex.setText(mSelectBean.indexOf(item.getUserId()) + 1 + "");
            }
        }
    }

    public void setInitSelectBean(List<BaseModel.AtBean> atBeans) {
        this.initAtBeans = atBeans;
    }

    /**
     * The caller sets item.isSelected() before calling, and this method syncs mSelectBean to it.
     */
    public void setupSelectBean(FollowListModel.FollowListBean item) {
        if (!item.isSelected()) {
            mSelectBean.remove(item.getUserId());
            mCallBack.removeItem(item);
        } else {
            if (!mSelectBean.contains(item.getUserId())) {
                mSelectBean.add(item.getUserId());
                mCallBack.addItem(item);
            }
        }
        try {
            if (!mSelectBean.contains(mSelectBean)) {
                for (FollowListModel.FollowListBean dataItem : mData) {
                    if (TextUtils.equals(dataItem.getUserId(), item.getUserId())) {
                        notifyItemChanged(mData.indexOf(dataItem), "update_index_anim");
                    }
                }
            }

            // Every selected row is redrawn because removing one id shifts the numbers after it.
            // Deselecting the first of [u1, u2, u3] makes u2 show 1. Only the tapped user's row
            // gets the animated payload.
            for (int i = 0; i < mSelectBean.size(); i++) {
                for (int j = 0; j < mData.size(); j++) {
                    if (TextUtils.equals(mSelectBean.get(i), mData.get(j).getUserId())) {
                        String anim = TextUtils.equals(mSelectBean.get(i), item.getUserId()) ? "update_index_anim" : "update_index";
                        notifyItemChanged(j, anim);
                    }
                }
            }
        } catch (Exception e) {
            // If a partial update throws, the whole list is redrawn instead.
            notifyDataSetChanged();
        }

    }


    public interface AtMemberCallBack {
        void addItem(FollowListModel.FollowListBean bean);

        void removeItem(FollowListModel.FollowListBean bean);

        void loadDataed();

        void clearHistory();
    }
}
