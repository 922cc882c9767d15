// Stand-in for previewlibrary (not served by the registry): a large-image view (on the served subsampling-scale-image-view)
package com.previewlibrary.wight;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class SmoothBitImageView extends SubsamplingScaleImageView {
    public SmoothBitImageView(Context context) {
        super(context);
    }

    public SmoothBitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
