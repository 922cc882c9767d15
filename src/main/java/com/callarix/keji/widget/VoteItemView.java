/*
 * Provides one editable poll option with a live count of how many characters are left, a close
 * control and an add control. Typing updates the counter and turns it and the row background red
 * once the length passes MAX_COUNT. Taps on close and add are passed to the CallBack set with
 * onCallBack, which decides whether to remove this row or add a new one. The owner shows or hides
 * the two controls and sets the index and hint.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.utils.StringUtils.StringUtils;

public class VoteItemView extends RelativeLayout {
    /**
     * Character limit for an option; it sets both the counter's starting value and the threshold
     * for the red state.
     */
    private int MAX_COUNT = 20;

    private Context mContext;
    private EditText etContent;
    private TextView tvWordCount, tvItemIndex;
    private View closeView, btnAddView;
    private LinearLayout viewContent;

    public VoteItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public VoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public VoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_vote, this, true);
        viewContent = findViewById(R.id.view_content);
        etContent = findViewById(R.id.et_content);
        tvWordCount = findViewById(R.id.tv_msg_word_count);
        closeView = findViewById(R.id.view_close);
        btnAddView = findViewById(R.id.iv_add_item);
        tvItemIndex = findViewById(R.id.tv_item_index);
        // The counter starts at the full limit because the field starts empty.
        tvWordCount.setText(MAX_COUNT + "");

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured with StringUtils.length rather than String.length.
                int length = (int) StringUtils.length("" + s.toString());
                // The remaining count goes negative past the limit; for example, 23 characters
                // show -3.
                tvWordCount.setText((MAX_COUNT - length) + "");
                // The red colour and the highlighted background are set together, and both switch
                // back once the length is within the limit again.
                if (length > MAX_COUNT) {

                    tvWordCount.setTextColor(Color.parseColor("#ff0000"));
                    viewContent.setBackgroundResource(R.drawable.vote_item_bg_h);

                } else {
                    tvWordCount.setTextColor(Color.parseColor("#999999"));
                    viewContent.setBackgroundResource(R.drawable.vote_item_bg_n);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Passes this row to the owner, which is responsible for removing it; nothing happens if
        // no callback has been set.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.removeView(VoteItemView.this);
                }
            }
        });
        // Asks the owner to add a new option; this row does not change itself.
        btnAddView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.addItem();
                }
            }
        });

    }

    public String getContent() {
        return etContent.getText().toString();
    }

    public void setHideText(String content) {
        etContent.setHint(content);
    }

    public void showClose() {
        closeView.setVisibility(VISIBLE);
    }

    public void showAdd() {
        btnAddView.setVisibility(VISIBLE);
    }

    public void hideClose() {
        closeView.setVisibility(GONE);
    }

    public void hideAdd() {
        btnAddView.setVisibility(GONE);
    }

    /**
     * Stays null until onCallBack is called, and while it is null the close and add taps are
     * ignored.
     */
    private CallBack mCallBack;

    public void onCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 设置序号
     */
    public void setIndex(int index) {
        // Shows the index exactly as passed, with no offset added.
        tvItemIndex.setText((index) + "");
    }

    public void setText(String text) {
        etContent.setText(text);
    }

    /**
     * 获取选项内容
     */
    public String getText() {
        return etContent.getText().toString();
    }

    /**
     * 内容为空或未超过字数上限时，返回{@code true}
     */
    public boolean legal() {
        // An empty field counts as valid, so this method alone does not make an option required.
        if (!TextUtils.isEmpty(etContent.getText())) {
            // This check uses String.length, whereas the counter uses StringUtils.length; for
            // example, 20 characters return true and 21 return false.
            if (!(getText().length() > MAX_COUNT)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public void requestEtFocus() {
        // Posting defers the focus change until the UI thread has handled the messages already
        // queued, such as layout of a row that was just added.
        etContent.post(new Runnable() {
            @Override
            public void run() {
                etContent.requestFocus();
            }
        });
    }

    public void clearEtFocus() {
        etContent.post(new Runnable() {
            @Override
            public void run() {
                etContent.clearFocus();
            }
        });
    }

    /**
     * Package-private, so only code in this package can implement it; removeView receives the row
     * whose close control was tapped.
     */
    interface CallBack {
        public void removeView(VoteItemView view);

        public void addItem();
    }
}
