/*
 * Abstract binding base for the voice-recording layout. It holds final references to ten views of
 * that layout and offers static inflate and bind factories that pass the work to DataBindingUtil
 * with that layout resource. The concrete subclass fills the fields through the protected
 * constructor; callers use only the factories and the fields.
 */
package com.callarix.keji.wllibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callarix.keji.widget.WaveLineView;
import com.callarix.keji.wllibrary.R;

public abstract class ActivityCommVoiceRecoundingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnRecording;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final View ivRecordingBg;
    @NonNull
    public final ImageView ivReset;
    @NonNull
    public final ImageView ivSubmit;
    @NonNull
    public final TextView mTvShow;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final RelativeLayout viewOp;
    @NonNull
    public final WaveLineView waveLineView;

    /**
     * Each view argument is stored once and never reassigned. The parameter order must match what
     * the subclass passes: several parameters share a type, so a swap would compile but point
     * fields at the wrong views.
     */
    protected ActivityCommVoiceRecoundingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout btnRecording, ImageView ivClose, ImageView ivPlay, View ivRecordingBg, ImageView ivReset, ImageView ivSubmit,
            TextView mTvShow, TextView tvMsg, RelativeLayout viewOp, WaveLineView waveLineView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRecording = btnRecording;
        this.ivClose = ivClose;
        this.ivPlay = ivPlay;
        this.ivRecordingBg = ivRecordingBg;
        this.ivReset = ivReset;
        this.ivSubmit = ivSubmit;
        this.mTvShow = mTvShow;
        this.tvMsg = tvMsg;
        this.viewOp = viewOp;
        this.waveLineView = waveLineView;
    }

    @NonNull
    public static ActivityCommVoiceRecoundingBinding inflate(@NonNull LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Shortcut that fills in the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommVoiceRecoundingBinding inflate(@NonNull LayoutInflater inflater,
            @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot,
            @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters, and a null root gives a detached tree.
        return (ActivityCommVoiceRecoundingBinding) DataBindingUtil
                .<ActivityCommVoiceRecoundingBinding>inflate(inflater, R.layout.activity_comm_voice_recounding, root, attachToRoot,
                        bindingComponent);
    }

    @NonNull
    public static ActivityCommVoiceRecoundingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached until the caller adds it
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommVoiceRecoundingBinding inflate(@NonNull LayoutInflater inflater,
            @android.support.annotation.Nullable DataBindingComponent component) {
        return (ActivityCommVoiceRecoundingBinding) DataBindingUtil
                .<ActivityCommVoiceRecoundingBinding>inflate(inflater, R.layout.activity_comm_voice_recounding, null, false, component);
    }

    public static ActivityCommVoiceRecoundingBinding bind(@NonNull View view) {
        // Uses the default component; see the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommVoiceRecoundingBinding bind(@NonNull View view,
            @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // Wraps an already inflated view instead of creating one. The view must be the root of
        // this same layout, since the lookup is keyed by that layout resource.
        return (ActivityCommVoiceRecoundingBinding) bind(bindingComponent, view, R.layout.activity_comm_voice_recounding);
    }
}
