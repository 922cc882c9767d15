/*
 * Collects free-text feedback and posts it to system/feedback/save. The toolbar serves as the
 * action bar. Its navigation icon closes the screen, and tapping any item from menu_feedback calls
 * submitFeedback. On a success status a toast is shown and the activity finishes. An error or
 * non-success status leaves the screen and its text in place so the user can submit again.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.FeedbackParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

/**
 * 意见反馈
 */
@Route(path = "/my/FeedBackActivity")
public class FeedBackActivity extends BaseActivity {
    Toolbar toolbar;
    EditText etFeedBack;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feedback);

        toolbar = findViewById(R.id.toolbar);
        etFeedBack = findViewById(R.id.et_feedback);

        // Setting the toolbar as the action bar makes the items inflated in onCreateOptionsMenu
        // appear on it.
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> finish());

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                submitFeedback();
                // Returns true for every item, marking the click as handled whichever menu item
                // was tapped.
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void submitFeedback() {
        String content = etFeedBack.getText().toString();
        // Empty input sends nothing and shows no message; text made only of spaces still passes
        // this check and is sent.
        if (TextUtils.isEmpty(content)) return;
        FeedbackParamModel paramModel = new FeedbackParamModel();
        paramModel.setContent(content);
        ServiceApi.basePostRequest("system/feedback/save", paramModel, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> baseModelResource) {
                super.onNext(baseModelResource);
                if (baseModelResource.status == Resource.Status.SUCCESS) {
                    Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    // Finishing only on success keeps the typed text available for another
                    // attempt.
                    FeedBackActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only defers to HttpObserver's handling; the activity stays open with the text
                // intact.
                super.onError(e);
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "反馈页";
    }
}
