/*
 * Gives typed access to five views of the item_question_img_no_answer layout through final fields,
 * which the protected constructor sets once. It has the same shape as the has-answer item but
 * without an answer text view. The inflate overloads reach DataBindingUtil.inflate and the bind
 * overloads reach ViewDataBinding.bind, both with this layout id. The shorter forms supply
 * DataBindingUtil's default component.
 */
package com.callarix.keji.question.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callarix.keji.question.R;
import com.callarix.keji.widget.text.MentionTextView;

/**
 * Abstract, so only a subclass holding already-located views can create it.
 */
public abstract class ItemQuestionImgNoAnswerBinding extends ViewDataBinding {
    @NonNull
    public final CardView flImg;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final MentionTextView tvAtMember;
    @NonNull
    public final ImageView tvMultiPic;
    @NonNull
    public final MentionTextView tvQuestionTitle;
    /**
     * Each view is matched to its field by position, so the argument order must match the
     * parameter list. _localFieldCount passes through to ViewDataBinding.
     */
    protected ItemQuestionImgNoAnswerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CardView flImg, ImageView ivPic, MentionTextView tvAtMember, ImageView tvMultiPic
        , MentionTextView tvQuestionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flImg = flImg;
        this.ivPic = ivPic;
        this.tvAtMember = tvAtMember;
        this.tvMultiPic = tvMultiPic;
        this.tvQuestionTitle = tvQuestionTitle;
    }
    /**
     * Uses the default component. attachToRoot true adds the new view to root as well.
     */
    @NonNull
    public static ItemQuestionImgNoAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionImgNoAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the generic result, which is the concrete binding for this layout.
        return (ItemQuestionImgNoAnswerBinding)DataBindingUtil.<ItemQuestionImgNoAnswerBinding>inflate(inflater, R.layout.item_question_img_no_answer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuestionImgNoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // For a view with no parent yet: it uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionImgNoAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null root and false leave the view detached, with no parent layout params.
        return (ItemQuestionImgNoAnswerBinding)DataBindingUtil.<ItemQuestionImgNoAnswerBinding>inflate(inflater, R.layout.item_question_img_no_answer, null, false, bindingComponent);
    }
    public static ItemQuestionImgNoAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQuestionImgNoAnswerBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of a tree inflated from item_question_img_no_answer.
        return (ItemQuestionImgNoAnswerBinding)bind(bindingComponent, view, R.layout.item_question_img_no_answer);
    }
}
