package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

/**
 * Answer of system/protocol/content/TYPE: where the agreement page of that type is.
 */
public class AgreementWebParamModel extends BaseModel {

    private ProtocolBean protocol;

    public ProtocolBean getProtocol() {
        return protocol;
    }

    public void setProtocol(ProtocolBean protocol) {
        this.protocol = protocol;
    }

    public static class ProtocolBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
