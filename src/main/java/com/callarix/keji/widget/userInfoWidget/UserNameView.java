/*
 * Shows a user name row with an optional level label, a manager badge and a title made of an icon
 * and text, all inflated from one layout. XML attributes set the name's colour, size and weight at
 * construction; the setters then switch each extra part's visibility from the data given.
 */
package com.callarix.keji.widget.userInfoWidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.wllibrary.R;

public class UserNameView extends FrameLayout {

    private TextView tvName;
    private TextView tvLevel;
    private ImageView tvManager;
    private ImageView ivTitleIcon;
    private TextView tvTitleMsg;

    public UserNameView(Context context) {
        super(context);
        init(context, null);
    }

    public UserNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.user_name_view, this);
        tvName = findViewById(R.id.unv_tv_name);
        tvLevel = findViewById(R.id.unv_tv_level);
        tvManager = findViewById(R.id.unv_tv_manager);
        ivTitleIcon = findViewById(R.id.unv_title_icon);
        tvTitleMsg = findViewById(R.id.unv_title_msg);

        setAttrs(attrs);
    }

    private void setAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Defaults when an attribute is absent: black, 14 and style 1, which setUserNameTextStyle
        // treats as normal weight.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.user_name_view);
        int textColor = a.getColor(R.styleable.user_name_view_textColor, Color.BLACK);
        // Read as an integer and passed to TextView.setTextSize, which takes it as sp.
        int textSize = a.getInteger(R.styleable.user_name_view_textSize, 14);
        int textStyle = a.getInteger(R.styleable.user_name_view_userNameTextStyle, 1);
        a.recycle();
        setTextColor(textColor);
        setTextSize(textSize);
        setUserNameTextStyle(textStyle);
    }


    public void setTextColor(int color) {
        tvName.setTextColor(color);
    }

    public void setTextSize(float textSize) {
        tvName.setTextSize(textSize);
    }

    public void setTextView(String name) {
        tvName.setText(name);
    }

    public void setLevel(String level) {
        // Hidden for a null or empty level; otherwise shown with a "lv " prefix, so "5" reads "lv
        // 5".
        tvLevel.setVisibility(TextUtils.isEmpty(level)? GONE : VISIBLE);
        if (!TextUtils.isEmpty(level)) {
            tvLevel.setText("lv " + level);
        }
    }

    public void setManager(boolean isManager) {
        tvManager.setVisibility(isManager? VISIBLE : GONE);
    }

    public void setUserNameTextStyle(int textStyle) {
        // 0 is bold and 1 normal; any other value leaves the current typeface unchanged.
        if (0 == textStyle) {
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));   //设置字体;
        } else if (1 == textStyle) {
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));   //设置字体;
        }
    }

    /**
     * Visibility follows the flag alone: when true both parts show even if msg or iconPath is
     * empty, and an empty path keeps whatever image the icon already had.
     */
    public void setTitle(boolean isTitle,String msg, String iconPath) {
        if (isTitle) {
            ivTitleIcon.setVisibility(VISIBLE);
            tvTitleMsg.setVisibility(VISIBLE);
            setTitleMsg(msg);
            setTitleIcon(iconPath);
        } else {
            ivTitleIcon.setVisibility(GONE);
            tvTitleMsg.setVisibility(GONE);
        }
    }

    /**
     * Each part is shown only when its own string is non-empty, so a title can have text without
     * an icon or the reverse.
     */
    public void setTitle(String msg, String iconPath) {
        if (TextUtils.isEmpty(msg)) {
            tvTitleMsg.setVisibility(GONE);
        } else {
            tvTitleMsg.setVisibility(VISIBLE);
            setTitleMsg(msg);
        }
        if (TextUtils.isEmpty(iconPath)) {
            ivTitleIcon.setVisibility(GONE);
        } else {
            ivTitleIcon.setVisibility(VISIBLE);
            setTitleIcon(iconPath);
        }
    }

    /**
     * Skips loading for an empty path, leaving the current drawable in place.
     */
    private void setTitleIcon(String iconPath) {
        if (!TextUtils.isEmpty(iconPath)) {
            GlideLoadUtil.base(ivTitleIcon, iconPath);
        }
    }

    private void setTitleMsg(String msg) {
        tvTitleMsg.setText(msg);
    }

}
