/*
 * Dialog that lists up to six recommended users, each with an avatar and name, and lets the user
 * toggle any of them for invitation. The selection lives on the RecommendBean objects themselves:
 * tapping a row flips that bean's flag, then every row's check icon is redrawn from the flags. On
 * submit, the user ids of the selected beans are collected into a list. The list is attached as
 * the tag of the submit view, which is passed to the registered listener. Views are bound and
 * filled in onCreate, so the bean list must be supplied to the constructor before the dialog is
 * first shown.
 */
package com.callarix.keji.question.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.question.R;
import com.callarix.keji.question.model.QuestionReleaseModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class InvitationDialog extends Dialog {

    private LinearLayout viewLine1, viewLine2;
    private LinearLayout view1, view2, view3, view4, view5, view6;
    private ImageView ivHead1, ivHead2, ivHead3, ivHead4, ivHead5, ivHead6;
    private TextView tvUser1, tvUser2, tvUser3, tvUser4, tvUser5, tvUser6;
    private ImageView ivSelectedUser1, ivSelectedUser2, ivSelectedUser3, ivSelectedUser4, ivSelectedUser5, ivSelectedUser6;

    private View viewRoot;
    /**
     * The caller's list itself, not a copy, so selection changes made here are visible on the
     * caller's beans.
     */
    private List<QuestionReleaseModel.RecommendBean> mBeans;
    /**
     * Receives the submit view, whose tag then holds a List<Integer> of selected user ids; when
     * null, submit does nothing.
     */
    View.OnClickListener submitClick;

    public InvitationDialog(@NonNull Context context, int themeResId, List<QuestionReleaseModel.RecommendBean> beans) {
        super(context, themeResId);
        mBeans = beans;
    }

    /**
     * Runs once per dialog instance on first show, so the rows reflect mBeans as it was at that
     * time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invitaion);
        setCancelable(true);
        findView();
    }

    private void findView() {
        viewLine1 = findViewById(R.id.view_line_1);

        view1 = findViewById(R.id.view_1);
        ivHead1 = findViewById(R.id.iv_head_1);
        ivSelectedUser1 = findViewById(R.id.iv_selected_user_1);
        tvUser1 = findViewById(R.id.tv_user_1);

        view2 = findViewById(R.id.view_2);
        ivHead2 = findViewById(R.id.iv_head_2);
        ivSelectedUser2 = findViewById(R.id.iv_selected_user_2);
        tvUser2 = findViewById(R.id.tv_user_2);

        view3 = findViewById(R.id.view_3);
        ivHead3 = findViewById(R.id.iv_head_3);
        ivSelectedUser3 = findViewById(R.id.iv_selected_user_3);
        tvUser3 = findViewById(R.id.tv_user_3);

        viewLine2 = findViewById(R.id.view_line_2);

        view4 = findViewById(R.id.view_4);
        ivHead4 = findViewById(R.id.iv_head_4);
        ivSelectedUser4 = findViewById(R.id.iv_selected_user_4);
        tvUser4 = findViewById(R.id.tv_user_4);

        view5 = findViewById(R.id.view_5);
        ivHead5 = findViewById(R.id.iv_head_5);
        ivSelectedUser5 = findViewById(R.id.iv_selected_user_5);
        tvUser5 = findViewById(R.id.tv_user_5);

        view6 = findViewById(R.id.view_6);
        ivHead6 = findViewById(R.id.iv_head_6);
        ivSelectedUser6 = findViewById(R.id.iv_selected_user_6);
        tvUser6 = findViewById(R.id.tv_user_6);

        findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here; closing it after submit is left to the
                // listener.
                if (submitClick != null) {
                    List<Integer> userIds = new ArrayList<>();
                    // Ids follow list order; with nothing selected the tag is an empty list rather
                    // than null.
                    for (int i = 0; i < mBeans.size(); i++) {
                        if (mBeans.get(i).isSelect()) {
                            userIds.add(mBeans.get(i).getUserId());
                        }
                    }

                    view.setTag(userIds);
                    submitClick.onClick(view);
                }
            }
        });

        setupUI();
    }

    private void setupUI() {
        // Index i in each array belongs to the same row, matching bean i.
        View[] views = {view1, view2, view3, view4, view5, view6};
        ImageView[] heads = {ivHead1, ivHead2, ivHead3, ivHead4, ivHead5, ivHead6};
        TextView[] names = {tvUser1, tvUser2, tvUser3, tvUser4, tvUser5, tvUser6};
        // All six rows start hidden, then one is shown per bean; more than six beans would overrun
        // the arrays.
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < mBeans.size(); i++) {
            views[i].setVisibility(View.VISIBLE);
            GlideLoadUtil.loadPathCircleCrop(heads[i], mBeans.get(i).getHeadImage());
            names[i].setText(mBeans.get(i).getUsername());
            // Each row carries its bean so the shared click listener knows which bean to toggle.
            views[i].setTag(mBeans.get(i));
            views[i].setOnClickListener(onSelectClick);
        }
    }

    private View.OnClickListener onSelectClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            QuestionReleaseModel.RecommendBean item = (QuestionReleaseModel.RecommendBean) v.getTag();
            // Toggles in place, so a second tap on the same row deselects it.
            item.setSelect(!item.isSelect());

            changeIcon();
        }
    };

    /**
     * Redraws every shown row from its bean's flag rather than only the tapped one; before the
     * first tap, the icons are whatever the layout defines.
     */
    private void changeIcon() {
        ImageView[] selected = {ivSelectedUser1, ivSelectedUser2, ivSelectedUser3, ivSelectedUser4, ivSelectedUser5, ivSelectedUser6};
        for (int i = 0; i < mBeans.size(); i++) {
            selected[i].setImageResource(mBeans.get(i).isSelect() ? R.drawable.ic_questionlist_release_finish_invite_h : R.drawable.ic_questionlist_release_finish_invite_n);
        }
    }

    @Override
    public void show() {
        // Routed through showDialog so both entry points reach the same Dialog.show.
        showDialog();
    }

    public void setOnSubmitClick(View.OnClickListener click) {
        submitClick = click;
    }

    /**
     * 展示dialog
     */
    public void showDialog() {
        // Calls the superclass directly, because calling the overridden show() here would loop
        // back into showDialog.
        super.show();
    }
}
