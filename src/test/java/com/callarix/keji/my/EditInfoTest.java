package com.callarix.keji.my;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.callarix.keji.other.R;
import com.callarix.keji.other.view.EditUserInfoActivity;
import com.callarix.keji.other.view.ModifyUserInfoActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import server.SharedPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing one's info: each row of the edit page opens its editor, and saving stores the value. */
public class EditInfoTest extends MeScreens {

    /** Opens the edit page, taps the row and returns the editor it opens. */
    static ModifyUserInfoActivity edit(JsonObject user, int row) {
        signIn(user);
        EditUserInfoActivity page = launch(EditUserInfoActivity.class);
        waitFor(() -> texts(page).contains(user.get("username").getAsString()));
        page.findViewById(row).performClick();
        return (ModifyUserInfoActivity) follow();
    }

    static void save(ModifyUserInfoActivity editor) {
        editor.findViewById(R.id.tv_save_info).performClick();
        waitFor(editor::isFinishing);
    }

    @Test
    public void theNameIsChangedAndATakenOneRefused() {
        user("Bob");
        JsonObject alice = user("Alice");
        ModifyUserInfoActivity editor = edit(alice, R.id.eiv_nickname);
        EditText name = editor.findViewById(R.id.et_nickname);
        name.setText("Bob");
        editor.findViewById(R.id.tv_save_info).performClick();
        settle();
        waitFor(() -> !editor.isFinishing() && !texts(editor).isEmpty());
        name.setText("Alicia");
        save(editor);
        assertEquals("Alicia", alice.get("username").getAsString());
    }

    @Test
    public void theSignatureIsSaved() {
        JsonObject alice = user("Alice");
        ModifyUserInfoActivity editor = edit(alice, R.id.eiv_signature);
        ((EditText) editor.findViewById(R.id.et_content)).setText("  爱旅行 ");
        save(editor);
        assertEquals("爱旅行", alice.get("signature").getAsString());
    }

    @Test
    public void sexAndBirthdayArePickedAndSaved() {
        JsonObject alice = user("Alice");
        ModifyUserInfoActivity editor = edit(alice, R.id.eiv_sex);
        editor.findViewById(R.id.view_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        save(editor);
        assertTrue(alice.get("sex").getAsBoolean());

        pastNavigationWindow();
        editor = edit(alice, R.id.eiv_age);
        editor.findViewById(R.id.view_age).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        save(editor);
        assertTrue(alice.has("age"));
    }

    @Test
    public void theHometownIsPickedFromTheProvinceList() {
        JsonObject alice = user("Alice");
        ModifyUserInfoActivity editor = edit(alice, R.id.eiv_hometown);
        editor.findViewById(R.id.view_hometown).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        save(editor);
        assertEquals("北京市 北京市 东城区", alice.get("hometown").getAsString());
    }

    static Intent picked(String name) throws Exception {
        File photo = File.createTempFile(name, ".jpg");
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(android.graphics.Color.RED);
        try (java.io.OutputStream out = Files.newOutputStream(photo.toPath())) {
            red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia(photo.getPath(), 0, 1, "image/jpeg");
        media.setCompressPath(photo.getPath());
        return PictureSelector.putIntentResult(Collections.singletonList(media));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real pixels
    public void aNewHeadImageIsUploadedAndSet() throws Exception {
        JsonObject alice = user("Alice");
        ModifyUserInfoActivity editor = edit(alice, R.id.view_head);
        editor.findViewById(R.id.iv_img).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, picked("head"));
        save(editor);
        String head = alice.get("headImage").getAsString();
        assertTrue(SharedPaths.objects(server).containsKey(head.replace(server.url() + "oss/", "")));
        // the edit page shows the picture, fetched from the object store at the address the server answers
        android.widget.ImageView shown = launch(EditUserInfoActivity.class).findViewById(R.id.iv_head);
        waitFor(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && shown.getDrawable() != com.callarix.keji.utils.GlideModule.GlideLoadUtil.mHeadimgNull);
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(android.graphics.Color.RED, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void aPictureIsAddedToTheAlbum() throws Exception {
        JsonObject alice = user("Alice");
        signIn(alice);
        EditUserInfoActivity page = launch(EditUserInfoActivity.class);
        waitFor(() -> texts(page).contains("Alice"));
        settle();
        ((android.support.v7.widget.RecyclerView) page.findViewById(R.id.rv_pic)).getChildAt(0).performClick();
        ModifyUserInfoActivity editor = (ModifyUserInfoActivity) follow();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, picked("pic"));
        save(editor);
        assertEquals(1, alice.getAsJsonArray("images").size());
    }

    @Test
    public void aFriendsRemarkIsSavedFromTheirPage() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        JsonObject friends = new JsonObject();
        friends.addProperty("userId", id(alice));
        friends.addProperty("friendId", id(bob));
        server.store.table("chat.friends").add(friends);
        signIn(alice);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.callarix.keji.other.view.UserInfoV2Activity.class);
        intent.putExtra("user_id", id(bob));
        com.callarix.keji.other.view.UserInfoV2Activity page = launch(com.callarix.keji.other.view.UserInfoV2Activity.class, intent);
        waitFor(() -> texts(page).contains("Bob"));
        page.findViewById(R.id.iv_more).performClick();
        settle();
        android.view.View item = find(page.getWindow().getDecorView(), "编辑备注");
        while (!item.hasOnClickListeners()) item = (android.view.View) item.getParent();
        item.performClick();
        com.callarix.keji.other.view.EditFriendInfoActivity edit = (com.callarix.keji.other.view.EditFriendInfoActivity) follow();
        ((EditText) edit.findViewById(R.id.et_remark)).setText("老同学");
        edit.findViewById(R.id.tv_save_info).performClick();
        waitFor(() -> !server.store.table("remarks").isEmpty());
        assertEquals("老同学", server.store.table("remarks").get(0).get("remark").getAsString());
        assertEquals(id(bob), server.store.table("remarks").get(0).get("to").getAsString());
    }

    static android.view.View find(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
