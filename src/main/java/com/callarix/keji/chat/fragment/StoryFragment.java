/*
 * Shows one user's stories as a list that grows page by page as the user scrolls to the end.
 * onCreateView reads the target token, binds the list, builds the presenter and asks for page 1.
 * Each load-more raises pageNum and calls GetData again. GetData posts a JSON body through
 * storylistpresenter, which answers through the StoryView callbacks, and of these only mystorylist
 * acts. pageNum, storylist and adapter are shared by these steps.
 */
package com.callarix.keji.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.LifeStory.adapter.LifeStoryAdapter;
import com.callarix.keji.LifeStory.model.entiy.PartStory;
import com.callarix.keji.LifeStory.model.entiy.ReminderList;
import com.callarix.keji.LifeStory.model.entiy.Storydetails;
import com.callarix.keji.LifeStory.model.entiy.commentstory;
import com.callarix.keji.LifeStory.model.entiy.story_answer;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.model.entiy.storytitle;
import com.callarix.keji.LifeStory.presenter.storylistpresenter;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.tools.CallaRixListview;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StoryFragment extends Fragment implements StoryView {
    @BindView(R.id.peoplestory_listview)
    CallaRixListview peoplestoryListview;
    public com.callarix.keji.LifeStory.model.entiy.storylist storylist=new storylist();
    public LifeStoryAdapter adapter;
    public storylistpresenter story_presenter;
    Unbinder unbinder;
    private String Token;
    /**
     * Read again in mystorylist when the answer arrives, to choose between replacing and appending
     * the items.
     */
    private int pageNum=1;
    private boolean isFirst=true;
    public StoryFragment() {
    }
    /**
     * The token goes into the arguments Bundle because onCreateView reads it back with
     * getArguments(), which the empty constructor leaves unset.
     */
    public StoryFragment(String token) {
        Bundle args=new Bundle();
        args.putString("token",token);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Token=getArguments().getString("token");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_people_story, container, false);
        unbinder = ButterKnife.bind(this, view);
        story_presenter=new storylistpresenter(this);
        // Only load-more is live; pull-to-refresh is off, matching the empty onRefresh below.
        peoplestoryListview.setPullRefreshEnable(false);
        peoplestoryListview.setPullLoadEnable(true);
        peoplestoryListview.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                // Advance first, so a list showing page 1 requests page 2 and the answer is
                // appended.
                pageNum = pageNum + 1;
                GetData();
            }
        });
        // A view made again (the pager's tab shown anew) starts over at page 1, which sets the
        // adapter on this new list.
        pageNum=1;
        GetData();
        return view;
    }
    public void GetData(){
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("toToken", Token);
        // dataType is 1 when the target token equals the signed-in user's code and 2 otherwise;
        // Token must be non-null for this call.
        if(Token.equals(MyApplication.getInstance().getCode())){
            map.put("dataType", "1"); // 我的故事
        }else{
            map.put("dataType", "2");
        }
        map.put("pageNum",pageNum+"");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        map.clear();
        story_presenter.loadstorylist(body);
    }
    @Override
    public void mystorylist(storylist list) {
        // Page 1 replaces the items and builds a new adapter for the current list view, dropping
        // anything loaded before.
        if(pageNum==1){
            storylist.setStoryInfoViewList(list.getStoryInfoViewList());
            adapter=new LifeStoryAdapter(getActivity(),storylist,1);
            peoplestoryListview.setAdapter(adapter);
        }else {

            // Later pages append in order to the list that page 1 handed to the adapter, so this
            // branch needs an adapter made by an earlier page-1 answer.
            for (int i = 0; i < list.getStoryInfoViewList().size(); i++) {
                storylist.getStoryInfoViewList().add(list.getStoryInfoViewList().get(i));
            }
            peoplestoryListview.stopLoadMore();
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * The other StoryView callbacks have empty bodies, so answers of those kinds are ignored here.
     */
    @Override
    public void mystorydetails(Storydetails storydetails) {
    }
    @Override
    public void myreminderlist(ReminderList reminderList) {

    }

    @Override
    public void mypartstory(PartStory partStory) {

    }

    @Override
    public void myfollow(DeleteGif foll) {

    }

    @Override
    public void mycommentstory(commentstory story) {

    }

    @Override
    public void mystoryanswer(story_answer answer) {

    }

    @Override
    public void mystorytitle(storytitle storytitle) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
