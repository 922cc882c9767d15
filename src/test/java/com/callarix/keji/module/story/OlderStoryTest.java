package com.callarix.keji.module.story;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.callarix.keji.LifeStory.fragment.HotStoryFragment;
import com.callarix.keji.LifeStory.view.activity.Storydetails_activity;
import com.callarix.keji.R;
import com.callarix.keji.chat.fragment.StoryFragment;
import com.callarix.keji.chat.view.activity.PeopleInfoActivity;
import com.callarix.keji.module.story.view.StoryDetailsActivity;
import com.callarix.keji.story.StoryScreens;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The older story page (opened from a notice by the story's id): liking the story there; the first version's story list. */
public class OlderStoryTest extends StoryScreens {

    @Test
    public void storyIsLikedOnTheOlderPage() {
        JsonObject ann = user("ann");
        JsonObject story = story(ann, "ann's day");
        JsonObject bob = signIn(user("bob"));
        StoryDetailsActivity page = launch(StoryDetailsActivity.class,
                new Intent().putExtra("story_id", story.get("storyId").getAsString()));
        waitFor(() -> {
            java.util.List<String> texts = new java.util.ArrayList<>();
            collectTexts(page.getWindow().getDecorView(), texts);
            return texts.contains("ann's day");
        });
        page.findViewById(R.id.view_zan).performClick();
        waitFor(() -> story.getAsJsonArray("likers").size() == 1);
        assertEquals(id(bob), story.getAsJsonArray("likers").get(0).getAsString());
    }

    /** More hot stories asked for while a pull to refresh is on its way: the refresh still ends. */
    @Test
    public void hotStoriesRefreshEndsWhenMoreAreAskedForMeanwhile() {
        JsonObject ann = user("ann");
        for (int i = 0; i < 25; i++) story(ann, "day " + i);
        signIn(user("bob"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the list's rows load their pictures with the image loader that the first version's city screen sets up
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(host));
        HotStoryFragment hot = new HotStoryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        waitFor(() -> hot.adapter != null);
        AutoSwipeRefreshLayout swipe = hot.getView().findViewById(R.id.hotstory_swiperefresh);
        swipe.autoRefresh();
        ListAdapter rows = hot.hotstoryListview.getAdapter();
        rows.getView(rows.getCount() - 1, null, hot.hotstoryListview).performClick(); // the "load more" footer
        waitFor(() -> !swipe.isRefreshing());
    }

    /** A comment that the first version's story page could not post (the story is gone): another can be sent. */
    @Test
    public void sendWorksAgainAfterACommentIsRefused() {
        JsonObject story = story(user("ann"), "ann's day");
        Storydetails_activity page = openAsBob(story);
        table("stories").remove(story);
        comment(page, "nice day");
        waitFor(() -> page.findViewById(R.id.hdwt_).isEnabled());
    }

    /** A person's stories, a second page loaded, still show after a look at the third tab of the person's page. */
    @Test
    public void peoplePageStoriesShowAgainAfterTheThirdTab() {
        JsonObject ann = user("ann");
        for (int i = 0; i < 25; i++) story(ann, "day " + i);
        signIn(user("bob"));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        PeopleInfoActivity page = launch(PeopleInfoActivity.class, new Intent().putExtra("code", ann.get("code").getAsString()));
        StoryFragment stories = (StoryFragment) page.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> stories.adapter != null);
        ListView list = stories.getView().findViewById(R.id.peoplestory_listview);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the "load more" footer
        waitFor(() -> stories.storylist.getStoryInfoViewList().size() == 25);
        ViewPager tabs = page.findViewById(R.id.people_viewpager);
        tabs.setCurrentItem(2, false);
        settle();
        tabs.setCurrentItem(0, false);
        waitFor(() -> ((ListView) stories.getView().findViewById(R.id.peoplestory_listview)).getAdapter() != null);
    }

    /** A reply to the comment just posted on the first version's story page opens the replies of this story. */
    @Test
    public void replyToANewCommentOpensItsStory() {
        JsonObject story = story(user("ann"), "ann's day");
        Storydetails_activity page = openAsBob(story);
        comment(page, "nice day");
        waitFor(() -> page.findViewById(R.id.No_comment).getVisibility() == View.GONE);
        ListView list = page.findViewById(R.id.Storydetails_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        rows.getView(0, null, list).findViewById(R.id.wtxq_huifu).performClick();
        assertEquals(story.get("storyId").getAsString(), nextScreen().getStringExtra("storyId"));
    }

    /** The first version's page of story as bob sees it, once its empty comment list has loaded. */
    private static Storydetails_activity openAsBob(JsonObject story) {
        signIn(user("bob"));
        Storydetails_activity page = launch(Storydetails_activity.class,
                new Intent().putExtra("storyId", story.get("storyId").getAsString()));
        waitFor(() -> page.findViewById(R.id.No_comment).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Types text into the page's comment box and taps send. */
    private static void comment(Storydetails_activity page, String text) {
        ((EditText) page.findViewById(R.id.wtxq_edit)).setText(text);
        page.findViewById(R.id.hdwt_).performClick();
    }
}
