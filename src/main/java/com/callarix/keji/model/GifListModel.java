package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class GifListModel extends BaseModel {
    private GifListModel.DataBean data;
    private List<GifListModel.EmojiListBean> emojiList;

    public GifListModel.DataBean getData() {
        return data;
    }

    public void setData(GifListModel.DataBean data) {
        this.data = data;
    }

    public List<GifListModel.EmojiListBean> getEmojiList() {
        return emojiList;
    }

    public void setEmojiList(List<GifListModel.EmojiListBean> emojiList) {
        this.emojiList = emojiList;
    }

    public static class DataBean implements Serializable {
        private String path;
        private String md5;
        private GifListModel.DataBean.StsViewBean stsView;
        private String gifId;
        private List<GifViewListBean> gifViewList;
        private String gifPackageList;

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

        public GifListModel.DataBean.StsViewBean getStsView() {
            return stsView;
        }

        public void setStsView(GifListModel.DataBean.StsViewBean stsView) {
            this.stsView = stsView;
        }

        public String getGifId() {
            return gifId;
        }

        public void setGifId(String gifId) {
            this.gifId = gifId;
        }

        public List<GifViewListBean> getGifViewList() {
            return gifViewList;
        }

        public void setGifViewList(List<GifViewListBean> gifViewList) {
            this.gifViewList = gifViewList;
        }

        public String getGifPackageList() {
            return gifPackageList;
        }

        public void setGifPackageList(String gifPackageList) {
            this.gifPackageList = gifPackageList;
        }

        public static class GifViewListBean implements Serializable {
            private String md5;
            private boolean selectDelete;
            private String gifId;
            private String url;

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public boolean isSelectDelete() {
                return selectDelete;
            }

            public void setSelectDelete(boolean selectDelete) {
                this.selectDelete = selectDelete;
            }

            public String getGifId() {
                return gifId;
            }

            public void setGifId(String gifId) {
                this.gifId = gifId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class StsViewBean implements Serializable {
        }
    }

    public static class EmojiListBean implements Serializable {
        private String md5;
        private boolean selectDelete;
        private String emojiId;
        private String url;

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public boolean isSelectDelete() {
            return selectDelete;
        }

        public void setSelectDelete(boolean selectDelete) {
            this.selectDelete = selectDelete;
        }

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
    }
}
