/*
 * Shows the user's code text and loads the QR image from MyApplication's URL into an ImageView
 * with Glide. ErWeiMaImageInfo runs this Activity as tab "b".
 */
package com.callarix.keji.Qrcode.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;

@SuppressLint("NewApi")
public class MyErweimaFragment extends Activity {

    private ImageView myQcode;
    private TextView myid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.myerweima_fragment);
        myQcode = findViewById(R.id.myurl);
        myid = findViewById(R.id.my_id);
        myid.setText(MyApplication.getInstance().getCode());
        Glide.with(this).load(MyApplication.getInstance().getQRURL()).into(myQcode);
    }


}
