/*
 * Shows text in which registered substrings, such as @ mentions and # topics, are drawn in a
 * highlight colour and, once a code map or topic list has been set, made clickable. Callers
 * register patterns through addPattern, setCodeMap or setTopicCodeMap before setText, because
 * spans are built only inside setText from the pattern list at that moment. A click on a # span
 * looks the topic up in the stored list and opens it; any other span resolves a user id from the
 * code map and routes to the user info screen. With a max line count, onDraw shortens overflowing
 * text and appends an ellipsis, which runs setText again.
 */
package com.callarix.keji.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.utils.OpenTopicView;
import com.callarix.keji.widget.button.WLTextView;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentionTextView extends WLTextView {
    /**
     * Looked up with the clicked span text after trimming, giving the user id passed to the user
     * info screen.
     */
    private Map<String, String> mCodeMap;
    private ArrayList<String> mPatternList;
    private List<QuestionDataListModel.QuestionListBean.VoBean.TopicBean> mTopics;
    LinkTouchMovementMethod mLinkTouchMovementMethod;
    private int mMentionTextColor = R.color.ffa043;//可以选择设置一个提及文本的颜色
    /**
     * Turned on by the code map and topic setters; while false, setText only colours matches and
     * adds no click spans.
     */
    private boolean isNeedClick = false;
    private boolean isNeedClickTopic = true;
    boolean isEllipsis = false;

    public MentionTextView(Context context) {
        super(context);
        init();
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mLinkTouchMovementMethod = new LinkTouchMovementMethod();
        mPatternList = new ArrayList<>();
        setMovementMethod(mLinkTouchMovementMethod);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still handles the event so the movement method sees it, but the view
        // reports the touch as handled only when the movement method says a span is pressed.
        boolean res = super.onTouchEvent(event);


        if (mLinkTouchMovementMethod != null) {
            return mLinkTouchMovementMethod.isPressedSpan();
        }
        return res;
    }

    /**
     * Installs the movement method and makes it the one that onTouchEvent queries.
     */
    public void setLinkTouchMovementMethod(LinkTouchMovementMethod linkTouchMovementMethod) {
        this.mLinkTouchMovementMethod = linkTouchMovementMethod;
        setMovementMethod(linkTouchMovementMethod);
    }

    /**
     * Patterns accumulate across calls, so clear them before showing content with different
     * mentions; spans already applied stay until the next setText.
     */
    public void clearPattern() {
        mPatternList.clear();
    }

    public void addPattern(String pattern) {
        mPatternList.add(pattern);
    }

    public void addPattern(String pattern, String code) {
        isNeedClick = true;
        mPatternList.add(pattern);
        if (mCodeMap == null) {
            mCodeMap = new HashMap<>();
        }
        mCodeMap.put(pattern, code);
    }

    public void setCodeMap(List<BaseModel.AtBean> atBeans) {
        if (atBeans == null) {
            return;
        }
        try {
            isNeedClick = true;
            mCodeMap = new HashMap<>();
            for (BaseModel.AtBean atBean : atBeans) {
                mCodeMap.put("@" + atBean.getUsername(), atBean.getUserId() + "");
                addPattern("@" + atBean.getUsername() + " ");
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty list leaves earlier topics in place; otherwise each topic's content becomes
     * a "#content " pattern and the list is kept for click lookup.
     */
    public void setTopicCodeMap(List<QuestionDataListModel.QuestionListBean.VoBean.TopicBean> topics) {
        if (topics == null || topics.size() < 1) {
            return;
        }
        isNeedClick = true;
        for (QuestionDataListModel.QuestionListBean.VoBean.TopicBean topic : topics) {
            addPattern("#" + topic.getContent() + " ");
        }
        mTopics = topics;
    }

    public void setCanClickTopic(boolean flag) {
        isNeedClickTopic = flag;
    }


    /**
     * 设置文本，并为匹配的提及和话题加上颜色和点击事件
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // New text is not truncated until onDraw finds it too long.
        isEllipsis = false;
        if (TextUtils.isEmpty(text)) {
            super.setText("", type);
            return;
        }

        String content = text.toString();
        SpannableString spannableString = new SpannableString(text);
        // setText can run from the TextView constructor before init has created the list, so a
        // null list leaves the text unstyled.
        if (mPatternList != null)
            for (final String pattern : mPatternList) {
                //indexOf返回-1表示字符串中不再出现该子字符串
                int index = content.indexOf(pattern);
                while (index != -1) {
                    final int start = index;
                    final int end = index + pattern.length();
                    spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(mMentionTextColor)),
                            index, index + pattern.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching resumes after the match, so a pattern never overlaps itself: "@a
                    // @a " with pattern "@a " gets spans at 0–3 and 3–6.
                    index = index + pattern.length();

                    if (isNeedClick) {
                        MentionEditText.NoLineCllikcSpan noLineCllikcSpan = new MentionEditText.NoLineCllikcSpan() {
                            @Override
                            public void onClick(View widget) {
                                String clickText = text.toString().substring(start, end).trim();
                                if (clickText.startsWith("#")) {
                                    if (isNeedClickTopic) {
                                        // Compares "#" plus the trimmed topic content with the
                                        // clicked text; the first equal topic wins, and no match
                                        // or isNeedClickTopic false makes the click do nothing.
                                        for (QuestionDataListModel.QuestionListBean.VoBean.TopicBean d : mTopics) {
                                            if (TextUtils.equals("#" + d.getContent().trim(), clickText)) {
                                                OpenTopicView.startTopicActivity(d.getType(), "" + d.getTopicId());
                                                return;
                                            }
                                        }
                                    }
                                } else {
                                    String clickcode = mCodeMap == null ? null : mCodeMap.get(text.toString().substring(start, end).trim());
                                    if (TextUtils.isEmpty(clickcode)) {
                                        return;
                                    }
                                    ARouter.getInstance().build("/other/UserInfoActivity")
                                            .withString("user_id", clickcode)
                                            .navigation();
                                }
                            }
                        };
                        spannableString.setSpan(noLineCllikcSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    index = content.indexOf(pattern, index);
                }
            }
        super.setText(spannableString, type);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // getMaxLines is -1 when no line limit is set, so such views skip truncation.
        if (getMaxLines() != -1) {
            CharSequence text = getText();
            if (this.getLayout().getLineCount() > getMaxLines()) {
                int end = this.getLayout().getLineVisibleEnd(getMaxLines() - 1);
                if (text.length() > end) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // Drops three characters for the dots: with end 40 the text keeps 37
                    // characters plus "...", 40 in all; when end is 3 or less the whole visible
                    // part is kept and the dots follow it.
                    int cutEnd = end - 3;
                    if (cutEnd > 0) {
                        ssb.append(text.subSequence(0, cutEnd)).append("...");
                    } else {
                        ssb.append(text.subSequence(0, end)).append("...");
                    }
                    // Goes through this class's setText, so patterns still inside the shortened
                    // text get their spans again; one cut by the ellipsis no longer matches.
                    setText(ssb);
                    // Set after setText, which clears it, and kept through later draws of the
                    // shortened text.
                    isEllipsis = true;
                }
            }
        }
        super.onDraw(canvas);
    }

    public boolean isEllipsis() {
        return isEllipsis;
    }
}
