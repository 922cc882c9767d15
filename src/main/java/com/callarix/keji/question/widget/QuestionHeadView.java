/*
 * Builds the header of the question list: a banner carousel and a horizontal strip of city cards,
 * both filled from a HomeBannerModel. Each constructor calls init, which inflates the layout into
 * this view and wires the city card list, its snap helper and adapter. setModel then shows or
 * hides each section depending on whether its list has data. The banner is inflated from a
 * ViewStub only the first time it has data, and its CarouselFigure is created once and reused.
 * Banner clicks read the current scroll list from the carousel's tag, so they follow whatever
 * model was set last.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner2;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionListCityCardAdapter;
import com.callarix.keji.question.model.HomeBannerModel;
import com.callarix.keji.utils.OpenTopicView;
import com.callarix.keji.view.BaseWebActivity;
import com.callarix.keji.widget.CarouselFigure;
import com.callarix.keji.widget.CityCardSnapHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionHeadView extends FrameLayout {
    Context mContext;
    HomeBannerModel mHomeBannerModel;

    private QuestionListCityCardAdapter mCityCardAdapter;
    private ConvenientBanner2 cbBanner;
    private View viewCityCardTitle;
    private RecyclerView rvCityCardView;
    private CarouselFigure carouselFigure;

    public QuestionHeadView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public QuestionHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuestionHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Passing this as the root attaches the inflated children to this FrameLayout, which is why
     * the findViewById calls that follow can find them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_question_top, this);
        rvCityCardView = findViewById(R.id.rv_city_card_view);
        viewCityCardTitle = findViewById(R.id.view_city_card_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvCityCardView.setLayoutManager(layoutManager);
        // The snap helper settles a scroll on a card instead of leaving the strip stopped between
        // cards.
        CityCardSnapHelper cityCardSnapHelper = new CityCardSnapHelper();
        cityCardSnapHelper.attachToRecyclerView(rvCityCardView);
        mCityCardAdapter = new QuestionListCityCardAdapter();
        rvCityCardView.setAdapter(mCityCardAdapter);
        findViewById(R.id.view_to_city_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/city/CityAllActivity").withString("userId", "1").navigation();
            }
        });
    }

    /**
     * The call is synchronized on this view, and homeBannerModel must not be null because it is
     * dereferenced at once.
     */
    public synchronized void setModel(HomeBannerModel homeBannerModel) {
        this.mHomeBannerModel = homeBannerModel;

        if (homeBannerModel.getBanner() != null &&
                homeBannerModel.getBanner().getScroll() != null &&
                homeBannerModel.getBanner().getScroll().size() != 0) {//轮播图初始化--------------------开始
            // A ViewStub can be inflated only once and then leaves the hierarchy, so cbBanner is
            // cached and the stub is looked up only on the first non-empty banner.
            if (cbBanner == null) {
                ViewStub viewStub = findViewById(R.id.vs_banner);
                cbBanner = viewStub.inflate().findViewById(R.id.cb_banner);
            }
            cbBanner.setVisibility(View.VISIBLE);

            // Image URLs keep the order of the scroll list, so a carousel position is also an
            // index into that list, which the click handler relies on.
            List<String> img = new ArrayList<>();
            for (HomeBannerModel.BannerBean.ScrollBean bean : homeBannerModel.getBanner().getScroll()) {
                img.add(bean.getImage());
            }
            if (carouselFigure == null) {
                // The interval is the model's seconds times 1000, so getSecond() of 3 gives 3000
                // ms. It is read only here, so later models change the images but keep the first
                // interval.
                carouselFigure = new CarouselFigure(cbBanner, img, ConvenientBanner2.PageIndicatorAlign.CENTER_HORIZONTAL, homeBannerModel.getBanner().getSecond() * 1000);
                carouselFigure.setItemOnClick(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The list comes from the tag rather than the captured model, so clicks
                        // made after a later setModel use that later list.
                        HomeBannerModel.BannerBean.ScrollBean bean = ((List<HomeBannerModel.BannerBean.ScrollBean>) carouselFigure.getTag()).get(position);

                        // Types 1, 2, 3, 5 and 6 open a topic, a city detail, a question type
                        // list, the hot ranking with its top image, or a web URL. Any other type,
                        // 4 included, shows the update toast.
                        if (bean.getType() == 1) {
                            OpenTopicView.startTopicActivity(2, "" + bean.getScrollId());
                        } else if (bean.getType() == 2) {
                            ARouter.getInstance().build("/city/CityHomeDetailActivity").withString("city_id", bean.getScrollId() + "").navigation();
                        } else if (bean.getType() == 3) {
                            ARouter.getInstance().build("/question/QuestionTypeActivity").withString("question_list_type_id", bean.getScrollId() + "").navigation();
                        } else if (bean.getType() == 5) {
                            ARouter.getInstance().build("/question/HotQuestionRankActivity").withString("img", bean.getTopImage()).navigation();
                        } else if (bean.getType() == 6) {
                            BaseWebActivity.toTargetWeb(bean.getUrl());
                        } else {
                            Toast.makeText(getContext(), "暂时不支持,请更新最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                carouselFigure.setImg(img);
            }

            // The tag is reset on every non-empty banner, after either creating the carousel or
            // updating its images, so tag and images always match.
            carouselFigure.setTag(homeBannerModel.getBanner().getScroll());
            //轮播图初始化-----------------------------------------------结束
        } else if (cbBanner != null) {
            cbBanner.setVisibility(View.GONE);
        }
        //CityCard -------------------------------------------------开始
        try {
            // The title and the list are shown together only when the city list is non-empty.
            if (homeBannerModel.getBanner() != null &&
                    homeBannerModel.getBanner().getCityBannerVOList() != null &&
                    homeBannerModel.getBanner().getCityBannerVOList().size() > 0) {
                mCityCardAdapter.setNewData(homeBannerModel.getBanner().getCityBannerVOList());
                rvCityCardView.setVisibility(View.VISIBLE);
                viewCityCardTitle.setVisibility(View.VISIBLE);
            } else {
                viewCityCardTitle.setVisibility(View.GONE);
                rvCityCardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // On an exception only the list is hidden, and the title keeps whatever visibility it
            // had.
            rvCityCardView.setVisibility(View.GONE);
        }
        //CityCard -------------------------------------------------结束
    }
}
