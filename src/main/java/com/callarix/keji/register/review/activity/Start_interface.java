/*
 * Runs the launch screen: it fades and animates the logo, starts a one-shot location fix, and
 * after a short delay sends the installed version name to the server. The update answer decides
 * the next step: a dialog offering the update page, or message 273 to the handler, which reads the
 * local SQLite database. On first launch it flips the firstinto flag and opens the intro screen.
 * Otherwise it copies the stored user row into the MyApplication singleton and opens the home
 * screen. Location results go through the presenter, which calls back newData to store city
 * details in the sp_city preferences.
 */
package com.callarix.keji.register.review.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.bean.IsUpdate;
import com.callarix.keji.homepage.view.activity.Homeproblem_activity;
import com.callarix.keji.main.IntroActivity;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.register.remodel.entiy.Location;
import com.callarix.keji.register.representer.Start_InterPresenter;
import com.callarix.keji.register.review.impl.start_interfaceview;
import com.callarix.keji.tools.UserDbManger;
import com.callarix.keji.tools.baseActivity;

import rx.Observer;

/**
 * 程序启动的第一个欢迎界面
 */

public class Start_interface extends baseActivity implements AMapLocationListener, start_interfaceview {
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until that call; init relies on it
     * being bound first.
     */
    @BindView(R.id.start_logo)
    ImageView start_logo;
    /**
     * Created in onCreate before GetMyLocation, because a location callback reaches the presenter
     * through SendToMyServlet.
     */
    private Start_InterPresenter presenter;
    /**
     * Kept in a field so the button listeners can dismiss the dialog that is currently shown; each
     * update answer replaces it with a new instance.
     */
    private SweetAlertDialog dialog;

    /**
     * Created once by GetMyLocation; the null check there stops a second client from being
     * started.
     */
    private AMapLocationClient mLocationClient;

    //定义SQLiteDatabase对象
    private SQLiteDatabase database;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread. Messages from the background delay thread and the network observer therefore run
     * where dialogs and activity starts are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 546 comes from the delay thread and starts the version check; 273 is sent
            // when the update answer lets startup continue.
            if (msg.what == 546) {
                try {
                    ReadVersionNum();

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (msg.what == 273) {
                //数据库初始化
                database = SQLiteDatabase.openOrCreateDatabase(UserDbManger.DB_PATH + "/usersqlite.db", null);
                // The firstinto table holds the flag that tells a first launch from later ones.
                Cursor aCursor = database.rawQuery("select newopen from firstinto", null);
                if (aCursor != null && aCursor.getCount() > 0) {
                    while (aCursor.moveToNext()) {
                        String newOpen = aCursor.getString(aCursor.getColumnIndex("newopen"));
                        // Only the exact string "true" counts as a first launch; null or any other
                        // value takes the home-screen path.
                        if (newOpen != null && newOpen.equals("true")) {
                            // The flag is cleared before navigating, so the next launch skips the
                            // intro.
                            String sql = "update firstinto set newopen = 'false'";
                            database.execSQL(sql);
                            //首次打开，跳转引导界面
                            Intent intent = new Intent(Start_interface.this, IntroActivity.class);
                            startActivity(intent);
                            aCursor.close();
                            database.close();
                            Start_interface.this.finish();
                        } else {
                            // Only the first user row is read. With an empty table the
                            // MyApplication fields keep their current values, and the home screen
                            // still opens.
                            Cursor cursor = database.rawQuery("select * from user", null);
                            if (cursor != null && cursor.getCount() > 0) {
                                if (cursor.moveToNext()) {
                                    MyApplication.getInstance().setCode(cursor.getString(cursor.getColumnIndex("usertoken")));
                                    MyApplication.getInstance().setUserName(cursor.getString(cursor.getColumnIndex("username")));
                                    MyApplication.getInstance().setRToken(cursor.getString(cursor.getColumnIndex("r_token")));
                                    MyApplication.getInstance().setPhotoUrl(cursor.getString(cursor.getColumnIndex("photourl")));
                                    MyApplication.getInstance().setSignature(cursor.getString(cursor.getColumnIndex("sintrue")));
                                    MyApplication.getInstance().setAddress(cursor.getString(cursor.getColumnIndex("address")));
                                    MyApplication.getInstance().setTelephone(cursor.getString(cursor.getColumnIndex("telphone")));
                                    MyApplication.getInstance().setQRURL(cursor.getString(cursor.getColumnIndex("qurl")));
                                    MyApplication.getInstance().setSex(cursor.getString(cursor.getColumnIndex("sex")));
                                    MyApplication.getInstance().setPassword(cursor.getString(cursor.getColumnIndex("password")));
                                    MyApplication.getInstance().setAge(cursor.getString(cursor.getColumnIndex("age")));
                                    // Read as an int, unlike the other user columns, which are
                                    // read as strings.
                                    MyApplication.getInstance().setNoticeType(cursor.getInt(cursor.getColumnIndex("noticetype")));
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            aCursor.close();
                            database.close();
                            // Reached whether or not a user row exists.
                            Intent intent = new Intent(Start_interface.this, Homeproblem_activity.class);
                            startActivity(intent);
                            Start_interface.this.finish();
                        }
                    }
                }
            }

            super.handleMessage(msg);
        }
    };


    /**
     * 程序启动的第一个界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_interface);
        // Must run before init, which touches start_logo.
        ButterKnife.bind(this);
        presenter = new Start_InterPresenter(this);
        GetMyLocation();

        // 建立本地数据库
        initDBManager();
        init();
    }

    private void init() {
        start_logo.setVisibility(View.VISIBLE);
//      首先是图标的透明度由0到1.完全展示
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(start_logo, "alpha", 0, 1);
        // The fade lasts 3000 ms while the delay thread fires after 1500 ms, so the version check
        // starts about halfway through the fade.
        anim1.setDuration(3000);
        anim1.start();
//      图标开始朝上缩放   透明度慢慢的到0 变透明
        Animation translate_anim = AnimationUtils.loadAnimation(this, R.anim.start_logoanim);
//       将动画施加在imageview控件上
        start_logo.startAnimation(translate_anim);
        sleep();
    }


    /**
     * 初始化本地数据库-建表
     */
    public void initDBManager() {
        // Opening and then closing the database is enough to create it and its tables; this method
        // keeps no connection.
        UserDbManger userDBManger = new UserDbManger(this);
        userDBManger.openDateBase(); // 创建数据库
        userDBManger.closeDatabase();// 关闭数据库
    }

    private void sleep() {
        // Waits on a background thread so the main thread keeps drawing the logo animation during
        // the delay.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Inside the Thread subclass this resolves to the static Thread.sleep, not to
                    // the activity's own sleep method.
                    sleep(1500);
                    handler.sendEmptyMessage(546);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }.start();

    }

    /*
    * 获取当前应用版本号并传入后台进行更新的判断
    */
    public void ReadVersionNum() throws PackageManager.NameNotFoundException {
        PackageManager manager = this.getPackageManager();
        // Flags 0 request only basic package info; versionName is sent to the server as a string.
        PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
        String version = info.versionName;
        HttpData.getInstance().IsUpdate("android", version, new Observer<IsUpdate>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed update request still continues startup, so a network error does not
                // hold the user on this screen.
                handler.sendEmptyMessage(273);
            }

            @Override
            public void onNext(IsUpdate isUpdate) {
                if (isUpdate != null && isUpdate.getIsUpdate() != null) {
                    // Answer "1" shows a dialog in which neither button sends 273. Cancel only
                    // dismisses it, and confirm opens the update page.
                    if (isUpdate.getIsUpdate().equals("1")) {
                        dialog = null;
                        dialog = new SweetAlertDialog(Start_interface.this, SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("发现新版本,是否更新?");
                        dialog.setContentText(isUpdate.getMsg());
                        dialog.showCancelButton(false);
                        dialog.setConfirmText("是,愉快更新");
                        // The later call decides: showCancelButton(true) overrides the false set
                        // just above, so a cancel button is shown.
                        dialog.showCancelButton(true);
                        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                                // ACTION_VIEW with an http Uri hands the page to whatever app
                                // handles web links; startup does not continue from this listener.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.callarix.keji"));
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    } else if (isUpdate.getIsUpdate().equals("2")) {
                        dialog = null;
                        dialog = new SweetAlertDialog(Start_interface.this, SweetAlertDialog.WARNING_TYPE);
                        dialog.setTitleText("发现新版本,是否更新?");
                        dialog.setContentText(isUpdate.getMsg());
                        dialog.setCancelText("否,我不想");
                        dialog.setConfirmText("是,愉快更新");
                        dialog.showCancelButton(true);
                        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                                handler.sendEmptyMessage(273);
                            }
                        });
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.callarix.keji"));
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    } else {
                        // Any other answer value continues startup straight away.
                        handler.sendEmptyMessage(273);
                    }
                } else {
                    // A null response, or a response without the update field, is treated like no
                    // update.
                    handler.sendEmptyMessage(273);
                }

            }
        });
    }

    public void GetUrl() {

    }

    /*
    * 启动一次定位，成功后将位置发送到后台
    * */
    public void GetMyLocation() {
        //初始化client
        if (mLocationClient == null) {
            // The client is built with the activity as context, and the activity itself receives
            // results through onLocationChanged.
            mLocationClient = new AMapLocationClient(this);
            //设置定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // Once mode delivers a single fix and then stops, so onLocationChanged runs at most
            // once per client in normal use.
            mLocationOption.setOnceLocation(true);
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        }

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 is the AMap success value; any other code only shows a toast, and a
            // null location is ignored.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                MyApplication.getInstance().setLongitude("" + aMapLocation.getLongitude());
                MyApplication.getInstance().setLatitude("" + aMapLocation.getLatitude());
                // The same string values go to the server through the presenter, whose answer
                // arrives in newData.
                SendToMyServlet("" + aMapLocation.getLongitude(), "" + aMapLocation.getLatitude());
            } else {
                Toast.makeText(this, "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /*
   * 定位成功后将位置传送到后台
   * */
    public void SendToMyServlet(String longitude, String latitude) {
        // Delegates to the presenter, which reports back through the start_interfaceview callbacks
        // on this activity.
        presenter.GetMylocation(longitude, latitude);
    }

    /**
     * Left empty: the launch screen shows no progress indicator for the location upload.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(Location location) {
        // A value under key name in sp_city stops the located city from replacing the current city
        // code and name.
        SharedPreferences sharedPreferences = getSharedPreferences("sp_city", Context.MODE_PRIVATE);
        String city = sharedPreferences.getString("name", null);
        if (city == null) {
            MyApplication.getInstance().setCityCode(location.getLocationCity().getCityCode());
            MyApplication.getInstance().setCityName(location.getLocationCity().getCityname());
        }
        // The abbreviation and full address are updated whether or not a city name is already
        // stored.
        MyApplication.getInstance().setAddressAbbreviation(location.getLocationCity().getAddressAbbreviation());
        MyApplication.getInstance().setMoreaddress(location.getLocationCity().getAddress());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("addressAbbreviation", location.getLocationCity().getAddressAbbreviation());
        editor.putString("address", location.getLocationCity().getAddress());
        // The nochange keys always receive the located city, even when the current city comes from
        // the stored name.
        editor.putString("nochangeid", location.getLocationCity().getCityCode());
        editor.putString("nochangename", location.getLocationCity().getCityname());
        // commit writes synchronously on the calling thread and returns only after the write
        // finishes.
        editor.commit();
    }

    /**
     * Left empty: a failed location upload is not reported to the user.
     */
    @Override
    public void showLoadFailMsg() {

    }
}
