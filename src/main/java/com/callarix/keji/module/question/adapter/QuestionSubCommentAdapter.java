/*
 * Binds replies under an answer: avatar, name with auth mark, date, text that may begin with a
 * "reply @name:" prefix, and an optional picture. The picture is fetched as a full-size bitmap,
 * and the view is sized from its aspect ratio before the bitmap is set. The view's tag is checked
 * first, so a late load cannot land on a reused row that now shows another item. getLastId exposes
 * the id of the last loaded reply.
 */
package com.callarix.keji.module.question.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.QuestionChildAnswerModel;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.MentionTextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class QuestionSubCommentAdapter extends BaseQuickAdapter<QuestionChildAnswerModel.DataBean.AnswerInfoChildListBean, BaseViewHolder> {
    public QuestionSubCommentAdapter() {
        super(R.layout.item_sub_comment_older);
    }

    /**
     * Returns the last item's child answer id as text, or an empty string when the data is null or
     * empty.
     */
    public String getLastId(){
        if(mData!=null&&mData.size()!=0){
            return ""+mData.get(mData.size()-1).getChildAnswerId();
        }
        return "";
    }


    @Override
    protected void convert(BaseViewHolder helper, QuestionChildAnswerModel.DataBean.AnswerInfoChildListBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);

        GlideLoadUtil.loadPathCircleCrop(iv_head,item.getChildHeadImage()+OssParameter.smallHeadPic);

        HeadImgUtils.setClick(iv_head,item.getChildCode());

        helper.setText(R.id.tv_username, item.getChildUsername());
        helper.setText(R.id.tv_date, item.getChildCreateTime());
        //评论主要内容
         MentionTextView tv_content = helper.getView(R.id.tv_content);

        // Patterns are cleared first so ones added for an earlier item bound to this reused view
        // do not carry over; the reply target's pattern is then added only when there is a target
        // name.
        tv_content.clearPattern();
        tv_content.setCodeMap(item.getAtCode());


        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username),item.isAuth());

        // With target name "X" and content "hi", the text becomes "回复@X:hi" and "@X" is tied to
        // the target's code.
        if(!TextUtils.isEmpty(item.getToName())){
            tv_content.addPattern("@"+item.getToName(),item.getToCode());
            helper.setText(R.id.tv_content, "回复@"+item.getToName()+":" + item.getChildContent());
        }else {
            helper.setText(R.id.tv_content, item.getChildContent());
        }
        //图片
        helper.setGone(R.id.iv_comment_pic,!TextUtils.isEmpty(item.getPic()));
        if(!TextUtils.isEmpty(item.getPic())){
            ImageView ivCommentPic = helper.getView(R.id.iv_comment_pic);
            // The URL is kept in the view's tag for the click handler and for the stale-load check
            // in the callback.
            ivCommentPic.setTag(R.id.img_tag,item.getPic());
            ivCommentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlideLoadUtil.showTopImgSingle(view,(String) view.getTag(R.id.img_tag));
                }
            });

            // Center-crops, then rounds the corners with a 20-pixel radius and no margin.
            MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(20,0));

            // Loading into a SimpleTarget of original size gives the real bitmap dimensions, which
            // the callback needs to size the view; the placeholder and the error image are the
            // same drawable.
            Glide.with(mContext).asBitmap()
                    .load(item.getPic())
                    .apply(RequestOptions.bitmapTransform(multi)
                            .placeholder(GlideLoadUtil.mImgnone)
                            .error(GlideLoadUtil.mImgnone))
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // If the row was rebound to a different picture while this one loaded,
                            // the result is dropped.
                            if (!item.getPic().equals(ivCommentPic.getTag(R.id.img_tag))) {
                                return;
                            }
                            int originWidth = resource.getWidth();
                            int originHeight = resource.getHeight();

                            // Height is fixed at 100dp and width follows the aspect ratio, so a
                            // 400x400 image gives a width of 100dp.
                            int defHeight = UIUtils.dip2px(mContext,100);
                            int defWidth = originWidth * defHeight / originHeight;

                            //宽图处理适配
                            if((float)originHeight/originWidth<=0.75F){
                                // A height/width ratio of at most 0.75 counts as wide; a 400x300
                                // image gives exactly 0.75 and is widened to 178dp.
                                defWidth = UIUtils.dip2px(mContext,178);
                            }

                            //长图处理适配
                            if((float)originHeight/originWidth>=1.3333334F){
                                // A ratio of at least 4/3 counts as tall; a 300x600 image gives 2
                                // and is narrowed to 75dp, three quarters of the height.
                                defWidth = (int) (defHeight*0.75f);
                            }

                            ViewGroup.LayoutParams layoutParams = ivCommentPic.getLayoutParams();
                            layoutParams.height = defHeight;
                            layoutParams.width = defWidth;

                            ivCommentPic.setImageBitmap(resource);
                        }
                    });
        }
    }
}
