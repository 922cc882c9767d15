/*
 * Developer screen whose public View-taking methods act as buttons. They jump straight to routed
 * screens, clear the login through Config, or start a one-off geocoding job. The job reads the
 * province list from the assets and geocodes every area of each city not flagged isFrist with the
 * AMap search service. It then reverse-geocodes the first hit to get a town code and prints the
 * name-to-code map as JSON.
 */
package com.callarix.keji.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callarix.keji.R;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.SelectCityModel.AllBean.CityBean;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/TestActivity")
public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Since onCreate already runs on the main thread, runOnUiThread executes this block
        // immediately rather than queueing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setContentView(R.layout.activity_test);
                ((TextView) findViewById(R.id.tv_content)).setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        });
    }

    public void onStartApp(View view) {
        ARouter.getInstance().build("/main/MainActivity").navigation();
    }

    public void toHome(View view) {
        ARouter.getInstance().build("/main/HomeActivity").navigation();
    }

    public void onTest(View view) {
        ARouter.getInstance().build("/account/SelectGeneticActivity").navigation();
    }

    public void onDeleteInfo(View view) {
        Config.logout();
    }

    public void onQuestionDetail(View view) {
        // Opens the question detail for the fixed question id 25468.
        ARouter.getInstance().build("/question/QuestionDetailActivity").withString("question_id", "25468").navigation();
    }

    public void onQuestionRelease(View view) {
        ARouter.getInstance().build("/question/QuestionReleaseActivity").navigation();
    }

    public void onStoryDetail(View view) {
        ARouter.getInstance().build("/story/StoryDetailActivity").navigation();
    }

    public void onStoryRelease(View view) {
        ARouter.getInstance().build("/story/StoryReleaseActivity").navigation();
    }

    public void onStoryFollowList(View view) {
        ARouter.getInstance().build("/story/StoryFollowListActivity").navigation();
    }

    /**
     * Starts the geocoding job in onTest; no video player is opened.
     */
    public void onVideoPlayer(View view) {
        onTest();
    }

    // resolves the town code of every area and prints the mapping as JSON
    public void onTest() {
        // The AMap search calls used here return their results directly, so the loop runs on a
        // separate thread.
        new Thread() {
            @Override
            public void run() {
                Map<String, String> hashMap = new HashMap<>();
                // Each area of a city not flagged isFrist becomes one query. The map key is the
                // city name followed by the area name, so city X with area Y is queried and stored
                // as XY.
                List<CityBean> list = loadProvince();
                for (CityBean bean : list) {
                    if (!bean.isFrist()) {
                        for (String area : bean.getArea()) {
                            try {
                                GeocodeSearch geocodeSearch = new GeocodeSearch(TestActivity.this);
                                GeocodeQuery query = new GeocodeQuery(bean.getName() + area, null);
                                List<GeocodeAddress> addresses = geocodeSearch.getFromLocationName(query);
                                // Only the first geocode hit is used. A hit with an empty adcode
                                // returns from run, so the map is never printed.
                                if (!TextUtils.isEmpty(addresses.get(0).getAdcode())) {
                                    // Reverse geocoding uses the hit's coordinates with radius 0
                                    // and the autonavi coordinate type. The resulting town code
                                    // becomes the map value for that key.
                                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(addresses.get(0).getLatLonPoint(), 0f, "autonavi");
                                    RegeocodeAddress address = new GeocodeSearch(WLLibrary.mContext).getFromLocation(regeocodeQuery);
                                    hashMap.put(bean.getName() + area, address.getTowncode());
                                } else {
                                    Toast.makeText(TestActivity.this, "未找到该地区信息", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (Exception e) {
                                // Any other failure for one area, such as an empty result list
                                // making get(0) throw, is logged and the loop moves on.
                                e.printStackTrace();
                            }

                        }
                    }
                }
                System.out.println(JsonUtil.toJson(hashMap));
            }
        }.start();
    }

    /**
     * Sizes a buffer by available(), fills it with a single read call, decodes it with the
     * platform charset and parses it with Gson into a CityBean list. Returns null if opening,
     * reading or parsing throws.
     */
    private List<CityBean> loadProvince() {
        List<CityBean> dataBeanList = null;
        try (InputStream inputStream = getAssets().open("province_json")) {
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            String province = new String(buffer);
            Gson gson = new Gson();
            dataBeanList = gson.fromJson(province, new TypeToken<List<CityBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dataBeanList;
    }
}
