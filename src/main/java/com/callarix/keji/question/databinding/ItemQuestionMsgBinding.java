/*
 * Gives typed access to three views of the item_question_msg layout: an answer TextView and two
 * MentionTextViews. The protected constructor sets these final fields once. The inflate overloads
 * call DataBindingUtil.inflate with this layout id, and the bind overloads call
 * ViewDataBinding.bind. The shorter form of each fills in DataBindingUtil's default component.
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
import android.widget.TextView;

import com.callarix.keji.question.R;
import com.callarix.keji.widget.text.MentionTextView;

/**
 * Abstract, so callers get an instance only through inflate or bind.
 */
public abstract class ItemQuestionMsgBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final MentionTextView tvAtMember;
    @NonNull
    public final MentionTextView tvQuestionTitle;
    /**
     * The views are assigned by position, so their order must match the parameters.
     */
    protected ItemQuestionMsgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvAnswer, MentionTextView tvAtMember, MentionTextView tvQuestionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAnswer = tvAnswer;
        this.tvAtMember = tvAtMember;
        this.tvQuestionTitle = tvQuestionTitle;
    }
    /**
     * Uses the default component. attachToRoot true also adds the view to root.
     */
    @NonNull
    public static ItemQuestionMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast narrows the generic result, which is the concrete binding for this layout.
        return (ItemQuestionMsgBinding)DataBindingUtil.<ItemQuestionMsgBinding>inflate(inflater, R.layout.item_question_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuestionMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // For a view with no parent yet: it uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null root and false leave the result detached, with no parent layout params.
        return (ItemQuestionMsgBinding)DataBindingUtil.<ItemQuestionMsgBinding>inflate(inflater, R.layout.item_question_msg, null, false, bindingComponent);
    }
    public static ItemQuestionMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQuestionMsgBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of a tree inflated from item_question_msg.
        return (ItemQuestionMsgBinding)bind(bindingComponent, view, R.layout.item_question_msg);
    }
}
