package com.callarix.keji.homepage.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.problem.model.entiy.Question_answer;
import com.callarix.keji.problem.model.entiy.questionanswer;
import com.callarix.keji.problem.presenter.huida_presenter;
import com.callarix.keji.problem.presenter.problem_presenter;
import com.callarix.keji.problem.view.impl.problem_view;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.baseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A question opened from a reminder or from one of its answers: its title and asker above its
 * answers (each with up to three replies), paged 20 at a time, and a box to answer it. The intent
 * carries "queationId", "title" ("-1" when unknown) and "name".
 */
public class ViewQuestion_activity extends baseActivity implements problem_view {

    @BindView(R.id.ViewQuestion_back)
    ImageButton ViewQuestion_back;
    @BindView(R.id.heard_name)
    TextView heard_name;
    @BindView(R.id.viewquestion_list)
    CallaRixListview viewquestion_list;
    @BindView(R.id.heard_content)
    TextView heard_content;
    @BindView(R.id.wtxq_edit)
    EditText wtxq_edit;
    @BindView(R.id.hdwt_)
    Button hdwt_;
    @BindView(R.id.wenliaohudong)
    ImageButton wenliaohudong;
    @BindView(R.id.wtxq_status)
    TextView wtxq_status;
    @BindView(R.id.title_question)
    TextView title_question;
    @BindView(R.id.title_xian)
    TextView title_xian;
    @BindView(R.id.viewquestion_swipe)
    AutoSwipeRefreshLayout viewquestion_swipe;

    private String queationId;
    private int pageNum = 1;
    private final List<questionanswer.AnswerListBean> answers = new ArrayList<>();
    private Viewquestion_adapter adapter;
    private problem_presenter presenter;
    private huida_presenter huidaPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_question);
        ButterKnife.bind(this);
        queationId = getIntent().getStringExtra("queationId");
        String title = getIntent().getStringExtra("title");
        String name = getIntent().getStringExtra("name");
        title_question.setText("-1".equals(title) || title == null ? "" : title);
        heard_name.setText(name == null ? "" : name);
        presenter = new problem_presenter(this);
        huidaPresenter = new huida_presenter(this);
        adapter = new Viewquestion_adapter();
        viewquestion_list.setAdapter(adapter);
        viewquestion_list.setPullLoadEnable(true);
        viewquestion_list.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onLoadMore() {
                load(pageNum + 1);
            }
        });
        viewquestion_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        ViewQuestion_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hdwt_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = wtxq_edit.getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(ViewQuestion_activity.this, "请输入回答内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("token", MyApplication.getInstance().getCode());
                map.put("questionId", queationId);
                map.put("answerId", "0");
                map.put("context", content);
                huidaPresenter.loadhuida(body(map));
            }
        });
        viewquestion_swipe.autoRefresh();
    }

    private void load(int page) {
        pageNum = page;
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("questionId", queationId);
        map.put("pageNum", page + "");
        map.put("pageSize", "20");
        presenter.loadProblem(body(map));
    }

    private static RequestBody body(Map<String, String> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    @Override
    public void getanswer(questionanswer questionanswer) {
        viewquestion_swipe.setRefreshing(false);
        viewquestion_list.stopRefresh();
        viewquestion_list.stopLoadMore();
        if (pageNum == 1) answers.clear();
        if (questionanswer.getAnswerList() != null) answers.addAll(questionanswer.getAnswerList());
        wtxq_status.setText(answers.size() + "个回答");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void gethuida(Question_answer question_answer) {
        wtxq_edit.setText("");
        load(1);
    }

    @Override
    public void huidaFailed() {
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
    }

    class Viewquestion_adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return answers.size();
        }

        @Override
        public Object getItem(int position) {
            return answers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ViewQuestion_activity.this).inflate(R.layout.wtxq_li, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            questionanswer.AnswerListBean bean = answers.get(position);
            Glide.with(ViewQuestion_activity.this).load(bean.getHeadImage()).into(holder.wtxqImg);
            holder.wtxqName.setText(bean.getCreator());
            holder.wtxqNeirong.setText(bean.getContext());
            holder.wtxqTime.setText(bean.getCreateTime());
            holder.wtxqNum.setText(bean.getLikeNum() + "");
            List<questionanswer.AnswerListBean.AnswerInfoChildBeanListBean> replies = bean.getAnswerInfoChildBeanList();
            int count = replies == null ? 0 : replies.size();
            LinearLayout[] lines = {holder.huifuLin1, holder.huifuLin2, holder.huifuLin3};
            CircleImageView[] heads = {holder.LittleHead1, holder.LittleHead2, holder.LittleHead3};
            TextView[] names = {holder.LittleName1, holder.LittleName2, holder.LittleName3};
            TextView[] times = {holder.LittleTime1, holder.LittleTime2, holder.LittleTime3};
            TextView[] contents = {holder.LittleContent1, holder.LittleContent2, holder.LittleContent3};
            for (int i = 0; i < 3; i++) {
                if (i < count) {
                    lines[i].setVisibility(View.VISIBLE);
                    Glide.with(ViewQuestion_activity.this).load(replies.get(i).getChildHeadImage()).into(heads[i]);
                    names[i].setText(replies.get(i).getChildCreator());
                    times[i].setText(replies.get(i).getChildCreateTime());
                    contents[i].setText(replies.get(i).getChildContext());
                } else {
                    lines[i].setVisibility(View.GONE);
                }
            }
            holder.lzl_Lin.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            holder.huifuNum.setVisibility(bean.getChildAnswerNum() > 3 ? View.VISIBLE : View.GONE);
            holder.huifuNum.setText("查看全部" + bean.getChildAnswerNum() + "条回复");
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.lzl_Lin)
            LinearLayout lzl_Lin;
            @BindView(R.id.wtxq_img)
            CircleImageView wtxqImg;
            @BindView(R.id.img_123)
            ImageView img123;
            @BindView(R.id.jiangpai)
            ImageView jiangpai;
            @BindView(R.id.wtxq_name)
            TextView wtxqName;
            @BindView(R.id.wtxq_neirong)
            TextView wtxqNeirong;
            @BindView(R.id.wtxq_time)
            TextView wtxqTime;
            @BindView(R.id.wtxq_num)
            TextView wtxqNum;
            @BindView(R.id.wtxq_huifu)
            TextView wtxqHuifu;
            @BindView(R.id.caina)
            ImageButton caina;
            @BindView(R.id.wtxq_pinlun)
            ImageButton wtxqPinlun;
            @BindView(R.id.wtxq_aixin)
            ImageView wtxqAixin;
            @BindView(R.id.aixin_re)
            RelativeLayout aixinRe;
            @BindView(R.id.Little_head1)
            CircleImageView LittleHead1;
            @BindView(R.id.Little_name1)
            TextView LittleName1;
            @BindView(R.id.Little_time1)
            TextView LittleTime1;
            @BindView(R.id.Little_content1)
            TextView LittleContent1;
            @BindView(R.id.huifu_lin1)
            LinearLayout huifuLin1;
            @BindView(R.id.Little_head2)
            CircleImageView LittleHead2;
            @BindView(R.id.Little_name2)
            TextView LittleName2;
            @BindView(R.id.Little_time2)
            TextView LittleTime2;
            @BindView(R.id.Little_content2)
            TextView LittleContent2;
            @BindView(R.id.huifu_lin2)
            LinearLayout huifuLin2;
            @BindView(R.id.Little_head3)
            CircleImageView LittleHead3;
            @BindView(R.id.Little_name3)
            TextView LittleName3;
            @BindView(R.id.Little_time3)
            TextView LittleTime3;
            @BindView(R.id.Little_content3)
            TextView LittleContent3;
            @BindView(R.id.huifu_num)
            TextView huifuNum;
            @BindView(R.id.huifu_lin3)
            LinearLayout huifuLin3;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
