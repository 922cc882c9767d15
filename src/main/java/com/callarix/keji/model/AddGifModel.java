package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class AddGifModel extends BaseModel {
    private AddGifModel.EmojiBean emoji;
    private AddGifModel.DataBean data;

    public AddGifModel.EmojiBean getEmoji() {
        return emoji;
    }

    public void setEmoji(AddGifModel.EmojiBean emoji) {
        this.emoji = emoji;
    }

    public AddGifModel.DataBean getData() {
        return data;
    }

    public void setData(AddGifModel.DataBean data) {
        this.data = data;
    }

    public static class EmojiBean implements Serializable {
        private String emojiId;
        private String url;
        private String md5;

        public String getEmojiId() {
            return emojiId;
        }

        public void setEmojiId(String emojiId) {
            this.emojiId = emojiId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    public static class DataBean implements Serializable {
        private String gifId;
        private String path;
        private String md5;

        public String getGifId() {
            return gifId;
        }

        public void setGifId(String gifId) {
            this.gifId = gifId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
