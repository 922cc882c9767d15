/*
 * Hosts the two-page forgot-password flow in a ViewPager. It creates the activity-scoped
 * LoginViewModel, which both page fragments fetch through getmViewModel. It builds the pages by
 * ARouter route path and jumps to page index 1 whenever the view model's next-page LiveData emits.
 */
package com.callarix.keji.account.view;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.adapter.RegistAdapter;
import com.callarix.keji.account.databinding.ActivityForgetPswBinding;
import com.callarix.keji.account.viewmodel.LoginViewModel;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/account/ForgetPswActivity")
public class ForgetPswActivity extends BaseActivity {
    LoginViewModel mViewModel;
    ActivityForgetPswBinding mDataBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        mDataBind = DataBindingUtil.bind(mContentView);
        setImmersiveStatusBar(true, Color.WHITE);
        // ViewModelProviders.of(this) scopes the view model to this activity, so the activity and
        // both fragments share one instance.
        mViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        setSupportActionBar(mDataBind.toolbar);
        mDataBind.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        setupViewPager();
        init();
    }

    private void setupViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The paths match the fragments' @Route values, and the list order fixes the page indexes:
        // 0 is ForgetPsw1Fragment and 1 is ForgetPsw2Fragment.
        BaseFragment customerFragment1 = (BaseFragment) ARouter.getInstance().build("/account/ForgetPsw1Fragment").navigation();
        BaseFragment customerFragment2 = (BaseFragment) ARouter.getInstance().build("/account/ForgetPsw2Fragment").navigation();
        fragments.add(customerFragment1);
        fragments.add(customerFragment2);
        //适配器
        RegistAdapter registAdapter = new RegistAdapter(getSupportFragmentManager());
        registAdapter.setFragments(fragments);
        mDataBind.vpContent.setAdapter(registAdapter);
    }


    private void init() {
        // The emitted value is ignored: true or false both move the pager to index 1.
        mViewModel.getNextPagerModifyPasw().observe(this, aBoolean -> {
            //验证成功,滚动到修改密码页
            mDataBind.vpContent.setCurrentItem(1);
        });
    }

    /**
     * Both fragments call this in onAttach; it returns null if called before onCreate has run.
     */
    public LoginViewModel getmViewModel() {
        return mViewModel;
    }

    @Override
    public String getActivityTitle() {
        return "忘记密码";
    }
}
