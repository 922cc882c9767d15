package com.callarix.keji.model;

import android.text.TextUtils;

import java.util.List;

/**
 * Answer of the sign-in and sign-up paths: the envelope and the signed-in user (userVo), whose token
 * the later requests send.
 */
public class LoginModel extends EnterModel {

    private UserVoBean userVo;

    /**
     * The older screens' view of the signed-in user (EnterModel's data.loginUserView): userVo's fields are
     * copied in on each read; signature and address are kept only there.
     */
    @Override
    public EnterModel.DataBean getData() {
        EnterModel.DataBean data = super.getData();
        if (data == null) {
            data = new EnterModel.DataBean();
            data.setLoginUserView(new EnterModel.DataBean.LoginUserViewBean());
            setData(data);
        }
        if (userVo != null) {
            if (data.getLoginUserView() == null) data.setLoginUserView(new EnterModel.DataBean.LoginUserViewBean());
            EnterModel.DataBean.LoginUserViewBean view = data.getLoginUserView();
            view.setCode(userVo.getCode());
            view.setToken(userVo.getToken());
            view.setRToken(userVo.getRcToken());
            view.setUsername(userVo.getUsername());
            view.setHeadImage(userVo.getHeadImage());
            view.setTelephone(userVo.getTelephone());
            view.setPassword(userVo.getPassword());
            view.setAuth(userVo.isAuth());
            String age = userVo.getAge();
            view.setAge(!TextUtils.isEmpty(age) && TextUtils.isDigitsOnly(age) ? Integer.parseInt(age) : 0);
            data.setHeadImage(userVo.getHeadImage());
        }
        return data;
    }

    /** Takes what the older screens changed in their view (name, head image, age, auth) into userVo. */
    public void takeOlderChanges() {
        EnterModel.DataBean data = super.getData();
        if (data == null || data.getLoginUserView() == null || userVo == null) return;
        EnterModel.DataBean.LoginUserViewBean view = data.getLoginUserView();
        userVo.setUsername(view.getUsername());
        userVo.setHeadImage(view.getHeadImage());
        userVo.setAuth(view.isAuth());
        if (view.getAge() != 0) userVo.setAge(String.valueOf(view.getAge()));
    }

    public UserVoBean getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVoBean userVo) {
        this.userVo = userVo;
    }

    public static class UserVoBean {
        private String userId;
        private String code;
        private String token;
        private String rcToken;
        private String username;
        private String headImage;
        private String telephone;
        private String password;
        private boolean sex;
        private String age;
        private int level;
        private boolean genetic;
        private List<Integer> activeGenes;
        private boolean banStatus;
        private boolean wechat;
        private boolean qq;
        private boolean follow;
        private boolean auth;
        private String authName;
        private String authImage;
        private String authFrame;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRcToken() {
            return rcToken;
        }

        public void setRcToken(String rcToken) {
            this.rcToken = rcToken;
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

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public boolean isSex() {
            return sex;
        }

        public void setSex(boolean sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public boolean isGenetic() {
            return genetic;
        }

        public void setGenetic(boolean genetic) {
            this.genetic = genetic;
        }

        public List<Integer> getActiveGenes() {
            return activeGenes;
        }

        public void setActiveGenes(List<Integer> activeGenes) {
            this.activeGenes = activeGenes;
        }

        public boolean isBanStatus() {
            return banStatus;
        }

        public void setBanStatus(boolean banStatus) {
            this.banStatus = banStatus;
        }

        public boolean isWechat() {
            return wechat;
        }

        public void setWechat(boolean wechat) {
            this.wechat = wechat;
        }

        public boolean isQq() {
            return qq;
        }

        public void setQq(boolean qq) {
            this.qq = qq;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public boolean isAuth() {
            return auth;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public String getAuthName() {
            return authName;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public String getAuthImage() {
            return authImage;
        }

        public void setAuthImage(String authImage) {
            this.authImage = authImage;
        }

        public String getAuthFrame() {
            return authFrame;
        }

        public void setAuthFrame(String authFrame) {
            this.authFrame = authFrame;
        }
    }
}
