/*
 * Multi-type list adapter: type 1 rows bind a story into item_story, with avatar navigation,
 * @-mentions and a "full text" marker, and type 2 rows host a horizontal RecommendAdapter strip.
 * In the follow feed, addData moves recommendation rows to position 2. Likes are not applied
 * locally: the like image, image double taps and video double taps all reach onLickStory, which
 * clicks the ShineButton and hands the model to the registered OnClickListener. A notify that
 * carries any payload refreshes only the like visuals and counters from the item's current data,
 * while a plain bind runs convert in full.
 */
package com.callarix.keji.module.story.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.callarix.keji.R;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.StoryListInfoModel;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.story.view.StoryContentFragment;
import com.callarix.keji.module.user.adapter.CommentPagerAdapter;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.NumberUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.CircleIndicator;
import com.callarix.keji.widget.MentionTextView;

import java.util.Collection;
import java.util.List;

public class StoryListContentAdapter2 extends BaseMultiItemQuickAdapter<StoryListInfoModel, BaseViewHolder> {
    private Activity         mActivity;
    private ViewGroup        mViewGroup;
    /**
     * Compared with StoryContentFragment.FOLLOW in addData to decide whether recommendation rows
     * are repositioned.
     */
    private int              mType;
    /**
     * Receives like requests from onLickStory; while it is null, likes only animate the
     * ShineButton.
     */
    private OnClickListener  mListener;


    public StoryListContentAdapter2(Activity activity, ViewGroup viewGroup, int type) {
        // Starts with no data. Each model's item type picks the layout: 1 for a story row, 2 for
        // the recommendation strip.
        super(null);
        this.mActivity = activity;
        this.mViewGroup = viewGroup;
        this.mType = type;
        addItemType(1, R.layout.item_story);
        addItemType(2, R.layout.item_recommend_rv);
    }


    @Override
    public void addData(@NonNull Collection<? extends StoryListInfoModel> newData) {
        super.addData(newData);
        // Only the follow feed with more than three items is reordered, and only when index 2 is
        // not already a recommendation. Each type-2 row found is removed and reinserted at index
        // 2. For example, types [1,1,1,1,2] become [1,1,2,1,1] with notifyItemMoved(4, 2).
        if (StoryContentFragment.FOLLOW == mType) {
            if (mData.size() > 3) {
                if (mData.get(2).type != 2) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).type == 2) {
                            StoryListInfoModel recommentModel = mData.remove(i);
                            mData.add(2, recommentModel);
                            notifyItemMoved(i, 2);
                        }

                    }
                }

            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, StoryListInfoModel itemM) {
        // Binds a story for type 1 and the recommendation strip for type 2; any other type binds
        // nothing.
        int itemViewType = helper.getItemViewType();
        if (itemViewType == 1) {
            final ShineButton shineButton = helper.getView(R.id.po_image);
            SotryInfoModel.DataBean.StoryViewListBean item = itemM.mData;
            ImageView ivHead = helper.getView(R.id.iv_head);
            GlideLoadUtil.loadPathCircleCrop(ivHead, item.getHeadImage());//头像

            // The user code is stored on the avatar so a click on a recycled row opens the user it
            // currently shows.
            ivHead.setTag(R.id.img_tag, item.getCode());
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = (String)v.getTag(R.id.img_tag);
                    // The logged-in user's own code opens their own profile; any other code opens
                    // the other-user detail page.
                    if (TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(),code)) {
                        UserInfoActivity.startThisActivity(mContext);

                    } else {
                        OtherUserDetailActivity.startThisActivity(mContext, code);
                    }
                }
            });
            MentionTextView view = helper.getView(R.id.tv_msg);
            // Clears mention patterns left by the previous item on this recycled view before
            // applying this story's @-codes.
            view.clearPattern();
            view.setCodeMap(itemM.mData.getAtCode());
            helper.setGone(R.id.tv_msg, !TextUtils.isEmpty(item.getContent()));//文字
            helper.setText(R.id.tv_msg, item.getContent());
            helper.setText(R.id.tv_username, item.getUsername());//用户名
            helper.setText(R.id.tv_date, item.getStoryDate());//日期
            helper.setText(R.id.tv_comment_num, NumberUtils.format(item.getReviewNum()));//评论
            helper.setText(R.id.tv_read_num, NumberUtils.format(item.getReadNum()));//：阅读
            helper.setText(R.id.tv_like_num, NumberUtils.format(item.getLikeNum()));//喜欢
            helper.setGone(R.id.view_address, !TextUtils.isEmpty(item.getAddress()));//有没有地址
            // The marker is shown when the message view reports more than two lines.
            helper.setGone(R.id.tv_all_text, view.getLineCount() > 2);//行数
            AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username), item.isAuth());//认证的标志
            String cityName = item.getCityName();
            helper.setText(R.id.tv_address, TextUtils.isEmpty(cityName) ? item.getAddress() : (cityName + " · " + item.getAddress()));
            //判断点赞
            ImageView iv = helper.getView(R.id.iv_like);
            iv.setEnabled(true);
            if (item.isCanLike()) {
                iv.setImageResource(R.mipmap.story_like_icon_n);
                shineButton.setChecked(false);
                helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.all9));

            } else {
                iv.setImageResource(R.mipmap.story_like_icon_h);
                shineButton.setChecked(true);
                helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.base_red));
            }
            // The whole model is stored under img_tag so the listener forwards the item bound at
            // click time.
            iv.setTag(R.id.img_tag, itemM);
            // The like image is neither disabled nor redrawn here; the visuals change only when
            // the row is rebound.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryListInfoModel tag = (StoryListInfoModel) v.getTag(R.id.img_tag);
                    onLickStory(shineButton, tag);
                }
            });
            if (item.getStoryType() == 2 || item.getStoryType() == 1) {
                helper.setVisible(R.id.vp_img, true);
                helper.setVisible(R.id.story_pary_Video, false);
                ViewPager viewPager = helper.getView(R.id.vp_img);
                CommentPagerAdapter pagerAdapter = null;
                if (viewPager.getAdapter() == null) {
                    pagerAdapter = new CommentPagerAdapter(mActivity, null);
                } else {
                    pagerAdapter = (CommentPagerAdapter) viewPager.getAdapter();
                }
                // An image double tap on an unliked story unchecks the ShineButton, then
                // onLickStory clicks it and notifies the listener. On a liked story it only clicks
                // the ShineButton, and the listener is not called.
                pagerAdapter.setOnDoubleClickListener(new CommentPagerAdapter.OnDoubleClickListener() {
                    @Override
                    public void onDoubleClickListener() {
                        if (itemM.mData.isCanLike()) {
                            shineButton.setChecked(false);
                            onLickStory(shineButton, itemM);
                        } else {
                            shineButton.setChecked(false);
                            shineButton.performClick();
                        }
                    }
                });
                pagerAdapter.setData(item.getImageList());//图片
                CircleIndicator indicator = null;
                indicator = helper.getView(R.id.ci_img);
                viewPager.setAdapter(pagerAdapter);
                if (item.getImageList() != null && item.getImageList().size() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setViewPager(viewPager);
                } else {
                    indicator.setVisibility(View.GONE);
                }
            } else if (item.getStoryType() == 4 || item.getStoryType() == 3) {
                helper.setVisible(R.id.story_pary_Video, true);
                helper.setVisible(R.id.vp_img, false);
                helper.setGone(R.id.ci_img, false);
                Kplayer kplayer = helper.getView(R.id.story_pary_Video);
                // The player keeps the model under img_tag so its double-tap listener reads the
                // currently bound story.
                kplayer.setTag(R.id.img_tag, itemM);
                kplayer.setUp(String.valueOf(item.getVideo()), 1, "问聊");
                kplayer.bottomProgressBar.setVisibility(View.GONE);
                kplayer.titleTextView.setVisibility(View.GONE);
                kplayer.batteryTimeLayout.setVisibility(View.GONE);

                kplayer.setOnDoubleClickListener(new Kplayer.OnDoubleClickListener() {
                    @Override
                    public void onDoubleClickListener(View view) {
                        StoryListInfoModel tag = (StoryListInfoModel) view.getTag(R.id.img_tag);
                        if (tag.mData.isCanLike()) {
                            shineButton.setChecked(false);
                            onLickStory(shineButton, tag);
                        } else {
                            shineButton.setChecked(false);
                            shineButton.performClick();
                        }
                    }
                });
                try {
                    // Strips the query part before adding the thumbnail suffix ("a.mp4?x=1"
                    // becomes "a.mp4" + VideoPic). With no "?", substring(0, -1) throws and the
                    // catch uses the full URL.
                    String url = (item.getVideo().substring(0, item.getVideo().lastIndexOf("?"))) + OssParameter.VideoPic;
                    GlideLoadUtil.loadVideoPath(kplayer.thumbImageView, url);
                } catch (Exception e) {
                    GlideLoadUtil.loadVideoPath(kplayer.thumbImageView, item.getVideo() + OssParameter.VideoPic);
                }
            }
        } else if (helper.getItemViewType() == 2) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // This is null on the row's first bind, in which case the branch below creates the
            // list instead of using it.
            final RecommendAdapter adapter = (RecommendAdapter) recyclerView.getAdapter();
            // A first bind sets up a horizontal LinearLayoutManager and a new RecommendAdapter;
            // later binds reuse them.
            if (recyclerView.getAdapter() == null) {
                LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(manager);
                RecommendAdapter commentAdapter = new RecommendAdapter();
                recyclerView.setAdapter(commentAdapter);
                commentAdapter.setNewData(itemM.mCommentData);
            } else {
                try {
                    // Data is replaced only when the size differs or a code differs at the same
                    // index. For example, [a,b] against [a,c] fails at index 1 and resets the
                    // list, while equal lists skip setNewData entirely. Any exception, such as a
                    // null list, also falls back to setNewData.
                    if (itemM.mCommentData.size() != adapter.getData().size()) {
                        adapter.setNewData(itemM.mCommentData);
                    } else {
                        for (int i = 0; i < itemM.mCommentData.size(); i++) {
                            if (!TextUtils.equals(adapter.getData().get(i).getCode(), itemM.mCommentData.get(i).getCode())) {
                                adapter.setNewData(itemM.mCommentData);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    adapter.setNewData(itemM.mCommentData);
                }
            }

        }

    }

    /**
     * Clicks the ShineButton for its animation and forwards the model. Like image, colours and
     * counts change only when the row is rebound.
     */
    public void onLickStory(ShineButton button, StoryListInfoModel viewZan) {
        button.performClick();
        if (mListener != null) {
            mListener.onLikeStory(viewZan);
        }
    }

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload triggers a partial refresh of the like state and counters from the
        // item at this position. Counts here are plain concatenation, e.g. 12345 shows as "12345",
        // not NumberUtils.format output. Without a payload, the full bind runs through convert.
        if (payloads != null && payloads.size() > 0) {
            StoryListInfoModel item = getData().get(position);
            final ShineButton shineButton = holder.getView(R.id.po_image);
            ImageView iv = holder.getView(R.id.iv_like);
            iv.setEnabled(true);
            if (item.mData.isCanLike()) {
                iv.setImageResource(R.mipmap.story_like_icon_n);
                shineButton.setChecked(false);
                holder.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.all9));

            } else {
                iv.setImageResource(R.mipmap.story_like_icon_h);
                shineButton.setChecked(true);
                holder.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.base_red));
            }
            holder.setText(R.id.tv_like_num, item.mData.getLikeNum() + "");
            holder.setText(R.id.tv_read_num, item.mData.getReadNum() + "");//：阅读
            holder.setText(R.id.tv_like_num, item.mData.getLikeNum() + "");//喜欢
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    /**
     * Called with the story model whenever a like is requested from a row.
     */
    public interface OnClickListener {
        public void onLikeStory(StoryListInfoModel viewZan);
    }

}
