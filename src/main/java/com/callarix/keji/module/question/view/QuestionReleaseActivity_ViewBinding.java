/*
 * Looks up the views of a question release screen, stores them in the activity's fields, and wires
 * clicks on nineteen of them to the activity's handler methods. The constructor searches for every
 * view under one source root. It keeps each clickable view in a private field of its own and gives
 * it a debouncing listener that calls back into the activity. unbind reverses this work once: it
 * drops the target, nulls the activity's fields, removes every stored listener, and then lets the
 * base binding clear what it set. Both constructors touch views, so they are marked to run on the
 * UI thread.
 */
package com.callarix.keji.module.question.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.CircleProgressView;
import com.callarix.keji.widget.MentionEditText;

public class QuestionReleaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind reads it to tell a first call from a repeat.
   */
  private QuestionReleaseActivity target;

  /**
   * This field and the eighteen below hold views that got a click listener, so that unbind can
   * later remove it. They also cover views the activity has no field for, such as iv_close and
   * iv_release.
   */
  private View view2131296636;

  private View view2131296633;

  private View view2131296632;

  private View view2131297058;

  private View view2131296687;

  private View view2131296688;

  private View view2131296689;

  private View view2131297398;

  private View view2131297495;

  private View view2131296628;

  private View view2131296676;

  private View view2131296913;

  private View view2131296634;

  private View view2131296616;

  private View view2131296621;

  private View view2131296703;

  private View view2131296706;

  private View view2131296649;

  private View view2131296635;

  @UiThread
  public QuestionReleaseActivity_ViewBinding(QuestionReleaseActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window; the content
    // view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionReleaseActivity_ViewBinding(final QuestionReleaseActivity target, View source) {
    // Lets the base binding set its own fields from the same root before this class binds the
    // rest.
    super(target, source);

    this.target = target;

    // Reused for each clickable view so that one expression can both look the view up and keep it
    // for the listener field.
    View view;
    // If iv_close_warn is missing, findRequiredView throws IllegalStateException with this
    // description in the message. castView then throws if the view found is not an ImageView, so a
    // change to either the id or the type in the layout fails here at bind time rather than later.
    target.ivCloseWarn = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_close_warn, "field 'ivCloseWarn' and method 'onClickCloseWarn'"), R.id.iv_close_warn, "field 'ivCloseWarn'", ImageView.class);
    view2131296636 = view;
    // The debouncing listener ignores a click that comes before the previous click's re-enable
    // post has run. Its enabled flag is shared by all such listeners, so a near-simultaneous tap
    // on another bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the handler receives the same view that is stored in
        // the field above.
        target.onClickCloseWarn(p0);
      }
    });
    // Views with no click handler are found and cast in one call and get no private field, since
    // unbind has no listener to remove for them.
    target.storyReleaseMarquee = Utils.findRequiredViewAsType(source, R.id.story_release_marquee, "field 'storyReleaseMarquee'", RelativeLayout.class);
    target.etReleaseContent = Utils.findRequiredViewAsType(source, R.id.story_release_edittext, "field 'etReleaseContent'", MentionEditText.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoView.class);
    target.ivCloseVideo = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_close_video, "field 'ivCloseVideo' and method 'onCloseVideo'"), R.id.iv_close_video, "field 'ivCloseVideo'", ImageView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseVideo(p0);
      }
    });
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", SquareRelativeLayout.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.ivSingleImg = Utils.findRequiredViewAsType(source, R.id.iv_single_img, "field 'ivSingleImg'", ImageView.class);
    target.ivCloseSingleImg = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_close_single_img, "field 'ivCloseSingleImg' and method 'onCloseSingleImg'"), R.id.iv_close_single_img, "field 'ivCloseSingleImg'", ImageView.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSingleImg(p0);
      }
    });
    target.viewSignleImg = Utils.findRequiredViewAsType(source, R.id.view_signle_img, "field 'viewSignleImg'", SquareRelativeLayout.class);
    // The location row is cast to LinearLayout; its field and its click handler share this one
    // lookup.
    target.storyReleaseLocation = Utils.castView(view = Utils.findRequiredView(source, R.id.story_release_location, "field 'storyReleaseLocation' and method 'onClickLocation'"), R.id.story_release_location, "field 'storyReleaseLocation'", LinearLayout.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivSelectImg = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_select_img, "field 'ivSelectImg' and method 'onSelectImg'"), R.id.iv_select_img, "field 'ivSelectImg'", ImageView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    target.ivSelectVideo = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_select_video, "field 'ivSelectVideo' and method 'onSelectVideo'"), R.id.iv_select_video, "field 'ivSelectVideo'", ImageView.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectVideo(p0);
      }
    });
    target.storyCircleprogressview = Utils.findRequiredViewAsType(source, R.id.story_circleprogressview, "field 'storyCircleprogressview'", CircleProgressView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivSelectVoice = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_select_voice, "field 'ivSelectVoice' and method 'onSelectVoice'"), R.id.iv_select_voice, "field 'ivSelectVoice'", ImageView.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectVoice(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with the qna_voice id is accepted.
    target.viewVoice = Utils.findRequiredView(source, R.id.qna_voice, "field 'viewVoice'");
    target.tvVoiceText = Utils.findRequiredViewAsType(source, R.id.qna_voiceText, "field 'tvVoiceText'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.qna_voiceLongText, "field 'tvVoiceTime'", TextView.class);
    target.ivVoiceAnim = Utils.findRequiredViewAsType(source, R.id.qna_voiceAnimation, "field 'ivVoiceAnim'", ImageView.class);
    target.viewFuncation = Utils.findRequiredView(source, R.id.view_function, "field 'viewFuncation'");
    // view_bg needs both a field and a handler but no cast, so the view found is assigned directly
    // to the activity's field and to the private one.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onClickViewBg'");
    target.viewBg = view;
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewBg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_vote, "field 'viewVote' and method 'onViewVote'");
    target.viewVote = view;
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewVote(p0);
      }
    });
    target.tvVote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tvVote'", TextView.class);
    // From here on, each view is bound only for its click handler: the activity gets no field, and
    // the private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release, "method 'onClickRelease'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelease(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_voice, "method 'onCloseVoice'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qna_voicePlayer, "method 'onClickVoicePlayer'");
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoicePlayer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_action, "method 'onClickAddAction'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_at, "method 'onClickAt'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic, "method 'onClickTopic'");
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTopic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vote, "method 'onClickVote'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClickHelp'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp(p0);
      }
    });
    // The last listener wired here; unbind detaches these same views in a different order, which
    // has no effect because each removal is independent.
    view = Utils.findRequiredView(source, R.id.iv_close_vote, "method 'onClickCloseVote'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseVote(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionReleaseActivity target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeat call is refused even if a later step here throws.
    this.target = null;

    // After this, activity code that reads any of these fields sees null, so handlers or callbacks
    // that run after unbind must not use them.
    target.ivCloseWarn = null;
    target.storyReleaseMarquee = null;
    target.etReleaseContent = null;
    target.videoPlayer = null;
    target.ivCloseVideo = null;
    target.viewVideo = null;
    target.rvImgs = null;
    target.ivSingleImg = null;
    target.ivCloseSingleImg = null;
    target.viewSignleImg = null;
    target.storyReleaseLocation = null;
    target.scrollView = null;
    target.ivSelectImg = null;
    target.ivSelectVideo = null;
    target.storyCircleprogressview = null;
    target.tvAddress = null;
    target.ivSelectVoice = null;
    target.viewVoice = null;
    target.tvVoiceText = null;
    target.tvVoiceTime = null;
    target.ivVoiceAnim = null;
    target.viewFuncation = null;
    target.viewBg = null;
    target.viewVote = null;
    target.tvVote = null;

    // Removing the listener matters because the anonymous listener captures the activity;
    // otherwise the view would keep the activity reachable for as long as the view lives.
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;

    // The base binding is cleared last, after every field and listener set by this class.
    super.unbind();
  }
}
