/*
 * Shows city banner cards with two images, a title and a date. A click listener set once in the
 * constructor routes by the card's type.
 */
package com.callarix.keji.question.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.HomeBannerModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class QuestionListCityCardAdapter extends WLQuickAdapter<HomeBannerModel.BannerBean.CityBannerVOList, BaseViewHolder> {

    public QuestionListCityCardAdapter() {
        super(R.layout.item_city_card_view);
        // Type 1 opens the city detail screen with the card's city id, and type 5 opens the answer
        // ranking screen. Any other type shows a "not supported" toast. Any exception, such as a
        // stale position, is swallowed.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The bean is read from the adapter's data at click time, so it matches the
                    // current list rather than the list at bind time.
                    HomeBannerModel.BannerBean.CityBannerVOList bean = (HomeBannerModel.BannerBean.CityBannerVOList) adapter.getData().get(position);
                    //跳转
                    if (bean.getType() == 1) {
                        ARouter.getInstance().build("/city/CityHomeDetailActivity")
                                .withString("city_id", bean.getCityId())
                                .navigation();
                    } else if (bean.getType() == 5) {
                        //答题榜
                        ARouter.getInstance().build("/question/HotQuestionRankActivity").navigation();
                    } else {
                        ToastUtil.showShort("暂不支持类型");
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBannerModel.BannerBean.CityBannerVOList item) {
        // The card image and the type badge are both loaded from paths on the item.
        GlideLoadUtil.loadPath(((ImageView) helper.getView(R.id.iv_city_pic)), item.getImage());
        helper.setText(R.id.tv_city_title, item.getComment());
        GlideLoadUtil.loadPath(((ImageView) helper.getView(R.id.iv_type)), item.getTypeImage());
        helper.setText(R.id.tv_date, item.getDate());
    }
}
