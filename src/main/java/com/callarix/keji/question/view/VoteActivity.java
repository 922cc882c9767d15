/*
 * Edits a vote: the user enters answer options in a VotelView and picks a duration in days, hours
 * and minutes, and for a guessing vote also picks a preset answer. onCreate wires the toolbar and
 * loads or creates the VoteEditModel, then initView copies the model into the views. The two
 * picker dialogs and the type toggle write back into that same model, which is the state every
 * handler shares. Submitting validates the model, posts it on the default EventBus and finishes,
 * so whoever listens for VoteEditModel events receives the result.
 */
package com.callarix.keji.question.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.VoteEditModel;
import com.callarix.keji.question.widget.VotelView;
import com.callarix.keji.utils.AndroidBug5497Workaround;
import com.callarix.keji.utils.HideInputMethod;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under an ARouter path so it can also be opened by route; the static starters below
 * open it with an explicit Intent instead.
 */
@Route(path = "/question/VoteActivity")
public class VoteActivity extends BaseActivity {

    Toolbar toolbar;
    TextView tvDay;
    TextView tvHour;
    TextView tvMinute;
    VotelView votelView;
    TextView tvSelectAnswerItem;
    ScrollView scrollView;

    /**
     * Opens the editor with a model and a page type; the type is only read when the model extra is
     * null, and then it sets the new model's type to hot_vote or guessing_vote.
     */
    public static void startThisActivity(Context context, int type, VoteEditModel voteModel) {
        Intent intent = new Intent(context, VoteActivity.class);
        intent.putExtra("page_type", type);
        intent.putExtra("vote_model", voteModel);
        context.startActivity(intent);
    }

    /**
     * Opens the editor without a page type, so if the model is null the new model falls back to
     * hot_vote.
     */
    public static void startThisActivity(Context context, VoteEditModel voteModel) {
        Intent intent = new Intent(context, VoteActivity.class);
        intent.putExtra("vote_model", voteModel);
        context.startActivity(intent);
    }


    /**
     * The single vote being edited; the dialogs, the type toggle and the submit handler all read
     * and write this one instance, and submit posts it as it stands.
     */
    VoteEditModel mVoteEditModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote);
        AndroidBug5497Workaround.assistActivity(this);
        toolbar = findViewById(R.id.toolbar);
        tvDay = findViewById(R.id.tv_day);
        tvHour = findViewById(R.id.tv_hour);
        tvMinute = findViewById(R.id.tv_minute);
        votelView = findViewById(R.id.votel_view);
        tvSelectAnswerItem = findViewById(R.id.tv_select_answer_item);
        scrollView = findViewById(R.id.scroll_view);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by the navigation button asks for confirmation, because the edits live
                // only in mVoteEditModel and are lost when the activity finishes.
                new MaterialDialog.Builder(VoteActivity.this).title("提示").content("此次编辑内容将不被保存，是否退出？").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).positiveText("退出").negativeText("取消").show();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_submit) {
                    // 提交
                    mVoteEditModel.answerItems = votelView.getListData();
                    // answerItems is refreshed from the view just before this check; a null list
                    // from VotelView blocks submission and keeps the page open.
                    if (mVoteEditModel.answerItems == null) {
                        Toast.makeText(VoteActivity.this , "请完善选项" , Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // A guessing vote needs a preset answer, and -1 means none has been chosen.
                    if (mVoteEditModel.type == guessing_vote && mVoteEditModel.defulAnswerItem == -1){
                        Toast.makeText(VoteActivity.this , "请选择预设选项" , Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // The model is handed off through EventBus rather than a result Intent, so the
                    // receiver must be registered for VoteEditModel events.
                    EventBus.getDefault().post(mVoteEditModel);
                    finish();
                } else if (item.getItemId() == R.id.action_change) {
                    //  切换投票的类型
                    mVoteEditModel.defulAnswerItem = -1;
                    // Switching type clears the preset answer first, then shows the answer
                    // selector for guessing votes and hides it for hot votes, as initView does.
                    if (mVoteEditModel.type == hot_vote) {
                        findViewById(R.id.tv_select_answer).setVisibility(View.VISIBLE);
                        findViewById(R.id.view_select_answer_item).setVisibility(View.VISIBLE);
                        tvSelectAnswerItem.setText("");
                        mVoteEditModel.type = guessing_vote;
                    } else {
                        findViewById(R.id.tv_select_answer).setVisibility(View.GONE);
                        findViewById(R.id.view_select_answer_item).setVisibility(View.GONE);
                        mVoteEditModel.type = hot_vote;
                    }
                    setTitle();
                }
                return true;
            }
        });
        // An existing model is edited in place; without one a new model gets a seven-day duration,
        // 1000*60*60*24*7 = 604800000 ms, which still fits in an int.
        mVoteEditModel = (VoteEditModel) getIntent().getSerializableExtra("vote_model");
        if (mVoteEditModel == null) {
            mVoteEditModel = new VoteEditModel();
            mVoteEditModel.time = 1000 * 60 * 60 * 24 * 7;
            // 默认值 是热度投票
            mVoteEditModel.type = getIntent().getIntExtra("page_type" , hot_vote);
        }

        // initView must run after the model is resolved, because it reads the type, answers,
        // duration and preset answer from it.
        initView();

        setTitle();
    }

    /**
     * Derives the toolbar title from the current type; called on create and again after every type
     * toggle.
     */
    private void setTitle(){
        String title;
        if (mVoteEditModel.type == hot_vote){
            title = "热度投票";
        }else{
            title = "竞猜投票";
        }
        getSupportActionBar().setTitle(title);
    }



    /**
     * Type codes stored in VoteEditModel.type; 1 is also the default when no page_type extra is
     * passed.
     */
    public static int hot_vote = 1 , guessing_vote = 2;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vote_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Hides the preset-answer row for hot votes, then fills the option list, duration labels and
     * preset label from the model.
     */
    private void initView() {
        if (mVoteEditModel.type == hot_vote) {
            // 热度投票
            findViewById(R.id.tv_select_answer).setVisibility(View.GONE);
            findViewById(R.id.view_select_answer_item).setVisibility(View.GONE);
        }

        // Keeps the preset answer, a 1-based option number, in line with the list when options are
        // removed.
        votelView.setVoteCallBack(new VotelView.VoteCallBack() {
            @Override
            public void removeItem(int position, int answerIndex) {
                if (mVoteEditModel.defulAnswerItem != -1) {
                    // Removing the preset option itself clears the choice and asks the user to
                    // pick the correct answer again.
                    if (mVoteEditModel.defulAnswerItem == answerIndex) {
                        new MaterialDialog.Builder(VoteActivity.this)
                                .content("请重新选择正确答案")
                                .negativeText("确定")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        mVoteEditModel.defulAnswerItem = -1;
                        tvSelectAnswerItem.setText("");
                        if (npAnswerItem != null) {
                            npAnswerItem.setValue(1);
                        }
                    } else if (answerIndex < mVoteEditModel.defulAnswerItem) {
                        // Removing an option before the preset shifts the preset down, e.g. preset
                        // 3 with option 1 removed becomes 2.
                        mVoteEditModel.defulAnswerItem = mVoteEditModel.defulAnswerItem - 1;
                        tvSelectAnswerItem.setText(mVoteEditModel.defulAnswerItem + "");
                    }
                }
                // The picker is created lazily and stays null until the answer dialog is first
                // opened.
                if (npAnswerItem != null) {
                    npAnswerItem.setValue(mVoteEditModel.defulAnswerItem);
                }

            }

            @Override
            public void addItem() {
                // Scrolls down after an option is added, to bring the new row toward view.
                scrollView.scrollTo(0, scrollView.getHeight());
            }

        });
        votelView.setListData(mVoteEditModel.answerItems);
        tvDay.setText(mVoteEditModel.day + "");
        String hour, minute;
        // Hour and minute are padded to two digits, except zero, which shows as a single 0: 5
        // gives 05, 12 gives 12, 0 gives 0.
        if (mVoteEditModel.hour >= 10) {
            hour = mVoteEditModel.hour + "";
        } else {
            hour = "0" + mVoteEditModel.hour;
        }
        if (mVoteEditModel.minute >= 10) {
            minute = mVoteEditModel.minute + "";
        } else {
            minute = "0" + mVoteEditModel.minute;
        }
        if (mVoteEditModel.hour == 0){
            hour = "0";
        }
        if (mVoteEditModel.minute == 0){
            minute = "0";
        }
        tvHour.setText(hour);
        tvMinute.setText(minute);

        if (mVoteEditModel.defulAnswerItem != -1) {
            tvSelectAnswerItem.setText(mVoteEditModel.defulAnswerItem + "");
        }
        // Touching the scroll area hides the keyboard; returning false lets the ScrollView still
        // handle the scroll itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(VoteActivity.this);
                return false;
            }
        });
    }

    /**
     * Built on first use and afterwards only hidden and reshown, so the picker positions persist
     * between openings.
     */
    AlertDialog selectTimeDialog;

    public void onClickTime(View view) {
        if (selectTimeDialog == null) {
            selectTimeDialog = new AlertDialog.Builder(this).create();
            selectTimeDialog.setCancelable(false);
            // The custom layout is set on the window after show(), replacing the dialog's default
            // content.
            selectTimeDialog.show();
            Window window = selectTimeDialog.getWindow();
            window.setContentView(R.layout.vote_select_time);
            final NumberPicker npDay = window.findViewById(R.id.np_day);
            final NumberPicker npHour = window.findViewById(R.id.np_hour);
            final NumberPicker npMinute = window.findViewById(R.id.np_minute);
            View tvCancel = window.findViewById(R.id.tv_cancel);
            View tvSubmit = window.findViewById(R.id.tv_submit);

            // Days range from 0 to 7; with the listeners below, the longest duration is exactly 7
            // days and the shortest is 30 minutes.
            npDay.setMinValue(0);
            npDay.setMaxValue(7);
            npHour.setMinValue(0);
            npHour.setMaxValue(23);
            npMinute.setMinValue(0);
            npMinute.setMaxValue(59);

            // With wrapping off, values stop at the ends of the range, and blocking descendant
            // focus stops the pickers' text fields from taking keyboard input.
            npDay.setWrapSelectorWheel(false);
            npHour.setWrapSelectorWheel(false);
            npMinute.setWrapSelectorWheel(false);
            npDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            npHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            npMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            npDay.setValue(mVoteEditModel.day);
            npHour.setValue(mVoteEditModel.hour);
            npMinute.setValue(mVoteEditModel.minute);

            // Recolor the pickers' selection divider through the private field
            try {
                // The divider drawable is a private NumberPicker field reached by reflection; if
                // the field is missing or inaccessible, the exception is swallowed and the default
                // divider stays.
                Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
                if (selectionDivider != null) {
                    selectionDivider.setAccessible(true);
                    selectionDivider.set(npDay, new ColorDrawable(0xffff4050));
                    selectionDivider.set(npHour, new ColorDrawable(0xffff4050));
                    selectionDivider.set(npMinute, new ColorDrawable(0xffff4050));
                }
            } catch (Exception ignored) {
            }

            npDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Choosing 7 days zeroes hours and minutes so the total can't exceed 7 days.
                    if (newVal == 7) {
                        npHour.setValue(0);
                        npMinute.setValue(0);
                    }
                    checkMinTime(npDay , npHour , npMinute);
                }
            });

            npHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // While days is 7, any hour change is pushed back to 0; the minute listener
                    // does the same for minutes.
                    if (npDay.getValue() == 7) {
                        npHour.setValue(0);
                    }
                    checkMinTime(npDay , npHour , npMinute);
                }
            });

            npMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (npDay.getValue() == 7) {
                        npMinute.setValue(0);
                    }
                    checkMinTime(npDay , npHour , npMinute);
                }
            });


            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTimeDialog.hide();
                }
            });

            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only submit copies the picker values to the labels and the model; cancel
                    // just hides the dialog and leaves both unchanged.
                    tvDay.setText(npDay.getValue() + "");
                    String hour, minute;
                    if (npHour.getValue() >= 10) {
                        hour = npHour.getValue() + "";
                    } else {
                        hour = "0" + npHour.getValue();
                    }
                    if (npMinute.getValue() >= 10) {
                        minute = npMinute.getValue() + "";
                    } else {
                        minute = "0" + npMinute.getValue();
                    }

                    if (npHour.getValue() == 0){
                        hour = "0";
                    }
                    if (npMinute.getValue() == 0){
                        minute = "0";
                    }

                    tvHour.setText(hour);
                    tvMinute.setText(minute);
                    selectTimeDialog.hide();
                    // Duration in milliseconds, e.g. 1 day 2 hours 30 minutes gives (86400 + 7200
                    // + 1800) * 1000 = 95400000; the 7-day maximum, 604800000, stays within int
                    // range.
                    mVoteEditModel.time = (npDay.getValue() * 60 * 60 * 24 + npHour.getValue() * 60 * 60 + npMinute.getValue() * 60) * 1000;
                    mVoteEditModel.day = npDay.getValue();
                    mVoteEditModel.hour = npHour.getValue();
                    mVoteEditModel.minute = npMinute.getValue();
                }
            });
        } else {
            selectTimeDialog.show();
        }
    }

    /**
     * Enforces a 30-minute floor: with 0 days and 0 hours, minutes below 30 are raised to 30.
     */
    private void checkMinTime(NumberPicker npDay , NumberPicker npHour , NumberPicker npMinute){
        if (npDay.getValue() == 0 && npHour.getValue() == 0 && npMinute.getValue() < 30){
            npMinute.setValue(30);
        }
    }

    /**
     * Kept as a field so removeItem can resync it after the options change.
     */
    NumberPicker npAnswerItem;
    AlertDialog selectAnswerItemDialog;

    public void onClickSelectItem(View view) {
        if (selectAnswerItemDialog == null) {
            selectAnswerItemDialog = new AlertDialog.Builder(this).create();
            selectAnswerItemDialog.setCancelable(false);
            selectAnswerItemDialog.show();

            Window window = selectAnswerItemDialog.getWindow();
            window.setContentView(R.layout.vote_select_answer);

            npAnswerItem = window.findViewById(R.id.np_answer_item);
            npAnswerItem.setMinValue(1);
            // The range runs from 1 to the current number of options, so each value is a 1-based
            // option number.
            npAnswerItem.setMaxValue(votelView.getAnswerCount());
            if (mVoteEditModel.defulAnswerItem != -1) {
                npAnswerItem.setValue(mVoteEditModel.defulAnswerItem);
            }
            View tvCancel = window.findViewById(R.id.tv_cancel);
            View tvSubmit = window.findViewById(R.id.tv_submit);
            try {
                npAnswerItem.setWrapSelectorWheel(false);
                npAnswerItem.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
                if (selectionDivider != null) {
                    selectionDivider.setAccessible(true);
                    selectionDivider.set(npAnswerItem, new ColorDrawable(0xffff4050));
                }
            } catch (Exception ignored) {
            }

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAnswerItemDialog.hide();
                }
            });

            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvSelectAnswerItem.setText(npAnswerItem.getValue() + "");
                    // Stores the chosen 1-based option number as the preset answer.
                    mVoteEditModel.defulAnswerItem = npAnswerItem.getValue();
                    selectAnswerItemDialog.hide();
                }
            });
        } else {
            // On reopen the maximum is refreshed, because options may have been added or removed
            // since the dialog was built.
            npAnswerItem.setMaxValue(votelView.getAnswerCount());
            selectAnswerItemDialog.show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page is paused.
        HideInputMethod.hide(this);
    }

    @Override
    protected void onDestroy() {
        // Hidden dialogs still hold a window, so both are dismissed before the activity is
        // destroyed.
        if (selectTimeDialog != null) {
            selectTimeDialog.dismiss();
        }
        if (selectAnswerItemDialog != null) {
            selectAnswerItemDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return "投票编辑页";
    }
}
