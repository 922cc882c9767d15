package com.callarix.keji.myinfo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.myinfo.adapter.CtxAdapter;
import com.callarix.keji.myinfo.model.entity.HisCtx;
import com.callarix.keji.myinfo.presenter.CtxBodyPresenter;
import com.callarix.keji.myinfo.view.impl.CtxView;
import com.callarix.keji.tools.CallaRixListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One of a user's lists of users (user/selfData, 20 a page): its fans (dataType "1"), the users it
 * follows ("2") or those who liked it ("3"). More pages load while fewer rows than the count are
 * shown.
 */
abstract class CtxListFragment extends Fragment implements CtxView {
    private final String num;
    private final String code;
    private final String dataType;
    private int pageNum = 1;
    private final List<HisCtx.SelfUserBean> list = new ArrayList<>();
    private CtxAdapter adapter;
    private CtxBodyPresenter presenter;
    private CallaRixListview listview;
    private TextView empty;

    CtxListFragment(String num, String code, String dataType) {
        this.num = num;
        this.code = code;
        this.dataType = dataType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ctx_list, container, false);
        listview = view.findViewById(R.id.ctx_listview);
        empty = view.findViewById(R.id.ctx_empty);
        adapter = new CtxAdapter(getActivity(), list);
        listview.setAdapter(adapter);
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                GetData();
            }
        });
        presenter = new CtxBodyPresenter(this);
        pageNum = 1;
        GetData();
        return view;
    }

    public void GetData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("toToken", code);
        map.put("dataType", dataType);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "20");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        presenter.Getctx(body);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showLoadFailMsg() {
        if (pageNum > 1) {
            pageNum--;
        }
        if (getView() != null) {
            listview.stopLoadMore();
        }
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void newData(HisCtx hisCtx) {
        if (getView() == null) {
            return;
        }
        if (pageNum == 1) {
            list.clear();
        }
        if (hisCtx.getSelfUser() != null) {
            list.addAll(hisCtx.getSelfUser());
        }
        adapter.notifyDataSetChanged();
        listview.stopLoadMore();
        listview.setPullLoadEnable(num != null && num.matches("\\d+") && list.size() < Integer.parseInt(num));
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
