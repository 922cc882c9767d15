package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.model.ContactsModel;
import com.callarix.keji.module.chat.adapter.ChatAddressBookAdapter;
import com.callarix.keji.module.chat.presenter.ChatAddressBookPresenter;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the device contacts and passes them to the presenter as one string, then lists what the
 * presenter returns.
 */
public class ChatAddressBookActivity extends BaseActivity{
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    ChatAddressBookAdapter mAdapter;
    ChatAddressBookPresenter mPresenter;

    LoadingDialog mLoadingDialog;

    RxPermissions rxPermissions;
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ChatAddressBookActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_address_book);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mPresenter = new ChatAddressBookPresenter(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLoadingDialog = new LoadingDialog(this);
        // Dismissed in setContactsList or setError.
        mLoadingDialog.show();

        initView();
        initData();
    }

    private void initView() {
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatAddressBookAdapter();
        rvAddress.setAdapter(mAdapter);

    }

    private void initData() {
        rxPermissions = new RxPermissions(this);
        // granted is true only when all three permissions are granted. Otherwise no contacts are
        // read.
        rxPermissions.request(
                "android.permission.WRITE_CONTACTS"
                , "android.permission.READ_CONTACTS"
                , "android.permission.GET_ACCOUNTS"
        ).subscribe(granted -> {
            if (granted) {
                // The contact queries run on a new thread, and the result comes back on the main
                // thread for the presenter.
                Observable.just("").subscribeOn(Schedulers.newThread())
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String s) throws Exception {
                                String strPhones = "";
                                // Any failure while reading contacts is dropped, and an empty
                                // string is passed on.
                                try{
                                    strPhones = getContacts();
                                }catch (Exception ex){

                                }
                                return strPhones;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                mPresenter.getContacts(s);
                            }
                        });


            }
        });
    }

    /**
     * 获取通讯录
     */
    private String getContacts(){
        String strPhones = WLApp.mAcache.getAsString("phone_number");
        if(TextUtils.isEmpty(strPhones)){
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            String[] projection = {
                    ContactsContract.Contacts._ID
                    , ContactsContract.Contacts.DISPLAY_NAME };

            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

            strPhones = "";
            if (cursor != null && cursor.moveToFirst()) {
                // Walks every contact row and ends when the outer cursor has no next row.
                for (int i = 0;; i++) {
                    Long contactId = cursor.getLong(0);
                    String name = cursor.getString(1);

                    String[] projection2 = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                    // One phone query per contact, selected by its CONTACT_ID.
                    Cursor Ecursor = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            projection2,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                            null,
                            null);
                    if (Ecursor != null && Ecursor.moveToFirst()) {
                        do {

                            String strPhone = name + "#" + Ecursor.getString(0).replace(" ","");
                            if(i == 0){
                                strPhones = strPhone;
                            }else {
                                strPhones += ("," + strPhone);
                            }

                        } while (Ecursor.moveToNext());
                    }
                    if (Ecursor != null) {
                        Ecursor.close();
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }



                if(!TextUtils.isEmpty(strPhones)){
                    // 60*60*24*7 = 604800 seconds, one week. An empty result is not cached, so the
                    // next visit queries again.
                    WLApp.mAcache.put("phone_number", strPhones,60 * 60 * 24 * 7);
                }

            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return strPhones;
    }

    /**
     * Called by the presenter with the server's answer; this also closes the loading dialog.
     */
    public void setContactsList(ContactsModel model){
        mAdapter.setData(model.getData().getContactsView());
        mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    public void setError(String errorMsg){
        // Always shows the same fixed message, whatever errorMsg holds.
        Toast.makeText(this,"未知错误",Toast.LENGTH_SHORT).show();
        mLoadingDialog.dismiss();
    }
}
