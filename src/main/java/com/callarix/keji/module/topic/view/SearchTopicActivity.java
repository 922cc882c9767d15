/*
 * Lets the user pick a topic from a search, a history list or a hot list, then hands the choice
 * back and closes. onCreate binds the views, sets up lists, listeners and an input filter in
 * initView, and fetches hot topics once. Each change to etSearch's text either shows the cached
 * history (when the text is empty) or calls searchWord. searchWord asks the server for TOPIC
 * matches, puts the typed word first if it is absent, and fills rvSearchSearch. A pick from any of
 * the three lists goes to selectTopic, which records it in the cache entry initView reads, posts a
 * SendQuestionSelectTopicEvent and finishes. Pending requests are tracked so that newer searches
 * and onDestroy can cancel them.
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
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.CacheTopicSearchHistoryModel;
import com.callarix.keji.model.HotTopicModel;
import com.callarix.keji.model.SearchContentModel;
import com.callarix.keji.model.SearchContentParamModel;
import com.callarix.keji.model.SendQuestionSelectTopicEvent;
import com.callarix.keji.module.topic.adapter.HistoryTopicAdapter;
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

public class SearchTopicActivity extends BaseActivity {

    @BindView(R.id.rv_search)
    RecyclerView rvSearchSearch;
    @BindView(R.id.rv_hot_topic)
    RecyclerView rvHotTopic;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_hot_topic)
    View viewHotTopic;
    @BindView(R.id.tv_hot_explain)
    View tvHotExplain;
    /**
     * Shows the results for the current keyword; its whole list is replaced on each response.
     */
    private SearchTopicAdapter mSearchAdapter;
    private HistoryTopicAdapter mHistoryAdapter;
    /**
     * After each search subscribes, this holds only that request's disposable, because onSubscribe
     * disposes and clears the older ones first.
     */
    private List<Disposable> mSearchDisposables;
    /**
     * Kept so that onDestroy can cancel the hot-topic request if it is still running.
     */
    private Disposable mHotTopicDisposables;

    /**
     * Only onTextChanged acts. Typing "abc" sends three requests, for "a", "ab" and "abc", and
     * each one cancels the one before it.
     */
    private TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text shows history and hides results without sending a request, even when the
            // history list has no items.
            if (TextUtils.isEmpty(s.toString())) {
                rvHistory.setVisibility(View.VISIBLE);
                rvSearchSearch.setVisibility(View.GONE);
            } else {
                rvHistory.setVisibility(View.GONE);
                rvSearchSearch.setVisibility(View.VISIBLE);
                searchWord(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Starts the screen with no extras. Results leave through EventBus, not through an activity
     * result.
     */
    public static void starThisActivity(Context context) {
        Intent intent = new Intent(context, SearchTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_topic);
        // Binding must come before initView, which touches every view. The disposable list must
        // exist before the text watcher can reach searchWord.
        ButterKnife.bind(this);
        mSearchDisposables = new ArrayList<>();
        initView();
        getHotTopic();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hooks the menu's SearchView to this component's searchable configuration and animates
        // layout changes inside its search bar.
        getMenuInflater().inflate(R.menu.hot_topic, menu);
        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.ab_search).getActionView();
        searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));
        LinearLayout linearLayout = searchView.findViewById(R.id.search_bar);
        linearLayout.setLayoutTransition(new LayoutTransition());
        return true;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Auto-measure lets the list size itself to its items.
        manager.setAutoMeasureEnabled(true);
        rvSearchSearch.setLayoutManager(manager);
        mSearchAdapter = new SearchTopicAdapter();
        // A result's content is what gets picked, including the local entry that searchWord put at
        // position 0.
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SearchContentModel.DataBean.SearchResultListBean> data = adapter.getData();
                selectTopic(data.get(position).getContent());
            }
        });
        rvSearchSearch.setAdapter(mSearchAdapter);
        rvHotTopic.setLayoutManager(new LinearLayoutManager(this));
        etSearch.addTextChangedListener(mSearchTextWatcher);
        // Acts only on gaining focus with empty text: it shows history if any is stored, otherwise
        // the hot list with its explanation.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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
                    }
                }
            }
        });
        // Same empty-text rule as on focus, but with text present a click also brings back the
        // results list and hides the hot list.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        LinearLayoutManager historyManager = new LinearLayoutManager(this);
        historyManager.setAutoMeasureEnabled(true);
        mHistoryAdapter = new HistoryTopicAdapter();
        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> data = adapter.getData();
                selectTopic(data.get(position));
            }
        });
        rvHistory.setLayoutManager(historyManager);
        rvHistory.setAdapter(mHistoryAdapter);
        // Whatever is stored under this key must be a CacheTopicSearchHistoryModel. A missing
        // entry or a null list leaves the history adapter empty.
        CacheTopicSearchHistoryModel model = (CacheTopicSearchHistoryModel) WLApp
                .mAcache
                .getAsObject("search_topic_history");
        if (model != null && model.mHistoryTopics != null) {
            mHistoryAdapter.setNewData(model.mHistoryTopics);
        }

        // Returning false hides the keyboard but still lets the list scroll and receive item
        // clicks.
        rvSearchSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(SearchTopicActivity.this);
                return false;
            }
        });
        // Drops input that is a single punctuation character or only whitespace
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The pattern is one character class, so matches() is true only when the whole
                // inserted chunk is a single listed symbol. A typed "#" returns "" and is dropped.
                // A pasted "a#" returns null and is kept as is.
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.matches() && !TextUtils.isEmpty(source.toString().trim())) {
                    return null;
                }
                return "";
            }
        };
        // setFilters replaces any filters set on the field earlier, including any from the layout.
        etSearch.setFilters(new InputFilter[]{inputFilter});
    }

    private void getHotTopic() {
        // Each response builds a fresh adapter. Errors are left to HttpObserver, so the hot list
        // then stays empty.
        ServiceApi.hotTopic(new BaseParamModel(), HotTopicModel.class)
                .subscribe(new HttpObserver<HotTopicModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mHotTopicDisposables = d;
                    }

                    @Override
                    public void onNext(HotTopicModel hotTopicModel) {
                        super.onNext(hotTopicModel);
                        HotTopicAdapter adapter = new HotTopicAdapter();
                        // Items in the hot list hold TopicViewsBean, and their content text is
                        // what selectTopic receives.
                        adapter.setNewData(hotTopicModel.getData().getTopicViews());
                        rvHotTopic.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                List<HotTopicModel.DataBean.TopicViewsBean> data = adapter.getData();
                                selectTopic(data.get(position).getContent());
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void searchWord(final String word) {
        // Asks only for the first page of TOPIC matches for the keyword.
        SearchContentParamModel model = new SearchContentParamModel();
        model.setKeyword(word);
        model.setPageNum("1");
        model.setType("TOPIC");
        ServiceApi.searchContent(model, SearchContentModel.class)
                .map(new Function<SearchContentModel, List<SearchContentModel.DataBean.SearchResultListBean>>() {
                    @Override
                    public List<SearchContentModel.DataBean.SearchResultListBean> apply(SearchContentModel searchContentModel)
                            throws Exception {
                        // A missing body or data yields an empty list, so in that case the typed
                        // word is not offered either.
                        if (searchContentModel == null || searchContentModel.getData() == null) {
                            return new ArrayList<>();
                        }
                        List<SearchContentModel.DataBean.SearchResultListBean> data = searchContentModel
                                .getData()
                                .getSearchResultList();
                        // Put the typed word first as a local result unless the server already returned it
                        for (int i = 0; i <= data.size(); i++) {
                            // The loop runs i up to data.size() inclusive, so reaching the end
                            // means "not found". Word "cat" with [dog, cats] reaches i == 2 and
                            // inserts "cat" at index 0, giving [cat, dog, cats]. With [dog, cat]
                            // it breaks at i == 1 and adds nothing.
                            if (i == data.size()) {
                                SearchContentModel.DataBean.SearchResultListBean dataBean = new
                                        SearchContentModel
                                                .DataBean
                                                .SearchResultListBean();
                                // The entry is marked as not from the network and given result id
                                // 0, which sets it apart from server items.
                                dataBean.setNet(false);
                                dataBean.setContent(word);
                                dataBean.setResultId(0);
                                data.add(0, dataBean);
                                break;
                            } else if (TextUtils.equals(data.get(i).getContent(), word)) {
                                break;
                            }
                        }

                        return data;
                    }
                })
                .subscribe(new HttpObserver<List<SearchContentModel.DataBean.SearchResultListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Earlier requests are cancelled so only the latest one's disposable is kept.
                        for (Disposable disposable : mSearchDisposables) {
                            disposable.dispose();
                        }
                        mSearchDisposables.clear();
                        mSearchDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<SearchContentModel.DataBean.SearchResultListBean> response) {
                        super.onNext(response);
                        // A disposed request never delivers here, so only the newest keyword's
                        // results replace the list.
                        mSearchAdapter.setNewData(response);
                        // Visibility of rvSearchSearch is not touched here, because the text
                        // watcher already set it.
                        rvHotTopic.setVisibility(View.GONE);
                        tvHotExplain.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are handled by HttpObserver only. The list keeps the previous
                        // results.
                        super.onError(e);
                    }
                });
    }

    /**
     * Moves topic to the front of the stored history and keeps at most four entries. For example,
     * [a,b,c,d] plus c becomes [c,a,b,c,d], and the duplicate at index 3 is removed, giving
     * [c,a,b,d]. [a,b,c,d] plus e becomes [e,a,b,c,d], then the last entry is dropped, giving
     * [e,a,b,c].
     */
    private void selectTopic(String topic) {
        CacheTopicSearchHistoryModel model = (CacheTopicSearchHistoryModel) WLApp
                .mAcache
                .getAsObject
                        ("search_topic_history");
        // The first pick, or an unreadable entry, starts a new history with just this topic.
        if (model == null || model.mHistoryTopics == null) {
            model = new CacheTopicSearchHistoryModel();
            model.mHistoryTopics = new ArrayList<>();
            model.mHistoryTopics.add(topic);
        } else {
            model.mHistoryTopics.add(0, topic);
            if (model.mHistoryTopics.size() > 1) {
                for (int i = 1; i < model.mHistoryTopics.size(); i++) {
                    if (TextUtils.equals(model.mHistoryTopics.get(i), topic)) {
                        model.mHistoryTopics.remove(i);
                    }
                }
            }
            if (model.mHistoryTopics.size() > 4) {
                model.mHistoryTopics.remove(model.mHistoryTopics.size() - 1);
            }
        }
        // The history is saved before the event is posted and the screen closes, so the next
        // opening shows it.
        WLApp.mAcache.put("search_topic_history", model);
        SendQuestionSelectTopicEvent sendQuestionSelectTopicEvent = new SendQuestionSelectTopicEvent();
        sendQuestionSelectTopicEvent.topic = topic;
        // Subscribers receive the chosen topic text. Nothing is returned to the caller in any
        // other way.
        EventBus.getDefault().post(sendQuestionSelectTopicEvent);
        SearchTopicActivity.this.finish();
    }

    @OnClick(R.id.view_hot_topic)
    public void onClickHotTopicView(View view) {
        // Switches to the hot list with its explanation, hides both other lists and closes the
        // keyboard.
        rvHistory.setVisibility(View.GONE);
        rvSearchSearch.setVisibility(View.GONE);
        rvHotTopic.setVisibility(View.VISIBLE);
        tvHotExplain.setVisibility(View.VISIBLE);
        HideInputMethod.hide(this);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(View view) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both disposables are cancelled here, so responses that arrive later are not delivered.
        if (mSearchDisposables != null) {
            for (Disposable disposable : mSearchDisposables) {
                disposable.dispose();
            }
        }
        if (mHotTopicDisposables != null) {
            mHotTopicDisposables.dispose();
        }
        // Removing the watcher stops later text events from starting new searches.
        etSearch.removeTextChangedListener(mSearchTextWatcher);
    }
}
