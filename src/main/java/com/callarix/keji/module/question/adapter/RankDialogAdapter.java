/*
 * Binds ranking rows: avatar, name with auth mark, and influence score, plus a rank marker chosen
 * by the ranking. Rank 1 shows an icon picked by the list type given to the constructor. Ranks 2
 * and 3 show the number on a red badge, and any other rank shows it on a grey one.
 */
package com.callarix.keji.module.question.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.RankModel;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

public class RankDialogAdapter extends BaseQuickAdapter<RankModel.DataBean.WeeklyListBean,BaseViewHolder> {

    /**
     * List type, WEEK or TOTAL; any value other than WEEK gets the total icon for rank 1.
     */
    private int mType = WEEK;

    public static final int WEEK = 0X0001;//周
    public static final int TOTAL = 0X0002;//总


    public RankDialogAdapter(int type){
        super(R.layout.item_rank);
       mType = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, RankModel.DataBean.WeeklyListBean item) {
        GlideLoadUtil.loadPathCircleCrop(helper.getView(R.id.iv_head),item.getHeadImage());
        helper.setText(R.id.tv_username,item.getUsername());
        // A trailing ".0" is removed from the text, so a popularity of 12.0 shows as "12".
        helper.setText(R.id.tv_msg,("影响力:"+item.getPopularity()).replaceAll("\\.0$",""));
        // Both markers are hidden first so a reused row does not keep its previous item's marker;
        // the branch below then shows exactly one of them.
        helper.setGone(R.id.tv_rangk,false);
        // The icon is made invisible rather than gone, so it still takes its space in rows below
        // rank 1.
        helper.setVisible(R.id.iv_rank_tag,false);
        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username),item.isAuth());

        if(item.getRanking()==1){
            helper.setGone(R.id.iv_rank_tag,true);
            if(mType==WEEK){
                helper.setImageResource(R.id.iv_rank_tag,R.mipmap.week_icon);
            }else {
                helper.setImageResource(R.id.iv_rank_tag,R.mipmap.total_icon);
            }
        }else if(item.getRanking()==2){
            helper.setGone(R.id.tv_rangk,true);
            helper.setText(R.id.tv_rangk,""+item.getRanking());
            helper.setTextColor(R.id.tv_rangk, mContext.getResources().getColor(R.color.base_red));
            helper.setBackgroundRes(R.id.tv_rangk,R.drawable.border_radius_x5_color_wred);

        }else if(item.getRanking()==3){
            helper.setGone(R.id.tv_rangk,true);
            helper.setText(R.id.tv_rangk,""+item.getRanking());
            helper.setTextColor(R.id.tv_rangk, mContext.getResources().getColor(R.color.base_red));
            helper.setBackgroundRes(R.id.tv_rangk,R.drawable.border_radius_x5_color_wred);
        }else {
            helper.setGone(R.id.tv_rangk,true);
            helper.setText(R.id.tv_rangk,""+item.getRanking());
            helper.setTextColor(R.id.tv_rangk, mContext.getResources().getColor(R.color.all6));
            helper.setBackgroundRes(R.id.tv_rangk,R.drawable.border_radius_x5_color_all3);
        }
    }
}
