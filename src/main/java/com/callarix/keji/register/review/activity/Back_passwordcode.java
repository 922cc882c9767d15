/*
 * Screen that runs baseActivity's onCreate and then inflates activity_back_passwordcode; it adds
 * no other behaviour.
 */
package com.callarix.keji.register.review.activity;

import android.os.Bundle;

import com.callarix.keji.R;
import com.callarix.keji.tools.baseActivity;

public class Back_passwordcode extends baseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_passwordcode);
    }
}
