// Stand-in for Android-PickerView (not served by the registry): the 3.x options picker with its nested Builder
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;

public class OptionsPickerView<T> extends com.bigkoo.pickerview.view.OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public static class Builder {
        private final PickerOptions options;

        public Builder(Context context, final OnOptionsSelectListener listener) {
            options = new PickerOptions(context);
            options.optionsSelectListener = new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    listener.onOptionsSelect(options1, options2, options3, v);
                }
            };
        }

        public Builder setLayoutRes(int res, CustomListener listener) { options.layoutRes = res; options.customListener = listener; return this; }
        public Builder setTitleText(String text) { options.textContentTitle = text; return this; }
        public Builder setContentTextSize(int size) { options.textSizeContent = size; return this; }
        public Builder setDividerColor(int color) { options.dividerColor = color; return this; }
        public Builder setTextColorCenter(int color) { options.textColorCenter = color; return this; }
        public Builder setOutSideCancelable(boolean cancelable) { options.cancelable = cancelable; return this; }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(options);
        }
    }
}
