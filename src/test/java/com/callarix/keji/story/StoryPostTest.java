package com.callarix.keji.story;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.story.adapter.StoryAdapter;
import com.callarix.keji.story.view.StoryFragment;
import com.callarix.keji.story.view.StoryReleaseActivity;
import com.callarix.keji.model.ChoseLocation;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a story: words with a picture or a video, and where it was; it then shows in the feed. */
public class StoryPostTest extends StoryScreens {

    private static File file(String suffix) throws Exception {
        File f = File.createTempFile("story", suffix);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return f;
    }

    private static Intent startedIntent() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Picks the place as the location screen hands it back, then taps publish. */
    private static void publish(StoryReleaseActivity screen) {
        ChoseLocation place = new ChoseLocation();
        place.setPoisname("三里屯");
        place.setPoisaddress("朝阳区三里屯路");
        place.setLatitude("39.93");
        place.setLongitude("116.45");
        place.setLocationCode("110105000000");
        EventBus.getDefault().post(place);
        settle();
        assertEquals("三里屯", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        clickText(screen.getWindow().getDecorView(), "发布");
    }

    @Test
    public void storyWithWordsAndAPictureIsPostedAndShownInTheFeed() throws Exception {
        JsonObject bob = signIn(user("bob"));
        StoryReleaseActivity screen = launch(StoryReleaseActivity.class, null);
        ((EditText) screen.findViewById(R.id.story_release_edittext)).setText("sunny day");
        screen.findViewById(R.id.iv_select_img).performClick();
        File photo = file(".jpg");
        LocalMedia media = new LocalMedia(photo.getPath(), 0, 1, "image/jpeg");
        media.setCompressPath(photo.getPath());
        shadowOf(screen).receiveResult(startedIntent(), Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        publish(screen);

        waitFor(() -> table("stories").size() == 1);
        JsonObject story = table("stories").get(0);
        assertEquals("sunny day", story.get("content").getAsString());
        assertEquals(id(bob), story.get("userId").getAsString());
        assertEquals(1, story.getAsJsonArray("images").size());
        assertEquals("三里屯", story.get("address").getAsString());
        waitFor(screen::isFinishing);

        StoryFragment feed = showFragment("/story/StoryFragment");
        StoryAdapter adapter = (StoryAdapter) ((RecyclerView) feed.getView().findViewById(R.id.rv_story)).getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("sunny day", adapter.getData().get(0).getVo().getContent());
    }

    @Test
    public void storyWithAShortVideoIsPostedWithIt() throws Exception {
        signIn(user("bob"));
        StoryReleaseActivity screen = launch(StoryReleaseActivity.class, null);
        screen.findViewById(R.id.iv_select_video).performClick();
        settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        File video = file(".mp4");
        LocalMedia media = new LocalMedia(video.getPath(), 5000, 2, "video/mp4");
        shadowOf(screen).receiveResult(startedIntent(), Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        publish(screen);

        waitFor(() -> table("stories").size() == 1);
        assertTrue(table("stories").get(0).get("video").getAsString().length() > 0);
        assertEquals(0, table("stories").get(0).getAsJsonArray("images").size());
    }

    @Test
    public void storyNeedsAPictureOrAVideo() {
        signIn(user("bob"));
        StoryReleaseActivity screen = launch(StoryReleaseActivity.class, null);
        ((EditText) screen.findViewById(R.id.story_release_edittext)).setText("just words");
        publish(screen);
        settle();
        assertTrue(ShadowToast.showedToast("请添加图片或者视频"));
        assertTrue(table("stories").isEmpty());
    }

    @Test
    public void aFriendPickedToMentionIsWrittenInEvenWithABracketInTheName() {
        signIn(user("bob"));
        StoryReleaseActivity screen = launch(StoryReleaseActivity.class, null);
        EditText text = screen.findViewById(R.id.story_release_edittext);
        text.setText("hi @");
        settle();
        AtMenberEvent amy = new AtMenberEvent();
        amy.username = "Amy :)";
        amy.code = "7";
        amy.tag = StoryReleaseActivity.class.getName();
        EventBus.getDefault().post(amy);
        settle();
        assertEquals("hi @Amy :) ", text.getText().toString());
    }
}
