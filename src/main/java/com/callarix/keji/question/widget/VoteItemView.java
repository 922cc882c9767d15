/*
 * A single vote-option row: it inflates a layout holding an input field, a remaining-count label,
 * an index label, a close control and an add control, and reports close and add taps to the
 * CallBack registered through onCallBack. As the user types, the remaining count is recomputed
 * against MAX_COUNT, and the label colour and row background switch style once the limit is
 * exceeded. legal() applies the same limit when the row is checked for submission. Focus requests
 * and clears are posted to the input's message queue rather than applied during the call.
 */
package com.callarix.keji.question.widget;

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

import com.callarix.keji.question.R;
import com.callarix.keji.utils.StringUtils.StringUtils;

public class VoteItemView extends RelativeLayout {

    private View btnAddView;
    private View closeView;

    private EditText etContent;
    private TextView tvWordCount;
    private TextView tvItemIndex;
    private LinearLayout viewContent;
    private CallBack mCallBack;

    /**
     * Length limit for the input, measured with StringUtils.length. Both the live watcher and
     * legal() read it, so changing it changes the on-screen count and the validation together.
     */
    private int MAX_COUNT = 10;

    private Context mContext;

    public VoteItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public VoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public VoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * All three constructors call this method. The layout is inflated with this view as its root
     * and attached, so findViewById resolves this row's own children. It must run before any
     * public method, because those methods dereference the fields set here.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_vote, this, true);
        viewContent = findViewById(R.id.view_content);
        etContent = findViewById(R.id.et_content);
        tvWordCount = findViewById(R.id.tv_msg_word_count);
        closeView = findViewById(R.id.view_close);
        btnAddView = findViewById(R.id.iv_add_item);
        tvItemIndex = findViewById(R.id.tv_item_index);

        // The input starts empty, so the label first shows the full allowance of 10.
        tvWordCount.setText("" + MAX_COUNT);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with a measured length of 12, the label shows -2 and the red,
                // highlighted branch runs. With exactly 10, it shows 0 and keeps the normal style,
                // because the test is strictly greater than MAX_COUNT.
                int length = (int) StringUtils.length(s.toString());
                tvWordCount.setText("" + (MAX_COUNT - length));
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

        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a callback is registered are ignored.
                if (mCallBack != null) {
                    mCallBack.removeView(VoteItemView.this);
                }
            }
        });

        btnAddView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.addItem();
                }
            }
        });
    }

    /**
     * 获取输入的内容
     */
    public String getContent() {
        return etContent.getText().toString();
    }

    /**
     * 设置输入框提示消息
     */
    public void setHideText(String text) {
        etContent.setHint(text);
    }

    /**
     * 显示关闭按钮
     */
    public void showClose() {
        closeView.setVisibility(VISIBLE);
    }

    /**
     * 显示加号
     */
    public void showAdd() {
        btnAddView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏关闭按钮
     */
    public void hideClose() {
        closeView.setVisibility(GONE);
    }

    /**
     * 隐藏加号
     */
    public void hideAdd() {
        btnAddView.setVisibility(GONE);
    }

    public void onCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setIndex(int index) {
        tvItemIndex.setText("" + index);
    }

    public void setText(String text) {
        etContent.setText(text);
    }

    public String getText() {
        return etContent.getText().toString();
    }

    /**
     * 校验提交条目合法性
     */
    public boolean legal() {
        // An empty input counts as legal here; VotelView.getListData rejects empty rows with a
        // separate check.
        if (TextUtils.isEmpty(etContent.getText()))
            return true;
        // Returns true only when the measured length is at most MAX_COUNT. For example, 10 passes
        // and 11 fails.
        return (int) StringUtils.length(etContent.getText().toString()) > MAX_COUNT ? false : true;
    }

    public void requestEtFocus() {
        // The request runs later through the view's message queue rather than during this call, so
        // a row created and then added in VotelView.addItem receives focus after it has been
        // added.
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
     * Package-private contract. VotelView implements it and passes itself to each row, so the rows
     * themselves never add or remove views.
     */
    interface CallBack {
        /**
         * 移除当前条目
         */
        public void removeView(VoteItemView view);

        /**
         * 添加条目
         */
        public void addItem();
    }

}
