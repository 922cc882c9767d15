/*
 * Inflates the no-more layout from the application context, without a parent, for use as a list
 * footer.
 */
package com.callarix.keji.widget.refresh;

import android.view.LayoutInflater;
import android.view.View;

import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;

public class FootView {

    public static View footView(){
        return LayoutInflater.from(WLApp.mContext).inflate(R.layout.view_no_more, null);
    }
}
