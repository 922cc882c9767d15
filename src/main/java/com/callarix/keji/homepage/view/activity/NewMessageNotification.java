/*
 * Settings screen with two toggles, one for new-message notification and one for vibration, saved
 * together as a single notice-type code. onCreate reads the application's code to set the toggles
 * and copies their state into isNotice and isVir. The listeners keep those two flags in step with
 * the toggles. onStop encodes the flags into a code and writes it both to the application instance
 * and to the user table row for the current token. Changes are saved only when the screen stops.
 */
package com.callarix.keji.homepage.view.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.tools.UserDbManger;
import com.callarix.keji.tools.baseActivity;

import toan.android.floatingactionmenu.FloatingActionButton;

/*
新消息提醒
 */
public class NewMessageNotification extends baseActivity {

    @BindView(R.id.message_notification)
    ToggleButton messageNotification;
    @BindView(R.id.message_vibration)
    ToggleButton messageVibration;
    @BindView(R.id.notification_back)
    FloatingActionButton notificationBack;
    /**
     * Both are set from the displayed toggles after the initial setChecked calls, then change through
     * the listeners.
     */
    private boolean isVir=false,isNotice=false;
    /**
     * Opened afresh in each onStop and closed in whichever branch runs.
     */
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_notification);
        ButterKnife.bind(this);
        // Stored type 0 shows notification on and vibration off; 2 shows both on; 3 shows both off;
        // any other value shows vibration on only.
        if (MyApplication.getInstance().getNoticeType()==0){
            messageNotification.setChecked(true);
            messageVibration.setChecked(false);
        }else{
            messageNotification.setChecked(MyApplication.getInstance().getNoticeType()==2);
            messageVibration.setChecked(MyApplication.getInstance().getNoticeType()!=3);
        }
        isNotice=messageNotification.isChecked();
        isVir=messageVibration.isChecked();
        // Opens and at once closes the user database through UserDbManger before onStop reopens it
        // by path.
        initDBManager();
        //返回
        notificationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //新消息通知
        messageNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isNotice=true;
                }else{
                    isNotice=false;
                }
            }
        });
        //振动
        messageVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isVir=true;
                }else{
                    isVir=false;
                }
            }
        });
    }
    /**
     * 初始化数据库参数
     */
    public void initDBManager(){
        UserDbManger mManager =new UserDbManger(this);
        mManager.openDateBase();
        mManager.closeDatabase();
    }

    @Override
    protected void onStop() {
        // Codes written to the app and to the row for the current token are 2 for both, 0 for
        // notification only, 1 for vibration only, and 3 for neither.
        database= SQLiteDatabase.openOrCreateDatabase(UserDbManger.DB_PATH+"/usersqlite.db",null);
        // Each code written here reads back as the same toggles in onCreate. Example: saving 1 for
        // vibration only later shows notification off and vibration on.
        if (isVir&&isNotice){
            //两者都选生效
            MyApplication.getInstance().setNoticeType(2);
            String sql="update user set noticetype = 2 where usertoken = ?";
            // If no row has the current token, the update changes nothing, but the
            // application-wide code is still set.
            database.execSQL(sql,new Object[]{MyApplication.getInstance().getCode()});
            database.close();
        }else if (isNotice){
            //新消息提醒
            MyApplication.getInstance().setNoticeType(0);
            String sql="update user set noticetype = 0 where usertoken = ?";
            database.execSQL(sql,new Object[]{MyApplication.getInstance().getCode()});
            database.close();
        }else if (isVir){
            //振动
            MyApplication.getInstance().setNoticeType(1);
            String sql="update user set noticetype = 1 where usertoken = ?";
            database.execSQL(sql,new Object[]{MyApplication.getInstance().getCode()});
            database.close();
        }else{
            MyApplication.getInstance().setNoticeType(3);
            String sql="update user set noticetype = 3 where usertoken = ?";
            database.execSQL(sql,new Object[]{MyApplication.getInstance().getCode()});
            database.close();
        }
        // The superclass stop runs only after the code has been written.
        super.onStop();
    }
}
