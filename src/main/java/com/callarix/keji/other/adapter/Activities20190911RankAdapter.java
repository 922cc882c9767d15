/*
 * Binds each ranking row with its 1-based position in the data list, the school name and the count
 * followed by "名". The rank number is colored by that position.
 */
package com.callarix.keji.other.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.Activities20190911RankModel;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class Activities20190911RankAdapter extends WLQuickAdapter<Activities20190911RankModel.ListBean, BaseViewHolder> {


    public Activities20190911RankAdapter() {
        super(R.layout.item_activities_20190911_rank);
    }



    @Override
    protected void convert(BaseViewHolder helper, Activities20190911RankModel.ListBean item) {
        //排名
        helper.setText(R.id.tvRank,""+(mData.indexOf(item)+1));
        //学院 学校
        helper.setText(R.id.tvSchool,item.getSchool());
        //人数
        helper.setText(R.id.tvUserCount,item.getNum()+"名");



        // The position comes from indexOf in mData. Indices 0 to 2 (the top three) get #FF4050,
        // and every later row gets #FF9500.
        if ((mData.indexOf(item)>2)){
            helper.setTextColor(R.id.tvRank,Color.parseColor("#FF9500"));
        }else {
            helper.setTextColor(R.id.tvRank,Color.parseColor("#FF4050"));
        }

    }
}
