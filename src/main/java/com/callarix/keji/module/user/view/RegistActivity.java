/*
 * Hosts a four-page registration wizard: a username page, a profile page (head image, sex, age), a
 * password page and a phone verification page. The pages share one static RegistParamModel that
 * they fill as the user types, and they call setNextBtn to enable or disable the next button. The
 * before and next buttons and the back key drive onChangePager. Going forward from the first page
 * first asks the presenter to check the username, and the answer comes back through checkUserName.
 * From the last page the activity shows a loading dialog and uploads the model, and registSuccess
 * or registFail reports the result. A progress bar above the pager grows by a quarter of the
 * display width per step.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.FinishFristActivityEvent;
import com.callarix.keji.model.RegistParamModel;
import com.callarix.keji.module.question.view.HomeActivity;
import com.callarix.keji.account.adapter.RegistAdapter;
import com.callarix.keji.module.user.presenter.RegistPresenter;
import com.callarix.keji.utils.DisplayUtils;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.widget.CustomViewPager;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.dialog.ReminderDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RegistActivity extends BaseActivity {

  //上一步和下一步按钮
  @BindView(R.id.tv_before)
  TextView tvBefore;
  @BindView(R.id.tv_next)
  TextView tvNext;
  @BindView(R.id.view_regist_progress)
  View viewRegistProgress;
  @BindView(R.id.user_regist_pager)
  CustomViewPager userRegistPager;
  //注册四个步骤对应的适配器
  private RegistAdapter mPagerAdapter;
  /**
   * Static so the page fragments can reach it as RegistActivity.mRegistInfoModel. It exists only
   * between onCreate and onDestroy, and anything reading it afterwards gets null.
   */
  public static  RegistParamModel mRegistInfoModel;
  private LoadingDialog mLoadingDialog;

  /**
   * Public so Regist4Fragment can request verification codes through it.
   */
  public RegistPresenter mPresenter;

  public static void startThisActivity(Context context) {
    Intent intent = new Intent(context, RegistActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_regist);
    // Created before initView so the pages' watchers find a model as soon as they run.
    mRegistInfoModel=new RegistParamModel();
    mPresenter=new RegistPresenter(this);
    initView();
    mLoadingDialog=new LoadingDialog(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    mRegistInfoModel=null;
    mPresenter.onDestroy();
  }

  private void initView() {
    userRegistPager.setScanScroll(false);
    mPagerAdapter = new RegistAdapter(getSupportFragmentManager());
    List<BaseFragment> list = new ArrayList<>();
    Regist1Fragment regist1Fragment = new Regist1Fragment();
    Regist2Fragment regist2Fragment = new Regist2Fragment();
    Regist3Fragment regist3Fragment = new Regist3Fragment();
    Regist4Fragment regist4Fragment=new Regist4Fragment();
    list.add(regist1Fragment);
    list.add(regist2Fragment);
    list.add(regist3Fragment);
    list.add(regist4Fragment);

    mPagerAdapter.setFragments(list);
    userRegistPager.setAdapter(mPagerAdapter);

    // A limit of 4 covers every page, so each page's view and watchers stay alive while the user
    // moves between steps.
    userRegistPager.setOffscreenPageLimit(4);
    setTopProgress(0);
  }

  //点击返回按钮
  @OnClick(R.id.tv_before)
  public void onClickBefore(View view) {
    onChangePager(false);
  }
  //点击下一步按钮
  @OnClick(R.id.tv_next)
  public void onClickNext(View view){
    onChangePager(true);
  }

  //设置viewpaer页面的顶部progress
  private void setTopProgress(final int step){
    // Posted so it runs after layout, when viewRegistProgress has a height to keep.
    viewRegistProgress.post(new Runnable() {
      @Override
      public void run() {
          // Example: a display width of 1080 gives 270 per step, so step 2 gives a bar 810 wide.
          int total=DisplayUtils.getDisplayWidth(RegistActivity.this)/4;
          // New LinearLayout params replace the old ones and keep only the current height.
          LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                  total*(1+step), viewRegistProgress.getLayoutParams().height);
          viewRegistProgress.setLayoutParams(layoutParams);
      }
    });
  }

  private void onChangePager(boolean right){
    int step=userRegistPager.getCurrentItem();

    //如果是第一个页面,且想到下一页，需要检查用户名是否已经存在
    if (step==0 && right && !TextUtils.isEmpty(mRegistInfoModel.getUsername())){
      mPresenter.checkUserName(mRegistInfoModel.getUsername());
    }else {
      onChagePager(step,right);
    }
  }
  //显示对应viewpager
    public void onChagePager(int step, boolean right) {
    //是否左右移动
    if (right) {
      // Example: moving forward from step 2 makes step 3 and shows the verification page.
      if (step < 3) {
        step++;
        userRegistPager.setCurrentItem(step);
      } else {
        //最后一页，提交注册信息
        mLoadingDialog.show();
        // Step 3 has no next page, so the model is uploaded instead. The step stays 3, and after
        // the button is disabled just below, case 3 of the switch recomputes it from phone and
        // code.
        mPresenter.uploadInfo(mRegistInfoModel);
      }
      //这里设置nextButton失能态
      setNextBtn(null, false);
    }else {
      if (step > 0) {
        step--;
      } else {
        // Going back from the first page asks whether to quit, and the pager and buttons are left
        // as they are.
        showQuitDialog();
        return;
      }
    }
    //说明页面切换了
    userRegistPager.setCurrentItem(step);
    // Both labels are reset for every page and then overridden per step, so the first page shows
    // "返回" and the last shows "完成".
    tvBefore.setText("上一步");
    tvNext.setText("下一步");
    
    switch (step) {
      case 0:
        tvBefore.setText("返回");
        setNextBtn(null, !TextUtils.isEmpty(mRegistInfoModel.getUsername()));
        break;
      case 1:
        //如果头像为空、性别未选或年龄为空，下一步不可点击
        boolean enable =
                TextUtils.isEmpty(mRegistInfoModel.getHeadImage())
                        || mRegistInfoModel.getSex() == -1
                        || TextUtils.isEmpty(mRegistInfoModel.getAge());
        setNextBtn(null, !enable);
        break;
      case 2:
        // Valid lengths are 6 to 16: "abc123" enables the button, while a 5- or 17-character
        // password does not.
        if (!TextUtils.isEmpty(mRegistInfoModel.getPassword()) &&
                mRegistInfoModel.getPassword().length() > 5 &&
                mRegistInfoModel.getPassword().length() < 17){
          setNextBtn(null,true);
        }else {
          setNextBtn(null,false);
        }
        break;
      case 3:
        // enable, declared in case 1, is reused here, and true means the phone or the code is
        // missing.
        enable=TextUtils.isEmpty(mRegistInfoModel.getTelephone())||
                TextUtils.isEmpty(mRegistInfoModel.getVerifyCode());
        setNextBtn("完成",!enable);
        break;
        default:
          break;
    }

    setTopProgress(step);

    //隐藏软键盘
    HideInputMethod.hide(this);
  }
  //设置下一步按钮状态
  public void setNextBtn(String text, boolean enable) {
    // Null or empty text keeps the current label, so pages can change the state without touching
    // "下一步" or "完成".
    if (!TextUtils.isEmpty(text)) {
      tvNext.setText(text);
    }
    if (enable) {
      tvNext.setBackground(getResources().getDrawable(R.drawable.btn_solid_red));
      tvNext.setEnabled(true);
    } else {
      tvNext.setBackground(getResources().getDrawable(R.drawable.btn_solid_allc));
      tvNext.setEnabled(false);
    }
  }

  //收到回调信息 检查姓名是否已被注册
  public void checkUserName(boolean isRegist){
    // true advances from page 0 through onChagePager. false keeps the first page and shows a toast
    // saying the nickname is already taken.
    if (isRegist){
      onChagePager(0,true);
    }else {
      Toast.makeText(this,"该昵称已被注册，请重新输入。",Toast.LENGTH_SHORT).show();
    }
  }

  //页面提示
  private void showQuitDialog() {
    new ReminderDialog(this)
            .setMessage("是否放弃编辑内容？")
            .setPositiveButton("确定", new ReminderDialog.ReminderDialogCallBack() {
              @Override
              public void onClickListener(ReminderDialog reminderDialog) {
                RegistActivity.this.finish();
                reminderDialog.dismis();
              }
            }).build().show();
  }

  /**
   * 注册成功，进入主页
   */
  public void registSuccess(){
    mLoadingDialog.dismiss();
    HomeActivity.startThisActivity(this);
    // Posted so any subscriber to FinishFristActivityEvent can react, then this activity finishes
    // itself.
    EventBus.getDefault().post(new FinishFristActivityEvent());
    finish();
  }

  /**
   * 注册失败
   * @param errorMsg
   */
  public void registFail(String errorMsg){
    Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
    // The loading dialog is dismissed and the user stays on the last page to try again.
    mLoadingDialog.dismiss();
  }

  //退出
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Back is consumed and treated like the before button: it steps back one page, or on the first
    // page asks whether to quit instead of closing.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      onClickBefore(null); // 再回退
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

}
