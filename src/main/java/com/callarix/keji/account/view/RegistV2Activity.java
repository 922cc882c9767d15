/*
 * Hosts a two-page registration flow in a ViewPager and hands one RegistViewModel to both pages,
 * so the pages share their state through it. The intent's type extra (default 1) and unionId go to
 * the view model and to each page as route arguments. Type 4 changes the toolbar title to the
 * bind-phone text, and types 1, 2 and 3 also open InviteCodeActivity on top. Paging forward is
 * driven by the view model: any value posted to mNextPager moves the pager to its second page.
 */
package com.callarix.keji.account.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.R;
import com.callarix.keji.account.adapter.RegistAdapter;
import com.callarix.keji.account.databinding.ActivityRegistV2Binding;
import com.callarix.keji.account.viewmodel.RegistViewModel;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.InviteCodeEvent;
import com.callarix.keji.utils.HideInputMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 注册/绑定手机
 */
@Route(path = "/account/RegistV2Activity")
public class RegistV2Activity extends BaseActivity {

    RegistViewModel mViewModel;
    ActivityRegistV2Binding mDatabind;
    int mRegiestType;
    String mUnionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_v2);
        mDatabind = DataBindingUtil.bind(mContentView);

        setImmersiveStatusBar(true, -1);

        mDatabind.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mViewModel = ViewModelProviders.of(this).get(RegistViewModel.class);

        // A missing type extra falls back to 1, which also triggers the InviteCodeActivity launch
        // below.
        mRegiestType = getIntent().getIntExtra("type", 1);
        mUnionId = getIntent().getStringExtra("unionId");
        mViewModel.setRegiestType(mRegiestType, mUnionId);

        if (mRegiestType == 4) {
            mDatabind.toolbar.setTitle("绑定手机");
        }

        setupViewPager();
        init();

        if (mRegiestType == 1 || mRegiestType == 2 || mRegiestType == 3)
            startActivity(new Intent(this, InviteCodeActivity.class));
    }

    private void setupViewPager() {

        List<BaseFragment> fragmentList = new ArrayList<>();

        // Both pages come from ARouter with the type and unionId as arguments, then get the view
        // model directly, before their own onAttach lookup; the casts assume these routes resolve
        // to these fragment classes.
        RegistV2_1Fragment regist1Fragment = (RegistV2_1Fragment) ARouter.getInstance().build("/account/RegistV2_1Fragment")
                .withInt("regiestType", mRegiestType).withString("unionId", mUnionId).navigation();
        regist1Fragment.setViewModel(mViewModel);

        RegistV2_2Fragment regist2Fragment = (RegistV2_2Fragment) ARouter.getInstance().build("/account/RegistV2_2Fragment")
                .withInt("regiestType", mRegiestType).withString("unionId", mUnionId).navigation();
        regist2Fragment.setViewModel(mViewModel);

        // Order matters: index 0 is RegistV2_1Fragment and index 1 is RegistV2_2Fragment, the page
        // that init() jumps to.
        fragmentList.add(regist1Fragment);
        fragmentList.add(regist2Fragment);

        RegistAdapter adapter = new RegistAdapter(getSupportFragmentManager());
        adapter.setFragments(fragmentList);
        mDatabind.userRegistPager.setAdapter(adapter);

        mDatabind.userRegistPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
            }

            // Hides the soft keyboard on every page change, whether it comes from a swipe or from
            // setCurrentItem.
            public void onPageSelected(int position) {
                HideInputMethod.hide(RegistV2Activity.this);
            }
        });
    }

    private void init() {
        // The emitted value is ignored and the target is always index 1 rather than the next page,
        // so repeated emissions keep the pager on the second page.
        mViewModel.mNextPager.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                mDatabind.userRegistPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "注册";
    }

    /**
     * Lets the pages fetch the activity's view model in onAttach; it is null until onCreate has
     * assigned it.
     */
    public RegistViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Copies the invite code from an InviteCodeEvent into the shared view model, next to the rest
     * of the form state.
     */
    @Subscribe
    public void onInviteCode(InviteCodeEvent event){
        mViewModel.mInviteCode = event.inviteCode;
    }
}
