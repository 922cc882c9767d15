/*
 * Filters the user's friend list locally by a search word. onCreateViewLazy sets up the list view,
 * creates an empty friend list and starts a single friendList request. seachWord filters whatever
 * list is held on an io thread and shows the matches on the main thread. When the server list
 * arrives, getData replays the last stored word, so a search typed before loading finished is
 * applied to the real data. Tapping a result opens OtherUserDetailActivity for that friend's code.
 */
package com.callarix.keji.module.chat.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.module.chat.adapter.SearchConversionAdapter;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.refresh.EmptyDataView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchConversionFragment extends BaseFragment {
    public static SearchConversionFragment getInstance() {
        SearchConversionFragment fragment = new SearchConversionFragment();
        Bundle bundle = new Bundle();
        bundle.getBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    private SearchConversionAdapter mSearchConversionAdapter;
    /**
     * The last word applied; used both to skip repeated searches and to replay the search once the
     * friend list has loaded.
     */
    private String mSearchWord;
    /**
     * Null until the view is created, then an empty list until the friendList response replaces
     * it.
     */
    private List<FriendListModel.DataBean.FriendListBean> mFriednListBeans;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_search_conversion);
        initView();
        mFriednListBeans = new ArrayList<>();
        getData();
    }

    public void seachWord(final String word) {
        // Repeating the current word does nothing. A null word with a null stored word also
        // returns here, which is how the replay in getData skips filtering when nothing was
        // searched yet.
        if (TextUtils.equals(mSearchWord, word)) {
            return;
        }
        // Before the view is created there is no list, and the word is dropped without being
        // stored, so it is not replayed later.
        if (mFriednListBeans == null) return;
        mSearchWord = word;
        // The emitted empty string is only a trigger; the map ignores it and reads the field and
        // the captured word.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<FriendListModel.DataBean.FriendListBean>>() {
                    @Override
                    public List<FriendListModel.DataBean.FriendListBean> apply(String s) throws Exception {
                        List<FriendListModel.DataBean.FriendListBean> list = new ArrayList<>();
                        for (int i = 0; i < mFriednListBeans.size(); i++) {
                            // Matching is a case-sensitive substring test on the username. With
                            // friends "anna" and "Ann", the word "nn" returns both, "An" returns
                            // only "Ann", and an empty word matches every friend.
                            if (mFriednListBeans.get(i).getUsername().contains(word)) {
                                list.add(mFriednListBeans.get(i));
                            }
                        }
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FriendListModel.DataBean.FriendListBean>>() {
                    @Override
                    public void accept(List<FriendListModel.DataBean.FriendListBean> list) throws Exception {
                        // setNewData replaces the adapter's list, and an empty result shows the
                        // empty view set in initView.
                        mSearchConversionAdapter.setNewData(list);
                    }
                });
    }

    private void initView() {
        RecyclerView rv_conversion = findViewById(R.id.rv_conversion);
        rv_conversion.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mSearchConversionAdapter = new SearchConversionAdapter();
        rv_conversion.setAdapter(mSearchConversionAdapter);
        mSearchConversionAdapter.setEmptyView(EmptyDataView.emptyDataView("暂时搜索不到"));
        mSearchConversionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current filtered data, not the full friend
                // list.
                OtherUserDetailActivity.startThisActivity(getContext(), mSearchConversionAdapter.getData().get(position).getCode());
            }
        });
    }

    private void getData() {
        // onError only delegates, so after a failed load the list stays empty and every search
        // matches nothing.
        ServiceApi.friendList(new BaseParamModel(), FriendListModel.class).subscribe(new HttpObserver<FriendListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(FriendListModel friendListModel) {
                super.onNext(friendListModel);
                mFriednListBeans = friendListModel.getData().getFriendList();
                // clear the stored keyword so the pending search runs again on the loaded list
                String word = mSearchWord;
                mSearchWord = null;
                seachWord(word);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }
}
