/*
 * Collects the user's birthday as one step of a multi-page registration flow run by
 * RegisterV3Activity, which hosts this fragment and receives the result. Setup inflates the
 * layout, wires the birthday box and the next button, and builds a year-month-day wheel picker on
 * a posted runnable. Picking a date fills the year, month and day labels and stores the time in
 * mBirthday. The next button will not advance until that has happened; it then passes the value to
 * the activity and asks it to move on. The activity can call hideView and then startAnim to reveal
 * the controls one after another.
 */
package com.callarix.keji.account.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@Route(path = "/account/RegistV3_4Fragment")
public class RegistV3_4Fragment extends BaseFragment implements RegistV3Fragment {

    /**
     * Set in onAttach by casting the host, so this fragment only works inside a
     * RegisterV3Activity; any other host throws ClassCastException there.
     */
    RegisterV3Activity mRegisterV3Activity;
    TextView tvTitle;
    View viewBirthday;
    TextView tvYear;
    TextView tvMonth;
    TextView tvDay;
    View ivNext;
    /**
     * Built in timePickerView, so it stays null until the posted runnable has run;
     * setUserVisibleHint checks for that.
     */
    private TimePickerView pvCustomTime;
    /**
     * Epoch milliseconds of the chosen date, or -1 while nothing has been picked; nextPager treats
     * -1 as missing.
     */
    private long mBirthday = -1;


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_regist_v3_4);
        setView();

        // Posting defers building the picker to a later pass of the main thread's message queue,
        // after this lazy creation has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                timePickerView();
            }
        });
    }


    private void setView() {
        tvTitle = findViewById(R.id.tv_title);
        viewBirthday = findViewById(R.id.view_birthday);
        tvYear = findViewById(R.id.tv_year);
        tvMonth = findViewById(R.id.tv_month);
        tvDay = findViewById(R.id.tv_day);
        ivNext = findViewById(R.id.iv_next);

        // Title without a nickname; setUserVisibleHint replaces it with a nickname-prefixed
        // version once the activity has a nickname.
        tvTitle.setText("\n您的生日是什么时候？");

        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPager();
            }
        });

        viewBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvCustomTime.show();
            }
        });
    }


    private void nextPager() {
        // -1 is the unset marker, so the user gets a toast and stays on this page.
        if (mBirthday == -1) {
            ToastUtil.showShort("请填写您的生日日期");
            return;
        }
        // Dividing by 1000 hands the activity seconds since the epoch rather than milliseconds;
        // for example, a stored 86400000 arrives as 86400.
        mRegisterV3Activity.setAge(mBirthday / 1000);
        mRegisterV3Activity.nextPager();
    }



    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mRegisterV3Activity = (RegisterV3Activity) activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Re-opens the picker each time the page becomes visible, but only after the posted
        // runnable has built it.
        if (isVisibleToUser) {
            if (pvCustomTime != null) pvCustomTime.show();
        }

        // tvTitle is null until setView has run, so the nickname title is applied only once the
        // view exists and the activity holds a non-null nickname.
        if (isVisibleToUser && tvTitle != null) {
            if (mRegisterV3Activity.getNickName() != null) {
                tvTitle.setText(mRegisterV3Activity.getNickName() + "\n您的生日是什么时候？");
            }
        }
    }

    @Override
    public void hideView()
    {
        // INVISIBLE keeps the views' layout space, so startAnim can show them in place and can
        // read their sizes for the scale pivot.
        tvTitle.setVisibility(View.INVISIBLE);
        viewBirthday.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startAnim()
    {
        // The chain reveals the three views in turn. The first map runs on the subscribing thread.
        // Each delay waits 100 ms on RxJava's computation scheduler by default, and observeOn
        // brings the next step back to the main thread. The title therefore starts at once, the
        // birthday box about 100 ms later and the next button about 200 ms later.
        Observable.just("").map(new Function< String,Object>(){
            @Override
            public Object apply(String o) throws Exception {
                tvTitle.setVisibility(View.VISIBLE);

                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                myAnim.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                tvTitle.startAnimation(myAnim);

                return "";

            }
        }).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<Object,Object>(){
            @Override
            public Object apply(Object o) throws Exception {
                viewBirthday.setVisibility(View.VISIBLE);

                Animation myAnim1 = AnimationUtils.loadAnimation(getContext(), R.anim.regist_v3);
                myAnim1.setInterpolator(new OvershootInterpolator(RegisterV3Activity.tension));
                viewBirthday.startAnimation(myAnim1);

                return "";
            }
        }).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Function<Object,Object>(){
            @Override
            public Object apply(Object o) throws Exception {
                ivNext.setVisibility(View.VISIBLE);

                // The pivot is the view's centre in pixels, so a 120×120 button grows from 0 to
                // full size around (60, 60) over 300 ms.
                ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ivNext.getWidth()/2, ivNext.getHeight()/2);
                anim.setDuration(300);
                ivNext.startAnimation(anim);

                return "";
            }
        }).subscribe();
    }


    private void timePickerView() {
        // The selectable range runs from the same month and day 100 years ago up to today; if the
        // current year is Y, the year wheel spans Y-100 to Y.
        Calendar now = Calendar.getInstance();
        int startYear = now.get(Calendar.YEAR);
        int sMonth = now.get(Calendar.MONTH);
        int sDay = now.get(Calendar.DAY_OF_MONTH);

        Calendar initDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is the first month; this is the date the
        // wheels open on before any selection.
        initDate.set(1990, 0, 1);

        Calendar startDate = Calendar.getInstance();
        startDate.set(startYear - 100, sMonth, sDay);
        Calendar endDate = Calendar.getInstance();
        endDate.set(startYear, sMonth, sDay);
        pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                // Each part is formatted separately with zero padding, so the ninth day shows as
                // "09".
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy");
                tvYear.setText(format1.format(date));

                format1 = new SimpleDateFormat("MM");
                tvMonth.setText(format1.format(date));

                format1 = new SimpleDateFormat("dd");
                tvDay.setText(format1.format(date));


                // Switches the three labels to black once they hold a picked date.
                tvYear.setTextColor(Color.parseColor("#000000"));
                tvMonth.setTextColor(Color.parseColor("#000000"));
                tvDay.setTextColor(Color.parseColor("#000000"));

                // The Date's epoch milliseconds; this is the only place mBirthday leaves -1.
                mBirthday = date.getTime();
            }
        })
                .setDate(initDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.widget_regist_birthday, new CustomListener()
                {
                    @Override
                    public void customLayout(View v)
                    {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // returnData hands the wheels' current date to the
                                // OnTimeSelectListener above before the dialog closes. The cancel
                                // button only dismisses, which leaves any earlier selection in
                                // place.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.5f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xFFFFFFFF)
                .isShowNavigationBar(checkNavigationBarShow(mRegisterV3Activity, mRegisterV3Activity.getWindow()))
                .build();
    }


    /**
     * 检查虚拟导航栏是否已启动
     */
    public static boolean checkNavigationBarShow(@NonNull Context context, @NonNull Window window) {
        // Compares the display's full physical size with the area the window actually uses, and
        // returns true unless the two match.
        Display display = window.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        View decorView = window.getDecorView();
        int orientation = context.getResources().getConfiguration().orientation;
        boolean result = true;
        // 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the check compares the content
        // view's width with the real display width.
        if (orientation == 2) {
            View contentView = decorView.findViewById(android.R.id.content);
            if (realSize.x == contentView.getWidth()) {
                result = false;
            }
        } else {
            // In other orientations the visible frame's bottom edge is compared with the real
            // display height; for example, a real height of 2340 and a frame bottom of 2214 make
            // the method return true.
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            if (rect.bottom == realSize.y) {
                result = false;
            }
        }
        return result;
    }
}
