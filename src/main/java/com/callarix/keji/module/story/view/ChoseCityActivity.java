/*
 * Lets the user pick a city from a list read from city.json through FileUtils, with a letter side
 * bar, a sticky-header list and a text filter. onCreate binds the views, then builds the list and
 * the letter-to-position map, and only then creates the adapter, because both are handed to it.
 * The side bar and the search box then act on that adapter and map. Index 0 of the list is a null
 * placeholder that the map records under the up-arrow key, so the side bar can jump to the top.
 */
package com.callarix.keji.module.story.view;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.cityModel;
import com.callarix.keji.module.story.adapter.ChoseCityAdapter;
import com.callarix.keji.utils.SystemsUtils;
import com.callarix.keji.utils.file.FileUtils;
import com.callarix.keji.widget.OnChooseLetterChangedListener;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChoseCityActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView tv_hint;
    /**
     * Index 0 is null and the rest come from city.json in file order; every position stored in
     * lettes refers to this list.
     */
    private List<cityModel.CitylistsBean> citylistsBeanList;
    private SideBar sideBar;
    private SearchView searchView;
    /**
     * Maps each initial to the index of the first city that has it, plus the up-arrow key to 0;
     * the side bar uses it to scroll.
     */
    private ArrayMap<String, Integer> lettes;
    private ImageView back;
    private ChoseCityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm__chose_city);
        initView();
        initData();
        initRecyclerView();
        initSideBar();
        initSearchView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler);
        tv_hint = findViewById(R.id.tv_hint);
        sideBar = findViewById(R.id.sidebar);
        searchView = findViewById(R.id.search);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoseCityActivity.this.finish();
            }
        });

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cityAdapter = new ChoseCityAdapter(this, citylistsBeanList, lettes);
        recyclerView.setAdapter(cityAdapter);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(cityAdapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SystemsUtils.closeKeyboard(ChoseCityActivity.this);
                // Returning false leaves the event unconsumed so the list still scrolls, while the
                // keyboard is closed on every touch.
                return false;
            }
        });
    }

    private void initSearchView() {
        SearchView.SearchAutoComplete textView = searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(getResources().getColor(R.color.all6));
        textView.setHintTextColor(getResources().getColor(R.color.all9));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Guards against a query change that arrives before the adapter exists; the
                // filtering itself is delegated to the adapter's Filter, which runs
                // asynchronously.
                if (cityAdapter == null) {
                    return false;
                }
                cityAdapter.getFilter().filter(s);
                return true;
            }
        });
    }

    /**
     * 右侧bar监听
     */
    protected void initSideBar() {
        sideBar.setOnTouchingLetterChangedListener(new OnChooseLetterChangedListener() {

            @Override
            public void onChooseLetter(String s) {
                // The hint shows the chosen letter while the finger is on the bar, and
                // onNoChooseLetter hides it again.
                if (!tv_hint.isShown()) {
                    tv_hint.setVisibility(View.VISIBLE);
                }
                tv_hint.setText(s);
                selectRecyclerView(s);
            }

            @Override
            public void onNoChooseLetter() {
                tv_hint.setVisibility(View.GONE);
            }
        });
    }

    private void selectRecyclerView(String s) {
        // Checks run in order. The up-arrow goes to the placeholder at 0, and a letter is
        // upper-cased and looked up in lettes. '#' goes to the last item only when no city has '#'
        // as its initial, because the map lookup is tried first. A letter that no city starts with
        // leaves the list where it is.
        if (s.equals("⬆️")) {
            recyclerView.scrollToPosition(0);
        } else if (lettes.containsKey(s.toUpperCase())) {
            recyclerView.scrollToPosition(lettes.get(s.toUpperCase()));
        } else if (s.equals("#")) {
            recyclerView.scrollToPosition(citylistsBeanList.size() - 1);
        }
    }

    private void initData() {
        citylistsBeanList = new ArrayList<>();
        final String cityjson = FileUtils.getJson(this, "city.json");//获取city.json文件数据
        // This placeholder takes index 0, and the loop below maps it to the up-arrow key.
        citylistsBeanList.add(null);
        citylistsBeanList.addAll(new Gson().fromJson(cityjson, cityModel.class).getCitylists());
        lettes = new ArrayMap<>();
        // Only the first index for each initial is kept, so a scroll lands on the first city with
        // that initial in file order. Example: [null, A-city, A-city, B-city] gives {up-arrow:0,
        // A:1, B:3}.
        for (int i = 0; i < citylistsBeanList.size(); i++) {
            if (citylistsBeanList.get(i) != null) {
                if (!lettes.containsKey(citylistsBeanList.get(i).getInitials())) {
                    lettes.put(citylistsBeanList.get(i).getInitials(), i);
                }
            } else {
                lettes.put("⬆️", i);
            }
        }
    }
}
