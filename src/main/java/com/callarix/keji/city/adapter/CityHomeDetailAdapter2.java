/*
 * Binds the rows of a detail screen as a multi-type list: a header with title, author, counts,
 * time and address; one embedded web view that loads the detail page; topic chips; a discount
 * button; a comment count row; and comment rows with likes. The constructor maps each row type to
 * a layout, and convert picks the binding by view type. Taps leave the adapter by two routes: like
 * taps go straight to the owning activity, while discount and more taps go to the callback set by
 * setCallBack. A like tap disables its button and updates the row at once. The activity then
 * reports back through setCommentLikeSuccess or setCommentLikeError, which rebind the row and so
 * enable the button again.
 */
package com.callarix.keji.city.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.callarix.keji.city.R;
import com.callarix.keji.city.model.CityCommentListModel;
import com.callarix.keji.city.model.CityDetailModel;
import com.callarix.keji.city.model.CityHomeDetailAdapterModel;
import com.callarix.keji.city.view.CityHomeDetailActivity;
import com.callarix.keji.utils.GlideModule.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.OpenTopicView;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.media.HeadImgUtils;
import com.callarix.keji.view.BaseWebActivity;
import com.callarix.keji.widget.list.WLMultiItemQuickAdapter;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class CityHomeDetailAdapter2 extends WLMultiItemQuickAdapter<CityHomeDetailAdapterModel, BaseViewHolder> {
    /**
     * Holds the single web view. This adapter assigns it only on the first bind of the web view
     * row, so every later bind skips all setup and loading.
     */
    public WebView webView;
    private CityHomeDetailActivity mView;
    /**
     * Sent as the cityId query value of the page URL built for the web view.
     */
    private String mActivityId;

    /**
     * data becomes the base adapter's row list. Each row's type picks one of the layouts
     * registered below.
     */
    public CityHomeDetailAdapter2(CityHomeDetailActivity view, List data, String activityId) {
        super(data);
        this.mView = view;
        this.mActivityId = activityId;
        addItemType(CityHomeDetailAdapterModel.MSG_INFO, R.layout.item_city_detail_info);
        addItemType(CityHomeDetailAdapterModel.WEB_VIEW, R.layout.item_web_view);
        addItemType(CityHomeDetailAdapterModel.COMMENT_COUNT, R.layout.item_city_comment_count);
        addItemType(CityHomeDetailAdapterModel.COMMENT, R.layout.item_city_comment);
        addItemType(CityHomeDetailAdapterModel.TOPIC, R.layout.item_city_detail_topic);
        addItemType(CityHomeDetailAdapterModel.DISCOUNTS, R.layout.item_city_discounts);
    }

    public void setCallBack(CityHomeDetailCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Sets the like flag of each matching comment row to isLike and moves its count one step in
     * that direction, then rebinds the row. The rebind also enables the like button that the click
     * disabled. Example: isLike false on a count of 4 gives 3.
     */
    public void setCommentLikeError(String id, boolean isLike) {
        for (int i = 0; i < mData.size(); i++) {
            // The numeric comment id is turned into text with "" + so it can be compared with the
            // string id. Rows without a comment bean, such as the header, web view and topic rows,
            // are skipped.
            if (mData.get(i).mDataBean != null && TextUtils.equals("" + mData.get(i).mDataBean.getCommentId(), id)) {
                mData.get(i).mDataBean.setLike(isLike);
                if (isLike) {
                    mData.get(i).mDataBean.setLikeNum(mData.get(i).mDataBean.getLikeNum() + 1);
                } else {
                    mData.get(i).mDataBean.setLikeNum(mData.get(i).mDataBean.getLikeNum() - 1);
                }
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Keeps the state the click already applied and only rebinds the matching rows, which enables
     * their like buttons again.
     */
    public void setCommentLikeSuccess(String id) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).mDataBean != null && TextUtils.equals("" + mData.get(i).mDataBean.getCommentId(), id)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CityHomeDetailAdapterModel item) {
        if (helper.getItemViewType() == CityHomeDetailAdapterModel.MSG_INFO) {
            helper.setText(R.id.tv_title, item.mInfoBean.getTitle());
            helper.setText(R.id.tv_form, item.mInfoBean.getUserVo().getUsername());
            try {
                GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.mInfoBean.getUserVo().getHeadImage());

                helper.setText(R.id.tv_read_count, "" + item.mInfoBean.getReadNum());
                helper.setText(R.id.tv_comment_count, "" + item.mInfoBean.getCommentNum());
                // Formats the millisecond timestamp as month, day, hour and minute in the default
                // time zone, for example 03月05日 14:07.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
                String date = simpleDateFormat.format(new Date(item.mInfoBean.getTimestamp()));
                // Hides the address when it is empty or contains the substring null anywhere, so
                // both "null" and any longer text holding it stay hidden.
                if (TextUtils.isEmpty(item.mInfoBean.getAddress()) || item.mInfoBean.getAddress().contains("null")) {
                    helper.setGone(R.id.tv_address, false);
                } else {
                    helper.setGone(R.id.tv_address, true);
                }
                helper.setText(R.id.tv_address, item.mInfoBean.getAddress());
                helper.setText(R.id.tv_time, date);
            } catch (Exception ex) {

            }

        } else if (helper.getItemViewType() == CityHomeDetailAdapterModel.WEB_VIEW) {
            // Setup and loading run once, so later binds of this row keep the page that is already
            // loaded.
            if (webView == null) {
                webView = helper.getView(R.id.web_view);
                // Uses whatever setWebChromeClient stored at this moment, so it must be called
                // before this row is first bound; otherwise null is passed.
                webView.setWebChromeClient(webChromeClient);
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Each link the page navigates to is handed to an external viewer through
                        // ACTION_VIEW. Returning true keeps the embedded page from navigating. If
                        // no app can open the link, the exception is swallowed and nothing
                        // happens.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(uri);
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                        }
                        return true;
                    }

                    @Override
                    public void onReceivedHttpError(WebView web, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(web, request, errorResponse);
                        System.out.println("onReceivedHttpError");
                    }

                    @Override
                    public void onReceivedError(WebView web, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(web, errorCode, description, failingUrl);
                        System.out.println("onReceivedError" + description);
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                        super.onLoadResource(view, url);
                        System.out.println(url);
                    }

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        super.onPageFinished(webView, url);
                    }

                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        // Cancels any load that hits a certificate error instead of going on with
                        // it.
                        sslErrorHandler.cancel();
                    }
                });

                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The hit test gives the type of what was pressed. For images, getExtra
                        // holds the image URL that the save dialog uses.
                        WebView.HitTestResult result = webView.getHitTestResult();
                        int type = result.getType();
                        if (type == WebView.HitTestResult.IMAGE_TYPE
                                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) { // 弹出保存图片的对话框
                            final String pic = result.getExtra();
                            new MaterialDialog.Builder(mContext).title("提示").content("是否保存图片？").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ImgSaveUtils.saveImgFromPath(pic);
                                }
                            }).positiveText("保存").negativeText("取消").show();
                        }
                        // Returns false so the web view's own long-press handling still runs after
                        // the dialog is shown.
                        return false;
                    }
                });

                WebSettings webSettings = webView.getSettings();
                // App cache and DOM storage are off and no cache is used, so each load is fetched
                // fresh. The clear calls below also drop history, form data and cached files
                // before the first load.
                webSettings.setAppCacheEnabled(false);
                webSettings.setDomStorageEnabled(false);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // JavaScript is needed for the page itself and for the android bridge added below.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setLoadsImagesAutomatically(true);

                // Single-column layout, together with the wide viewport and overview mode, fits
                // the content to the row width.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Mixed content mode is set only on API 21 and up, because the setting exists
                    // only from that level.
                    webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                // x5内核视频播放参数
                try {
                    // The X5 extension can be null, and then the video settings are skipped. Any
                    // error here is ignored so the rest of the setup still runs.
                    IX5WebViewExtension x5Extension = webView.getX5WebViewExtension();
                    if (x5Extension != null) {
                        Bundle data = new Bundle();
                        data.putBoolean("standardFullScreen", false);
                        data.putBoolean("supportLiteWnd", false);//是否启用同层
                        data.putInt("DefaultVideoScreen", 1);
                        webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
                    }
                } catch (Exception ex) {

                }
                webView.clearHistory();
                webView.clearFormData();
                webView.clearCache(true);
                // Exposes JavascriptInterfaceS to the page under the name android.
                webView.addJavascriptInterface(new JavascriptInterfaceS(), "android");

                // With an id of 42 the URL is WEB_URL + content.html?appPage=true&cityId=42&token=
                // followed by the logged-in user's token.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(Config.WEB_URL).append("content.html?appPage=true&cityId=")
                        .append(mActivityId).append("&token=").append(Config.getLoginInfo().getUserVo().getToken());
                webView.loadUrl(stringBuffer.toString());
            }
        } else if (helper.getItemViewType() == CityHomeDetailAdapterModel.TOPIC) {
            // Hides the whole topic block when the topic list is null.
            helper.setGone(R.id.view_city_topic, item.mTopicBeans == null ? false : true);
            FlexboxLayout flexboxLayout = helper.getView(R.id.fl_topic);
            // The has_data tag marks the chip container as filled, so rebinding the same view does
            // not add the chips a second time. An empty list still sets the tag and adds nothing.
            if (item.mTopicBeans != null && flexboxLayout.getTag() == null) {
                flexboxLayout.setTag("has_data");
                for (int i = 0; i < item.mTopicBeans.size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_city_topic_view, flexboxLayout, false);
                    flexboxLayout.addView(textView);
                    textView.setText("#" + item.mTopicBeans.get(i).getContent());
                    // Each chip keeps its topic bean as its tag. The click reads it back and opens
                    // the topic page by its type and id.
                    textView.setTag(item.mTopicBeans.get(i));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CityDetailModel.CityVoBean.VoBean.TopicBean topicBean = (CityDetailModel.CityVoBean.VoBean.TopicBean) v.getTag();
                            OpenTopicView.startTopicActivity(topicBean.getType(), topicBean.getTopicId() + "");
                        }
                    });
                }

            }
        } else if (helper.getItemViewType() == CityHomeDetailAdapterModel.DISCOUNTS) {
            // Hides the discount row when there is no discount bean.
            helper.setGone(R.id.discounts_root_view, item.mDiscountBean == null ? false : true);
            if (item.mDiscountBean != null) {
                helper.setText(R.id.tv_discounts, item.mDiscountBean.getText());
                // Red background when the discount can be claimed, grey otherwise. The button is
                // also disabled in the grey case, so the click only reaches receiveDiscounts when
                // the discount can be claimed.
                helper.setBackgroundRes(R.id.tv_discounts, item.mDiscountBean.isCanGet() ? R.drawable.btn_solid_red : R.drawable.btn_solid_c8c7cc);
                helper.getView(R.id.tv_discounts).setEnabled(item.mDiscountBean.isCanGet());
                helper.getView(R.id.tv_discounts).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallBack != null) {
                            mCallBack.receiveDiscounts();
                        }
                    }
                });
            }
        } else if (helper.getItemViewType() == CityHomeDetailAdapterModel.COMMENT_COUNT) {
            // Shows the count followed by the comments label, for example 12 评论.
            helper.setText(R.id.tv_comment_num, item.mCommentCount + " 评论");
        } else if (helper.getItemViewType() == CityHomeDetailAdapterModel.COMMENT) {
            HeadImageView imageView = helper.getView(R.id.iv_head);
            // The avatar URL gets the OssParameter.reviewPic suffix appended.
            imageView.setData(item.mDataBean.getUserVo().getHeadImage() + OssParameter.reviewPic, item.mDataBean.getUserVo().getUserId());

            HeadImgUtils.setClick(imageView, item.mDataBean.getUserVo().getUserId());

            ((MentionTextView) helper.getView(R.id.tv_content)).clearPattern();
            ((MentionTextView) helper.getView(R.id.tv_content)).setCodeMap(item.mDataBean.getAt());

            helper.setText(R.id.tv_username, item.mDataBean.getUserVo().getUsername());
            helper.setText(R.id.tv_content, item.mDataBean.getContent());
            helper.setText(R.id.tv_zan, item.mDataBean.getLikeNum() + "");
            helper.setText(R.id.tv_time, item.mDataBean.getDate());

            CommentPicUtils.setPic((ImageView) helper.getView(R.id.iv_comment), item.mDataBean.getImage());
            // Hides the text view when the comment has no content, for example when it is a
            // picture only.
            helper.setGone(R.id.tv_content, TextUtils.isEmpty(item.mDataBean.getContent()) ? false : true);

            if (!item.mDataBean.isLike()) {
                helper.setImageResource(R.id.iv_zan, R.drawable.question_list_like_icon_n_2);
                helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.all9));
            } else {
                helper.setImageResource(R.id.iv_zan, R.drawable.question_list_like_icon_h);
                helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.base_red));
            }
            // The count is hidden at zero and shown for any positive value.
            helper.setVisible(R.id.tv_zan, item.mDataBean.getLikeNum() > 0 ? true : false);

            // Enabled on every bind. A click disables it until the activity reports back and the
            // row is rebound.
            helper.getView(R.id.view_zan).setEnabled(true);
            helper.setTag(R.id.view_zan, item);
            helper.getView(R.id.view_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityHomeDetailAdapterModel model = (CityHomeDetailAdapterModel) v.getTag();
                    // Sends the comment id and the like state as it was before the click, because
                    // the flag is flipped only at the end of this handler.
                    mView.likeComment(model.mDataBean.getCommentId() + "", model.mDataBean.isLike());
                    v.setEnabled(false);

                    // Updates the row at once from the old state. Example: not liked with 3 likes
                    // becomes the red icon with 4 shown, and the flag then flips to liked.
                    if (!item.mDataBean.isLike()) {
                        helper.setImageResource(R.id.iv_zan, R.drawable.question_list_like_icon_h);
                        item.mDataBean.setLikeNum(item.mDataBean.getLikeNum() + 1);
                        helper.setText(R.id.tv_zan, item.mDataBean.getLikeNum() + "");
                        helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.base_red));
                    } else {
                        helper.setImageResource(R.id.iv_zan, R.drawable.question_list_like_icon_n_2);
                        item.mDataBean.setLikeNum(item.mDataBean.getLikeNum() - 1);
                        helper.setText(R.id.tv_zan, item.mDataBean.getLikeNum() + "");
                        helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.all9));
                    }
                    helper.setVisible(R.id.tv_zan, item.mDataBean.getLikeNum() > 0 ? true : false);
                    item.mDataBean.setLike(!item.mDataBean.isLike());
                }
            });
            // Hides the reply count when it is zero. Otherwise it shows the number followed by the
            // replies label.
            helper.setVisible(R.id.tv_replay_count, item.mDataBean.getReplyNum() == 0 ? false : true);
            helper.setText(R.id.tv_replay_count, item.mDataBean.getReplyNum() + "条回复");

            // The comment bean rides on the icon's tag and is handed to clickMore. The tap does
            // nothing when no callback is set.
            helper.getView(R.id.iv_more).setTag(item.mDataBean);
            helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null)
                        mCallBack.clickMore((CityCommentListModel.ReviewListBean.VoBean) v.getTag());
                }
            });
        }
    }

    private CityHomeDetailCallBack mCallBack;
    private CityHomeDetailActivity.InsideWebChromeClient webChromeClient;

    public void setWebChromeClient(CityHomeDetailActivity.InsideWebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    /**
     * receiveDiscounts runs when the enabled discount button is tapped. clickMore gets the tapped
     * comment's bean from the more icon.
     */
    public interface CityHomeDetailCallBack {
        void receiveDiscounts();

        void clickMore(CityCommentListModel.ReviewListBean.VoBean voBean);
    }

    /**
     * The page's JavaScript calls these as android.onClickUrl and android.alert. onClickUrl opens
     * the given URL in the app's web screen.
     */
    public class JavascriptInterfaceS {
        @android.webkit.JavascriptInterface
        public void onClickUrl(String url) {
            BaseWebActivity.toTargetWeb(url);
        }

        /**
         * 以Toast显示网页传来的提示
         */
        @JavascriptInterface
        public void alert(int caller, String message) {
            ToastUtil.showShort(message);
        }

    }
}
