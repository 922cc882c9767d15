package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class CollectionModel extends BaseModel {
    private CollectionModel.DataBean data;

    public CollectionModel.DataBean getData() {
        return data;
    }

    public void setData(CollectionModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<CollectionModel.DataBean.CollectionListBean> collectionList;

        public List<CollectionModel.DataBean.CollectionListBean> getCollectionList() {
            return collectionList;
        }

        public void setCollectionList(List<CollectionModel.DataBean.CollectionListBean> collectionList) {
            this.collectionList = collectionList;
        }


        public static class CollectionListBean implements Serializable {
            private String headImage;
            private String username;
            private String createTime;
            private String content;
            private boolean auth;
            private String voice;
            private String video;
            private List<String> imageList;
            private String collectionId;
            private int objectId;

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            public String getCollectionId() {
                return collectionId;
            }

            public void setCollectionId(String collectionId) {
                this.collectionId = collectionId;
            }

            public int getObjectId() {
                return objectId;
            }

            public void setObjectId(int objectId) {
                this.objectId = objectId;
            }
        }
    }
}
