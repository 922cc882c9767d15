/*
 * Password step of the registration wizard. Each edit of the password field stores the text in the
 * activity's shared registration model. It also enables or disables the activity's next button
 * from the result of CheckPaswText.checkText. The host must be a RegistActivity, which is cached
 * in onAttach before the watcher can fire. The watcher is attached after the lazy layout is set
 * and removed when that view is destroyed.
 */
package com.callarix.keji.module.user.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.utils.CheckPaswText;

public class Regist3Fragment extends BaseFragment {

  @BindView(R.id.user_regist_pass)
  TextInputEditText userRegistPass;

  private RegistActivity mActivity;

  private TextWatcher twPsw = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Passing null text leaves the next button's label unchanged, so only its enabled state
      // follows the check.
      mActivity.setNextBtn(null,CheckPaswText.checkText(s));

      // Stored on every keystroke, including an empty string once the field is cleared, so the
      // activity sees the latest password when it moves on or comes back to this page.
      RegistActivity.mRegistInfoModel.setPassword(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  @Override protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    setContentView(R.layout.fragment_regist_3);
    initView();
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast throws ClassCastException if the fragment is attached to any other activity.
    mActivity=(RegistActivity) activity;
  }

  private void initView(){
    userRegistPass.addTextChangedListener(twPsw);
  }

  @Override
  protected void onDestroyViewLazy() {
    super.onDestroyViewLazy();
    // Removing the watcher stops a view that is being torn down from writing into the shared
    // model.
    userRegistPass.removeTextChangedListener(twPsw);
  }

  //检查按钮
  private void checkNextBtn(){
    //长度不能小于6
    if (!TextUtils.isEmpty(RegistActivity.mRegistInfoModel.getPassword())&&
            RegistActivity.mRegistInfoModel.getPassword().length()>5 &&
            RegistActivity.mRegistInfoModel.getPassword().length()<17){
      mActivity.setNextBtn(null,true);
    }else {
      mActivity.setNextBtn(null,false);
    }
  }


}
