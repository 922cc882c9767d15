package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.callarix.keji.R;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.utils.location.AmapUtil;

import java.util.ArrayList;
import java.util.List;

import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * The older chat's place picker: the map at one's position and the places around it; the
 * picked place (the first until one is tapped) goes back to the chat as "poi", "latitude" and
 * "longitude".
 */
public class LocationActivity extends baseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.location_complete)
    Button locationComplete;
    @BindView(R.id.location_mapview)
    MapView locationMapview;
    @BindView(R.id.location_listview)
    ListView locationListview;
    @BindView(R.id.location_back)
    FloatingActionButton locationBack;

    private List<PoiItem> pois = new ArrayList<>();
    private int picked = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        locationMapview.onCreate(savedInstanceState);
        locationComplete.setOnClickListener(this);
        locationBack.setOnClickListener(this);
        locationListview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        locationListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked = position;
            }
        });
        LocationBean here = AmapUtil.getLocation();
        PoiSearch.Query query = new PoiSearch.Query("", "", here.getCity());
        query.setPageSize(30);
        query.setPageNum(1);
        PoiSearch search = new PoiSearch(this, query);
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(here.getLat(), here.getLon()), 3000));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode != 1000 || result == null || result.getPois() == null) {
            return;
        }
        pois = result.getPois();
        List<String> names = new ArrayList<>();
        for (PoiItem poi : pois) {
            names.add(poi.getTitle() + "\n" + poi.getSnippet());
        }
        locationListview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (!pois.isEmpty()) {
            locationListview.setItemChecked(0, true);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.location_complete && picked < pois.size()) {
            PoiItem poi = pois.get(picked);
            Intent data = new Intent();
            data.putExtra("poi", poi.getTitle());
            data.putExtra("latitude", poi.getLatLonPoint().getLatitude());
            data.putExtra("longitude", poi.getLatLonPoint().getLongitude());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationMapview.onResume();
    }

    @Override
    protected void onPause() {
        locationMapview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        locationMapview.onDestroy();
        super.onDestroy();
    }
}
