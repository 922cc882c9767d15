/*
 * Card view for one question invitation: each constructor inflates the card layout into this frame
 * and caches its child views, and setUIFromBean then copies a bean's genes, content, coin value
 * and address into them. The bean is kept in mBean so the private setters, which all read it
 * rather than take a parameter, can run in sequence after a single assignment.
 */
package com.callarix.keji.gene.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callarix.keji.gene.R;
import com.callarix.keji.gene.model.QuestionInviteAnswerListModel;
import com.callarix.keji.utils.AnCoinUI;
import com.callarix.keji.utils.gene.GeneType;
import com.callarix.keji.widget.button.WLTextView;

public class ItemQuestionInviteList extends FrameLayout {
    private Context mContext;
    private TextView tvQuestionContent;
    private WLTextView tvGeneTag1,tvGeneTag2,tvGeneTag3;
    private TextView tvAnCoinTag;
    private TextView tvAddress;
    private ImageView ivAddress;
    private RelativeLayout viewGeneTag;
    private QuestionInviteAnswerListModel.InviteListBean mBean;
    long downTime=0;

    public ItemQuestionInviteList(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemQuestionInviteList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemQuestionInviteList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; inflating with this as the root attaches the layout's
     * views directly under the frame, so the findViewById lookups below find them on this view.
     */
    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.item_question_card_view,this);

        viewGeneTag = findViewById(R.id.view_gene_tag);
        tvGeneTag1 = findViewById(R.id.tv_gene_tag_1);
        tvGeneTag2 = findViewById(R.id.tv_gene_tag_2);
        tvGeneTag3 = findViewById(R.id.tv_gene_tag_3);
        tvAnCoinTag = findViewById(R.id.tv_an_coin_tag);
        ivAddress = findViewById(R.id.iv_address);
        tvAddress = findViewById(R.id.tv_address);
        tvQuestionContent = findViewById(R.id.tv_question_content);
    }


    /**
     * Expects a non-null bean; it is stored first because every setter called below reads mBean,
     * so the assignment must come before them.
     */
    public void setUIFromBean(QuestionInviteAnswerListModel.InviteListBean bean){
        mBean = bean;
        setGeneTag();
        setQuestionText();
        setAnCoinTag();
        setAddress();
    }

    /**
     * All three tags are hidden first so a card filled again with a bean that has fewer genes
     * keeps no stale tags; gene i then fills tag i in order, e.g. two genes show tags 1 and 2 and
     * leave tag 3 hidden.
     */
    private void setGeneTag() {
        WLTextView [] genes={tvGeneTag1,tvGeneTag2,tvGeneTag3};
        genes[0].setVisibility(GONE);
        genes[1].setVisibility(GONE);
        genes[2].setVisibility(GONE);
        for (int i=0;i<mBean.getGenes().size();i++){
            genes[i].setVisibility(VISIBLE);
            genes[i].setText(GeneType.toCnString(mBean.getGenes().get(i)));
        }

    }

    private void setQuestionText() {
        tvQuestionContent.setText(mBean.getContent());
    }

    private void setAnCoinTag() {
        AnCoinUI.setup(tvAnCoinTag,mBean.getAnCoin(),true);
    }

    private void setAddress() {
        tvAddress.setText(mBean.getAddress());

    }

    
}
