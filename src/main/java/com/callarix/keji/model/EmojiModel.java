/*
 * Wraps a list of EmojiListBean entries, each holding a single Unicode string. The list is null
 * until it is set, and the capitalised field names are kept as they stand.
 */
package com.callarix.keji.model;

import java.util.List;

public class EmojiModel {

    private List<EmojiListBean> EmojiList;

    public List<EmojiListBean> getEmojiList() {
        return EmojiList;
    }

    public void setEmojiList(List<EmojiListBean> EmojiList) {
        this.EmojiList = EmojiList;
    }

    public static class EmojiListBean {

        private String Unicode;

        public String getUnicode() {
            return Unicode;
        }

        public void setUnicode(String Unicode) {
            this.Unicode = Unicode;
        }
    }
}
