/*
 * Displays the current week's sign-in status as seven day slots, Monday first, and lets the user
 * sign in for today. show fetches the record and opens the window, then initView binds the record
 * to the slots. Tapping the sign-in button runs SignIn, whose success path calls changeButton to
 * update today's slot locally and posts EventBus events. When autoClose is set, the dialog
 * dismisses itself one second after a successful sign-in. Subscriptions made by SignIn are kept in
 * mDisposables and cancelled in onStop.
 */
package com.callarix.keji.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callarix.keji.R;
import com.callarix.keji.event.MsgRemindEvent;
import com.callarix.keji.event.SignInEvent;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.SignInModel;
import com.callarix.keji.model.SignInfoModel;
import com.callarix.keji.view.UserAgreementActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows this week's sign-in record. show() fetches the record first and displays the dialog only
 * when it arrives while its screen is still open. On a network error only a toast appears and the
 * dialog never opens.
 */
public class SignInDialog extends Dialog {

    /**
     * Sign-in button; enabled only while mBean allows signing and no sign-in request is pending.
     */
    private LinearLayout comm_sign_in;
    private TextView tomorrowText;
    private TextView anText1;
    private TextView anText2;
    private View anicon;
    /**
     * Highlighted slot per weekday, index 0 Monday to 6 Sunday; only today's is shown, and only
     * while signing is allowed.
     */
    private List<View> yellowviews = new ArrayList<>();
    /**
     * Status slot per weekday, same indexing; its background shows signed, reward or empty.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Day labels, same indexing; today's pair gets a different colour.
     */
    private List<TextView> text_cn = new ArrayList<>();
    private List<TextView> text_en = new ArrayList<>();

    private TextView comm_signin_week;
    private View to_introduce;

    /**
     * Set in the constructor; when true, a successful sign-in dismisses the dialog after one
     * second.
     */
    private boolean mAutoClose;
    /**
     * Record from the last fetch; changeButton updates it in place after a sign-in so it matches
     * the screen.
     */
    private SignInfoModel.DataBean mBean;
    private String token;

    /**
     * Sign-in request and auto-close timer subscriptions, disposed together in onStop.
     */
    private List<Disposable> mDisposables = new ArrayList<>();


    public SignInDialog(@NonNull Context context, @StyleRes int themeResId, boolean autoClose) {
        super(context, themeResId);
        mAutoClose = autoClose;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-applies the fullscreen flags whenever the system bars change visibility, so the
        // navigation bar is hidden again after it reappears.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;   //hide navigation bar
                // Older releases get low-profile mode instead of the sticky flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // immersive sticky
                    uiFlags |= 0x00001000;
                } else {
                    uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            }
        });
        // This runs during the first super.show(), so the views that initView looks up exist only
        // after showDialog has been called.
        setContentView(R.layout.dialog_signin);
    }

    @Override
    public void show() {
        // Fetching the record is the only work done here; the window itself opens through
        // showDialog.
        ServiceApi.querySignInRecord(new BaseParamModel(), SignInfoModel.class)
                .subscribe(new HttpObserver<SignInfoModel>() {
            @Override
            public void onNext(SignInfoModel signInfoModel) {
                super.onNext(signInfoModel);
                // The host screen may have been left while the record loaded: it has no window to
                // show on any more.
                Context host = ((ContextWrapper) getContext()).getBaseContext();
                // getContext() wraps the context given to the constructor, so the Activity is
                // reached through getBaseContext; a host that is not an Activity skips the check.
                if (host instanceof Activity && (((Activity) host).isFinishing() || ((Activity) host).isDestroyed())) {
                    return;
                }
                // Must come before initView, because the first super.show() runs onCreate, which
                // sets the content view that initView's findViewById calls need.
                showDialog();
                mBean = signInfoModel.getData();
                initView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Direct route to Dialog.show, bypassing the fetch in show().
     */
    public void showDialog() {
        super.show();
    }

    private void initView() {

        // 获取当前日历
        GregorianCalendar calendar = new GregorianCalendar();
        // Monday-first weeks, so WEEK_OF_YEAR and the slot order agree on where a week starts.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // 当年第几周
        int startWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        // 今天是本周第几天（周一为0）
        int dayofWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so minus 2 gives Monday=0 to Saturday=5
        // and Sunday=-1, which is mapped to 6. Example: Wednesday is 4, which gives index 2.
        if(dayofWeek<0){
            dayofWeek = 6;
        }

        String scoreText = String.format(getContext().getResources().getString(R.string.comm_signin_week), startWeek);
        comm_signin_week = findViewById(R.id.comm_signin_week);
        to_introduce = findViewById(R.id.to_introduce);


        comm_signin_week.setText(scoreText);

        comm_sign_in = findViewById(R.id.comm_sign_in);


        // The four lookup groups below build the per-day lists in slot order 1 to 7, which must
        // match the 0-based day index used later.
        TextView text_en1 = findViewById(R.id.comm_text_en1);
        text_en.add(text_en1);
        TextView text_en2 = findViewById(R.id.comm_text_en2);
        text_en.add(text_en2);
        TextView text_en3 = findViewById(R.id.comm_text_en3);
        text_en.add(text_en3);
        TextView text_en4 = findViewById(R.id.comm_text_en4);
        text_en.add(text_en4);
        TextView text_en5 = findViewById(R.id.comm_text_en5);
        text_en.add(text_en5);
        TextView text_en6 = findViewById(R.id.comm_text_en6);
        text_en.add(text_en6);
        TextView text_en7 = findViewById(R.id.comm_text_en7);
        text_en.add(text_en7);

        TextView text_cn1 = findViewById(R.id.comm_text_cn1);
        text_cn.add(text_cn1);
        TextView text_cn2 = findViewById(R.id.comm_text_cn2);
        text_cn.add(text_cn2);
        TextView text_cn3 = findViewById(R.id.comm_text_cn3);
        text_cn.add(text_cn3);
        TextView text_cn4 = findViewById(R.id.comm_text_cn4);
        text_cn.add(text_cn4);
        TextView text_cn5 = findViewById(R.id.comm_text_cn5);
        text_cn.add(text_cn5);
        TextView text_cn6 = findViewById(R.id.comm_text_cn6);
        text_cn.add(text_cn6);
        TextView text_cn7 = findViewById(R.id.comm_text_cn7);
        text_cn.add(text_cn7);

        View view1 = findViewById(R.id.comm_sign_view1);
        views.add(view1);
        View view2 = findViewById(R.id.comm_sign_view2);
        views.add(view2);
        View view3 = findViewById(R.id.comm_sign_view3);
        views.add(view3);
        View view4 = findViewById(R.id.comm_sign_view4);
        views.add(view4);
        View view5 = findViewById(R.id.comm_sign_view5);
        views.add(view5);
        View view6 = findViewById(R.id.comm_sign_view6);
        views.add(view6);
        View view7 = findViewById(R.id.comm_sign_view7);
        views.add(view7);
        View yellow_view1 = findViewById(R.id.comm_signing_view1);
        yellowviews.add(yellow_view1);
        View yellow_view2 = findViewById(R.id.comm_signing_view2);
        yellowviews.add(yellow_view2);
        View yellow_view3 = findViewById(R.id.comm_signing_view3);
        yellowviews.add(yellow_view3);
        View yellow_view4 = findViewById(R.id.comm_signing_view4);
        yellowviews.add(yellow_view4);
        View yellow_view5 = findViewById(R.id.comm_signing_view5);
        yellowviews.add(yellow_view5);
        View yellow_view6 = findViewById(R.id.comm_signing_view6);
        yellowviews.add(yellow_view6);
        View yellow_view7 = findViewById(R.id.comm_signing_view7);
        yellowviews.add(yellow_view7);

        tomorrowText = findViewById(R.id.comm_tomorrow);
        anText1 = findViewById(R.id.comm_ancoin_text1);
        anText2 = findViewById(R.id.comm_ancoin_text2);
        anicon = findViewById(R.id.comm_ancoin_icon);

        // getDay is 1-based here, hence the -1. Unsigned days with a coin reward get the reward
        // look and others get the empty look; slots for days missing from the record keep their
        // layout background.
        for (SignInfoModel.DataBean.SignInRecordBean bean : mBean.getSignInRecord()){
            if(bean.isSignIn()){
                views.get(bean.getDay()-1).setBackgroundResource(R.mipmap.sign_in_ed);
            }else {
                if(bean.getAnCoin()>0){
                    views.get(bean.getDay()-1).setBackgroundResource(R.drawable.round_alle);
                }else{
                    views.get(bean.getDay()-1).setBackgroundResource(R.mipmap.sign_in_null);
                }
            }
        }
        // This empty listener is overwritten by the one set on the same view at the end of
        // initView.
        to_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });



        // Today's labels are highlighted by index, independent of the record.
        text_cn.get(dayofWeek).setTextColor(getContext().getResources().getColor(R.color.all3));
        text_en.get(dayofWeek).setTextColor(getContext().getResources().getColor(R.color.all3));
        // Sunday has no tomorrow in this week, so a fixed farewell replaces the reward preview.
        if (dayofWeek==6){
            tomorrowText.setText("下周继续，拜拜");
        }else{
            // Reads tomorrow's reward by list position, so the record list must hold all seven
            // days in Monday-first order. Example: Wednesday (index 2) reads entry 3, Thursday.
            String showText = String.format(getContext().getResources().getString(R.string.comm_tomorrow_signin), mBean.getSignInRecord().get(dayofWeek+1).getAnCoin());
            tomorrowText.setText(showText);
        }


        // When signing is allowed, today's plain slot is swapped for the highlighted one and the
        // button shows today's coin reward; otherwise the button shows the signed state in grey.
        if(mBean.isCanSign()){
            yellowviews.get(dayofWeek).setVisibility(View.VISIBLE);
            views.get(dayofWeek).setVisibility(View.GONE);
            anText2.setText(mBean.getSignInRecord().get(dayofWeek).getAnCoin()+"");
        }else {
            anicon.setVisibility(View.GONE);
            anText2.setVisibility(View.GONE);
            anText1.setText("已签到");
            comm_sign_in.setBackground(getContext().getResources().getDrawable(R.drawable.comm_ellipse_cccccc));
        }
        // Effectively final copy of today's index for the click listener.
        final int finalData = dayofWeek;

        comm_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot send duplicate sign-ins; the
                // error path re-enables it.
                comm_sign_in.setEnabled(false);
                SignIn(finalData);


            }
        });


        // Sets the button's starting state; after a success it stays disabled, because
        // changeButton never enables it.
        if(mBean.isCanSign()){
            comm_sign_in.setEnabled(true);
        }else{
            comm_sign_in.setEnabled(false);
        }
        findViewById(R.id.to_introduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sign-in rules page.
                UserAgreementActivity.startThisActivity(getContext(),UserAgreementActivity.about_sign_in);
            }
        });

    }

    /**
     * Applies a confirmed sign-in to slot data without reloading: it swaps the highlighted slot
     * back to the signed slot with 500 ms fades, shows the signed button, and marks mBean to
     * match.
     */
    private void changeButton(int data){



        AlphaAnimation fadeIn = new AlphaAnimation(0,1);
        fadeIn.setDuration(500);
        AlphaAnimation fadeOut = new AlphaAnimation(1,0);
        fadeOut.setDuration(500);
        views.get(data).setBackgroundResource(R.mipmap.sign_in_ed);
        views.get(data).startAnimation(fadeIn);
        yellowviews.get(data).startAnimation(fadeOut);
        yellowviews.get(data).setVisibility(View.GONE);
        views.get(data).setVisibility(View.VISIBLE);
        anicon.setVisibility(View.GONE);
        anText2.setVisibility(View.GONE);
        anText1.setText("已签到");
        // Keeps mBean consistent with the screen, since the record is not fetched again after
        // signing.
        mBean.setCanSign(false);
        mBean.getSignInRecord().get(data).setSignIn(true);
        comm_sign_in.setBackground(getContext().getResources().getDrawable(R.drawable.comm_ellipse_cccccc));

        // Posted only after the local state is updated, so subscribers never see it before the
        // screen changes.
        EventBus.getDefault().post(new SignInEvent());

    }

    private void SignIn(final int data){

        // data is today's slot index from initView; the request carries no day, and the index only
        // decides which slot changeButton updates.
        ServiceApi.signIn(new BaseParamModel(), SignInModel.class).subscribe(new HttpObserver<SignInModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Stored so onStop cancels a request that is still in flight.
                mDisposables.add(d);
            }

            @Override
            public void onNext(SignInModel signInModel) {
                super.onNext(signInModel);
                // The message-reminder event is posted before changeButton updates the views.
                MsgRemindEvent event = new MsgRemindEvent(MsgRemindEvent.RemindType.sign_in);
                EventBus.getDefault().post(event);
                changeButton(data);
                if(mAutoClose){
                    // Emits once after 1000 ms and then dismisses; its disposable is stored so
                    // onStop cancels a pending close.
                    Observable.just("").delay(1000, TimeUnit.MILLISECONDS).subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(String s) {
                            dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Lets the user retry after a failure; nothing else is shown here.
                comm_sign_in.setEnabled(true);
            }
        });

    }

    /**
     * Dismissing the dialog leads here, and disposing stops any pending sign-in reply or
     * auto-close timer from reaching the dialog afterwards.
     */
    @Override
    protected void onStop() {
        super.onStop();
        for(Disposable disposable : mDisposables){
            disposable.dispose();
        }
    }
}
