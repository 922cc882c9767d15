package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

/**
 * Answer of "system/config": the app's configuration, with the newest version on offer.
 */
public class ConfigModel extends BaseModel {
    private ConfBean conf;

    public ConfBean getConf() {
        return conf;
    }

    public static class ConfBean {
        private VersionBean version;

        public VersionBean getVersion() {
            return version;
        }

        public static class VersionBean {
            private String number;
            private String remark;
            private String link;
            private boolean force;

            public String getNumber() {
                return number;
            }

            public String getRemark() {
                return remark;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public boolean isForce() {
                return force;
            }
        }
    }
}
