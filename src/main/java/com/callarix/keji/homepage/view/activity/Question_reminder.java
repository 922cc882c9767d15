/*
 * Shows the signed-in user's reminder messages in a paged, swipeable list, opens the related
 * question screen when a row is tapped, and can clear every reminder after a confirmation dialog.
 * init wires the listeners and calls gjson, which posts a JSON request through Reminder_presenter;
 * the myreminderlist callback appends the returned items to list and either builds SlideAdapter or
 * refreshes it. Load-more raises page and repeats the request through getMorejson. Tapped rows are
 * flagged with reminder_red 1, and the next redraw records their ids in idslist. onDestroy joins
 * those ids and sends them through Deletereminders_presenter, while the clear-all dialog sends the
 * same request without ids.
 */
package com.callarix.keji.homepage.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.callarix.keji.tools.SlideView;
import com.callarix.keji.tools.XSlideListView;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Of the interface callbacks implemented here, only myreminderlist and Deletereminde do any work;
 * the rest have empty bodies.
 */
public class Question_reminder extends baseActivity implements View.OnClickListener, SlideView.OnSlideListener, StoryView, homepage_view {
    @BindView(R.id.xiaoxi_back)
    ImageButton xiaoxiBack;
    @BindView(R.id.message_listview)
    XSlideListView messageListview;
    @BindView(R.id.xiaoxi_none)
    TextView xiaoxiNone;
    @BindView(R.id.message_loading)
    ImageView messageLoading;
    @BindView(R.id.message_loadframe)
    FrameLayout messageLoadframe;
    /**
     * A new presenter is created for every page request and stored here, so this field holds the
     * one used most recently.
     */
    Reminder_presenter presenter;
    /**
     * Shared by all four request builders; each overwrites it just before handing it to a
     * presenter.
     */
    RequestBody body;
    /**
     * Backing data for SlideAdapter and the click handler; pages are appended in arrival order,
     * and Deletereminde empties it.
     */
    List<ReminderList.RemindListBean> list;
    private String title = "";
    private String name = "";
    /**
     * Holds only the latest page response; rows are read from list, not from here.
     */
    ReminderList reminderList;
    @BindView(R.id.delete_question)
    ImageButton delete_question;
    Deletereminders_presenter minder_presenter;
    /**
     * Ids of rows that getView drew with reminder_red set to 1; onDestroy joins them into ids.
     */
    List<String> idslist=new ArrayList<>();
    /**
     * Built in onDestroy as a comma-separated id string for deletereminder.
     */
    String ids="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_reminder);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because init uses the bound views right away.
        init();
    }

    private void init() {
        // Created before the first request so myreminderlist always has a list to append to.
        list = new ArrayList<>();
        messageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reported positions are one ahead of indexes in list, so position 1 reads
                // list.get(0). Types "1", "4" and "13" open ViewQuestion_activity; every other
                // type opens PartQuestion_activity.
                if ("1".equals(list.get(position - 1).getRemindType()) || "4".equals(list.get(position - 1).getRemindType()) || "13".equals(list.get(position - 1).getRemindType())) {
                    Intent intent = new Intent(Question_reminder.this, ViewQuestion_activity.class);
                    // The extra key is spelled "queationId" here and in the other branch; the
                    // receiving screen must read that exact key. Appending "" turns the id into
                    // its string form.
                    intent.putExtra("queationId", list.get(position - 1).getQuestionId() + "");
                    // The title and name extras are values that getView wrote into the item, so
                    // they are present only once that row has been drawn.
                    intent.putExtra("title",list.get(position-1).getTitle());
                    intent.putExtra("name",list.get(position-1).getName());
                    startActivity(intent);
                }else {
                    // This branch also passes the question text and answer id, which the first
                    // branch does not.
                    Intent intent = new Intent(Question_reminder.this, PartQuestion_activity.class);
                    intent.putExtra("questionname", list.get(position - 1).getQuestion() + "");
                    intent.putExtra("queationId", list.get(position - 1).getQuestionId() + "");
                    intent.putExtra("answerId", list.get(position - 1).getAnswerId() + "");
                    intent.putExtra("name", list.get(position-1).getName());
                    intent.putExtra("title",list.get(position-1).getTitle());
                    startActivity(intent);
                }
                // Set after the screen starts; when onResume redraws the list, getView hides this
                // row's red dot and adds its id to idslist.
                list.get(position - 1).setReminder_red(1);

            }
        });
        xiaoxiBack.setOnClickListener(this);
        // Clear-all control: a confirmation dialog where only the positive button sends the delete
        // request.
        delete_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(Question_reminder.this);
                builder.setMessage("  是否清空所有提醒消息通知   ");

                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the delete request only; list is emptied later, in
                                // Deletereminde, once the presenter reports back.
                                getdeletereminder();
                              dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
        // Loads page 1; falg is set to true there so the response builds the adapter.
        gjson();
        messageListview.setPullLoadEnable(true);
        // Pull-to-refresh is off, and onRefresh below only stops the indicator, so new items
        // arrive only through load-more.
        messageListview.setPullRefreshEnable(false);
        messageListview.setXListViewListener(new XSlideListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                messageListview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, and page starts at 1, so the first load-more asks for
                // page 2.
                page = page + 1;
                getMorejson();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiaoxi_back:
                finish();
                break;
        }
    }

    @Override
    public void onSlide(View view, int status) {

    }

    @Override
    public void mystorylist(storylist storylist) {

    }

    @Override
    public void mystorydetails(Storydetails storydetails) {

    }

    @Override
    public void Deletereminde(DeleteGif deleteGif) {
        // Clears the rows on screen after the delete reply; adapter is still null if no page has
        // arrived yet.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void newData(weather weather) {

    }

    @Override
    public void newData(Urban urban) {

    }

    @Override
    public void newData(Tip tip) {

    }

    @Override
    public void newData(Homeproblem homeproblem) {

    }

    @Override
    public void WeatherFailed() {

    }

    @Override
    public void problemstem(Problemstem problemstem) {

    }

    @Override
    public void SendSucc(DeleteGif deleteGif) {

    }

    @Override
    public void SendFailed() {

    }


    /**
     * falg chooses first load or append. Example: page 1 returns 20 items, so list holds 20 and a
     * new adapter is attached; page 2 returns 20 more, so list holds 40, the adapter is notified
     * and the load-more footer stops.
     */
    @Override
    public void myreminderlist(ReminderList reminderList) {
        this.reminderList = reminderList;
        // Both branches append in the same way; they differ only in creating the adapter or
        // refreshing the existing one and stopping load-more.
        if (falg == true) {
            for (int i = 0; i < reminderList.getRemindList().size(); i++) {
                list.add(reminderList.getRemindList().get(i));
            }
            adapter = new SlideAdapter();
            messageListview.setAdapter(adapter);
        } else {
            for (int i = 0; i < reminderList.getRemindList().size(); i++) {
                list.add(reminderList.getRemindList().get(i));
            }
            adapter.notifyDataSetChanged();
            messageListview.stopLoadMore();
        }

    }

    /**
     * True while the pending response is page 1; gjson sets it to true and getMorejson sets it to
     * false.
     */
    boolean falg = true;
    /**
     * Number of the page last requested; only onLoadMore changes it.
     */
    int page = 1;

    /**
     * Builds {"token", "remindType":"0", "pageNum":"1", "pageSize":"20"} with Gson from a HashMap,
     * so key order in the JSON is not fixed, then posts it as UTF-8 application/json.
     */
    private void gjson() {
        falg = true;
        presenter = new Reminder_presenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("remindType", "0");
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.loadReminderlist(body);
    }

    /**
     * Same request as gjson, but with the current page number; falg false makes the response
     * append to the list.
     */
    private void getMorejson() {
        falg = false;
        presenter = new Reminder_presenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("remindType", "0");
        map.put("pageNum", page + "");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.loadReminderlist(body);
    }

    /**
     * Clear-all request: delType "0" with no remindIds key, unlike deletereminder, which sends the
     * ids of read rows.
     */
    private void getdeletereminder(){
        minder_presenter=new Deletereminders_presenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("delType", "0");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        minder_presenter.loadDeleterminder(body);
    }

    /**
     * Joins idslist with a trailing comma, then drops the last character. Example: ["12","15"]
     * gives "12,15," and then "12,15". The request is sent after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(idslist.size()!=0&&idslist!=null){
            for(int i=0;i<idslist.size();i++){
                ids=ids+idslist.get(i).toString()+",";

            }
        }
        // ids starts as the literal "" and is only reassigned when an id is appended, so this
        // check passes only when at least one id was collected.
        if(ids!=""){
            ids= ids.substring(0,ids.length()-1);
            deletereminder();
        }
    }
    /**
     * Redraws the rows when this screen returns from a question screen, so a row tapped earlier
     * loses its red dot and its id is recorded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Sends the ids of read reminders as remindIds, along with the same delType "0" that the
     * clear-all request uses.
     */
    private void deletereminder(){
        minder_presenter=new Deletereminders_presenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("delType", "0");
        map.put("remindIds", ids);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        minder_presenter.loadDeleterminder(body);

    }

    /**
     * Stays null until the first myreminderlist call, which is why onResume and Deletereminde
     * check it before notifying.
     */
    SlideAdapter adapter;

    /**
     * Reads the outer list directly, so any change to list shows only after notifyDataSetChanged.
     */
    public class SlideAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        SlideAdapter() {
            super();
            mInflater = getLayoutInflater();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Always returns null; the click handler and getView read rows straight from list
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Every row this adapter returns is a SlideView, so a recycled convertView can be cast
            // back.
            SlideView slideView = (SlideView) convertView;
            ViewHolder holder;
            // A new row wraps the inflated item layout in a SlideView and keeps its ViewHolder as
            // the tag for reuse.
            if (slideView == null) {
                View itemView = mInflater.inflate(R.layout.message_layout_item, null);

                slideView = new SlideView(Question_reminder.this);
                slideView.setContentView(itemView);

                holder = new ViewHolder(slideView);
                slideView.setOnSlideListener(Question_reminder.this);
                slideView.setTag(holder);
            } else {
                holder = (ViewHolder) slideView.getTag();
            }
            // reminder_red 1 marks a row the user has opened: its id goes to idslist and its red
            // dot is hidden. Each such draw appends the id again.
            if(list.get(position).getReminder_red()==1){
                idslist.add(list.get(position).getId()+"");
                holder.red_reclye.setVisibility(View.GONE);
            }else {
                holder.red_reclye.setVisibility(View.VISIBLE);
            }

            // Loads the avatar for every row, including types "13" and "15", whose branches below
            // set no icon of their own.
            Glide.with(Question_reminder.this).load(list.get(position).getOpUserPhoto()).into(holder.icon);

            // The right-hand slide menu gets a listener with an empty body.
            holder.llRightPart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            holder.time.setText(list.get(position).getCreateTime());
            // Each branch writes a name and title back into the item, which the click handler
            // later passes as extras, then builds HTML with the user name in black, the action in
            // grey and the quoted text in black. Types "4", "2", "1" and "6" quote the question;
            // "5", "3" and "7" quote the answer.
            if (list.get(position).getRemindType().equals("4")) {
                list.get(position).setName(list.get(position).getOpUserName());
                list.get(position).setTitle("点赞了你的问题");
                Glide.with(Question_reminder.this).load(list.get(position).getOpUserPhoto()).into(holder.icon);
                String title = "<font color = '#000000'>" + list.get(position).getOpUserName() + "</font>" + "<font color = '#666666'>" + " 点赞了你的问题 " + "</font>" + "<font color = '#000000'>" + "“" + list.get(position).getQuestion() + "”" + "</font>";
                holder.title.setText(Html.fromHtml(title));
                holder.time.setText(list.get(position).getCreateTime());
                holder.type.setImageResource(R.mipmap.msn_good_icon_card_n);

            } else if (list.get(position).getRemindType().equals("2")) {
                list.get(position).setName(list.get(position).getOpUserName());
                list.get(position).setTitle("回复了你的问题");
                Glide.with(Question_reminder.this).load(list.get(position).getOpUserPhoto()).into(holder.icon);
                String title = "<font color = '#000000'>" + list.get(position).getOpUserName() + "</font>" + "<font color = '#666666'>" + " 回复了你的问题 " + "</font>" + "<font color = '#000000'>" + "“" + list.get(position).getQuestion() + "”" + "</font>";
                holder.title.setText(Html.fromHtml(title));
                holder.time.setText(list.get(position).getCreateTime());
                holder.type.setImageResource(R.mipmap.msn_answer_icon);

            } else if (list.get(position).getRemindType().equals("5")) {
                list.get(position).setName(list.get(position).getOpUserName());
                list.get(position).setTitle("点赞了你的答案");
                Glide.with(Question_reminder.this).load(list.get(position).getOpUserPhoto()).into(holder.icon);
                String title = "<font color = '#000000'>" + list.get(position).getOpUserName() + "</font>" + "<font color = '#666666'>" + " 点赞了你的答案 " + "</font>" + "<font color = '#000000'>" + "“" + list.get(position).getAnswer() + "”" + "</font>";
                holder.title.setText(Html.fromHtml(title));
                holder.time.setText(list.get(position).getCreateTime());
                holder.type.setImageResource(R.mipmap.msn_good_icon_card_n);

            } else if (list.get(position).getRemindType().equals("3")) {
                list.get(position).setName(list.get(position).getOpUserName());
                list.get(position).setTitle("回复了你的答案");
                Glide.with(Question_reminder.this).load(list.get(position).getOpUserPhoto()).into(holder.icon);
                String title = "<font color = '#000000'>" + list.get(position).getOpUserName() + "</font>" + "<font color = '#666666'>" + " 回复了你的答案 " + "</font>" + "<font color = '#000000'>" + "“" + list.get(position).getAnswer() + "”" + "</font>";
                holder.title.setText(Html.fromHtml(title));
                holder.time.setText(list.get(position).getCreateTime());
                holder.type.setImageResource(R.mipmap.msn_reflex_icon);

            } else if (list.get(position).getRemindType().equals("7")) {
                list.get(position).setName(list.get(position).getOpUserName());
                list.get(position).setTitle("采纳了你的答案");
                Glide.with(Question_reminder.this).load(list.get(position).getOpUserPhoto()).into(holder.icon);
                String title = "<font color = '#000000'>" + list.get(position).getOpUserName() + "</font>" + "<font color = '#666666'>" + " 采纳了你的答案 " + "</font>" + "<font color = '#000000'>" + "“" + list.get(position).getAnswer() + "”" + "</font>";
                holder.title.setText(Html.fromHtml(title));
                holder.time.setText(list.get(position).getCreateTime());
                holder.type.setImageResource(R.mipmap.msn_flag_icon);

            } else if (list.get(position).getRemindType().equals("13")) {
                list.get(position).setTitle("你有一个问题已到期");
                String title = "<font color = '#666666'>" + "你有一个问题已到期了 " + "</font>" + "<font color = '#000000'>" + "请采纳答案" + "</font>";
                holder.title.setText(Html.fromHtml(title));
                holder.time.setText(list.get(position).getCreateTime());
                holder.type.setImageResource(R.mipmap.msn_interface_official_icon);

            } else if (list.get(position).getRemindType().equals("15")) {
                list.get(position).setTitle("你有一个问题被撤回了");
                String title = "<font color = '#666666'>" + "你有一个问题被撤回了  " + "</font>" + "<font color = '#000000'>" + "请查看详情" + "</font>";
                holder.title.setText(Html.fromHtml(title));
                holder.time.setText(list.get(position).getCreateTime());
                holder.type.setImageResource(R.mipmap.msn_interface_official_icon);

            } else if (list.get(position).getRemindType().equals("1")) {
                list.get(position).setName(list.get(position).getOpUserName());
                list.get(position).setTitle("发布了一个新的问题");
                Glide.with(Question_reminder.this).load(list.get(position).getOpUserPhoto()).into(holder.icon);
                String title = "<font color = '#000000'>" + list.get(position).getOpUserName() + "</font>" + "<font color = '#666666'>" + " 发布了一个新的问题 " + "</font>" + "<font color = '#000000'>" + "“" + list.get(position).getQuestion() + "”" + "</font>";
                holder.title.setText(Html.fromHtml(title));
                holder.time.setText(list.get(position).getCreateTime());
                holder.type.setImageResource(R.mipmap.friend_question_logo_icon);

            } else if (list.get(position).getRemindType().equals("6")) {
                list.get(position).setName(list.get(position).getOpUserName());
                list.get(position).setTitle("@了你的评论");
                Glide.with(Question_reminder.this).load(list.get(position).getOpUserPhoto()).into(holder.icon);
                String title = "<font color = '#000000'>" + list.get(position).getOpUserName() + "</font>" + "<font color = '#666666'>" + " @了你的评论 " + "</font>" + "<font color = '#000000'>" + "“" + list.get(position).getQuestion() + "”" + "</font>";
                holder.title.setText(Html.fromHtml(title));
                holder.time.setText(list.get(position).getCreateTime());
                holder.type.setImageResource(R.mipmap.tips_question_);

            }


            return slideView;
        }

        /**
         * Caches the row's child views so that recycled rows skip repeated findViewById calls.
         */
        private class ViewHolder {
            //左侧内容
            public ImageView icon;

            public TextView title;
            public TextView time;
            public ImageView type;

            //右侧菜单
            public ViewGroup llRightPart;
            public ImageView read;
            public ImageView red_reclye;
            public TextView content;
            public TextView twotitle;

            /**
             * Looks up the views inside the SlideView, which holds the inflated item layout as its
             * content.
             */
            ViewHolder(View view) {
                //左侧对象
                red_reclye=view.findViewById(R.id.red_reclye);
                icon = view.findViewById(R.id.message_imageheard);
                title = view.findViewById(R.id.message_title);

                time = view.findViewById(R.id.message_time);
                type = view.findViewById(R.id.message_type);

                //右侧对象
                llRightPart = view.findViewById(R.id.right_holder);
                // read and red_reclye are looked up by the same id, so both fields refer to the
                // same view.
                read = view.findViewById(R.id.red_reclye);

            }
        }


    }
    @Override
    public void singleanswer(Singleanswer singleanswer) {

    }

    @Override
    public void mystorytitle(storytitle storytitle) {

    }

    @Override
    public void mystoryanswer(story_answer com_answer) {

    }

    @Override
    public void mycommentstory(commentstory commentstory) {

    }

    @Override
    public void myfollow(DeleteGif storycolect) {

    }

    @Override
    public void Childanswer(childanswer myanswer) {
    }

    @Override
    public void mypartstory(PartStory partStory) {
    }

    @Override
    public void Homeinfor(Homeinformation informations) {
    }
}
