/*
 * Shows an editable text in which literal strings such as "@nickname " and "#topic " are colored
 * and treated as whole units. Each text change calls colorMentionString, which removes the
 * foreground color spans, finds every match again and rebuilds mRangeArrayList. onSelectionChanged
 * and HackInputConnection read that list to keep the cursor and selections out of a mention's
 * interior. A first backspace inside a mention selects all of it, and a second backspace deletes
 * it. Typing a single "@" notifies the OnMentionInputListener, and patterns added later only take
 * effect at the next text change.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.text.emoji.widget.EmojiAppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import com.callarix.keji.R;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 有@提醒功能的编辑框
 */
public class MentionEditText extends EmojiAppCompatEditText {

    /**
     * Compared with each single typed character in MentionTextWatcher, and the only tag value that
     * getMentionList(String, boolean) accepts.
     */
    public static final String DEFAULT_METION_TAG = "@";

    /**
     * 被选中的span对应的范围
     */
    private Range mLastSelectedRange;
    /**
     * Called from MentionTextWatcher only when one character is inserted and that character is
     * "@".
     */
    private OnMentionInputListener mOnMentionInputListener;

    /**
     * 正则表达式的集合
     */
    private ArrayList<Pattern> mPatternList = new ArrayList<>();
    /**
     * When true, colorMentionString also puts a click span over each match. setCodeMap turns it
     * on.
     */
    private boolean isNeedClick = false;
    private Map<String, String> mCodeMap;

    public interface OnMentionInputListener {
        void onMentionCharacterInput(String str);
    }

    /**
     * 所有Mention字符的范围
     */
    private List<Range> mRangeArrayList;

    /**
     * 是否已经被选中
     */
    private boolean mIsSelected;

    /**
     * Mention字符的颜色资源
     */
    private int mMentionTextColor;

    /**
     * Created once and reused, so each setText posts the same Runnable.
     */
    private Runnable mAction;

    public void setNeedClick(boolean isNeedClick) {
        this.isNeedClick = isNeedClick;
    }

    /**
     * 设置正则表达式
     *
     * @param code ‘昵称:code,昵称:code,昵称:code’
     */
    public void setCodeMap(String code) {
        // Expects "nickname:code" pairs joined by commas. clearPattern() first removes every
        // pattern. Each pair then adds "@nickname " with a trailing space, matched literally.
        // A pair without ':' is skipped and parsing goes on with the next pair.
        // Example: "a:1,b:2" gives the map {"@a":"1","@b":"2"} and the patterns "@a ", "@b ".
        try {
            isNeedClick = true;
            clearPattern();
            mCodeMap = new HashMap<>();
            // A null code throws here and the empty catch swallows it, leaving the pattern list
            // empty and the map empty. A pair such as "x:1:2" uses only its first two parts and
            // gives {"@x":"1"}.
            String[] strings = code.split(",");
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


    /**
     * 获取被@人的昵称集合
     */
    public List<String> getAt() {

        // Keeps every "@" pattern whose literal text occurs anywhere in the text, in pattern-list
        // order. substring(1, length - 1) drops the "@" and the trailing space, so "@bob " gives
        // "bob". A pattern added twice is listed twice.
        List<String> list = new ArrayList<>();
        String text = getText().toString();
        for (Pattern pattern : mPatternList) {
            if (pattern.pattern().startsWith("@") && text.contains(pattern.pattern())) {
                list.add(pattern.pattern().substring(1, pattern.pattern().length() - 1));
            }
        }
        return list;
    }

    /**
     * 获取话题集合
     */
    public List<String> getTopic() {

        // Works like getAt, but for "#" patterns, so "#news " gives "news".
        List<String> list = new ArrayList<>();
        String text = getText().toString();
        for (Pattern pattern : mPatternList) {
            if (pattern.pattern().startsWith("#") && text.contains(pattern.pattern())) {
                list.add(pattern.pattern().substring(1, pattern.pattern().length() - 1));
            }
        }
        return list;
    }

    /**
     * 标签被点击的回调
     */
    public interface OnTagClickListener {
        void onTagClickListener(String tag);

        /**
         * MentionTextWatcher forwards every text change here, before its own "@" check.
         */
        default void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    private OnTagClickListener mTagClickListener;

    public void setTagClickListener(OnTagClickListener listener) {
        mTagClickListener = listener;
    }

    /**
     * Skips the super call, so neither the link color nor the underline is applied and the
     * ForegroundColorSpan decides the color. onClick is empty, so anonymous subclasses supply the
     * action.
     */
    public static class NoLineCllikcSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 去掉下划线
        }
    }


    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 使用自定义的InputConnection处理删除键
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapper lets HackInputConnection see soft-keyboard backspaces, both as key events
        // and as deleteSurroundingText calls.
        return new HackInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (mAction == null) {
            mAction = new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            };
        }
        // The cursor moves to the end after each setText. It is posted, so the length is read when
        // the Runnable runs rather than now.
        this.post(mAction);
    }

    /**
     * 文字改变的时候调用此方法，重新颜色化Mention字符
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthAfter, lengthAfter);
        try {
            // Exceptions while coloring are swallowed, so the text change itself still goes
            // through.
            colorMentionString();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onSelectionChanged(int selectionStart, int selectionEnd) {
        super.onSelectionChanged(selectionStart, selectionEnd);

        // 当点击和上次一样则返回
        if (mLastSelectedRange != null && mLastSelectedRange.isEqual(selectionStart, selectionEnd)) {
            // This is the reversed selection that the backspace path set over a whole mention.
            // Returning keeps it from being resized.
            return;
        }

        // 若已经选中
        final Range range = getRangeOfClosestMentionString(selectionStart, selectionEnd);
        // With the selection ending exactly at a mention's end, the next backspace again selects
        // the mention first instead of deleting it.
        if (range != null && range.to == selectionEnd) {
            mIsSelected = false;
        }

        // 重新设置焦点
        final Range rangeOfNearbyMentionString = getRangeOfNearbyMentionString(selectionStart, selectionEnd);
        if (rangeOfNearbyMentionString == null) {
            return;
        }

        if (selectionStart == selectionEnd) {
            // A collapsed cursor strictly inside a mention jumps to the nearer end. For range
            // 3..8, cursor 4 gives 4-3-(8-4) = -3, so it goes to 3. Cursor 6 gives 3-2 = 1, so it
            // goes to 8.
            setSelection(rangeOfNearbyMentionString.getAnchorPosition(selectionStart));
        } else {
            // we have a range selected, resize it so that it does not contain mention strings partly
            if (selectionEnd < rangeOfNearbyMentionString.to) {
                // Each setSelection here calls onSelectionChanged again. The widened selection no
                // longer cuts into the mention, so it returns early on that second pass.
                setSelection(selectionStart, rangeOfNearbyMentionString.to);
            }
            if (selectionStart > rangeOfNearbyMentionString.from) {
                setSelection(rangeOfNearbyMentionString.from, selectionEnd);
            }
        }
    }

    /**
     * 重新设置正则表达式，删除原始的正则表达式集合
     */
    public void setPattern(String pattern) {
        // Replaces all patterns with this one.
        mPatternList.clear();
        addPattern(pattern);
    }

    public void addAtPattern(AtMenberEvent event) {
        // Uses the same "@name " form with a trailing space as setCodeMap, so getAt can strip the
        // last character.
        addPattern("@" + event.username + " ");
    }

    public void clearPattern() {
        mPatternList.clear();
    }

    public void addPattern(String pattern) {
        // The string is matched literally, not as a regular expression.
        mPatternList.add(Pattern.compile(pattern, Pattern.LITERAL));
    }

    /**
     * 设置文字颜色
     */
    public void setMentionTextColor(int textColor) {
        mMentionTextColor = textColor;
    }

    /**
     * 获取编辑框内所有的Mention字符
     *
     * @param removeToken 是否去掉Mention字符的标记字符
     * @return 不同的Mention字符的List集合
     */
    public List<String> getMentionList(boolean removeToken) {
        // Collects each distinct matched string in first-seen order across all patterns. With text
        // "@a hi @a " and pattern "@a ", the result is ["@a "], or ["a "] with removeToken,
        // because the trailing space stays.
        final List<String> ret = new ArrayList<>();
        if (TextUtils.isEmpty(getText().toString())) {
            return ret;
        }

        for (Pattern pattern : mPatternList) {
            Matcher matcher = pattern.matcher(getText().toString());
            while (matcher.find()) {
                String token = matcher.group();
                if (removeToken) {
                    token = token.substring(1);
                }

                if (!ret.contains(token)) {
                    ret.add(token);
                }
            }
        }
        return ret;
    }

    /**
     * 根据标记字符，以及是否将标记符去掉，获取指定字符
     *
     * @param pattern     标记字符，仅支持@
     * @param removeToken 是否将标记符去掉
     * @return 指定字符
     */
    public List<String> getMentionList(String pattern, boolean removeToken) {
        // Returns an empty list unless the tag equals "@". Otherwise only the first entry of
        // mPatternList is searched, because the loop breaks after it.
        final List<String> ret = new ArrayList<>();
        if (TextUtils.isEmpty(getText().toString())) {
            return ret;
        }

        for (Pattern p : mPatternList) {
            if (!DEFAULT_METION_TAG.equals(pattern)) {
                continue;
            }
            Matcher matcher = p.matcher(getText().toString());
            while (matcher.find()) {
                String token = matcher.group();
                if (removeToken) {
                    token = token.substring(1);
                }

                if (!ret.contains(token)) {
                    ret.add(token);
                }
            }
            break;
        }
        return ret;
    }


    /**
     * 获取转换的@
     */
    public String getAtCode() {
        String text = getText().toString();
        for (Pattern pattern : mPatternList) {
            text.contains(pattern.pattern());
        }


        return "";
    }

    /**
     * 设置文字改变的监听
     */
    public void setOnMentionInputListener(OnMentionInputListener listener) {
        this.mOnMentionInputListener = listener;
    }

    /**
     * 初始化
     */
    private void init() {
        // The capacity of 5 is only the initial size, and the list grows as needed.
        mRangeArrayList = new ArrayList<>(5);
        // Stores a color resource id, not a color value. colorMentionString resolves it with
        // getColor, so setMentionTextColor must also receive a resource id.
        mMentionTextColor = R.color.ffa043;
        addTextChangedListener(new MentionTextWatcher());
    }

    /**
     * 通过正则表达式，颜色化字符串
     */
    private void colorMentionString() {

        // Any text change ends the selected-by-backspace state, so the next backspace starts over.
        mIsSelected = false;
        if (mRangeArrayList != null) {
            mRangeArrayList.clear();
        }

        final Editable text = getText();
        if (text == null || TextUtils.isEmpty(text.toString())) {
            // Empty text leaves mRangeArrayList empty, so selection and delete handling then see
            // no mentions.
            return;
        }

        // 删除所有的颜色
        ForegroundColorSpan spans[] = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan span : spans) {
            text.removeSpan(span);
        }

        // 重新设置需要改变颜色的区域
        String string = text.toString();

        for (Pattern pattern : mPatternList) {
            Matcher matcher = pattern.matcher(string);
            //从第一个位置开始
            int from = -1;
            while (matcher.find()) {
                String group = matcher.group();
                int start;
                if (from != -1) {
                    // The start is found again with indexOf from the end of the previous match.
                    // For a literal pattern this gives the same position as the matcher. With "@a
                    // x @a " and "@a ", the first match is 0..3, then the search from 3 gives
                    // 5..8.
                    start = string.indexOf(group, from);
                } else {
                    start = string.indexOf(group);
                }

                int end = start + group.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources()
                        .getColor(mMentionTextColor));
                text.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (isNeedClick) {
                    text.setSpan(new NoLineCllikcSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The trimmed match, e.g. "@a " to "@a", is looked up in mCodeMap. Own
                            // code opens the user's info page, and any other code opens that
                            // user's detail page.
                            String code = mCodeMap.get(string.substring(start, end).trim());
                            if (TextUtils.equals(Config.getLoginInfo().getData().getLoginUserView().getCode(),code)) {
                                UserInfoActivity.startThisActivity(getContext());
                            } else {
                                OtherUserDetailActivity.startThisActivity(getContext(), code);
                            }
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Ranges are added per pattern in pattern-list order and are not sorted, so
                // lookups return the first hit in this order.
                mRangeArrayList.add(new Range(start, end));
                from = end;
            }
        }
    }

    /**
     * Boundaries are inclusive, so a cursor right after a mention, at its end, still counts as
     * inside it.
     */
    private Range getRangeOfClosestMentionString(int selectionStart, int selectionEnd) {
        if (mRangeArrayList == null) {
            return null;
        }
        for (Range range : mRangeArrayList) {
            if (range.contains(selectionStart, selectionEnd)) {
                return range;
            }
        }
        return null;
    }

    /**
     * use this method for knowing that we are in middle of whole mention token, in which case we refocus the cursor
     * outside the mention string
     */
    private Range getRangeOfNearbyMentionString(int selectionStart, int selectionEnd) {
        // Only a selection end strictly between from and to counts, so a cursor at either boundary
        // of a mention is left alone.
        if (mRangeArrayList == null) {
            return null;
        }
        for (Range range : mRangeArrayList) {
            if (range.isWrappedBy(selectionStart, selectionEnd)) {
                return range;
            }
        }
        return null;
    }

    private class MentionTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (null != mTagClickListener) {
                mTagClickListener.onTextChanged(charSequence, start, before, count);
            }
            // Only single-character insertions are checked, so pasting "@" together with other
            // text does not notify the listener.
            if (count != 1) {
                return;
            }
            if (!TextUtils.isEmpty(charSequence)) {
                // charAt(start) is the character just inserted, since count is 1.
                String character = String.valueOf(charSequence.toString().charAt(start));
                if (MentionEditText.DEFAULT_METION_TAG.equals(character)) {
                    if (null != mOnMentionInputListener) {
                        mOnMentionInputListener.onMentionCharacterInput(MentionEditText.DEFAULT_METION_TAG);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    private class Range {
        int from;
        int to;

        Range(int from, int to) {
            this.from = from;
            this.to = to;
        }

        /**
         * True if either end lies strictly inside the range. For 3..8: (3,8) gives false, (4,4)
         * gives true and (0,5) gives true.
         */
        boolean isWrappedBy(int selectionStart, int selectionEnd) {
            boolean isStartWrap = selectionStart > from && selectionStart < to;
            boolean isEndWrap = selectionEnd > from && selectionEnd < to;
            return isStartWrap || isEndWrap;
        }

        boolean contains(int selectionStart, int selectionEnd) {
            return from <= selectionStart && to >= selectionEnd;
        }

        boolean isEqual(int selectionStart, int selectionEnd) {
            // Accepts both orders, because the backspace path selects from range.to back to
            // range.from.
            return from == selectionStart && to == selectionEnd || from == selectionEnd && to == selectionStart;
        }

        int getAnchorPosition(int selectionStart) {
            // Compares the distance to from with the distance to to, and a tie goes to to. For
            // range 3..9 and cursor 6, 3-3 = 0, so it returns 9.
            if (selectionStart - from - (to - selectionStart) >= 0) {
                return to;
            } else {
                return from;
            }
        }
    }

    private class HackInputConnection extends InputConnectionWrapper {

        private EditText editText;

        HackInputConnection(InputConnection target, boolean mutable, MentionEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                final int selectionStart = editText.getSelectionStart();
                final int selectionEnd = editText.getSelectionEnd();
                final Range range = getRangeOfClosestMentionString(selectionStart, selectionEnd);
                // Outside any mention, a backspace deletes normally and clears the selected flag.
                if (range == null) {
                    mIsSelected = false;
                    return super.sendKeyEvent(event);
                }
                // First backspace inside or at the end of a mention selects the whole mention and
                // consumes the key. The second finds mIsSelected set and deletes the selection. A
                // cursor at range.from deletes the character before the mention instead.
                if (!mIsSelected && selectionStart != range.from) {
                    mIsSelected = true;
                    mLastSelectedRange = range;
                    setSelection(range.to, range.from);
                    return true;
                } else {
                    mIsSelected = false;
                    return super.sendKeyEvent(event);
                }
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character delete before the cursor is turned into a DEL down and up pair, so
            // it gets the same mention handling. It returns true only if both events succeed.
            if (beforeLength == 1 && afterLength == 0) {
                // simulate backspace key event, and let sendKeyEvent() handle it
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

}
