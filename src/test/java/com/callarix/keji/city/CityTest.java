package com.callarix.keji.city;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.callarix.keji.R;
import com.callarix.keji.city.adapter.CityHomeDetailAdapter2;
import com.callarix.keji.city.adapter.CityListAdapter;
import com.callarix.keji.city.model.CityHomeDetailAdapterModel;
import com.callarix.keji.city.view.CitiListActivity;
import com.callarix.keji.city.view.CityAllActivity;
import com.callarix.keji.city.view.CityListFragment;
import com.callarix.keji.city.view.CitySubCommentActivity;
import com.callarix.keji.widget.BaseFragmentAdapter;
import com.callarix.keji.city.view.CityHomeDetailActivity;
import com.callarix.keji.other.view.ReportActivity;
import com.callarix.keji.story.StoryScreens;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** City pages: the lists, a city's page, its comments, replies and likes, and claiming its discount. */
public class CityTest extends StoryScreens {

    /** A city page the operators published, with a coupon to claim. */
    private static JsonObject city(JsonObject author, String title) {
        JsonObject discount = new JsonObject();
        discount.addProperty("discountId", server.store.nextId());
        discount.addProperty("name", "咖啡八折券");
        discount.addProperty("ownerId", "");
        table("discounts").add(discount);
        JsonObject c = new JsonObject();
        c.addProperty("cityId", server.store.nextId());
        c.addProperty("title", title);
        c.addProperty("cover", "city/cover.jpg");
        c.addProperty("userId", id(author));
        c.addProperty("timestamp", System.currentTimeMillis());
        c.add("topic", new JsonArray());
        c.addProperty("discountId", discount.get("discountId").getAsString());
        table("cities").add(c);
        return c;
    }

    private static CityHomeDetailActivity openFromList() {
        CitiListActivity list = launch(CitiListActivity.class, null);
        CityListAdapter adapter = (CityListAdapter) ((RecyclerView) list.findViewById(R.id.rv_data)).getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        CityHomeDetailActivity detail = follow(CityHomeDetailActivity.class);
        RecyclerView rv = detail.findViewById(R.id.view_content);
        // the page's rows come once the city has loaded
        waitFor(() -> rv.getAdapter() != null && !((CityHomeDetailAdapter2) rv.getAdapter()).getData().isEmpty());
        return detail;
    }

    @Test
    public void cityFromTheListIsOpened() {
        city(user("ops"), "三里屯市集");
        signIn(user("bob"));
        CityHomeDetailActivity detail = openFromList();
        CityHomeDetailAdapter2 rows = (CityHomeDetailAdapter2) ((RecyclerView) detail.findViewById(R.id.view_content)).getAdapter();
        assertEquals("三里屯市集", rows.getData().get(0).mInfoBean.getTitle());

        assertEquals(1, table("cities").get(0).get("readNum").getAsInt());
    }

    @Test
    public void discountOfTheCityIsClaimedOnce() {
        city(user("ops"), "三里屯市集");
        JsonObject bob = signIn(user("bob"));
        CityHomeDetailActivity detail = openFromList();
        CityHomeDetailAdapter2 rows = (CityHomeDetailAdapter2) ((RecyclerView) detail.findViewById(R.id.view_content)).getAdapter();
        CityHomeDetailAdapterModel discount = null;
        for (CityHomeDetailAdapterModel m : rows.getData()) if (m.type == CityHomeDetailAdapterModel.DISCOUNTS) discount = m;
        assertEquals("咖啡八折券", discount.mDiscountBean.getText());

        RecyclerView rv = detail.findViewById(R.id.view_content);
        int position = rows.getHeaderLayoutCount() + rows.getData().indexOf(discount);
        rv.scrollToPosition(position);
        settle();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_discounts).performClick();
        waitFor(() -> id(bob).equals(table("discounts").get(0).get("ownerId").getAsString()));
        // the page takes the answer when it comes
        CityHomeDetailAdapterModel claimed = discount;
        waitFor(() -> !claimed.mDiscountBean.isCanGet());
    }

    /** The adapter position of the first comment row of a city's page, once there is one. */
    private static int commentRow(CityHomeDetailActivity detail) {
        RecyclerView rv = detail.findViewById(R.id.view_content);
        CityHomeDetailAdapter2 rows = (CityHomeDetailAdapter2) rv.getAdapter();
        final int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < rows.getData().size(); i++) {
                if (rows.getData().get(i).type == CityHomeDetailAdapterModel.COMMENT) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        rv.scrollToPosition(rows.getHeaderLayoutCount() + at[0]);
        settle();
        return at[0];
    }

    private static void write(android.app.Activity screen, String text) {
        EditText input = screen.findViewById(R.id.et_comment);
        input.requestFocus();
        // Robolectric reports the activity's focused view only through its shadow
        shadowOf(screen).setCurrentFocus(input);
        input.setText(text);
        settle();
        screen.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void commentOnACityAndAReplyToIt() {
        city(user("ops"), "三里屯市集");
        JsonObject bob = signIn(user("bob"));
        CityHomeDetailActivity detail = openFromList();
        write(detail, "周末去逛逛");
        waitFor(() -> table("city_comments").size() == 1);
        JsonObject comment = table("city_comments").get(0);
        assertEquals("周末去逛逛", comment.get("content").getAsString());
        assertEquals(id(bob), comment.get("userId").getAsString());

        CityHomeDetailAdapter2 rows = (CityHomeDetailAdapter2) ((RecyclerView) detail.findViewById(R.id.view_content)).getAdapter();
        int row = commentRow(detail);
        assertEquals("周末去逛逛", rows.getData().get(row).mDataBean.getContent());
        rows.getOnItemClickListener().onItemClick(rows, null, row);
        CitySubCommentActivity replies = follow(CitySubCommentActivity.class);
        write(replies, "一起");
        waitFor(() -> table("city_replies").size() == 1);
        JsonObject reply = table("city_replies").get(0);
        assertEquals("一起", reply.get("content").getAsString());
        assertEquals(comment.get("commentId").getAsString(), reply.get("commentId").getAsString());
    }

    /** A comment that author left on city earlier (as the server keeps it). */
    private static JsonObject comment(JsonObject city, JsonObject author, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("commentId", server.store.nextId());
        c.addProperty("cityId", city.get("cityId").getAsString());
        c.addProperty("userId", id(author));
        c.addProperty("content", content);
        c.add("at", new JsonArray());
        c.addProperty("timestamp", System.currentTimeMillis());
        c.add("likers", new JsonArray());
        table("city_comments").add(c);
        return c;
    }

    /** The menu of the city page's first comment, opened from its more button. */
    private static MaterialDialog commentMenu(CityHomeDetailActivity detail) {
        RecyclerView rv = detail.findViewById(R.id.view_content);
        int row = commentRow(detail);
        rv.findViewHolderForAdapterPosition(((CityHomeDetailAdapter2) rv.getAdapter()).getHeaderLayoutCount() + row)
                .itemView.findViewById(R.id.iv_more).performClick();
        settle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(MaterialDialog menu, int item) {
        menu.getRecyclerView().findViewHolderForAdapterPosition(item).itemView.performClick();
    }

    @Test
    public void onesOwnCommentIsDeletedFromItsMenu() {
        JsonObject city = city(user("ops"), "三里屯市集");
        JsonObject bob = signIn(user("bob"));
        comment(city, bob, "人很多");
        MaterialDialog menu = commentMenu(openFromList());
        assertEquals("[复制, 删除]", menu.getItems().toString());
        pick(menu, 1);
        waitFor(() -> table("city_comments").isEmpty());
    }

    @Test
    public void anothersCommentIsReportedFromItsMenu() {
        JsonObject city = city(user("ops"), "三里屯市集");
        JsonObject ann = user("ann");
        JsonObject c = comment(city, ann, "人很多");
        signIn(user("bob"));
        MaterialDialog menu = commentMenu(openFromList());
        assertEquals("[复制, 举报]", menu.getItems().toString());
        pastNavigationWindow();
        pick(menu, 1);
        Intent report = nextScreen();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(id(ann), report.getStringExtra("userId"));
        assertEquals(c.get("commentId").getAsString(), report.getStringExtra("itemId"));
    }

    @Test
    public void likingACityCommentIsStored() {
        JsonObject city = city(user("ops"), "三里屯市集");
        JsonObject c = comment(city, user("ann"), "人很多");
        JsonObject bob = signIn(user("bob"));
        CityHomeDetailActivity detail = openFromList();

        RecyclerView rv = detail.findViewById(R.id.view_content);
        CityHomeDetailAdapter2 rows = (CityHomeDetailAdapter2) rv.getAdapter();
        int row = commentRow(detail);
        rv.findViewHolderForAdapterPosition(rows.getHeaderLayoutCount() + row).itemView.findViewById(R.id.view_zan).performClick();
        waitFor(() -> c.getAsJsonArray("likers").size() == 1);
        assertEquals(id(bob), c.getAsJsonArray("likers").get(0).getAsString());
    }

    /** A comment just posted goes to the top of the comments, below the count row, above older ones. */
    @Test
    public void aNewCommentIsListedFirstUnderTheCount() {
        JsonObject city = city(user("ops"), "三里屯市集");
        comment(city, user("ann"), "人很多");
        signIn(user("bob"));
        CityHomeDetailActivity detail = openFromList();
        commentRow(detail);
        write(detail, "周末去逛逛");
        waitFor(() -> table("city_comments").size() == 2);
        CityHomeDetailAdapter2 rows = (CityHomeDetailAdapter2) ((RecyclerView) detail.findViewById(R.id.view_content)).getAdapter();
        waitFor(() -> rows.getData().size() == 7);
        int count = -1;
        for (int i = 0; i < rows.getData().size(); i++) if (rows.getData().get(i).type == CityHomeDetailAdapterModel.COMMENT_COUNT) count = i;
        assertEquals("周末去逛逛", rows.getData().get(count + 1).mDataBean.getContent());
        assertEquals("人很多", rows.getData().get(count + 2).mDataBean.getContent());
    }

    /** A comment's replies had no count line while it had none; its first reply shows one. */
    @Test
    public void theFirstReplyShowsTheReplyCount() {
        JsonObject city = city(user("ops"), "三里屯市集");
        comment(city, user("ann"), "人很多");
        signIn(user("bob"));
        CityHomeDetailActivity detail = openFromList();
        CityHomeDetailAdapter2 rows = (CityHomeDetailAdapter2) ((RecyclerView) detail.findViewById(R.id.view_content)).getAdapter();
        int row = commentRow(detail);
        pastNavigationWindow();
        rows.getOnItemClickListener().onItemClick(rows, null, row);
        CitySubCommentActivity replies = follow(CitySubCommentActivity.class);
        write(replies, "一起");
        waitFor(() -> table("city_replies").size() == 1);
        waitFor(() -> texts(replies).contains("以下共1条评论"));
    }

    @Test
    public void allCitiesListTheOfficialOnesAndEveryOne() {
        JsonObject ops = user("ops");
        city(ops, "三里屯市集");
        city(user("ops2"), "南锣鼓巷");
        signIn(user("bob"));
        CityAllActivity all = launch(CityAllActivity.class, new Intent().putExtra("userId", id(ops)));
        ViewPager pages = all.findViewById(R.id.view_pager);
        CityListFragment official = (CityListFragment) ((BaseFragmentAdapter) pages.getAdapter()).getItem(0);
        CityListAdapter officialList = (CityListAdapter) ((RecyclerView) official.getView().findViewById(R.id.rv_data)).getAdapter();
        waitFor(() -> officialList.getData().size() == 1);
        assertEquals("三里屯市集", officialList.getData().get(0).getVo().getTitle());

        pages.setCurrentItem(1);
        settle();
        CityListFragment everyone = (CityListFragment) ((BaseFragmentAdapter) pages.getAdapter()).getItem(1);
        CityListAdapter everyoneList = (CityListAdapter) ((RecyclerView) everyone.getView().findViewById(R.id.rv_data)).getAdapter();
        waitFor(() -> everyoneList.getData().size() == 2);
        everyoneList.getOnItemClickListener().onItemClick(everyoneList, null, 0);
        CityHomeDetailActivity detail = follow(CityHomeDetailActivity.class);
        assertEquals(everyoneList.getData().get(0).getVo().getCityId() + "", detail.getIntent().getStringExtra("city_id"));
    }
}
