/*
 * Pages through stories full-screen in a view pager, where each pager position indexes a flat list
 * of story ids. The id list arrives in the intent or, for the paged-follow type, is flattened from
 * per-user moment groups, with the start page taken from a stored play record. getId returns the
 * id for a position and, outside paged-follow mode, asks the presenter for more data near the end
 * of the list; addMomentList appends the new ids and raises the page count. Delete events remove
 * an id from both the flat list and the groups, then rebuild the pager. In paged-follow mode
 * currentStoryId stores the position within a group and redraws a row of up to nine indicator
 * dots.
 */
package com.callarix.keji.story.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.MomentModel;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.R;
import com.callarix.keji.story.adapter.StoryDetailAdapter;
import com.callarix.keji.story.event.DeleteStoryEvent;
import com.callarix.keji.story.presenter.StoryDetailPresenter;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.story.StoryStoreUtil;
import com.callarix.keji.widget.TeachImgView;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.yviewpage.WLYViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.BGAQRCodeUtil;

@Route(path = "/story/StoryDetailActivity")
public class StoryDetailActivity extends BaseActivity {

    /**
     * Page-type values read from the "type" extra; they decide how the id list and the page count
     * are built.
     */
    public static final int TYPE_USER = 0; //用户中心
    public static final int TYPE_FOLLOW = 1; //动态的关注人故事列表
    public static final int TYPE_MOMENT = 2; //TA的动态
    public static final int TYPE_FOLLOW_NEW = 3; //关注列表的分页

    /**
     * Flat list of story ids, one per pager page; a pager position indexes it directly.
     */
    private List<String> mStoryIds;
    StoryDetailPresenter mPresenter;
    private WLYViewPager viewPgaer;
    /**
     * Pager position to open at; in paged-follow mode initData recomputes it from the stored
     * record.
     */
    private int mDataIndex;
    private List<MomentModel.MomentListBean> momentListBeans;
    private int mPageType;
    /**
     * Index of the moment group whose stored play position sets the start page in paged-follow
     * mode.
     */
    private int mUserIndex;
    private StoryStoreUtil mStoryStoreUtil;
    private StoryDetailAdapter mViewPagerAdapter;

    @Autowired(name = "comment_pageNum")
    int mCommentPageNum = -1;
    @Autowired(name = "comment_index")
    int mCommentIndex = -1;
    /**
     * Page count used in user-center mode; it stays 0 when the extra is missing and is decremented
     * when a story is deleted.
     */
    @Autowired(name = "data_size")
    int mDataSize;

    //指示器
    private LinearLayout followIndicator;
    private View view0, view1, view2, view3, view4, view5, view6, view7, view8;
    private View[] indicatorViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_detail);
        setViewStatusBarPlaceHeight(0);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        // Injection has to run before toUserId is passed to the presenter below, or the presenter
        // would get null.
        ARouter.getInstance().inject(this);

        mStoryStoreUtil = new StoryStoreUtil();

        // momentListBeans is read only in paged-follow mode, where initData flattens it into
        // mStoryIds; the other modes take mStoryIds directly from the extra.
        momentListBeans = JsonUtil.getInstance().fromJson(getIntent().getStringExtra("momentListBean"), new TypeToken<List<MomentModel.MomentListBean>>() {
        }.getType());
        mStoryIds = JsonUtil.getInstance().fromJson(getIntent().getStringExtra("mStoryIds"), new TypeToken<List<String>>() {
        }.getType());
        mDataIndex = getIntent().getIntExtra("mDataIndex", 0);
        mPageType = getIntent().getIntExtra("type", TYPE_MOMENT);
        mUserIndex = getIntent().getIntExtra("userIndex", 0);
        String recentId = getIntent().getStringExtra("RecentId");

        mPresenter = new StoryDetailPresenter(this, mPageType, toUserId);
        mPresenter.setStoryParamModel(recentId);
        // initData overwrites mStoryIds and mDataIndex, so it must run before setupUI and the
        // lookup below read them.
        if (TYPE_FOLLOW_NEW == mPageType) { //关注 - 分页
            initData();
        }


        viewPgaer = findViewById(R.id.view_pager);

        setupUI();
        // In paged-follow mode this also shows the indicator for the opening group, so it must
        // come after setupUI has found the indicator views.
        currentStoryId(mStoryIds.get(mDataIndex));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Kplayer.releaseAllVideos();
    }

    /**
     * Also called again after a deletion, so each call looks the views up again and installs a new
     * adapter.
     */
    private void setupUI() {
        //指示器
        followIndicator = findViewById(R.id.follow_indicator);
        view0 = findViewById(R.id.view_0);
        view1 = findViewById(R.id.view_1);
        view2 = findViewById(R.id.view_2);
        view3 = findViewById(R.id.view_3);
        view4 = findViewById(R.id.view_4);
        view5 = findViewById(R.id.view_5);
        view6 = findViewById(R.id.view_6);
        view7 = findViewById(R.id.view_7);
        view8 = findViewById(R.id.view_8);
        int statusBarHeight = BGAQRCodeUtil.getStatusBarHeight(this);
        ((RelativeLayout.LayoutParams) followIndicator.getLayoutParams()).topMargin = statusBarHeight;
        followIndicator.setVisibility(View.GONE);
        // Nine dot views, so a group with more than nine stories shows only the first nine dots.
        indicatorViews = new View[] {view0, view1, view2, view3, view4, view5, view6, view7, view8};

        mViewPagerAdapter = new StoryDetailAdapter(getSupportFragmentManager());
        viewPgaer.setAdapter(mViewPagerAdapter);
        viewPgaer.setCurrentItem(mDataIndex);

        // The page count is the size of the id list, except in user-center mode, where it comes
        // from mDataSize and getId requests ids past the loaded list.
        if (TYPE_FOLLOW_NEW == mPageType) { //关注 - 分页
            mViewPagerAdapter.setMPageSize(mStoryIds.size());// 总页数
            mViewPagerAdapter.notifyDataSetChanged();
        } else if (mPageType == TYPE_USER) { //用户中心
            mViewPagerAdapter.setMPageSize(mDataSize);// 总页数
            mViewPagerAdapter.notifyDataSetChanged();
        } else {
            mViewPagerAdapter.setMPageSize(mStoryIds.size());
            mViewPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the first size dots, hides the rest and highlights the dot at selectPos. For example,
     * size 3 and selectPos 1 show dots 0 to 2 with dot 1 highlighted.
     */
    private void initFollowNewIndicator(int size, int selectPos) {
        for (int i = 0; i< indicatorViews.length; i++) {
            if (i < size) {
                indicatorViews[i].setVisibility(View.VISIBLE);
            } else {
                indicatorViews[i].setVisibility(View.GONE);
            }
            if (i == selectPos) {
                indicatorViews[i].setBackgroundResource(R.drawable.follow_view_pager_indicator);
            } else {
                indicatorViews[i].setBackgroundResource(R.drawable.follow_view_pager_indicator_un);
            }

        }
    }

    /**
     * Joins the story ids of all groups in order and stamps each group with a hash of its id
     * list's JSON, which serves as its storage key. For example, groups of 4 and 3 stories with
     * mUserIndex 1 and a stored position 2 give mDataIndex 4 + 2 = 6, the third story of the
     * second group.
     */
    public void initData() {
        mStoryIds = new ArrayList<>();

        for (int i = 0; i< momentListBeans.size(); i++) {
            //将话题的微故事id 转化为hashcode 保存key到本地
            momentListBeans.get(i).setStorysHashCode(JsonUtil.toJson(momentListBeans.get(i).getStoryIds()).hashCode());

            if (i == mUserIndex) {
                //从本地获取播放记录
                int dataPos = mStoryStoreUtil.loadMommentRecord(momentListBeans.get(i).getStorysHashCode());
                // At this point mStoryIds holds only the earlier groups, so its size is the offset
                // of group i; the addAll must stay after this line.
                mDataIndex = mStoryIds.size() + dataPos;
            }
            mStoryIds.addAll(momentListBeans.get(i).getStoryIds());
        }
        mPresenter.cacheStore(mStoryIds);
    }

    public String getId(int position) {
        // In paged-follow mode the whole list is known up front, so no more data is requested.
        if (mPageType == TYPE_FOLLOW_NEW ) {
            return mStoryIds.get(position);
        } else if (mStoryIds.size() <= position) {
            mPresenter.getData();
            return null;
        } else {
            // Prefetches when fewer than five ids remain from this position. With 20 ids,
            // positions 16 to 19 call getData and position 15 does not.
            if (mStoryIds.size() - position < 5) {
                mPresenter.getData();
            }
            mPresenter.readStory(mStoryIds.get(position));
            return mStoryIds.get(position);
        }
    }

    /**
     * 保存播放记录到本地
     */
    public void currentStoryId(String storyId) {

        if (mPageType == TYPE_FOLLOW_NEW) {

           // Searches every group for the id; the labelled break stops at the first match, so an
           // id present in two groups updates only the first.
           out: for (int j = 0; j < momentListBeans.size(); j++) {
                for (int i = 0; i < momentListBeans.get(j).getStoryIds().size(); i++) {
                    if (TextUtils.equals((CharSequence) momentListBeans.get(j).getStoryIds().get(i), storyId)) {

                        // Stores the index within the group under the group's hash; initData later
                        // reads this back as the start offset.
                        mStoryStoreUtil.saveMommentRecord(momentListBeans.get(j).getStorysHashCode(), i);
                        mPresenter.setupStoryMomentStatus(momentListBeans.get(j).getUserId(),momentListBeans.get(j).getStoryIds());

                        // A group with a single story hides the dots.
                        followIndicator.setVisibility(momentListBeans.get(j).getStoryIds().size() > 1 ? View.VISIBLE : View.GONE);
                        initFollowNewIndicator(momentListBeans.get(j).getStoryIds().size(), i);
                        break out;
                    }
                }
            }
        }

    }

    public void showTeach(int type) {
        TeachImgView tv = new TeachImgView();
        tv.show(this, type);
    }

    /**
     * Returns the group size and the story's index within its group under the keys "size" and
     * "index". It returns null outside paged-follow mode or when the id is not found.
     */
    public Map<String, Integer> getFollowNewStoryIndex(String mStoryId) {
        if (mPageType == TYPE_FOLLOW_NEW) {
            for (int j = 0; j < momentListBeans.size(); j++) {
                for (int i = 0; i < momentListBeans.get(j).getStoryIds().size(); i++) {
                    if (TextUtils.equals((CharSequence) momentListBeans.get(j).getStoryIds().get(i), mStoryId)) {
                        Map<String, Integer> map = new HashMap<>();
                        map.put("size", momentListBeans.get(j).getStoryIds().size());
                        map.put("index", i);
                        return map;
                    }
                }
            }
        }
        return null;
    }

    //加截更多动态故事
    public void addMomentList(List<StoryHomeListModel.StoryListBean> listBeans) {
        // Appends the new ids and raises the page count to match, so the pager can create pages
        // for them.
        for (int i = 0; i<listBeans.size(); i++) {
            mStoryIds.add(listBeans.get(i).getVo().getStoryId());
        }

        mViewPagerAdapter.setMPageSize(mStoryIds.size());// 总页数
        mViewPagerAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryDeleteEvent(DeleteStoryEvent event){
        // 从所有故事中删除此故事
        for (int i = 0; i<mStoryIds.size(); i++) {
            // Only the first matching id is removed; mDataSize drops by one so the user-center
            // page count shrinks with it.
            if (TextUtils.equals(mStoryIds.get(i), event.getStoryId())) {
                mStoryIds.remove(i);
                mDataSize--;
                break;
            }
        }

        // 从不同分组的故事中删除此故事
        try {
            if (momentListBeans != null) {
                for(int i = 0; i< momentListBeans.size(); i++) {
                    for(int j = 0; j< momentListBeans.get(i).getStoryIds().size(); j++) {
                        if (TextUtils.equals((CharSequence) momentListBeans.get(i).getStoryIds().get(j), event.getStoryId())) {
                            momentListBeans.get(i).getStoryIds().remove(j);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        int currentIndex = viewPgaer.getCurrentItem();
        mDataIndex = currentIndex;
        // If the deleted page was the last one, the current position now points past the end, so
        // the index steps back by one. With 5 ids on page 4, the deletion leaves 4 ids and an
        // index of 3.
        if (mStoryIds.size() <= mDataIndex) {
            mDataIndex = currentIndex - 1;
        }
        // Rebuilding the adapter drops the removed page and reopens the pager at mDataIndex.
        setupUI();
    }

    // 回复二级评论
    @Autowired(name = "sub_comment_pageNum")
    int mSubCommentPageNum = -1;
    @Autowired(name = "sub_comment_index")
    int mSubCommentIndex = -1;
    @Autowired(name = "sub_comment_bean_json")
    String mSubCommentBeanJson;
    @Autowired(name = "to_user_id")
    String toUserId;
    @Autowired(name = "replay_id")
    String replayId;
    @Autowired(name = "replay_username")
    String replayUsername;

    public String getSubCommentBeanJson() {
        return mSubCommentBeanJson;
    }

    public int getSubCommentPageNum() {
        return mSubCommentPageNum;
    }

    public int getSubCommentIndex() {
        return mSubCommentIndex;
    }

    public String getReplayId() {
        return replayId;
    }

    public String getReplayUsername() {
        return replayUsername;
    }

    public int getCommentPageNum() {
        return mCommentPageNum;
    }

    public int getCommentIndex() {
        return mCommentIndex;
    }

    @Override
    public void onBackPressed() {
        try {
            // The adapter is asked for the item at the current position modulo 4. If that fragment
            // closes an open dialog, the back press is consumed; otherwise, or on any exception
            // such as a failed cast, back is handled normally.
            StoryDetailFragment fragment = (StoryDetailFragment)mViewPagerAdapter.getItem(viewPgaer.getCurrentItem() % 4);
            if (false == fragment.hideDialog()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPgaer.removeAllViews();
        System.gc();
    }

    @Override
    public String getActivityTitle() {
        return "故事详情";
    }
}
