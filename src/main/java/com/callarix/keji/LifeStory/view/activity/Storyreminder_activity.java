/*
 * Lists the user's story reminders twenty at a time, opens the story behind a tapped reminder, and
 * asks the server to delete reminders. init requests page 1 from Reminder_presenter through gjson.
 * The presenter answers in myreminderlist, which appends to listBean and, depending on falg,
 * either installs reminder_adapter or refreshes it after a load-more request. Opening a row sets
 * its reminder_red to 1; onResume then redraws the list, and getView collects that row's id in
 * idslist. onDestroy sends those ids to Deletereminders_presenter, the clear button asks for every
 * reminder to be deleted, and Deletereminde empties the list.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.LifeStory.model.entiy.PartStory;
import com.callarix.keji.LifeStory.model.entiy.ReminderList;
import com.callarix.keji.LifeStory.model.entiy.Storydetails;
import com.callarix.keji.LifeStory.model.entiy.commentstory;
import com.callarix.keji.LifeStory.model.entiy.story_answer;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.model.entiy.storytitle;
import com.callarix.keji.LifeStory.presenter.Reminder_presenter;
import com.callarix.keji.LifeStory.view.impl.StoryView;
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
import com.callarix.keji.homepage.presenter.Deletereminders_presenter;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.tools.CustomDialog;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Storyreminder_activity extends baseActivity implements StoryView, homepage_view {

    @BindView(R.id.storyreminder_sign)
    ImageButton storyreminderSign;
    @BindView(R.id.storyreminder_list)
    CallaRixListview storyreminderList;
    @BindView(R.id.storyreminder_back)
    ImageButton storyreminderBack;
    Reminder_presenter presenter;
    reminder_adapter adapter;
    RequestBody body;
    /**
     * True while the first page is requested and false for load-more requests; myreminderlist
     * reads it to choose between creating the adapter and notifying it.
     */
    boolean falg = true;
    /**
     * Rows shown by reminder_adapter, in arrival order. Pages are appended and never replaced, and
     * in this class only Deletereminde clears them.
     */
    List<ReminderList.RemindListBean> listBean;
    /**
     * Ids of rows drawn after being marked read. An id is added every time its row is drawn, so
     * the same id can appear more than once.
     */
    List<String> idslist = new ArrayList<>();
    /**
     * Comma-joined form of idslist, built in onDestroy and sent by deletereminder.
     */
    String ids = "";
    /**
     * Last page number requested. It starts at 1 for gjson and is raised before each load-more
     * request.
     */
    int page = 1;
    String title = "";

    ReminderList list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storyreminder_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        listBean = new ArrayList<>();
        presenter = new Reminder_presenter(this);
        gjson();

         /*
         * 按提醒类型跳转到对应的故事页面
          * */
        storyreminderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions reported by this list are one past the listBean index, hence position
                // - 1. Type "11" opens ViewStory_activity with only the two ids. Every other type
                // opens PartStory_activity, which also receives the title and name that getView
                // wrote into the row.
                if ("11".equals(listBean.get(position - 1).getRemindType())) {
                    Intent intent = new Intent(Storyreminder_activity.this, ViewStory_activity.class);
                    intent.putExtra("storyId", "" + listBean.get(position - 1).getStoryId());
                    intent.putExtra("reviewed", "" + listBean.get(position - 1).getReviewId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Storyreminder_activity.this, PartStory_activity.class);
                    intent.putExtra("storyId", "" + listBean.get(position - 1).getStoryId());
                    intent.putExtra("reviewed", "" + listBean.get(position - 1).getReviewId());
                    intent.putExtra("title", listBean.get(position - 1).getTitle());
                    intent.putExtra("name", listBean.get(position - 1).getName());
                    startActivity(intent);
                }
                // Marks the row read. When the user comes back, onResume redraws the list, which
                // hides the red dot and adds the id to idslist.
                listBean.get(position - 1).setReminder_red(1);
            }
        });
        // Only pull-up loading is active; pull-down refresh is off, and onRefresh has an empty
        // body.
        storyreminderList.setPullLoadEnable(true);
        storyreminderList.setPullRefreshEnable(false);
        storyreminderList.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore() {
                // Page is raised before the request, so the first load-more after gjson asks for
                // page 2.
                page = page + 1;
                getMorejson();
            }

        });
        storyreminderSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first; only the positive button sends the delete-all
                // request.
                CustomDialog.Builder builder = new CustomDialog.Builder(Storyreminder_activity.this);
                builder.setMessage("  是否清空所有提醒消息通知   ");

                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                getdeletereminder();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });

        storyreminderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only myreminderlist and Deletereminde act on results here; the other StoryView and
     * homepage_view callbacks have empty bodies.
     */
    @Override
    public void mystorylist(storylist storylist) {

    }

    @Override
    public void mystorydetails(Storydetails storydetails) {

    }

    @Override
    public void myreminderlist(ReminderList reminderList) {
        // Both branches append the new page to listBean. The first page also creates and sets the
        // adapter, while later pages notify it and end the list's loading-more state.
        list = reminderList;
        if (falg) {
            for (int i = 0; i < reminderList.getRemindList().size(); i++) {
                listBean.add(reminderList.getRemindList().get(i));
            }
            adapter = new reminder_adapter();
            storyreminderList.setAdapter(adapter);
        } else {
            for (int i = 0; i < reminderList.getRemindList().size(); i++) {
                listBean.add(reminderList.getRemindList().get(i));
            }
            adapter.notifyDataSetChanged();
            storyreminderList.stopLoadMore();

        }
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
    public void Childanswer(childanswer childanswer) {

    }

    @Override
    public void Deletereminde(DeleteGif deleteGif) {
        // Drops all local rows and redraws the list if an adapter has been set, so an empty list
        // is shown.
        listBean.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void Homeinfor(Homeinformation homeinformation) {

    }

    @Override
    public void newData(Homeproblem str) {

    }

    @Override
    public void newData(weather str) {

    }

    @Override
    public void newData(Tip str) {

    }

    @Override
    public void newData(Urban str) {

    }

    @Override
    public void problemstem(Problemstem problemstem) {

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void WeatherFailed() {

    }

    @Override
    public void singleanswer(Singleanswer str) {

    }

    @Override
    public void SendSucc(DeleteGif str) {

    }

    @Override
    public void SendFailed() {

    }

    /**
     * Reads the activity's listBean and idslist directly, so it is an inner class. The click
     * handler indexes listBean itself instead of calling getItem or getItemId.
     */
    public class reminder_adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listBean.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call instead of reusing convertView, then binds it
            // through ViewHolder.
            View view = LayoutInflater.from(Storyreminder_activity.this).inflate(R.layout.storyreminder_adapter, null);
            reminder_adapter.ViewHolder viewHolder = new reminder_adapter.ViewHolder(view);
            viewHolder.minderName.setText(listBean.get(position).getOpUserName());
            Glide.with(Storyreminder_activity.this).load(listBean.get(position).getOpUserPhoto()).into(viewHolder.reminderHeard);
            viewHolder.minderTime.setText("" + listBean.get(position).getCreateTime());
            // Read rows hide the red dot and add their id to idslist for the delete request sent
            // in onDestroy.
            if (listBean.get(position).getReminder_red() == 1) {
                idslist.add("" + listBean.get(position).getId());
                viewHolder.red_reclye.setVisibility(View.GONE);
            } else {
                viewHolder.red_reclye.setVisibility(View.VISIBLE);
            }

            // A non-empty storyVod marks a video story, which shows the video overlay and the
            // video cover; otherwise the story picture is loaded.
            if (!"".equals(listBean.get(position).getStoryVod()) && listBean.get(position).getStoryVod() != null) {
                viewHolder.reminder_videobg.setVisibility(View.VISIBLE);
                Glide.with(Storyreminder_activity.this).load(listBean.get(position).getStoryVodPic()).into(viewHolder.minderPic);
            } else {
                viewHolder.reminder_videobg.setVisibility(View.GONE);
                Glide.with(Storyreminder_activity.this).load(listBean.get(position).getStoryPic()).into(viewHolder.minderPic);
            }

            // Besides filling the content text, these branches write name and title into the row
            // for PartStory_activity to use. Types 8 and 10 show the review, 9 shows the child
            // review, and 11 and 12 show fixed like text without changing name. Any other type
            // keeps the inflated content text.
            if ("8".equals(listBean.get(position).getRemindType())) {
                listBean.get(position).setName(listBean.get(position).getOpUserName());
                listBean.get(position).setTitle("评论了你的故事");

                viewHolder.minderContent.setText(listBean.get(position).getReview());
            } else if ("9".equals(listBean.get(position).getRemindType())) {
                listBean.get(position).setName(listBean.get(position).getOpUserName());
                listBean.get(position).setTitle("回复了你的评论");
                viewHolder.minderContent.setText(listBean.get(position).getChildReview());
            } else if ("10".equals(listBean.get(position).getRemindType())) {
                listBean.get(position).setName(listBean.get(position).getOpUserName());
                listBean.get(position).setTitle("@了你的评论");
                viewHolder.minderContent.setText(listBean.get(position).getReview());
            } else if ("11".equals(listBean.get(position).getRemindType())) {
                listBean.get(position).setTitle(listBean.get(position).getOpUserName() + "点赞了你的故事");
                viewHolder.minderContent.setText("点赞了你的故事");
            } else if ("12".equals(listBean.get(position).getRemindType())) {
                listBean.get(position).setTitle(listBean.get(position).getOpUserName() + "点赞了你的评论");
                viewHolder.minderContent.setText("点赞了你的评论");
            }

            return view;
        }

        /**
         * Holds one row's views; the constructor fills them from the row through ButterKnife.bind.
         */
        public class ViewHolder {
            @BindView(R.id.reminder_videobg)
            ImageView reminder_videobg;
            @BindView(R.id.red_reclye)
            ImageView red_reclye;
            @BindView(R.id.reminder_heard)
            ImageView reminderHeard;
            @BindView(R.id.minder_name)
            TextView minderName;
            @BindView(R.id.minder_content)
            TextView minderContent;
            @BindView(R.id.minder_time)
            TextView minderTime;
            @BindView(R.id.minder_pic)
            ImageView minderPic;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /*
    * 获取最新提醒消息json
    * */

    private void gjson() {
        // Marks this as the first-page request so that myreminderlist creates the adapter. The
        // body carries the token, remindType 1, pageNum 1 and pageSize 20 as JSON.
        falg = true;
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("remindType", "1");
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.loadReminderlist(body);
    }

    /*
  * 上拉加载更多json
  * */

    private void getMorejson() {
        // Same body as gjson except that pageNum comes from page, and falg false makes
        // myreminderlist append and notify.
        falg = false;
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("remindType", "1");
        map.put("pageNum", page + "");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.loadReminderlist(body);
    }

    /*
    * 清空故事提醒消息
    * */

    Deletereminders_presenter minder_presenter;

    /**
     * Clear-all request: it sends only the token and delType 1, with no remindIds. A new presenter
     * is created for each request.
     */
    private void getdeletereminder() {
        minder_presenter = new Deletereminders_presenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("delType", "1");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        minder_presenter.loadDeleterminder(body);
    }

    /**
     * Deletes only the reminders listed in ids, which onDestroy builds.
     */
    private void deletereminder() {
        minder_presenter = new Deletereminders_presenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("delType", "1");
        map.put("remindIds", ids);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        minder_presenter.loadDeleterminder(body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Joins idslist with commas and then drops the trailing comma. For ids 5 and 7 this gives
        // "5,7," and then "5,7". Nothing is sent when no row was drawn as read.
        if (idslist.size() != 0 && idslist != null) {
            for (int i = 0; i < idslist.size(); i++) {
                ids = ids + idslist.get(i).toString() + ",";
            }
        }
        if (ids != "") {
            ids = ids.substring(0, ids.length() - 1);
            deletereminder();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows on return from a story page, so rows marked read in onItemClick lose their
        // red dot and join idslist.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
