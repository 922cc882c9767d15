package com.callarix.keji.tools;

import com.callarix.keji.utils.StringUtils.HanziToPinyin;

/** Turns Chinese text into pinyin (for sorting names by letter). */
public class CharacterParser {
    private static final CharacterParser sInstance = new CharacterParser();

    public static CharacterParser getInstance() {
        return sInstance;
    }

    /** The pinyin of every Chinese character of chs, other characters kept as they are. */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(chs)) {
            sb.append(token.target);
        }
        return sb.toString();
    }
}
