package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class ReportParamModel extends BaseParamModel {
    private String complaintObject;
    private String complaintObjectId;
    private String complaintType;
    private String content;

    public String getComplaintObject() {
        return complaintObject;
    }

    public void setComplaintObject(String complaintObject) {
        this.complaintObject = complaintObject;
    }

    public String getComplaintObjectId() {
        return complaintObjectId;
    }

    public void setComplaintObjectId(String complaintObjectId) {
        this.complaintObjectId = complaintObjectId;
    }

    public String getComplaintType() {
        return complaintType;
    }

    public void setComplaintType(String complaintType) {
        this.complaintType = complaintType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
