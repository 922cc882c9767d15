/*
 * Lists users who read or liked a question, each with avatar, name, auth mark and a follow button.
 * Tapping the avatar opens the signed-in user's own profile, or another user's page by code. A
 * follow tap asks the owning fragment to follow or unfollow, shows the flipped state at once and
 * disables the button. The model changes only through setIsFollow, whose row refresh rebinds the
 * button and enables it again.
 */
package com.callarix.keji.module.question.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.event.FollowEvent;
import com.callarix.keji.model.StoryReadModel;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.question.view.QeustionDetailsFragment;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;

public class ReadAndZanAdapter extends BaseQuickAdapter<StoryReadModel.DataBean.ListBean, BaseViewHolder> {


    private QeustionDetailsFragment mView;

    public ReadAndZanAdapter(QeustionDetailsFragment view) {
        super(R.layout.item_story_read_zan);
        mView = view;
    }

    /**
     * Every row whose code matches the event is updated and refreshed, so a user listed twice
     * changes in both places.
     */
    public void setIsFollow(FollowEvent event){
        for (int i = 0;i<mData.size();i++){
            if(TextUtils.equals(mData.get(i).getCode(),event.getCode())){
                mData.get(i).setIsFollow(event.isFollow());
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Returns the last item's view id as text, or an empty string when the data is null or empty.
     */
    public String getLastDataId(){
        if(mData!=null&&mData.size()!=0){
            return ""+mData.get(mData.size()-1).getViewId();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryReadModel.DataBean.ListBean item) {

        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideLoadUtil.loadPathCircleCrop(ivHead,item.getHeadImage()+ OssParameter.smallHeadPic);
        ivHead.setTag(R.id.img_tag,item);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoryReadModel.DataBean.ListBean tag = (StoryReadModel.DataBean.ListBean) view.getTag(R.id.img_tag);

                // The comparison uses the signed-in user's code, read from Config at click time.
                if(TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(),tag.getCode())){
                    UserInfoActivity.startThisActivity(mContext);
                }else {
                    OtherUserDetailActivity.startThisActivity(mContext,tag.getCode());
                }
            }
        });

        // On the signed-in user's own row, the follow button is made invisible, not gone.
        if(TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(),item.getCode())){
             helper.setVisible(R.id.tv_follow,false);
        }else {
            helper.setVisible(R.id.tv_follow,true);
            setFollowBtn(helper.getView(R.id.tv_follow),item.isIsFollow());
        }

        helper.setText(R.id.tv_username,item.getUsername());

        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username),item.isAuth());

        // The item goes in the button's plain tag, read back with getTag() in the handler, while
        // the avatar uses the img_tag key.
        helper.setTag(R.id.tv_follow,item);
        helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoryReadModel.DataBean.ListBean tag = (StoryReadModel.DataBean.ListBean) view.getTag();
                // The current follow flag is passed so the fragment can choose to follow or
                // unfollow; the button then shows the opposite state and stays disabled until a
                // rebind calls setFollowBtn.
                mView.follow(tag.getCode(),tag.isIsFollow());
                setFollowBtn((TextView) view,!tag.isIsFollow());
                view.setEnabled(false);
            }
        });
    }

    /**
     * Enables the button and styles it: filled red with white "正在关注" when following, red outline
     * with red "关注" otherwise.
     */
    private void setFollowBtn(final TextView tvFollow, boolean isFollow){
        tvFollow.setEnabled(true);
        if(isFollow){
            tvFollow.setBackgroundResource(R.drawable.btn_solid_red);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.white));
            tvFollow.setText("正在关注");
        }else {
            tvFollow.setBackgroundResource(R.drawable.btn_stroke_red);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.base_red));
            tvFollow.setText("关注");
        }
    }
}
