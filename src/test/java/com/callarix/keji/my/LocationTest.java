package com.callarix.keji.my;

import android.support.v7.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.view.SelectCity2Activity;
import com.callarix.keji.view.SelectRimLocationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Picking a nearby place, after changing the city in the city picker; the place is remembered. */
public class LocationTest extends MeScreens {
    final List<ChoseLocation> chosen = new ArrayList<>();

    /** The city picker opens at most once a second (SelectCity2Activity.startThisActivity), and most cases here open it. */
    @Before
    public void pastTheCityPickersWindow() throws InterruptedException {
        Thread.sleep(1000);
    }

    @Subscribe
    public void onChosen(ChoseLocation place) {
        chosen.add(place);
    }

    static int row(RecyclerView list, String title) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            String name = item instanceof PoiItem ? ((PoiItem) item).getTitle() : ((com.callarix.keji.model.SelectCityModel.AllBean.CityBean) item).getName();
            if (title.equals(name)) return i + adapter.getHeaderLayoutCount();
        }
        return -1;
    }

    static void click(RecyclerView list, String title) {
        waitFor(() -> row(list, title) >= 0);
        list.scrollToPosition(row(list, title));
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row(list, title));
        holder.itemView.performClick();
    }

    @Test
    public void aPlaceInAnotherCityIsPickedAndKeptInTheHistory() {
        EventBus.getDefault().register(this);
        try {
            signIn(user("Alice"));
            SelectRimLocationActivity pick = launch(SelectRimLocationActivity.class);
            pick.findViewById(R.id.view_select_city).performClick();
            SelectCity2Activity cities = (SelectCity2Activity) follow();
            click(cities.findViewById(R.id.rv_address), "杭州市");
            assertTrue(cities.isFinishing());

            click(pick.findViewById(R.id.rv_location), "西湖");
            assertTrue(pick.isFinishing());
            assertEquals("西湖", chosen.get(0).getPoisname());
            assertEquals("杭州市", chosen.get(0).getCityName());

            pastNavigationWindow();
            SelectRimLocationActivity again = launch(SelectRimLocationActivity.class);
            assertTrue(texts(again).contains("西湖"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aCityPickedAfterOpeningThePresetCitysDistrictsListsItsOwnPlaces() {
        signIn(user("Alice"));
        SelectRimLocationActivity pick = launch(SelectRimLocationActivity.class);
        pick.findViewById(R.id.view_select_city).performClick();
        SelectCity2Activity cities = (SelectCity2Activity) follow();
        cities.findViewById(R.id.view_select_area).performClick();
        settle();
        cities.findViewById(R.id.view_temp).performClick();
        settle();
        click(cities.findViewById(R.id.rv_address), "杭州市");
        settle();
        RecyclerView places = pick.findViewById(R.id.rv_location);
        assertTrue(row(places, "西湖") >= 0);
        assertEquals(-1, row(places, "天安门广场"));
    }

    @Test
    public void aCityTheMapSearchCannotFindIsToldAndTheScreenStays() {
        signIn(user("Alice"));
        SelectRimLocationActivity pick = launch(SelectRimLocationActivity.class);
        pick.findViewById(R.id.view_select_city).performClick();
        SelectCity2Activity cities = (SelectCity2Activity) follow();
        click(cities.findViewById(R.id.rv_address), "鞍山市");
        settle();
        assertEquals("未找到该地区信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
    }

    @Test
    public void aQuestionsPlaceIsShownOnTheLocationScreen() {
        JsonObject alice = user("Alice");
        JsonObject question = new JsonObject();
        question.addProperty("content", "这家店还开着吗？");
        question.addProperty("poisName", "西湖");
        question.addProperty("address", "杭州市西湖区");
        question.addProperty("latitude", "30.25");
        question.addProperty("longitude", "120.14");
        post(alice, "question/post", question);
        signIn(alice);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.callarix.keji.question.view.QuestionDetailActivity.class);
        intent.putExtra("question_id", server.store.table("questions").get(0).get("questionId").getAsString());
        android.app.Activity detail = launch(com.callarix.keji.question.view.QuestionDetailActivity.class, intent);
        waitFor(() -> texts(detail).stream().anyMatch(t -> t.endsWith("杭州市西湖区")));
        pastNavigationWindow();
        detail.findViewById(R.id.view_address).performClick();
        com.callarix.keji.chat.view.ChatShowLocationActivity shown = (com.callarix.keji.chat.view.ChatShowLocationActivity) follow();
        assertTrue(texts(shown).contains("西湖"));
        assertTrue(texts(shown).contains("杭州市西湖区"));
    }
}
