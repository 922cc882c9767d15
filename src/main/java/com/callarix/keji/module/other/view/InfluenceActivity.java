/*
 * Shows the user's weekly popularity counters and a horizontal list of region scores, which the
 * user can drill down from provinces to cities, counties and towns. initNetData fetches a
 * WeeklyPopularityModel whose country view is an untyped Gson LinkedTreeMap tree. In that tree,
 * each level maps a region name to a map holding a "popularity" number and the map for the next
 * level. Every list build walks one level, packs the entries two per InfluenceModel into the list
 * shared with the adapter, and then notifies the adapter. The drill-down path is kept only in
 * cityText, as names joined by a full-width comma, and the province, city and district chips
 * rebuild earlier levels by splitting that text. ChangeButton sets which chips are visible,
 * highlighted and clickable.
 */
package com.callarix.keji.module.other.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.InfluenceModel;
import com.callarix.keji.model.WeeklyPopularityModel;
import com.callarix.keji.module.other.adapter.user_InfluenceRecyclerAdapter;
import com.callarix.keji.utils.StringUtils.DateUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能：用户影响力
 */
public class InfluenceActivity extends BaseActivity implements View.OnClickListener,user_InfluenceRecyclerAdapter.OnReginClick {
    private TextView week1,week2,year;
    private RecyclerView recyclerView;
    private TextView Exp,fans,invient,not,cityText;
    private TextView province,city,district,street;
    /**
     * This list is shared with myAdapter; every rebuild clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    private List<InfluenceModel> list;
    private user_InfluenceRecyclerAdapter myAdapter;
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, InfluenceActivity.class);
        context.startActivity(intent);
    }
    /**
     * Holds the last server response. Every drill-down and chip tap reads the region tree from
     * here, so it must be set before any of them runs.
     */
    private WeeklyPopularityModel weeklyPopularity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_influence);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        initRecyclerView();
        initNetData();
    }

    private void initView() {
        week1 = findViewById(R.id.week);
        week2 = findViewById(R.id.week2);
        year = findViewById(R.id.year);

        recyclerView = findViewById(R.id.recycler);

        Exp = findViewById(R.id.Exp);
        fans = findViewById(R.id.fans);
        invient = findViewById(R.id.invient);
        not = findViewById(R.id.not);
        cityText = findViewById(R.id.cityText);

        province = findViewById(R.id.province);
        city = findViewById(R.id.city);
        district = findViewById(R.id.district);
        street = findViewById(R.id.street);
        not.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        Exp.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        invient.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        fans.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        //时间初始化
        Integer[] yearAndWeekNum = DateUtils.getYearAndWeekNum();
        // Element 1 of the array is the week number, written inside 第…周; element 0 is the year,
        // written before 年.
        week1.setText("第"+yearAndWeekNum[1]+"周");
        week2.setText(DateUtils.getWeekDays(0));
        year.setText(yearAndWeekNum[0]+"年");
        province.setOnClickListener(this);
        city.setOnClickListener(this);
        district.setOnClickListener(this);
        street.setOnClickListener(this);
        // The province chip starts disabled because the province level is shown first;
        // ChangeButton(0) sets the same state.
        province.setEnabled(false);
    }

    //0：初始状态（省份），1：城市，2：区县，3：街道
    private void ChangeButton(int index){
        // The chip for the current level is filled and disabled, earlier levels are outlined and
        // enabled so a tap goes back to them, and deeper levels are hidden. An index outside 0 to
        // 3 changes nothing.
        switch (index){
            case 0:
                province.setBackgroundResource(R.drawable.comm_ellipse_f95361);
                province.setTextColor(getResources().getColor(R.color.allf));
                province.setEnabled(false);
                city.setVisibility(View.GONE);
                district.setVisibility(View.GONE);
                street.setVisibility(View.GONE);
                break;
            case 1:
                province.setBackgroundResource(R.drawable.comm_ellipse_while_stroke_x1_all6);
                province.setTextColor(getResources().getColor(R.color.all6));
                province.setEnabled(true);
                city.setEnabled(false);
                street.setEnabled(false);
                district.setEnabled(false);
                city.setVisibility(View.VISIBLE);
                city.setBackgroundResource(R.drawable.comm_ellipse_f95361);
                city.setTextColor(getResources().getColor(R.color.allf));
                district.setVisibility(View.GONE);
                street.setVisibility(View.GONE);
                break;
            case 2:
                province.setBackgroundResource(R.drawable.comm_ellipse_while_stroke_x1_all6);
                province.setTextColor(getResources().getColor(R.color.all6));
                city.setVisibility(View.VISIBLE);
                city.setBackgroundResource(R.drawable.comm_ellipse_while_stroke_x1_all6);
                city.setTextColor(getResources().getColor(R.color.all6));
                district.setVisibility(View.VISIBLE);
                district.setBackgroundResource(R.drawable.comm_ellipse_f95361);
                district.setTextColor(getResources().getColor(R.color.allf));
                street.setVisibility(View.GONE);
                province.setEnabled(true);
                city.setEnabled(true);
                street.setEnabled(false);
                district.setEnabled(false);
                break;
            case 3:
                province.setBackgroundResource(R.drawable.comm_ellipse_while_stroke_x1_all6);
                province.setTextColor(getResources().getColor(R.color.all6));
                city.setVisibility(View.VISIBLE);
                city.setBackgroundResource(R.drawable.comm_ellipse_while_stroke_x1_all6);
                city.setTextColor(getResources().getColor(R.color.all6));
                district.setVisibility(View.VISIBLE);
                district.setBackgroundResource(R.drawable.comm_ellipse_while_stroke_x1_all6);
                district.setTextColor(getResources().getColor(R.color.all6));
                street.setVisibility(View.VISIBLE);
                street.setBackgroundResource(R.drawable.comm_ellipse_f95361);
                street.setTextColor(getResources().getColor(R.color.allf));
                province.setEnabled(true);
                city.setEnabled(true);
                street.setEnabled(false);
                district.setEnabled(true);
                break;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(InfluenceActivity.this, LinearLayoutManager.HORIZONTAL, false));
        list = new ArrayList<>();
        // The activity passes itself as the OnReginClick listener, so the adapter's region taps
        // reach onProvinceClick, onCityClick and onDistrictClick.
        myAdapter = new user_InfluenceRecyclerAdapter(InfluenceActivity.this, list,this);
        recyclerView.setAdapter(myAdapter);
    }

    @SuppressLint("SetTextI18n")
    private void initData(WeeklyPopularityModel model) {
        if (model!=null){
            this.weeklyPopularity = model;
        }
        // The increment gets an " EXP" suffix, while fans, invites and violations are shown as
        // bare numbers.
        Exp.setText(model.getData().getWeeklyPopularityView().getIncrement() + " EXP");
        fans.setText("" + model.getData().getWeeklyPopularityView().getFans());
        invient.setText("" + model.getData().getWeeklyPopularityView().getInvite());
        not.setText("" + model.getData().getWeeklyPopularityView().getViolation());
        LinkedTreeMap provinces = (LinkedTreeMap) ((LinkedTreeMap) model.getData().getWeeklyPopularityView().getCountryView()).get("provinces");
        int index = 1;
        int falg = 0;
        InfluenceModel influenceModel = null;
        // Entries are paired in map order. With 5 provinces A to E, A and B fill one row and C and
        // D the next. E is the last entry of an odd count (index 5 == size 5), so it is added
        // alone without a second name. With 4 entries, only pairs are added, each when its second
        // entry arrives.
        for (Object info:provinces.entrySet()) {
            if (falg==0){
                influenceModel = new InfluenceModel();
                influenceModel.setType("provinces");
                influenceModel.setName1(((Map.Entry)info).getKey().toString());
                // Gson parses numbers in untyped maps as Double, hence the cast. intValue
                // truncates, so 12.9 is shown as "12".
                influenceModel.setPopularity1(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                if (provinces.size()%2==1){
                    if (index == provinces.size()){
                        list.add(influenceModel);
                    }else {
                        falg=1;
                    }
                }else {
                    falg=1;
                }
            }else {
                influenceModel.setName2(((Map.Entry) info).getKey().toString());
                influenceModel.setPopularity2(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                list.add(influenceModel);
                falg=0;
            }
            index++;
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the province level from the stored response and resets the heading to its hint. It
     * uses the same pairing as initData but does not touch the four counters.
     */
    private void RefreshData() {
        list.clear();
        cityText.setText("点击下方省份查看更多");
        LinkedTreeMap provinces = (LinkedTreeMap) ((LinkedTreeMap) weeklyPopularity.getData().getWeeklyPopularityView().getCountryView()).get("provinces");
        int index = 1;
        int falg = 0;
        InfluenceModel influenceModel = null;
        for (Object info:provinces.entrySet()) {
            if (falg==0){
                influenceModel = new InfluenceModel();
                influenceModel.setType("provinces");
                influenceModel.setName1(((Map.Entry)info).getKey().toString());
                influenceModel.setPopularity1(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                if (provinces.size()%2==1){
                    if (index == provinces.size()){
                        list.add(influenceModel);
                    }else {
                        falg=1;
                    }
                }else {
                    falg=1;
                }
            }else {
                influenceModel.setName2(((Map.Entry) info).getKey().toString());
                influenceModel.setPopularity2(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                list.add(influenceModel);
                falg=0;
            }
            index++;
        }
        myAdapter.notifyDataSetChanged();
    }
    /**
     * 功能：获取网络数据
     */
    private void initNetData() {
        // BaseParamModel is sent with no fields set here; the counters and the region tree both
        // come from the single response.
        BaseParamModel paramModel = new BaseParamModel();
        ServiceApi.weeklyPopularity(paramModel, WeeklyPopularityModel.class)
                .subscribe(new HttpObserver<WeeklyPopularityModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(WeeklyPopularityModel model) {
                        super.onNext(model);
                        // weeklyPopularity is replaced before the check. The check reads the
                        // country-level popularity only to test the data: a missing node, a null
                        // value or a wrong type throws, and the catch then skips initData, leaving
                        // the screen as laid out.
                        try {
                            weeklyPopularity=model;
                            // 数据不完整时抛出异常，不再刷新界面
                            int i = ((Double) ((LinkedTreeMap) model.getData().getWeeklyPopularityView().getCountryView()).get("popularity")).intValue();
                            initData(weeklyPopularity);
                        } catch (Exception e) {
                        }
                    }

                    // A failed request only gets the base observer's handling, and the screen
                    // keeps its empty list.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Called by the adapter for a province entry and by the city chip. It sets cityText to just
     * the province name, which the deeper levels later read back as segment 0. The name must be an
     * existing key of the provinces map.
     */
    @Override
    public void onProvinceClick(String name) {
        list.clear();
        cityText.setText(name);
        LinkedTreeMap provinces = (LinkedTreeMap) ((LinkedTreeMap) weeklyPopularity.getData().getWeeklyPopularityView().getCountryView()).get("provinces");
        LinkedTreeMap provinceData = (LinkedTreeMap) provinces.get(name);
        LinkedTreeMap cities = (LinkedTreeMap) provinceData.get("cities");
        int index = 1;
        int falg = 0;
        InfluenceModel influenceModel = null;
        for (Object info:cities.entrySet()) {
            if (falg==0){
                influenceModel = new InfluenceModel();
                influenceModel.setType("cities");
                influenceModel.setName1(((Map.Entry)info).getKey().toString());
                influenceModel.setPopularity1(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                if (cities.size()%2==1){
                    if (index == cities.size()){
                        list.add(influenceModel);
                    }else {
                        falg=1;
                    }
                }else {
                    falg=1;
                }
            }else {
                influenceModel.setName2(((Map.Entry) info).getKey().toString());
                influenceModel.setPopularity2(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                list.add(influenceModel);
                falg=0;
            }
            index++;
        }
        ChangeButton(1);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCityClick(String name) {
        list.clear();
        LinkedTreeMap provinces = (LinkedTreeMap) ((LinkedTreeMap) weeklyPopularity.getData().getWeeklyPopularityView().getCountryView()).get("provinces");
        // Segment 0 of cityText is the province chosen earlier. The split uses the full-width
        // comma "，" that this class writes between names.
        LinkedTreeMap provinceData = (LinkedTreeMap) provinces.get(cityText.getText().toString().split("，")[0]);
        LinkedTreeMap cities = (LinkedTreeMap) provinceData.get("cities");
        LinkedTreeMap cityData = (LinkedTreeMap) cities.get(name);
        LinkedTreeMap counties = (LinkedTreeMap) cityData.get("counties");
        // The heading becomes "province，city" and drops any deeper segment: "P，C1，D" becomes
        // "P，C2" after a tap on C2.
        cityText.setText(cityText.getText().toString().split("，")[0]+"，"+name);
        int index = 1;
        int falg = 0;
        InfluenceModel influenceModel = null;
        for (Object info:counties.entrySet()) {
            if (falg==0){
                influenceModel = new InfluenceModel();
                influenceModel.setType("counties");
                influenceModel.setName1(((Map.Entry)info).getKey().toString());
                influenceModel.setPopularity1(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                if (counties.size()%2==1){
                    if (index == counties.size()){
                        list.add(influenceModel);
                    }else {
                        falg=1;
                    }
                }else {
                    falg=1;
                }
            }else {
                influenceModel.setName2(((Map.Entry) info).getKey().toString());
                influenceModel.setPopularity2(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                list.add(influenceModel);
                falg=0;
            }
            index++;
        }
        ChangeButton(2);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDistrictClick(String name) {
        list.clear();
        LinkedTreeMap provinces = (LinkedTreeMap) ((LinkedTreeMap) weeklyPopularity.getData().getWeeklyPopularityView().getCountryView()).get("provinces");
        LinkedTreeMap provinceData = (LinkedTreeMap) provinces.get(cityText.getText().toString().split("，")[0]);
        LinkedTreeMap cities = (LinkedTreeMap) provinceData.get("cities");
        // Segment 1 is the city. This needs cityText to hold at least two segments, which
        // onCityClick sets.
        LinkedTreeMap cityData = (LinkedTreeMap) cities.get(cityText.getText().toString().split("，")[1]);
        LinkedTreeMap counties = (LinkedTreeMap) cityData.get("counties");
        LinkedTreeMap districtData = (LinkedTreeMap) counties.get(name);
        LinkedTreeMap towns = (LinkedTreeMap) districtData.get("towns");
        String[] split = cityText.getText().toString().split("，");
        // The heading gets three segments. Only split[0] and split[1] are reused, so a second
        // district tap replaces the third segment rather than adding a fourth.
        cityText.setText(split[0]+"，"+split[1]+"，"+name);
        int index = 1;
        int falg = 0;
        InfluenceModel influenceModel = null;
        for (Object info:towns.entrySet()) {
            if (falg==0){
                influenceModel = new InfluenceModel();
                influenceModel.setType("towns");
                influenceModel.setName1(((Map.Entry)info).getKey().toString());
                influenceModel.setPopularity1(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                if (towns.size()%2==1){
                    if (index == towns.size()){
                        list.add(influenceModel);
                    }else {
                        falg=1;
                    }
                }else {
                    falg=1;
                }
            }else {
                influenceModel.setName2(((Map.Entry) info).getKey().toString());
                influenceModel.setPopularity2(String.valueOf(((Double) ((LinkedTreeMap) ((Map.Entry) info).getValue()).get("popularity")).intValue()));
                list.add(influenceModel);
                falg=0;
            }
            index++;
        }
        // Towns are the deepest level handled here; ChangeButton(3) shows the street chip as
        // current and keeps it disabled.
        ChangeButton(3);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * The street chip has this listener too but has no case in the switch, so a tap on it does
     * nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.province:
                //省份 点击刷新返回初始化状态
                ChangeButton(0);
                // Returning to the province level rebuilds the list from the stored response
                // instead of requesting it again.
                RefreshData();
                break;
            case R.id.city:
                //城市
                ChangeButton(1);
                // The province name is read back from segment 0, and rebuilding that level trims
                // the heading to the province alone.
                onProvinceClick(cityText.getText().toString().split("，")[0]);
                break;
            case R.id.district:
                //区县
                ChangeButton(2);
                // Rebuilding the county level from segment 1 also trims the heading to
                // "province，city".
                onCityClick(cityText.getText().toString().split("，")[1]);
                break;

        }
    }
}
