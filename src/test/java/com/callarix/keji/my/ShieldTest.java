package com.callarix.keji.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callarix.keji.my.view.PrivacyActivity;
import com.callarix.keji.my.view.ShieldActivity;
import com.google.gson.JsonObject;

import org.junit.Test;


/** The shield list: the users one has shielded, and taking one off it. */
public class ShieldTest extends MeScreens {

    @Test
    public void aShieldedUserIsListedAndCanBeTakenOff() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject block = new JsonObject();
        block.addProperty("from", id(alice));
        block.addProperty("to", id(bob));
        server.store.table("blocks").add(block);
        signIn(alice);

        PrivacyActivity privacy = launch(PrivacyActivity.class);
        privacy.findViewById(R.id.btn_shield_list).performClick();
        ShieldActivity shield = (ShieldActivity) follow();
        waitFor(() -> texts(shield).contains("Bob"));

        RecyclerView list = shield.findViewById(R.id.rv_block_list);
        View row = list.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.tv_remove).performClick();
        waitFor(() -> server.store.table("blocks").isEmpty());
        waitFor(() -> !texts(shield).contains("Bob"));
    }
}
