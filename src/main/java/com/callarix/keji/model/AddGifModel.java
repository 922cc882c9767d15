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
    }

    public static class DataBean implements Serializable {
    }
}
