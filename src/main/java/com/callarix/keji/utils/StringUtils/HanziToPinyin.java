package com.callarix.keji.utils.StringUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits a text into tokens: each Chinese character becomes a PINYIN token whose target is its
 * pinyin (upper case, no tone); runs of other characters become LATIN or UNKNOWN tokens that keep
 * their text.
 */
public class HanziToPinyin {
    private static final HanziToPinyin sInstance = new HanziToPinyin();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) return tokens;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder run = new StringBuilder();
        int runType = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            if (pinyin != null && pinyin.length > 0) {
                if (run.length() > 0) tokens.add(new Token(runType, run.toString(), run.toString()));
                run.setLength(0);
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin[0]));
                continue;
            }
            int type = c < 128 ? Token.LATIN : Token.UNKNOWN;
            if (run.length() > 0 && type != runType) {
                tokens.add(new Token(runType, run.toString(), run.toString()));
                run.setLength(0);
            }
            runType = type;
            run.append(c);
        }
        if (run.length() > 0) tokens.add(new Token(runType, run.toString(), run.toString()));
        return tokens;
    }
}
