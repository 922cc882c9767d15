package com.callarix.keji.my;

import com.callarix.keji.testutil.Screens;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** Helpers of the me tests: signed-in users, screens launched as the app starts them, what they show. */
abstract class MeScreens extends Screens {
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
}
