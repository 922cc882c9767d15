package com.callarix.keji.story;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.story.adapter.StoryAdapter;
import com.callarix.keji.story.adapter.StoryFollowListAdapter;
import com.callarix.keji.story.model.StoryFollowListModel;
import com.callarix.keji.story.view.StoryDetailActivity;
import com.callarix.keji.story.view.StoryDetailFragment;
import com.callarix.keji.story.view.StoryFollowListActivity;
import com.callarix.keji.story.view.StoryFragment;
import com.callarix.keji.widget.ItemSotryFollowRecommendView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The story tab's feed, the follow list with its recommendations, and a story's own screen. */
public class StoryFeedTest extends StoryScreens {

    private static StoryDetailFragment shownStory(StoryDetailActivity detail) {
        final StoryDetailFragment[] page = new StoryDetailFragment[1];
        waitFor(() -> {
            for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                TextView content = f instanceof StoryDetailFragment && f.getView() != null ? f.getView().findViewById(R.id.tv_content) : null;
                if (content != null && content.length() > 0) {
                    page[0] = (StoryDetailFragment) f;
                    return true;
                }
            }
            return false;
        });
        settle();
        return page[0];
    }

    @Test
    public void feedListsStoriesNewestFirstAndOpensOne() {
        JsonObject ann = user("ann");
        story(ann, "old story");
        story(ann, "new story");
        signIn(user("bob"));

        StoryFragment feed = showFragment("/story/StoryFragment");
        RecyclerView list = feed.getView().findViewById(R.id.rv_story);
        StoryAdapter adapter = (StoryAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals("new story", adapter.getData().get(0).getVo().getContent());
        assertEquals("ann", adapter.getData().get(0).getVo().getUserVo().getUsername());

        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        StoryDetailFragment page = shownStory(follow(StoryDetailActivity.class));
        assertEquals("old story", ((TextView) page.getView().findViewById(R.id.tv_content)).getText().toString().trim());
    }

    @Test
    public void followListShowsFollowedStoriesAndRecommendsTheOthers() {
        JsonObject ann = user("ann"), carl = user("carl"), bob = signIn(user("bob"));
        follow(bob, ann);
        story(ann, "ann's day");
        story(carl, "carl's day");

        StoryFollowListActivity screen = launch(StoryFollowListActivity.class, null);
        StoryFollowListAdapter adapter = (StoryFollowListAdapter) ((RecyclerView) screen.findViewById(R.id.rv_follow_list)).getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        StoryFollowListModel followed = null, recommend = null;
        for (Object o : adapter.getData()) {
            StoryFollowListModel m = (StoryFollowListModel) o;
            if (m.getType() == 1) followed = m; else recommend = m;
        }
        assertEquals("ann's day", followed.getStoryListBeans().getVo().getContent());
        assertEquals(1, recommend.getRecommendBean().size());
        assertEquals("carl", recommend.getRecommendBean().get(0).getUsername());

        // following the recommended user
        RecyclerView rv = screen.findViewById(R.id.rv_follow_list);
        int position = adapter.getHeaderLayoutCount() + adapter.getData().indexOf(recommend);
        rv.scrollToPosition(position);
        settle();
        ItemSotryFollowRecommendView row = rv.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.item_follow_recommend);
        row.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        waitFor(() -> follows(bob, carl));
    }

    @Test
    public void aFollowedPictureOfUnknownSizeGetsASixteenByNineBox() {
        JsonObject ann = user("ann"), bob = signIn(user("bob"));
        follow(bob, ann);
        story(ann, "ann's day").getAsJsonArray("images").set(0, new com.google.gson.JsonPrimitive("story/images/a.jpg"));

        StoryFollowListActivity screen = launch(StoryFollowListActivity.class, null);
        RecyclerView rv = screen.findViewById(R.id.rv_follow_list);
        waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.iv_img) != null);
        settle();
        android.view.ViewGroup.LayoutParams box = rv.getChildAt(0).findViewById(R.id.iv_img).getLayoutParams();
        assertEquals(box.width * 9 / 16, box.height);
    }

    @Test
    public void likeAndDeleteOwnStoryOnItsScreen() {
        JsonObject bob = signIn(user("bob"));
        JsonObject mine = story(bob, "my story");
        StoryDetailActivity detail = launch(StoryDetailActivity.class, new android.content.Intent()
                .putExtra("mStoryIds", "[\"" + mine.get("storyId").getAsString() + "\"]")
                .putExtra("type", StoryDetailActivity.TYPE_MOMENT));
        StoryDetailFragment page = shownStory(detail);
        View root = page.getView();

        root.findViewById(R.id.view_like).performClick();
        waitFor(() -> mine.getAsJsonArray("likers").size() == 1);
        assertEquals(id(bob), mine.getAsJsonArray("likers").get(0).getAsString());

        root.findViewById(R.id.iv_story_more).performClick();
        settle();
        View delete = detail.findViewById(R.id.view_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        settle();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        waitFor(() -> table("stories").isEmpty());
    }

    @Test
    public void othersStoryCannotBeDeleted() {
        JsonObject ann = user("ann");
        JsonObject hers = story(ann, "her story");
        signIn(user("bob"));
        StoryDetailActivity detail = launch(StoryDetailActivity.class, new android.content.Intent()
                .putExtra("mStoryIds", "[\"" + hers.get("storyId").getAsString() + "\"]")
                .putExtra("type", StoryDetailActivity.TYPE_MOMENT));
        shownStory(detail).getView().findViewById(R.id.iv_story_more).performClick();
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.view_delete).getVisibility());
        assertFalse(table("stories").isEmpty());
    }

    @Test
    public void storiesWithPicturesAVideoAndAPlaceShowInTheFeed() {
        JsonObject ann = user("ann");
        JsonObject pictures = story(ann, "three pictures");
        pictures.getAsJsonArray("images").add("story/images/b.jpg?w_300&h_400");
        pictures.getAsJsonArray("images").add("story/images/c.jpg?w_300&h_400");
        pictures.addProperty("address", "三里屯");
        JsonObject video = story(ann, "a film");
        video.add("images", new com.google.gson.JsonArray());
        video.addProperty("video", "story/videos/a.mp4?w_720&h_1280");
        video.addProperty("address", "798艺术区");
        signIn(user("bob"));

        StoryFragment feed = showFragment("/story/StoryFragment");
        RecyclerView list = feed.getView().findViewById(R.id.rv_story);
        StoryAdapter adapter = (StoryAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        settle();
        assertEquals(3, adapter.getData().get(1).getVo().getImages().size());
        assertEquals(R.drawable.ic_story_plaza_video_n, typeIcon(list, adapter, 0));
        assertEquals(R.drawable.ic_story_plaza_pictures_n, typeIcon(list, adapter, 1));

        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        View page = shownStory(follow(StoryDetailActivity.class)).getView();
        assertEquals("798艺术区", ((TextView) page.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_video).getVisibility());
    }

    @Test
    public void aVideoStoryWhoseLinkHasNoQueryShowsInTheFeed() {
        JsonObject video = story(user("ann"), "a film");
        video.add("images", new com.google.gson.JsonArray());
        video.addProperty("video", "story/videos/a.mp4");
        signIn(user("bob"));

        StoryFragment feed = showFragment("/story/StoryFragment");
        RecyclerView list = feed.getView().findViewById(R.id.rv_story);
        StoryAdapter adapter = (StoryAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        settle();
        assertEquals(R.drawable.ic_story_plaza_video_n, typeIcon(list, adapter, 0));
    }

    /** The picture-set or video mark of the feed's row at position. */
    private static int typeIcon(RecyclerView list, StoryAdapter adapter, int position) {
        android.widget.ImageView mark = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + position)
                .itemView.findViewById(R.id.iv_type);
        assertEquals(View.VISIBLE, mark.getVisibility());
        return org.robolectric.Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId();
    }
}
