/*
 * Searches questions by keyword. Typing into the search field turns the right-hand label from a
 * cancel action into a search action; pressing it either closes the screen or starts a query.
 * getjson hides the keyboard, shows a spinning loading frame, disables input and asks a new
 * myhomepage_presenter to load the first page of results. The presenter replies through the
 * homepage_view callbacks, and only newData(Homeproblem) acts on them here. That callback fills
 * the list or shows syCancelSearch, stops the spinner and re-enables input.
 */
package com.callarix.keji.homepage.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.homepage.adapter.recyclerViewAdapter;
import com.callarix.keji.homepage.model.entiy.Homeinformation;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiy.Urban;
import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.homepage.presenter.myhomepage_presenter;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Homesearch_activity extends baseActivity implements View.OnClickListener,homepage_view{


    @BindView(R.id.sy_cancel_search)
    LinearLayout syCancelSearch;
    @BindView(R.id.sy_lin)
    LinearLayout syLin;
    @BindView(R.id.sy_list)
    ListView syList;
    @BindView(R.id.sy_back)
    TextView syBack;
    @BindView(R.id.sy_seatch)
    EditText sySeatch;
    @BindView(R.id.sousuo_frame)
    FrameLayout sousuoFrame;
    @BindView(R.id.sousuo_loading)
    ImageView sousuoLoading;
    /**
     * Set true and false by the animation listener, so startWaiting can tell that the spinner is
     * already turning.
     */
    private boolean isRotating = false;
    private RotateAnimation rotateAnimation;
    recyclerViewAdapter adapter;
    RequestBody body;
    /**
     * getjson creates a new presenter for every search, with this activity as its view.
     */
    myhomepage_presenter presenter;
    /**
     * Holds the most recent search result delivered to newData.
     */
    Homeproblem homeproblem = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysousuo_xml);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        syBack.setOnClickListener(this);
        sySeatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label text doubles as the mode that onClick reads: "搜索" (search) in red
                // while the field has text, "取消" (cancel) in black when it is empty.
                if (sySeatch.getText().toString().length() != 0) {
                    syBack.setTextColor(0xFFF95361);
                    syBack.setText("搜索");
                } else {
                    syBack.setText("取消");
                    syBack.setTextColor(0xFF000000);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sy_back:
                // This comparison only works while the string matches the one the watcher sets. If
                // the two strings drift apart, the button always closes the screen.
                if (syBack.getText().toString().equals("搜索")){
                    //加载问答
                    getjson();
                }else {
                    finish();
                }
                break;
        }
    }
    private void getjson() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard while the field still has focus, before it is disabled below.
        imm.hideSoftInputFromWindow(sySeatch.getWindowToken(), 0);
        startWaiting();
        sousuoFrame.setVisibility(View.VISIBLE);
        // Disabling both controls stops a second query from starting while one is pending; newData
        // enables them again.
        syBack.setEnabled(false);
        sySeatch.setEnabled(false);
        presenter = new myhomepage_presenter(this);
        Map<String,String> map = new HashMap<>();
        map.put("token",MyApplication.getInstance().getCode());
        // Requests page 1 with a page size of 20, so a single search can fill at most one such
        // page.
        map.put("pageNum","1");
        map.put("pageSize","20");
        map.put("questionId","0");
        map.put("longitude","0.00");
        map.put("latitude","0.00");
        map.put("toToken","");
        // The keyword is the raw field text, including any leading or trailing spaces.
        map.put("keyWord",sySeatch.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // Serializes the flat string map, so every value is sent as a JSON string, for example
        // "pageSize":"20" and "keyWord":"abc".
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.loadHomeproblem(body);
    }

    /**
     * This and the other homepage_view callbacks left empty do nothing on this screen.
     */
    @Override
    public void Childanswer(childanswer childanswer) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void Deletereminde(DeleteGif deleteGif) {

    }

    @Override
    public void Homeinfor(Homeinformation homeinformation) {

    }

    @Override
    public void newData(Tip tip) {

    }

    @Override
    public void newData(Urban urban) {

    }

    @Override
    public void problemstem(Problemstem problemstem) {
    }

    @Override
    public void newData(Homeproblem homeproblem) {
        this.homeproblem = homeproblem;
        // Zero results hides the list and syLin and shows syCancelSearch. Otherwise a
        // recyclerViewAdapter built with the "搜索" mode string feeds the list.
        if (homeproblem.getQuestionList().size() == 0 ){
            syList.setVisibility(View.GONE);
            syLin.setVisibility(View.GONE);
            syCancelSearch.setVisibility(View.VISIBLE);
        }else {
            adapter = new recyclerViewAdapter(this,homeproblem,"搜索");
            syList.setAdapter(adapter);
            syList.setVisibility(View.VISIBLE);
            syLin.setVisibility(View.GONE);
            syCancelSearch.setVisibility(View.GONE);
        }
        // Both branches reach this point, so the spinner stops and input is restored whether or
        // not anything was found.
        rotateAnimation.cancel();
        sousuoFrame.setVisibility(View.GONE);
        syBack.setEnabled(true);
        sySeatch.setEnabled(true);
    }

    @Override
    public void newData(weather weather) {

    }

    @Override
    public void SendSucc(DeleteGif deleteGif) {

    }

    @Override
    public void SendFailed() {

    }

    @Override
    public void WeatherFailed() {

    }

    @Override
    public void singleanswer(Singleanswer singleanswer) {

    }

    /**
     * Builds the spin animation on the first call and reuses it afterwards. It makes one full
     * 0–360° turn per 1000 ms at constant speed and repeats without end until it is cancelled.
     */
    public void startWaiting() {
        if (rotateAnimation == null) {
            // RELATIVE_TO_SELF with 0.5f places the pivot at half the view's width and half its
            // height, which is its centre.
            rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isRotating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isRotating = false;
                }
            });
        }

        sousuoFrame.setVisibility(View.VISIBLE);
        // If the animation is still running, startAnimation is skipped, so a repeated call does
        // not snap the image back to 0°.
        if (!isRotating) {
            sousuoLoading.startAnimation(rotateAnimation);
        }
    }

}
