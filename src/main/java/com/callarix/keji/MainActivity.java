/*
 * Starts an activity that only inflates the activity_ceshu layout and does nothing more.
 */
package com.callarix.keji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshu);
    }
}
