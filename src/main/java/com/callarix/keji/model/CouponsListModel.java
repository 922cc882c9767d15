package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Response of pay/discount/list and receivelist: one page of coupons. type: 1 and 4 usable, 2 used, 3 expired.
 */
public class CouponsListModel extends BaseModel {

    private List<DiscountListBean> discountList;

    public List<DiscountListBean> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<DiscountListBean> discountList) {
        this.discountList = discountList;
    }

    public static class DiscountListBean implements Serializable {
        private String discountId;
        private String merchantHeadImage;
        private String name;
        private String content;
        private String discountType;
        private int type;
        private boolean canUse;
        private String useStatus;
        private String label;
        private String remark;
        private String scanMsg;
        private String qrCodeInfo;
        private String createTime;
        private String createTimeStr;
        private String expireTimeStr;
        private String useTimeStr;
        private UserVoBean userVo;

        public String getMerchantHeadImage() {
            return merchantHeadImage;
        }

        public void setMerchantHeadImage(String merchantHeadImage) {
            this.merchantHeadImage = merchantHeadImage;
        }

        public String getDiscountId() {
            return discountId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isCanUse() {
            return canUse;
        }

        public void setCanUse(boolean canUse) {
            this.canUse = canUse;
        }

        public String getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(String useStatus) {
            this.useStatus = useStatus;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getScanMsg() {
            return scanMsg;
        }

        public void setScanMsg(String scanMsg) {
            this.scanMsg = scanMsg;
        }

        public String getQrCodeInfo() {
            return qrCodeInfo;
        }

        public void setQrCodeInfo(String qrCodeInfo) {
            this.qrCodeInfo = qrCodeInfo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getExpireTimeStr() {
            return expireTimeStr;
        }

        public void setExpireTimeStr(String expireTimeStr) {
            this.expireTimeStr = expireTimeStr;
        }

        public String getUseTimeStr() {
            return useTimeStr;
        }

        public void setUseTimeStr(String useTimeStr) {
            this.useTimeStr = useTimeStr;
        }

        public UserVoBean getUserVo() {
            return userVo;
        }

        public void setUserVo(UserVoBean userVo) {
            this.userVo = userVo;
        }

    }

    public static class UserVoBean implements Serializable {
        private String userId;
        private String username;
        private String headImage;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

    }

}
