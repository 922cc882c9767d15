package com.callarix.keji.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.callarix.keji.model.LoginModel;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.config.Config;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.AccountPaths;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the me tests: signed-in users, screens launched as the app starts them, what they show. */
abstract class MeScreens extends AppTest {
    private static int phones;

    static JsonObject user(String name) {
        return AccountPaths.createUser("1370000" + String.format("%04d", ++phones), "secret", name);
    }

    static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** Signs the user in as the sign-in screen does. */
    static void signIn(JsonObject user) {
        Config.saveLoginInfo(new Gson().fromJson(AccountPaths.loginAnswer(user), LoginModel.class));
    }

    static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app starts, launched. */
    static Activity follow() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a request to the server stand-in as user does through the app (a JSON body, the user's token). */
    static JsonObject post(JsonObject user, String path, JsonObject body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", "Bearer " + server.store.login(user));
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            return new Gson().fromJson(new java.io.InputStreamReader(c.getInputStream(), "UTF-8"), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collectTexts(root, out);
        return out;
    }
}
