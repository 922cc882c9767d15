/*
 * Shows a form for editing a vote, either a heat vote or a guessing vote. It shows answer options,
 * a duration split into days, hours and minutes, and, for guessing votes, a preset answer chosen
 * by number. One VoteEditModel, read from the launching Intent or created new, holds all edits.
 * The toolbar, the two picker dialogs and the option list's removal callback all change that model
 * in place. On submit, the model is posted on the default EventBus and the screen closes; leaving
 * by the navigation button drops the edits after a confirm.
 */
package com.callarix.keji.module.question.view;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.VoteEditModel;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.widget.VotelView;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class VoteActivity extends BaseActivity {

    /**
     * Type codes stored in VoteEditModel.type and passed as the "page_type" extra; the toolbar's
     * change action toggles a model between them.
     */
    public static int hot_vote = 1; //热度投票
    public static int guessing_vote = 2; //竞猜投票


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;


    @BindView(R.id.votel_view)
    VotelView votelView;

    @BindView(R.id.tv_select_answer_item)
    TextView tvSelectAnswerItem;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Shared by every listener in this screen; it is assigned later in onCreate than the listeners
     * are set, which works because those listeners only fire after onCreate returns.
     */
    VoteEditModel mVoteEditModel;
    /**
     * Both dialogs are built once and then only hidden and shown again, so their pickers keep
     * their state between openings.
     */
    AlertDialog selectTimeDialog;
    AlertDialog selectAnswerItemDialog;
    /**
     * Null until the answer dialog is first opened; the option removal callback checks it before
     * touching it.
     */
    NumberPicker npAnswerItem;


    /**
     * The model must be Serializable because it travels as an Intent extra and is read back with
     * getSerializableExtra; pageType sets its type no matter what the model held.
     */
    public static void startThisActivity(Context context, int pageType, VoteEditModel voteEditModel) {
        Intent intent = new Intent(context, VoteActivity.class);
        intent.putExtra("page_type", pageType);
        intent.putExtra("vote_model", voteEditModel);

        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vote);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The negative button is labelled as the exit action and finishes the activity;
                // the positive one only closes the dialog.
                new MaterialDialog.Builder(VoteActivity.this)
                        .title("提示")
                        .content("此次编辑内容将不被保存，是否退出？")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        }).negativeText("退出")
                        .positiveText("取消")
                        .show();


            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_submit) {
                    // A null list from the option view is treated as an unfinished option set and
                    // blocks submitting.
                    mVoteEditModel.answerItems = votelView.getListData();

                    if (mVoteEditModel.answerItems == null) {
                        Toast.makeText(VoteActivity.this, "请完善选项", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (mVoteEditModel.type == guessing_vote) {
                        // A value of -1 means no preset answer has been picked; only guessing
                        // votes require one.
                        if (mVoteEditModel.defulAnswerItem == -1) {
                            Toast.makeText(VoteActivity.this, "请选择预设选项", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }

                    // Subscribers receive the same model instance that this screen edited.
                    EventBus.getDefault().post(mVoteEditModel);
                    finish();
                } else if (item.getItemId() == R.id.action_change) {
                    // Switching type clears the preset answer, so a guessing vote must always pick
                    // it again.
                    mVoteEditModel.defulAnswerItem = -1;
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

        // When no model is passed, a new one starts with a 7-day duration: 7*24*3600*1000 =
        // 604,800,000 ms, which fits in an int.
        mVoteEditModel = (VoteEditModel) getIntent().getSerializableExtra("vote_model");
        if (mVoteEditModel == null) {
            mVoteEditModel = new VoteEditModel();
            mVoteEditModel.time = 7 * 24 * 3600 * 1000;
        }
        mVoteEditModel.type = getIntent().getIntExtra("page_type", hot_vote);

        // initView reads the model's type to hide the preset row, so the type must be set before
        // it runs.
        initView();

        setTitle();


    }


    private void setTitle() {
        String title;
        if (mVoteEditModel.type == hot_vote) {
            title = "热度投票";
        } else {
            title = "竞猜投票";
        }
        getSupportActionBar().setTitle(title);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_vote_submit, menu);


        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {

        // Heat votes have no preset answer, so its label and row start hidden; toggling the type
        // later shows them again.
        if (mVoteEditModel.type == hot_vote) {
            findViewById(R.id.tv_select_answer).setVisibility(View.GONE);
            findViewById(R.id.view_select_answer_item).setVisibility(View.GONE);
        }

        votelView.setVoteCallBack(new VotelView.VoteCallBack() {
            @Override
            public void removeItem(int anwerCount, int pos) {
                // Keeps the stored preset pointing at the same option after a removal. If the
                // removed position is the preset, the preset is cleared and the user is told to
                // pick again. If it comes before the preset, the preset shifts down, e.g. preset 3
                // with position 1 removed becomes 2.
                if (mVoteEditModel.defulAnswerItem != -1) {
                    if (mVoteEditModel.defulAnswerItem == pos) {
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
                    } else if (pos < mVoteEditModel.defulAnswerItem) {
                        mVoteEditModel.defulAnswerItem--;
                        tvSelectAnswerItem.setText(mVoteEditModel.defulAnswerItem + "");
                    }
                }

                if (npAnswerItem != null) {
                    npAnswerItem.setValue(mVoteEditModel.defulAnswerItem);
                }
            }
        });

        votelView.setListData(mVoteEditModel.answerItems);


        tvDay.setText(mVoteEditModel.day + "");
        // Hours and minutes below 10 get a leading zero, except that 0 shows as "0"; so 5 shows
        // "05", 0 shows "0" and 12 shows "12".
        String hour = mVoteEditModel.hour >= 10 ? mVoteEditModel.hour + "" : "0" + mVoteEditModel.hour;
        String minute = mVoteEditModel.minute >= 10 ? mVoteEditModel.minute + "" : "0" + mVoteEditModel.minute;
        if (mVoteEditModel.hour == 0) {
            hour = "0";
        }
        if (mVoteEditModel.minute == 0) {
            minute = "0";
        }
        tvHour.setText(hour);
        tvMinute.setText(minute);

        if (mVoteEditModel.defulAnswerItem != -1) {
            tvSelectAnswerItem.setText(mVoteEditModel.defulAnswerItem + "");
        }

        //触摸滚动区域时收起软键盘
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the ScrollView still handle the touch and scroll.
                HideInputMethod.hide(VoteActivity.this);

                return false;
            }
        });


    }


    @OnClick(R.id.view_time)
    public void onClickTime(View v) {


        // On later clicks the existing dialog is only shown again and set-up is skipped; its
        // pickers keep their last values even if the user cancelled.
        if (selectTimeDialog == null) {
            selectTimeDialog = new AlertDialog.Builder(this).create();
            selectTimeDialog.setCancelable(false);
            // The dialog is shown before its window content is set, since
            // getWindow().setContentView replaces the dialog's layout.
            selectTimeDialog.show();
        } else {
            selectTimeDialog.show();
            return;
        }

        final Window window = selectTimeDialog.getWindow();
        window.setContentView(R.layout.vote_select_time);

        final NumberPicker npDay = window.findViewById(R.id.np_day);
        final NumberPicker npHour = window.findViewById(R.id.np_hour);
        final NumberPicker npMinute = window.findViewById(R.id.np_minute);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        View tvSubmit = window.findViewById(R.id.tv_submit);

        npDay.setMinValue(0);
        // Days range 0..7; the listeners below cap the total at exactly 7 days.
        npDay.setMaxValue(7);

        npHour.setMinValue(0);
        npHour.setMaxValue(23);

        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);

        // With wrapping off, the wheels stop at their ends instead of jumping from the maximum
        // back to the minimum.
        npDay.setWrapSelectorWheel(false);
        npHour.setWrapSelectorWheel(false);
        npMinute.setWrapSelectorWheel(false);

        // Blocking focus on the pickers' children stops their inner text field from taking focus
        // and raising the keyboard.
        npDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        npMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        npDay.setValue(mVoteEditModel.day);
        npHour.setValue(mVoteEditModel.hour);
        npMinute.setValue(mVoteEditModel.minute);
        // Recolours the pickers' selection dividers by writing NumberPicker's private divider
        // field through reflection; if the field is absent or can't be set, the exception is
        // swallowed and the default look stays.
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            if (field != null) {
                field.setAccessible(true);
                field.set(npDay, new ColorDrawable(0xfff95361));
                field.set(npHour, new ColorDrawable(0xfff95361));
                field.set(npMinute, new ColorDrawable(0xfff95361));
            }
        } catch (Exception e) {

        }
        npDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Choosing 7 days zeroes hours and minutes, so the duration can't go past 7 days.
                // Choosing 0 days while hours are 0 lifts hours to 1.
                if (newVal == 7) {
                    npHour.setValue(0);
                    npMinute.setValue(0);
                }

                if (newVal == 0 && npHour.getValue() == 0) {
                    npHour.setValue(1);
                }

            }
        });
        npHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // While days are 7, any hour change snaps back to 0. Hours can't reach 0 while
                // days are 0.
                if (npDay.getValue() == 7) {
                    npHour.setValue(0);
                }
                if (newVal == 0 && npDay.getValue() == 0) {
                    npHour.setValue(1);
                }

            }
        });
        npMinute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                if (npDay.getValue() == 7) {
                    npMinute.setValue(0);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is hidden, not dismissed, so it can be reused; the model is not
                // changed on cancel.
                selectTimeDialog.hide();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvDay.setText(npDay.getValue() + "");

                String hour = npHour.getValue() >= 10 ? npHour.getValue() + "" : "0" + npHour.getValue();
                String minute = npMinute.getValue() >= 10 ? npMinute.getValue() + "" : "0" + npMinute.getValue();
                if (npHour.getValue() == 0) {
                    hour = "0";
                }
                if (npMinute.getValue() == 0) {
                    minute = "0";
                }
                tvHour.setText(hour);
                tvMinute.setText(minute);
                selectTimeDialog.hide();

                // Converts the chosen duration to milliseconds, e.g. 1 day, 2 h, 30 min gives
                // (86400 + 7200 + 1800) * 1000 = 95,400,000. The 7-day maximum is 604,800,000,
                // which stays inside int range.
                mVoteEditModel.time = (npDay.getValue() * 24 * 3600 + npHour.getValue() * 3600 + npMinute.getValue() * 60) * 1000;
                mVoteEditModel.day = npDay.getValue();
                mVoteEditModel.hour = npHour.getValue();
                mVoteEditModel.minute = npMinute.getValue();
            }
        });
    }


    @OnClick(R.id.view_select_item)
    public void onClickSelectItem(View v) {
        // The first click builds the dialog; later clicks only refresh the picker's maximum to the
        // current option count, since options may have been added or removed since.
        if (selectAnswerItemDialog == null) {
            selectAnswerItemDialog = new AlertDialog.Builder(this).create();
            selectAnswerItemDialog.setCancelable(false);
            selectAnswerItemDialog.show();
        } else {
            npAnswerItem.setMaxValue(votelView.getAnswerCount());
            selectAnswerItemDialog.show();
            return;
        }

        final Window window = selectAnswerItemDialog.getWindow();
        window.setContentView(R.layout.vote_select_answer);
        View tvCancel = window.findViewById(R.id.tv_cancel);
        View tvSubmit = window.findViewById(R.id.tv_submit);
        npAnswerItem = window.findViewById(R.id.np_answer_item);
        // Answer numbers shown and stored start at 1, up to the current option count.
        npAnswerItem.setMinValue(1);
        npAnswerItem.setMaxValue(votelView.getAnswerCount());
        // The picker is only set to a stored preset; otherwise it keeps its default position.
        if (mVoteEditModel.defulAnswerItem != -1) {
            npAnswerItem.setValue(mVoteEditModel.defulAnswerItem);
        }


        try {
            npAnswerItem.setWrapSelectorWheel(false);
            npAnswerItem.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            if (field != null) {
                field.setAccessible(true);
                field.set(npAnswerItem, new ColorDrawable(0xfff95361));
            }

        } catch (Exception e) {

        }


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAnswerItemDialog.hide();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvSelectAnswerItem.setText(npAnswerItem.getValue() + "");
                // Stores the picked number as the preset; it is not checked again here against the
                // option count.
                mVoteEditModel.defulAnswerItem = npAnswerItem.getValue();

                selectAnswerItemDialog.hide();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing the hidden, reused dialogs here stops them outliving the activity's window.
        if (selectTimeDialog != null) {
            selectTimeDialog.dismiss();
        }
        if (selectAnswerItemDialog != null) {
            selectAnswerItemDialog.dismiss();
        }
        super.onDestroy();
    }

}
