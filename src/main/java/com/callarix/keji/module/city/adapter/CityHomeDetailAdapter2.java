/*
 * Drives the multi-type list of a city activity detail screen: an info row, a web content row, a
 * comment count row and comment rows, each type bound to its own layout. The web row's HTML
 * arrives later through loadWebContent, which writes it into position 1 and rebinds that row. A
 * like tap updates the comment's count and flag locally, disables the like view and asks the
 * owning activity to send the request. setCommentLikeSuccess or setCommentLikeError then rebinds
 * the row, and the error path first reverses the local change. Up to three replies are shown under
 * each comment as styled, clickable spans.
 */
package com.callarix.keji.module.city.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.CityCidModel;
import com.callarix.keji.model.CityHomeDetailAdapterModel;
import com.callarix.keji.module.city.view.CityHomeDetailActivity;
import com.callarix.keji.module.city.view.CitySubCommentActivity;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.MentionTextView;
import com.callarix.keji.widget.NoLineClickSpan;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class CityHomeDetailAdapter2 extends BaseMultiItemQuickAdapter<CityHomeDetailAdapterModel, BaseViewHolder> {
    /**
     * Owning screen; comment like taps are forwarded to its likeComment.
     */
    private CityHomeDetailActivity mView;

    /**
     * Each addItemType call maps a model type to the layout that convert receives for it, and
     * convert branches on the same four types.
     */
    public CityHomeDetailAdapter2(CityHomeDetailActivity cityHomeDetailActivity, List<CityHomeDetailAdapterModel> mList) {
        super(mList);
        this.mView = cityHomeDetailActivity;
        addItemType(CityHomeDetailAdapterModel.MSG_INFO, R.layout.item_city_detail_info);
        addItemType(CityHomeDetailAdapterModel.WEB_VIEW, R.layout.item_web_view);
        addItemType(CityHomeDetailAdapterModel.COMMENT_COUNT, R.layout.item_city_comment_count);
        addItemType(CityHomeDetailAdapterModel.COMMENT, R.layout.item_city_comment);
    }

    /**
     * Undoes the like click's local change when isLike is the flag the click passed to
     * likeComment. canLike goes back to isLike, and the count drops by one if that tap was a like
     * or rises by one if it was an unlike. E.g. with count 4 and canLike true, the tap shows 5 and
     * sets canLike false; this call with true restores 4 and true. Every row whose comment id
     * matches is updated and rebound, which also re-enables its like view.
     */
    public void setCommentLikeError(String commentId, boolean isLike) {
        for (int i = 0; i < mData.size(); i++) {
            // Rows without a comment bean, such as the info, web and count rows, are skipped; ids
            // are compared as strings.
            if (mData.get(i).mDataBean != null && TextUtils.equals(mData.get(i).mDataBean.getCommentId() + "", commentId)) {
                mData.get(i).mDataBean.setCanLike(isLike);
                if (isLike) {
                    mData.get(i).mDataBean.setLikeNum(mData.get(i).mDataBean.getLikeNum() - 1);
                } else {
                    mData.get(i).mDataBean.setLikeNum(mData.get(i).mDataBean.getLikeNum() + 1);
                }
                notifyItemChanged(i);
            }
        }
    }

    /**
     * The click has already changed the count and flag, so only a rebind is needed; convert then
     * re-enables view_zan for each matching row.
     */
    public void setCommentLikeSuccess(String commentId) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).mDataBean != null && TextUtils.equals(mData.get(i).mDataBean.getCommentId() + "", commentId)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CityHomeDetailAdapterModel item) {
        if (helper.getItemViewType() == CityHomeDetailAdapterModel.MSG_INFO) {
            helper.setText(R.id.tv_title, item.mInfoBean.getTitle());
            helper.setText(R.id.tv_form, item.mInfoBean.getUsername());
            AuthenticationUserNameUtil.init(helper.getView(R.id.tv_form), item.mInfoBean.isAuth());
            // Same single-format split as the home list; a failure anywhere in this block leaves
            // the remaining date, time and typeface settings unapplied.
            try {
                String strDateFormat = "MM/dd____HH:mm";
                SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
                String[] dateAndTime = sdf.format(new Date(item.mInfoBean.getTimestamp())).split("____");
                helper.setText(R.id.tv_date, dateAndTime[0]);
                helper.setText(R.id.tv_time, dateAndTime[1]);
                TextView textViewDate = helper.getView(R.id.tv_date);
                TextView textViewTime = helper.getView(R.id.tv_time);
                textViewDate.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
                textViewTime.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
            } catch (Exception e) {

            }
        } else if (helper.getItemViewType() == CityHomeDetailAdapterModel.WEB_VIEW) {
            // Without content the row stays as last bound; loadWebContent fills mCidData and
            // rebinds it.
            if (item.mCidData == null || TextUtils.isEmpty(item.mCidData.getContent())) {
                return;
            }
            WebView webView = helper.getView(R.id.web_view);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);

            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            // The HTML string is loaded with no base URL; with LOAD_CACHE_ELSE_NETWORK, resources
            // it references come from cache when a cached copy exists.
            webView.loadDataWithBaseURL(null, item.mCidData.getContent(), "text/html", "utf-8", null);
        } else if (helper.getItemViewType() == CityHomeDetailAdapterModel.COMMENT_COUNT) {
            helper.setText(R.id.tv_comment_num, item.mCommentCount + " 评论");
        } else if (helper.getItemViewType() == CityHomeDetailAdapterModel.COMMENT) {
            ImageView ivHead = helper.getView(R.id.iv_head);
            // The head image path gets the OssParameter.reviewPic suffix before loading, and taps
            // on the avatar are wired through HeadImgUtils with the commenter's code.
            GlideLoadUtil.loadPathCircleCrop(ivHead, item.mDataBean.getHeadImage() + OssParameter.reviewPic);
            HeadImgUtils.setClick(ivHead, item.mDataBean.getCode());

            MentionTextView mentionTextView = helper.getView(R.id.tv_content);
            mentionTextView.setCodeMap(item.mDataBean.getAtCode());

            helper.setText(R.id.tv_username, item.mDataBean.getUsername());
            helper.setText(R.id.tv_content, item.mDataBean.getContent());
            helper.setText(R.id.tv_zan, item.mDataBean.getLikeNum() + "");
            helper.setText(R.id.tv_time, item.mDataBean.getCreateTime());

            CommentPicUtils.setPic(helper.getView(R.id.iv_comment), item.mDataBean.getPic());

            AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username), item.mDataBean.isAuth());

            // canLike true means a tap will add a like (the click handler adds one), so the
            // zan_icon_n icon and all9 colour are shown; false shows zan_icon_h in base_red.
            if (item.mDataBean.isCanLike()) {

                helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_n);
                helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.all9));
            } else {

                helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_h);
                helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.base_red));
            }
            // The count is made invisible when it is zero or less.
            helper.setVisible(R.id.tv_zan, item.mDataBean.getLikeNum() > 0);
            // The click disables view_zan, so it becomes tappable again only when the row is
            // rebound, as setCommentLikeSuccess and setCommentLikeError do.
            helper.getView(R.id.view_zan).setEnabled(true);
            helper.setTag(R.id.view_zan, item);
            helper.getView(R.id.view_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityHomeDetailAdapterModel tagMode = (CityHomeDetailAdapterModel) v.getTag();
                    // The pre-toggle flag is sent, so the request carries whether this tap likes
                    // or unlikes; setCommentLikeError takes that same flag to undo it.
                    mView.likeComment(tagMode.mDataBean.getCommentId() + "", tagMode.mDataBean.isCanLike());
                    helper.getView(R.id.view_zan).setEnabled(false);
                    // The view and bean change before any reply: a like adds one and switches to
                    // base_red, an unlike subtracts one and switches to all9. The flag is flipped
                    // last so this branch reads the old value.
                    if (item.mDataBean.isCanLike()) {
                        helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_h);
                        item.mDataBean.setLikeNum(item.mDataBean.getLikeNum() + 1);
                        helper.setText(R.id.tv_zan, item.mDataBean.getLikeNum() + "");
                        helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.base_red));
                    } else {
                        helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_n);
                        item.mDataBean.setLikeNum(item.mDataBean.getLikeNum() - 1);
                        helper.setText(R.id.tv_zan, item.mDataBean.getLikeNum() + "");
                        helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.all9));
                    }

                    helper.setVisible(R.id.tv_zan, item.mDataBean.getLikeNum() > 0);

                    item.mDataBean.setCanLike(!item.mDataBean.isCanLike());
                }
            });

            // The reply block is shown only when the bean has at least one child; setGone with
            // true makes a view visible, and with false makes it gone.
            if (item.mDataBean.getCommentChildViewList() != null && item.mDataBean.getCommentChildViewList().size() > 0) {
                helper.setGone(R.id.view_sub_comment, true);
                // When childCommentNum is above 3, e.g. 5, the link reads "共5条回复 >" and opens
                // CitySubCommentActivity for this comment; at 3 or fewer it is gone.
                helper.setGone(R.id.tv_all_comment, item.mDataBean.getChildCommentNum() > 3);
                if (item.mDataBean.getChildCommentNum() > 3) {
                    helper.setText(R.id.tv_all_comment, "共" + item.mDataBean.getChildCommentNum() + "条回复 >");
                }
                helper.getView(R.id.tv_all_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CitySubCommentActivity.startThisActivity(mContext, item.mDataBean, false);
                    }
                });

                // Slots 1 to 3 are shown for one, two, and three or more children respectively.
                helper.setGone(R.id.tv_comment_1, item.mDataBean.getCommentChildViewList().size() > 0);
                helper.setGone(R.id.tv_comment_2, item.mDataBean.getCommentChildViewList().size() > 1);
                helper.setGone(R.id.tv_comment_3, item.mDataBean.getCommentChildViewList().size() > 2);

                if (item.mDataBean.getCommentChildViewList() != null) {
                    MentionTextView[] mentionTextViews = new MentionTextView[]{
                            helper.getView(R.id.tv_comment_1),
                            helper.getView(R.id.tv_comment_2),
                            helper.getView(R.id.tv_comment_3)
                    };
                    // The loop indexes the three-slot array, so the child list must hold no more
                    // than three entries.
                    for (int i = 0; i < item.mDataBean.getCommentChildViewList().size(); i++) {
                        String picText = "查看图片 ";
                        if (TextUtils.isEmpty(item.mDataBean.getCommentChildViewList().get(i).getPic())) {
                            picText = "";
                        }
                        SpannableStringBuilder builder;
                        String one;
                        // The prefix "one" is the child's name, then " 回复@" and the target name
                        // when replying to someone, then " ："; picText follows only when the child
                        // has a picture. E.g. with name "abc" and target "xy", one is 11 chars
                        // long, so the picture text spans 11 to 16 and the name spans 0 to 3.
                        if (!TextUtils.isEmpty(item.mDataBean.getCommentChildViewList().get(i).getToName())) {
                            one = item.mDataBean.getCommentChildViewList().get(i).getChildUsername() + " 回复@" + item.mDataBean.getCommentChildViewList().get(i).getToName() + " ：";
                            builder = new SpannableStringBuilder(one + picText + item.mDataBean.getCommentChildViewList().get(i).getChildContent());
                        } else {
                            one = item.mDataBean.getCommentChildViewList().get(i).getChildUsername() + " ：";
                            builder = new SpannableStringBuilder(one + picText + item.mDataBean.getCommentChildViewList().get(i).getChildContent());
                        }
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffF95361")), 0, item.mDataBean.getCommentChildViewList().get(i).getChildUsername().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Clicking the name reads the view's tag, set below to the child's code,
                        // and opens that user's page.
                        builder.setSpan(new NoLineClickSpan("") {
                            @Override
                            public void onClick(View widget) {
                                String tag = (String) widget.getTag();
                                OtherUserDetailActivity.startThisActivity(mContext, tag);
                            }
                        }, 0, item.mDataBean.getCommentChildViewList().get(i).getChildUsername().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        if (!TextUtils.isEmpty(item.mDataBean.getCommentChildViewList().get(i).getPic())) {
                            // The picture span reads the path stored under R.id.img_tag at click
                            // time and shows that image.
                            builder.setSpan(new NoLineClickSpan("") {
                                @Override
                                public void onClick(View widget) {
                                    GlideLoadUtil.showTopImgSingle(widget, (String) widget.getTag(R.id.img_tag), true);
                                }
                            }, one.length(), one.length() + picText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4A84C8")), one.length(), one.length() + picText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        // clearPattern drops mention patterns left from an earlier bind of this
                        // recycled view before the new code map and reply pattern are added.
                        mentionTextViews[i].clearPattern();
                        mentionTextViews[i].setCodeMap(item.mDataBean.getCommentChildViewList().get(i).getAtCode());
                        mentionTextViews[i].setTag(item.mDataBean.getCommentChildViewList().get(i).getChildCode());
                        mentionTextViews[i].setTag(R.id.img_tag, item.mDataBean.getCommentChildViewList().get(i).getPic());
                        if (!TextUtils.isEmpty(item.mDataBean.getCommentChildViewList().get(i).getToName())) {
                            // The "@target" text is paired with toCode in the view's patterns
                            // before the text is set.
                            mentionTextViews[i].addPattern("@" + item.mDataBean.getCommentChildViewList().get(i).getToName(), item.mDataBean.getCommentChildViewList().get(i).getToCode());
                            mentionTextViews[i].setText(builder);
                        } else {
                            mentionTextViews[i].setText(builder);
                        }
                    }
                }
            } else {
                helper.setGone(R.id.view_sub_comment, false);
            }
        }
    }

    /**
     * Stores the fetched detail on the row at position 1 and rebinds it, so the list must already
     * hold the web view row at index 1.
     */
    public void loadWebContent(CityCidModel.DataBean.CityActivityDetailViewBean cidData) {
        mData.get(1).mCidData = cidData;
        notifyItemChanged(1);
    }
}
