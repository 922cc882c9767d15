/*
 * Binds each city activity row in a list: cover image, title, author name with its verified
 * marker, and the activity timestamp split into a date part and a time part. Tapping a card opens
 * the detail screen for the item stored in the card's tag. getLastId exposes the id of the final
 * loaded row.
 */
package com.callarix.keji.module.city.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.CityHomeListModel;
import com.callarix.keji.module.city.view.CityHomeDetailActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.TypeFaceUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class CityHomeAdapter extends BaseQuickAdapter<CityHomeListModel.DataBean.CityActivityListBean, BaseViewHolder> {

    public CityHomeAdapter() {
        super(R.layout.item_city_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityHomeListModel.DataBean.CityActivityListBean item) {
        helper.setTypeface(R.id.tv_date, TypeFaceUtil.getDINCondBoldTypeFace());
        helper.setTypeface(R.id.tv_time, TypeFaceUtil.getDINCondBoldTypeFace());

        GlideLoadUtil.loadPath(helper.getView(R.id.fb_iv), item.getCoverPic());
        helper.setText(R.id.tv_title, item.getTitle());
        // This date text remains only when the formatting in the try block throws; otherwise
        // tv_date is overwritten below with the MM/dd part of the timestamp.
        helper.setText(R.id.tv_date, item.getCityActivityDate());
        helper.setText(R.id.tv_form, item.getUsername());
        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_form), item.isAuth());
        try {
            // One format call yields both parts. The "____" separator is then split away, leaving
            // the MM/dd part in dateAndTime[0] and the HH:mm part in dateAndTime[1].
            String strDateFormat = "MM/dd____HH:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
            String[] dateAndTime = sdf.format(new Date(item.getTimestamp())).split("____");
            helper.setText(R.id.tv_date, dateAndTime[0]);
            helper.setText(R.id.tv_time, dateAndTime[1]);
        } catch (Exception e) {

        }
        // The click listener reads the item back from this tag rather than from the convert
        // parameter, so the tag must be set on card_view on every bind.
        helper.getView(R.id.card_view).setTag(item);
        helper.getView(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityHomeListModel.DataBean.CityActivityListBean bean = (CityHomeListModel.DataBean.CityActivityListBean) v.getTag();
                CityHomeDetailActivity.startThisActivity(mContext, bean);
            }
        });
    }

    /**
     * Returns the last loaded row's city activity id as text, e.g. "42" when that id is 42, and an
     * empty string when nothing is loaded.
     */
    public String getLastId() {
        if (mData == null || mData.size() == 0) {
            return "";
        }
        return mData.get(mData.size() - 1).getCityActivityId() + "";
    }
}
