/*
 * Shows a paged list of stories requested with data type "3" and twenty rows per page, and opens a
 * detail screen when a row is tapped. onCreateView binds the views and wires two gestures:
 * swipe-to-refresh sets pageNum to 1, and load-more raises it by one; each then calls GetData. The
 * first load is started through the swipe layout's autoRefresh. GetData posts the page request
 * through a new storylistpresenter. mystorylist, the fetched-page callback, replaces the shared
 * storylist on page 1 and appends to it otherwise. The adapter and the click handler both read
 * that one storylist object.
 */
package com.callarix.keji.LifeStory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.LifeStory.adapter.LifeStoryAdapter;
import com.callarix.keji.LifeStory.model.entiy.Storydetails;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.model.entiy.storytitle;
import com.callarix.keji.LifeStory.presenter.storylistpresenter;
import com.callarix.keji.LifeStory.view.activity.Storydetails_activity;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.R;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CallaRixListview;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UsStoryFragment extends Fragment implements StoryView {
    /**
     * 1-based page index sent with each request; 1 means replace the rows, any other value means
     * append.
     */
    public int pageNum=1;
    public storylistpresenter story_presenter;
    public LifeStoryAdapter adapter;
    /**
     * Shared with the adapter and the click handler; only its inner list is swapped or extended,
     * so the adapter keeps pointing at live data.
     */
    public  storylist storylist=new storylist();
    Unbinder unbinder;
    @BindView(R.id.usstory_listview)
    public CallaRixListview usstoryListview;
    @BindView(R.id.usstory_swiperefresh)
    AutoSwipeRefreshLayout usstorySwiperefresh;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_usstory,container,false);
        unbinder= ButterKnife.bind(this,view);
        story_presenter = new storylistpresenter(this);
        //自定义进度条颜色
        usstorySwiperefresh.setColorSchemeResources(R.color.middlered);
        usstorySwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes mystorylist replace the rows instead of appending.
                pageNum=1;
                GetData();
            }
        });

        // Refresh belongs to the swipe layout, so the list only offers load-more.
        usstoryListview.setPullRefreshEnable(false);
        usstoryListview.setPullLoadEnable(true);
        usstoryListview.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Raised before GetData so the request asks for the next page, e.g. 3 after two
                // pages are shown.
                pageNum=pageNum+1;
                GetData();
            }
        });
        usstoryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Storydetails_activity.class);
                // position indexes straight into storylist, so the list rows and that list must
                // stay in the same order.
                intent.putExtra("storyId", "" + storylist.getStoryInfoViewList().get(position).getStoryId());
                intent.putExtra("creator", "" + storylist.getStoryInfoViewList().get(position).getCreator());
                intent.putExtra("userToken", "" + storylist.getStoryInfoViewList().get(position).getUserToken());
                startActivity(intent);

            }
        });
        // The first load goes through autoRefresh on the swipe layout instead of a direct GetData
        // call.
        usstorySwiperefresh.autoRefresh();
        return view;
    }


    /**
     * Serializes token, data type, page number and page size 20 into a JSON body; a new presenter
     * is made on each call so that it can hold this request's page.
     */
    public void  GetData(){
        Map<String,String> hashMap=new HashMap<>();
        hashMap.put("token",MyApplication.getInstance().getCode());
        hashMap.put("dataType","3"); //1 个人故事 2关注人故事 3美好故事 4热门文章
        hashMap.put("pageNum",""+pageNum);
        hashMap.put("pageSize","20");
        Gson gson=new Gson();
        String json=gson.toJson(hashMap);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        hashMap.clear();
        // Each reply is read as the page it asked for, even if a refresh or load-more has moved
        // pageNum since.
        final int page = pageNum;
        story_presenter = new storylistpresenter(this) {
            @Override
            public void onSuccess(storylist data) {
                // Puts this request's page back before the superclass handles the data, so a reply
                // for page 1 is read as page 1 even if load-more has since raised pageNum.
                pageNum = page;
                super.onSuccess(data);
            }
        };
        story_presenter.loadstorylist(requestBody);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound list and swipe-layout fields.
        unbinder.unbind();
    }

    /**
     * Merges one fetched page: on page 1 it stops the spinner, replaces the rows and creates the
     * adapter the first time; on other pages it appends each row, ends the load-more footer and
     * notifies the adapter.
     */
    @Override
    public void mystorylist(storylist storylist) {

        if(pageNum==1) {
            usstorySwiperefresh.setRefreshing(false);
            this.storylist.setStoryInfoViewList(storylist.getStoryInfoViewList());
            if (null != adapter) {
                adapter.notifyDataSetChanged();
                usstoryListview.setAdapter(adapter);
            } else {
                adapter = new LifeStoryAdapter(getActivity(), this.storylist,0);
                usstoryListview.setAdapter(adapter);

            }

        }else {

            // Appends onto the existing inner list, keeping the object the adapter holds.
            for(int i=0;i<storylist.getStoryInfoViewList().size();i++){
                this.storylist.getStoryInfoViewList().add(storylist.getStoryInfoViewList().get(i));
            }
            usstoryListview.stopLoadMore();
            adapter.notifyDataSetChanged();


        }



    }

    /**
     * The remaining StoryView callbacks are empty; only mystorylist acts.
     */
    @Override
    public void mystorydetails(Storydetails storydetails) {

    }

    @Override
    public void mystorytitle(storytitle storytitle) {

    }

    @Override
    public void mystoryanswer(com.callarix.keji.LifeStory.model.entiy.story_answer story_answer) {

    }

    @Override
    public void myreminderlist(com.callarix.keji.LifeStory.model.entiy.ReminderList reminderList) {

    }

    @Override
    public void mypartstory(com.callarix.keji.LifeStory.model.entiy.PartStory partStory) {

    }

    @Override
    public void myfollow(com.callarix.keji.chat.model.entity.DeleteGif deleteGif) {

    }

    @Override
    public void mycommentstory(com.callarix.keji.LifeStory.model.entiy.commentstory commentstory) {

    }
}
