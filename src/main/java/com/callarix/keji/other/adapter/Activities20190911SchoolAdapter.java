/*
 * Binds each school entry to one text view that shows its school name.
 */
package com.callarix.keji.other.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.SchoolNameListModel;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class Activities20190911SchoolAdapter extends WLQuickAdapter<SchoolNameListModel.ListBean, BaseViewHolder> {

    public Activities20190911SchoolAdapter() {
        super(R.layout.item_activities_20190911_school);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolNameListModel.ListBean item) {
        helper.setText(R.id.tv_school_name,item.getSchool());

    }



}
