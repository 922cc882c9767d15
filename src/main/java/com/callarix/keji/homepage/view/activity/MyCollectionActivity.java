/*
 * Shows the user's collected questions in a pull-up-to-load list, fetching them page by page
 * through MyCollectionPresenter. onCreate binds the views, wires the load-more listener and
 * requests page 1. GetCollection posts a JSON body holding the token, the page number and a page
 * size of 20. The presenter answers through newData on success or showLoadFailMsg on failure. The
 * first reply creates the adapter around the returned Homeproblem, and later replies append their
 * questions into that same object's list.
 */
package com.callarix.keji.homepage.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.R;
import com.callarix.keji.homepage.adapter.recyclerViewAdapter;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.presenter.MyCollectionPresenter;
import com.callarix.keji.homepage.view.impl.MyCollectionView;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import toan.android.floatingactionmenu.FloatingActionButton;

/*
我的收藏
 */
public class MyCollectionActivity extends baseActivity implements MyCollectionView, View.OnClickListener {

    @BindView(R.id.mycollection_listview)
    CallaRixListview mycollectionListview;
    @BindView(R.id.mycollection_back)
    FloatingActionButton mycollectionBack;
    private MyCollectionPresenter presenter;
    recyclerViewAdapter adapter = null;
    /**
     * 1-based number of the page to request next; load-more raises it before the request, so a
     * failed load must lower it again.
     */
    private int pageNum=1;
    private List<Homeproblem.QuestionBean> list=null;
    /**
     * The first reply's data object, which backs the adapter; every later page is appended into
     * its question list rather than replacing it.
     */
    Homeproblem homeproblem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        presenter= new MyCollectionPresenter(this);
        mycollectionBack.setOnClickListener(this);
        // Only pull-up loading is enabled, which is why onRefresh below can stay empty.
        mycollectionListview.setPullRefreshEnable(false);
        mycollectionListview.setPullLoadEnable(true);
         mycollectionListview.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: after page 1 has loaded, the first pull-up raises pageNum to 2 and
                // requests page 2.
                pageNum+=1;
                GetCollection();
            }
        });
        init();//初始数据
    }

    private void init() {
        list=new ArrayList<>();
        GetCollection();
    }

    //获取收藏数据
    public void GetCollection(){
        Map<String, String> map = new HashMap<>();
        // The session token comes from the application instance, and the page number is sent as
        // text.
        map.put("token",MyApplication.getInstance().getCode());
        map.put("pageNum",pageNum+"");
        map.put("pageSize","20");
        Gson gson=new Gson();
        RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(map));
        // Clearing the map does not change the body, because the JSON string was already built
        // from it.
        map.clear();
        presenter.GetCollection(body);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(Homeproblem data) {//网络获取数据回调
        // A null adapter means this is the first reply, so the returned object becomes the backing
        // data as it is.
        if (adapter==null){
            homeproblem=data;
            adapter = new recyclerViewAdapter(this, homeproblem, "收藏");
            //不能忘了设置Adapter
            mycollectionListview.setAdapter(adapter);
        }else{
            // Appending into the existing list keeps the adapter on the same data object, so
            // notifyDataSetChanged is enough to show the new rows.
            for (int i=0;i<data.getQuestionList().size();i++){
                homeproblem.getQuestionList().add(data.getQuestionList().get(i));
            }
            //直接刷新实例
            adapter.notifyDataSetChanged();
            mycollectionListview.stopLoadMore();
        }
    }

    @Override
    public void showLoadFailMsg() {
        // Undoes the increment made before the request. Example: if page 3 fails, pageNum goes
        // back to 2, and the next pull-up asks for page 3 again. A failed first page never drops
        // below 1.
        if (pageNum>1){
            pageNum-=1;
        }
        // Resets the list footer so the user can pull up again after a failure.
        mycollectionListview.stopLoadMore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mycollection_back:
                finish();
                break;
        }
    }
}
