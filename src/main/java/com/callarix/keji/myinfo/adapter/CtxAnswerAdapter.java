/*
 * Supplies rows for a list of answers, each showing a title, a body, a creation time and a status
 * label. getView reuses recycled rows through a ViewHolder kept in the row's tag and rewrites all
 * four fields on every call, so no value is carried over from a reused row. The status text and
 * its colour are chosen from the item's answer type.
 */
package com.callarix.keji.myinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.R;
import com.callarix.keji.myinfo.model.entity.MyAnswer;

import java.util.List;

public class CtxAnswerAdapter extends BaseAdapter {
    /**
     * Kept by reference and must not be null, since getCount and getView read from it directly.
     */
    private List<MyAnswer.MyAnsertListBean> list;
    private Context context;

    public CtxAnswerAdapter(Context context, List<MyAnswer.MyAnsertListBean> list) {
        this.context = context;
        this.list = list;
    }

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
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ctx_answer_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ctxAnswerTitle.setText(list.get(position).getTitle());
        // The bean's getContext value is used as the row's body text.
        viewHolder.ctxAnswerContent.setText(list.get(position).getContext());
        viewHolder.ctxAnswerTime.setText(list.get(position).getCreateTime());
        // Type "0" gets the first label in "#f95361", "1" the second in "#9de332"; any other
        // value, such as "2", falls to the third label in grey "#cccccc".
        if (list.get(position).getAnswerType().equals("0")) {
            viewHolder.ctxAnswerStatus.setText("被采纳");
            viewHolder.ctxAnswerStatus.setTextColor(Color.parseColor("#f95361"));
        } else if (list.get(position).getAnswerType().equals("1")) {
            viewHolder.ctxAnswerStatus.setText("进行中");
            viewHolder.ctxAnswerStatus.setTextColor(Color.parseColor("#9de332"));
        } else {
            viewHolder.ctxAnswerStatus.setText("未获得");
            viewHolder.ctxAnswerStatus.setTextColor(Color.parseColor("#cccccc"));
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ctx_answer_time)
        TextView ctxAnswerTime;
        @BindView(R.id.ctx_answer_status)
        TextView ctxAnswerStatus;
        @BindView(R.id.ctx_answer_title)
        TextView ctxAnswerTitle;
        @BindView(R.id.ctx_answer_content)
        TextView ctxAnswerContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
