package com.callarix.keji.chat.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.SearchUserAdapter;
import com.callarix.keji.chat.model.SearchUserModel;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

/**
 * 搜索用户：按名字或手机号找人，点一个人进入加好友页
 */
@Route(path = "/chat/SearchUserActivity")
public class SearchUserActivity extends BaseActivity {

    private EditText etSearch;
    private SearchUserAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etSearch = findViewById(R.id.et_search);
        RecyclerView rvUser = findViewById(R.id.rv_search_user);
        mAdapter = new SearchUserAdapter();
        rvUser.setLayoutManager(new LinearLayoutManager(this));
        rvUser.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchUserModel.UserListBean bean = mAdapter.getData().get(position);
                AddFriendActivity.startThisActivity(SearchUserActivity.this, bean.getUserId());
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString().trim());
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "搜索用户";
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShort("请输入要搜索的用户");
            return;
        }
        SearchParamModel model = new SearchParamModel();
        model.keyword = keyword;
        ServiceApi.basePostRequest("im/friend/search", model, SearchUserModel.class)
                .compose(RxLifecycleAndroid.<Resource<SearchUserModel>>bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<SearchUserModel>>() {
                    @Override
                    public void onNext(Resource<SearchUserModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                            mAdapter.setNewData(resource.data.getUserList());
                        }
                    }
                });
    }

    /**
     * 搜索的关键字
     */
    static class SearchParamModel extends BaseParamModel {
        String keyword;
    }
}
