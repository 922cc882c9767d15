/*
 * Report screen where the user picks one of five report categories, types a description and posts
 * it to "system/complaint/save"; a result overlay then shows success or failure. onCreate loads
 * the layout, injects the routing extras and binds the views. setListener records the chosen
 * category in mReportType and moves the highlight. submit builds a ReportParamModel from the
 * extras, the typed text and that category. Both network callbacks set mResultsStatus before
 * calling showResultsView, and the btn_finish handler reads the same flag to either close the
 * screen or hide the overlay for another attempt.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.paramModel.ReportParamModel;
import com.callarix.keji.utils.AndroidBug5497Workaround;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.LoadingDialog;

/**
 * 举报
 */
@Route(path = "/other/ReportActivity")
public class ReportActivity extends BaseActivity {


    /**
     * Filled from the "userId" Intent extra by ARouter.inject in onCreate, and sent unchanged by
     * submit, null included.
     */
    @Autowired(name = "userId")
    String mUserId;
    @Autowired(name = "itemType")
    String itemType;
    @Autowired(name = "itemId")
    String itemId;



    private Topbar toolbar;
    private EditText sysReportText;

    /**
     * Starts at 1, so submitting before any row is tapped sends type 1; setListener only ever
     * writes 1 to 5.
     */
    int mReportType = 1; // 举报类型 1 - 5
    /**
     * Written by the submit callbacks before showResultsView runs; that method reads it for the
     * icon and texts, and the btn_finish handler reads it to choose between finish and hiding the
     * overlay.
     */
    boolean mResultsStatus = false;//提交结果状态

    //普通dialog
    LoadingDialog mLoadingDialog;

    /**
     * Index n in these three groups (row, tick icon, label) belongs to report type n; setListener
     * depends on this pairing.
     */
    View viewCheck1;
    View viewCheck2;
    View viewCheck3;
    View viewCheck4;
    View viewCheck5;
    ImageView ivCheck1;
    ImageView ivCheck2;
    ImageView ivCheck3;
    ImageView ivCheck4;
    ImageView ivCheck5;
    TextView tvCheck1;
    TextView tvCheck2;
    TextView tvCheck3;
    TextView tvCheck4;
    TextView tvCheck5;

    View viewResults;
    ImageView ivResultsLogo;
    TextView tvResultTitle;
    TextView tvResultsMsg;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Created before any request can start, because submit shows it and showResultsView
        // dismisses it.
        mLoadingDialog = new LoadingDialog(this);
        // Runs before findView, so the extras are in place before the submit button gets its
        // listener.
        ARouter.getInstance().inject(this);
        //无刘海屏时兼容软键盘弹出问题
        if (!hasNotch()){
            // Applied only when hasNotch() returns false.
            AndroidBug5497Workaround.assistActivity(this);//需要传入activity
        }

        // Must come before toolbar.post below, because toolbar is assigned inside findView.
        findView();

        //解决刚进入页面键盘就弹出
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                HideInputMethod.hide(ReportActivity.this);
            }
        });
    }

    private void findView() {
        toolbar = findViewById(R.id.topbar);
        sysReportText = findViewById(R.id.sys_report_text);

        viewCheck1 = findViewById(R.id.view_check_1);
        viewCheck2 = findViewById(R.id.view_check_2);
        viewCheck3 = findViewById(R.id.view_check_3);
        viewCheck4 = findViewById(R.id.view_check_4);
        viewCheck5 = findViewById(R.id.view_check_5);

        ivCheck1 = findViewById(R.id.iv_check_1);
        ivCheck2 = findViewById(R.id.iv_check_2);
        ivCheck3 = findViewById(R.id.iv_check_3);
        ivCheck4 = findViewById(R.id.iv_check_4);
        ivCheck5 = findViewById(R.id.iv_check_5);

        tvCheck1 = findViewById(R.id.tv_check_1);
        tvCheck2 = findViewById(R.id.tv_check_2);
        tvCheck3 = findViewById(R.id.tv_check_3);
        tvCheck4 = findViewById(R.id.tv_check_4);
        tvCheck5 = findViewById(R.id.tv_check_5);

        viewResults = findViewById(R.id.view_results);
        ivResultsLogo = findViewById(R.id.iv_results_logo);
        tvResultTitle = findViewById(R.id.tv_results_title);
        tvResultsMsg = findViewById(R.id.tv_results_msg);
        toolbar.setTitle("举报");

        toolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without sending anything.
                finish();
            }
        });
        TextView toolbarRightTextView = toolbar.getRightTextView();
        toolbarRightTextView.setText("提交");
        toolbarRightTextView.setVisibility(View.VISIBLE);
        toolbarRightTextView.setTextColor(getResources().getColor(R.color.base_red));
        // Each tap sends a new request using whatever category and text are current at that
        // moment.
        toolbarRightTextView.setOnClickListener(new View.OnClickListener() {// 右侧按钮
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // After a success this closes the screen. After a failure it only hides the overlay, so
        // the typed text and chosen category remain for a retry.
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultsStatus) {
                    finish();
                } else {
                    viewResults.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Shows the loading dialog, then posts the report; the text is sent exactly as typed, an empty
     * string included.
     */
    private void submit() {
        mLoadingDialog.show();
        ReportParamModel reportParamModel = new ReportParamModel();
        reportParamModel.setUserId(mUserId);
        reportParamModel.setItemType(itemType);
        reportParamModel.setItemId(itemId);
        reportParamModel.setContent(sysReportText.getText().toString());
        reportParamModel.setType(mReportType);

        // bindActivity ties the subscription to the activity lifecycle, so these callbacks do not
        // touch the views after the activity is destroyed.
        ServiceApi.basePostRequest("system/complaint/save", reportParamModel, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mResultsStatus = false;
                        showResultsView();
                    }

                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        // Only Resource.Status.SUCCESS counts as success; any other status shows
                        // the failure overlay.
                        if (baseModelResource.status == Resource.Status.SUCCESS) {
                            mResultsStatus = true;
                        } else {
                            mResultsStatus = false;
                        }

                        showResultsView();
                    }
                });
    }

    /**
     * First resets all five icons and labels to the unselected state, then highlights the row
     * whose id matches. For example, tapping view_check_3 sets mReportType to 3, gives ivCheck3
     * the selected icon and turns tvCheck3 red. A view matching no row clears every highlight but
     * leaves mReportType unchanged.
     */
    public void setListener(View view) {
        ivCheck1.setImageResource(R.drawable.report_selected_icon_n);
        ivCheck2.setImageResource(R.drawable.report_selected_icon_n);
        ivCheck3.setImageResource(R.drawable.report_selected_icon_n);
        ivCheck4.setImageResource(R.drawable.report_selected_icon_n);
        ivCheck5.setImageResource(R.drawable.report_selected_icon_n);

        tvCheck1.setTextColor(getResources().getColor(R.color.black));
        tvCheck2.setTextColor(getResources().getColor(R.color.black));
        tvCheck3.setTextColor(getResources().getColor(R.color.black));
        tvCheck4.setTextColor(getResources().getColor(R.color.black));
        tvCheck5.setTextColor(getResources().getColor(R.color.black));

        if (view.getId() == R.id.view_check_1) {
            mReportType = 1;
            ivCheck1.setImageResource(R.drawable.report_selected_icon_h);
            tvCheck1.setTextColor(getResources().getColor(R.color.base_red));
        } else if (view.getId() == R.id.view_check_2) {
            mReportType = 2;
            ivCheck2.setImageResource(R.drawable.report_selected_icon_h);
            tvCheck2.setTextColor(getResources().getColor(R.color.base_red));
        } else if (view.getId() == R.id.view_check_3) {
            mReportType = 3;
            ivCheck3.setImageResource(R.drawable.report_selected_icon_h);
            tvCheck3.setTextColor(getResources().getColor(R.color.base_red));
        } else if (view.getId() == R.id.view_check_4) {
            mReportType = 4;
            ivCheck4.setImageResource(R.drawable.report_selected_icon_h);
            tvCheck4.setTextColor(getResources().getColor(R.color.base_red));
        } else if (view.getId() == R.id.view_check_5) {
            mReportType = 5;
            ivCheck5.setImageResource(R.drawable.report_selected_icon_h);
            tvCheck5.setTextColor(getResources().getColor(R.color.base_red));
        }
    }

    public void showResultsView() {
        // Dismisses the loading dialog and hides the keyboard, and clears focus so the text field
        // stops holding input focus behind the overlay.
        mLoadingDialog.dismiss();
        HideInputMethod.hide(this);
        sysReportText.clearFocus();

        viewResults.setVisibility(View.VISIBLE);
        // The icon, title and message are each picked from mResultsStatus, so this must run after
        // that flag is set.
        ivResultsLogo.setImageResource(mResultsStatus ? R.drawable.report_success_log : R.drawable.report_error_logo);
        tvResultTitle.setText(mResultsStatus ? "提交成功" : "提交失败");
        tvResultsMsg.setText(mResultsStatus ? "我们将会认真阅读您提交的举报信息谢谢您的监督" : "请重新提交");
    }

    @Override
    public String getActivityTitle() {
        return "举报";
    }
}
