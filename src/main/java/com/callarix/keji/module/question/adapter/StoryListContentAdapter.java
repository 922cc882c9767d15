/*
 * Binds story list rows: each story shows its author, counts and an optional address, then either
 * a swipeable image pager (types 1 and 2) or a video player (type 4). Image URLs of type 2 stories
 * are rewritten with a suffix as data enters through setNewData or addData, so convert only reads
 * prepared lists. Like taps make no request here; they flip the icon and post a LikeItemEvent on
 * the default EventBus carrying the story and its position in mData.
 */
package com.callarix.keji.module.question.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.event.LikeItemEvent;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.module.user.adapter.CommentPagerAdapter;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoryListContentAdapter extends BaseQuickAdapter<SotryInfoModel.DataBean.StoryViewListBean, BaseViewHolder> {

    private Activity mActivity;
    private long oldTime = 0 ;

    public StoryListContentAdapter( Activity mActivity) {
        super(R.layout.item_story);
        this.mActivity = mActivity;
    }

    /**
     * Rewrites each type 2 story's image list in place, appending OssParameter.story_pic to every
     * URL, before handing the list to the base adapter; e.g. ["a.jpg"] becomes ["a.jpg" +
     * story_pic]. An exception, such as from a null list or a null image list, is swallowed, so
     * stories processed before it keep their new lists, the rest stay as they were, and the base
     * call still runs.
     */
    @Override
    public void setNewData(@Nullable List<SotryInfoModel.DataBean.StoryViewListBean> data) {
        try {
            for (SotryInfoModel.DataBean.StoryViewListBean datum : data) {
                if (datum.getStoryType() == 2) {
                    List<String> imgs =  new ArrayList<>();
                    for (String s : datum.getImageList()) {
                        imgs.add(s + OssParameter.story_pic);
                    }
                    datum.setImageList(imgs);
                }
            }
        }catch (Exception e){
        }


        super.setNewData(data);
    }

    /**
     * Applies the same type 2 image suffix rewrite as setNewData to an appended page, swallowing
     * exceptions the same way before the base adapter appends the items.
     */
    @Override
    public void addData(@NonNull Collection< ? extends SotryInfoModel.DataBean.StoryViewListBean> newData) {
        try {
            for (SotryInfoModel.DataBean.StoryViewListBean datum : newData) {
                if (datum.getStoryType() == 2) {
                    List<String> imgs =  new ArrayList<>();
                    for (String s : datum.getImageList()) {
                        imgs.add(s + OssParameter.story_pic);
                    }
                    datum.setImageList(imgs);
                }
            }
        }catch (Exception e){

        }
        super.addData(newData);
    }

    /**
     * Returns the id of the last loaded story as a string, or an empty string when nothing is
     * loaded; e.g. a last storyId of 42 gives "42".
     */
    public String getLastDataId(){
        if(mData ==null||mData.size()==0){
            return "";
        }

        return ""+mData.get(mData.size()-1).getStoryId();
    }

    /**
     * Runs for every bound row, including recycled ones, so views that differ by story type have
     * their visibility set explicitly in each branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, SotryInfoModel.DataBean.StoryViewListBean item) {

        GlideLoadUtil.loadPathCircleCrop(helper.getView(R.id.iv_head), item.getHeadImage());
        // setGone shows the message view only for non-empty content and removes it from layout
        // otherwise; the address block below follows the same rule.
        helper.setGone(R.id.tv_msg,!TextUtils.isEmpty(item.getContent()));
        helper.setText(R.id.tv_msg, item.getContent());
        helper.setText(R.id.tv_username, item.getUsername());
        helper.setText(R.id.tv_date, item.getStoryDate());
        helper.setText(R.id.tv_comment_num, item.getReviewNum() + "");
        helper.setText(R.id.tv_read_num, item.getReadNum() + "");
        helper.setText(R.id.tv_like_num, item.getLikeNum() + "");
        helper.setGone(R.id.view_address,!TextUtils.isEmpty(item.getAddress()));
        helper.setText(R.id.tv_address, item.getAddress());

        if (item.getStoryType()==2||item.getStoryType()==1) {
            helper.setVisible(R.id.vp_img, true);
            helper.setVisible(R.id.story_pary_Video, false);


            ViewPager vp = helper.getView(R.id.vp_img);

            CommentPagerAdapter adapter;

            // A recycled row keeps its pager adapter, so it is reused and only its data replaced;
            // the cast relies on this pager only ever holding a CommentPagerAdapter.
            if(vp.getAdapter()==null){
                adapter = new CommentPagerAdapter(mActivity, null);

            }else{
                adapter = (CommentPagerAdapter) vp.getAdapter();
            }

            adapter.setData(item.getImageList());
            CircleIndicator ci = helper.getView(R.id.ci_img);
            vp.setAdapter(adapter);
            // The dot indicator is shown only for two or more images; a single image or a null
            // list hides it.
            if(item.getImageList()!=null&&item.getImageList().size()>1){
                ci.setVisibility(View.VISIBLE);
                ci.setViewPager(vp);
            }else{
                ci.setVisibility(View.GONE);
            }

            final ImageView iv= helper.getView(R.id.iv_like);
            iv.setEnabled(true);

            // canLike true means the user has not liked the story yet, so the empty icon is shown.
            if(item.isCanLike()){
                iv.setImageResource(R.drawable.nolike);
            }else{
                iv.setImageResource(R.drawable.like);
            }
            // The story is stored as the like view's tag so the click handler reads whichever
            // story is bound to this row at click time, not the one bound when the listener was
            // made.
            helper.setTag(R.id.iv_like,item);
            helper.setOnClickListener(R.id.iv_like, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stays disabled until the row is bound again, when convert re-enables it,
                    // which blocks repeated taps on the same row.
                    view.setEnabled(false);
                    SotryInfoModel.DataBean.StoryViewListBean item = (SotryInfoModel.DataBean.StoryViewListBean)view.getTag();
                    // The icon flips before any result arrives: a liked story (canLike false)
                    // switches to the empty icon and an unliked one to the filled icon; canLike
                    // itself is not changed here.
                    if(!item.isCanLike()){
                        iv.setImageResource(R.drawable.nolike);

                    }else{
                        iv.setImageResource(R.drawable.like);

                    }
                    LikeItemEvent event = new LikeItemEvent();
                    event.bean = item ;
                    // indexOf matches by equals and gives -1 if the story is no longer in mData.
                    event.index =  mData.indexOf(item);
                    EventBus.getDefault().post(event);

                }
            });


        } else if(item.getStoryType()==4){
            helper.setVisible(R.id.story_pary_Video, true);
            helper.setVisible(R.id.vp_img, false);
            helper.setGone(R.id.ci_img, false);
            Kplayer kplayer = helper.getView(R.id.story_pary_Video);
            kplayer.setUp(item.getVideo()+"", 1, "问聊");
            //隐藏标题，进度控件
            kplayer.bottomProgressBar.setVisibility(View.GONE);
            kplayer.titleTextView.setVisibility(View.GONE);
            kplayer.batteryTimeLayout.setVisibility(View.GONE);
            try {
                // The thumbnail URL is the video URL without its query string plus
                // OssParameter.VideoPic, e.g. "v.mp4?t=1" becomes "v.mp4" + VideoPic. With no "?"
                // lastIndexOf gives -1, substring throws, and the catch appends the suffix to the
                // whole URL instead.
                int index = item.getVideo().lastIndexOf("?");
                String thumbUrl = item.getVideo().substring(0, index);
                thumbUrl = thumbUrl + OssParameter.VideoPic;
                GlideLoadUtil.loadVideoPath(kplayer.thumbImageView, thumbUrl);
            }catch (Exception e){
                String thumbUrl =  item.getVideo()+OssParameter.VideoPic ;
                GlideLoadUtil.loadVideoPath(kplayer.thumbImageView,thumbUrl);
            }

        }
    }
}
