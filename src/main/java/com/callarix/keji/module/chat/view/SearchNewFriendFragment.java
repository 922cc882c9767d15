/*
 * Searches users on the server by keyword, with paged results. seachWord starts a new search at
 * page 1 after cancelling any request still running. The adapter's load-more callback asks for the
 * next page. onLoad sends the keyword and page number, replaces the list for page 1 or appends for
 * later pages, and decides from the page size whether more can be loaded. An empty keyword shows
 * the placeholder text view instead of the list. All subscriptions go into one list that is
 * disposed on each new search and when the view is destroyed, so responses for an old keyword are
 * not delivered.
 */
package com.callarix.keji.module.chat.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.SearchUserModel;
import com.callarix.keji.model.SearchUserParamModel;
import com.callarix.keji.module.chat.adapter.SearchNewFriendAdapter;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.CustomLoadMoreView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchNewFriendFragment extends BaseFragment {
    public static SearchNewFriendFragment getInstance() {
        SearchNewFriendFragment fragment = new SearchNewFriendFragment();
        Bundle bundle = new Bundle();
        bundle.getBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv_friend)
    RecyclerView rvFriend;
    @BindView(R.id.tv_temp_2)
    TextView tvTemp2;
    /**
     * One-based page counter shared by the search and load-more paths; onError steps it back when
     * a later page fails.
     */
    int mPageIndex = 1;
    String mKeyWord;
    SearchNewFriendAdapter mSearchNewFriendAdapter;
    List<Disposable> mDisposables = new ArrayList<>();

    public void seachWord(String keyword) {
        // An empty or null keyword only toggles visibility; the previous keyword, page and adapter
        // data are left as they are.
        if (TextUtils.isEmpty(keyword)) {
            tvTemp2.setVisibility(View.VISIBLE);
            rvFriend.setVisibility(View.GONE);
        } else {
            // In-flight requests for the previous keyword are cancelled before the page is reset,
            // so their results cannot be appended to the new list.
            disposeRequests();
            mPageIndex = 1;
            mKeyWord = keyword;
            onLoad();
            // Load-more is switched off here; onNext switches it back on only when a full page of
            // 20 arrives.
            mSearchNewFriendAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_search_new_friend);
        // Touching the content hides the soft keyboard; returning false lets the touch carry on to
        // the views below.
        getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(getActivity());
                return false;
            }
        });
        initView();
    }

    @Override
    public void onDestroyView() {
        disposeRequests();
        super.onDestroyView();
    }

    /**
     * Disposes every tracked subscription and empties the list so it does not grow across
     * searches.
     */
    private void disposeRequests() {
        for (Disposable d : mDisposables) {
            d.dispose();
        }
        mDisposables.clear();
    }

    private void initView() {
        mSearchNewFriendAdapter = new SearchNewFriendAdapter();
        mSearchNewFriendAdapter.setEnableLoadMore(true);
        mSearchNewFriendAdapter.setLoadMoreView(new CustomLoadMoreView());
        rvFriend.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFriend.setAdapter(mSearchNewFriendAdapter);
        mSearchNewFriendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. A failure in onLoad lowers it again, so
                // the next load-more asks for the same page.
                mPageIndex++;
                onLoad();
            }
        },rvFriend);
        mSearchNewFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchUserModel.DataBean.SearchViewListBean dataBean = mSearchNewFriendAdapter.getData().get(position);
                OtherUserDetailActivity.startThisActivity(getContext(),dataBean.getCode());
            }
        });
    }

    private void onLoad() {
        SearchUserParamModel model = new SearchUserParamModel();
        model.setKeyWord(mKeyWord);
        model.setPageNum(mPageIndex+"");
        ServiceApi.searchUser(model, SearchUserModel.class).subscribe(new HttpObserver<SearchUserModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(SearchUserModel searchUserModel) {
                super.onNext(searchUserModel);
                // Page 1 replaces the adapter data and chooses between the list and the
                // placeholder by whether any result came back; later pages append.
                if (mPageIndex == 1) {
                    mSearchNewFriendAdapter.setNewData(searchUserModel.getData().getSearchViewList());
                    if (searchUserModel.getData().getSearchViewList().size() > 0) {
                        tvTemp2.setVisibility(View.GONE);
                        rvFriend.setVisibility(View.VISIBLE);
                    } else {
                        tvTemp2.setVisibility(View.VISIBLE);
                        rvFriend.setVisibility(View.GONE);
                    }
                } else {
                    mSearchNewFriendAdapter.addData(searchUserModel.getData().getSearchViewList());
                }
                mSearchNewFriendAdapter.loadMoreComplete();
                // A page of fewer than 20 results is taken as the last. If page 1 brings 20
                // results, load-more stays on and the next scroll asks for page 2; if it brings 7,
                // load-more turns off. A last page of exactly 20 still allows one more request,
                // which returns fewer and turns it off.
                if (searchUserModel.getData().getSearchViewList().size() < 20) {
                    mSearchNewFriendAdapter.setEnableLoadMore(false);
                } else {
                    mSearchNewFriendAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed first page changes nothing. A failed later page restores the previous
                // page number and marks the load-more footer as failed.
                if (mPageIndex > 1) {
                    mPageIndex--;
                    mSearchNewFriendAdapter.loadMoreFail();
                }
            }
        });
    }
}
