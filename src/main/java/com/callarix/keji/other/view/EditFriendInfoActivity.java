/*
 * Lets the user edit a friend's remark and phone number and send them to the server. init reads
 * the friend code, remark and telephone from the launching intent and pre-fills the two fields.
 * The save view runs submitInfo, which posts the trimmed values to im/friend/remark. On a reply it
 * posts a RemarkFriendEvent carrying the same values, then closes with the modal-out animation.
 * Cancel and back also close with that animation.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.other.R;
import com.callarix.keji.other.event.RemarkFriendEvent;
import com.callarix.keji.other.model.RemarkFriendParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑好友信息
 */
@Route(path = "/other/EditFriendInfoActivity")
public class EditFriendInfoActivity extends BaseActivity {
    EditText etPhone;
    EditText etRemark;
    /**
     * remark and phone are fields rather than locals so the network callback can still read the
     * submitted values after submitInfo has returned.
     */
    String remark;
    String phone;

    @Override
    public String getActivityTitle() {
        return "编辑好友信息";
    }

    /**
     * Friend id taken from the "code" extra; submitInfo refuses to send while it is null or empty.
     */
    private String mCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_friend_info);
        setStatusBarPlaceColor(getResources().getColor(R.color.allf9));
        findView();
        init();
    }

    private void findView() {
        View cancel = findViewById(R.id.tv_cancel);
        View saveInfo = findViewById(R.id.tv_save_info);
        etRemark = findViewById(R.id.et_remark);
        etPhone = findViewById(R.id.et_phone);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition has to come right after finish() so this close uses
                // the moda_out slide instead of the default window animation.
                finish();
                overridePendingTransition(R.anim.defult, R.anim.moda_out);
            }
        });

        saveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfo();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_remark_user_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void init() {
        mCode = getIntent().getStringExtra("code");
        // This local shadows the remark field, which is only set in submitInfo.
        String remark = getIntent().getStringExtra("remark");
        String telephone = getIntent().getStringExtra("telephone");
        // A missing or empty extra leaves the field with whatever the layout gives it.
        if (!TextUtils.isEmpty(remark))
            etRemark.setText(remark);
        if (!TextUtils.isEmpty(telephone))
            etPhone.setText(telephone);
    }

    private void submitInfo() {
        remark = etRemark.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        // The trimmed text is never null, so a blank field reaches the request as an empty string
        // and clears that value.
        if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(phone))
            remark = "";
        if (TextUtils.isEmpty(phone))
            phone = "";
        if (TextUtils.isEmpty(mCode)) {
            Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
            return;
        }
        RemarkFriendParamModel paramModel = new RemarkFriendParamModel();
        paramModel.setFriendId(mCode);
        paramModel.setRemark(remark);
        paramModel.setTelephone(phone);
        // bindActivity ends the stream at the lifecycle event opposite the current one (onPause
        // for a tap made while resumed), so no toast, event or finish runs after the screen is
        // left.
        ServiceApi.basePostRequest("im/friend/remark", paramModel, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(EditFriendInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        // Any Resource that reaches onNext is handled as a success here; its
                        // status is not read.
                        super.onNext(baseModelResource);
                        Toast.makeText(EditFriendInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        RemarkFriendEvent remarkFriendEvent = new RemarkFriendEvent();
                        remarkFriendEvent.setFriendId(mCode);
                        remarkFriendEvent.setRemark(remark);
                        remarkFriendEvent.setTelephone(phone);
                        // Subscribers receive the values that were sent, not values returned by
                        // the server.
                        EventBus.getDefault().post(remarkFriendEvent);
                        finish();
                        overridePendingTransition(R.anim.defult, R.anim.moda_out);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, so the transition override applies to this
        // close.
        super.onBackPressed();
        overridePendingTransition(R.anim.defult, R.anim.moda_out);
    }
}
