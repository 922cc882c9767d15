/*
 * Hosts three tabbed pages in a ViewPager under a top bar and opens on the middle page. That
 * page's QuestionFragment slides the top bar out and back through a callback into hideTopBar and
 * showTopBar. Switching to page 0 or 2 clears an unread dot and tells that fragment to show the
 * bar. While the view exists, the fragment is registered on EventBus, and a remind message whose
 * push data has item 1 shows the dot when page 0 is current. Toolbar icons route to the share and
 * QR scan screens.
 */
package com.callarix.keji.question.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.RongReceiveMessage;
import com.callarix.keji.model.message.RemindMessage;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionHomeAdapter;
import com.callarix.keji.widget.topTabLayout.SetupTopTapLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/question/QuestionHomeFragment")
public class QuestionHomeFragment extends BaseFragment {
    public static QuestionHomeFragment getInstance() {
        return new QuestionHomeFragment();
    }

    private MagicIndicator miTop;
    private ViewPager vpQuestion;
    private View viewRightMagicindicator;
    private View viewGeneUnread;
    private ImageView ivScanQrcode;
    private ImageView ivSearch;
    private View mTopBar;
    QuestionFragment mQuestionFragment;
    ValueAnimator hideTopBarAnim;
    ValueAnimator showTopBarAnim;
    private final static int HIDE_BAR = 1;
    private final static int SHOW_BAR = 2;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_question_home);
        findView();
        setTopTabLayout();
        // Registration comes after the views are found, because the event handler touches
        // viewGeneUnread and vpQuestion. It is undone in onDestroyViewLazy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    private void findView() {
        miTop = findViewById(R.id.mi_top);
        viewRightMagicindicator = findViewById(R.id.view_right_magicindicator);
        viewGeneUnread = findViewById(R.id.view_gene_unread);
        ivScanQrcode = findViewById(R.id.iv_scan_qrcode);
        ivSearch = findViewById(R.id.iv_search);
        vpQuestion = findViewById(R.id.vp_question);
        mTopBar = findViewById(R.id.view_question_home_top_bar);

        findViewById(R.id.iv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/libView/ShareActivity")
                        .navigation();
            }
        });
    }

    private void setTopTabLayout() {
        QuestionHomeAdapter questionHomeAdapter = new QuestionHomeAdapter(getChildFragmentManager());
        // Page 1 must be a QuestionFragment for this cast. It gets the top bar callback before the
        // adapter is attached to the pager.
        mQuestionFragment = ((QuestionFragment) questionHomeAdapter.getItem(1));
        mQuestionFragment.setCallBack(new QuestionFragment.CallBack() {
            @Override
            public void showTopBar() {
                QuestionHomeFragment.this.showTopBar();
            }

            @Override
            public void hideTopBar() {
                QuestionHomeFragment.this.hideTopBar();
            }
        });
        vpQuestion.setAdapter(questionHomeAdapter);
        vpQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting either side page clears the unread dot and asks the question page to
                // show the bar again.
                if (position == 2 || position == 0) {
                    viewGeneUnread.setVisibility(View.GONE);
                    mQuestionFragment.showTopBar();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        List<String> tabList = new ArrayList();
        tabList.add("关注");
        tabList.add("问题");
        tabList.add("基因");
        new SetupTopTapLayout().set(tabList, miTop, vpQuestion);
        // A limit of 3 covers all three pages, so none of them is destroyed when swiping away.
        vpQuestion.setOffscreenPageLimit(3);

        ivScanQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/other/ScanQrcodeActivity").navigation();
            }
        });
        // Opens on the middle page, whose callback drives the top bar.
        vpQuestion.setCurrentItem(1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeneQuestionEvent(RongReceiveMessage event) {
        try {
            if (event.getMsg().getContent() instanceof RemindMessage) {
                RemindMessage remindMessage = (RemindMessage) event.getMsg().getContent();
                JsonParser gsonParser = new JsonParser();
                // Push data must be a JSON object with an int "item" field. Bad JSON or a missing
                // field throws, and the catch ignores the message.
                JsonObject jsonObject = gsonParser.parse(remindMessage.getPushData()).getAsJsonObject();
                int item = jsonObject.get("item").getAsInt();
                // The dot is shown only when the message has item 1 and page 0 is showing.
                if (item == 1 && vpQuestion.getCurrentItem() == 0) {
                    viewGeneUnread.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Scrolls the bar's content up from 0 to its height over 200 ms, moving it out of view. The
     * animator is built on the first call, so the height is read once and later height changes are
     * not used.
     */
    public void hideTopBar() {
        if (hideTopBarAnim == null) {
            hideTopBarAnim = ValueAnimator.ofInt(0, mTopBar.getHeight());
            hideTopBarAnim.setDuration(200);
            hideTopBarAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            hideTopBarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mTopBar.scrollTo(0, value);
                }
            });
        }
        hideTopBarAnim.start();
    }

    public void showTopBar() {
        if (showTopBarAnim == null) {
            // Reverse of the hide animation: it runs from the height read on this method's own
            // first call back to 0.
            showTopBarAnim = ValueAnimator.ofInt(mTopBar.getHeight(), 0);
            showTopBarAnim.setDuration(200);
            showTopBarAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            showTopBarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mTopBar.scrollTo(0, value);
                }
            });
        }
        showTopBarAnim.start();
    }
}
