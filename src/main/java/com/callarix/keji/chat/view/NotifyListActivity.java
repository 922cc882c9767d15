/*
 * Shows one category of notification messages, chosen by mPageType, which ARouter injects from the
 * "pageType" extra before the presenter is built. init picks the title and row layout for the
 * category, and NotifyListPresenter fetches pages of messages, handing them back through
 * setHistroyMsg, hideLoadDialog and error. Tapping a row marks it read and opens its target
 * through RmindUtil. A long-press or a DelNotifyRemindReadEvent removes one message, and toolbar
 * buttons mark all messages read or delete them all. For some categories a dismissible card is
 * shown above the list.
 */
package com.callarix.keji.chat.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.NotifyListAdapter;
import com.callarix.keji.chat.presenter.NotifyListPresenter;
import com.callarix.keji.event.DelNotifyRemindReadEvent;
import com.callarix.keji.utils.NotifyUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.network.RmindUtil;
import com.callarix.keji.utils.rongcloud.RongCloud;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通知
 */
@Route(path = "/chat/NotifyListActivity")
public class NotifyListActivity extends BaseActivity {


    //消息的用处
    public static final int notify_answer = 1;
    public static final int notify_comment = 2;
    public static final int notify_zan = 3;
    public static final int notify_at = 4;
    public static final int notify_official = 5 ;
    public static final int notify_dynamic_condition = 6 ;


    /**
     * This flag is static, so it lasts for the whole process. Once the open-notifications card is
     * closed in any instance, no later instance shows it until the process restarts.
     */
    private static boolean isCanShowOpenNotify  = true ;
    @Autowired(name = "pageType")
    public int mPageType = 1;
    private ImageView ivAllRead, ivDeleteAll;
    private RecyclerView rvNotifyDate;
    private NotifyListAdapter mAdapter;
    private Topbar topbar;
    private NotifyListPresenter mPresenter;
    private LoadingDialog mLoadingDialog;
    private ViewStub vsCard;
    private RmindUtil mRmindUtil ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_list);
        // Must run before the presenter is created, because the presenter receives mPageType and
        // the field holds its default of 1 until injection.
        ARouter.getInstance().inject(this);
        mPresenter = new NotifyListPresenter(this, mPageType);
        mLoadingDialog = new LoadingDialog(this);
        mRmindUtil = new RmindUtil() ;
        mRmindUtil.setCallBack(new RmindUtil.CallBack() {
            @Override
            public void toViewSuccess() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void toViewFaild() {
                mLoadingDialog.dismiss();
            }
        });
        // The order matters: findView binds rvNotifyDate, which checkShowTopCard pads; init
        // creates mAdapter; and getData needs mAdapter for its getTarId call.
        findView();
        init();
        getData();
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        ivAllRead = findViewById(R.id.iv_all_read);
        ivDeleteAll = findViewById(R.id.iv_delete_all);
        rvNotifyDate = findViewById(R.id.rv_notify_date);
        vsCard = findViewById(R.id.view_stub_card);

        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title scrolls to the first unread message, searching from the top.
                // If every loaded message is read, nothing happens.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (!mAdapter.getData().get(i).getReceivedStatus().isRead()) {
                        rvNotifyDate.scrollToPosition(i);
                        return;
                    }
                }
            }
        });
        ivAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(NotifyListActivity.this)
                        .title("提示")
                        .content("确定要设置消息提醒全部已读吗？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The presenter handles the stored read state. The loop then marks
                                // each loaded row read locally and rebinds it with the
                                // "read_status" payload.
                                mPresenter.setupAllRead();
                                for (int i = 0; i < mAdapter.getData().size(); i++) {
                                    mAdapter.getData().get(i).getReceivedStatus().setRead();
                                    mAdapter.notifyItemChanged(i, "read_status");
                                }
                            }
                        })
                        .positiveText("确定")
                        .negativeText("取消")
                        .show();
            }
        });
        ivDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(NotifyListActivity.this)
                        .title("提示")
                        .content("确定要删除消息提醒吗？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.deleteAllMessage();
                                // The adapter's list is cleared in place and redrawn, so the empty
                                // view set in init appears.
                                mAdapter.getData().clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .positiveText("确定")
                        .negativeText("取消")
                        .show();
            }
        });
        checkShowTopCard();
    }

    /**
     *
     * 1 显示 提醒开启通知
     * 2 显示动态的 开放数据的卡片
     *
     * -1 不显示
     *
     */
    public void checkShowTopCard() {

        // Stays -1, meaning no card, for the official page and for any value the switch does not
        // list.
        int cardType = -1 ;

        switch (mPageType) {
            case NotifyListActivity.notify_answer:
            case NotifyListActivity.notify_comment:
            case NotifyListActivity.notify_at:
            case NotifyListActivity.notify_zan:
                // Card 1 (open notifications) is offered on the answer, comment, @ and like pages.
                // It appears only while notification listener access is off and the card has not
                // been closed in this process.
                if (!NotifyUtils.isNotificationListenerEnabled() && isCanShowOpenNotify) {
                    cardType = 1 ;
                }
                break;
            case NotifyListActivity.notify_dynamic_condition:
                // Card 2 is shown only while the cache holds no value for "show_top_dynamic_card".
                // Closing the card stores a value, so the card stays hidden on later visits.
                if (null== WLLibrary.mAcache.getAsString("show_top_dynamic_card")){
                    cardType = 2;
                }
                break;
        }

        if (cardType != -1) {
            // The list is pushed down 70 dp so its first rows are not hidden under the card.
            // Closing the card animates this padding back to zero.
            int height = 70  ;
            rvNotifyDate.setPadding(0, UIUtils.dip2px(height), 0, 0);
            // A ViewStub can be inflated only once, so the inflated card is kept in topCard and
            // reused if this method runs again.
            if (topCard == null) {
                topCard = vsCard.inflate();
            }
            View ivClose = topCard.findViewById(R.id.iv_close) ;
            TextView tvMsg = topCard.findViewById(R.id.tv_msg) ;
            ImageView ivTemp = topCard.findViewById(R.id.iv_temp) ;

            if (cardType == 1){
                //显示 开启通知
                ivTemp.setImageResource(R.drawable.ic_message_remind_n);
                tvMsg.setText("点击打开消息通知，第一时间获得\n最新的生活周边问题");
                // Tapping the card first closes it through the close button, which also records
                // the dismissal, and then opens the system notification access screen. Card 2 gets
                // no image, text or tap action here, only the close button.
                topCard.setOnClickListener(v -> {
                    ivClose.performClick();
                    NotifyUtils.openNotificationAccess();
                });

            }

            final int finalCardType = cardType;
            // finalCardType copies cardType because a lambda may only capture effectively final
            // locals.
            ivClose.setOnClickListener((v)->{

                topCard.setVisibility(View.GONE);
                ValueAnimator valueAnimator = new ValueAnimator();
                // Animates the top padding from its current value, for example the 70 dp set
                // above, down to 0 over 300 ms, slowing toward the end.
                valueAnimator.setIntValues(rvNotifyDate.getPaddingTop(), 0);
                valueAnimator.addUpdateListener(animation -> {
                    int padding = (Integer) animation.getAnimatedValue();
                    rvNotifyDate.setPadding(0, padding, 0, 0);
                });

                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.setDuration(300);
                valueAnimator.start();
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(100);
                topCard.startAnimation(alphaAnimation) ;
                topCard.setVisibility(View.GONE);

                // Card 2's dismissal is stored in the cache and survives later visits. Card 1's
                // dismissal is kept only in the static flag.
                if (finalCardType == 2){
                    WLLibrary.mAcache.put("show_top_dynamic_card","has_value");
                }else {
                    isCanShowOpenNotify = false ;
                }

            });

        }else {
            rvNotifyDate.setPadding(0, 0, 0, 0);
        }

    }
    /**
     * The inflated card view, null until checkShowTopCard first needs a card.
     */
    View topCard ;
    /**
     * mPageType must be one of the six constants: for any other value mAdapter stays null and the
     * adapter calls below fail. The answer, official and dynamic pages each use their own row
     * layout, while the comment, like and @ pages share one.
     */
    private void init() {
        //设置顶部
        switch (mPageType) {
            case NotifyListActivity.notify_answer:
                topbar.setTitle("回答");
                mAdapter = new NotifyListAdapter(R.layout.adapter_answer);
                break;
            case NotifyListActivity.notify_comment:
                topbar.setTitle("评论");
                mAdapter = new NotifyListAdapter(R.layout.adapter_comment_zan_at);
                break;
            case NotifyListActivity.notify_zan:
                topbar.setTitle("点赞");
                mAdapter = new NotifyListAdapter(R.layout.adapter_comment_zan_at);
                break;
            case NotifyListActivity.notify_at:
                topbar.setTitle("@人");
                mAdapter = new NotifyListAdapter(R.layout.adapter_comment_zan_at);
                break;
            case NotifyListActivity.notify_official:
                topbar.setTitle("官方消息");
                mAdapter = new NotifyListAdapter(R.layout.adapter_official) ;
                // The official and dynamic pages also ask the presenter to load user data, each
                // with its own fixed id string.
                mPresenter.loadUserData("66");
                break;
            case NotifyListActivity.notify_dynamic_condition:
                topbar.setTitle("动态");
                mAdapter = new NotifyListAdapter(R.layout.adapter_dynamic_condition);
                mPresenter.loadUserData("65");
                break;
        }

        rvNotifyDate.setLayoutManager(new LinearLayoutManager(this));
        rvNotifyDate.setAdapter(mAdapter);

        // Load-more requests go through the same getData as the first page. Results arrive through
        // setHistroyMsg, which appends them.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvNotifyDate);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    // The loading dialog is closed by the RmindUtil success or failure callback
                    // set in onCreate.
                    mLoadingDialog.show();
                    // The message is marked read before navigation starts, and its row is rebound
                    // with the "read_status" payload.
                    mPresenter.read(mAdapter.getData().get(position));
                    mAdapter.notifyItemChanged(position, "read_status");

                    try{
                        // If toView throws, its exception message is shown as a toast.
                        mRmindUtil.toView(mAdapter.getData().get(position));
                    }catch (Exception e){
                        Toast.makeText(NotifyListActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){}

            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int clickPostion) {
                new MaterialDialog.Builder(NotifyListActivity.this)
                        .items(R.array.notify_list_long_click)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // Only the first entry of notify_list_long_click does anything. It
                                // deletes the message from RongCloud history first, then removes
                                // it from the adapter.
                                if (which == 0) {
                                    try {
                                        RongCloud.deleteSingleHistoryMsg(mAdapter.getData().get(clickPostion).getMessageId());
                                        mAdapter.remove(clickPostion);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        })
                        .negativeText("取消")

                        .show();
                return true;
            }
        });
        mAdapter.setDefultEmptyView("暂无消息提醒");
    }

    private void getData() {
        mPresenter.getData(mAdapter.getTarId());
    }

    public void setHistroyMsg(List<Message> list) {
        // Appends, so each page returned by the presenter lands after the rows already loaded.
        mAdapter.addData(list);
    }

    public void hideLoadDialog() {
        mLoadingDialog.dismiss();
    }

    /**
     * Shows the given text as a toast and closes the loading dialog.
     */
    public void error(String mag) {
        Toast.makeText(this, mag, Toast.LENGTH_SHORT).show();
        mLoadingDialog.dismiss();
    }

    @Subscribe
    public void onDelNotifyRemindReadEvent(DelNotifyRemindReadEvent event){
        try{
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Matches by reference rather than by equals, so only the exact object held in the
            // list is removed. The loop stops at the first match.
            if (mAdapter.getData().get(i) == event.delMsg){
                RongCloud.deleteSingleHistoryMsg(event.delMsg.getMessageId());
                mAdapter.remove(i);
                break ;
            }
        }
        // The toast appears whether or not a matching row was found.
        Toast.makeText(this,"该提醒已失效",Toast.LENGTH_SHORT).show();
    }catch (Exception e){}
    }

    @Override
    public String getActivityTitle() {
        return "通知列表";
    }
}
