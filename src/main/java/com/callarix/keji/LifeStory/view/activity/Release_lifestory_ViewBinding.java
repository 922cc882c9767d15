/*
 * Connects the views of one layout to fields of a Release_lifestory instance and later releases
 * them, following ButterKnife's Unbinder contract. The constructor looks up each id under the
 * given root view and writes the cast result straight into the target's field, so those fields
 * must be reachable from this package. The constructor runs on the UI thread before any of these
 * fields are read. unbind then nulls the same seventeen fields and drops the target, so it can
 * succeed only once per binding.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.ClearEditText;

public class Release_lifestory_ViewBinding<T extends Release_lifestory> implements Unbinder {
    /**
     * Non-null from construction until unbind; the null that unbind leaves here is what marks the
     * binding as cleared.
     */
    protected T target;

    @UiThread
    public Release_lifestory_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the source hierarchy for the id and casts to the given class.
        // ButterKnife throws IllegalStateException, naming the quoted field, if the id is absent.
        // A layout missing any of these ids therefore fails at binding time, not later with a
        // NullPointerException.
        target.releaseScrollview = Utils.findRequiredViewAsType(source, R.id.release_scrollview, "field 'releaseScrollview'", ScrollView.class);
        target.releaseUsername = Utils.findRequiredViewAsType(source, R.id.release_username, "field 'releaseUsername'", TextView.class);
        target.releaseOver = Utils.findRequiredViewAsType(source, R.id.release_over, "field 'releaseOver'", Button.class);
        target.releaseGridview = Utils.findRequiredViewAsType(source, R.id.release_gridview, "field 'releaseGridview'", GridView.class);
        target.releaseVideoview = Utils.findRequiredViewAsType(source, R.id.release_videoview, "field 'releaseVideoview'", VideoView.class);
        target.releaseRemovevideo = Utils.findRequiredViewAsType(source, R.id.release_removevideo, "field 'releaseRemovevideo'", LinearLayout.class);
        target.releaseVideoRela = Utils.findRequiredViewAsType(source, R.id.release_video_rela, "field 'releaseVideoRela'", RelativeLayout.class);
        // The view is cast to ClearEditText, so the layout must declare that custom class at this
        // id; a plain EditText there fails the cast.
        target.releaseEditext = Utils.findRequiredViewAsType(source, R.id.release_editext, "field 'releaseEditext'", ClearEditText.class);
        target.releasePhoto = Utils.findRequiredViewAsType(source, R.id.release_photo, "field 'releasePhoto'", ImageButton.class);
        target.releaseVideo = Utils.findRequiredViewAsType(source, R.id.release_video, "field 'releaseVideo'", ImageButton.class);
        target.releaseAddress = Utils.findRequiredViewAsType(source, R.id.release_address, "field 'releaseAddress'", ImageButton.class);
        target.releaseEditextCount = Utils.findRequiredViewAsType(source, R.id.release_editext_count, "field 'releaseEditextCount'", TextView.class);
        target.releaseCompelent = Utils.findRequiredViewAsType(source, R.id.release_compelent, "field 'releaseCompelent'", ImageButton.class);
        target.releaseLocation = Utils.findRequiredViewAsType(source, R.id.release_location, "field 'releaseLocation'", TextView.class);
        target.releaseMoreaddress = Utils.findRequiredViewAsType(source, R.id.release_moreaddress, "field 'releaseMoreaddress'", TextView.class);
        target.releaseCloselocation = Utils.findRequiredViewAsType(source, R.id.release_closelocation, "field 'releaseCloselocation'", ImageView.class);
        target.releaseLocationLinear = Utils.findRequiredViewAsType(source, R.id.release_location_linear, "field 'releaseLocationLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the method clear this.target at the end while it still writes through
        // to the activity's fields.
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the activity from keeping the released view hierarchy reachable
        // after unbind.
        target.releaseScrollview = null;
        target.releaseUsername = null;
        target.releaseOver = null;
        target.releaseGridview = null;
        target.releaseVideoview = null;
        target.releaseRemovevideo = null;
        target.releaseVideoRela = null;
        target.releaseEditext = null;
        target.releasePhoto = null;
        target.releaseVideo = null;
        target.releaseAddress = null;
        target.releaseEditextCount = null;
        target.releaseCompelent = null;
        target.releaseLocation = null;
        target.releaseMoreaddress = null;
        target.releaseCloselocation = null;
        target.releaseLocationLinear = null;

        // This is cleared last, after all fields are nulled, so only a fully finished unbind trips
        // the guard above.
        this.target = null;
    }
}
