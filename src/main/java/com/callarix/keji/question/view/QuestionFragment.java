/*
 * Shows the home question feed: a pull-to-refresh list under a banner header, a city and weather
 * bar, and a top bar that slides away on scroll. A presenter fetches pages and calls back into
 * setRefreshData, setLoadMoreData, setBannerData and deleteQuestion. Event-bus subscribers and
 * repository observers patch single rows of the adapter in place. The city saved through
 * Config.saveLocation drives the weather lookup and a check that offers to switch when the device
 * is located in another city. A cached copy of the last list is shown before the first network
 * result arrives.
 */
package com.callarix.keji.question.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.ListToTopEvent;
import com.callarix.keji.event.MsgRemindEvent;
import com.callarix.keji.event.NotifyQuestionDetailEvent;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.SaveLocationModel;
import com.callarix.keji.model.SelectCityEvent;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionAdapter;
import com.callarix.keji.question.event.AcceptAnswerEvent;
import com.callarix.keji.question.event.ReleaseQuestionSucceEvent;
import com.callarix.keji.question.model.DeleteQuestionModel;
import com.callarix.keji.question.model.HomeBannerModel;
import com.callarix.keji.question.model.QuestionInviteParamModel;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.presenter.QuestionHomePersenter;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.question.repository.paramModel.ActionAnswerParamModel;
import com.callarix.keji.question.repository.paramModel.DeleteAnswerModel;
import com.callarix.keji.question.widget.InvitationDialog;
import com.callarix.keji.question.widget.QuestionHeadView;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.location.LocationUtils;
import com.callarix.keji.utils.media.MediaUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.view.SelectCity2Activity;
import com.callarix.keji.widget.LinearLayoutManagerWithSmoothScroller;
import com.callarix.keji.widget.button.WLPressedRelativeLayout;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.question.VoiceView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionFragment extends BaseFragment {
    private WLPressedRelativeLayout viewAddress;
    private ImageView ivLocationIcon;
    private TextView tvAddressWeather;
    private TextView tvWeather;
    
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rvQuestionList;
    private QuestionHeadView questionHead;
    private QuestionAdapter mAdapter;
    private QuestionHomePersenter mPersenter;
    private LocationUtils mLocationUtils;
    /**
     * Holds the last successful-release event until checkShowInvitationDialog has offered
     * invitations for it; cleared once the invite request answers or the dialog is cancelled.
     */
    private ReleaseQuestionSucceEvent mReleaseQuestionSucceEvent
            ;
    /**
     * Points at the same view as tvAddressWeather (assigned in setupUI) and is the view setWeather
     * writes the address into.
     */
    private TextView tvAddress;
    private boolean isSelectLocation = false;//是否手动选择了地址，如果选择了地址，就不做自动定位，避免用户提示
    View viewTopScroll;
    /**
     * Scroll distance in pixels that must build up in one direction before the top bar hides or
     * shows again.
     */
    int topBarHeight = UIUtils.dip2px(65);
    /**
     * Set on the first successful list result, cached or live. While it stays false, a load error
     * shows the retry panel instead of only a toast.
     */
    private boolean isInitLoadData = false;
    
    public static QuestionFragment getInstance() {
        return new QuestionFragment();
    }
    
    View viewLoadFaild, viewPbRetryLoadData, btnRetryLoadData, viewTvRetryLoadData;
    
    @Override
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be found before setupUI wires them, and both the adapter
        // (setupUI) and the presenter must exist before loadCacheData, because setRefreshData uses
        // mAdapter and may call mPersenter.loadAllDataMode.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_question);
        findView();
        mPersenter = new QuestionHomePersenter(this);
        mLocationUtils = new LocationUtils();
        // Registered here and unregistered in onDestroyViewLazy, so the @Subscribe methods below
        // only run while this view exists.
        EventBus.getDefault().register(this);
        setupUI();
        setupListener();
        // The cache is shown first so the list is not empty while initData's network refresh is
        // running; the later live result replaces it through setNewData.
        loadCacheData();
        initData();
        setWeather();
        
    }

    private void findView() {
        viewAddress = findViewById(R.id.view_address);
        ivLocationIcon = findViewById(R.id.iv_location_icon);
        tvAddressWeather = findViewById(R.id.tv_address_weather);
        tvWeather = findViewById(R.id.tv_weather);
        
        refreshLayout = findViewById(R.id.refresh_layout);
        rvQuestionList = findViewById(R.id.rv_question_list);
        
        viewTopScroll = findViewById(R.id.view_top_scroll);
        // Moves the refresh spinner's start and end positions down so it appears below the address
        // and weather bar rather than behind it.
        refreshLayout.setProgressViewOffset(false, UIUtils.dip2px(10), UIUtils.dip2px(100));
    }

    /**
     * The ViewStub can be inflated only once, so the null check on viewLoadFaild keeps later error
     * results from inflating it again; afterwards the stored views are reused.
     */
    private synchronized void setupLoadFaildData() {
        if(viewLoadFaild == null) {
            ViewStub viewStub = findViewById(R.id.vs_load_faild_data);
            View viewTop = viewStub.inflate();
            viewLoadFaild = viewTop.findViewById(R.id.view_load_faild);
            viewPbRetryLoadData = viewTop.findViewById(R.id.pb_retry_load_data);
            viewTvRetryLoadData = viewTop.findViewById(R.id.tv_retry_load_data);
            btnRetryLoadData = viewTop.findViewById(R.id.btn_retry_load_data);
            btnRetryLoadData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the progress view and disables the button until the next result;
                    // setRefreshData re-enables it on error, and on success hides the whole panel.
                    viewPbRetryLoadData.setVisibility(View.VISIBLE);
                    viewTvRetryLoadData.setVisibility(View.GONE);
                    btnRetryLoadData.setEnabled(false);
                    initData();
                    setWeather();
                }
            });
        }
    }

    /**
     * 加载缓存数据
     */
    private void loadCacheData() {
        try {
            // Reads the list written by setRefreshData. Any parse failure is swallowed, leaving
            // the list empty until the live refresh arrives.
            String result = WLLibrary.mAcache.getAsString("home_question_list_cache_v2");
            if(!TextUtils.isEmpty(result)) {
                Type type = new TypeToken<List<QuestionListModel>>(){}.getType();
                List<QuestionListModel> models = new Gson().fromJson(result, type);
                if (models != null) {
                    // Passes false so the cached list is not written back to the cache it came
                    // from.
                    setRefreshData(Resource.success(models), false);
                }
            }
        } catch (Exception e) {
        
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // isFrist skips the location check on the first resume, and a manual city choice turns the
        // check off for the rest of this fragment's life.
        if(!isFrist && !isSelectLocation) {
            checkLocation();
        }
        isFrist = false;
        // Runs on every resume, so an invitation dialog held by onReleaseQuestionSuccess appears
        // when the user comes back to this screen.
        checkShowInvitationDialog();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Playback is stopped on pause so audio or video from a row does not keep going after the
        // fragment leaves the screen.
        MediaUtil mediaUtil = mAdapter.getMediaUtil();
        if(mediaUtil!=null) {
            mediaUtil.stop();
        }
        Kplayer.releaseAllVideos();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    private void setupUI() {
        mAdapter = new QuestionAdapter();
        rvQuestionList.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        rvQuestionList.setAdapter(mAdapter);
        // Load more is requested when the user scrolls within 3 items of the end of the list.
        mAdapter.setPreLoadNumber(3);
        questionHead = new QuestionHeadView(getContext());
        tvAddress = tvAddressWeather;
        viewAddress.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Uses the saved location if any; otherwise only the city of the current device
                // location is passed, with no area.
                SaveLocationModel saveLocationModel = Config.loadLocation();
                if(saveLocationModel==null){
                    saveLocationModel = new SaveLocationModel();
                    saveLocationModel.setCity(AmapUtil.getLocation().getCity());
                }
                // The fragment's class name goes along as a tag; onSelectCityEvent ignores any
                // SelectCityEvent whose tag differs, so only this screen reacts to the picked
                // city.
                SelectCity2Activity.startThisActivity(getContext(),QuestionFragment.class.getName(), saveLocationModel.getCity(),saveLocationModel.getArea());
            }
        });
        mAdapter.setHeaderView(questionHead);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A question row opens the question detail with both the bean and its id as a
                // string; a city row opens only when its type is CITY_RECOM. Any other row does
                // nothing.
                if (mAdapter.getData().get(position).mQuestionBean != null) {
                    ARouter.getInstance().build("/question/QuestionDetailActivity").
                            withObject("question_model", mAdapter.getData().get(position).mQuestionBean).
                            withString("question_id", mAdapter.getData().get(position).mQuestionBean.getQuestionId() + "").
                            navigation();
                } else if (mAdapter.getData().get(position).mCityBean != null && mAdapter.getData().get(position).type == QuestionListModel.CITY_RECOM) {
                    ARouter.getInstance().build("/city/CityHomeDetailActivity").
                            withString("city_id", mAdapter.getData().get(position).mCityBean.getCityId() + "").
                            navigation();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPersenter.loadmore();
            }
        }, rvQuestionList);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_red));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new MsgRemindEvent(MsgRemindEvent.RemindType.refresh_msg));
                // Load more is disabled while a refresh runs; setRefreshData turns it back on only
                // when the new list contains a HOT_CITY row.
                mAdapter.setEnableLoadMore(false);
                mPersenter.refresh();
                mPersenter.getBannerData();
                TCAgent.onEvent(getContext(), "首页问题列表刷新");
            }
        });
        rvQuestionList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            
            }
        
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls out of view its voice playback is stopped, and its video is
                // released only if it is the one currently playing.
                VoiceView voiceView = view.findViewById(R.id.view_voice);
                mAdapter.stopVoice(voiceView);
                Kplayer mPlayerView = view.findViewById(R.id.view_video);
                if(mPlayerView!=null && mPlayerView.isCurrentPlay()){
                    mPlayerView.release();
                }
            
            }
        });
        rvQuestionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Without a callback nothing listens for the top bar, so scroll offsets are not
                // even tracked.
                if(mCallBack==null){
                    return;
                }
                // offset sums dy until it passes topBarHeight in either direction, then resets.
                // With topBarHeight at 65 px, scrolls of dy 40 then 30 give 70 > 65, so the bar
                // hides and offset returns to 0; the same sums upward (-70) show it.
                offset += dy;
                if(offset > topBarHeight){
                    offset = 0;
                    hideTopBar();
                }else if(offset < -topBarHeight){
                    offset = 0;
                    showTopBar();
                }
            }
        });
    }
    
    private void setupListener() {
        // Observers are tied to this fragment's lifecycle, so updates stop once it is destroyed.
        QuestionRepository.getDeleteAnswer().observe(this, new Observer<Resource<DeleteAnswerModel>>() {
            @Override
            public void onChanged(@Nullable Resource<DeleteAnswerModel> deleteAnswerModelResource) {
                if (deleteAnswerModelResource.status == Resource.Status.SUCCESS) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        QuestionDataListModel.QuestionListBean.VoBean questionBean = mAdapter.getData().get(i).getQuestionBean();
                        // Finds the first question whose best answer is the deleted answer; only
                        // that row is changed, hence the break.
                        if (questionBean != null && questionBean.getBestAnswer() != null && TextUtils.equals(questionBean.getBestAnswer().getAnswerId(), deleteAnswerModelResource.data.getAnswerId())) {
                            questionBean.setBestAnswer(null);
                            // An image question that loses its best answer is switched to the
                            // no-answer layout, so the row redraws without the answer part.
                            if (mAdapter.getData().get(i).getType() == QuestionListModel.QUESTION_IMG_HAS_ANSWER) {
                                mAdapter.getData().get(i).setType(QuestionListModel.QUESTION_IMG_NO_ANSWER);
                            }
                            questionBean.setAnswer(false);
                            questionBean.setAnswerNum(questionBean.getAnswerNum() - 1);
                            // The header view set in setupUI takes adapter position 0, so list
                            // index i is drawn at adapter position i + 1.
                            mAdapter.notifyItemChanged(i + 1);
                            break;
                        }
                    }
                }
            }
        });
        QuestionRepository.getPostAnswer().observe(this, new Observer<ActionAnswerParamModel>() {
            @Override
            public void onChanged(@Nullable ActionAnswerParamModel models) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    QuestionDataListModel.QuestionListBean.VoBean questionBean = mAdapter.getData().get(i).getQuestionBean();
                    // Marks the first row whose question id matches the posted answer as answered
                    // and adds one to its answer count.
                    if (questionBean != null && TextUtils.equals(questionBean.getQuestionId(), models.getQuestionId())) {
                        questionBean.setAnswer(true);
                        questionBean.setAnswerNum(questionBean.getAnswerNum() + 1);
                        mAdapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
        });
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseQuestionSuccess(ReleaseQuestionSucceEvent event) {
        try {
            // Kept so checkShowInvitationDialog can offer invitations on the next resume.
            mReleaseQuestionSucceEvent = event;
            //问题发布成功后自动刷新
            refreshLayout.setRefreshing(true);
            mAdapter.setEnableLoadMore(false);
            mPersenter.refresh();
            // Posted so the scroll runs after the list has laid out the pending change.
            rvQuestionList.post(new Runnable() {
                @Override
                public void run() {
                    rvQuestionList.scrollToPosition(0);
                }
            });
            if (event.mCityName != null) {
                SelectCityEvent selectCityEvent = new SelectCityEvent();
                selectCityEvent.setTag(QuestionFragment.class.getName());
                selectCityEvent.setCity(event.mCityName);
                // A released question that carries a city reuses the manual city-selection path,
                // which saves the city, refreshes again and updates the weather.
                onSelectCityEvent(selectCityEvent);
            }
        } catch (Exception e) {

        }
    }

    public void checkShowInvitationDialog() {
        // Shows the dialog only when the release result holds at least one recommended user; an
        // empty or missing list leaves the stored event in place.
        if (mReleaseQuestionSucceEvent != null && mReleaseQuestionSucceEvent.mQuestionReleaseModel != null && mReleaseQuestionSucceEvent.mQuestionReleaseModel.getRecommend() != null && mReleaseQuestionSucceEvent.mQuestionReleaseModel.getRecommend().size() > 0) {
            InvitationDialog dialog = new InvitationDialog(getContext(), R.style.sign_dialog, mReleaseQuestionSucceEvent.mQuestionReleaseModel.getRecommend());
            dialog.setOnSubmitClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> userIds = new ArrayList();
                    // The dialog passes the chosen user ids through the clicked view's tag.
                    userIds = (List<String>) view.getTag();
                    QuestionInviteParamModel paramModel = new QuestionInviteParamModel();
                    paramModel.setUserIds(userIds);
                    paramModel.setQuestionId(mReleaseQuestionSucceEvent
                            .mQuestionReleaseModel.getQuestionId() + "");
                    ServiceApi.questionInvite(paramModel).
                            compose(RxLifecycleAndroid.<Resource<BaseModel>>bindFragment(lifecycle())).
                            subscribe(new HttpObserver<Resource<BaseModel>>() {
                                @Override
                                public void onNext(Resource<BaseModel> resource) {
                                    super.onNext(resource);
                                    if (resource.status == Resource.Status.SUCCESS) {
                                        try {
                                            dialog.dismiss();
                                        } catch (Exception e) {
                                        }
                                        Toast.makeText(getContext(), "邀请成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), "邀请失败", Toast.LENGTH_SHORT).show();
                                    }
                                    // Cleared on success and failure alike, so the dialog is
                                    // offered once per release.
                                    mReleaseQuestionSucceEvent = null;
                                }
                            });
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mReleaseQuestionSucceEvent = null;
                }
            });
            dialog.show();
        }

    }

    /**
     * 刷新Banner数据
     */
    public void setBannerData(Resource<HomeBannerModel> modelBaseModelResource) {
        // Only a successful result updates the banner header; loading and error results leave the
        // old banner in place.
        if (modelBaseModelResource.status == Resource.Status.SUCCESS) {
            questionHead.setModel(modelBaseModelResource.data);
        }
    }

    /**
     * Live results from the presenter are saved to the cache.
     */
    public void setRefreshData(Resource<List<QuestionListModel>> listResource) {
        setRefreshData(listResource, true);
    }

    public void setRefreshData(final Resource<List<QuestionListModel>> listResource, boolean isSaveCache) {
        // Stops the refresh spinner for every status, including loading and error.
        refreshLayout.setRefreshing(false);
        if(listResource.status == Resource.Status.SUCCESS) {
            try {
                if (viewLoadFaild != null && viewLoadFaild.isShown()) {
                    viewLoadFaild.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
            isInitLoadData = true;
            if (isSaveCache) {
                // The cache write runs on a plain background thread so the JSON conversion does
                // not block the UI thread.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            //只有1条数据时不缓存
                            if (listResource.getData().size() != 1) {
                                WLLibrary.mAcache.put("home_question_list_cache_v2", JsonUtil.toJson(listResource.data));
                            }
                        } catch (Exception e) {

                        }
                    }
                }.start();
            }
            mAdapter.setNewData(listResource.data);
            // A HOT_CITY row in the page means the list has reached its all-data stage, so load
            // more is enabled and the presenter is switched to that mode.
            for (int i = listResource.getData().size() - 1; i >= 0; i--) {
                if (listResource.getData().get(i).type == QuestionListModel.HOT_CITY) {//直到所有数据刷新数据完成后，加载更多显示
                    mAdapter.setEnableLoadMore(true);
                    mPersenter.loadAllDataMode();
                }
            }
        }else if(listResource.status == Resource.Status.ERROR){
            Toast.makeText(WLLibrary.mContext, "网络访问错误", Toast.LENGTH_SHORT).show();
            // Once any list has loaded, later errors only show the toast and keep the current
            // list.
            if(!isInitLoadData){//如果没有加载成功，显示顶部重新加载
                try {
                    setupLoadFaildData();
                    viewLoadFaild.setVisibility(View.VISIBLE);
                    viewPbRetryLoadData.setVisibility(View.GONE);
                    viewTvRetryLoadData.setVisibility(View.VISIBLE);
                    btnRetryLoadData.setEnabled(true);
                } catch (Exception e) {

                }
            }
        }
    }
    
    public void setLoadMoreData(Resource<List<QuestionListModel>> listResource) {
        // Ends the adapter's loading state first, for every status, so the footer stops spinning.
        mAdapter.loadMoreComplete();
        if (listResource.status == Resource.Status.SUCCESS) {
            if (listResource.data != null) {
                mAdapter.addData(listResource.data);
            }
            // An empty or null page ends paging only in all-data mode; before that mode, an empty
            // page leaves load more enabled.
            if (listResource.data == null || listResource.data.size() == 0) {
                if (mPersenter.isLoadAllDataMode()) {
                    mAdapter.setEnableLoadMore(false);
                }
            }
            // A null page starts the index at -1, so the HOT_CITY scan is skipped.
            for (int i = listResource.data == null ? -1 : listResource.getData().size() - 1; i >= 0; i--) {
                if (listResource.getData().get(i).type == QuestionListModel.HOT_CITY) {//直到所有数据刷新数据完成后，加载更多显示
                    mAdapter.setEnableLoadMore(true);
                    mPersenter.loadAllDataMode();
                    break;
                }
            }
        }else if(listResource.status == Resource.Status.ERROR){
            ToastUtil.showShort("服务器异常");
        }
    }
    
    public void deleteQuestion(Resource<DeleteQuestionModel> deleteQuestionModelResource) {
        if (deleteQuestionModelResource.status == Resource.Status.SUCCESS && mAdapter!=null) {
            for (int i=0;i<mAdapter.getData().size();i++) {
                QuestionListModel questionListModel = mAdapter.getData().get(i);
                // Only rows of the question total type are compared with the deleted question's
                // id.
                if(questionListModel.totalType == QuestionListModel.TOTAL_TYPE_QUESTION
                        && TextUtils.equals(questionListModel.getQuestionBean().getQuestionId(), deleteQuestionModelResource.data.getQuestionId())) {
                    int index = mAdapter.getData().indexOf(questionListModel);
                    mAdapter.getData().remove(index);
                    // The header shifts adapter positions by one, so the removal is announced at
                    // index + 1.
                    mAdapter.notifyItemRemoved(index+1);
                    // Steps back after a removal so the row that slid into index i is checked on
                    // the next pass.
                    i--;
                }
            }
        }
    }

    @Subscribe
    public void onAcceptAnswerEvent(AcceptAnswerEvent event) {
        //标记当前问题过期
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            QuestionDataListModel.QuestionListBean.VoBean questionBean = mAdapter.getData().get(i).getQuestionBean();
            // Marks the first row of the accepted question as no longer effective and redraws only
            // that row.
            if(questionBean != null && TextUtils.equals(questionBean.getQuestionId(),event.getQuestionId())) {
                questionBean.setEffective(false);
                mAdapter.notifyItemChanged(i+1);
                break;
            }
        }
    }

    @Subscribe
    public void onNotifyQuestionDetailEvent(NotifyQuestionDetailEvent event) {
        // An event without a bean carries no data to copy, so it is ignored.
        if(event.getBean() == null){
            return;
        }
        for(int i = 0; i < mAdapter.getData().size(); i ++){
            if(mAdapter.getData().get(i).getQuestionBean() != null && TextUtils.equals(mAdapter.getData().get(i).getQuestionBean().getQuestionId(), event
                    .getBean().getQuestionId())){
                // Every row with the same question id gets the new bean; the payload lets the
                // adapter update only the time and answer-count part of the row.
                mAdapter.getData().get(i).setQuestionBean(event.getBean());
                mAdapter.notifyItemChanged(i+1, "updata_time_answerCount");
            }
        }
    }

    @Subscribe
    public void onSelectCityEvent(SelectCityEvent event) {
        if(!TextUtils.equals(event.getTag(), QuestionFragment.class.getName())){
            return;
        }
        if(mCallBack!=null) {
            // A picked city brings the top bar back into view.
            showTopBar();
        }
        mSelectCity = event.getCity();
        // From now on onResumeLazy no longer runs the automatic location check.
        isSelectLocation = true;
        SaveLocationModel model = new SaveLocationModel();
        model.setCity(event.getCity());
        model.setArea(event.getCounty());
        Config.saveLocation(model);
        refreshLayout.setRefreshing(true);
        // The presenter's location code is cleared before refresh so the new list follows the
        // newly saved city.
        mPersenter.setLocationCode(null);
        mPersenter.refresh();
        setWeather();
        ListToTopEvent listToTopEvent = new ListToTopEvent();
        listToTopEvent.type = ListToTopEvent.QUESTION;
        // Called directly rather than posted through the event bus, so only this fragment scrolls.
        onListToTopEvent(listToTopEvent);
        rvQuestionList.post(new Runnable() {
            @Override
            public void run() {
                rvQuestionList.scrollToPosition(0);
            }
        });
    }

    private void initData() {
        // With no saved location the device is located in the background, but the refresh and
        // banner requests below are sent at once without waiting for it.
        if(Config.loadLocation() == null) {
            AmapUtil.startLocation(new AmapUtil.LocationListener(){
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    SaveLocationModel model = new SaveLocationModel();
                    model.setCity(aMapLocation.getCity());
                    model.setArea(aMapLocation.getDistrict());
                    Config.saveLocation(model);
                }
            });
        }
        mPersenter.refresh();
        mPersenter.getBannerData();
    }

    /**
     * True until the first onResumeLazy has run.
     */
    private boolean isFrist = true;
    boolean isShowSwitchLocationDialog = false;
    private long mCheckLocationTime = 0;
    /**
     * Skips while the switch dialog is up and when the previous check was less than 10 seconds
     * ago; a call at 4000 ms after one at 0 returns at once, one at 10000 ms goes ahead.
     */
    private synchronized void checkLocation() {
        if(isShowSwitchLocationDialog){
            return;
        }
        if(System.currentTimeMillis()-mCheckLocationTime<10*1000){//间隔10秒，提示一次
            return;
        }
        mCheckLocationTime = System.currentTimeMillis();
        AmapUtil.startLocation(new AmapUtil.LocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                super.onLocationChanged(aMapLocation);
                // A nonzero error code means the location failed, so nothing is asked.
                if(aMapLocation.getErrorCode() !=0){
                    return;
                }
                final String  locationCity = aMapLocation.getCity();
                // A city the user already declined in the dialog is not offered again.
                if(TextUtils.equals(locationCity,mCancelCity) ){
                    return;
                }
                if(TextUtils.equals(mSelectCity,mCurrentCity)) {
                    return;
                }
                // The cities count as the same when one name contains the other, so a short and a
                // long form of one city name do not open the dialog. With mCurrentCity null, no
                // weather result has arrived yet and nothing is shown.
                if(mCurrentCity!=null && !locationCity.contains(mCurrentCity)&& !mCurrentCity.contains(locationCity)){
                    // While this flag is set, checkLocation returns at once. It is cleared when the
                    // dialog is cancelled or one of its buttons is tapped.
                    Context context = getContext();
                    if(context != null) {
                        isShowSwitchLocationDialog = true;
                        synchronized (QuestionFragment.this) {
                            // The dialog is built once, holding the first differing city in its
                            // text and callbacks, and reused by later checks.
                            if(mChangeLocationDialog == null) {
                                mChangeLocationDialog = new MaterialDialog.Builder(context)
                                        .title("提示")
                                        .content("定位到您在 " + locationCity + " 是否切换至您所在的位置进行刷新")
                                        .negativeText("取消")
                                        .positiveText("切换")
                                        .cancelable(false)
                                        .cancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                //点提提示框意外退出
                                                isShowSwitchLocationDialog = false;
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // Remembers the declined city so the check above
                                                // skips it next time.
                                                mCancelCity = locationCity;
                                                isShowSwitchLocationDialog = false;
                                            }
                                        })
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                isShowSwitchLocationDialog = false;
                                                // Clearing the saved location makes setWeather
                                                // locate the device again and save the located city
                                                // before fetching its weather.
                                                Config.saveLocation(null);
                                                refreshLayout.setRefreshing(true);
                                                mPersenter.setLocationCode(null);
                                                mPersenter.refresh();
                                                setWeather();
                                            }
                                        })
                                        .build();
                            }
                            if(!mChangeLocationDialog.isShowing()) {
                                mChangeLocationDialog.show();
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * mCurrentCity is the city named by the last weather result, mSelectCity the city last picked
     * by hand, and mCancelCity the city the user last declined in the switch dialog.
     */
    private String mCurrentCity;
    private String mSelectCity;
    private String mCancelCity;
    private MaterialDialog mChangeLocationDialog;

    private void setWeather() {
        final SaveLocationModel savedLocation = Config.loadLocation();
        if(savedLocation!=null && !TextUtils.isEmpty(savedLocation.getCity())) {
            String mAdr_pro = savedLocation.getCity();
            // Weather is looked up by the saved city name; only the live-weather callback does
            // anything.
            AmapUtil.getWeater(mAdr_pro, new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
                    // Only result code 1000 is handled; any other code leaves the bar unchanged
                    // and skips the location check.
                    if (rCode == 1000) {
                        WLLibrary.mLocalWeatherLive = result.getLiveResult();
                        mCurrentCity = result.getLiveResult().getCity();
                        tvAddress.setText(savedLocation.getAddress());
                        tvWeather.setText(result.getLiveResult().getTemperature() + "℃");
                        // Called after mCurrentCity is set, since checkLocation compares the
                        // located city with it; this call still goes through checkLocation's
                        // 10-second and open-dialog checks.
                        checkLocation();
                    }
                }

                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {

                }
            });
        }else{
            // With no saved city, the device is located first. A failed lookup or an empty city
            // stops here; otherwise the recursive setWeather takes the weather branch.
            AmapUtil.startLocation(new AmapUtil.LocationListener(){
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if(aMapLocation.getErrorCode() != 0 || TextUtils.isEmpty(aMapLocation.getCity())){
                        return;
                    }
                    SaveLocationModel model = new SaveLocationModel();
                    model.setCity(aMapLocation.getCity());
                    model.setArea(aMapLocation.getDistrict());
                    Config.saveLocation(model);
                    setWeather();
                }
            });
        }
    }

    @Subscribe
    public void onListToTopEvent(ListToTopEvent event){
        // isStart gates the scroll, so the event does nothing while that flag is false.
        if(event.type == ListToTopEvent.QUESTION && isStart){
            LinearLayoutManager layoutManager = (LinearLayoutManager)rvQuestionList.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();
            // A list scrolled far down first jumps to position 10, so the smooth scroll to the top
            // covers at most ten items.
            if(position>10){
                rvQuestionList.scrollToPosition(10);
            }
            rvQuestionList.smoothScrollToPosition(0);
        }
    }

    ValueAnimator showTopBarAnim;
    ValueAnimator hideTopBarAnim;
    CallBack mCallBack;
    int offset = 0;
    /**
     * The callback receives showTopBar and hideTopBar alongside this fragment's own animation;
     * with none set, scroll tracking is off.
     */
    public void setCallBack(CallBack callBack){
        this.mCallBack = callBack;
    }

    public void showTopBar(){
        // isHide is checked outside and again inside the lock, so two calls in a row start at most
        // one animation.
        if(isHide==false){
            return;
        }
        synchronized (this) {
            if(isHide==false){
                return;
            }
            isHide = false;
            if(mCallBack!=null) {
                mCallBack.showTopBar();
            }
            if(showTopBarAnim==null){
                // The animator is created on first use and reused; it scrolls viewTopScroll
                // content from 60 dp back to 0 over 200 ms.
                showTopBarAnim = ValueAnimator.ofInt(UIUtils.dip2px(60),0);
                showTopBarAnim.setDuration(200);
                showTopBarAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                showTopBarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int)animation.getAnimatedValue();
                        viewTopScroll.scrollTo(0,value);
                    }
                });
            }
            showTopBarAnim.start();
        }
    }

    boolean isHide = false;
    /**
     * Mirror of showTopBar: sets isHide, notifies the callback, then scrolls viewTopScroll from 0
     * up to 60 dp over 200 ms.
     */
    public void hideTopBar(){
        if(isHide==true){
            return;
        }
        synchronized (this) {
            if(isHide==true){
                return;
            }
            isHide = true;
            if(mCallBack!=null) {
                mCallBack.hideTopBar();
            }
            if(hideTopBarAnim==null){
                hideTopBarAnim = ValueAnimator.ofInt(0,UIUtils.dip2px(60));
                hideTopBarAnim.setDuration(200);
                hideTopBarAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                hideTopBarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int)  animation.getAnimatedValue();
                        viewTopScroll.scrollTo(0,value);
                    }
                });
            }
            hideTopBarAnim.start();
        }
    }

    /**
     * Lets a host react when the fragment hides or shows its top bar, for example to move its own
     * views.
     */
    public interface CallBack{
        void showTopBar();
        void hideTopBar();
    }
}
