/*
 * Binds each hot question to a row of item_hot_question. A row shows the author avatar, name and
 * date, mention-aware content, a distance and place line, up to three answerer avatars, answer and
 * read counts, a 1-based rank number, a reward or free marker, and a vote tag. Each convert call
 * sets every visibility the row depends on, because row views are reused and an earlier item may
 * have changed them. The reward block and the vote tag exclude each other, and the branch at the
 * end of convert picks one.
 */
package com.callarix.keji.module.question.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.MentionTextView;

public class QuestionHotAdapter extends BaseQuickAdapter<QuesiontInfoModel.DataBean.HotQuestionListBean,BaseViewHolder> {

    /**
     * Corner radius for answerer avatars: 2dp converted to pixels once, when the adapter is
     * created, using the application context.
     */
    private int mAnswerHeadRadius = UIUtils.dip2px(WLApp.mContext,2);

    public QuestionHotAdapter(){
        super(R.layout.item_hot_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuesiontInfoModel.DataBean.HotQuestionListBean item) {

        MentionTextView tvMsg =  helper.getView(R.id.tv_msg);
        // The code and topic maps are given to the MentionTextView before the content text is set
        // below.
        tvMsg.setCodeMap(item.getAtCode());
        tvMsg.setTopicCodeMap(item.getTopicViews());
        GlideLoadUtil.loadPathCircleCrop(helper.getView(R.id.iv_head), item.getHeadImage());
        helper.setText(R.id.tv_username,item.getUsername());
        helper.setText(R.id.tv_date,item.getQuestionDate());
        helper.setText(R.id.tv_msg,item.getContent());
        // Both address views are shown again on every bind, since the branch below may have hidden
        // them for an earlier item in this reused row.
        helper.setVisible(R.id.tv_address,true);
        helper.setVisible(R.id.iv_address,true);

        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username),item.isAuth());

        String address = "";

        // A distance of exactly 0 adds no prefix; otherwise the formatted value gets a "Km "
        // suffix and the place text follows it.
        if(item.getDistance()!=0){
            address = StringUtils.getkilobit3(item.getDistance())+"Km ";
        }

        // City and street join as "city · address", so "A" and "B" give "A · B"; either one alone
        // is used as is. The address text and icon are hidden only when both are empty and no
        // distance prefix was added.
        if(!TextUtils.isEmpty(item.getCityName())&&!TextUtils.isEmpty(item.getAddress())){
            address += item.getCityName()+" · "+item.getAddress();
        }else if(!TextUtils.isEmpty(item.getCityName())){
            address += item.getCityName();
        }else if(!TextUtils.isEmpty(item.getAddress())){
            address += item.getAddress();
        }else if(TextUtils.isEmpty(address)){
            helper.setGone(R.id.tv_address,false);
            helper.setVisible(R.id.iv_address,false);
        }

        helper.setText(R.id.tv_address,address);

        ImageView[] ivHeads = {helper.getView(R.id.iv_head1),
                helper.getView(R.id.iv_head2),
                helper.getView(R.id.iv_head3)

        };

        // Fills three avatar slots from the answerer list; with two answerers, slots 1 and 2 load
        // images and slot 3 is hidden.
        for (int i = 0;i<3;i++){
            if(item.getAnswererView().size()>i){
                ivHeads[i].setVisibility(View.VISIBLE);
                GlideLoadUtil.loadPathRoundedCorners(ivHeads[i], item.getAnswererView().get(i).getHeadImage(),mAnswerHeadRadius);
            }else {
                ivHeads[i].setVisibility(View.GONE);
            }
        }

        helper.setText(R.id.tv_answer_count,""+item.getAnswerNum());
        helper.setText(R.id.tv_read_count,""+item.getReadNum());

        helper.getView(R.id.view_an_coin).setBackground(mContext.getResources().getDrawable(R.drawable.btn_solid_ffa043));

        //设置字体
        helper.setTypeface(R.id.tv_an_coin,TypeFaceUtil.getDINCondBoldTypeFace());
        helper.setTypeface(R.id.tv_number,TypeFaceUtil.getDINCondBoldTypeFace());
        helper.setTypeface(R.id.tv_hot_text,TypeFaceUtil.getDINCondBoldTypeFace());

        // The rank shown is the item's position in the data plus one, found with indexOf, so the
        // first item shows 1.
        helper.setText(R.id.tv_number,""+(mData.indexOf(item)+1));
        helper.setText(R.id.tv_an_coin,""+item.getAnCoin());
        // A positive reward shows the amount and the coin icon; a reward of exactly 0 shows the
        // free label instead.
        helper.setGone(R.id.tv_an_coin,item.getAnCoin()>0);
        helper.setGone(R.id.iv_an_coin,item.getAnCoin()>0);
        helper.setGone(R.id.tv_free,item.getAnCoin()==0);

        HeadImgUtils.setClick(helper.getView(R.id.view_head),item.getCode());


        // A nonzero vote type or any vote option marks a vote question, and the vote tag replaces
        // the reward block. Type 1 gets the heat icon and label; any other value gets the guess
        // icon and label, including type 0 with options.
        if(item.getVoteType()!=0||(item.getOptionViews()!=null&&item.getOptionViews().size()>0)){
            helper.setBackgroundRes(R.id.view_vote_tag,item.getVoteType()==1?R.mipmap.question_vote_heat_icon_n:R.mipmap.question_vote_guess_icon_n);
            helper.setText(R.id.tv_vote_type,item.getVoteType()==1?"热度投票":"竞猜投票");
            helper.setText(R.id.tv_vote_ancoin,""+item.getAnCoin());
            helper.setTypeface(R.id.tv_vote_ancoin,TypeFaceUtil.getDINCondBoldTypeFace());
            helper.setGone(R.id.view_an_coin,false);
            helper.setGone(R.id.view_vote_tag,true);
        }else {
            helper.setGone(R.id.view_an_coin,true);
            helper.setGone(R.id.view_vote_tag,false);
        }
    }
}
