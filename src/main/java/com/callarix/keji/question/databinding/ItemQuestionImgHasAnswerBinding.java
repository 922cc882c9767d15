/*
 * Gives typed access to six views of the item_question_img_has_answer layout through final fields,
 * which the protected constructor sets once. The four inflate overloads reach
 * DataBindingUtil.inflate with this layout id, and the two bind overloads reach
 * ViewDataBinding.bind. The shorter form of each supplies DataBindingUtil's default component.
 * tvMultiPic is typed ImageView, not TextView.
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
import android.widget.TextView;

import com.callarix.keji.question.R;
import com.callarix.keji.widget.text.MentionTextView;

/**
 * Abstract, so only a subclass that has already found the six views can build it.
 */
public abstract class ItemQuestionImgHasAnswerBinding extends ViewDataBinding {
    @NonNull
    public final CardView flImg;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final MentionTextView tvAtMember;
    @NonNull
    public final ImageView tvMultiPic;
    @NonNull
    public final MentionTextView tvQuestionTitle;
    /**
     * The views are matched to fields by position, so the argument order must follow the parameter
     * list. _localFieldCount is passed through as the number of observable fields to track.
     */
    protected ItemQuestionImgHasAnswerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CardView flImg, ImageView ivPic, TextView tvAnswer, MentionTextView tvAtMember
        , ImageView tvMultiPic, MentionTextView tvQuestionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flImg = flImg;
        this.ivPic = ivPic;
        this.tvAnswer = tvAnswer;
        this.tvAtMember = tvAtMember;
        this.tvMultiPic = tvMultiPic;
        this.tvQuestionTitle = tvQuestionTitle;
    }
    /**
     * Uses the default component. attachToRoot true also adds the inflated view to root.
     */
    @NonNull
    public static ItemQuestionImgHasAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionImgHasAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the generic result, which is the concrete binding for this layout id.
        return (ItemQuestionImgHasAnswerBinding)DataBindingUtil.<ItemQuestionImgHasAnswerBinding>inflate(inflater, R.layout.item_question_img_has_answer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuestionImgHasAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // For a view with no parent yet: it uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionImgHasAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes a null root and false, so the view is detached and receives no parent layout
        // params.
        return (ItemQuestionImgHasAnswerBinding)DataBindingUtil.<ItemQuestionImgHasAnswerBinding>inflate(inflater, R.layout.item_question_img_has_answer, null, false, bindingComponent);
    }
    public static ItemQuestionImgHasAnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQuestionImgHasAnswerBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of a tree inflated from item_question_img_has_answer. The default
        // component is used when bind(view) is called.
        return (ItemQuestionImgHasAnswerBinding)bind(bindingComponent, view, R.layout.item_question_img_has_answer);
    }
}
