/*
 * Finds each view of one list-row holder by its resource id inside the row view and stores it in
 * the matching field of the holder, and unbind later sets every one of those fields back to null.
 * Each lookup is required: a missing id, or a view of another class, makes the constructor throw
 * with a message naming the field. The constructor must run on the UI thread with the inflated row
 * as source. unbind may be called only once, because it clears the stored target and a second call
 * finds it null.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.CircleImageView;

/**
 * T is bounded to the adapter's ViewHolder so the constructor can assign the holder's view fields
 * directly.
 */
public class ViewStory_activity$viewstory_adapter$ViewHolder_ViewBinding<T extends ViewStory_activity.viewstory_adapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * source must be the row view that contains every id below; the holder must already exist, since
   * its fields are written here.
   */
  @UiThread
  public ViewStory_activity$viewstory_adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Views for the row's own header and body: images, name, text, time, counts, two image buttons
    // and a RelativeLayout wrapper.
    target.lzl_Lin = Utils.findRequiredViewAsType(source, R.id.lzl_Lin, "field 'lzl_Lin'", LinearLayout.class);
    target.wtxq_img = Utils.findRequiredViewAsType(source, R.id.wtxq_img, "field 'wtxq_img'", CircleImageView.class);
    target.img123 = Utils.findRequiredViewAsType(source, R.id.img_123, "field 'img123'", ImageView.class);
    target.jiangpai = Utils.findRequiredViewAsType(source, R.id.jiangpai, "field 'jiangpai'", ImageView.class);
    target.wtxqName = Utils.findRequiredViewAsType(source, R.id.wtxq_name, "field 'wtxqName'", TextView.class);
    target.wtxqNeirong = Utils.findRequiredViewAsType(source, R.id.wtxq_neirong, "field 'wtxqNeirong'", TextView.class);
    target.wtxqTime = Utils.findRequiredViewAsType(source, R.id.wtxq_time, "field 'wtxqTime'", TextView.class);
    target.wtxqNum = Utils.findRequiredViewAsType(source, R.id.wtxq_num, "field 'wtxqNum'", TextView.class);
    target.wtxqHuifu = Utils.findRequiredViewAsType(source, R.id.wtxq_huifu, "field 'wtxqHuifu'", TextView.class);
    target.caina = Utils.findRequiredViewAsType(source, R.id.caina, "field 'caina'", ImageButton.class);
    target.wtxqPinlun = Utils.findRequiredViewAsType(source, R.id.wtxq_pinlun, "field 'wtxqPinlun'", ImageButton.class);
    target.wtxqAixin = Utils.findRequiredViewAsType(source, R.id.wtxq_aixin, "field 'wtxqAixin'", ImageView.class);
    target.aixinRe = Utils.findRequiredViewAsType(source, R.id.aixin_re, "field 'aixinRe'", RelativeLayout.class);
    // Start of three repeated blocks suffixed 1, 2 and 3, each binding a CircleImageView head,
    // name, time and content TextViews and a LinearLayout container.
    target.LittleHead1 = Utils.findRequiredViewAsType(source, R.id.Little_head1, "field 'LittleHead1'", CircleImageView.class);
    target.LittleName1 = Utils.findRequiredViewAsType(source, R.id.Little_name1, "field 'LittleName1'", TextView.class);
    target.LittleTime1 = Utils.findRequiredViewAsType(source, R.id.Little_time1, "field 'LittleTime1'", TextView.class);
    target.LittleContent1 = Utils.findRequiredViewAsType(source, R.id.Little_content1, "field 'LittleContent1'", TextView.class);
    target.huifuLin1 = Utils.findRequiredViewAsType(source, R.id.huifu_lin1, "field 'huifuLin1'", LinearLayout.class);
    target.LittleHead2 = Utils.findRequiredViewAsType(source, R.id.Little_head2, "field 'LittleHead2'", CircleImageView.class);
    target.LittleName2 = Utils.findRequiredViewAsType(source, R.id.Little_name2, "field 'LittleName2'", TextView.class);
    target.LittleTime2 = Utils.findRequiredViewAsType(source, R.id.Little_time2, "field 'LittleTime2'", TextView.class);
    target.LittleContent2 = Utils.findRequiredViewAsType(source, R.id.Little_content2, "field 'LittleContent2'", TextView.class);
    target.huifuLin2 = Utils.findRequiredViewAsType(source, R.id.huifu_lin2, "field 'huifuLin2'", LinearLayout.class);
    target.LittleHead3 = Utils.findRequiredViewAsType(source, R.id.Little_head3, "field 'LittleHead3'", CircleImageView.class);
    target.LittleName3 = Utils.findRequiredViewAsType(source, R.id.Little_name3, "field 'LittleName3'", TextView.class);
    target.LittleTime3 = Utils.findRequiredViewAsType(source, R.id.Little_time3, "field 'LittleTime3'", TextView.class);
    target.LittleContent3 = Utils.findRequiredViewAsType(source, R.id.Little_content3, "field 'LittleContent3'", TextView.class);
    // huifuNum is bound inside the third block, just before huifuLin3, and is cleared in the same
    // position in unbind.
    target.huifuNum = Utils.findRequiredViewAsType(source, R.id.huifu_num, "field 'huifuNum'", TextView.class);
    target.huifuLin3 = Utils.findRequiredViewAsType(source, R.id.huifu_lin3, "field 'huifuLin3'", LinearLayout.class);
  }

  /**
   * Reverses the constructor field by field; the list here must match the constructor's list, or a
   * field keeps its view after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind, or an unbind after a failed one: by then target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views.
    target.lzl_Lin = null;
    target.wtxq_img = null;
    target.img123 = null;
    target.jiangpai = null;
    target.wtxqName = null;
    target.wtxqNeirong = null;
    target.wtxqTime = null;
    target.wtxqNum = null;
    target.wtxqHuifu = null;
    target.caina = null;
    target.wtxqPinlun = null;
    target.wtxqAixin = null;
    target.aixinRe = null;
    target.LittleHead1 = null;
    target.LittleName1 = null;
    target.LittleTime1 = null;
    target.LittleContent1 = null;
    target.huifuLin1 = null;
    target.LittleHead2 = null;
    target.LittleName2 = null;
    target.LittleTime2 = null;
    target.LittleContent2 = null;
    target.huifuLin2 = null;
    target.LittleHead3 = null;
    target.LittleName3 = null;
    target.LittleTime3 = null;
    target.LittleContent3 = null;
    target.huifuNum = null;
    target.huifuLin3 = null;

    // Clearing the target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
