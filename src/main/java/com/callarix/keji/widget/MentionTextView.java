/*
 * Colors every occurrence of its stored literal strings and, once a code map or topic list is set,
 * makes each occurrence clickable. Mentions open the logged-in user's own page or another user's
 * detail page, depending on the mapped code, and topics open a topic list. Spans are built only
 * inside setText, so patterns, codes and topics must be supplied before the text is set.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.text.emoji.widget.EmojiAppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.callarix.keji.R;
import com.callarix.keji.widget.text.LinkTouchMovementMethod;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.topic.view.TopicListActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示@的自定义TextView
 */
public class MentionTextView extends EmojiAppCompatTextView {

    /**
     * Plain strings searched with indexOf, so they are matched literally.
     */
    private ArrayList<String> mPatternList;

    /**
     * 处理span点击的MovementMethod
     */
    LinkTouchMovementMethod mLinkTouchMovementMethod;

    /**
     * 颜色
     */
    private int mMentionTextColor = R.color.ffa043;

    /**
     * Set by any of the code-map, topic or two-argument pattern methods. When true, setText also
     * adds click spans.
     */
    private boolean isNeedClick = false;

    private Map<String, String> mCodeMap;
    //只用来存储话题
    private List<QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean> mTopics;

    public MentionTextView(Context context) {
        super(context);
        init();
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mLinkTouchMovementMethod = new LinkTouchMovementMethod();
        mPatternList = new ArrayList<>();
        setMovementMethod(mLinkTouchMovementMethod);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        System.out.println(result);
        // When a movement method is set, the touch counts as consumed only while a span is
        // pressed, so touches elsewhere fall through to parent views.
        return mLinkTouchMovementMethod != null ? mLinkTouchMovementMethod.isPressedSpan() : result;
    }


    public void setLinkTouchMovementMethod(LinkTouchMovementMethod linkTouchMovementMethod) {
        mLinkTouchMovementMethod = linkTouchMovementMethod;
        setMovementMethod(linkTouchMovementMethod);
    }

    public void clearPattern() {
        mPatternList.clear();
    }

    public void addPattern(String pattern) {
        this.mPatternList.add(pattern);
    }

    /**
     * 添加需要高亮的字符，并添加对应的code
     */
    public void addPattern(String pattern, String tagCode) {
        isNeedClick = true;
        this.mPatternList.add(pattern);
        if (mCodeMap == null) {
            mCodeMap = new HashMap<>();
        }
        this.mCodeMap.put(pattern, tagCode);
    }

    public void setCodeMap(String codes) {
        if (TextUtils.isEmpty(codes)) {
            return;
        }
        try {
            // Adds to the existing patterns without clearing them. "a:1,b:2" gives codes for "@a"
            // and "@b" and patterns "@a " and "@b ".
            isNeedClick = true;
            mCodeMap = new HashMap<>();
            String[] strings = codes.split(",");
            for (String string : strings) {
                String[] minStr = string.split(":");
                if (minStr.length < 2) {
                    continue;
                }
                mCodeMap.put("@" + minStr[0], minStr[1]);
                addPattern("@" + minStr[0] + " ");
            }
        } catch (Exception e) {

        }
    }

    public void setTopicCodeMap(List<QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean> topics) {
        if (topics == null) {
            return;
        }
        isNeedClick = true;
        for (QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean topic : topics) {
            // Patterns accumulate on each call, while mTopics is replaced by the latest list that
            // the click handler searches.
            addPattern("#" + topic.getContent() + " ");
        }
        this.mTopics = topics;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (TextUtils.isEmpty(text)) {
            // Empty or null text is set as "" with no spans.
            super.setText("", type);
            return;
        }
        String string = text.toString();
        SpannableString spannableString = new SpannableString(text);
        if (spannableString != null && mPatternList != null) {
            for (String m : mPatternList) {
                // Search resumes after each match's end, so occurrences never overlap. In "hi @bob
                // there", the pattern "@bob " is found at 3 and spans 3..8.
                for (int index = string.indexOf(m); index != -1; index = string.indexOf(m, index + m.length())) {
                    //设置颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources()
                            .getColor(mMentionTextColor));
                    spannableString.setSpan(colorSpan, index, index + m.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int startIndex = index;
                    int endIndex = index + m.length();
                    if (isNeedClick) {
                        spannableString.setSpan(new MentionEditText.NoLineCllikcSpan() {
                            @Override
                            public void onClick(View widget) {
                                String tag = string.substring(startIndex, endIndex).trim();
                                if (tag.startsWith("#")) {
                                    for (QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean topic : mTopics) {
                                        // A topic matches when "#" plus its trimmed content equals
                                        // the trimmed tag. It then opens the topic list with the
                                        // name without "#" and that topic's id.
                                        if (TextUtils.equals("#" + topic.getContent().trim(), tag)) {
                                            tag = tag.substring(1, tag.length());
                                            TopicListActivity.startThisActivity(getContext(), tag, topic.getTopicId());
                                            return;
                                        }
                                    }
                                } else {
                                    String valueCode = mCodeMap == null ? null : mCodeMap.get(string.substring(startIndex, endIndex).trim());
                                    // Mentions with no mapped code do nothing on click.
                                    if (TextUtils.isEmpty(valueCode)) {
                                        return;
                                    }
                                    //如果是自己系那就到自己的主页
                                    if (TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(), valueCode)) {
                                        UserInfoActivity.startThisActivity(getContext());
                                    } else {
                                        OtherUserDetailActivity.startThisActivity(getContext(), valueCode);
                                    }
                                }
                            }
                        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        super.setText(spannableString, type);
    }
}
