/*
 * Lets the user tag a question with up to three of six categories, each a WLButton mapped to a
 * code from 1 to 6. Clicks pass from onClick to setBtn, which toggles the code in mSelectGene and
 * recolors the button. The host is told of every click through CallBack and reads the chosen codes
 * with getSelectGene.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionReleaseSelectGeneView extends FrameLayout implements View.OnClickListener {
    /**
     * Selected codes in the order they were picked, never more than three.
     */
    private List<Integer> mSelectGene = new ArrayList<>();
    public QuestionReleaseSelectGeneView(@NonNull Context context) {
        super(context);
        init();
    }

    private WLButton btnLive,btnEmotion,btnTechnology,btnSPort,btnFun,btnOther;

    public QuestionReleaseSelectGeneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public QuestionReleaseSelectGeneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.question_release_select_gene, this);
        btnLive = findViewById(R.id.btn_live);
        btnEmotion = findViewById(R.id.btn_emotion);
        btnTechnology = findViewById(R.id.btn_technology);
        btnSPort = findViewById(R.id.btn_sport);
        btnFun = findViewById(R.id.btn_fun);
        btnOther = findViewById(R.id.btn_other);
        btnLive.setOnClickListener(this);
        btnEmotion.setOnClickListener(this);
        btnTechnology.setOnClickListener(this);
        btnSPort.setOnClickListener(this);
        btnFun.setOnClickListener(this);
        btnOther.setOnClickListener(this);
    }

    public CallBack mCallBack;

    @Override
    public void onClick(View view) {
        // Codes follow the buttons: btnLive 1, btnEmotion 2, btnTechnology 3, btnSPort 4, btnFun
        // 5, btnOther 6.
        if (view.getId() == btnLive.getId()) {
            setBtn(btnLive, 1);
        }
        if (view.getId() == btnEmotion.getId()) {
            setBtn(btnEmotion, 2);
        }
        if (view.getId() == btnTechnology.getId()) {
            setBtn(btnTechnology, 3);
        }
        if (view.getId() == btnSPort.getId()) {
            setBtn(btnSPort, 4);
        }
        if (view.getId() == btnFun.getId()) {
            setBtn(btnFun, 5);
        }
        if (view.getId() == btnOther.getId()) {
            setBtn(btnOther, 6);
        }
        // The callback fires even when setBtn refused a fourth pick, so the host can be notified
        // while the selection stays unchanged.
        if (mCallBack != null)
            mCallBack.selectGenCallBack();
    }

    /**
     * An unselected code is added and painted base_red with white text, unless three are already
     * chosen, in which case nothing happens. A selected code is removed and its button goes back
     * to #F2F3F5 with all9 text. With [1,3,5] selected, clicking code 2 is ignored and clicking 3
     * leaves [1,5].
     */
    private void setBtn(WLButton wlButton, int integer) {
        if (mSelectGene.indexOf(integer) == -1) {
            if (mSelectGene.size() >= 3)
                return;
            mSelectGene.add(integer);
            wlButton.setUnPressedColor(getResources().getColor(R.color.base_red));
            wlButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            // Boxing the code makes remove match by value; remove(int) would treat the number as a
            // position.
            mSelectGene.remove(new Integer(integer));
            wlButton.setUnPressedColor(Color.parseColor("#F2F3F5"));
            wlButton.setTextColor(getResources().getColor(R.color.all9));
        }
    }

    public interface CallBack {
        void selectGenCallBack();
    }

    public void setCallBack(CallBack seletctGeneCallBack) {
        this.mCallBack = seletctGeneCallBack;
    }

    /**
     * Returns the live list, so later clicks change what the caller holds.
     */
    public List<Integer> getSelectGene() {
        return mSelectGene;
    }
}
