/*
 * Shows one question with its single answer list, a comment box and a bottom action bar, and keeps
 * them consistent with one shared bean, mQuestionModel. onCreate injects route extras and may
 * rebuild the bean from JSON. It then wires the views, creates a QuestionPresenter for the
 * question id and asks it to load data. Load, answer and like results come back through the public
 * callbacks setQuestionDetailView, answerCallBack and likeQuestionFaild, and through @Subscribe
 * handlers that update the bean in place when a question is accepted, deleted, liked or collected.
 * The AppBarLayout offset controls the top bar's user info, the bottom bar's mode and whether
 * pull-to-refresh is allowed. onDestroy posts the final bean in a NotifyQuestionDetailEvent.
 */
package com.callarix.keji.question.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteQuestionEvent;
import com.callarix.keji.event.LikeQuestionEvent;
import com.callarix.keji.event.NotifyQuestionDetailEvent;
import com.callarix.keji.event.QuestionCollectEvent;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.event.AcceptAnswerEvent;
import com.callarix.keji.question.event.DeteleAnswerEvent;
import com.callarix.keji.question.model.PostAnswerModel;
import com.callarix.keji.question.presenter.QuestionPresenter;
import com.callarix.keji.question.widget.AnswerSortPopupDialog;
import com.callarix.keji.question.widget.QuestionDetailBottomDialog;
import com.callarix.keji.question.widget.QuestionDetailHeadView;
import com.callarix.keji.question.widget.QuestionTopBar;
import com.callarix.keji.utils.GlideModule.SelectPicUtil;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.BaseFragmentAdapter;
import com.callarix.keji.widget.dialog.DiscountDialog;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.dialog.NoDiscountDialog;
import com.callarix.keji.widget.dialog.ReminderDialog;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.question.QuestionBottom;
import com.callarix.keji.widget.question.QuestionCommentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/question/QuestionDetailActivity")
public class QuestionDetailActivity extends BaseActivity {

    QuestionBottom mQuestionBottom;

    QuestionCommentView mCommentView;

    QuestionDetailHeadView mQuestionDetailHeadView;

    SlidingTabLayout mTabLayout;

    ViewPager vpContent;

    AppBarLayout mBarLayout;

    QuestionTopBar mQuestionTopBar;

    TextView tvSort;

    SwipeRefreshLayout refreshLayout;

    View ivSortArrow;

    /**
     * Filled from the "question_model" extra only when a SerializationService exists. onCreate may
     * replace it from mQuestionModelJson, and a successful setQuestionDetailView replaces it with
     * fresh data.
     */
    @Autowired(name = "question_model")
    QuestionDataListModel.QuestionListBean.VoBean mQuestionModel;

    /**
     * When non-empty, this JSON takes priority over question_model and also supplies mQuestionId.
     */
    @Autowired(name = "question_model_json")
    String mQuestionModelJson;

    @Autowired(name = "question_id")
    String mQuestionId;
    /**
     * -1 is kept when the extra is absent, and both this value and mAnswerIndex are forwarded
     * unchanged to the answer fragment.
     */
    @Autowired(name = "answer_pageNum")
    int mAnswerPageNum = -1;
    /**
     * Any value other than -1 also makes onCreate collapse the header after the 500 ms first-entry
     * delay, so the answer list is in view.
     */
    @Autowired(name = "answer_index")
    int mAnswerIndex = -1;

    /**
     * When true, every setUI call runs goToAnswer(true). setupTeach forces it to false while the
     * tutorial overlay is shown.
     */
    @Autowired(name = "is_to_answer")
    boolean isToAnswer;

    /**
     * Built in onCreate with the final mQuestionId, after findView, so the click callbacks only
     * reach it once the screen is running.
     */
    QuestionPresenter mPresenter;
    QuestionAnswerFragment mQuestionAnswerFragment;

    LoadingDialog mLoadinDialog;

    /**
     * The order matters. inject must run before the JSON and id are read, findView creates the
     * answer fragment from the id and bean, and the presenter receives the final id before
     * initData starts loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(mQuestionModelJson)) {
             // The bean from JSON overrides any injected question_model, and its id overrides
             // question_id.
             mQuestionModel = JsonUtil.fromJson(mQuestionModelJson, QuestionDataListModel.QuestionListBean.VoBean.class);
            mQuestionId=mQuestionModel.getQuestionId();
        }
        findView();
        setupTeach();

        // Created before setupUI and initData because the comment submit callback and
        // answerCallBack both show this dialog.
        mAnswerReminderDialog = new ReminderDialog.Buidler().build(this, ReminderDialog.Buidler.DialogType.answer);
        mLoadinDialog = new LoadingDialog(this);
        mPresenter = new QuestionPresenter(this, mQuestionId);

        setupUI();
        initData();

        // Entering at a chosen answer collapses the header using the longer first-entry delay.
        if (mAnswerIndex != -1) {
            setBarLayoutExpanded(true);
        }
    }


    /**
     * @param isFirst 是否是第一条进入
     */
    private void setBarLayoutExpanded(final boolean isFirst) {
        // Despite its name, this always collapses the app bar with setExpanded(false). It waits
        // 500 ms on first entry and 100 ms otherwise, so goToAnswer(true) collapses after 500 ms.
        long time = 100;
        if (isFirst) {
            time = 500;
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Any exception from the delayed call is ignored, because the Runnable can run
                // after the activity has finished.
                try {
                    mBarLayout.setExpanded(false);
                } catch (Exception e) {
                }
            }
        }, time);
    }

    /**
     * Binds the views, then builds the pager and the comment box, which read mQuestionId and
     * mQuestionModel as set by onCreate.
     */
    private void findView() {
        mQuestionBottom = findViewById(R.id.question_bottom_info);
        mCommentView = findViewById(R.id.aqd_view_comment);
        mQuestionDetailHeadView = findViewById(R.id.head_view);
        mTabLayout = findViewById(R.id.tl_layout);
        vpContent = findViewById(R.id.vp_content);
        mBarLayout = findViewById(R.id.app_bar_scrolling);
        mQuestionTopBar = findViewById(R.id.topbar);
        tvSort = findViewById(R.id.tv_sort);
        ivSortArrow = this.findViewById(R.id.iv_sort_arrow);
        refreshLayout = findViewById(R.id.refresh_layout);

        setViewPager();
        setCommentView();
        mQuestionBottom.setCallBack(new QuestionBottom.CallBack() {

            @Override
            public void onCommentClickListener() {
                mCommentView.show();
            }

            @Override
            public void onShareClickListener() {
                // The more dialog is built lazily. setupMoreDialog leaves it null while no bean
                // exists, so the second check skips showing it in that case.
                if (mMoreDialog == null) {
                    setupMoreDialog();
                }
                if (mMoreDialog != null) {
                    mMoreDialog.show();
                    mMoreDialog.hideLine2();
                }
            }

            @Override
            public void onToChatClickListener() {
                // Opens a one-to-one chat with the question's author, passing the author's user id
                // as the "code" extra.
                ARouter.getInstance().build("/chat/ChatRoomActivity")
                        .withString("code", "" + mQuestionModel.getUserVo().getUserId())
                        .withString("head_img", mQuestionModel.getUserVo().getHeadImage())
                        .withBoolean("is_group", false)
                        .withString("question_id", mQuestionModel.getQuestionId())
                        .navigation();
            }

            @Override
            public void onLikeClickListener() {
                if (mQuestionModel == null) {
                    return;
                }
                // The owner opens the list of likers instead of toggling a like. Anyone else sends
                // a like request, and the button stays disabled until likeQuestionSuccess or
                // likeQuestionFaild re-enables it.
                if (mQuestionModel.isOwner()) {
                    ARouter.getInstance().build("/question/QuestionZanActivity").
                            withString("question_id", mQuestionId).
                            navigation();
                } else {
                    mPresenter.likeQuestion(mQuestionId);
                    mQuestionBottom.setCanClickLikeBtn(false);
                }
            }

            @Override
            public void onMsgClickListener() {
                // If the viewer owns the question or answers are loaded, this collapses the header
                // and scrolls the list to the top. If the viewer has not answered and the question
                // is effective, it opens the keyboard. In every other case it does nothing.
                if (mQuestionModel.isOwner() || mQuestionAnswerFragment.hasData()) {
                    mBarLayout.setExpanded(false);
                    mQuestionAnswerFragment.listToTop();
                } else if (!mQuestionModel.isAnswer()) {
                    if (!mQuestionModel.isEffective()) {
                        return;
                    }
                    mQuestionBottom.showKeyBoard();
                }
            }

            @Override
            public void onToTopClickListener() {
                // Expanding the header and scrolling the list together brings the page back to its
                // starting position.
                mBarLayout.setExpanded(true);
                mQuestionAnswerFragment.listToTop();
            }

            @Override
            public void onFinishVoteQuestion() {
                mPresenter.finishVoteQuestion();
            }
        });

        // The sort area opens the sort popup, and the pull-to-refresh spinner uses the app's red
        // color.
        findViewById(R.id.view_sort).setOnClickListener(onClickSort);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
    }


    /**
     * Shows the tutorial overlay until it is closed. The preference defaults to true and is set to
     * false only by the close button. While the overlay is shown, isToAnswer is cleared so setUI
     * does not also open the answer input over it.
     */
    private void setupTeach() {
        if (!Config.getConstantSp().getBoolean("show_teach_v510_question", true)) {
            return;
        }
        isToAnswer = false;
        final View teachViewGroup = ((ViewStub) findViewById(R.id.view_show_teach)).inflate();
        teachViewGroup.findViewById(R.id.view_close_question_teach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(200);
                teachViewGroup.setAnimation(animation);
                teachViewGroup.setVisibility(View.GONE);
                // apply() writes the flag asynchronously, so a later launch skips the overlay.
                Config.getConstantEditor().putBoolean("show_teach_v510_question", false).apply();
            }
        });

    }


    /**
     * The pager holds one page, the answer fragment. setQuestionDetailView, answerCallBack and
     * onDeteleAnswerEvent later rewrite its single tab title with the answer count.
     */
    private void setViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        String[] titles = {"全部回答"};

        // The fragment is obtained through ARouter with the same id, bean and answer-position
        // extras this activity received.
        mQuestionAnswerFragment = (QuestionAnswerFragment)
                ARouter.getInstance()
                        .build("/question/QuestionAnswerFragment")
                        .withString("question", mQuestionId)
                        .withObject("question_model", mQuestionModel)
                        .withInt("answer_pageNum",mAnswerPageNum)
                        .withInt("answer_index", mAnswerIndex)
                        .navigation();
        fragments.add(mQuestionAnswerFragment);

        BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.setFragments(fragments);
        fragmentAdapter.setTitles(titles);

        vpContent.setAdapter(fragmentAdapter);
        mTabLayout.setViewPager(vpContent);
    }


    /**
     * The fragment manager and the pan setup are given before the callbacks. Submitting an answer
     * shows a reminder and hands the text, picture, list and place to the presenter.
     */
    private void setCommentView() {
        mCommentView.setFragmentManager(getSupportFragmentManager());
        mCommentView.init();
        mCommentView.setupPan(this);
        mCommentView.setCallBack(new QuestionCommentView.CallBack() {
            @Override
            public void submit(String topic, String content, LocalMedia selectFile, List<String> list, String customKey, PoiItem poiItem) {
                // Reminder status 0 is shown while the answer is posting. answerCallBack then sets
                // 1 on the first success ever, sets 2 on error, or dismisses it.
                mAnswerReminderDialog.setStatc(0);
                mAnswerReminderDialog.show();
                mPresenter.postAnswer(content, selectFile, list, poiItem);
            }

            @Override
            public void selectPic() {
                SelectPicUtil.single(QuestionDetailActivity.this);
            }

            @Override
            public void selectAddress() {
                // Request code 10001 is matched in onActivityResult to read the chosen location.
                ARouter.getInstance().build("/chat/MapLocationActivity").navigation(QuestionDetailActivity.this, 10001);
            }

            @Override
            public void setCommentChangeListener(CharSequence withoutExtensions) {
                // Mirrors the draft text into the bottom bar's comment field.
                mQuestionBottom.setCommentText(withoutExtensions.toString());
            }

        });
    }


    private void setupUI() {
        mBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                System.out.println("" + verticalOffset);
                // Stored so setQuestionDetailView can tell whether the header is still collapsed
                // when a refresh ends.
                QuestionDetailActivity.this.verticalOffset = verticalOffset;
                // The offset is 0 when the header is fully expanded and grows more negative as it
                // collapses. With a user-info height of 120 px, an offset of -150 shows the author
                // in the top bar and -100 hides it.
                if (verticalOffset < 0 && Math.abs(verticalOffset) > mQuestionDetailHeadView.getUserInfoHight()) {
                    mQuestionTopBar.showUserInfo();
                } else {
                    mQuestionTopBar.hideUserInfo();
                }

                // Within 30 px of full collapse, the bottom bar swaps its message button for a
                // back-to-top button. With an 800 px head view this happens from an offset of
                // -770.
                if (Math.abs(verticalOffset) >= mQuestionDetailHeadView.getHeight() - 30) {
                    mQuestionBottom.showToTopView();
                } else {
                    mQuestionBottom.showMsgView();
                }

                // Pull-to-refresh is off while the comment box is shown and on when the header is
                // fully expanded. When the header is collapsed it is turned off unless a refresh
                // is running, in which case its state is left as is.
                if (mCommentView.isShown()) {
                    refreshLayout.setEnabled(false);
                } else if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads both the question detail and the answer list, and setQuestionDetailView
                // stops the spinner.
                mPresenter.refreshQuestionDetail();
                mQuestionAnswerFragment.refreshAnswerData();
            }
        });

        mQuestionTopBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mQuestionTopBar.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMoreDialog == null) {
                    setupMoreDialog();
                }
                if (mMoreDialog != null) {
                    mMoreDialog.show();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked image is used. A null or empty result, or any exception while
        // reading it, leaves the comment box unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                List<LocalMedia> selectFile = PictureSelector.obtainMultipleResult(data);
                if (selectFile==null||selectFile.size()==0){
                    return;
                }
                mCommentView.selectPic(selectFile.get(0));
            } catch (Exception e) {

            }
        } else if (requestCode == 10001 && data != null) {
            PoiItem poiItem = data.getParcelableExtra("location");
            mCommentView.selectAddress(poiItem);
        }
    }


    /**
     * Ends a refresh, and disables pull-to-refresh again if the header is not fully expanded. A
     * SUCCESS with data replaces the bean and redraws. An ERROR shows the message and closes the
     * screen. Any other status keeps the current bean but still copies counts, date and hot value
     * from res data.
     */
    public void setQuestionDetailView(Resource<QuestionDataListModel.QuestionListBean.VoBean> res) {
        refreshLayout.setRefreshing(false);
        if (verticalOffset != 0) {
            refreshLayout.setEnabled(false);
        }

        if (res.status == Resource.Status.SUCCESS && res.data != null) {
            mQuestionModel = res.data;
            setUI(res.data);
        } else if (res.status == Resource.Status.ERROR) {
            Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // After a success the bean is res.data itself, so these copies only change a bean kept
        // from an earlier load.
        if (mQuestionModel != null) {
            mQuestionModel.setAnswerNum(res.getData().getAnswerNum());
            mQuestionModel.setDate(res.getData().getDate());
        }
        if (mQuestionAnswerFragment != null) {
            mQuestionAnswerFragment.setQuestionModel(mQuestionModel);
        }

        mQuestionDetailHeadView.setDate(res.getData().getDate());

        // Three answers give "全部回答 3", and zero answers give the plain title.
        String answerTabTitle = (res.getData().getAnswerNum() > 0 ? "全部回答 " + res.getData().getAnswerNum() : "全部回答");
        mTabLayout.getTitleView(0).setText(answerTabTitle);
        // The hot value is narrowed to int before it is shown as text.
        mQuestionDetailHeadView.setHotCount("" + (int) res.getData().getHot());
    }

    private void initData() {
        mPresenter.initData(mQuestionModel, mQuestionId);
    }


    /**
     * The loading dialog is dismissed for every status. Whether this is the first success ever is
     * tracked by the cached "is_frist_answer" flag: the first success shows reminder status 1 and
     * sets the flag, and later successes dismiss the reminder and show a toast. An error shows
     * reminder status 2 and leaves the bean unchanged.
     */
    public void answerCallBack(Resource<PostAnswerModel> answerResource) {
        mLoadinDialog.dismiss();
        if (answerResource.status == Resource.Status.SUCCESS) {

            // 如果是第一次提交回答
            if (!"1".equals(WLLibrary.mAcache.getAsString("is_frist_answer"))) {
                WLLibrary.mAcache.put("is_frist_answer", "1");
                mAnswerReminderDialog.setStatc(1);
                mAnswerReminderDialog.show();
            } else {
                mAnswerReminderDialog.dismiss();
                Toast.makeText(this, "回答成功", Toast.LENGTH_SHORT).show();
            }


            // Inserting at index 0 puts the new answer first in the list.
            mQuestionAnswerFragment.addAnswerData(0, answerResource.data.getAnswerId());
            mQuestionModel.setAnswer(true);
            // Going from 4 answers to 5 makes the tab read "全部回答 5".
            mQuestionModel.setAnswerNum(mQuestionModel.getAnswerNum() + 1);

            String answerTabTitle = (mQuestionModel.getAnswerNum() > 0 ? "全部回答 " + mQuestionModel.getAnswerNum() : "全部回答");
            mTabLayout.getTitleView(0).setText(answerTabTitle);

            mBarLayout.setExpanded(false);
            mQuestionAnswerFragment.listToTop();
            // Recomputes the bottom bar, so the now-true isAnswer flag reaches setIsCanAnswer.
            setBottomView();

        } else if (answerResource.status == Resource.Status.ERROR) {
            mAnswerReminderDialog.setStatc(2);
            mAnswerReminderDialog.show();
        }

    }

    private ReminderDialog mAnswerReminderDialog;

    /**
     * Sort type 2 is labelled as popularity order and any other type as time order, and the
     * fragment reloads with the chosen type. The arrow turns 0 to 180 degrees with fillAfter when
     * the popup opens, and 180 to 360 on dismiss, returning to its start orientation.
     */
    private View.OnClickListener onClickSort = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            AnswerSortPopupDialog.create(QuestionDetailActivity.this)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.6f)
                    .apply()
                    .setCallBack(new AnswerSortPopupDialog.CallBack() {
                        @Override
                        public void sort(int type) {
                            if (type == 2) {
                                tvSort.setText("人气排序");
                            } else {
                                tvSort.setText("时间排序");
                            }
                            mQuestionAnswerFragment.switchAnswerType(type);
                        }
                    })
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            RotateAnimation animation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(200);
                            ivSortArrow.startAnimation(animation);
                        }
                    }).showEverywhere(v);

            RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            ivSortArrow.startAnimation(animation);
        }
    };

    /**
     * Clears the comment box after a submit, then passes the bottom bar four flags (not yet
     * answered, effective, owner, and whether a vote exists) along with the like and answer
     * counts.
     */
    private void setBottomView() {
        mCommentView.submitSuccess();

        mQuestionBottom.setIsCanAnswer(!mQuestionModel.isAnswer(), mQuestionModel.isEffective(), mQuestionModel.isOwner(), mQuestionModel.getVoteVo() != null);
        mQuestionBottom.setData(mQuestionModel.getLikeNum(), mQuestionModel.getAnswerNum());
    }

    /**
     * Redraws the top bar, head view and bottom bar from the bean. The head view callback keeps
     * the bean's effective flag in sync and recomputes the bottom bar. isToAnswer is never cleared
     * here, so every successful load, including a refresh, runs goToAnswer(true) again.
     */
    private void setUI(QuestionDataListModel.QuestionListBean.VoBean data) {
        mQuestionModel = data;
        mQuestionTopBar.setData(data.getUserVo().getHeadImage(), data.getUserVo().getAuthFrame(), data.getUserVo().getUsername());
        mQuestionDetailHeadView.setUI(data);
        mQuestionDetailHeadView.setCallBack(new QuestionDetailHeadView.CallBack() {
            @Override
            public void changeEffective(boolean isEffective) {
                mQuestionModel.setEffective(isEffective);
                mQuestionBottom.setIsCanAnswer(
                        !mQuestionModel.isAnswer(),
                        mQuestionModel.isEffective(),
                        mQuestionModel.isOwner(),
                        mQuestionModel.getVoteVo() != null);
            }

            @Override
            public void showGetDiscountDialog() {
                new DiscountDialog(QuestionDetailActivity.this).show();
            }

            @Override
            public void showNoGetDiscountDialog() {
                new NoDiscountDialog(QuestionDetailActivity.this).show();
            }
        });
        setBottomView();

        if(isToAnswer){
            goToAnswer(true);
        }
        setLikeView();
    }

    /**
     * Users who have answered, see a question that is not effective, or own it are scrolled to the
     * answers by collapsing the header. Anyone else gets the keyboard, after 400 ms on first entry
     * and at once otherwise.
     */
    public void goToAnswer(boolean isFirst) {
        if (mQuestionModel.isAnswer() || !mQuestionModel.isEffective() || mQuestionModel.isOwner()) {
            setBarLayoutExpanded(isFirst);
        } else {
            if (isFirst) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mQuestionBottom.showKeyBoard();
                    }
                }, 400);
            } else {
                mQuestionBottom.showKeyBoard();
            }
        }
    }

    @Override
    public String getActivityTitle() {
        return "问题详情";
    }


    private QuestionDetailBottomDialog mMoreDialog;

    /**
     * Does nothing until a bean exists, which is why the callers check mMoreDialog for null again
     * after calling it.
     */
    public void setupMoreDialog() {
        if (mQuestionModel == null) {
            return;
        }
        mMoreDialog = new QuestionDetailBottomDialog(this, mQuestionModel, findViewById(R.id.view_group_content));
    }

    /**
     * Back first closes an open more dialog and only otherwise leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mMoreDialog != null && mMoreDialog.isShow()) {
            mMoreDialog.hide();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Ignores events for other questions. A successful accept marks the question as not effective
     * and recomputes the bottom bar.
     */
    @Subscribe
    public void onAcceptAnswerEvent(AcceptAnswerEvent event) {
        Resource res = event.getRes();
        if (!TextUtils.equals(mQuestionId, event.getQuestionId())) return;
        if (res.status == Resource.Status.SUCCESS) {
            mQuestionModel.setEffective(false);
            setBottomView();
        }
    }

    /**
     * Matches against the bean's id rather than mQuestionId. ACTION_DELETE shows the loading
     * dialog, and ACTION_DELETE_SUCCESS shows a toast and closes the screen.
     */
    @Subscribe
    public void onDeleteQuestionEvent(DeleteQuestionEvent event) {
        if (!TextUtils.equals(event.questionId, mQuestionModel.getQuestionId())) return;
        if (event.action == DeleteQuestionEvent.ACTION_DELETE) {
            mLoadinDialog.show();
        }
        if (event.action == DeleteQuestionEvent.ACTION_DELETE_SUCCESS) {
            ToastUtil.showShort("删除成功");
            finish();
        }

    }

    /**
     * Flips the local collect flag instead of reading a server value, so each matching event
     * toggles it once, and the open dialog is hidden before its text is updated.
     */
    @Subscribe
    public void onCollectQuestionEvent(QuestionCollectEvent event) {
        if (!TextUtils.equals(event.getQuestionId(), mQuestionModel.getQuestionId()))
            return;
        if (mMoreDialog != null) {
            mMoreDialog.hide();
        }
        mQuestionModel.setCollect(!mQuestionModel.isCollect());
        if (mMoreDialog != null) {
            mMoreDialog.updateText();
        }
    }

    /**
     * Reverses answerCallBack by clearing the answered flag and taking one from the count, so 1
     * becomes 0 and the tab shows the plain title.
     */
    @Subscribe
    public void onDeteleAnswerEvent(DeteleAnswerEvent event) {
        if (!TextUtils.equals(event.getQuestionId(), mQuestionId)) return;
        mQuestionModel.setAnswer(false);
        mQuestionModel.setAnswerNum(mQuestionModel.getAnswerNum() - 1);

        String answerTabTitle = (mQuestionModel.getAnswerNum() > 0 ? "全部回答 " + mQuestionModel.getAnswerNum() : "全部回答");
        mTabLayout.getTitleView(0).setText(answerTabTitle);
        setBottomView();
    }

    /**
     * Posts the current bean in a NotifyQuestionDetailEvent before the head view is released and
     * the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        NotifyQuestionDetailEvent event = new NotifyQuestionDetailEvent();
        event.setBean(mQuestionModel);
        EventBus.getDefault().post(event);

        mQuestionDetailHeadView.onDestory();
        super.onDestroy();

    }

    /**
     * Stops all Kplayer videos and saves the comment box state, which onResume follows with
     * resetState.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Kplayer.releaseAllVideos();
        mCommentView.saveState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCommentView.resetState();
        // When the screen comes back, an existing more dialog runs recordShare and is then
        // dismissed.
        if (mMoreDialog != null) {
            mMoreDialog.recordShare();
            mMoreDialog.dismissDialog();
        }
    }


    /**
     * The last AppBarLayout offset, where 0 means the header is fully expanded.
     */
    int verticalOffset = 0;

    /**
     * A like result for this question arrives as an event, and likeQuestionSuccess runs only from
     * here.
     */
    @Subscribe
    public void onLikeQuestionEvent(LikeQuestionEvent event) {
        if (TextUtils.equals(event.getQuestionId(), mQuestionId)) {
            likeQuestionSuccess();
        }
    }

    /**
     * Flips the like flag locally and moves the count by one. Unliking at 5 likes leaves 4. The
     * button disabled in onLikeClickListener is then re-enabled.
     */
    private void likeQuestionSuccess() {
        mQuestionModel.setLike(!mQuestionModel.isLike());
        if (mQuestionModel.isLike()) {
            mQuestionModel.setLikeNum(mQuestionModel.getLikeNum() + 1);
        } else {
            mQuestionModel.setLikeNum(mQuestionModel.getLikeNum() - 1);
        }
        mQuestionBottom.setData(mQuestionModel.getLikeNum(), mQuestionModel.getAnswerNum());
        setLikeView();
        mQuestionBottom.setCanClickLikeBtn(true);
    }

    /**
     * Only re-enables the like button and leaves the bean's like state and count unchanged.
     */
    public void likeQuestionFaild() {
        mQuestionBottom.setCanClickLikeBtn(true);
    }

    /**
     * Pushes the bean's current like flag to the bottom bar's like button.
     */
    private void setLikeView() {
        mQuestionBottom.isLike(mQuestionModel.isLike());
    }
}
