package com.callarix.keji.question;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.callarix.keji.main.HomeActivity;
import com.callarix.keji.question.view.HotQuestionRankActivity;
import com.callarix.keji.question.view.HotTopicActivity;
import com.callarix.keji.question.view.QuestionDetailActivity;
import com.callarix.keji.question.view.QuestionTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The question tab of the home screen: its banners lead to the lists they name; its feed is of an area, whose weather it shows. */
public class QuestionHomeListsTest extends QuestionScreens {

    /** A banner the operators put on the question home. */
    private static JsonObject banner(int type, String scrollId) {
        JsonObject b = new JsonObject();
        b.addProperty("scrollId", scrollId);
        b.addProperty("type", type);
        b.addProperty("image", "");
        b.addProperty("url", "");
        table("banners").add(b);
        return b;
    }

    @Test
    public void aBannerOfTheQuestionHomeOpensTheQuestionsOfItsType() {
        JsonObject scroll = new JsonObject();
        scroll.addProperty("scrollId", server.store.nextId());
        scroll.addProperty("name", "周末去哪儿");
        table("scrolls").add(scroll);
        banner(3, scroll.get("scrollId").getAsString());
        JsonObject bob = user("Bob");
        question(bob, "哪里露营？").addProperty("categoryId", scroll.get("scrollId").getAsString());
        question(bob, "哪里吃烤鸭？");
        homeBanner(1).getViewPager().getChildAt(0).performClick();
        QuestionTypeActivity type = follow(QuestionTypeActivity.class);
        waitFor(() -> findText(type.findViewById(R.id.rv_data), "哪里露营？") != null);
        assertNull(findText(type.findViewById(R.id.rv_data), "哪里吃烤鸭？"));
    }

    @Test
    public void theTopicAndRankBannersOpenTheTopicAndTheHotRank() {
        JsonObject topic = topic("爬山");
        banner(1, topic.get("topicId").getAsString());
        banner(5, "0");
        JsonObject bob = user("Bob");
        question(bob, "香山几点开门？").addProperty("topicId", topic.get("topicId").getAsString());
        question(bob, "哪里吃烤鸭？");
        ConvenientBanner banner = homeBanner(2);
        banner.getViewPager().getChildAt(0).performClick();
        HotTopicActivity page = follow(HotTopicActivity.class);
        waitFor(() -> findText(page.findViewById(R.id.vp_content), "#爬山 香山几点开门？") != null);
        assertNull(findText(page.findViewById(R.id.vp_content), "哪里吃烤鸭？"));

        pastNavigationWindow();
        banner.getViewPager().getChildAt(1).performClick();
        HotQuestionRankActivity rank = follow(HotQuestionRankActivity.class);
        waitFor(() -> findText(rank.findViewById(R.id.view_data), "香山几点开门？") != null);
    }

    @Test
    public void aQuestionOfTheHomeFeedOpensItsDetailWithItsAnswers() {
        JsonObject q = question(user("Bob"), "哪里露营？");
        answer(q, user("Carol"), "怀柔的河边");
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        View list = home.findViewById(R.id.rv_question_list);
        final TextView[] title = new TextView[1];
        waitFor(() -> (title[0] = findText(list, "哪里露营？")) != null);
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View row = title[0];
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        QuestionDetailActivity detail = follow(QuestionDetailActivity.class);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "怀柔的河边") != null);
    }

    @Test
    public void aDayOfTheHotRankListsTheQuestionsAskedByThen() {
        JsonObject bob = user("Bob");
        question(bob, "昨天的问题").addProperty("timestamp", System.currentTimeMillis() - 24L * 3600 * 1000);
        question(bob, "今天的问题");
        signIn(user("Alice"));
        HotQuestionRankActivity rank = launch(HotQuestionRankActivity.class, null);
        com.callarix.keji.question.adapter.QuestionAdapter list =
                (com.callarix.keji.question.adapter.QuestionAdapter) ((android.support.v7.widget.RecyclerView) rank.findViewById(R.id.view_data)).getAdapter();
        waitFor(() -> list.getData().size() == 2);
        rank.findViewById(R.id.view_date_6).performClick();
        waitFor(() -> list.getData().size() == 1);
        assertEquals("昨天的问题", list.getData().get(0).getQuestionBean().getContent());
    }

    @Test
    public void theFeedHoldsTheAreasQuestionsThenTheHotCitiesWhichChangeTheArea() {
        JsonObject bob = user("Bob");
        question(bob, "故宫几点开门？").addProperty("locationCode", "110101000000");
        question(bob, "早茶去哪家？").addProperty("locationCode", "440104000000");
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        android.support.v7.widget.RecyclerView list = home.findViewById(R.id.rv_question_list);
        com.callarix.keji.question.adapter.QuestionAdapter feed = (com.callarix.keji.question.adapter.QuestionAdapter) list.getAdapter();
        // no place is chosen or located: the default area (Beijing), then the hot cities, Beijing marked as here
        waitFor(() -> java.util.Arrays.asList("故宫几点开门？").equals(beforeHotCities(feed)));
        waitFor(() -> findText(list, "广州市") != null);
        assertFalse(findText(list, "北京市").isEnabled());
        // after the hot cities the feed goes on with all areas' questions: the tap waits for that page
        // (a page still loading when a city is picked lands as the new area's list)
        waitFor(() -> !feed.isLoading() && feed.getData().stream().anyMatch(row -> row.getQuestionBean() != null
                && "早茶去哪家？".equals(row.getQuestionBean().getContent())));
        clickText(list, "广州市");
        waitFor(() -> java.util.Arrays.asList("早茶去哪家？").equals(beforeHotCities(feed)));
    }

    @Test
    public void theCitiesShowOnTheHomeInTheFeedAndOnTheirTopic() {
        JsonObject topic = topic("爬山");
        banner(1, topic.get("topicId").getAsString());
        JsonObject owner = user("Owner"); // the topic's big owner, with a city page of his own off the topic
        topic.addProperty("owner", id(owner));
        JsonObject ownCity = new JsonObject();
        ownCity.addProperty("cityId", server.store.nextId());
        ownCity.addProperty("title", "南锣鼓巷");
        ownCity.addProperty("userId", id(owner));
        table("cities").add(ownCity);
        JsonObject city = new JsonObject(); // a city page the operators published, on the topic
        city.addProperty("cityId", server.store.nextId());
        city.addProperty("title", "香山红叶节");
        city.addProperty("userId", id(user("Ops")));
        city.addProperty("topicId", topic.get("topicId").getAsString());
        city.addProperty("timestamp", System.currentTimeMillis());
        table("cities").add(city);
        question(user("Bob"), "故宫几点开门？");
        ConvenientBanner banner = homeBanner(1);
        HomeActivity home = (HomeActivity) banner.getContext();
        waitFor(() -> findText(home.findViewById(R.id.rv_city_card_view), "香山红叶节") != null);
        com.callarix.keji.question.adapter.QuestionAdapter feed =
                (com.callarix.keji.question.adapter.QuestionAdapter) ((android.support.v7.widget.RecyclerView) home.findViewById(R.id.rv_question_list)).getAdapter();
        waitFor(() -> feed.getData().stream().anyMatch(row -> row.mCityBean != null && "香山红叶节".equals(row.mCityBean.getTitle())));
        home.findViewById(R.id.view_to_city_list).performClick();
        assertEquals(com.callarix.keji.city.view.CityAllActivity.class.getName(), nextScreen().getComponent().getClassName());

        pastNavigationWindow();
        banner.getViewPager().getChildAt(0).performClick();
        HotTopicActivity page = follow(HotTopicActivity.class);
        waitFor(() -> findText(page.getWindow().getDecorView(), "香山红叶节") != null);
        assertEquals("查看全部(1)", ((TextView) page.findViewById(R.id.tv_show_all_city)).getText().toString());
        pastNavigationWindow();
        page.findViewById(R.id.tv_show_all_city).performClick();
        com.callarix.keji.city.view.CitiListActivity all = follow(com.callarix.keji.city.view.CitiListActivity.class);
        com.callarix.keji.city.adapter.CityListAdapter cities =
                (com.callarix.keji.city.adapter.CityListAdapter) ((android.support.v7.widget.RecyclerView) all.findViewById(R.id.rv_data)).getAdapter();
        waitFor(() -> !cities.getData().isEmpty());
        assertEquals(java.util.Arrays.asList("香山红叶节"), cities.getData().stream().map(c -> c.getVo().getTitle()).collect(java.util.stream.Collectors.toList()));
        com.callarix.keji.WLLibrary.mAcache.remove("home_question_list_cache_v2"); // the feed's copy stays on the device: the next test's feed starts afresh
    }

    @Test
    public void theChosenCitysPlaceAndTemperatureShowOnceTheWeatherServiceKnowsTheCity() {
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        com.callarix.keji.model.SaveLocationModel earlier = new com.callarix.keji.model.SaveLocationModel();
        earlier.setCity("鞍山市"); // chosen on an earlier run; the weather service doesn't know it
        com.callarix.keji.utils.config.Config.saveLocation(earlier);
        HomeActivity home = launch(HomeActivity.class, null);
        TextView place = home.findViewById(R.id.tv_address_weather);
        assertEquals("定位中", place.getText().toString());

        home.findViewById(R.id.view_address).performClick();
        com.callarix.keji.view.SelectCity2Activity cities = follow(com.callarix.keji.view.SelectCity2Activity.class);
        android.support.v7.widget.RecyclerView list = cities.findViewById(R.id.rv_address);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        View row = findText(list, "杭州市");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        TextView temperature = home.findViewById(R.id.tv_weather);
        waitFor(() -> "10℃".contentEquals(temperature.getText()));
        assertEquals("杭州市西湖区", place.getText().toString());
    }

    /** The questions the feed lists before its hot-cities row, or null while it has none. */
    private static java.util.List<String> beforeHotCities(com.callarix.keji.question.adapter.QuestionAdapter feed) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (com.callarix.keji.question.model.QuestionListModel row : feed.getData()) {
            if (row.type == com.callarix.keji.question.model.QuestionListModel.HOT_CITY) return out;
            out.add(row.getQuestionBean().getContent());
        }
        return null;
    }

    /** Alice's home screen, once the question tab's banner shows its pages. */
    private static ConvenientBanner homeBanner(int pages) {
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        final ConvenientBanner[] banner = new ConvenientBanner[1];
        waitFor(() -> (banner[0] = home.findViewById(R.id.cb_banner)) != null && banner[0].isShown()
                && banner[0].getViewPager().getChildCount() == pages);
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return banner[0];
    }
}
