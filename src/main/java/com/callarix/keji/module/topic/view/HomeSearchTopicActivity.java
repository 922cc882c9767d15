/*
 * Runs the home topic search screen, switching one area between three lists: hot topics fetched
 * once on create, cached recent choices, and live search results. Each text change in etSearch
 * shows history for empty text, or shows results and calls searchWord, which cancels earlier
 * searches and adds a not-found entry when no result equals the typed word. Choosing a topic from
 * any list goes through selectTopic, which records it at the head of the cached history and opens
 * TopicListActivity; the not-found entry is posted on the EventBus instead. onDestroy cancels
 * pending requests.
 */
package com.callarix.keji.module.topic.view;

import android.animation.LayoutTransition;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.QuestionReleaseEvent;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.CacheHomeTopicSearchHistoryModel;
import com.callarix.keji.model.HotTopicModel;
import com.callarix.keji.model.SearchContentModel;
import com.callarix.keji.model.SearchContentParamModel;
import com.callarix.keji.module.topic.adapter.HistoryHomeTopicAdapter;
import com.callarix.keji.module.topic.adapter.HotTopicAdapter;
import com.callarix.keji.module.topic.adapter.SearchTopicAdapter;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页搜索话题
 */

public class HomeSearchTopicActivity extends BaseActivity {

    @BindView(R.id.rv_hot_topic)
    RecyclerView rvHotTopic;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearchSearch;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_hot_explain)
    View tvHotExplain;
    /**
     * Set by the one hot-topic request; onDestroy disposes it only if the request has subscribed.
     */
    private Disposable mHotTopicDisposables;
    /**
     * Search requests not yet cancelled; searchWord empties this list before each new search, so
     * it holds at most the latest keyword's request.
     */
    private List<Disposable> mSearchDisposables;
    private SearchTopicAdapter mSearchAdapter;
    private HistoryHomeTopicAdapter mHistoryAdapter;

    @BindView(R.id.view_hot_topic)
    View viewHotTopic;

    /**
     * Starts the screen with no extras; everything it shows is loaded in onCreate.
     */
    public static void starThisActivity(Context context) {
        Intent intent = new Intent(context, HomeSearchTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_topic);
        // Views must be bound before initView, which uses every @BindView field;
        // mSearchDisposables must exist before the watcher added in initView can call searchWord.
        ButterKnife.bind(this);
        mSearchDisposables = new ArrayList<>();
        initView();
        // Hot topics are requested after the lists are set up, because the success callback sets
        // rvHotTopic's layout-managed adapter.
        getHotTopic();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hot_topic, menu);
        // The SearchView in the hot_topic menu gets this activity's searchable configuration from
        // SearchManager.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView = (SearchView) menu.findItem(R.id.ab_search)
                .getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // animateLayoutChanges
        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);
        // A LayoutTransition on the SearchView's search_bar animates its child views when they are
        // added, removed or change visibility.
        searchBar.setLayoutTransition(new LayoutTransition());

        // Returning true makes the inflated menu show.
        return true;
    }

    private void initView() {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setAutoMeasureEnabled(true);
        rvSearchSearch.setLayoutManager(layoutmanager);
        mSearchAdapter = new SearchTopicAdapter();
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchContentModel.DataBean.SearchResultListBean> data = adapter.getData();
                // -100 is the id searchWord gives its own not-found entry; any other id is treated
                // as an existing topic and opened.
                if (data.get(position).getResultId() == -100) {
                    //搜索的话题不存在
                    EventBus.getDefault().post(data.get(position));
                } else {
                    selectTopic(data.get(position).getContent(),data.get(position).getResultId());
                }
            }
        });
        rvSearchSearch.setAdapter(mSearchAdapter);

        rvHotTopic.setLayoutManager(new LinearLayoutManager(this));

        etSearch.addTextChangedListener(mSearchTextWatcher);

        // mHistoryAdapter is assigned further down in initView; this listener and the click
        // listener read it only when they fire.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus with empty text shows history if it has at least one entry,
                // otherwise the hot topics and their explanation; focus with text, or losing
                // focus, changes nothing.
                if (b && TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (mHistoryAdapter.getData() != null && mHistoryAdapter.getData().size() != 0) {
                        rvHistory.setVisibility(View.VISIBLE);
                        rvHotTopic.setVisibility(View.GONE);
                        tvHotExplain.setVisibility(View.GONE);
                    } else {
                        rvHistory.setVisibility(View.GONE);
                        rvHotTopic.setVisibility(View.VISIBLE);
                        tvHotExplain.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // On each tap, empty text gets the same history-or-hot choice as on focus, while text
        // present brings the search results back in place of the hot topics.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    if (mHistoryAdapter.getData() != null && mHistoryAdapter.getData().size() != 0) {
                        rvHistory.setVisibility(View.VISIBLE);
                        rvHotTopic.setVisibility(View.GONE);
                        tvHotExplain.setVisibility(View.GONE);
                    } else {
                        rvHistory.setVisibility(View.GONE);
                        rvHotTopic.setVisibility(View.VISIBLE);
                        tvHotExplain.setVisibility(View.VISIBLE);
                    }
                } else {
                    rvSearchSearch.setVisibility(View.VISIBLE);
                    rvHotTopic.setVisibility(View.GONE);
                    tvHotExplain.setVisibility(View.GONE);
                }
            }
        });


        LinearLayoutManager layoutmanagerhistory = new LinearLayoutManager(this);
        layoutmanagerhistory.setAutoMeasureEnabled(true);
        mHistoryAdapter = new HistoryHomeTopicAdapter();
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CacheHomeTopicSearchHistoryModel.HistoryModel item = mHistoryAdapter.getData().get(position);
                selectTopic(item.topic,item.topicId);
            }
        });
        rvHistory.setLayoutManager(layoutmanagerhistory);
        rvHistory.setAdapter(mHistoryAdapter);
        //获取历史搜索记录
        CacheHomeTopicSearchHistoryModel cacheHomeTopicSearchHistoryModel = (CacheHomeTopicSearchHistoryModel) WLApp.mAcache.getAsObject("search_home_topic_history");
        if (cacheHomeTopicSearchHistoryModel != null && cacheHomeTopicSearchHistoryModel.mHistoryTopics != null) {
            mHistoryAdapter.setNewData(cacheHomeTopicSearchHistoryModel.mHistoryTopics);
        }

        // Touching the results hides the keyboard; returning false lets the touch go on to
        // scrolling and item clicks.
        rvSearchSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HideInputMethod.hide(HomeSearchTopicActivity.this);
                return false;
            }
        });
        //过滤特殊符号
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // Input is dropped, by returning an empty string, only when the whole inserted
                // source is one character of the set above or is blank after trimming; returning
                // null keeps it as typed. Example: typing "#" or a space is removed, typing "a" is
                // kept, and a pasted "a#" is kept because matches() must cover the whole source.
                if (!matcher.matches() && !TextUtils.isEmpty(source.toString().trim())) {
                    return null;
                }
                return "";
            }
        };
        // setFilters replaces the whole filter array, so this filter becomes the only one on
        // etSearch.
        etSearch.setFilters(new InputFilter[]{filter});
    }

    /**
     * 获取热搜话题
     */
    private void getHotTopic() {
        BaseParamModel model = new BaseParamModel();
        ServiceApi.hotTopic(model, HotTopicModel.class)
                .subscribe(new HttpObserver<HotTopicModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mHotTopicDisposables = d;
                    }

                    @Override
                    public void onNext(HotTopicModel hotTopicModel) {
                        super.onNext(hotTopicModel);
                        // A new adapter is built and attached for the successful response; a tap
                        // on a hot topic goes through selectTopic with its content and topic id.
                        HotTopicAdapter hotTopicAdapter = new HotTopicAdapter();
                        List<HotTopicModel.DataBean.TopicViewsBean> topicViews = hotTopicModel.getData().getTopicViews();
                        hotTopicAdapter.setNewData(topicViews);
                        rvHotTopic.setAdapter(hotTopicAdapter);
                        hotTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                List<HotTopicModel.DataBean.TopicViewsBean> topicViewsBeans = adapter.getData();
                                selectTopic(topicViewsBeans.get(position).getContent(),topicViewsBeans.get(position).getTopicId());
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // rvHotTopic's adapter is set only on success, so a failed request leaves
                        // the hot list with no rows.
                        super.onError(e);
                    }
                });
    }

    /**
     * 实时搜索话题
     */
    private void searchWord(final String word) {
        // Cancelling the requests for earlier text keeps an older keyword's response from
        // overwriting results for the newer one.
        for (Disposable disposable : mSearchDisposables) {
            disposable.dispose();
        }
        mSearchDisposables.clear();
        SearchContentParamModel model = new SearchContentParamModel();
        model.setKeyword(word);
        // Live search always asks for the first page of topic-type results.
        model.setPageNum("1");
        model.setType("TOPIC");
        ServiceApi.searchContent(model, SearchContentModel.class)
                .map(new Function<SearchContentModel, List<SearchContentModel.DataBean.SearchResultListBean>>() {
                    @Override
                    public List<SearchContentModel.DataBean.SearchResultListBean> apply(SearchContentModel searchContentModel) throws Exception {
                        // A null body or null data yields an empty list, which clears the shown
                        // results.
                        if (searchContentModel != null && searchContentModel.getData() != null){
                            List<SearchContentModel.DataBean.SearchResultListBean> searchResultList = searchContentModel.getData().getSearchResultList();
                            // Runs one step past the end: an exact content match stops the loop
                            // and leaves the list as returned, while reaching index size means no
                            // exact match, so an entry for the typed word with isNet false and id
                            // -100 goes to index 0. Example: typing "cat" with results "cats" and
                            // "catalog" gives "cat" (not found), "cats", "catalog".
                            for (int i = 0; i <= searchResultList.size(); i++) {
                                if (i == searchResultList.size()) {
                                    SearchContentModel.DataBean.SearchResultListBean searchResultListBean = new SearchContentModel.DataBean.SearchResultListBean();
                                    searchResultListBean.setNet(false);
                                    searchResultListBean.setContent(word);
                                    searchResultListBean.setResultId(-100);
                                    searchResultList.add(0, searchResultListBean);
                                    break;
                                }
                                if (TextUtils.equals(searchResultList.get(i).getContent(),word)) {
                                    break;
                                }
                            }
                            return searchResultList;
                        }else{
                            return new ArrayList<>();
                        }
                    }
                })
                .subscribe(new HttpObserver<List<SearchContentModel.DataBean.SearchResultListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mSearchDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<SearchContentModel.DataBean.SearchResultListBean> searchResultList) {
                        super.onNext(searchResultList);
                        // Results replace the previous list and hot topics are hidden; history
                        // visibility is left to the text watcher.
                        mSearchAdapter.setNewData(searchResultList);
                        rvHotTopic.setVisibility(View.GONE);
                        tvHotExplain.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including any thrown inside map, leave the previous results on
                        // screen.
                        super.onError(e);
                    }
                });
    }

    /**
     * Records the topic in the cached history, then opens its question list. The new entry goes to
     * index 0, later entries with the same topic text are removed, and if more than four remain
     * the last one is dropped. Example: [A,B,C,D] plus B gives [B,A,B,C,D], then [B,A,C,D];
     * [A,B,C,D] plus E gives [E,A,B,C,D], then [E,A,B,C].
     */
    private void selectTopic(String topic,int id) {
        //存储到搜索历史
        CacheHomeTopicSearchHistoryModel.HistoryModel historyModel = new CacheHomeTopicSearchHistoryModel.HistoryModel();
        historyModel.topic = topic;
        historyModel.topicId = id;
        CacheHomeTopicSearchHistoryModel cacheHomeTopicSearchHistoryModel = (CacheHomeTopicSearchHistoryModel) WLApp.mAcache.getAsObject("search_home_topic_history");
        if (cacheHomeTopicSearchHistoryModel != null && cacheHomeTopicSearchHistoryModel.mHistoryTopics != null) {
            cacheHomeTopicSearchHistoryModel.mHistoryTopics.add(0, historyModel);
            if (cacheHomeTopicSearchHistoryModel.mHistoryTopics.size() > 1) {
                for (int i = 1; i < cacheHomeTopicSearchHistoryModel.mHistoryTopics.size(); i++) {
                    if (TextUtils.equals(cacheHomeTopicSearchHistoryModel.mHistoryTopics.get(i).topic,topic)){
                        cacheHomeTopicSearchHistoryModel.mHistoryTopics.remove(i);
                    }
                }
            }
            if (cacheHomeTopicSearchHistoryModel.mHistoryTopics.size() > 4) {
                cacheHomeTopicSearchHistoryModel.mHistoryTopics.remove(cacheHomeTopicSearchHistoryModel.mHistoryTopics.size() - 1);
            }
        } else {
            // With no usable cache entry, a new history holding only this topic is created.
            cacheHomeTopicSearchHistoryModel = new CacheHomeTopicSearchHistoryModel();
            cacheHomeTopicSearchHistoryModel.mHistoryTopics = new ArrayList<>();
            cacheHomeTopicSearchHistoryModel.mHistoryTopics.add(historyModel);
        }
        // The whole model is written back under the same key initView reads from.
        WLApp.mAcache.put("search_home_topic_history", cacheHomeTopicSearchHistoryModel);
        // The id is passed as a decimal string; clicks on the -100 not-found entry never reach
        // here, because they are posted to the EventBus instead.
        TopicListActivity.startThisActivity(this,topic,id + "");
    }

    private TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text switches back to history and hides results; any other change hides
            // history and starts a search for the full current text.
            if (TextUtils.isEmpty(charSequence.toString())) {
                rvHistory.setVisibility(View.VISIBLE);
                rvSearchSearch.setVisibility(View.GONE);
            } else {
                rvHistory.setVisibility(View.GONE);
                rvSearchSearch.setVisibility(View.VISIBLE);
                searchWord(charSequence.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /*************************事件监听************************/
    @OnClick(R.id.view_hot_topic)
    public void onClickHotTopicView(View view) {
        // Brings the hot topics and their explanation forward, hides the history and result lists,
        // and closes the keyboard.
        rvHistory.setVisibility(View.GONE);
        rvSearchSearch.setVisibility(View.GONE);
        rvHotTopic.setVisibility(View.VISIBLE);
        tvHotExplain.setVisibility(View.VISIBLE);
        HideInputMethod.hide(this);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        finish();
    }

    /*************************事件接收************************/

    /**
     * 问题发布成功后关闭页面
     */
    @Subscribe
    public void onQuestionReleaseEvent(QuestionReleaseEvent event) {
        // Any QuestionReleaseEvent delivered to this subscriber closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the searches and the hot-topic request stops their callbacks from touching
        // the views, and removing the watcher stops a late text change from starting a new search.
        if (mSearchDisposables != null) {
            for (Disposable disposable : mSearchDisposables) {
                disposable.dispose();
            }
        }
        if (mHotTopicDisposables != null) mHotTopicDisposables.dispose();
        etSearch.removeTextChangedListener(mSearchTextWatcher);
    }
}
