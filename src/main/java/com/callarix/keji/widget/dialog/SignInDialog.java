/*
 * Shows a weekly sign-in dialog whose content comes from the server. show() skips any call within
 * 2 seconds of the last one, then posts "user/sign/record". On a response it shows the dialog and
 * fills the views from the returned record: week number, year, cached weather, one icon per day
 * entry, and the sign-in button's state. Tapping the button posts "user/sign". On success it posts
 * a MsgRemindEvent, greys the button, marks today as signed and, when auto-close is set, dismisses
 * after 500 ms. The request and the delayed close are kept as disposables and disposed in onStop.
 */
package com.callarix.keji.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.MsgRemindEvent;
import com.callarix.keji.model.SignInfoModel;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.wllibrary.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SignInDialog extends Dialog {

    /**
     * The seven day icons in layout order; a day entry with day value d is drawn into index d-1.
     */
    private List<ImageView> views = new ArrayList<>() ;
    /**
     * Holds the sign-in request and the delayed auto-close so onStop can cancel them.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    private TextView tomorrowText ;
    private TextView comm_signin_week ;
    private TextView tvSignin ;
    private View pbSignin ;
    /**
     * Set from the loaded record just before initView; initView, SignIn and changeButton all read
     * it.
     */
    private SignInfoModel.RecordBean mBean ;
    private boolean mAutoClose ;

    public SignInDialog(@NonNull Context context, int themeResId , boolean autoClose) {
        super(context, themeResId);
        mAutoClose = autoClose ;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signin2) ;
    }
    public void show(){
        // The timestamp is static, so the 2-second throttle spans every instance; the first call
        // always passes because it starts at 0.
        if( System.currentTimeMillis() -mLastShowTime<2000){
            return ;
        }
        mLastShowTime = System.currentTimeMillis();
        ServiceApi.basePostRequest("user/sign/record",new BaseParamModel(), SignInfoModel.class)
                .subscribe(new HttpObserver<Resource<SignInfoModel>>(){
                    @Override
                    public void onNext(Resource<SignInfoModel> value) {
                        super.onNext(value);
                        // The host screen may have been left while the record loaded: it has no
                        // window to show on any more.
                        Context host = ((ContextWrapper) getContext()).getBaseContext();
                        if (host instanceof Activity && (((Activity) host).isFinishing() || ((Activity) host).isDestroyed())) {
                            return;
                        }
                        try{
                            // Showing comes first because the first show runs onCreate, which sets
                            // the layout; initView's findViewById calls need that layout. Any
                            // exception thrown while filling the views is caught here.
                            showDialog();
                            mBean = value.getData().getRecord() ;
                            initView();
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is never shown when the record fails to load; only the toast
                        // appears.
                        Toast.makeText(getContext(),"网络错误",Toast.LENGTH_SHORT).show();
                    }
                });

    }
    public void showDialog(){
        try{
            super.show();
        }catch (Exception e){}
    }

    /**
     * Shared by all instances (see show).
     */
    private static Long mLastShowTime = 0L;

    private void initView() {

        final GregorianCalendar c = new GregorianCalendar();
        c.setFirstDayOfWeek(Calendar.MONDAY);//设置每周的第一天为星期一(周日为一周的第一天)
        // With Monday as the first day, a Sunday counts in the week that began the Monday before.
        int weekOfYear = c.get(Calendar.WEEK_OF_YEAR);
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so subtracting 2 gives Monday=0 through
        // Saturday=5 and Sunday=-1, which is remapped to 6. Example: Wednesday is 4, giving 2.
        int week = c.get(Calendar.DAY_OF_WEEK) - 2;
        if( week<0){
            week = 6 ;
        }
        String wk = String.format("%d周",weekOfYear);
        comm_signin_week = findViewById(R.id.tv_week);
        comm_signin_week.setText(wk);

        ((TextView)findViewById(R.id.tv_year)).setText(""+c.get(Calendar.YEAR));


        ImageView view1 = findViewById(R.id.comm_sign_view1) ;
        views.add(view1);
        ImageView view2 = findViewById(R.id.comm_sign_view2) ;
        views.add(view2);
        ImageView view3 = findViewById(R.id.comm_sign_view3) ;
        views.add(view3);
        ImageView view4 = findViewById(R.id.comm_sign_view4) ;
        views.add(view4);
        ImageView view5 = findViewById(R.id.comm_sign_view5) ;
        views.add(view5);
        ImageView view6 = findViewById(R.id.comm_sign_view6) ;
        views.add(view6);
        ImageView view7 = findViewById(R.id.comm_sign_view7) ;
        views.add(view7);

        tomorrowText = findViewById(R.id.comm_tomorrow);
        tvSignin = findViewById(R.id.tv_signin);
        pbSignin = findViewById(R.id.pb_signin_submit);

        TextView tvTemp = findViewById(R.id.tv_temp);
        TextView tvTempCn = findViewById(R.id.tv_temp_cn);
        TextView tvAddress = findViewById(R.id.tv_address);
        // Weather fields keep their layout defaults when no live weather has been cached.
        if(WLLibrary.mLocalWeatherLive!=null){
            tvTemp.setText(WLLibrary.mLocalWeatherLive.getTemperature());
            tvTempCn.setText(WLLibrary.mLocalWeatherLive.getWeather());
            tvAddress.setText(WLLibrary.mLocalWeatherLive.getCity());
        }

        for( SignInfoModel.RecordBean.DaysBean bean: mBean.getDays()){
            // Day values must be 1 to 7; anything else throws here, which the catch in show's
            // onNext absorbs, leaving the rest of the views unfilled.
            ImageView view = views.get(bean.getDay()-1);
            // Types 1 to 4 each pick a drawable; any other type leaves the icon from the layout.
            if( bean.getType()==1){
                Glide.with(view).load(R.drawable.ic_singin_1_n) .into(view);
            }else if(bean.getType()==2){
                Glide.with(view).load(R.drawable.ic_singin_3_n) .into(view);
            }else if( bean.getType()==3){

                Glide.with(view).load(R.drawable.ic_singin_2_n) .into(view);
            }else if( bean.getType()==4){
                Glide.with(view).load(R.drawable.ic_singin_4_n) .into(view);
            }
        }
        // On Sunday (week 6) there is no next day in this week, so the fixed message replaces the
        // formatted next-reward text.
        if( week==6){ // 今天是星期日
            tomorrowText.setText("下周继续，拜拜");
        }else{
            tomorrowText.setText(getContext().getResources().getString(R.string.comm_tomorrow_signin,mBean.getNext()));
        }
        // The label and, below, the enabled state both follow isSign: unsigned shows the coin
        // reward and stays clickable, signed is greyed and disabled.
        if( !mBean.isSign()) {

            tvSignin.setText("签到+"+mBean.getAnCoin()+"An币");
        }else{

            tvSignin.setText("已签到");
            tvSignin.setBackground(getContext().getResources().getDrawable(R.drawable.btn_solid_c8c7cc));
        }
        tvSignin.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SignIn();
            }
        });

        if( !mBean.isSign()) {
            tvSignin.setEnabled(true);
        }else{

            tvSignin.setEnabled(false);
        }

        findViewById(R.id.tv_help).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/libView/AgreementWebActivity")
                        .withInt("type",3)
                        .navigation();
            }
        });
    }

    /**
     * 将按钮置灰
     */
    private void changeButton( int index ){
        // Marks today's icon with the type-1 drawable and keeps the bean in step, so the bean
        // matches what is on screen.
        Glide.with(views.get(index)).load(R.drawable.ic_singin_1_n) .into(views.get(index));
        tvSignin.setText("已签到");
        mBean.setSign(true);
        // Assumes the days list holds one entry per weekday in order, so position day-1 is today's
        // entry.
        mBean.getDays().get( mBean.getDay()-1).setType(1);
        tvSignin.setBackground(getContext().getResources().getDrawable(R.drawable.btn_solid_c8c7cc));
        // Hides the spinner that SignIn's onSubscribe showed.
        pbSignin.setVisibility(View.GONE);
    }

    /**
     * Posts the sign-in request for the current user, then updates the button from the result.
     */
    private void SignIn(){

        ServiceApi.basePostRequest("user/sign",new BaseParamModel(), BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                        // The button is disabled and blanked before the request runs, so further
                        // taps send no second request while it is pending.
                        pbSignin.setVisibility(View.VISIBLE);
                        tvSignin.setEnabled(false);
                        tvSignin.setText("");
                        tvSignin.setBackground(getContext().getResources().getDrawable(R.drawable.btn_solid_c8c7cc));
                    }

                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        // A non-success status undoes the pending state and shows the server's
                        // message; only success changes the bean.
                        if( value.status == Resource.Status.SUCCESS ){
                            MsgRemindEvent event = new MsgRemindEvent(MsgRemindEvent.RemindType.sign_in) ;
                            EventBus.getDefault().post(event);
                            // getDay() is today's day value (1 to 7), converted to an index into
                            // views.
                            changeButton(mBean.getDay()-1);
                            if( mAutoClose ){
                                // Waits 500 ms so the greyed button is visible before closing; the
                                // disposable is stored so onStop can cancel a close that is still
                                // pending.
                                Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                                        .subscribe(new Observer<String>() {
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


                        }else{
                            // Restores the unsigned look: spinner hidden, button enabled, reward
                            // label and normal background back.
                            pbSignin.setVisibility(View.GONE);
                            tvSignin.setEnabled(true);
                            tvSignin.setText("签到+" + mBean.getAnCoin() + "An币");
                            tvSignin.setBackground(getContext().getResources().getDrawable(R.drawable.invite_submit_bg));
                            ToastUtil.showShort(value.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same restoration as a failed status, with a generic retry message.
                        pbSignin.setVisibility(View.GONE);
                        tvSignin.setEnabled(true);
                        tvSignin.setText("签到+" + mBean.getAnCoin() + "An币");
                        tvSignin.setBackground(getContext().getResources().getDrawable(R.drawable.invite_submit_bg));
                        ToastUtil.showShort("网络请求失败，请重试");
                    }
                });


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels an in-flight sign-in and any pending auto-close once the dialog stops.
        for(Disposable d :mDisposables){
            d.dispose();
        }
    }
}
