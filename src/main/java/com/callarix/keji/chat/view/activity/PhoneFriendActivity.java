/*
 * Lists every phone number from the device contacts. On creation it queries the phone-number table
 * and normalises each number. It wraps each number with its display name in a PhoneCustom,
 * collects them in list, and shows them through PhoneCustomAdapter. Any failure during the query,
 * such as missing contacts permission, is only logged, and the screen stays empty.
 */
package com.callarix.keji.chat.view.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.R;
import com.callarix.keji.chat.adapter.PhoneCustomAdapter;
import com.callarix.keji.chat.model.entity.PhoneCustom;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;
import java.util.List;

import toan.android.floatingactionmenu.FloatingActionButton;

public class PhoneFriendActivity extends baseActivity {

    /**
     * Filled only by GetPhoneCustomer. Each call appends to it, so calling it twice would list
     * every contact twice.
     */
    private List<PhoneCustom> list = new ArrayList<>();
    @BindView(R.id.phone_listview)
    ListView phoneListview;
    @BindView(R.id.phonefriend_back)
    FloatingActionButton phonefriendBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_friend);
        ButterKnife.bind(this);

        GetPhoneCustomer();
        phonefriendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneFriendActivity.this.finish();
            }
        });
    }

    //获取联系人并显示
    public void GetPhoneCustomer()
    {
        Cursor cursor = null;
        try
        {
            ContentResolver cr = getContentResolver();
            /* 查询有电话的联系人 */
            cursor = cr.query(
                    Phone.CONTENT_URI,
                    null,
                    null,
                    null,
                    null);
            PhoneCustom thisCustomer;
            // When the cursor is null or has no rows, no adapter is set, and the ListView shows
            // nothing.
            if (cursor != null && cursor.getCount() > 0)
            {
                while (cursor.moveToNext())
                {
                    // Each row is one phone number, not one contact, so a contact with two numbers
                    // yields two entries. Rows without a number are skipped.
                    String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                    if (number == null) {
                        continue;
                    }
                    // Removes all whitespace. For example, "+86 123 4567" becomes "+861234567",
                    // and the prefix check then gives "1234567".
                    String Telphone = number.replaceAll("\\s*", "");
                    // The length check keeps substring(0,3) inside the string. A number of exactly
                    // "+86" is kept unchanged.
                    if(Telphone.length()>3)
                    {
                        String headThree = Telphone.substring(0,3);
                        if(headThree.equals("+86")){
                            Telphone = Telphone.substring(3);
                        }
                    }

                    thisCustomer=new PhoneCustom();
                    thisCustomer.setName(cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)));
                    thisCustomer.setTelphone(Telphone);
                    list.add(thisCustomer);
                }


                /* 适配 */
                PhoneCustomAdapter itemsAdapter =
                        new PhoneCustomAdapter(PhoneFriendActivity.this, list);
                phoneListview.setAdapter(itemsAdapter);

            }
        }
        catch (Exception e) {
            // Catches any exception, including a SecurityException from the query, so the activity
            // stays open with an empty list.
            Log.e("tag", "权限被拒绝");
        }
        finally {
            // Runs on both success and failure, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        PhoneFriendActivity.this.finish();
        super.onBackPressed();
    }
}
