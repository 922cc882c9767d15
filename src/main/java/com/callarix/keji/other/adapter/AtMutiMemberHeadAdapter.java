/*
 * Shows the chosen members as a row of round avatars. Whenever the last item in the data is bound,
 * its avatar plays a short scale-in, so each newly appended selection pops in.
 */
package com.callarix.keji.other.adapter;

import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class AtMutiMemberHeadAdapter extends WLQuickAdapter<FollowListModel.FollowListBean, BaseViewHolder>{

    public AtMutiMemberHeadAdapter() {
        super(R.layout.item_at_muti_member_head);
    }



    @Override
    protected void convert(BaseViewHolder helper, FollowListModel.FollowListBean item) {
        ImageView imgHead = helper.getView(R.id.iv_head);
        GlideLoadUtil.loadPathCircleCrop(imgHead,item.getHeadImage());
        // indexOf finds the first equal bean, so only the row matched as last is animated.
        if (mData.indexOf(item)==mData.size()-1){
            if (mSelectScaleAnimation==null){
                mSelectScaleAnimation=new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                mSelectScaleAnimation.setInterpolator(new AnticipateOvershootInterpolator(1.2f));
                mSelectScaleAnimation.setDuration(200);
            }
            imgHead.startAnimation(mSelectScaleAnimation);
        }

    }


    /**
     * Built lazily on first use and reused for later pops.
     */
    ScaleAnimation mSelectScaleAnimation;
}
