/*
 * Binds story, question, city and vote reminder items into list rows and turns taps into
 * navigation. getRemindStr maps each item's remindType to a NotifyMsgModel, which gives both the
 * row's action text in convert and the target screen in the click listener. Items whose code is
 * "10000" or "10035" and whose remindType is not 301, 106, 107 or 108 are handled as system
 * messages in both places: the row splits its content into time and body and uses
 * systemNotifyTitle as its title, and a tap opens RemindSystemActivity. Tapping an unread row asks
 * the presenter to mark it read and updates the row at once. A long press asks the presenter to
 * remove the item.
 */
package com.callarix.keji.module.other.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.StoryNotifyMsgModel;
import com.callarix.keji.module.city.view.CityHomeDetailActivity;
import com.callarix.keji.module.city.view.CitySubCommentActivity;
import com.callarix.keji.module.other.presenter.NotifyMsgPresenter;
import com.callarix.keji.module.other.view.NotifyMsgActivity;
import com.callarix.keji.module.other.view.RemindSystemActivity;
import com.callarix.keji.module.other.view.VoteNotifyMsgActivity;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.question.view.QuestionSubCommentActivity;
import com.callarix.keji.module.story.view.StoryDetailsActivity;
import com.callarix.keji.module.story.view.StorySubCommentActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.config.OssParameter;

//提醒消息-故事
public class StoryNotifyMsgAdapter extends BaseQuickAdapter<StoryNotifyMsgModel.DataBean.RemindListBean, BaseViewHolder> {
    /**
     * Shared with the hosting screen and used for read and delete requests; the adapter never
     * removes rows from mData itself.
     */
    private NotifyMsgPresenter mPresenter;
    /**
     * Holds the remindId of the last item opened through the non-system branch of a tap;
     * system-message taps leave it unchanged.
     */
    public int mMsgId;
    /**
     * Only compared with NotifyMsgActivity.QUESTION_MSG in convert, to decide whether the reminder
     * picture is shown.
     */
    private int mPageType;

    public StoryNotifyMsgAdapter(int pageType, NotifyMsgPresenter presenter) {
        super(R.layout.item_story_notify_msg);
        this.mPageType = pageType;
        mPresenter = presenter;
        // Listeners are registered once, here, so every row this adapter binds shares the same two
        // handlers.
        init();
    }

    private void init() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This test must match the one in convert, or a row drawn as a system message
                // would open a detail screen instead. For example, code "10000" with remindType
                // 301 fails the test and opens the question detail, while code "10000" with
                // remindType 101 opens RemindSystemActivity.
                if (("10000".equals(mData.get(position).getCode()) || "10035".equals(mData.get(position).getCode()))
                        && 301 != mData.get(position).getRemindType()
                        && 106 != mData.get(position).getRemindType()
                        && 107 != mData.get(position).getRemindType()
                        && 108 != mData.get(position).getRemindType()) {
                    // The raw remindContent is passed unsplit, with remindObjId turned into a
                    // string.
                    RemindSystemActivity.startThisActivity(mContext, mData.get(position).getRemindType(), "" + mData.get(position).getRemindObjId(), mData.get(position).getRemindContent());
                } else {
                    mMsgId = mData.get(position).getRemindId();
                    // A remindType that getRemindStr does not list leaves toActivity at 0, which
                    // matches no case, so nothing opens but the read marking below still runs.
                    switch (getRemindStr(mData.get(position)).toActivity) {
                        case NotifyMsgModel.to_story_detail:
                            StoryDetailsActivity.starThisActivity(mContext, "" + mData.get(position).getRemindObjId());
                            break;
                        case NotifyMsgModel.to_story_comment:
                            StorySubCommentActivity.startThisActivity(mContext, "" + mData.get(position).getRemindObjId());
                            break;
                        case NotifyMsgModel.to_question_detail:
                            QuestionDetailActivity.startThisActivity(mContext, "" + mData.get(position).getRemindObjId());
                            break;
                        case NotifyMsgModel.to_question_comment:
                            QuestionSubCommentActivity.startThisActivity(mContext, "" + mData.get(position).getRemindObjId());
                            break;
                        case NotifyMsgModel.to_city_detail:
                            CityHomeDetailActivity.startThisActivity(mContext, "" + mData.get(position).getRemindObjId());
                            break;
                        case NotifyMsgModel.to_city_comment:
                            CitySubCommentActivity.startThisActivity(mContext, "" + mData.get(position).getRemindObjId());
                            break;
                        case NotifyMsgModel.to_vote_finish:
                            // The vote result screen gets the whole item rather than just its
                            // object id.
                            VoteNotifyMsgActivity.startThisActivity(mContext, mData.get(position));
                            break;
                    }
                }
                // Runs after either branch and only for unread items, so repeat taps send no
                // second read request. The local flag is set without waiting for the presenter,
                // and notifyItemChanged rebinds the row so convert hides the unread marker.
                if (!mData.get(position).isRead()) {
                    mPresenter.onRemindRead("" + mData.get(position).getRemindId());
                    mData.get(position).setRead(true);
                    notifyItemChanged(position);
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int dataIndex) {
                // The negative button, labelled delete, triggers removal; the positive button,
                // labelled cancel, only closes the dialog.
                new MaterialDialog.Builder(mContext).content("删除此消息提醒").negativeText("删除").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The remindId is read from mData when the delete button is tapped, not
                        // when the long press happened.
                        mPresenter.onRemindSingleRemove(mData.get(dataIndex).getRemindId());
                    }
                }).positiveText("取消").show();
                // Returning true consumes the long press so the item click handler does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Gives the remindId of the last loaded item as a string, e.g. rows with ids 9, 7, 5 give "5";
     * an empty or null list gives "".
     */
    public String getLastDataId() {
        if (mData != null && mData.size() != 0)
            return "" + mData.get(mData.size() - 1).getRemindId();
        return "";
    }


    /**
     * General fields are bound first, then the system-message branch overwrites the username, time
     * and content views, so this order must be kept.
     */
    @Override
    protected void convert(BaseViewHolder helper, StoryNotifyMsgModel.DataBean.RemindListBean item) {
        //提醒头像
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImage() + OssParameter.smallHeadPic);
        //未读标志
        helper.setGone(R.id.view_read, !item.isRead());
        //用户名
        helper.setText(R.id.tv_username, item.getUsername());
        //消息类型
        helper.setText(R.id.tv_remind_type, getRemindStr(item).remind);
        //是否认证
        AuthenticationUserNameUtil.init((TextView) helper.getView(R.id.tv_username), item.isAuth());
        //头像点击
        HeadImgUtils.setClick(helper.getView(R.id.iv_head), item.getCode());
        //提醒图片
        if (mPageType == NotifyMsgActivity.QUESTION_MSG) {
            // On the question page the reminder picture is hidden; other pages load remindPic with
            // a corner radius of 10.
            helper.setGone(R.id.iv_temp, false);
        } else {
            GlideLoadUtil.loadPathRoundedCorners((ImageView) helper.getView(R.id.iv_temp), item.getRemindPic(), 10);
        }
        // Same system-message test as the click listener; both must change together.
        if (("10000".equals(item.getCode()) || "10035".equals(item.getCode())) && 301 != item.getRemindType() && 106 != item.getRemindType() && 107 != item.getRemindType() && 108 != item.getRemindType()) {
            // System messages show no action text next to the title.
            helper.setGone(R.id.tv_remind_type, false);
            //系统消息处理
            String[] contentStr = item.getRemindContent().split("#\\*#\\*WENLIAO&\\^&\\^");
            // Content without the delimiter yields a one-element array, so index 1 throws and both
            // fields are cleared, including the time already set from index 0.
            try {
                helper.setText(R.id.tv_time, contentStr[0]);
                helper.setText(R.id.tv_content, contentStr[1]);
            } catch (Exception e) {
                helper.setText(R.id.tv_time, "");
                helper.setText(R.id.tv_content, "");
            }
            // Replaces the username set above, e.g. type 102 shows the two-days-to-expiry text;
            // any type not listed gets the default title.
            helper.setText(R.id.tv_username, systemNotifyTitle(item.getRemindType()));
        } else {
            helper.setGone(R.id.tv_remind_type, true);
            //提醒内容
            helper.setText(R.id.tv_content, item.getRemindContent());
            // TextUtils.isEmpty is true for both null and "", so the content view is hidden in
            // either case.
            helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getRemindContent()));
            //提醒时间
            helper.setText(R.id.tv_time, item.getCreateTime());
        }
    }

    /**
     * Builds a new model on every call and is called from both convert and the click listener, so
     * the label and the target screen always come from the same mapping. Types not listed leave
     * toActivity at 0 and remind null.
     */
    private NotifyMsgModel getRemindStr(StoryNotifyMsgModel.DataBean.RemindListBean item) {
        NotifyMsgModel notifyMsgModel = new NotifyMsgModel();
        int remindType = item.getRemindType();
        switch (remindType) {
            // 故事相关
            case 401:
                notifyMsgModel.toActivity = NotifyMsgModel.to_story_comment;
                notifyMsgModel.remind = "评论了你的故事";
                break;
            case 402:
                notifyMsgModel.toActivity = NotifyMsgModel.to_story_comment;
                notifyMsgModel.remind = "回复了你的评论";
                break;
            case 403:
                notifyMsgModel.toActivity = NotifyMsgModel.to_story_comment;
                notifyMsgModel.remind = "提到了你";
                break;
            case 404:
                notifyMsgModel.toActivity = NotifyMsgModel.to_story_detail;
                notifyMsgModel.remind = "点赞了你的故事";
                break;
            case 405:
                notifyMsgModel.toActivity = NotifyMsgModel.to_story_comment;
                notifyMsgModel.remind = "点赞了你的评论";
                break;
            case 406:
                notifyMsgModel.toActivity = NotifyMsgModel.to_story_detail;
                notifyMsgModel.remind = "发布了新故事";
                break;
            case 407:
                notifyMsgModel.toActivity = NotifyMsgModel.to_story_detail;
                notifyMsgModel.remind = "在故事中提到了你";
                break;
            // 问题相关
            case 301:
                // Type 301 is excluded from the system-message test, so it always reaches this
                // mapping even when its code is "10000" or "10035".
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_detail;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "问题";
                notifyMsgModel.remind = "发布了一个新问题";
                break;
            case 302:
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_comment;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_8653f9;
                notifyMsgModel.tag = "回答";
                notifyMsgModel.remind = "回答了你的问题";
                break;
            case 303:
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_comment;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_53baf9;
                notifyMsgModel.tag = "评论";
                notifyMsgModel.remind = "回复了你的答案";
                break;
            case 304:
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_detail;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "点赞";
                notifyMsgModel.remind = "点赞了你的问题";
                break;
            case 305:
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_comment;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "点赞";
                notifyMsgModel.remind = "点赞了你的答案";
                break;
            case 306:
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_comment;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_f953c7;
                notifyMsgModel.tag = "@我";
                notifyMsgModel.remind = "在问题中提到了你";
                break;
            case 307:
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_detail;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_31f4bd;
                notifyMsgModel.tag = "采纳";
                notifyMsgModel.remind = "采纳了你的答案";
                break;
            case 308:
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_detail;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_f953c7;
                notifyMsgModel.tag = "@我";
                notifyMsgModel.remind = "在问题中提到了你";
                break;
            // 城市周边
            case 601:
                notifyMsgModel.toActivity = NotifyMsgModel.to_city_comment;
                notifyMsgModel.remind = "评论了城市周边";
                break;
            case 602:
                notifyMsgModel.toActivity = NotifyMsgModel.to_city_comment;
                notifyMsgModel.remind = "回复了你的评论";
                break;
            case 603:
                notifyMsgModel.toActivity = NotifyMsgModel.to_city_comment;
                notifyMsgModel.remind = "提到了你";
                break;
            case 604:
                notifyMsgModel.toActivity = NotifyMsgModel.to_city_detail;
                notifyMsgModel.remind = "点赞了你的城市周边";
                break;
            case 605:
                notifyMsgModel.toActivity = NotifyMsgModel.to_city_comment;
                notifyMsgModel.remind = "点赞了你的评论";
                break;
            // Types 106 to 108 take their text from the item's title rather than a fixed phrase
            // and, like 301, are excluded from the system-message test.
            case 106:
                notifyMsgModel.toActivity = NotifyMsgModel.to_vote_finish;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "问题";
                notifyMsgModel.remind = item.getTitle();
                break;
            case 107:
                notifyMsgModel.toActivity = NotifyMsgModel.to_vote_finish;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "问题";
                notifyMsgModel.remind = item.getTitle();
                break;
            case 108:
                notifyMsgModel.toActivity = NotifyMsgModel.to_vote_finish;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "问题";
                notifyMsgModel.remind = item.getTitle();
                break;
            // Types 309 and 310 open the question detail and show the item's title.
            case 309:
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_detail;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "问题";
                notifyMsgModel.remind = item.getTitle();
                break;
            case 310:
                notifyMsgModel.toActivity = NotifyMsgModel.to_question_detail;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "问题";
                notifyMsgModel.remind = item.getTitle();
                break;
            // Types 311 and 312 open the vote result screen, but unlike 106 to 108 they are not
            // excluded from the system-message test, so with code "10000" or "10035" they are
            // shown and opened as system messages.
            case 311:
                notifyMsgModel.toActivity = NotifyMsgModel.to_vote_finish;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "问题";
                notifyMsgModel.remind = item.getTitle();
                break;
            case 312:
                notifyMsgModel.toActivity = NotifyMsgModel.to_vote_finish;
                notifyMsgModel.bgColorId = R.drawable.border_radius_x5_color_ffa04b;
                notifyMsgModel.tag = "问题";
                notifyMsgModel.remind = item.getTitle();
                break;
        }
        return notifyMsgModel;
    }

    /**
     * Plain holder returned by getRemindStr; the constants 1 to 7 are distinct target-screen
     * codes, and 0, the int default, means no target.
     */
    static class NotifyMsgModel {
        public static final int to_story_detail = 1;
        public static final int to_story_comment = 2;

        public static final int to_question_detail = 3;
        public static final int to_question_comment = 4;

        public static final int to_city_detail = 5;
        public static final int to_city_comment = 6;

        public static final int to_vote_finish = 7;  //投票结果页面


        /**
         * Compared against the constants above in the click listener's switch.
         */
        public int toActivity;
        /**
         * Shown as the row's action text in convert.
         */
        public String remind;
        public String tag;
        public int bgColorId;
    }

    /**
     * Gives the title for system-message rows from remindType; types 104 and 105 share the same
     * text.
     */
    public String systemNotifyTitle(int remindType) {
        switch (remindType) {
            case 101:
                return "你有一个问题已有精彩回答，请采纳答案";
            case 102:
                return "你有一个问题2天后到期，请采纳答案";
            case 103:
                return "你有一个问题已到期，已自动采纳";
            case 104:
                return "你有一个问题已到期，无回答已撤回";
            case 105:
                return "你有一个问题已到期，无回答已撤回";
            case 110:
                return "你有一个问题涉嫌违规";
            case 111:
                return "你有一个故事涉嫌违规";
            case 112:
                return "你有一个城市周边涉嫌违规";
        }
        // Used for any remindType not listed above, including every type that the system-message
        // test lets through here.
        return "官方消息";
    }
}
