/*
 * Shows a month's wallet ledger: a month label, that month's earn and pay totals, and a paged list
 * of records fetched from the "pay/ancoin/list" endpoint. onCreate binds the views, initView sets
 * up the adapter's load-more and item taps, and initDialog picks the current month, sends the
 * first request and builds the month picker. mCurrentDate and mPageNum hold the shared paging
 * state. getData raises the page number before each request, and choosing a different month clears
 * the list and sets the page back to 0. Replies for a month other than mCurrentDate are dropped,
 * and the totals are set only while the page number is 1.
 */
package com.callarix.keji.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.WalletAnCoinModel;
import com.callarix.keji.my.model.WalletAnCoinParamModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.list.WLQuickAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/my/WalletActivity")
public class WalletActivity extends BaseActivity {

    @Override
    public String getActivityTitle() {
        return "钱包";
    }

    Toolbar toolbar;
    TextView tvDate, tvGain, tvPay;
    RelativeLayout viewDate;
    RecyclerView rvData;

    TimePickerView pvCustomTime;

    /**
     * Request key and comparison form: four-digit year, hyphen, two-digit month; only tvDate uses
     * the year-month-characters form below.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat mStrDateFormat = new SimpleDateFormat("yyyy年MM月");
    DataAdapter mDataAdapter;
    /**
     * Last page requested, with 0 meaning none yet; getData adds 1 first, so each month's first
     * request asks for page 1.
     */
    int mPageNum = 0;
    /**
     * Month key of the rows on screen; getData replies carrying any other key are ignored.
     */
    String mCurrentDate;

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must come first because it creates mDataAdapter, which the reply to the request
        // started in initDialog writes into.
        initView();
        initDialog();
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        tvDate = findViewById(R.id.tv_date);
        tvGain = findViewById(R.id.tv_gain);
        tvPay = findViewById(R.id.tv_pay);
        viewDate = findViewById(R.id.view_date);
        rvData = findViewById(R.id.rv_data);

        viewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomTime.show();
            }
        });
    }

    private void initView() {
        mDataAdapter = new DataAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mDataAdapter);
        mDataAdapter.setDefultEmptyView("");
        // Load-more asks for the next page of the month already shown; getData itself advances
        // mPageNum.
        mDataAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(mCurrentDate);
            }
        }, rvData);

        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index the adapter's whole list, which holds the rows of every page
                // loaded so far for this month.
                WalletAnCoinModel.RecordsBean record = mDataAdapter.getData().get(position);
                AnDetailActivity.startThisActivity(WalletActivity.this, record);
            }
        });
    }


    private void initDialog() {
        //时间选择器
        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar selectedDate = Calendar.getInstance();
        //设置日期起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so 7 is the eighth month; this sets the earliest day the
        // picker allows.
        startDate.set(2016, 7, 1);
        //设置日期终止时间
        Calendar endDate = Calendar.getInstance();
        // The range ends today, so no later month can be chosen.
        endDate.set(mYear, mMonth, mDay);
        Date date = new Date();
        // The opening month comes from the current date and is shown and requested before the
        // picker is built.
        final String mMonthStr = mDateFormat.format(date.getTime());
        tvDate.setText(mStrDateFormat.format(date.getTime()));
        mCurrentDate = mMonthStr;
        getData(mMonthStr);
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //选时间
                if (TextUtils.equals(mDateFormat.format(date), mCurrentDate)) {
                    return;
                }
                tvDate.setText(mStrDateFormat.format(date.getTime()));
                // The list is emptied and mCurrentDate changed before getData runs, so any reply
                // still pending for the old month fails the date check in onNext. Setting the page
                // to 0 makes the new request ask for page 1, which also refreshes the totals.
                mDataAdapter.setNewData(new ArrayList<>());
                mCurrentDate = mDateFormat.format(date);
                mPageNum = 0;
                getData(mCurrentDate);
                mDataAdapter.setEnableLoadMore(true);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.activity_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheels' current values to onTimeSelect;
                                // cancel only dismisses, so nothing changes.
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
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLineSpacingMultiplier(1.5f)
                .setTextXOffset(40, -40, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xFFF5F5F5)
                .build();
    }


    private void getData(final String date) {
        // The counter goes up before the parameters are built, so the request carries the new page
        // number.
        mPageNum += 1;
        WalletAnCoinParamModel mParamModel = new WalletAnCoinParamModel();
        mParamModel.setDate(date);
        mParamModel.setPageNum(mPageNum);
        // RxLifecycle ties the subscription to the activity lifecycle, so replies are not
        // delivered after the matching end event.
        ServiceApi.basePostRequest("pay/ancoin/list", mParamModel, WalletAnCoinModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<WalletAnCoinModel>>() {
                    @Override
                    public void onNext(Resource<WalletAnCoinModel> walletAnCoinModelResource) {
                        super.onNext(walletAnCoinModelResource);
                        // A reply whose month no longer matches mCurrentDate belongs to a month
                        // the user has left and is discarded.
                        if (!TextUtils.equals(date, mCurrentDate)) {
                            return;
                        }
                        // Totals come only while mPageNum is 1, so later pages just append rows
                        // and leave the header alone.
                        if (mPageNum == 1) {
                            // "0.##" keeps at most two decimals and drops trailing zeros: 12.50
                            // shows as "12.5", 3.0 as "3" and 1.236 as "1.24".
                            DecimalFormat mFormat = new DecimalFormat("0.##");
                            tvGain.setText("收获" + "  " + mFormat.format(walletAnCoinModelResource.getData().getEarn()));
                            tvPay.setText("支付" + "  " + mFormat.format(walletAnCoinModelResource.getData().getPay()));
                        }
                        // Each page's records go after the rows already in the list.
                        mDataAdapter.addData(walletAnCoinModelResource.getData().getRecords());
                    }
                });
    }

    /**
     * Binds each wallet record to an item_wallet row with its date, title, signed amount and icon.
     */
    class DataAdapter extends WLQuickAdapter<WalletAnCoinModel.RecordsBean, BaseViewHolder> {

        public DataAdapter() {
            super(R.layout.item_wallet);
        }

        @Override
        protected void convert(BaseViewHolder helper, WalletAnCoinModel.RecordsBean item) {

            try {
                // Only the part of createTime before the first space is shown. A null createTime
                // throws inside the try, and tv_date is not set for that row.
                String[] createTimeParts = item.getCreateTime().split(" ");
                helper.setText(R.id.tv_date, createTimeParts[0]);
            } catch (Exception e) {

            }
            helper.setText(R.id.tv_type, item.getTitle());
            DecimalFormat mGainFormat = new DecimalFormat("0.##");
            // Non-income records get a "- " prefix and income gets "+ ", with the amount in the
            // same "0.##" form; an income of 5 shows as "+ 5".
            if (!item.isIncome()) {
                helper.setText(R.id.tv_coin, "- " + mGainFormat.format(item.getAmount()));
            } else {
                helper.setText(R.id.tv_coin, "+ " + mGainFormat.format(item.getAmount()));
            }
            GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_type), item.getIcon());
        }
    }
}
