package com.callarix.keji.chat.model.entity;

import java.io.Serializable;
import java.util.List;

/** The user's saved GIFs (user/queryUserGif). */
public class GifUtil {
    private List<SysUsergifViewListBean> sysUsergifViewList;

    public List<SysUsergifViewListBean> getSysUsergifViewList() {
        return sysUsergifViewList;
    }

    public void setSysUsergifViewList(List<SysUsergifViewListBean> sysUsergifViewList) {
        this.sysUsergifViewList = sysUsergifViewList;
    }

    public static class SysUsergifViewListBean implements Serializable {
        private String md5Str;
        private int isselect;
        private String id;
        private String url;

        public String getMd5Str() {
            return md5Str;
        }

        public void setMd5Str(String md5Str) {
            this.md5Str = md5Str;
        }

        public int getIsselect() {
            return isselect;
        }

        public void setIsselect(int isselect) {
            this.isselect = isselect;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
