/*
 * Binds the views of one story-detail comment row to the fields of the adapter's row holder, and
 * releases them again later. The constructor looks up each view by its id inside the inflated row,
 * checks its type and writes it into the matching holder field. unbind sets each of those fields
 * back to null. The holder's constructor reaches this class through ButterKnife.bind(this, view),
 * so a row must come from a layout that holds all of these ids before the holder can be used.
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
 * The type parameter lets the binding accept the holder class or any subclass of it. The bound
 * holder is kept so that unbind can find the same fields again.
 */
public class Storydetails_activity$Storyadapter$ViewHolder_ViewBinding<T extends Storydetails_activity.Storyadapter.ViewHolder>
        implements Unbinder
{
    /**
     * Holds the bound holder from construction until unbind, which clears it and uses the null to
     * detect a second call.
     */
    protected T target;

    /**
     * Runs on the UI thread because it touches views. source is the row root, and every lookup
     * searches below it. findRequiredViewAsType throws if an id is missing or the view has another
     * type, and its message quotes the field text passed here. A bad layout therefore fails on the
     * first bind instead of leaving a field null.
     */
    @UiThread
    public Storydetails_activity$Storyadapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;
        target.lzl_Lin = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.lzl_Lin, "field 'lzl_Lin'", LinearLayout.class));
        target.wtxq_img = ((CircleImageView)Utils.findRequiredViewAsType(source, R.id.wtxq_img, "field 'wtxq_img'", CircleImageView.class));
        // Ids and field names do not always match: img_123 goes into img123 and wtxq_huifu into
        // story_huifu. Search by id when tracing a view.
        target.img123 = ((ImageView)Utils.findRequiredViewAsType(source, R.id.img_123, "field 'img123'", ImageView.class));
        target.jiangpai = ((ImageView)Utils.findRequiredViewAsType(source, R.id.jiangpai, "field 'jiangpai'", ImageView.class));
        target.wtxqName = ((TextView)Utils.findRequiredViewAsType(source, R.id.wtxq_name, "field 'wtxqName'", TextView.class));
        target.wtxqNeirong = ((TextView)Utils.findRequiredViewAsType(source, R.id.wtxq_neirong, "field 'wtxqNeirong'", TextView.class));
        target.wtxqTime = ((TextView)Utils.findRequiredViewAsType(source, R.id.wtxq_time, "field 'wtxqTime'", TextView.class));
        target.wtxqNum = ((TextView)Utils.findRequiredViewAsType(source, R.id.wtxq_num, "field 'wtxqNum'", TextView.class));
        target.story_huifu = ((TextView)Utils.findRequiredViewAsType(source, R.id.wtxq_huifu, "field 'story_huifu'", TextView.class));
        target.caina = ((ImageButton)Utils.findRequiredViewAsType(source, R.id.caina, "field 'caina'", ImageButton.class));
        target.wtxqPinlun = ((ImageButton)Utils.findRequiredViewAsType(source, R.id.wtxq_pinlun, "field 'wtxqPinlun'", ImageButton.class));
        target.wtxqAixin = ((ImageView)Utils.findRequiredViewAsType(source, R.id.wtxq_aixin, "field 'wtxqAixin'", ImageView.class));
        target.aixinRe = ((RelativeLayout)Utils.findRequiredViewAsType(source, R.id.aixin_re, "field 'aixinRe'", RelativeLayout.class));
        // The groups numbered 1 to 3 (head, name, time, content and container) each hold one reply
        // preview of the comment. The adapter fills them in that order.
        target.LittleHead1 = ((CircleImageView)Utils.findRequiredViewAsType(source, R.id.Little_head1, "field 'LittleHead1'", CircleImageView.class));
        target.LittleName1 = ((TextView)Utils.findRequiredViewAsType(source, R.id.Little_name1, "field 'LittleName1'", TextView.class));
        target.LittleTime1 = ((TextView)Utils.findRequiredViewAsType(source, R.id.Little_time1, "field 'LittleTime1'", TextView.class));
        target.LittleContent1 = ((TextView)Utils.findRequiredViewAsType(source, R.id.Little_content1, "field 'LittleContent1'", TextView.class));
        target.huifuLin1 = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.huifu_lin1, "field 'huifuLin1'", LinearLayout.class));
        target.LittleHead2 = ((CircleImageView)Utils.findRequiredViewAsType(source, R.id.Little_head2, "field 'LittleHead2'", CircleImageView.class));
        target.LittleName2 = ((TextView)Utils.findRequiredViewAsType(source, R.id.Little_name2, "field 'LittleName2'", TextView.class));
        target.LittleTime2 = ((TextView)Utils.findRequiredViewAsType(source, R.id.Little_time2, "field 'LittleTime2'", TextView.class));
        target.LittleContent2 = ((TextView)Utils.findRequiredViewAsType(source, R.id.Little_content2, "field 'LittleContent2'", TextView.class));
        target.huifuLin2 = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.huifu_lin2, "field 'huifuLin2'", LinearLayout.class));
        target.LittleHead3 = ((CircleImageView)Utils.findRequiredViewAsType(source, R.id.Little_head3, "field 'LittleHead3'", CircleImageView.class));
        target.LittleName3 = ((TextView)Utils.findRequiredViewAsType(source, R.id.Little_name3, "field 'LittleName3'", TextView.class));
        target.LittleTime3 = ((TextView)Utils.findRequiredViewAsType(source, R.id.Little_time3, "field 'LittleTime3'", TextView.class));
        target.LittleContent3 = ((TextView)Utils.findRequiredViewAsType(source, R.id.Little_content3, "field 'LittleContent3'", TextView.class));
        target.huifuNum = ((TextView)Utils.findRequiredViewAsType(source, R.id.huifu_num, "field 'huifuNum'", TextView.class));
        target.huifuLin3 = ((LinearLayout)Utils.findRequiredViewAsType(source, R.id.huifu_lin3, "field 'huifuLin3'", LinearLayout.class));
    }

    /**
     * Drops the holder's view references, after which the holder must not be used. CallSuper
     * requires any overriding subclass to call this version as well.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second call finds target null and throws, so each binding is released at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.lzl_Lin = null;
        target.wtxq_img = null;
        target.img123 = null;
        target.jiangpai = null;
        target.wtxqName = null;
        target.wtxqNeirong = null;
        target.wtxqTime = null;
        target.wtxqNum = null;
        target.story_huifu = null;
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
        // Cleared after the fields, so the check above catches any later call.
        this.target = null;
    }
}
