package com.callarix.keji.city;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.HotCity;
import com.callarix.keji.module.story.view.ChoseCityActivity;
import com.callarix.keji.module.story.view.ChoseLocationActivity;
import com.callarix.keji.story.StoryScreens;
import com.callarix.keji.utils.ACache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing a city on the place picker: the city list opens from it and the pick comes back. */
public class ChooseCityTest extends StoryScreens {

    @Test
    public void chosenCityReplacesThePickersCityAndIsRemembered() {
        signIn(user("bob"));
        ChoseLocationActivity picker = launch(ChoseLocationActivity.class, new Intent()
                .putExtra("cityCode", "惠州市").putExtra("location", ""));
        TextView city = picker.findViewById(R.id.comm_location_city);
        assertEquals("惠州市", city.getText().toString());

        picker.findViewById(R.id.comm_ToChoseCity).performClick();
        ChoseCityActivity cities = follow(ChoseCityActivity.class);
        RecyclerView list = cities.findViewById(R.id.recycler);
        ((SearchView) cities.findViewById(R.id.search)).setQuery("杭", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        settle();
        assertEquals("杭州", ((TextView) list.getChildAt(0).findViewById(R.id.city_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.choseCity).performClick();
        settle();

        assertTrue(cities.isFinishing());
        assertEquals("杭州", city.getText().toString());
        HotCity recent = (HotCity) ACache.get(cities).getAsObject("HotCity");
        assertEquals("杭州", recent.getHotCityList().get(0));
    }
}
