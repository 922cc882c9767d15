/*
 * A vertical, horizontally centred layout with an image above a grey message line, both built and
 * sized in code during construction. setEmptyMsg later replaces only the message text.
 */
package com.callarix.keji.widget.list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.wllibrary.R;

public class EmptyDataViewGroup extends LinearLayout {

    public EmptyDataViewGroup(@NonNull Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        // Children are created here, so mEmptyMsgTv exists before any setEmptyMsg call.
        init();
    }

    TextView mEmptyMsgTv;

    private void init() {
        ImageView imageView = new ImageView(getContext());
        addView(imageView);
        // addView without params makes this LinearLayout attach its default
        // LinearLayout.LayoutParams, so the cast holds and the fields can be edited in place
        // before the first layout pass.
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.width = UIUtils.dip2px(250);
        layoutParams.height = UIUtils.dip2px(120);
        // The 40dp top margin pushes the whole block down from the top edge.
        layoutParams.topMargin = UIUtils.dip2px(40);//整体下移
        imageView.setImageResource(R.drawable.pic_ikon_empty);

        mEmptyMsgTv = new TextView(getContext());
        addView(mEmptyMsgTv);
        mEmptyMsgTv.setTextColor(Color.parseColor("#CACBCC"));
        mEmptyMsgTv.setText("暂无内容");
        LayoutParams layoutParams2 = (LayoutParams) mEmptyMsgTv.getLayoutParams();
        layoutParams2.bottomMargin = UIUtils.dip2px(50);
        layoutParams2.topMargin = UIUtils.dip2px(20);
        layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setEmptyMsg(String msg) {
        // The field is set from the constructor, so this only guards calls made before init
        // finishes.
        if (mEmptyMsgTv != null) {
            mEmptyMsgTv.setText(msg);
        }
    }
}
