/*
 * Shows the coupons received in a chosen month, with a summary line counting each coupon type, in
 * a pull-to-refresh list that loads more on scroll. Data loading is done by
 * MerchantsDiscountsPresenter, which is given this fragment: the fragment passes it a month string
 * in "yyyy-MM" form and asks it to refresh or load more, and the public setData, addData, setDate
 * and error methods update the views with results. On creation the current month is set and a
 * refresh starts; picking a month in the year-month picker sets the new month and refreshes again.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.other.R;
import com.callarix.keji.other.adapter.MerchantsDiscountsAdapter;
import com.callarix.keji.other.model.DiscountReceivelistModel;
import com.callarix.keji.other.presenter.MerchantsDiscountsPresenter;
import com.callarix.keji.utils.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MerchantsDiscountsFragment extends BaseFragment {
    TextView tvDate;//日期
    TextView tvTotalCount;//总张数
    View viewDate;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView rvData;
    MerchantsDiscountsAdapter mAdapter;
    MerchantsDiscountsPresenter mPresenter;

    private TimePickerView pvCustomTime;

    /**
     * Use this factory so the arguments Bundle carries the "intent_boolean_lazyLoad" flag set to
     * false.
     */
    public static MerchantsDiscountsFragment getInstance() {
        MerchantsDiscountsFragment fragment = new MerchantsDiscountsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_merchants_discounts);
        // The presenter must exist before findView and setRv, whose refresh, load-more and picker
        // listeners call it, and before initData starts the first refresh.
        mPresenter = new MerchantsDiscountsPresenter(this);
        findView();
        setRv();
        initData();
    }

    private void findView() {
        rvData = findViewById(R.id.rv_data);
        viewDate = findViewById(R.id.viewDate);
        tvDate = findViewById(R.id.tvDate);
        tvTotalCount = findViewById(R.id.tvTotalCount);
        swipeRefreshLayout = findViewById(R.id.swipeLayout);

        viewDate.setOnClickListener(v -> selectDate());
        swipeRefreshLayout.setOnRefreshListener(() -> mPresenter.refresh());
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
        // The spinner is shown at once because initData starts a refresh; setData or error turns
        // it off.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void setRv() {
        mAdapter = new MerchantsDiscountsAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mAdapter);
        mAdapter.setDefultEmptyView("暂时没收到优惠券");
        // Reaching the end of the list asks the presenter for the next page, and once loading ends
        // the footer shows "没有更多数据".
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadMore(), rvData);
        mAdapter.setLoadEndFootView("没有更多数据");
        mAdapter.setShowLoadEndFootView(true);
        // The clicked coupon is passed to the detail screen as "model" with type 1; the cast
        // requires every adapter item to be Serializable.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/other/CouponsDetailActivity")
                .withSerializable("model", (Serializable) mAdapter.getData().get(position))
                .withString("title_name", "优惠券详情")
                .withInt("type", 1)
                .navigation());
    }

    private void selectDate() {
        // The picker is built on the first tap only and reused after that, so its range stays the
        // one computed at that first build.
        if (pvCustomTime == null) {

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            //当前时间
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(new Date());
            //开始日期
            Calendar startDate = Calendar.getInstance();
            // The selectable range runs from the same day five years back up to today, and the
            // picker opens on the current date.
            startDate.set(year - 5, month, day);
            //结束日期
            Calendar endDate = Calendar.getInstance();
            endDate.set((year), month, day);

            //时间选择器
            pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picked date is reduced to "yyyy-MM", the same form initData uses, so the
                    // day is dropped before the presenter refreshes for that month.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                    String yearMonth = format.format(date);
                    mPresenter.setDate(yearMonth);
                    mPresenter.refresh();
                }
            })
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLayoutRes(R.layout.widget_regist_birthday, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvFinish = v.findViewById(R.id.tv_finish);
                            TextView ivCancel = v.findViewById(R.id.iv_cancel);
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData delivers the current selection to onTimeSelect
                                    // and so starts the refresh; cancel only dismisses, leaving
                                    // the month unchanged.
                                    pvCustomTime.returnData();
                                    pvCustomTime.dismiss();
                                }
                            });
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvCustomTime.dismiss();
                                }
                            });
                        }

                    }).setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                    .setLineSpacingMultiplier(1.5f)
                    .setDividerColor(0xFFFFFFFF)
                    .setTextXOffset(0, 0, 0, 0, 0, 0)
                    .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(0xFFFFFFFF)
                    .build();
        }
        pvCustomTime.show();
    }

    private void initData() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        // The first load uses the current month in "yyyy-MM" form; java.sql.Date extends
        // java.util.Date, so SimpleDateFormat formats it like any date.
        String date = format.format(new java.sql.Date(System.currentTimeMillis()));
        mPresenter.setDate(date);
        mPresenter.refresh();
    }

    /**
     * Builds the summary from the nonzero counts only, in the order discount, full-reduction,
     * cash, exchange, putting "，" before a part only when text already exists; e.g. counts 0, 2,
     * 3, 0 give "满减券 2 张，现金券 3 张", and all zeros give empty text. The list is then replaced and
     * the refresh spinner stopped.
     */
    public void setData(DiscountReceivelistModel model) {
        StringBuffer buffer = new StringBuffer();
        if (model.getDiscountTicketNum() > 0) {
            buffer.append(String.format("折扣券 %d 张", model.getDiscountTicketNum()));
        }
        if (model.getFullReductionTicketNum() > 0) {
            buffer.append(String.format("%s满减券 %d 张", TextUtils.isEmpty(buffer) ? "" : "，", model.getFullReductionTicketNum()));
        }
        if (model.getCashTicketNum() > 0) {
            buffer.append(String.format("%s现金券 %d 张", TextUtils.isEmpty(buffer) ? "" : "，", model.getCashTicketNum()));
        }
        if (model.getExchangeTicketNum() > 0) {
            buffer.append(String.format("%s兑换券 %d 张", TextUtils.isEmpty(buffer) ? "" : "，", model.getExchangeTicketNum()));
        }
        tvTotalCount.setText(buffer);
        mAdapter.setNewData(model.getDiscountList());
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Appends a further page to the list without changing the summary line or the refresh spinner.
     */
    public void addData(DiscountReceivelistModel model) {
        mAdapter.addData(model.getDiscountList());
    }

    public void setDate(String date) {
        tvDate.setText(date);
    }

    /**
     * Shows the message and stops both the refresh spinner and the load-more state, so the user
     * can pull or scroll to try again.
     */
    public void error(String error) {
        ToastUtil.showShort(error);
        swipeRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }
}
