package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class QuestionContentModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ContentViewBean contentView;

        public ContentViewBean getContentView() {
            return contentView;
        }

        public void setContentView(ContentViewBean contentView) {
            this.contentView = contentView;
        }

        /** The question's text and the text sent with it into the chat. */
        public static class ContentViewBean {
            private String content;
            private String sendContent;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSendContent() {
                return sendContent;
            }

            public void setSendContent(String sendContent) {
                this.sendContent = sendContent;
            }
        }
    }
}
