/*
 * Shows a feedback screen with one text field and sends its text to the server through
 * ServiceApi.userProposal. A tap on any toolbar menu item calls submitFeedback, and the toolbar's
 * navigation button closes the screen. If the request succeeds the screen closes and shows a
 * toast; if it fails, the screen stays open. The subscription received in onSubscribe is kept in a
 * field so that onDestroy can dispose a request that is still running when the screen goes away.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.ProposalParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

/**
 * 功能：意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Assigned by FeedBackActivity_ViewBinding from R.id.toolbar; the same happens for etFeedBack
     * from R.id.et_feedback.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_feedback)
    EditText etFeedBack;

    /**
     * Each submit overwrites this field, so onDestroy disposes only the most recent request.
     */
    private io.reactivex.disposables.Disposable disposable;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // The item is not checked, so every menu item inflated from menu_feedback submits the
        // feedback.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                submitFeedback();
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 功能：提交用户反馈
     */
    private void submitFeedback() {
        // TextUtils.isEmpty is true only for zero length, so an empty field returns with no
        // request and no message, but whitespace-only text such as "  " is sent.
        String data = etFeedBack.getText().toString();
        if (TextUtils.isEmpty(data))
            return;

        ProposalParamModel paramModel = new ProposalParamModel();
        paramModel.setProposal(data);
        ServiceApi.userProposal(paramModel, BaseModel.class)
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // On success the activity finishes first, and the toast is then built from
                        // this activity as its context.
                        FeedBackActivity.this.finish();
                        Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the typed text kept, so the user
                        // can submit again.
                        super.onError(e);
                        Toast.makeText(FeedBackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is still null if no submit was made, so the check avoids a
        // NullPointerException.
        if (null != disposable) {
            disposable.dispose();
        }
    }
}
