package com.callarix.keji.city;

import android.support.v7.widget.RecyclerView;

import com.callarix.keji.R;
import com.callarix.keji.city.adapter.CityHomeDetailAdapter2;
import com.callarix.keji.city.adapter.CityListAdapter;
import com.callarix.keji.city.model.CityHomeDetailAdapterModel;
import com.callarix.keji.city.view.CitiListActivity;
import com.callarix.keji.city.view.CityHomeDetailActivity;
import com.callarix.keji.story.StoryScreens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** City pages: the list, a city's page, and claiming its discount. */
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
        CityHomeDetailActivity detail = next(CityHomeDetailActivity.class);
        CityHomeDetailAdapter2 rows = (CityHomeDetailAdapter2) ((RecyclerView) detail.findViewById(R.id.view_content)).getAdapter();
        waitFor(() -> rows != null && !rows.getData().isEmpty());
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
        settle();
        assertEquals(false, discount.mDiscountBean.isCanGet());
    }
}
