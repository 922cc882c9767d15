/*
 * Shows a title and content pair from item_edit_user_info_item_view, taking its initial text from
 * the infoItemView title and infoContent attributes. Callers can replace the text or the content
 * colour later through the setters.
 */
package com.callarix.keji.other.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callarix.keji.other.R;

public class EditUserInfoItemView extends FrameLayout {

    TextView tvTitle, tvContent;

    private Context mContext;

    public EditUserInfoItemView(Context context) {
        super(context);
        init(context, null);
    }

    public EditUserInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditUserInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        inflate(context, R.layout.item_edit_user_info_item_view, this);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);

        //设置属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.infoItemView);
        if (typedArray == null)
            return;
        // getIndexCount covers only attributes actually given in XML, so unset ones keep the
        // layout's own text, while a given but empty value sets an empty string.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.infoItemView_title) {
                String value = typedArray.getString(attr);
                tvTitle.setText(TextUtils.isEmpty(value) ? "" : value);
            } else if (attr == R.styleable.infoItemView_infoContent) {
                String value = typedArray.getString(attr);
                tvContent.setText(TextUtils.isEmpty(value) ? "" : value);
            }
        }
        // Recycling returns the TypedArray for reuse, so it must not be read after this line.
        typedArray.recycle();

    }

    /**
     * The setters work any time after construction because init runs in every constructor and
     * assigns both text views there.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setContentColor(int color) {
        tvContent.setTextColor(color);
    }

}
