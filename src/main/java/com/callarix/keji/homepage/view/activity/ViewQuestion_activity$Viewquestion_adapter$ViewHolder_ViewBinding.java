/*
 * Binds the views of one Viewquestion_adapter row into its ViewHolder and clears them on unbind.
 * The row has a main block of views, three same-shaped groups numbered 1 to 3, and a huifuNum
 * TextView. Each group holds a CircleImageView, three TextViews and a LinearLayout. Every lookup
 * is required, and unbind empties all 29 fields before dropping the target.
 */
package com.callarix.keji.homepage.view.activity;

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
 * T is bounded by the ViewHolder type, so a subclass of it can also be passed as target.
 */
public class ViewQuestion_activity$Viewquestion_adapter$ViewHolder_ViewBinding<T extends ViewQuestion_activity.Viewquestion_adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ViewQuestion_activity$Viewquestion_adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run top to bottom. The first id missing from the row view, or bound to a view of
    // another class, throws IllegalStateException naming the quoted field. Fields assigned before
    // the failure keep their views.
    target.lzl_Lin = Utils.findRequiredViewAsType(source, R.id.lzl_Lin, "field 'lzl_Lin'", LinearLayout.class);
    // wtxqImg and every LittleHead field are typed CircleImageView, so those ids in the row layout
    // must use that class, not a plain ImageView.
    target.wtxqImg = Utils.findRequiredViewAsType(source, R.id.wtxq_img, "field 'wtxqImg'", CircleImageView.class);
    target.img123 = Utils.findRequiredViewAsType(source, R.id.img_123, "field 'img123'", ImageView.class);
    target.jiangpai = Utils.findRequiredViewAsType(source, R.id.jiangpai, "field 'jiangpai'", ImageView.class);
    target.wtxqName = Utils.findRequiredViewAsType(source, R.id.wtxq_name, "field 'wtxqName'", TextView.class);
    target.wtxqNeirong = Utils.findRequiredViewAsType(source, R.id.wtxq_neirong, "field 'wtxqNeirong'", TextView.class);
    target.wtxqTime = Utils.findRequiredViewAsType(source, R.id.wtxq_time, "field 'wtxqTime'", TextView.class);
    target.wtxqNum = Utils.findRequiredViewAsType(source, R.id.wtxq_num, "field 'wtxqNum'", TextView.class);
    target.wtxqHuifu = Utils.findRequiredViewAsType(source, R.id.wtxq_huifu, "field 'wtxqHuifu'", TextView.class);
    // caina and wtxqPinlun are bound as ImageButtons, wtxqAixin as an ImageView and aixinRe as a
    // RelativeLayout. Changing a view's class in the layout means changing the type here and in
    // the ViewHolder field.
    target.caina = Utils.findRequiredViewAsType(source, R.id.caina, "field 'caina'", ImageButton.class);
    target.wtxqPinlun = Utils.findRequiredViewAsType(source, R.id.wtxq_pinlun, "field 'wtxqPinlun'", ImageButton.class);
    target.wtxqAixin = Utils.findRequiredViewAsType(source, R.id.wtxq_aixin, "field 'wtxqAixin'", ImageView.class);
    target.aixinRe = Utils.findRequiredViewAsType(source, R.id.aixin_re, "field 'aixinRe'", RelativeLayout.class);
    // First of three groups of head, name, time, content and huifuLin container. The second and
    // third repeat it with suffixes 2 and 3.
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
    // huifuNum sits between the third group's content and huifuLin3 but is outside the numbered
    // pattern.
    target.huifuNum = Utils.findRequiredViewAsType(source, R.id.huifu_num, "field 'huifuNum'", TextView.class);
    target.huifuLin3 = Utils.findRequiredViewAsType(source, R.id.huifu_lin3, "field 'huifuLin3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the order they were bound. Any field added to the constructor also
    // needs a null assignment here.
    target.lzl_Lin = null;
    target.wtxqImg = null;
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

    // Dropping the target last is what makes a later unbind hit the check above.
    this.target = null;
  }
}
