/*
 * Connects DayReportActivity's view fields to the views in its layout. The constructor looks up
 * each id under the given root view and assigns the match to the activity field of the same role.
 * findRequiredViewAsType and findRequiredView throw if a view is missing, and the typed lookup
 * also throws if the view has another type, so the layout must hold all these ids. unbind sets the
 * same fields back to null and clears the target, so the activity must not touch them afterwards.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class DayReportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DayReportActivity target;

    @UiThread
    public DayReportActivity_ViewBinding(DayReportActivity target) {
        // Without an explicit root, the activity window's decor view is searched, which covers the
        // whole content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DayReportActivity_ViewBinding(DayReportActivity target, View source) {
        // The base binding is set up before this class assigns its own fields.
        super(target, source);

        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBg'", ImageView.class);
        target.shareBottom = Utils.findRequiredViewAsType(source, R.id.share_bottom, "field 'shareBottom'", ImageView.class);
        target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);

        target.saveImg = Utils.findRequiredViewAsType(source, R.id.save_img, "field 'saveImg'", RelativeLayout.class);
        target.showDialog = Utils.findRequiredViewAsType(source, R.id.show_dialog, "field 'showDialog'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", TextView.class);
        // viewShare is found without a type check, since the field is declared as a plain View.
        target.viewShare = Utils.findRequiredView(source, R.id.view_share, "field 'viewShare'");
    }

    @Override
    public void unbind() {
        DayReportActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBg = null;
        target.shareBottom = null;
        target.qrcode = null;
        target.ivHead = null;
        target.tvUsername = null;
        target.tvCode = null;
        target.tvLocation = null;

        target.saveImg = null;
        target.showDialog = null;
        target.back = null;
        target.viewShare = null;

        // The base class unbinds last, after this class has cleared its own fields.
        super.unbind();
    }
}
