package com.callarix.keji.myinfo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.homepage.model.entiy.Homeinformation;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiy.Urban;
import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.homepage.presenter.myhomepage_presenter;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.tools.CallaRixListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The questions a user asked (question/info for the user as toToken, 20 a page), each with its
 * asker, date, answers and reads. More pages load while fewer rows than the count are shown (no
 * count: while a page comes full). Both callers pass 0 as the third argument.
 */
public class quesFragment extends Fragment implements homepage_view {
    private String code;
    private String quesnum;
    private int pageNum = 1;
    private final List<Homeproblem.QuestionBean> list = new ArrayList<>();
    private BaseAdapter adapter;
    private myhomepage_presenter presenter;
    private CallaRixListview listview;
    private TextView empty;

    public quesFragment() {
    }

    public quesFragment(String code, String quesnum, int type) {
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("quesnum", quesnum);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        code = getArguments().getString("code");
        quesnum = getArguments().getString("quesnum");
        View view = inflater.inflate(R.layout.fragment_ctx_list, container, false);
        listview = view.findViewById(R.id.ctx_listview);
        empty = view.findViewById(R.id.ctx_empty);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_old, parent, false);
                }
                Homeproblem.QuestionBean bean = list.get(position);
                ((TextView) convertView.findViewById(R.id.tv_questioner)).setText(bean.getQuestioner());
                ((TextView) convertView.findViewById(R.id.tv_question_date)).setText(bean.getQuestionDate());
                ((TextView) convertView.findViewById(R.id.tv_question_name)).setText(bean.getQuestionName());
                ((TextView) convertView.findViewById(R.id.tv_question_counts)).setText(
                        parent.getContext().getString(R.string.home_question_counts, bean.getAnswerNum(), bean.getReadNum()));
                return convertView;
            }
        };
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
        presenter = new myhomepage_presenter(this);
        list.clear();
        pageNum = 1;
        GetData();
        return view;
    }

    public void GetData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "20");
        map.put("questionId", "");
        map.put("longitude", "0.00");
        map.put("latitude", "0.00");
        map.put("cityCode", "");
        map.put("toToken", code);
        map.put("keyWord", "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        presenter.loadHomeproblem(body);
    }

    @Override
    public void newData(Homeproblem homeproblem) {
        if (getView() == null) {
            return;
        }
        int got = homeproblem.getQuestionList() == null ? 0 : homeproblem.getQuestionList().size();
        if (got > 0) {
            list.addAll(homeproblem.getQuestionList());
        }
        adapter.notifyDataSetChanged();
        listview.stopLoadMore();
        boolean more = quesnum != null && quesnum.matches("\\d+") ? list.size() < Integer.parseInt(quesnum) : got == 20;
        listview.setPullLoadEnable(more);
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void newData(weather weather) {
    }

    @Override
    public void newData(Tip tip) {
    }

    @Override
    public void newData(Urban urban) {
    }

    @Override
    public void singleanswer(Singleanswer singleanswer) {
    }

    @Override
    public void problemstem(Problemstem problemstem) {
    }

    @Override
    public void Childanswer(childanswer childanswer) {
    }

    @Override
    public void Homeinfor(Homeinformation homeinformation) {
    }

    @Override
    public void Deletereminde(DeleteGif deleteGif) {
    }

    @Override
    public void SendSucc(DeleteGif deleteGif) {
    }

    @Override
    public void SendFailed() {
    }

    @Override
    public void WeatherFailed() {
    }

    @Override
    public void showProgress() {
    }
}
