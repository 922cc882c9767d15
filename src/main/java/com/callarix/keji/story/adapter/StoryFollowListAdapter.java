/*
 * List of followed users' stories with one inserted block of recommended users. newData resets
 * state and replaces the list, while addData appends. Both first run setupDate, which formats each
 * story's timestamp, decides whether it shows a date header, and chooses recommendIndex.
 * checkInsertRecommend then inserts the recommend model once at that index, but only if
 * setRecommendData has already been called. followUser flips a user's follow flag inside that
 * block and refreshes the block's row with a payload.
 */
package com.callarix.keji.story.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.R;
import com.callarix.keji.story.model.StoryFollowListModel;
import com.callarix.keji.story.widget.ItemStoryFollowView;
import com.callarix.keji.widget.ItemSotryFollowRecommendView;
import com.callarix.keji.widget.list.WLMultiItemQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoryFollowListAdapter extends WLMultiItemQuickAdapter<StoryFollowListModel,BaseViewHolder> {
    //插入推荐页数据
    private boolean isInsertRecommend = false;
    //数据页推荐主播的集合角标
    private int recommendIndex = -1;
    //时间转换
    private SimpleDateFormat sdf;
    //推荐主播数据
    private StoryFollowListModel mRecommendModel;

    public StoryFollowListAdapter() {
        super(null);
        addItemType(StoryFollowListModel.story,R.layout.follow_list);
        addItemType(StoryFollowListModel.recommend,R.layout.follow_recommend);
        // Formats in the default time zone, so day boundaries, and with them the date headers,
        // follow local time.
        sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    }

    /**
     * 刷新新数据
     * @param mList
     */
    public void newData(List<StoryHomeListModel.StoryListBean> mList){
        // Both markers are reset so the recommend block can be placed again in the new list.
        isInsertRecommend = false;
        recommendIndex = -1;
        // Clearing before setupDate means it sees an empty list: indexes start at 0 and the first
        // story always shows its date.
        mData.clear();
        setupDate(mList);
        super.setNewData(toModel(mList));
        checkInsertRecommend();
    }
    /**
     * 页面加数据，自动拼接
     */
    public void addData(List<StoryHomeListModel.StoryListBean> mList){
        // setupDate reads mData before the append, so the indexes it computes are absolute. With
        // 20 items present, new item 3 maps to index 23.
        setupDate(mList);
        super.addData(toModel(mList));
        checkInsertRecommend();
    }

    /**
     * 检查是否需要插入推荐。有可插入的范围，插入后。标记插入成功
     */
    private void checkInsertRecommend() {
        // Runs at most once per newData, and only when an index was found and recommend data
        // exists.
        if (!isInsertRecommend && recommendIndex != -1 && mRecommendModel != null) {
            isInsertRecommend = true;
            // This is the base class's positional insert, so every row after recommendIndex shifts
            // down by one.
            addData(recommendIndex, mRecommendModel);
        }
    }


    /**
     * Wraps each bean as a story-type row, keeping the input order.
     */
    private List<StoryFollowListModel> toModel(List<StoryHomeListModel.StoryListBean> storyListBeans) {
        List<StoryFollowListModel>models=new ArrayList<>();
        for (int i = 0; i < storyListBeans.size(); i++) {
            StoryFollowListModel model=new StoryFollowListModel();
            model.setType(StoryFollowListModel.story);
            model.setStoryListBeans(storyListBeans.get(i));
            models.add(model);
        }
        return models;
    }

    public void setRecommendData(List<StoryHomeListModel.RecommendBean> recommendBean) {
        // A null or empty list leaves any earlier recommend model in place.
        if (recommendBean == null || recommendBean.size() == 0) {
            return;
        }
        mRecommendModel = new StoryFollowListModel();
        mRecommendModel.setType(StoryFollowListModel.recommend);
        mRecommendModel.setRecommendBean(recommendBean);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With more than one payload the row is not rebound. With zero or one, such as the single
        // userId from followUser, the base class handles it.
        if (payloads.size()>1){

        }else {
            super.onBindViewHolder(holder,position,payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryFollowListModel item) {
    if (item.getType()==StoryFollowListModel.story)
    {
        ItemStoryFollowView followView = helper.getView(R.id.item_story_follow);
        followView.setUIFormBean(item.getStoryListBeans());
    }else if (item.getType()==StoryFollowListModel.recommend){
        ItemSotryFollowRecommendView followRecommendView=helper.getView(R.id.item_follow_recommend);
        followRecommendView.setUIFroBean(item.getRecommendBean());
    }
    }

    //设置时间状态
    public void setupDate(List<StoryHomeListModel.StoryListBean> items) {
        // The day key of the last story already listed; it stays "" when the list is empty.
        String lastTimeString = "";
        if (mData.size() > 0) {
            // If the last row is the recommend block, the day comes from the row before it.
            if (mData.get(mData.size() - 1).getItemType() == StoryFollowListModel.story) {
                String cuerDate = sdf.format(new Date(mData.get(mData.size() - 1).getStoryListBeans().getVo().getTimestamp()));
                String[] currentDateStrings = cuerDate.split(" ");
                lastTimeString = currentDateStrings[0];
            } else if (mData.size() > 1) {
                //此时最后一个是推荐主播，次低位才是实际数据
                String lastDate = sdf.format(new Date(mData.get(mData.size() - 2).getStoryListBeans().getVo().getTimestamp()));
                String[] lastDateStrings = lastDate.split(" ");
                lastTimeString = lastDateStrings[0];
            }
        }
        for (int i = 0; i < items.size(); i++) {
            String date = sdf.format(new Date(items.get(i).getVo().getTimestamp()));
            String[] dateStrings = date.split(" ");
            items.get(i).getVo().setDate(date);
            // A story on the same day as the previous one hides its header; the first story of a
            // new day shows it.
            if (TextUtils.equals(lastTimeString, dateStrings[0])) {
                items.get(i).getVo().setShowTime(false);
            } else {
                items.get(i).getVo().setShowTime(true);
                lastTimeString = dateStrings[0];
                // The first day change at a position other than 0 becomes the candidate. For an
                // empty list with stories on days A, A, B, the index is 2, so the block would sit
                // before the first story of day B.
                if (recommendIndex == -1 && mData.size() + i != 0) {
                    recommendIndex = mData.size() + i;
                }
            }
        }
        // A page of fewer than 20 items overrides this with the position just after the page; for
        // example, 12 items on the first page gives index 12.
        if (!isInsertRecommend && items.size() < 20) {
            // mData.size() is still the count before this page is appended, so the sum is the new
            // list length: 30 existing items plus a page of 8 gives 38, the end of the list.
            recommendIndex = mData.size() + items.size();
        }
    }

    //关注
    public void followUser(String userId) {
        // Any exception, for example when the row at recommendIndex has no recommend list, ends
        // the call without a change.
        try {
            if (recommendIndex != -1) {
                List<StoryHomeListModel.RecommendBean> beans = mData.get(recommendIndex).getRecommendBean();
                for (int i = 0; i < beans.size(); i++) {
                    if (TextUtils.equals(beans.get(i).getUserId(), userId)) {
                        // Flips the flag rather than setting it, and only for the first user id
                        // that matches.
                        beans.get(i).setFollow(!beans.get(i).isFollow());
                        // The userId is passed as the payload, so onBindViewHolder sees exactly
                        // one payload for this row.
                        notifyItemChanged(recommendIndex, userId);
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
