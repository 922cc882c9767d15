// Stand-in for ShineButton (not served by the registry): an icon button that toggles checked on click and tints when checked
package com.sackcentury.shinebuttonlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class ShineButton extends AppCompatImageView {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }

    private boolean isChecked;
    private int btnColor = Color.GRAY;
    private int btnFillColor = Color.RED;
    private OnCheckedChangeListener listener;
    private OnClickListener clickListener;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!isChecked, true);
                if (clickListener != null) clickListener.onClick(v);
            }
        });
        tint();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void init(Activity activity) {
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean anim) {
        boolean changed = isChecked != checked;
        isChecked = checked;
        tint();
        if (anim && checked) {
            setScaleX(0.8f);
            setScaleY(0.8f);
            animate().scaleX(1).scaleY(1).setDuration(300).start();
        }
        if (changed && listener != null) listener.onCheckedChanged(this, checked);
    }

    private void tint() {
        setColorFilter(isChecked ? btnFillColor : btnColor, PorterDuff.Mode.SRC_IN);
    }

    public void setBtnColor(int btnColor) {
        this.btnColor = btnColor;
        tint();
    }

    public void setBtnFillColor(int btnFillColor) {
        this.btnFillColor = btnFillColor;
        tint();
    }

    public void setShapeResource(int raw) {
        setImageResource(raw);
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
