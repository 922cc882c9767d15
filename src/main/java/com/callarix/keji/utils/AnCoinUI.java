package com.callarix.keji.utils;

import android.graphics.Color;
import android.widget.TextView;

import com.callarix.keji.R;

/**
 * The reward tag of a question: its coins (or 免费 when none), in gold while the question is still
 * open and in grey once it is not.
 */
public class AnCoinUI {

    public static void setup(TextView tagView, int anCoin, boolean isEffective) {
        tagView.setText(anCoin > 0 ? String.valueOf(anCoin) : "免费");
        tagView.setTextColor(Color.parseColor(isEffective ? "#4D3217" : "#B1B1B3"));
        tagView.setBackgroundResource(isEffective ? R.drawable.ic_question_ancoin_bg_n : R.drawable.ic_question_ancoin_bg_d);
    }
}
