/*
 * Binds one reply to an answer into a data-bound layout: background highlight, author head, name,
 * level and badge, date, reply text, an optional picture and a "more" button. A caller either
 * calls setData and then setUI(), or calls setUI(item). The only event passed back is the "more"
 * tap, which hands the whole bound ReplyListBean to the ClickCallBack.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.callarix.keji.question.R;
import com.callarix.keji.question.databinding.ItemReplayViewBinding;
import com.callarix.keji.question.model.ReplayCommentModel;
import com.callarix.keji.utils.GlideModule.CommentPicUtils;

public class ItemReplayView extends FrameLayout {

    private Context mContext;
    private ItemReplayViewBinding mDataBind;
    private ReplayCommentModel.ReplyListBean mItemData;
    private ReplayCommentModel.ReplyListBean.VoBean mBean;
    private ClickCallBack mClickCallBack;

    public interface ClickCallBack {
        void onMoreClickListener(ReplayCommentModel.ReplyListBean bean);
    }

    public ItemReplayView(@NonNull Context context) {
        super(context);
        init();
    }

    public ItemReplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemReplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setClickCallBack(ClickCallBack callBack) {
        mClickCallBack = callBack;
    }

    /**
     * The binding inflates the layout and attaches it to this view, so its fields are ready for
     * any later setUI.
     */
    private void init() {
        mContext = getContext();
        mDataBind = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_replay_view, this, true);
    }

    public void setData(ReplayCommentModel.ReplyListBean item) {
        mItemData = item;
        mBean = mItemData.getVo();
    }

    public void setUI() {
        if (mItemData != null) setUI(mItemData);
    }

    /**
     * Unlike setHeadView, this method catches nothing, so a reply without a user object throws to
     * the caller at the first getUserVo() call.
     */
    public void setUI(ReplayCommentModel.ReplyListBean item) {
        mItemData = item;
        mBean = mItemData.getVo();

        if (mBean.isChangeColor()) {
            setBackgroundColor(mContext.getResources().getColor(R.color.select_bg));
        } else {
            setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        setHeadView(mBean.getUserVo().getHeadImage());
        setUserName(mBean.getUserVo().getUsername());
        setUserNameAuth(mBean.getUserVo().getAuthFrame(), mBean.getUserVo().getLevel(), mBean.getUserVo().getAuthImage(), mBean.getUserVo().getAuthName());
        setDate(mBean.getDate());
        setReplayText(mBean.getContent());
        setReplayPic(mBean.getImage());
        setMoreBtn();
    }

    private void setUserNameAuth(String frame, String level, String authImage, String authName) {
        mDataBind.unvUserName.setLevel(level);
        mDataBind.unvUserName.setTitle(authName, authImage);
        mDataBind.hivHead.setFrame(frame);
    }

    /**
     * This is the only step whose exceptions are caught and dropped.
     */
    public void setHeadView(String headUrl) {
        try {
            mDataBind.hivHead.setData(headUrl, mBean.getUserId());
        } catch (Exception e) {
        }

    }

    public void setUserName(String name) {
        mDataBind.unvUserName.setTextView(name);
    }

    public void setDate(String date) {
        mDataBind.tvDate.setText(date);
    }

    public void setReplayText(String text) {

        mDataBind.tvReplayText.clearPattern();
        mDataBind.tvReplayText.setCodeMap(mBean.getAt());
        if (!TextUtils.isEmpty(mBean.getToName())) {
            mDataBind.tvReplayText.addPattern("@" + mBean.getToName(), mBean.getToUserId());
            mDataBind.tvReplayText.setText("回复@" + mBean.getToName() + "：" + text);
        }else {
            mDataBind.tvReplayText.setText(text);
        }

        // Visibility depends on the final text rather than the content, so a reply with only the
        // "@name" prefix still shows.
        if (TextUtils.isEmpty(mDataBind.tvReplayText.getText())){
            mDataBind.tvReplayText.setVisibility(GONE);
        }else {
            mDataBind.tvReplayText.setVisibility(VISIBLE);
        }
    }

    public void setReplayPic(String url) {
        if (TextUtils.isEmpty(url)) {
            mDataBind.ivReplayPic.setVisibility(GONE);
        } else {
            mDataBind.ivReplayPic.setVisibility(VISIBLE);
            CommentPicUtils.setPic_V2(mDataBind.ivReplayPic, url);
        }
    }

    /**
     * The listener reads mItemData when tapped, so it reports the item bound at that moment.
     */
    public void setMoreBtn() {
        mDataBind.ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallBack != null) mClickCallBack.onMoreClickListener(mItemData);
            }
        });
    }


}
