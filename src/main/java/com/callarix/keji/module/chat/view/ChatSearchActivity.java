/*
 * Search screen with a sliding tab bar over two fragments, one for finding new people and one for
 * contacts and conversations. A query typed in the box, sent by the search icon or the keyboard's
 * search or enter action, is trimmed and passed to both fragments at once, so both tabs update
 * together. The pager adapter keeps the fragment fields pointing at the fragments actually
 * attached, and touching the pager hides the keyboard.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.android.arouter.launcher.ARouter;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;

public class ChatSearchActivity extends BaseActivity {

    /**
     * 搜索框
     */
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * 搜索
     */
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * 扫码添加
     */
    @BindView(R.id.iv_scan_qrcode)
    ImageView ivScanQrcode;

    @BindView(R.id.chat_tab_layout)
    SlidingTabLayout mTabLayout;
    // 用于显示内容
    @BindView(R.id.vp_content)
    ViewPager chatViewPager;


    /**
     * Holds the two pages in tab order; instantiateItem overwrites each slot with the fragment
     * actually attached, such as one the FragmentManager restored, so searches reach the live
     * pages.
     */
    private Fragment[] mFragments;
    /**
     * Titles are matched to mFragments by index.
     */
    private String[] mTitles = {"找人", "联系人"};

    SearchNewFriendFragment mSearchNewFriendFragment;
    SearchConversionFragment mSearchConversionFragment;


    public static void startThisActivity(Context context){
        Intent intent = new Intent(context,ChatSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search);
        initView();
    }

    public void initView(){
        mSearchNewFriendFragment = SearchNewFriendFragment.getInstance();
        mSearchConversionFragment = SearchConversionFragment.getInstance();
        mFragments = new Fragment[] {mSearchNewFriendFragment,
                mSearchConversionFragment};

        chatViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps both pages alive, so each can receive a search even when it is not on
        // screen.
        chatViewPager.setOffscreenPageLimit(2);
        chatViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击空白隐藏键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), 0); //强制隐藏键盘
                // Returning false leaves the touch unconsumed, so the pager can still swipe after
                // the keyboard is hidden.
                return false;
            }
        });

        mTabLayout.setViewPager(chatViewPager);

        //键盘事件监听，监听回车和搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted too, so a plain enter key also runs the
                // search; returning true consumes the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED){
                    onClickSearch(null);
                    return true;
                }
                return false;
            }
        });


    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view){
        finish();
    }

    @OnClick(R.id.iv_search)
    public void onClickSearch(View view){
        // The same trimmed text goes to both fragments, so switching tabs shows results for the
        // same query.
        String words = etSearch.getText().toString().trim();
        mSearchNewFriendFragment.seachWord(words);
        mSearchConversionFragment.seachWord(words);

    }

    @OnClick(R.id.iv_scan_qrcode)
    public void onClickQrcode(View view){
        // Opens the QR scanner through its ARouter path rather than a class reference.
        ARouter.getInstance().build("/other/ScanQrcodeActivity").navigation(this);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return an existing fragment rather than the one from getItem, so
            // the arrays and fields are updated with what it returns.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments[position] = fragment;
            if (fragment instanceof SearchNewFriendFragment) {
                mSearchNewFriendFragment = (SearchNewFriendFragment) fragment;
            } else if (fragment instanceof SearchConversionFragment) {
                mSearchConversionFragment = (SearchConversionFragment) fragment;
            }
            return fragment;
        }
    }
}
