/*
 * Header view for a question list that shows a background image, a title, a description and a tag,
 * all taken from the scroll object of a ScrollModel. init() inflates the layout and keeps the four
 * views in fields. setData() fills them and can be called again for a new model.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.question.R;
import com.callarix.keji.question.model.ScrollModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.button.WLTextView;

public class HeadQuestionListType extends FrameLayout {
    private ImageView ivHeadQuestionListTypeBg;
    private TextView tvQuestionListTypeTitle, tvHeadQuestionListTypeDesc;
    private WLTextView tvHeadQuestionListTypeDate;

    public HeadQuestionListType(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HeadQuestionListType(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadQuestionListType(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come first so the lookups below find the children. Each constructor calls
        // init(), so the fields are set before setData runs.
        inflate(context, R.layout.head_question_list_type, this);

        ivHeadQuestionListTypeBg = findViewById(R.id.iv_head_question_list_type_bg);
        tvQuestionListTypeTitle = findViewById(R.id.tv_question_list_type_title);
        tvHeadQuestionListTypeDesc = findViewById(R.id.tv_head_question_list_type_desc);
        tvHeadQuestionListTypeDate = findViewById(R.id.tv_head_question_list_type_date);
    }

    public void setData(ScrollModel model) {
        // The model and its scroll must be non-null, because each line dereferences both. The
        // image is loaded through GlideLoadUtil from the background path.
        GlideLoadUtil.loadPath(ivHeadQuestionListTypeBg, model.getScroll().getBackground());
        tvQuestionListTypeTitle.setText(model.getScroll().getName());
        tvHeadQuestionListTypeDesc.setText(model.getScroll().getDesc());
        tvHeadQuestionListTypeDate.setText(model.getScroll().getTag());
    }
}
