/*
 * Pager adapter that shows one question card per map entry and reuses page views after the pager
 * removes them. destroyItem puts a removed page into mCaches, and instantiateItem takes one back
 * before inflating a new one, so each bind has to reset all the state it shows. setData swaps the
 * list, and since getItemPosition always returns POSITION_NONE, the pager rebuilds every page on
 * refresh. Tapping a card opens the question's detail screen.
 */
package com.callarix.keji.module.question.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.QuestionMapModel;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.config.OssParameter;

import java.util.LinkedList;
import java.util.List;

public class MapCarAdapter extends PagerAdapter {
    /**
     * Detached page views waiting for reuse; views are added at the end and taken from the front.
     */
    LinkedList<View> mCaches = new LinkedList<>();//view复用
    List<QuestionMapModel.DataBean.QuestionMapViewListBean> mBeans;

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view;
        if (mCaches.size() != 0) {
            view = mCaches.removeFirst();
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_map_top_card, container, false);
        }
        container.addView(view);
        // The position is used directly as a list index.
        final QuestionMapModel.DataBean.QuestionMapViewListBean bean = mBeans.get(position);

        TextView tvUsername = view.findViewById(R.id.tv_username);
        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvCreateTime = view.findViewById(R.id.tv_create_time);
        TextView tvQuestion = view.findViewById(R.id.tv_question);
        View ivAnCoin = view.findViewById(R.id.iv_an_coin);
        TextView tvAnCoin = view.findViewById(R.id.tv_an_coin);
        TextView tvFree = view.findViewById(R.id.tv_free);
        TextView tvAddress = view.findViewById(R.id.tv_address);
        View viewVoteTag = view.findViewById(R.id.view_vote_tag);
        View viewAnCoin = view.findViewById(R.id.view_an_coin);
        TextView tvVoteType = view.findViewById(R.id.tv_vote_type);
        TextView tvVoteAncoin = view.findViewById(R.id.tv_vote_ancoin);


        GlideLoadUtil.loadPathCircleCrop(ivHead, bean.getHeadImage() + OssParameter.smallHeadPic);
        tvUsername.setText(bean.getUsername());
        AuthenticationUserNameUtil.init(tvUsername, bean.isAuth());
        tvCreateTime.setText(bean.getQuestionDate());
        tvQuestion.setText(bean.getContent());
        tvAddress.setText(bean.getAddress());
        tvVoteAncoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        tvAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        tvAnCoin.setText(bean.getAnCoin() + "");
        tvVoteAncoin.setText(bean.getAnCoin() + "");
        // A coin value of zero hides the amount and its icon and shows the free label in their
        // place.
        ivAnCoin.setVisibility(bean.getAnCoin() == 0 ? View.GONE : View.VISIBLE);
        tvAnCoin.setVisibility(bean.getAnCoin() == 0 ? View.GONE : View.VISIBLE);
        tvFree.setVisibility(bean.getAnCoin() == 0 ? View.VISIBLE : View.GONE);
        // The listener reads the bean from the tag set on each bind, so a reused view opens the
        // question it shows now.
        view.setTag(mBeans.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionMapModel.DataBean.QuestionMapViewListBean bean = (QuestionMapModel.DataBean.QuestionMapViewListBean) v.getTag();
                QuestionDetailActivity.startThisActivity(container.getContext(), bean.getQuestionId() + "");
            }
        });
        // voteType 0 shows the coin block; 1 and 2 show the vote tag with its own label. Other
        // values change neither view, so a reused view keeps whatever it showed last.
        if (bean.getVoteType() == 0) {
            viewAnCoin.setVisibility(View.VISIBLE);
            viewVoteTag.setVisibility(View.GONE);
        } else if (bean.getVoteType() == 1) {
            viewAnCoin.setVisibility(View.GONE);
            viewVoteTag.setVisibility(View.VISIBLE);
            tvVoteType.setText("热度投票");
        } else if (bean.getVoteType() == 2) {
            viewAnCoin.setVisibility(View.GONE);
            viewVoteTag.setVisibility(View.VISIBLE);
            tvVoteType.setText("竞猜投票");
        }
        return view;
    }

    public void setData(List<QuestionMapModel.DataBean.QuestionMapViewListBean> mBeans) {
        this.mBeans = mBeans;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed page joins the cache, and the next instantiateItem call reuses it.
        View view = (View) object;
        container.removeView(view);
        mCaches.add(view);
    }

    @Override
    public int getCount() {
        return mBeans == null ? 0 : mBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged destroys and recreates them all.
        return POSITION_NONE;
    }
}
