package com.callarix.keji.utils.config;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.network.ServiceApi;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The login state that Config keeps, and the token that the requests carry from it. */
public class ConfigTest extends AppTest {

    private static LoginModel login(String token) {
        LoginModel.UserVoBean user = new LoginModel.UserVoBean();
        user.setUserId("7");
        user.setToken(token);
        LoginModel model = new LoginModel();
        model.setUserVo(user);
        return model;
    }

    @Test
    public void theLoginSurvivesARestartAndLogoutClearsIt() {
        Config.saveLoginInfo(login("tok"));
        // a new launch: WLLibrary.init empties the other caches and Config starts again
        WLLibrary.init(RuntimeEnvironment.getApplication());
        assertEquals("tok", Config.getLoginInfo().getUserVo().getToken());

        Config.logout();
        WLLibrary.init(RuntimeEnvironment.getApplication());
        assertNull(Config.getLoginInfo());
    }

    @Test
    public void requestsCarryTheSignedInUsersTokenAndNoneWhenSignedOut() {
        server.on("test/echo", req -> {
            JsonObject answer = StubServer.ok();
            answer.addProperty("message", String.valueOf(req.header("Authorization")));
            return answer;
        });
        List<String> seen = new ArrayList<>();
        ServiceApi.basePostRequest("test/echo", new BaseParamModel(), BaseModel.class)
                .subscribe(r -> seen.add(r.status == Resource.Status.SUCCESS ? r.data.getMessage() : "error"));
        waitFor(() -> seen.size() == 1);
        assertEquals("null", seen.get(0));

        Config.saveLoginInfo(login("tok"));
        ServiceApi.basePostRequest("test/echo", new BaseParamModel(), BaseModel.class)
                .subscribe(r -> seen.add(r.status == Resource.Status.SUCCESS ? r.data.getMessage() : "error"));
        waitFor(() -> seen.size() == 2);
        assertEquals("Bearer tok", seen.get(1));
    }
}
