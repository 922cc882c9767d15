/*
 * Shows a month-by-month list of coin records with gain and pay totals, loaded page by page from
 * ServiceApi.anCoin. onCreate builds the list adapter, then initDialog sets the current month,
 * fetches its first page and builds a year-month picker. Picking another month clears the list and
 * starts again from the first page. mCurrentDate is the shared state: each request carries its
 * month, and a reply is dropped unless that month is still current. Later pages come from the
 * load-more listener, and tapping a row opens AnDetailActivity with that record.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.WalletAnCoinModel;
import com.callarix.keji.model.WalletAnCoinParamModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.CustomLoadMoreView;
import com.callarix.keji.widget.refresh.EmptyDataView;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WalletActivity extends BaseActivity {

    /**
     * Opens this screen from any Context without extras.
     */
    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_gain)
    TextView tvGain;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.view_date)
    RelativeLayout viewDate;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletActivity.this.finish();
            }
        });
        // initView must run first, because initDialog calls getData and the reply writes into
        // mDataAdapter.
        initView();
        initDialog();
    }

    @OnClick(R.id.view_date)
    public void onClickData(View view) {
        // pvCustomTime is built in initDialog, which onCreate runs before any click can arrive.
        pvCustomTime.show();
    }

    TimePickerView pvCustomTime;

    private void initView() {
        mDataAdapter = new DataAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mDataAdapter);
        mDataAdapter.setEmptyView(EmptyDataView.emptyDataView("没有记录"));
        mDataAdapter.setEnableLoadMore(true);
        mDataAdapter.setLoadMoreView(new CustomLoadMoreView());
        mDataAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The id of the last loaded record is the paging cursor; "0" requests the first page
                String recentId = "0";
                try {
                    // On an empty list, get(-1) throws and recentId stays at "0".
                    recentId = mDataAdapter.getData().get(mDataAdapter.getData().size() - 1).getAnCoinId() + "";
                } catch (Exception e) {

                }
                // Pages are always requested for mCurrentDate, so after a month change the cursor
                // comes from the newly cleared list.
                getData(mCurrentDate, recentId);
            }
        }, rvData);
        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean data = mDataAdapter.getData().get(position);
                AnDetailActivity.startThisActivity(WalletActivity.this, data);
            }
        });
    }

    private void initDialog() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, the same scheme as month above; startDate is the
        // earliest selectable day and endDate, set to today, the latest.
        startDate.set(2016, 7, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year, month, day);

        Date now = new Date();
        // The yyyy-MM string is the key sent to the server and compared against replies, while
        // mStrDateFormat gives only the shown label.
        String currentDate = mDateFormat.format(now.getTime());
        tvDate.setText(mStrDateFormat.format(now.getTime()));
        mCurrentDate = currentDate;
        getData(currentDate, "0");

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking the month already shown returns early, so the list is not cleared and
                // fetched again.
                if (TextUtils.equals(mDateFormat.format(date), mCurrentDate)) {
                    return;
                }
                tvDate.setText(mStrDateFormat.format(date.getTime()));
                // The list is cleared before the fetch so the paging cursor restarts. mCurrentDate
                // is updated before getData, so replies still in flight for the old month are
                // dropped in onNext.
                mDataAdapter.setNewData(new ArrayList<WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean>());
                mCurrentDate = mDateFormat.format(date);
                getData(mCurrentDate, "0");
                // Load-more is turned back on because a short last page of the old month may have
                // switched it off.
                mDataAdapter.setEnableLoadMore(true);
            }

        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.activity_time_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current year and month to
                                // onTimeSelect; dismissing alone, as the cancel button does,
                                // selects nothing.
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
                })
                .setContentSize(25)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLineSpacingMultiplier(1.5f)
                .setTextXOffset(40, -40, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(-657931)
                .build();

    }


    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat mStrDateFormat = new SimpleDateFormat("yyyy年MM月");
    /**
     * Month of the list on screen, in mDateFormat form; it is set before each fresh load.
     */
    String mCurrentDate;
    DataAdapter mDataAdapter;

    /**
     * Requests one page of records for date after the record id recentId. The reply is applied
     * only if date still equals mCurrentDate, so a slow answer for a previously shown month cannot
     * add rows to the new one.
     */
    private void getData(final String date, String recentId) {
        WalletAnCoinParamModel paramModel = new WalletAnCoinParamModel();
        paramModel.setDate(date);
        paramModel.setRecentId(recentId);
        ServiceApi.anCoin(paramModel, WalletAnCoinModel.class).subscribe(new HttpObserver<WalletAnCoinModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(WalletAnCoinModel model) {
                super.onNext(model);
                if (!TextUtils.equals(date, mCurrentDate)) {
                    return;
                }
                mDataAdapter.loadMoreComplete();
                try {
                    // A page of fewer than 20 rows is taken as the last: for example, 12 rows
                    // arrive, load-more is turned off and the 12 are appended. When data or info
                    // is null, load-more is also turned off, and the getters below then throw into
                    // the catch, leaving totals and list unchanged.
                    if (model.getData() == null
                            || model.getData().getAnCoinInfo() == null
                            || model.getData().getAnCoinInfo().getAnCoinViewList().size() < 20) {
                        mDataAdapter.setEnableLoadMore(false);
                    }
                    // The totals are overwritten with the values from every page that arrives.
                    tvGain.setText("收获  " + model.getData().getAnCoinInfo().getGain());
                    tvPay.setText("支付  " + model.getData().getAnCoinInfo().getPay());
                    mDataAdapter.addData(model.getData().getAnCoinInfo().getAnCoinViewList());
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a failure for the month still shown marks load-more as failed.
                if (TextUtils.equals(date, mCurrentDate)) {
                    mDataAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Row adapter: one record per item_wallet row, with date, title, signed amount and a circular
     * icon.
     */
    class DataAdapter extends BaseQuickAdapter<WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean, BaseViewHolder> {
        public DataAdapter() {
            super(R.layout.item_wallet);
        }

        @Override
        protected void convert(BaseViewHolder helper, WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean item) {
            try {
                // Keeps the text before the first space of createTime, such as the day part of a
                // timestamp; a null createTime throws and the line is skipped.
                helper.setText(R.id.tv_date, item.getCreateTime().split(" ")[0]);
            } catch (Exception e) {
            }
            helper.setText(R.id.tv_type, item.getTitle());
            // Income "0" marks money paid out, shown with a minus sign in black. Any other value,
            // null included, is shown with a plus sign in green.
            if (TextUtils.equals("0", item.getIncome())) {
                helper.setText(R.id.tv_coin, "- " + item.getAnCoin());
                helper.setTextColor(R.id.tv_coin, Color.parseColor("#000000"));
            } else {
                helper.setText(R.id.tv_coin, "+ " + item.getAnCoin());
                helper.setTextColor(R.id.tv_coin, Color.parseColor("#93E243"));
            }

            GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_type), item.getIcon());
        }
    }

}
