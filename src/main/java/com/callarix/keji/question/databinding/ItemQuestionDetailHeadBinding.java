/*
 * Gives typed access to the views of the item_question_detail_head layout through nineteen final
 * view references, which the protected constructor sets once. The inflate overloads all lead to
 * DataBindingUtil.inflate with this layout id. The bind overloads lead to ViewDataBinding.bind.
 * Each shorter form fills in DataBindingUtil's default component when the caller passes none. The
 * subclass decides which found view goes into which field, so callers can then reach every view
 * through these fields instead of searching the tree.
 */
package com.callarix.keji.question.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.question.R;
import com.callarix.keji.widget.button.WLTextView;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;

/**
 * Abstract, so only a subclass can build it, and that subclass must hand over views it has already
 * located.
 */
public abstract class ItemQuestionDetailHeadBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTempAnswerCount;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvAnCoinTag;
    @NonNull
    public final TextView tvAnswerCount;
    @NonNull
    public final MentionTextView tvAtMember;
    @NonNull
    public final TextView tvData;
    @NonNull
    public final WLTextView tvGeneTag1;
    @NonNull
    public final WLTextView tvGeneTag2;
    @NonNull
    public final WLTextView tvGeneTag3;
    @NonNull
    public final TextView tvHotCount;
    @NonNull
    public final MentionTextView tvQuestionTitle;
    @NonNull
    public final TextView tvSort;
    @NonNull
    public final WLTextView tvVoteType;
    @NonNull
    public final UserNameView userName;
    @NonNull
    public final LinearLayout viewAddress;
    @NonNull
    public final LinearLayout viewContent;
    @NonNull
    public final HeadImageView viewHead;
    @NonNull
    public final LinearLayout viewSort;
    @NonNull
    public final LinearLayout viewUserInfo;
    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields to
     * track. The views are matched to fields purely by position, so a caller must pass them in
     * exactly this parameter order or a field will point at the wrong view.
     */
    protected ItemQuestionDetailHeadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTempAnswerCount, TextView tvAddress, TextView tvAnCoinTag, TextView tvAnswerCount
        , MentionTextView tvAtMember, TextView tvData, WLTextView tvGeneTag1, WLTextView tvGeneTag2
        , WLTextView tvGeneTag3, TextView tvHotCount, MentionTextView tvQuestionTitle, TextView tvSort
        , WLTextView tvVoteType, UserNameView userName, LinearLayout viewAddress, LinearLayout viewContent
        , HeadImageView viewHead, LinearLayout viewSort, LinearLayout viewUserInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTempAnswerCount = ivTempAnswerCount;
        this.tvAddress = tvAddress;
        this.tvAnCoinTag = tvAnCoinTag;
        this.tvAnswerCount = tvAnswerCount;
        this.tvAtMember = tvAtMember;
        this.tvData = tvData;
        this.tvGeneTag1 = tvGeneTag1;
        this.tvGeneTag2 = tvGeneTag2;
        this.tvGeneTag3 = tvGeneTag3;
        this.tvHotCount = tvHotCount;
        this.tvQuestionTitle = tvQuestionTitle;
        this.tvSort = tvSort;
        this.tvVoteType = tvVoteType;
        this.userName = userName;
        this.viewAddress = viewAddress;
        this.viewContent = viewContent;
        this.viewHead = viewHead;
        this.viewSort = viewSort;
        this.viewUserInfo = viewUserInfo;
    }
    /**
     * Uses the default component. With attachToRoot true, the new view is also added to root. With
     * root null, no parent layout params are applied to the inflated view.
     */
    @NonNull
    public static ItemQuestionDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Does the work for the three-argument form. The cast narrows the generic result of
     * DataBindingUtil.inflate, which is the concrete binding for this layout, to this type.
     */
    @NonNull
    public static ItemQuestionDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuestionDetailHeadBinding)DataBindingUtil.<ItemQuestionDetailHeadBinding>inflate(inflater, R.layout.item_question_detail_head, root, attachToRoot, bindingComponent);
    }
    /**
     * For a view with no parent yet: it uses the default component, no root and no attachment.
     */
    @NonNull
    public static ItemQuestionDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes a null root and false, so the result is detached and its root gets no layout
        // params from a parent.
        return (ItemQuestionDetailHeadBinding)DataBindingUtil.<ItemQuestionDetailHeadBinding>inflate(inflater, R.layout.item_question_detail_head, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree that already exists instead of inflating a new one, using the default
     * component.
     */
    public static ItemQuestionDetailHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQuestionDetailHeadBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of a tree inflated from item_question_detail_head. The layout id
        // lets ViewDataBinding pick the matching concrete binding.
        return (ItemQuestionDetailHeadBinding)bind(bindingComponent, view, R.layout.item_question_detail_head);
    }
}
