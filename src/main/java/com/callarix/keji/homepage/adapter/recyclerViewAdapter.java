package com.callarix.keji.homepage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.problem.view.activity.Problemdetails_activity;

/**
 * A list of questions (the home feed, a search result or the collection; source names which):
 * each row shows the asker, the date, the question and its answer and read counts, and opens the
 * question's details when tapped.
 */
public class recyclerViewAdapter extends BaseAdapter {
    private final Activity context;
    private final Homeproblem homeproblem;
    private final String source;

    public recyclerViewAdapter(Activity context, Homeproblem homeproblem, String source) {
        this.context = context;
        this.homeproblem = homeproblem;
        this.source = source;
    }

    @Override
    public int getCount() {
        return homeproblem.getQuestionList() == null ? 0 : homeproblem.getQuestionList().size();
    }

    @Override
    public Object getItem(int position) {
        return homeproblem.getQuestionList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_question_old, parent, false);
        }
        final Homeproblem.QuestionBean bean = homeproblem.getQuestionList().get(position);
        ((TextView) convertView.findViewById(R.id.tv_questioner)).setText(bean.getQuestioner());
        ((TextView) convertView.findViewById(R.id.tv_question_date)).setText(bean.getQuestionDate());
        ((TextView) convertView.findViewById(R.id.tv_question_name)).setText(bean.getQuestionName());
        ((TextView) convertView.findViewById(R.id.tv_question_counts)).setText(
                context.getString(R.string.home_question_counts, bean.getAnswerNum(), bean.getReadNum()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Problemdetails_activity.class);
                intent.putExtra("QuestionId", bean.getQuestionId());
                intent.putExtra("name", bean.getQuestioner());
                intent.putExtra("token", bean.getaUserToken());
                intent.putExtra("allottype", bean.getAllotType());
                intent.putExtra("eft", bean.getEffective());
                intent.putExtra("ResidualTime", bean.getResidualTime());
                intent.putExtra("AnswerStatus", bean.getAnswerStatus());
                intent.putExtra("source", source);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
