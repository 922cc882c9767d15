/*
 * Shows one page of a vertical pager as a list of home questions under a header view. Creating the
 * view starts two presenter loads, the weather and the question list, and their results come back
 * through the homepage_view callbacks. The question result builds ContentAdapter with whatever
 * weather is held at that moment, and a weather result that comes later is pushed into that
 * adapter, so the two loads may finish in either order. On resume the weather is fetched again
 * when MyApplication.citypd reads "1". The other interface callbacks are left empty.
 */
package com.callarix.keji.homepage.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.LinearLayout;

import com.wellalin.widget.verticalviewpager.DummyViewPager;
import com.wellalin.widget.verticalviewpager.VerticalVPOnTouchListener;
import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.homepage.model.entiy.Homeinformation;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiy.Urban;
import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.homepage.presenter.myhomepage_presenter;
import com.callarix.keji.homepage.presenter.weather_presenter;
import com.callarix.keji.homepage.view.impl.homepage_view;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ContentFragment extends Fragment implements homepage_view {

    private static final String TAG = "ContentFragment";
    private myhomepage_presenter presenter;
    RequestBody body;
    /**
     * Created in initRecyclerView from onCreateView; onResume calls it, which works because a
     * fragment's view is created before the fragment resumes.
     */
    private weather_presenter weatherpresenter;
    View heart;
    ListView listView;
    LinearLayout home_heart;
    /**
     * Null until newData(Homeproblem) runs, which is why onResume and newData(weather) both check
     * it first.
     */
    ContentAdapter contentAdapter;
    Homeproblem homeproblem;
    /**
     * Latest weather result; still null if the questions arrive first, and the adapter is then
     * built with null.
     */
    weather weather_;
    DummyViewPager dummyViewPager;

    /**
     * Title and position go into the arguments Bundle, where getTitle and getPosition read them,
     * so the fragment must be created through this method. The pager is a live view, so it is
     * kept in a field for onCreateView, not in the Bundle that saved state serializes.
     */
    public static Fragment newInstance(String title, int position, DummyViewPager dummyViewPager, AppCompatActivity content_) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("position", position);
        ContentFragment contentFragment = new ContentFragment();
        contentFragment.dummyViewPager = dummyViewPager;
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        // Inflated with no parent so that it can be added to the list as a header later; without a
        // parent, its root's layout attributes are not applied here.
        heart = LayoutInflater.from(getActivity()).inflate(R.layout.homepage_heart, null);
        // The list hands its touches to the pager stored by newInstance through this listener. A
        // fragment that the system rebuilt from saved state has no pager, and the list keeps them.
        VerticalVPOnTouchListener vpOnTouchListener = new VerticalVPOnTouchListener(dummyViewPager);
        listView = view.findViewById(R.id.content_list);
        listView.setOnTouchListener(vpOnTouchListener);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Must come after the header is inflated, because initRecyclerView looks up home_heart
        // inside heart.
        initRecyclerView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, this + " onResume " + getUserVisibleHint());
        // Comparing from the literal keeps a null flag from throwing. With citypd "1", the weather
        // for MyApplication.citycode is requested and the list is redrawn with the data already
        // held; the new weather itself arrives through newData(weather).
        if ("1".equals(MyApplication.citypd)) {
            weatherpresenter.loadData(MyApplication.citycode);
            if (contentAdapter != null) {
                contentAdapter.notifyDataSetChanged();
            }
            // Both branches leave the flag at "0", so each time it is set to "1" it triggers one
            // reload.
            MyApplication.citypd = "0";
        } else {
            MyApplication.citypd = "0";
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onstart " + getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, this + " onPause " + getUserVisibleHint());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, this + " ondestroy");
    }

    private void initRecyclerView(View view) {
        weatherpresenter = new weather_presenter(this);
        // The first load uses the fixed code "110000"; later reloads in onResume use
        // MyApplication.citycode.
        weatherpresenter.loadData("110000");
        presenter = new myhomepage_presenter(this);
        // All values are strings, so the JSON carries them as text, e.g. "pageNum":"1" and
        // "pageSize":"20", not as numbers. Key order in the JSON follows HashMap iteration, not
        // the order of the puts.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", "10001");
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        map.put("questionId", "0");
        map.put("hot", "0");
        map.put("longitude", "0.000000");
        map.put("latitude", "0.000000");
        map.put("cityCode", "110000");
        map.put("toToken", "");
        map.put("keyWord", "");

        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        // Resolved before the question load starts, so newData(Homeproblem) finds it set even if
        // the presenter answers at once.
        home_heart = heart.findViewById(R.id.home_heart);
        presenter.loadHomeproblem(body);

    }

    public String getTitle() {
        return getArguments().getString("title");
    }

    public int getPosition() {
        return getArguments().getInt("position");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void WeatherFailed() {

    }

    @Override
    public void newData(Homeproblem homeproblem) {
        contentAdapter = new ContentAdapter(getActivity(), homeproblem, weather_);
        // The header is added before setAdapter, an order that ListView requires before API 19.
        listView.addHeaderView(heart);
        // Only position 1 shows home_heart. For position 0 or 2 it is set to GONE and takes no
        // space, though the header view itself is still in the list.
        if (getPosition() == 1) {
            home_heart.setVisibility(View.VISIBLE);
        } else {
            home_heart.setVisibility(View.GONE);
        }
        listView.setAdapter(contentAdapter);
    }

    @Override
    public void newData(weather weather) {
        // Stores the value and hands it to an adapter that already exists.
        weather_ = weather;
        // If the questions have not arrived yet, the value waits in weather_ and goes into the
        // adapter when newData(Homeproblem) builds it.
        if (contentAdapter != null) {
            contentAdapter.weather_ = weather_;
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void newData(Tip tip) {

    }

    @Override
    public void newData(Urban urban) {

    }

    @Override
    public void singleanswer(Singleanswer singleanswer) {

    }

    @Override
    public void Childanswer(childanswer childanswer) {

    }

    @Override
    public void problemstem(Problemstem problemstem) {

    }

    @Override
    public void Homeinfor(Homeinformation homeinformation) {

    }

    @Override
    public void SendSucc(DeleteGif sendsucc) {

    }

    @Override
    public void SendFailed() {

    }

    @Override
    public void Deletereminde(DeleteGif deleteGif) {

    }
}
