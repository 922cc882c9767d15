// Stand-in for Android-PickerView (not served by the registry): a picker of one to three linked option lists
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        selected[0] = pickerOptions.option1;
        selected[1] = pickerOptions.option2;
        selected[2] = pickerOptions.option3;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        int count = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            if (i < count) {
                final int level = i;
                pickers[i] = addWheel();
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selected[level] = newVal;
                        for (int j = level + 1; j < 3; j++) selected[j] = 0;
                        refresh();
                    }
                });
            }
        }
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    private List<?> level(int i) {
        List<?> list = null;
        if (i == 0) list = options1Items;
        else if (i == 1 && options2Items != null && selected[0] < options2Items.size()) list = options2Items.get(selected[0]);
        else if (i == 2 && options3Items != null && selected[0] < options3Items.size()
                && selected[1] < options3Items.get(selected[0]).size()) list = options3Items.get(selected[0]).get(selected[1]);
        return list == null ? Collections.emptyList() : list;
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = pickers[i];
            List<?> items = level(i);
            if (selected[i] >= items.size()) selected[i] = Math.max(0, items.size() - 1);
            if (picker == null) continue;
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(Math.max(0, items.size() - 1));
            String[] texts = new String[Math.max(1, items.size())];
            texts[0] = "";
            for (int j = 0; j < items.size(); j++) texts[j] = text(items.get(j));
            picker.setDisplayedValues(texts);
            picker.setValue(selected[i]);
        }
    }

    /** The item's picker text (getPickerViewText() when it has one), else its string. */
    private static String text(Object item) {
        if (item == null) return "";
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
    }
}
