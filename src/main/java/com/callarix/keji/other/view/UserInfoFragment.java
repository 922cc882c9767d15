/*
 * Shows a user's profile details as labelled rows: ID code, registration time, age, hometown,
 * phone and authentication name, plus an edit entry on one's own profile. onCreateViewLazy injects
 * the model from the "model" argument, registers on EventBus, binds the views and calls setUI;
 * onDestroy unregisters. Edit and remark events replace or patch mUserDetailModel and then run
 * setUI again, which rewrites every row from the current model.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.EditUserInfoEvent;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.event.RemarkFriendEvent;
import com.callarix.keji.utils.StringUtils.AgeUtils;
import com.callarix.keji.utils.config.Config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/other/UserInfoFragment")
public class UserInfoFragment extends BaseFragment {
    TextView tvWlCode;
    TextView tvRegist;
    TextView tvAge;
    TextView tvAddress;
    View viewToEditInfo;
    TextView tvMarkPhone;
    View viewInfoAuth;
    TextView tvWLAuth;

    /**
     * Null when no "model" argument was given; setUI then does nothing.
     */
    @Autowired(name = "model")
    UserDetailModel mUserDetailModel;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_user_info);

        // Injection comes before setUI so the model is present. Registering lets edit and remark
        // events reach this fragment until onDestroy.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);

        findView();
         try {
            // On one's own profile the phone number is taken from the login info, overriding the
            // model's value. Any exception during setup is swallowed, leaving the rows unset.
            if (mUserDetailModel != null && TextUtils.equals(Config.getLoginInfo().getUserVo().getUserId(), mUserDetailModel.getPersonal().getUserId() + "")) {
                mUserDetailModel.getPersonal().setTelephone(Config.getLoginInfo().getUserVo().getTelephone());
            }

            setUI();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEditUserInfoEvent(EditUserInfoEvent eb) {
        try {
            // Matches by user code rather than user id, then swaps in the edited model wholesale.
            if (TextUtils.equals(eb.getModel().getPersonal().getCode(), mUserDetailModel.getPersonal().getCode())) {
                mUserDetailModel = eb.getModel();
                setUI();
            }
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onRemarkFriendEvent(RemarkFriendEvent eb) {
        // Only the phone number is applied here; this fragment does not display the remark.
        if (TextUtils.equals(eb.getFriendId(), mUserDetailModel.getPersonal().getUserId() + "")) {
            mUserDetailModel.getPersonal().setTelephone(eb.getTelephone());
            setUI();
        }
    }

    private void findView() {
        tvWlCode = findViewById(R.id.tv_wl_code);
        tvRegist = findViewById(R.id.tv_registration);
        tvAge = findViewById(R.id.tv_age);
        tvAddress = findViewById(R.id.tv_address);
        viewToEditInfo = findViewById(R.id.view_to_edit_info);
        tvMarkPhone = findViewById(R.id.tv_mark_phone);
        viewInfoAuth = findViewById(R.id.view_info_auth);
        tvWLAuth = findViewById(R.id.tv_wl_auth);
    }

    /**
     * Does nothing until a model is set. The auth row is shown only while the model has an auth
     * name.
     */
    public void setUI() {
        if (mUserDetailModel == null) return;
        tvWlCode.setText("问聊ID：" + mUserDetailModel.getPersonal().getCode());
        tvRegist.setText("注册时间：" + mUserDetailModel.getPersonal().getRegisterTime());
        try {
            // Age is held as a birth time in a numeric string. A non-numeric or null value makes
            // parseLong throw NumberFormatException, and the label is left with no value.
            tvAge.setText("年龄：" + AgeUtils.getAgeFromBirthTime(Long.parseLong(mUserDetailModel.getPersonal().getAge())));
        } catch (NumberFormatException e) {
            tvAge.setText("年龄：");
        }
        String address = mUserDetailModel.getPersonal().getHometown();
        // An empty or null hometown shows grey placeholder text through Html.fromHtml.
        if (TextUtils.isEmpty(address)) {
            tvAddress.setText(Html.fromHtml("家乡：<start><font color=\"#c8c9cc\">ta还没有填写</font></start>"));
        } else {
            tvAddress.setText("家乡：" + address);
        }

        // The phone row is hidden when there is no number and shown, with the number, otherwise.
        if (TextUtils.isEmpty(mUserDetailModel.getPersonal().getTelephone())) {
            tvMarkPhone.setVisibility(View.GONE);
        } else {
            tvMarkPhone.setVisibility(View.VISIBLE);
            tvMarkPhone.setText("手机：" + mUserDetailModel.getPersonal().getTelephone());
        }

        // isEvent is true when the shown profile is the logged-in user's. Only then is the edit
        // entry visible and given a click listener that opens EditUserInfoActivity.
        boolean isEvent = TextUtils.equals(mUserDetailModel.getPersonal().getUserId() + "", Config.getLoginInfo().getUserVo().getUserId());
        viewToEditInfo.setVisibility(isEvent ? View.VISIBLE : View.GONE);
        if (isEvent)
            viewToEditInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/other/EditUserInfoActivity")
                            .navigation();
                }
            });

        if (!TextUtils.isEmpty(mUserDetailModel.getPersonal().getAuthName())) {
            viewInfoAuth.setVisibility(View.VISIBLE);
            tvWLAuth.setText("问聊认证：" + mUserDetailModel.getPersonal().getAuthName());
        } else {
            viewInfoAuth.setVisibility(View.GONE);
        }
    }


}
