package com.callarix.keji.question;

import android.content.Intent;

import com.callarix.keji.testutil.Screens;
import com.callarix.keji.utils.config.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Helpers of the home and question tests: users, questions on the server, screens and views. */
public abstract class QuestionScreens extends Screens {
    /** A new user on the server, with two genes. */
    protected static JsonObject user(String name) {
        JsonObject u = Screens.user(name);
        JsonArray genes = new JsonArray();
        genes.add(1);
        genes.add(2);
        u.add("activeGenes", genes);
        u.addProperty("genetic", true);
        return u;
    }

    /** Signs user in on this device, with the privacy terms already read. */
    protected static JsonObject signIn(JsonObject user) {
        Screens.signIn(user);
        Config.setReadPrivacy();
        return user;
    }

    /** A question that author posted earlier, as the server keeps it. */
    protected static JsonObject question(JsonObject author, String content) {
        JsonObject q = new JsonObject();
        q.addProperty("questionId", server.store.nextId());
        q.addProperty("userId", id(author));
        q.addProperty("content", content);
        for (String k : new String[]{"audio", "video", "poisName", "address", "topicId"}) q.addProperty(k, "");
        q.addProperty("latitude", "39.9");
        q.addProperty("longitude", "116.4");
        for (String k : new String[]{"images", "at", "genes", "options", "likers", "collectors"}) q.add(k, new JsonArray());
        q.get("genes").getAsJsonArray().add(1);
        q.addProperty("anCoin", 0);
        q.addProperty("endTime", 0);
        q.addProperty("timestamp", System.currentTimeMillis());
        server.store.table("questions").add(q);
        return q;
    }

    /** An answer that author gave to q earlier, as the server keeps it. */
    protected static JsonObject answer(JsonObject q, JsonObject author, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("answerId", server.store.nextId());
        a.addProperty("questionId", q.get("questionId").getAsString());
        a.addProperty("userId", id(author));
        a.addProperty("content", content);
        for (String k : new String[]{"image", "poisName", "address", "latitude", "longitude"}) a.addProperty(k, "");
        for (String k : new String[]{"at", "likers", "dislikers"}) a.add(k, new JsonArray());
        a.addProperty("accept", false);
        a.addProperty("timestamp", System.currentTimeMillis());
        table("answers").add(a);
        return a;
    }

    /** A topic the operators made. */
    protected static JsonObject topic(String content) {
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", server.store.nextId());
        topic.addProperty("content", content);
        topic.add("followers", new JsonArray());
        table("topics").add(topic);
        return topic;
    }

    /** The user has signed in for today already (so the daily sign-in dialog stays away). */
    protected static void signedToday(JsonObject user) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", id(user));
        rec.addProperty("day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        table("signs").add(rec);
    }

    /** Adds a vote option to q, as the server keeps it. */
    protected static JsonObject option(JsonObject q, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("optionId", server.store.nextId());
        o.addProperty("content", content);
        o.addProperty("result", false);
        o.add("voters", new JsonArray());
        q.getAsJsonArray("options").add(o);
        return o;
    }

    /** Opens q's detail screen, as a row of a list opens it. */
    protected static com.callarix.keji.question.view.QuestionDetailActivity open(JsonObject q) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.callarix.keji.question.view.QuestionDetailActivity.class);
        intent.putExtra("question_id", q.get("questionId").getAsString());
        com.callarix.keji.question.view.QuestionDetailActivity detail = launch(com.callarix.keji.question.view.QuestionDetailActivity.class, intent);
        waitFor(() -> detail.findViewById(R.id.view_like) != null);
        // the question itself has loaded once its text shows (its menus need it)
        String content = q.get("content").getAsString();
        waitFor(() -> {
            List<String> shown = new java.util.ArrayList<>();
            collectTexts(detail.getWindow().getDecorView(), shown);
            return shown.stream().anyMatch(t -> t.contains(content));
        });
        settle();
        return detail;
    }

    /** Taps the positive button of the confirmation dialog that shows. */
    protected static void confirm() {
        settle();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        settle();
    }
}
