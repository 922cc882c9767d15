/*
 * Header view that shows one gene entry: its type name, the count of questions in progress, its
 * intro and its score, plus an icon picked by the type code. setUIFormBean() fills all of these
 * from a bean and can be called again to refresh them.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.model.GeneInfoModel;
import com.callarix.keji.question.R;
import com.callarix.keji.utils.gene.GeneType;

public class GeneTypeQuestionHead extends FrameLayout {
    private ImageView ivGeneType;
    private TextView tvGeneText, tvStartQuestion, tvIntro, tvGeneScore;

    public GeneTypeQuestionHead(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GeneTypeQuestionHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GeneTypeQuestionHead(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated into this FrameLayout first, because the findViewById lookups below
     * search its children.
     */
    private void init(Context context) {
        inflate(context, R.layout.head_gene_type_question, this);
        ivGeneType = findViewById(R.id.iv_gene_type);
        tvGeneText = findViewById(R.id.tv_gene_text);
        tvStartQuestion = findViewById(R.id.tv_start_question);
        tvIntro = findViewById(R.id.tv_intro);
        tvGeneScore = findViewById(R.id.tv_gene_score);
    }

    public void setUIFormBean(GeneInfoModel.UserBean.GenesBean bean) {
        // A null bean is ignored, which leaves the previous texts and icon in place.
        if (bean == null) {
            return;
        }
        tvGeneText.setText(GeneType.toCnString(bean.getType()));
        tvStartQuestion.setText(bean.getQuestionNum() + "个问题进行中");
        tvIntro.setText("简介：" + bean.getIntro());
        // The string concatenation makes this a CharSequence. An int passed to setText on its own
        // would be taken as a string resource id.
        tvGeneScore.setText(bean.getScore() + "");
        // Codes 1 to 6 each map to their own drawable. Any other code sets no image, so the icon
        // from an earlier call stays shown.
        switch (bean.getType()) {
            case 1:
                ivGeneType.setImageResource(R.drawable.ic_questionlist_gene_entrance_live_n);
                break;
            case 3:
                ivGeneType.setImageResource(R.drawable.ic_questionlist_gene_entrance_scienceandtechnology_n);
                break;
            case 2:
                ivGeneType.setImageResource(R.drawable.ic_questionlist_gene_entrance_emotional_n);
                break;
            case 5:
                ivGeneType.setImageResource(R.drawable.ic_questionlist_gene_entrance_funny_n);
                break;
            case 4:
                ivGeneType.setImageResource(R.drawable.ic_questionlist_gene_entrance_sport_n);
                break;
            case 6:
                ivGeneType.setImageResource(R.drawable.ic_questionlist_gene_entrance_other_n);
                break;
        }
    }
}
