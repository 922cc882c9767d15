package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class SingleStoryInfoModel extends BaseModel {
    private SingleStoryInfoModel.DataBean data;

    public SingleStoryInfoModel.DataBean getData() {
        return data;
    }

    public void setData(SingleStoryInfoModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private SotryInfoModel.DataBean.StoryViewListBean storyView;

        public SotryInfoModel.DataBean.StoryViewListBean getStoryView() {
            return storyView;
        }

        public void setStoryView(SotryInfoModel.DataBean.StoryViewListBean storyView) {
            this.storyView = storyView;
        }
    }
}
