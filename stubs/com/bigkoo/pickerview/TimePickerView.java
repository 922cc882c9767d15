// Stand-in for Android-PickerView (not served by the registry): the 3.x date picker with its nested Builder
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends com.bigkoo.pickerview.view.TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    TimePickerView(PickerOptions options) {
        super(options);
    }

    public static class Builder {
        private final PickerOptions options;

        public Builder(Context context, final OnTimeSelectListener listener) {
            options = new PickerOptions(context);
            options.timeSelectListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    listener.onTimeSelect(date, v);
                }
            };
        }

        public Builder setType(boolean[] type) { options.type = type; return this; }

        public Builder setType(Type type) {
            switch (type) {
                case ALL: options.type = new boolean[]{true, true, true, true, true, true}; break;
                case HOURS_MINS: options.type = new boolean[]{false, false, false, true, true, false}; break;
                case MONTH_DAY_HOUR_MIN: options.type = new boolean[]{false, true, true, true, true, false}; break;
                case YEAR_MONTH: options.type = new boolean[]{true, true, false, false, false, false}; break;
                case YEAR_MONTH_DAY_HOUR_MIN: options.type = new boolean[]{true, true, true, true, true, false}; break;
                default: options.type = new boolean[]{true, true, true, false, false, false};
            }
            return this;
        }

        public Builder setDate(Calendar date) { options.date = date; return this; }
        public Builder setRangDate(Calendar startDate, Calendar endDate) { options.startDate = startDate; options.endDate = endDate; return this; }
        public Builder setLayoutRes(int res, CustomListener customListener) { options.layoutRes = res; options.customListener = customListener; return this; }
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) { options.labels = new String[]{year, month, day, hours, mins, seconds}; return this; }
        public Builder setContentSize(int size) { options.textSizeContent = size; return this; }
        public Builder setTitleText(String text) { options.textContentTitle = text; return this; }
        public Builder setDividerColor(int color) { options.dividerColor = color; return this; }
        public Builder setTextColorCenter(int color) { options.textColorCenter = color; return this; }
        public Builder setLineSpacingMultiplier(float multiplier) { options.lineSpacingMultiplier = multiplier; return this; }
        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) { return this; }
        public Builder isCenterLabel(boolean isCenterLabel) { options.isCenterLabel = isCenterLabel; return this; }
        public Builder setOutSideCancelable(boolean cancelable) { options.cancelable = cancelable; return this; }

        public TimePickerView build() {
            return new TimePickerView(options);
        }
    }
}
