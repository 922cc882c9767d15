// Stand-in for Android-PickerView (not served by the registry): a date/time picker with one wheel per field the type asks for
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.startDate == null) {
            pickerOptions.startDate = Calendar.getInstance();
            pickerOptions.startDate.set(1900, 0, 1, 0, 0, 0);
        }
        if (pickerOptions.endDate == null) {
            pickerOptions.endDate = Calendar.getInstance();
            pickerOptions.endDate.set(2100, 11, 31, 23, 59, 59);
        }
        for (int i = 0; i < 6; i++) {
            if (pickerOptions.type[i]) {
                final int field = i;
                pickers[i] = addWheel();
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        current.set(FIELDS[field], field == 1 ? newVal - 1 : newVal);
                        updateRanges();
                    }
                });
            }
        }
        setDate(pickerOptions.date);
    }

    /** Moves the wheels to this date (now when null), kept within the range. */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        if (current.before(mPickerOptions.startDate)) current.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        if (current.after(mPickerOptions.endDate)) current.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        updateRanges();
    }

    private void updateRanges() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        setRange(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), current.get(Calendar.YEAR));
        setRange(1, 1, 12, current.get(Calendar.MONTH) + 1);
        int days = current.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (current.get(Calendar.DAY_OF_MONTH) > days) current.set(Calendar.DAY_OF_MONTH, days);
        setRange(2, 1, days, current.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, current.get(Calendar.MINUTE));
        setRange(5, 0, 59, current.get(Calendar.SECOND));
    }

    private void setRange(int index, int min, int max, int value) {
        NumberPicker picker = pickers[index];
        if (picker == null) return;
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    /** The date the wheels show, within the range. */
    public Date getTime() {
        Calendar result = (Calendar) current.clone();
        if (result.before(mPickerOptions.startDate)) return mPickerOptions.startDate.getTime();
        if (result.after(mPickerOptions.endDate)) return mPickerOptions.endDate.getTime();
        return result.getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }
}
