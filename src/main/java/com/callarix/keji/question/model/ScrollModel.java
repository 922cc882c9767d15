package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;

/**
 * Answer of question/scroll: a question type's header (name, text, background, tag).
 */
public class ScrollModel extends BaseModel {
    private ScrollBean scroll;

    public static class ScrollBean {
        private String scrollId;
        private String name;
        private String desc;
        private String background;
        private String tag;

        public String getScrollId() {
            return scrollId;
        }

        public void setScrollId(String scrollId) {
            this.scrollId = scrollId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    public ScrollBean getScroll() {
        return scroll;
    }

    public void setScroll(ScrollBean scroll) {
        this.scroll = scroll;
    }
}
