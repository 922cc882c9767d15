/*
 * Lets the user file a complaint about an object whose kind and id come in as intent extras. The
 * user picks a complaint type from a radio group and may type a message. Submit builds a
 * ReportParamModel and sends it through ServiceApi.insert. On success a toast shows and the screen
 * closes; on failure the submit button is enabled again. The request's Disposable is kept so
 * onDestroy can cancel a request that is still running.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.ReportParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

public class ReportActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private Disposable mDisposable;
    /**
     * Complaint type code sent to the server. It stays "2" until the radio group reports a change,
     * which is the same code the sys_report_type1 option maps to.
     */
    private String type = "2";

    private RadioGroup rgType;
    private EditText etMsg;

    /**
     * The extra keys "complaintObject" and "complaintId" must match the ones onSubmit reads back
     * from getIntent().
     */
    public static void startThisActivity(Context context, String complaintObject, String complaintId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("complaintObject", complaintObject);
        intent.putExtra("complaintId", complaintId);
        context.startActivity(intent);


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rgType = findViewById(R.id.sys_report_type);
        etMsg = findViewById(R.id.sys_report_text);

        //监听radioGroup的改变事件，其实调用的是RadioGroup内部接口里的onCheckedChanged(RadioGroup group, int checkedId)方法
        rgType.setOnCheckedChangeListener(this);

        // The submit handler trims the message and hands it to onSubmit, so leading and trailing
        // spaces never reach the server.
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etMsg.getText().toString().trim();
                content = TextUtils.isEmpty(content) ? "" : content;
                // Disabling the button blocks a second request while one is running. Only onError
                // enables it again, because success closes the screen.
                view.setEnabled(false);
                onSubmit(content);
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps radio ids to server codes: type1 gives "2", type2 gives "1", type3 gives "5". Any
        // other id leaves the previous code in place.
        if (checkedId == R.id.sys_report_type1) {
            type = "2";
        } else if (checkedId == R.id.sys_report_type2) {
            type = "1";
        } else if (checkedId == R.id.sys_report_type3) {
            type = "5";
        }

    }

    public void onSubmit(String content) {

        // The extras are read at submit time. getStringExtra returns null for a key the starting
        // intent did not set.
        com.callarix.keji.model.ReportParamModel model = new ReportParamModel();
        model.setComplaintObject(getIntent().getStringExtra("complaintObject"));
        model.setComplaintObjectId(getIntent().getStringExtra("complaintId"));
        model.setComplaintType(type);
        model.setContent(content);
        ServiceApi.insert(model, BaseModel.class)
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The Disposable is stored so onDestroy can cancel the request if the
                        // screen closes before a reply arrives.
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(BaseModel o) {
                        super.onNext(o);
                        Toast.makeText(ReportActivity.this, "已经提交", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(ReportActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        // The button is looked up again by id, since the click handler's view
                        // parameter is not in scope here.
                        findViewById(R.id.tv_submit).setEnabled(true);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen that is destroyed before any submit has subscribed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
