/*
 * Shows a user's answers as a RecyclerView list. Each row holds an avatar and name, a date, the
 * question and answer text, a coin reward, a status badge and an optional vote label. Callers fill
 * the list with setData or append to it with addData, and both redraw the whole list.
 * onBindViewHolder copies one MyAnswerListBean into the holder's views and stores the bean as the
 * row's tag; the row's click listener reads that tag back to open the question detail screen.
 * getLastId returns the id of the last loaded answer as text.
 */
package com.callarix.keji.module.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callarix.keji.R;
import com.callarix.keji.model.AnswerModel;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailAnswerAdapter extends RecyclerView.Adapter<DetailAnswerAdapter.DetailAnswerViewHolder> {


    /**
     * Used to create the inflater, to look up colours, and as the context for starting the
     * question detail screen.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Created once in the constructor and afterwards only cleared or appended to, so it is never
     * reassigned or null.
     */
    private List<AnswerModel.DataBean.MyAnswerListBean> mData;

    public DetailAnswerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mData = new ArrayList<>();
    }

    /**
     * Replaces the whole list; a null list leaves the adapter empty instead of keeping the old
     * rows.
     */
    public void setData(List<AnswerModel.DataBean.MyAnswerListBean> list) {
        mData.clear();
        if (list == null) {
            notifyDataSetChanged();
            return;
        }
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Appends rows, and a null list is ignored. Because a full notifyDataSetChanged follows, the
     * existing rows are rebound too, not only the new ones.
     */
    public void addData(List<AnswerModel.DataBean.MyAnswerListBean> list) {
        if (list == null) {
            return;
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public DetailAnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed, so the item root's layout_ attributes apply to the row.
        View view = mInflater.inflate(R.layout.item_answer, parent, false);
        return new DetailAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailAnswerViewHolder holder, int position) {
        AnswerModel.DataBean.MyAnswerListBean bean = mData.get(position);
        GlideLoadUtil.loadPathCircleCrop(holder.ivHead, mData.get(position).getHeadImage());

        setText(holder.tvUsername, bean.getUsername());
        setText(holder.tvDate, bean.getCreateTime());
        setText(holder.tvQuestion, bean.getQuestionContent());
        setText(holder.tvAnswer, bean.getAnswerContent());
        // Concatenation turns the numeric coin count into text, so 5 becomes "5". When the count
        // is 0, the count view is hidden and tvFree is shown in its place.
        String coinNum = bean.getAnCoin() + "";
        holder.tvAnCoin.setText(coinNum);
        if (bean.getAnCoin() == 0) {
            holder.tvFree.setVisibility(View.VISIBLE);
            holder.tvAnCoin.setVisibility(View.GONE);
        } else {
            holder.tvFree.setVisibility(View.GONE);
            holder.tvAnCoin.setVisibility(View.VISIBLE);
        }
        //使用全局方法显示用户名是否已认证
        AuthenticationUserNameUtil.init(holder.tvUsername, bean.isAuth());

        // The badge is made visible first because the final else hides it, and a recycled row may
        // arrive with it hidden. The values "0", "1" and "2" each set their own text, colour and
        // background. TextUtils.equals lets a null or unknown answerType fall through to the
        // hidden case.
        holder.tvQuestionFlag.setVisibility(View.VISIBLE);
        if (TextUtils.equals(bean.getAnswerType(), "0")) {//被采纳（红色实心btn）
            holder.tvQuestionFlag.setText("被采纳");
            holder.tvQuestionFlag.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvQuestionFlag.setBackgroundResource(R.drawable.btn_solid_red_4dp);
            // Only the adopted state shows ivVote; the in-progress and not-adopted states hide it.
            holder.ivVote.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(bean.getAnswerType(), "1")) {//进行中（红色字体btn）
            holder.tvQuestionFlag.setText("进行中");
            holder.tvQuestionFlag.setTextColor(mContext.getResources().getColor(R.color.base_red));
            holder.tvQuestionFlag.setBackgroundResource(R.drawable.btn_stroke_red_4dp);
            holder.ivVote.setVisibility(View.GONE);
        } else if (TextUtils.equals(bean.getAnswerType(), "2")) {//未采纳（灰色字体btn）
            holder.tvQuestionFlag.setText("未采纳");
            holder.tvQuestionFlag.setTextColor(mContext.getResources().getColor(R.color.all9));
            holder.tvQuestionFlag.setBackgroundResource(R.drawable.btn_stroke_all9_4dp);
            holder.ivVote.setVisibility(View.GONE);
        } else {
            holder.tvQuestionFlag.setVisibility(View.GONE);
        }

        // A voteType of 0 hides both vote views. Types 1 and 2 show them, differing only in the
        // tag text, and fill tvVote from the bean's option content.
        if (bean.getVoteType() == 0) {
            holder.viewVoteTag.setVisibility(View.GONE);
            holder.viewVote.setVisibility(View.GONE);
        } else if (bean.getVoteType() == 1) { // 1: 热度
            holder.viewVoteTag.setVisibility(View.VISIBLE);
            holder.viewVote.setVisibility(View.VISIBLE);
            holder.tvVoteTag.setText("热度");
            holder.tvVote.setText(bean.getOptionContent());
        } else if (bean.getVoteType() == 2) {// 2:竞猜
            holder.viewVoteTag.setVisibility(View.VISIBLE);
            holder.viewVote.setVisibility(View.VISIBLE);
            holder.tvVoteTag.setText("竞猜");
            holder.tvVote.setText(bean.getOptionContent());
        }

        // The row click listener reads this tag, so it is reset on every bind to match the bean
        // now at this position.
        holder.mRootView.setTag(bean);
    }

    /**
     * A null or empty string clears the view, so a recycled row does not keep the previous answer's
     * text. A null view is skipped.
     */
    private void setText(TextView tv, String str) {
        if (tv != null) {
            tv.setText(str);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Returns "0" when the list is empty, otherwise the last item's answerId as text; for example,
     * a last answer with id 57 gives "57".
     */
    public String getLastId() {
        if (mData == null || mData.size() == 0) {
            return "0";
        } else {
            return mData.get(mData.size() - 1).getAnswerId() + "";
        }
    }


    /**
     * An inner, non-static class, so the click listener can reach the adapter's mContext.
     */
    class DetailAnswerViewHolder extends RecyclerView.ViewHolder {

        View mRootView;

        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_question_flag)
        TextView tvQuestionFlag;
        @BindView(R.id.tv_question)
        TextView tvQuestion;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.to_ques)
        RelativeLayout toQues;
        @BindView(R.id.tv_an_coin)
        TextView tvAnCoin;
        @BindView(R.id.tv_free)
        TextView tvFree;
        @BindView(R.id.view_vote_tag)
        View viewVoteTag;
        @BindView(R.id.tv_vote_tag)
        TextView tvVoteTag;
        @BindView(R.id.view_vote)
        View viewVote;
        @BindView(R.id.tv_vote)
        TextView tvVote;
        @BindView(R.id.iv_vote)
        View ivVote;

        public DetailAnswerViewHolder(View itemView) {
            super(itemView);
            // Binding fills the @BindView fields, so tvAnCoin can only be used after this call.
            ButterKnife.bind(this, itemView);
            mRootView = itemView;
            // The typeface is set once per holder rather than in each bind, because it does not
            // depend on the row.
            tvAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The questionId is appended to an empty string so it is passed as text to the
                    // detail screen.
                    AnswerModel.DataBean.MyAnswerListBean bean = (AnswerModel.DataBean.MyAnswerListBean) view.getTag();
                    //跳转问题详情
                    QuestionDetailActivity.startThisActivity(mContext, bean.getQuestionId() + "");
                }
            });
        }
    }
}
