// Stand-in for Android-PickerView (not served by the registry): builds a TimePickerView
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { mPickerOptions.type = type; return this; }
    public TimePickerBuilder setDate(Calendar date) { mPickerOptions.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) { mPickerOptions.startDate = startDate; mPickerOptions.endDate = endDate; return this; }
    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) { mPickerOptions.layoutRes = res; mPickerOptions.customListener = customListener; return this; }
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) { mPickerOptions.labels = new String[]{year, month, day, hours, mins, seconds}; return this; }
    public TimePickerBuilder setTitleText(String text) { mPickerOptions.textContentTitle = text; return this; }
    public TimePickerBuilder setContentTextSize(int size) { mPickerOptions.textSizeContent = size; return this; }
    public TimePickerBuilder setDividerColor(int color) { mPickerOptions.dividerColor = color; return this; }
    public TimePickerBuilder setTextColorCenter(int color) { mPickerOptions.textColorCenter = color; return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { mPickerOptions.lineSpacingMultiplier = multiplier; return this; }
    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) { return this; }
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) { mPickerOptions.isCenterLabel = isCenterLabel; return this; }
    public TimePickerBuilder isShowNavigationBar(boolean show) { return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { mPickerOptions.cancelable = cancelable; return this; }

    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }
}
