package com.callarix.keji.tools;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the first version's screens.
 */
public class baseActivity extends AppCompatActivity {
}
