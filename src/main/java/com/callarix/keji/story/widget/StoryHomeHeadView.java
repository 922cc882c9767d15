/*
 * Builds the horizontal strip of moments at the top of the story home page and routes taps on it.
 * getView creates the RecyclerView and adapter, so it must run before setupUI or
 * setupMomentStatus. setupUI puts an empty placeholder bean at index 0. Tapping the placeholder
 * opens the follow list; tapping any other item opens the detail screen on the list without the
 * placeholder.
 */
package com.callarix.keji.story.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.model.MomentModel;
import com.callarix.keji.story.R;
import com.callarix.keji.story.adapter.StoryHeadAdapter;
import com.callarix.keji.story.view.StoryDetailActivity;
import com.callarix.keji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StoryHomeHeadView {
    private List<MomentModel.MomentListBean> mData;
    private StoryHeadAdapter mHeadAdapter;
    private RecyclerView mRootView;
    private Context mContext;

    public StoryHomeHeadView(Context context) {
        this.mContext = context;
    }

    public View getView() {
        mRootView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.head_story_hone, null);
        mRootView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mHeadAdapter = new StoryHeadAdapter();
        mRootView.setAdapter(mHeadAdapter);

        //点击列表，进入动态详情
        mHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    ARouter.getInstance().build("/story/StoryFollowListActivity").navigation();
                    return;
                }
                ArrayList<MomentModel.MomentListBean> momentListBeans = new ArrayList<>();
                // A copy lets the placeholder be dropped without changing the adapter's list.
                // userIndex is then position - 1, so a tap on item 3 opens entry 2 of the copy.
                momentListBeans.addAll(mData);
                momentListBeans.remove(0);
                if (momentListBeans.size() <= 0) {
                    ToastUtil.showShort("没有数据");
                    return;
                }

                ARouter.getInstance().build("/story/StoryDetailActivity").withInt("type", StoryDetailActivity.TYPE_FOLLOW_NEW)
                        .withObject("momentListBean", momentListBeans).withInt("userIndex", position - 1).navigation();

            }
        });
        return mRootView;
    }

    public void setupUI(List<MomentModel.MomentListBean> momentListBeans) {
        this.mData = momentListBeans;
        // Inserts the placeholder into the caller's list itself. That same list is kept as mData
        // and given to the adapter, so all three share it.
        momentListBeans.add(0, new MomentModel.MomentListBean());
        mHeadAdapter.setNewData(momentListBeans);
    }

    /**
     * Marks only the first bean with a matching user id as seen and refreshes the whole strip; if
     * no bean matches, nothing changes.
     */
    public void setupMomentStatus(int userId) {
        for (int i = 0; i < mData.size(); i++) {
            if (userId == mData.get(i).getUserId()) {
                mData.get(i).setSeen(true);
                mHeadAdapter.notifyDataSetChanged();
                return;
            }
        }
    }


}
