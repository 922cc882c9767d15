/*
 * Binds a StoryReleaseActivity to its layout. The two-argument constructor finds each required
 * view by id, casts it where a specific type is needed and stores it in the activity's field. For
 * clickable views it also installs a debouncing listener that calls the matching activity method.
 * Each view that gets a listener is also kept in a field of this class, so unbind can detach the
 * listener later. unbind clears the activity's fields, removes all fourteen listeners and then
 * hands off to the base binding, after which the instance cannot be unbound again.
 */
package com.callarix.keji.module.story.view;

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

public class StoryReleaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private StoryReleaseActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, including the five views
   * with no matching activity field, because unbind needs them to remove the listeners.
   */
  private View ivCloseWarnClick;
  private View ivCloseVideoClick;
  private View ivCloseSingleImgClick;
  private View storyReleaseLocationClick;
  private View ivSelectImgClick;
  private View ivSelectVideoClick;
  private View tvReleaseClick;
  private View ivSelectVoiceClick;
  private View viewBgClick;
  private View ivAtClick;
  private View ivCloseVoiceClick;
  private View qnaVoicePlayerClick;
  private View ivAddActionClick;
  private View ivCloseClick;

  @UiThread
  public StoryReleaseActivity_ViewBinding(StoryReleaseActivity target) {
    // Searching from the decor view covers the whole window, so ids anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryReleaseActivity_ViewBinding(final StoryReleaseActivity target, View source) {
    // The base binding does its lookups first, so its fields are set before any of this class's
    // views are bound.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // a missing view stops construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_close_warn, "field 'ivCloseWarn' and method 'onClickCloseWarn'");
    // castView checks the found view against ImageView and throws with the field description on a
    // mismatch.
    target.ivCloseWarn = Utils.castView(view, R.id.iv_close_warn, "field 'ivCloseWarn'", ImageView.class);
    ivCloseWarnClick = view;
    // After a handled click, DebouncingOnClickListener drops further clicks on any debounced view
    // until the main thread runs the reset it posts. A fast double tap therefore calls
    // onClickCloseWarn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseWarn(p0);
      }
    });
    // Fields without a click method use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.storyReleaseMarquee = Utils.findRequiredViewAsType(source, R.id.story_release_marquee, "field 'storyReleaseMarquee'", RelativeLayout.class);
    target.storyReleaseEdittext = Utils.findRequiredViewAsType(source, R.id.story_release_edittext, "field 'storyReleaseEdittext'", MentionEditText.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_video, "field 'ivCloseVideo' and method 'onCloseVideo'");
    target.ivCloseVideo = Utils.castView(view, R.id.iv_close_video, "field 'ivCloseVideo'", ImageView.class);
    ivCloseVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseVideo(p0);
      }
    });
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", SquareRelativeLayout.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.ivSingleImg = Utils.findRequiredViewAsType(source, R.id.iv_single_img, "field 'ivSingleImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_single_img, "field 'ivCloseSingleImg' and method 'onCloseSingleImg'");
    target.ivCloseSingleImg = Utils.castView(view, R.id.iv_close_single_img, "field 'ivCloseSingleImg'", ImageView.class);
    ivCloseSingleImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSingleImg(p0);
      }
    });
    target.viewSignleImg = Utils.findRequiredViewAsType(source, R.id.view_signle_img, "field 'viewSignleImg'", SquareRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.story_release_location, "field 'storyReleaseLocation' and method 'onClickLocation'");
    target.storyReleaseLocation = Utils.castView(view, R.id.story_release_location, "field 'storyReleaseLocation'", LinearLayout.class);
    storyReleaseLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_img, "field 'ivSelectImg' and method 'onSelectImg'");
    target.ivSelectImg = Utils.castView(view, R.id.iv_select_img, "field 'ivSelectImg'", ImageView.class);
    ivSelectImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_video, "field 'ivSelectVideo' and method 'onSelectVideo'");
    target.ivSelectVideo = Utils.castView(view, R.id.iv_select_video, "field 'ivSelectVideo'", ImageView.class);
    ivSelectVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectVideo(p0);
      }
    });
    target.storyCircleprogressview = Utils.findRequiredViewAsType(source, R.id.story_circleprogressview, "field 'storyCircleprogressview'", CircleProgressView.class);
    // The iv_release id is stored in the field named tvRelease and checked as an ImageView; the
    // description string names the field, not the id.
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'tvRelease' and method 'onClickRelease'");
    target.tvRelease = Utils.castView(view, R.id.iv_release, "field 'tvRelease'", ImageView.class);
    tvReleaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelease(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_voice, "field 'ivSelectVoice' and method 'onSelectVoice'");
    target.ivSelectVoice = Utils.castView(view, R.id.iv_select_voice, "field 'ivSelectVoice'", ImageView.class);
    ivSelectVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectVoice(p0);
      }
    });
    // viewVoice, viewFuncation and viewBg are kept as plain View, so no cast is done and any
    // widget type with these ids is accepted.
    target.viewVoice = Utils.findRequiredView(source, R.id.qna_voice, "field 'viewVoice'");
    target.tvVoiceText = Utils.findRequiredViewAsType(source, R.id.qna_voiceText, "field 'tvVoiceText'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.qna_voiceLongText, "field 'tvVoiceTime'", TextView.class);
    target.ivVoiceAnim = Utils.findRequiredViewAsType(source, R.id.qna_voiceAnimation, "field 'ivVoiceAnim'", ImageView.class);
    target.viewFuncation = Utils.findRequiredView(source, R.id.view_function, "field 'viewFuncation'");
    // The same found view serves both as the activity's viewBg field and as the click holder.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onClickViewBg'");
    target.viewBg = view;
    viewBgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewBg(p0);
      }
    });
    // These last five views are found only to attach listeners; the activity gets no field for
    // them, and the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_at, "method 'onClickAt'");
    ivAtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAt(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_voice, "method 'onCloseVoice'");
    ivCloseVoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qna_voicePlayer, "method 'onClickVoicePlayer'");
    qnaVoicePlayerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoicePlayer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_action, "method 'onClickAddAction'");
    ivAddActionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is read into a local before the field is nulled, so the clearing below still
    // has a reference while a repeated call sees null and throws.
    StoryReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null.
    target.ivCloseWarn = null;
    target.storyReleaseMarquee = null;
    target.storyReleaseEdittext = null;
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
    target.tvRelease = null;
    target.tvAddress = null;
    target.ivSelectVoice = null;
    target.viewVoice = null;
    target.tvVoiceText = null;
    target.tvVoiceTime = null;
    target.ivVoiceAnim = null;
    target.viewFuncation = null;
    target.viewBg = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target, and then the holder is nulled. No holder is null here, because the
    // constructor either sets all fourteen or throws.
    ivCloseWarnClick.setOnClickListener(null);
    ivCloseWarnClick = null;
    ivCloseVideoClick.setOnClickListener(null);
    ivCloseVideoClick = null;
    ivCloseSingleImgClick.setOnClickListener(null);
    ivCloseSingleImgClick = null;
    storyReleaseLocationClick.setOnClickListener(null);
    storyReleaseLocationClick = null;
    ivSelectImgClick.setOnClickListener(null);
    ivSelectImgClick = null;
    ivSelectVideoClick.setOnClickListener(null);
    ivSelectVideoClick = null;
    tvReleaseClick.setOnClickListener(null);
    tvReleaseClick = null;
    ivSelectVoiceClick.setOnClickListener(null);
    ivSelectVoiceClick = null;
    viewBgClick.setOnClickListener(null);
    viewBgClick = null;
    ivAtClick.setOnClickListener(null);
    ivAtClick = null;
    ivCloseVoiceClick.setOnClickListener(null);
    ivCloseVoiceClick = null;
    qnaVoicePlayerClick.setOnClickListener(null);
    qnaVoicePlayerClick = null;
    ivAddActionClick.setOnClickListener(null);
    ivAddActionClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
