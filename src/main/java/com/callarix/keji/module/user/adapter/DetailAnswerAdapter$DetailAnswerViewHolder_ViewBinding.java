/*
 * Connects a DetailAnswerViewHolder to the views inside one answer row. The constructor looks up
 * fourteen views by id in the given source view and stores them in the holder's fields, and unbind
 * later sets the same fields to null. The binding keeps a reference to its holder between these
 * two calls, and that reference also acts as a one-shot flag for unbinding.
 */
package com.callarix.keji.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class DetailAnswerAdapter$DetailAnswerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set in the constructor and cleared to null by the
   * first unbind.
   */
  private DetailAnswerAdapter.DetailAnswerViewHolder target;

  @UiThread
  public DetailAnswerAdapter$DetailAnswerViewHolder_ViewBinding(
      DetailAnswerAdapter.DetailAnswerViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from source, or the view found is not of the
    // named class, the ButterKnife helper throws and names the field in its message, so the row
    // layout must contain all fourteen ids.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvQuestionFlag = Utils.findRequiredViewAsType(source, R.id.tv_question_flag, "field 'tvQuestionFlag'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.toQues = Utils.findRequiredViewAsType(source, R.id.to_ques, "field 'toQues'", RelativeLayout.class);
    target.tvAnCoin = Utils.findRequiredViewAsType(source, R.id.tv_an_coin, "field 'tvAnCoin'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    // These three are bound as plain View with no cast, so only their presence in the layout is
    // checked.
    target.viewVoteTag = Utils.findRequiredView(source, R.id.view_vote_tag, "field 'viewVoteTag'");
    target.tvVoteTag = Utils.findRequiredViewAsType(source, R.id.tv_vote_tag, "field 'tvVoteTag'", TextView.class);
    target.viewVote = Utils.findRequiredView(source, R.id.view_vote, "field 'viewVote'");
    target.tvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tvVote'", TextView.class);
    target.ivVote = Utils.findRequiredView(source, R.id.iv_vote, "field 'ivVote'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAnswerAdapter.DetailAnswerViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvUsername = null;
    target.tvDate = null;
    target.tvQuestionFlag = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.toQues = null;
    target.tvAnCoin = null;
    target.tvFree = null;
    target.viewVoteTag = null;
    target.tvVoteTag = null;
    target.viewVote = null;
    target.tvVote = null;
    target.ivVote = null;
  }
}
