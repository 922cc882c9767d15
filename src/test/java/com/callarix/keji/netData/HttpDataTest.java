package com.callarix.keji.netData;

import com.callarix.keji.bean.IsUpdate;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.config.Config;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import server.SharedPaths;

import static org.junit.Assert.assertEquals;

/** The older request helper (HttpData over Retrofit): its answer codes and the token it sends. */
public class HttpDataTest extends AppTest {
    private static final String PATH = "login/checkSysEdition/android/1.0/";

    /** Asks whether 1.0 is the newest version; what the observer got, as text. */
    private static String ask() {
        List<String> got = new ArrayList<>();
        HttpData.getInstance().IsUpdate("android", "1.0", new Observer<IsUpdate>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                got.add("error " + e.getMessage());
            }

            @Override
            public void onNext(IsUpdate isUpdate) {
                got.add(isUpdate.getIsUpdate() + " " + isUpdate.getMsg());
            }
        });
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    private static void answer(String code, String auth) {
        server.on(PATH, req -> {
            JsonObject data = new JsonObject();
            data.addProperty("isUpdate", "1");
            data.addProperty("msg", String.valueOf(req.header(auth)));
            return SharedPaths.retcode(code, "msg", data);
        });
    }

    @Test
    public void onlyCodeZeroDeliversTheDataAndOtherCodesAreErrors() {
        answer("0", "X-None");
        assertEquals("1 null", ask());
        answer("1", "X-None");
        assertEquals("error ERROR:解析失败", ask());
        answer("500", "X-None");
        assertEquals("error ERROR:网络连接异常", ask());
    }

    @Test
    public void requestsCarryTheSignedInUsersTokenAndNoneWhenSignedOut() {
        answer("0", "Authorization");
        assertEquals("1 null", ask());
        LoginModel.UserVoBean user = new LoginModel.UserVoBean();
        user.setToken("tok");
        LoginModel login = new LoginModel();
        login.setUserVo(user);
        Config.saveLoginInfo(login);
        assertEquals("1 Bearer tok", ask());
    }
}
