package com.callarix.keji.myinfo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.callarix.keji.R;
import com.callarix.keji.myinfo.adapter.CtxAnswerAdapter;
import com.callarix.keji.myinfo.model.entity.MyAnswer;
import com.callarix.keji.myinfo.presenter.CtxAnswerPresenter;
import com.callarix.keji.myinfo.view.impl.CtxAnswerView;
import com.callarix.keji.tools.CallaRixListview;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's answers (answer/self, 20 a page), with whether each was accepted. More pages load while
 * fewer rows than the count are shown. Both callers pass 0 as the third argument.
 */
public class answerFragment extends Fragment implements CtxAnswerView {
    private String answernum;
    private String code;
    private int pageNum = 1;
    private final List<MyAnswer.MyAnsertListBean> list = new ArrayList<>();
    private CtxAnswerAdapter adapter;
    private CtxAnswerPresenter presenter;
    private CallaRixListview listview;
    private TextView empty;

    public answerFragment() {
    }

    public answerFragment(String answernum, String code, int type) {
        Bundle args = new Bundle();
        args.putString("answernum", answernum);
        args.putString("code", code);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        answernum = getArguments().getString("answernum");
        code = getArguments().getString("code");
        View view = inflater.inflate(R.layout.fragment_ctx_list, container, false);
        listview = view.findViewById(R.id.ctx_listview);
        empty = view.findViewById(R.id.ctx_empty);
        adapter = new CtxAnswerAdapter(getActivity(), list);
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
                presenter.GetMyAnswer(code, pageNum + "", "20");
            }
        });
        presenter = new CtxAnswerPresenter(this);
        list.clear();
        pageNum = 1;
        presenter.GetMyAnswer(code, pageNum + "", "20");
        return view;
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
    public void newData(MyAnswer myAnswer) {
        if (getView() == null) {
            return;
        }
        if (myAnswer.getMyAnsertList() != null) {
            list.addAll(myAnswer.getMyAnsertList());
        }
        adapter.notifyDataSetChanged();
        listview.stopLoadMore();
        listview.setPullLoadEnable(answernum != null && answernum.matches("\\d+") && list.size() < Integer.parseInt(answernum));
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
