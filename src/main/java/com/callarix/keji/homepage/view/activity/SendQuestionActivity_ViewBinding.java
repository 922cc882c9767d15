/*
 * Connects child views of a layout to the view fields of a SendQuestionActivity, and later
 * releases them. The constructor takes the activity and a root view. It finds each child by its
 * resource id, checks the child's type and writes it into the matching field of the activity.
 * unbind sets each of those fields back to null and then forgets the activity. The calls must come
 * in that order, and unbind may run only once, since a second call finds no target and throws.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

/**
 * Generic in T, so a subclass of SendQuestionActivity can be bound with the same lookups. The
 * bound fields must be visible from this package, because they are assigned directly on the target
 * object.
 */
public class SendQuestionActivity_ViewBinding<T extends SendQuestionActivity> implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind and is null afterwards, which is how
   * unbind detects a repeated call.
   */
  protected T target;

  /**
   * Reads the view tree, so it must run on the main thread, and source must already contain every
   * id used below, which means the activity's content view has to be set first.
   */
  @UiThread
  public SendQuestionActivity_ViewBinding(T target, View source) {
    // Kept so unbind can clear the same fields on this same object.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // or a view of another type throws IllegalStateException with the quoted field description in
    // its message, so a layout change that drops or retypes any of these ids fails here, at
    // startup, not later as a null field.
    target.publishName = Utils.findRequiredViewAsType(source, R.id.publish_name, "field 'publishName'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", Button.class);
    target.publishBack = Utils.findRequiredViewAsType(source, R.id.publish_back, "field 'publishBack'", Button.class);
    target.textQuestion = Utils.findRequiredViewAsType(source, R.id.text_question, "field 'textQuestion'", EditText.class);
    target.editextLenth = Utils.findRequiredViewAsType(source, R.id.editext_lenth, "field 'editextLenth'", TextView.class);
    target.sendquestion = Utils.findRequiredViewAsType(source, R.id.sendquestion, "field 'sendquestion'", RelativeLayout.class);
    // Required like every other lookup, so these ids must exist in the layout even when the screen
    // has nothing to play.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.videoRemove = Utils.findRequiredViewAsType(source, R.id.video_remove, "field 'videoRemove'", LinearLayout.class);
    target.videoRe = Utils.findRequiredViewAsType(source, R.id.video_re, "field 'videoRe'", RelativeLayout.class);
    target.voiceAnimWhite = Utils.findRequiredViewAsType(source, R.id.voice_anim_white, "field 'voiceAnimWhite'", ImageView.class);
    // Field name and id differ here: v_Time is filled from R.id.voice_time, and the quoted name is
    // used only in the error message.
    target.v_Time = Utils.findRequiredViewAsType(source, R.id.voice_time, "field 'v_Time'", TextView.class);
    target.voiceOpen = Utils.findRequiredViewAsType(source, R.id.voice_open, "field 'voiceOpen'", LinearLayout.class);
    target.voiceClose = Utils.findRequiredViewAsType(source, R.id.voice_close, "field 'voiceClose'", ImageButton.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceLayout'", LinearLayout.class);
    target.selectPhoto = Utils.findRequiredViewAsType(source, R.id.select_photo, "field 'selectPhoto'", ImageView.class);
    target.selectVideo = Utils.findRequiredViewAsType(source, R.id.select_video, "field 'selectVideo'", ImageView.class);
    target.selectVoice = Utils.findRequiredViewAsType(source, R.id.select_voice, "field 'selectVoice'", ImageView.class);
    target.baseThreeSelect = Utils.findRequiredViewAsType(source, R.id.base_three_select, "field 'baseThreeSelect'", LinearLayout.class);
    target.publishAddMore = Utils.findRequiredViewAsType(source, R.id.publish_add_more, "field 'publishAddMore'", ImageView.class);
    // The only GridView bound here; the view behind publish_gridview must be a GridView or a
    // subclass.
    target.publishGridview = Utils.findRequiredViewAsType(source, R.id.publish_gridview, "field 'publishGridview'", GridView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    // fawenImg is bound as a HorizontalScrollView, so the view with id fawen_img must be a
    // HorizontalScrollView or a subclass of it, whatever the name suggests.
    target.fawenImg = Utils.findRequiredViewAsType(source, R.id.fawen_img, "field 'fawenImg'", HorizontalScrollView.class);
    target.relayContent = Utils.findRequiredViewAsType(source, R.id.relay_content, "field 'relayContent'", RelativeLayout.class);
    target.twoXian = Utils.findRequiredViewAsType(source, R.id.two_xian, "field 'twoXian'", TextView.class);
    target.addLocation = Utils.findRequiredViewAsType(source, R.id.add_location, "field 'addLocation'", LinearLayout.class);
    target.cityLine = Utils.findRequiredViewAsType(source, R.id.city_line, "field 'cityLine'", LinearLayout.class);
    target.addLocationBtn = Utils.findRequiredViewAsType(source, R.id.add_location_btn, "field 'addLocationBtn'", Button.class);
    // cityScroll is the second HorizontalScrollView; each scroll view needs its own distinct id
    // for its lookup.
    target.cityScroll = Utils.findRequiredViewAsType(source, R.id.city_scroll, "field 'cityScroll'", HorizontalScrollView.class);
    target.baseLocation = Utils.findRequiredViewAsType(source, R.id.base_location, "field 'baseLocation'", LinearLayout.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
    target.locationContent = Utils.findRequiredViewAsType(source, R.id.location_content, "field 'locationContent'", TextView.class);
    target.closeLocation = Utils.findRequiredViewAsType(source, R.id.close_location, "field 'closeLocation'", LinearLayout.class);
    target.selectLocation = Utils.findRequiredViewAsType(source, R.id.select_location, "field 'selectLocation'", LinearLayout.class);
    // The id keeps its capital letter as An_icon; resource ids are case-sensitive, so the layout
    // must use exactly that spelling.
    target.AnIcon = Utils.findRequiredViewAsType(source, R.id.An_icon, "field 'AnIcon'", ImageView.class);
    target.alltypeText = Utils.findRequiredViewAsType(source, R.id.alltype_text, "field 'alltypeText'", TextView.class);
    target.moneyConunt = Utils.findRequiredViewAsType(source, R.id.money_conunt, "field 'moneyConunt'", TextView.class);
    target.openMoney = Utils.findRequiredViewAsType(source, R.id.open_money, "field 'openMoney'", LinearLayout.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", ImageButton.class);
    target.barWangcheng = Utils.findRequiredViewAsType(source, R.id.bar_wangcheng, "field 'barWangcheng'", TextView.class);
    // The eight buttons fawen_bt1 to fawen_bt8 are bound one by one to separate fields. Adding a
    // ninth means a new id, a new field in the activity, a lookup here and a matching null in
    // unbind.
    target.fawen_bt1 = Utils.findRequiredViewAsType(source, R.id.fawen_bt1, "field 'fawen_bt1'", Button.class);
    target.fawen_bt2 = Utils.findRequiredViewAsType(source, R.id.fawen_bt2, "field 'fawen_bt2'", Button.class);
    target.fawen_bt3 = Utils.findRequiredViewAsType(source, R.id.fawen_bt3, "field 'fawen_bt3'", Button.class);
    target.fawen_bt4 = Utils.findRequiredViewAsType(source, R.id.fawen_bt4, "field 'fawen_bt4'", Button.class);
    target.fawen_bt5 = Utils.findRequiredViewAsType(source, R.id.fawen_bt5, "field 'fawen_bt5'", Button.class);
    target.fawen_bt6 = Utils.findRequiredViewAsType(source, R.id.fawen_bt6, "field 'fawen_bt6'", Button.class);
    target.fawen_bt7 = Utils.findRequiredViewAsType(source, R.id.fawen_bt7, "field 'fawen_bt7'", Button.class);
    target.fawen_bt8 = Utils.findRequiredViewAsType(source, R.id.fawen_bt8, "field 'fawen_bt8'", Button.class);
    target.fawenTipsTotal = Utils.findRequiredViewAsType(source, R.id.fawen_tipsTotal, "field 'fawenTipsTotal'", TextView.class);
    target.line_1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line_1'", LinearLayout.class);
    // The six buttons time1 to time6 are bound the same way as the fawen buttons, and each must
    // also be cleared in unbind.
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", Button.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", Button.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", Button.class);
    target.time4 = Utils.findRequiredViewAsType(source, R.id.time4, "field 'time4'", Button.class);
    target.time5 = Utils.findRequiredViewAsType(source, R.id.time5, "field 'time5'", Button.class);
    target.time6 = Utils.findRequiredViewAsType(source, R.id.time6, "field 'time6'", Button.class);
    target.line_2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line_2'", LinearLayout.class);
    target.zhudong = Utils.findRequiredViewAsType(source, R.id.zhudong, "field 'zhudong'", TextView.class);
    // seekbar_ is the only SeekBar bound here, so the view behind R.id.seekbar_ must be a SeekBar.
    target.seekbar_ = Utils.findRequiredViewAsType(source, R.id.seekbar_, "field 'seekbar_'", SeekBar.class);
    target.redu = Utils.findRequiredViewAsType(source, R.id.redu, "field 'redu'", TextView.class);
    target.barLin = Utils.findRequiredViewAsType(source, R.id.bar_lin, "field 'barLin'", LinearLayout.class);
    target.line_ = Utils.findRequiredViewAsType(source, R.id.line_, "field 'line_'", LinearLayout.class);
    target.fawen_barlin = Utils.findRequiredViewAsType(source, R.id.fawen_barlin, "field 'fawen_barlin'", LinearLayout.class);
    target.allthePage = Utils.findRequiredViewAsType(source, R.id.allthe_page, "field 'allthePage'", ImageView.class);
    target.pageQuestion = Utils.findRequiredViewAsType(source, R.id.page_question, "field 'pageQuestion'", ImageView.class);
    // pageQuestionText, pageZhudongText and pageReduText are bound as ImageView despite their
    // names, so the views behind those ids must be ImageView or a subclass for these casts to
    // pass.
    target.pageQuestionText = Utils.findRequiredViewAsType(source, R.id.page_question_text, "field 'pageQuestionText'", ImageView.class);
    target.pageZhudong = Utils.findRequiredViewAsType(source, R.id.page_zhudong, "field 'pageZhudong'", ImageView.class);
    target.pageZhudongText = Utils.findRequiredViewAsType(source, R.id.page_zhudong_text, "field 'pageZhudongText'", ImageView.class);
    target.pageRedu = Utils.findRequiredViewAsType(source, R.id.page_redu, "field 'pageRedu'", ImageView.class);
    target.pageReduText = Utils.findRequiredViewAsType(source, R.id.page_redu_text, "field 'pageReduText'", ImageView.class);
    target.questionRela = Utils.findRequiredViewAsType(source, R.id.question_rela, "field 'questionRela'", RelativeLayout.class);
    // Last lookup; once it returns, every field listed in unbind holds a non-null view.
    target.questionLocationIcon = Utils.findRequiredViewAsType(source, R.id.question_location_icon, "field 'questionLocationIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, in the same order. A field added to the
    // constructor but not here would keep its view reachable after unbind.
    target.publishName = null;
    target.publish = null;
    target.publishBack = null;
    target.textQuestion = null;
    target.editextLenth = null;
    target.sendquestion = null;
    target.videoView = null;
    target.videoRemove = null;
    target.videoRe = null;
    target.voiceAnimWhite = null;
    target.v_Time = null;
    target.voiceOpen = null;
    target.voiceClose = null;
    target.voiceLayout = null;
    target.selectPhoto = null;
    target.selectVideo = null;
    target.selectVoice = null;
    target.baseThreeSelect = null;
    target.publishAddMore = null;
    target.publishGridview = null;
    target.line = null;
    target.fawenImg = null;
    target.relayContent = null;
    target.twoXian = null;
    target.addLocation = null;
    target.cityLine = null;
    target.addLocationBtn = null;
    target.cityScroll = null;
    target.baseLocation = null;
    target.locationName = null;
    target.locationContent = null;
    target.closeLocation = null;
    target.selectLocation = null;
    target.AnIcon = null;
    target.alltypeText = null;
    target.moneyConunt = null;
    target.openMoney = null;
    target.barBack = null;
    target.barWangcheng = null;
    target.fawen_bt1 = null;
    target.fawen_bt2 = null;
    target.fawen_bt3 = null;
    target.fawen_bt4 = null;
    target.fawen_bt5 = null;
    target.fawen_bt6 = null;
    target.fawen_bt7 = null;
    target.fawen_bt8 = null;
    target.fawenTipsTotal = null;
    target.line_1 = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.time4 = null;
    target.time5 = null;
    target.time6 = null;
    target.line_2 = null;
    target.zhudong = null;
    target.seekbar_ = null;
    target.redu = null;
    target.barLin = null;
    target.line_ = null;
    target.fawen_barlin = null;
    target.allthePage = null;
    target.pageQuestion = null;
    target.pageQuestionText = null;
    target.pageZhudong = null;
    target.pageZhudongText = null;
    target.pageRedu = null;
    target.pageReduText = null;
    target.questionRela = null;
    target.questionLocationIcon = null;

    // Cleared last, so the null check above fails on any later call.
    this.target = null;
  }
}
