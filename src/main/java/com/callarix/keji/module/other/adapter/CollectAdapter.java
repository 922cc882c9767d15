/*
 * Binds each collected post to an item_collection row: avatar, name with verification styling,
 * date and text, plus optional voice, video and image sections. convert first hides all three
 * media sections and then shows only those the item has data for, so a recycled row never keeps
 * another item's media. Every voice row plays through one shared MediaUtil2, which the host stops
 * or releases through onStop, onDestory and stopVoice. One image is shown as a single rounded
 * picture; two or more go into a horizontal nested list.
 */
package com.callarix.keji.module.other.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.CollectionModel;
import com.callarix.keji.module.user.adapter.QuestionMultipleImgAdapter;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.media.MediaUtil2;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.MentionTextView;

import java.util.Map;

public class CollectAdapter extends BaseQuickAdapter<CollectionModel.DataBean.CollectionListBean, BaseViewHolder> {
    /**
     * 图片半径
     */
    private int mSingleImgRadius;

    /**
     * Shared by every row: each voice click points this one player at its row's views and URL, and
     * stopVoice compares against the link it currently holds.
     */
    private MediaUtil2 mMediaUtil;

    public CollectAdapter(Context context) {
        super(R.layout.item_collection);
        mMediaUtil = new MediaUtil2(mContext);
        // Corner radius for the single image, converted once from 6dp to pixels.
        mSingleImgRadius = UIUtils.dip2px(context, 6f);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionModel.DataBean.CollectionListBean item) {
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImage());
        helper.getView(R.id.iv_head).setTag(R.id.img_tag, item);
        MentionTextView tvContent = helper.getView(R.id.tv_msg);
        helper.setText(R.id.tv_username, item.getUsername());
        helper.setText(R.id.tv_date, item.getCreateTime());
        helper.setText(R.id.tv_msg, item.getContent());
        // setGone(id, false) hides a section; all three are hidden here because rows are recycled,
        // and each branch below shows again only what this item has.
        helper.setGone(R.id.view_voice, false);
        helper.setGone(R.id.view_video, false);
        helper.setGone(R.id.view_img, false);
        AuthenticationUserNameUtil.init(((TextView) helper.getView(R.id.tv_username)), item.isAuth());
        //语音
        if (!TextUtils.isEmpty(item.getVoice())) {
            helper.setGone(R.id.view_voice, true);
            // The bean is stored on the voice view so the click handler and stopVoice can recover
            // which item the view currently shows.
            helper.setTag(R.id.view_voice, item);
            Map<String, String> map = StringUtils.getUrlAttribute(item.getVoice());
            // The duration label is the "L" attribute parsed from the voice URL, followed by "s".
            helper.setText(R.id.tv_voice_time, map.get("L") + "s");
            helper.setText(R.id.tv_voice_tip, "点击播放");
            helper.getView(R.id.view_voice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionModel.DataBean.CollectionListBean categoriesBean = (CollectionModel.DataBean.CollectionListBean) view.getTag();
                    Map<String, String> mapVoice = StringUtils.getUrlAttribute(categoriesBean.getVoice());
                    // The countdown label, animation view and tip label are handed to the shared
                    // player before play, so it drives this row's views and not those of a row
                    // tapped earlier.
                    mMediaUtil.setTimeDownView(((TextView) view.findViewById(R.id.tv_voice_time)), (mapVoice.get("L")));
                    mMediaUtil.setLeftVoiceAnimation(view.findViewById(R.id.tv_voice_animation), R.drawable.voice_frame);
                    mMediaUtil.setFlagTip(((TextView) view.findViewById(R.id.tv_voice_tip)));
                    mMediaUtil.play(((CollectionModel.DataBean.CollectionListBean) view.getTag()).getVoice());
                }
            });
        }
        //视频
        if (!TextUtils.isEmpty(item.getVideo())) {
            helper.setGone(R.id.view_video, true);
            Kplayer kplayer = helper.getView(R.id.view_video);
            kplayer.setUp(item.getVideo(), 1, "问聊");
            GlideLoadUtil.loadVideoPath(kplayer.thumbImageView, item.getVideo() + OssParameter.VideoPic);
        }
        //发送图片
        if (item.getImageList() != null && item.getImageList().size() == 1) {
            String img = item.getImageList().get(0);
            String imgCompress;
            try {
                // Everything after the first "?" is dropped and a resize query is appended, e.g.
                // "a.jpg?v=2" becomes "a.jpg?x-oss-process=image/resize,lfit,l_1000"; a URL
                // without "?" just gets the query added.
                String[] split = img.split("\\?");
                imgCompress = split[0] + "?x-oss-process=image/resize,lfit,l_1000";
            } catch (Exception e) {
                // If splitting throws, for example on a null entry, the unmodified first URL is
                // used.
                imgCompress = item.getImageList().get(0);
            }
            helper.setGone(R.id.view_img, true);
            GlideLoadUtil.loadPathRoundedCorners((ImageView) helper.getView(R.id.iv_single_img), imgCompress, mSingleImgRadius);
            helper.getView(R.id.iv_single_img).setTag(R.id.img_tag, imgCompress);
            helper.getView(R.id.iv_single_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.rv_multiple_img).setVisibility(View.GONE);
        } else if (item.getImageList() != null && item.getImageList().size() > 1) {
            helper.setGone(R.id.view_img, true);
            RecyclerView rvMultipleImg = helper.getView(R.id.rv_multiple_img);
            // The nested adapter and horizontal layout manager are created only the first time
            // this recycled view is bound; later binds just replace the image list.
            if (rvMultipleImg.getAdapter() == null) {
                QuestionMultipleImgAdapter adapter = new QuestionMultipleImgAdapter(mContext);
                rvMultipleImg.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                rvMultipleImg.setAdapter(adapter);
                adapter.setLayoutManager(rvMultipleImg.getLayoutManager());
            }
            ((QuestionMultipleImgAdapter) rvMultipleImg.getAdapter()).setData(item.getImageList());
            helper.getView(R.id.iv_single_img).setVisibility(View.GONE);
            helper.getView(R.id.rv_multiple_img).setVisibility(View.VISIBLE);
        }
    }

    public void onStop() {
        mMediaUtil.stop();
    }

    public void onDestory() {
        mMediaUtil.onDestory();
    }

    /**
     * 停止播放语音
     */
    public void stopVoice(View view) {
        CollectionModel.DataBean.CollectionListBean categoriesBean = (CollectionModel.DataBean.CollectionListBean) view.getTag();
        if (categoriesBean != null) {
            String voice = categoriesBean.getVoice();
            // Stops only when the tagged row's voice URL is the one the shared player holds and it
            // is playing, so stopping one row never cuts off another row's audio; an untagged view
            // does nothing.
            if (TextUtils.equals(voice, mMediaUtil.getCurrentVoiceLink()) && mMediaUtil.isPlaying()) {
                mMediaUtil.stop();
            }
        }
    }
}
