package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

/**
 * Answer of system/ban/info: why the account is banned and the appeal made against it.
 */
public class BanInfoModel extends BaseModel {

    private AppealVoBean appealVo;

    public AppealVoBean getAppealVo() {
        return appealVo;
    }

    public void setAppealVo(AppealVoBean appealVo) {
        this.appealVo = appealVo;
    }

    public static class AppealVoBean implements Serializable {
        private String type;
        private String content;
        private String createTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }

}
