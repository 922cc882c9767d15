/*
 * Binds the four row views of a Partquestion_adapter.ViewHolder by resource id and later clears
 * them. The holder's constructor calls ButterKnife.bind, which creates this binding; unbind ends
 * it.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.CircleImageView;

public class PartQuestion_activity$Partquestion_adapter$ViewHolder_ViewBinding<T extends PartQuestion_activity.Partquestion_adapter.ViewHolder>
        implements Unbinder {
    /**
     * Kept so unbind can null the same holder's fields; set to null afterwards to mark the binding
     * as cleared.
     */
    protected T target;

    @UiThread
    public PartQuestion_activity$Partquestion_adapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the row layout or the view has another type,
        // and the quoted text names the field in that error.
        target.partStoryAnswerheard = Utils.findRequiredViewAsType(source, R.id.partStory_answerheard, "field 'partStoryAnswerheard'", CircleImageView.class);
        target.partStoryAnswername = Utils.findRequiredViewAsType(source, R.id.partStory_answername, "field 'partStoryAnswername'", TextView.class);
        target.partStoryAnswercontent = Utils.findRequiredViewAsType(source, R.id.partStory_answercontent, "field 'partStoryAnswercontent'", TextView.class);
        target.partStoryAnswertime = Utils.findRequiredViewAsType(source, R.id.partStory_answertime, "field 'partStoryAnswertime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling drops the holder's references to the row views, and a second unbind throws
        // instead of doing nothing.
        target.partStoryAnswerheard = null;
        target.partStoryAnswername = null;
        target.partStoryAnswercontent = null;
        target.partStoryAnswertime = null;

        this.target = null;
    }
}
