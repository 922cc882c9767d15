/*
 * Binds story entries into the item_story row: avatar, text, counters, address, and either an
 * image pager or a video player chosen by the story type. Like state is drawn three ways at once:
 * the like image, the colour of the like counter and a ShineButton. Tapping the like image flips
 * those visuals and posts a LikeItemEvent on the default EventBus with the story and its list
 * position. Double taps on the pager or player go through onLickStory, which clicks the
 * ShineButton and then the like image, so they reach the same event path. This adapter never
 * changes the item's canLike value itself.
 */
package com.callarix.keji.module.story.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.callarix.keji.R;
import com.callarix.keji.event.LikeItemEvent;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.module.user.adapter.CommentPagerAdapter;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.NumberUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

public class StoryListContentAdapter extends BaseQuickAdapter<SotryInfoModel.DataBean.StoryViewListBean, BaseViewHolder> {
    /**
     * Passed to every CommentPagerAdapter this adapter creates for the image pager.
     */
    private Activity         mActivity;


    public StoryListContentAdapter(Activity activity) {
        super(R.layout.item_story);
        this.mActivity = activity;

    }

    @Override
    protected void convert(final BaseViewHolder helper, SotryInfoModel.DataBean.StoryViewListBean item) {
        GlideLoadUtil.loadPathCircleCrop(helper.getView(R.id.iv_head), item.getHeadImage());
        final ShineButton shineButton = helper.getView(R.id.po_image);
        // The bound item is stored as the like image's plain tag, so the click listener reads
        // whichever item the recycled row currently shows.
        helper.setTag(R.id.iv_like, item);
        final ImageView iv       = helper.getView(R.id.iv_like);
        // This is the same view as iv, kept as a plain View for onLickStory, which checks its
        // enabled state.
        final View      viewZan  = helper.getView(R.id.iv_like);
        // A click disables the like image, so each bind re-enables it; otherwise a recycled row
        // would stay untappable.
        iv.setEnabled(true);
        // canLike true means not yet liked, which gives the grey icon and counter and an unchecked
        // ShineButton; false gives the red state.
        if (item.isCanLike()) {
            iv.setImageResource(R.mipmap.story_like_icon_n);
            helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.all9));
            shineButton.setChecked(false);
        } else {
            iv.setImageResource(R.mipmap.story_like_icon_h);
            helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.base_red));
            shineButton.setChecked(true);
        }
        helper.setOnClickListener(R.id.iv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks further taps on this row until it is rebound; onLickStory also checks
                // this flag, so double taps are ignored in the meantime.
                v.setEnabled(false);
                SotryInfoModel.DataBean.StoryViewListBean tag = (SotryInfoModel.DataBean.StoryViewListBean) v.getTag();
                // The branch reads the state before the click. An already liked item (canLike
                // false) is redrawn as unliked; otherwise it is drawn as liked and the ShineButton
                // is clicked.
                if (!tag.isCanLike()) {
                    iv.setImageResource(R.mipmap.story_like_icon_n);
                    helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.all9));
                    shineButton.setChecked(false);
                } else {
                    iv.setImageResource(R.mipmap.story_like_icon_h);
                    helper.setTextColor(R.id.tv_like_num, mContext.getResources().getColor(R.color.base_red));
                    shineButton.performClick();
                }
                LikeItemEvent event = new LikeItemEvent();
                event.bean = tag;
                // indexOf gives -1 if the item is no longer in mData.
                event.index = mData.indexOf(tag);
                EventBus.getDefault().post(event);
            }
        });

        // setGone shows the view when the flag is true, so the message view exists only for
        // non-empty content.
        helper.setGone(R.id.tv_msg, !TextUtils.isEmpty(item.getContent()));//文字
        helper.setText(R.id.tv_msg, item.getContent());
        helper.setText(R.id.tv_username, item.getUsername());//用户名
        helper.setText(R.id.tv_date, item.getStoryDate());//日期
        helper.setText(R.id.tv_comment_num, NumberUtils.format(item.getReviewNum()));//评论
        helper.setText(R.id.tv_read_num, NumberUtils.format(item.getReadNum()));//：阅读
        helper.setText(R.id.tv_like_num, NumberUtils.format(item.getLikeNum()));//喜欢
        helper.setGone(R.id.view_address, !TextUtils.isEmpty(item.getAddress()));//有没有地址
        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username), item.isAuth());//认证的标志
        String cityName = item.getCityName();
        // For example, city "X" and address "Y" give "X · Y"; an empty city shows the address
        // alone.
        helper.setText(R.id.tv_address, TextUtils.isEmpty(cityName) ? item.getAddress() : (cityName + " · " + item.getAddress()));
        // Types 1 and 2 are image stories and types 3 and 4 are videos. Any other type leaves both
        // views as the previous bind left them.
        if (item.getStoryType() == 2 || item.getStoryType() == 1) {
            helper.setVisible(R.id.vp_img, true);
            helper.setVisible(R.id.story_pary_Video, false);
            ViewPager viewPager=                helper.getView(R.id.vp_img);
            CommentPagerAdapter pagerAdapter = null;
            // Recycled rows reuse the pager's existing adapter; only a first bind creates one.
            if(viewPager.getAdapter() == null){
                pagerAdapter = new CommentPagerAdapter(mActivity,null);
            }else{
                pagerAdapter = (CommentPagerAdapter) viewPager.getAdapter();
            }
            // The listener is replaced on every bind so it captures this row's item and
            // ShineButton. An unliked item goes through onLickStory and so posts the event; a
            // liked item only clicks the ShineButton and posts nothing.
            pagerAdapter.setOnDoubleClickListener(new CommentPagerAdapter.OnDoubleClickListener() {
                @Override
                public void onDoubleClickListener() {
                    if (item.isCanLike()) {
                        shineButton.setChecked(true);
                        onLickStory(shineButton, viewZan);
                    } else {
                        shineButton.setChecked(false);
                        shineButton.performClick();
                    }
                }
            });
            pagerAdapter.setData(item.getImageList());//图片
            CircleIndicator indicator = null;
            indicator = helper.getView(R.id.ci_img);
            // The adapter is set again after setData so the pager rebuilds its pages for the new
            // image list.
            viewPager.setAdapter(pagerAdapter);
            // The indicator is shown only for two or more images; a null or one-image list hides
            // it.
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
            // The player carries the item under img_tag so its double-tap listener reads the
            // currently bound story.
            kplayer.setTag(R.id.img_tag, item);
            // String.valueOf turns a null video into the text "null" instead of throwing.
            kplayer.setUp(String.valueOf(item.getVideo()), 1, "问聊");
            kplayer.bottomProgressBar.setVisibility(View.GONE);
            kplayer.titleTextView.setVisibility(View.GONE);
            kplayer.batteryTimeLayout.setVisibility(View.GONE);

            kplayer.setOnDoubleClickListener(new Kplayer.OnDoubleClickListener() {
                @Override
                public void onDoubleClickListener(View view) {
                    SotryInfoModel.DataBean.StoryViewListBean tag = (SotryInfoModel.DataBean.StoryViewListBean) view.getTag(R.id.img_tag);
                    if (tag.isCanLike()) {
                        shineButton.setChecked(true);
                        onLickStory(shineButton, viewZan);
                    } else {
                        shineButton.setChecked(false);
                        shineButton.performClick();
                    }
                }
            });
            try {
                // Drops the query part before appending the thumbnail suffix, e.g. "a.mp4?x=1"
                // becomes "a.mp4" + VideoPic. With no "?", lastIndexOf returns -1 and substring
                // throws, so the catch appends the suffix to the whole URL.
                String url = (item.getVideo().substring(0, item.getVideo().lastIndexOf("?"))) + OssParameter.VideoPic;
                GlideLoadUtil.loadVideoPath(kplayer.thumbImageView, url);
            } catch (Exception e) {
                GlideLoadUtil.loadVideoPath(kplayer.thumbImageView, item.getVideo() + OssParameter.VideoPic);
            }
        }

    }

    /**
     * Does nothing while the like image is disabled, meaning a like is already pending on this
     * row. Otherwise it clicks the ShineButton, then the like image, which runs that image's
     * listener and posts the event.
     */
    public void onLickStory(ShineButton button, View viewZan) {
        if (!viewZan.isEnabled()) return;
        button.performClick();
        viewZan.performClick();
    }


}
