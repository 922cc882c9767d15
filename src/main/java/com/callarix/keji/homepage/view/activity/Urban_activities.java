/*
 * Shows a paged list of Urban question items. onCreate asks myUrbanpresenter for page one, and the
 * presenter answers through newData(Urban), which appends the WlQuestionInfo entries to list for
 * urvan_adapter to render. Each onLoadMore from the list raises page and requests the next page.
 * falg is set by whichever request method ran last and tells newData whether to install the
 * adapter or refresh it. Tapping a row opens CityLife_activity with that item's question id.
 */
package com.callarix.keji.homepage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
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
import com.callarix.keji.homepage.presenter.myUrbanpresenter;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Urban_activities extends baseActivity implements homepage_view {
    RequestBody body;
    myUrbanpresenter urbanpresenter;
    @BindView(R.id.urban_list)
    CallaRixListview urban_list;
    @BindView(R.id.urban_back)
    ImageButton urban_back;
    /**
     * True while the first page is loading and false for later pages. newData reads it to choose
     * its branch, so it is set before loadUrban is called.
     */
    boolean falg=true;
    /**
     * All items received so far, in arrival order. The adapter reads its count and rows straight
     * from here.
     */
    List<Urban.WlQuestionInfoBean> list;
    /**
     * Page last requested, starting at 1 to match the pageNum that gjson sends.
     */
    int page=1;
    Urban urban=null;
    urvan_adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_activities);
        ButterKnife.bind(this);
        // Sets up the shared ImageLoader with default settings before any row calls displayImage
        // in getView.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        //Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(configuration);
        // list must exist before gjson runs, because newData appends to it.
        list=new ArrayList<>();
        gjson();
        init();
    }
    private void init(){
        // Only load-more is enabled and onRefresh is empty, so nothing here reloads the first
        // page.
        urban_list.setPullRefreshEnable(false);
        urban_list.setPullLoadEnable(true);
        urban_list.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request, so after the first page the first load-more
                // sends pageNum "2" and the next one "3".
                page=page+1;
                getmorejson();
            }
        });
        urban_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Of the homepage_view callbacks, only newData(Urban) does work on this screen; this one and
     * the rest have empty bodies.
     */
    @Override
    public void WeatherFailed() {
    }

    @Override
    public void newData(weather weather) {
    }

    @Override
    public void SendSucc(DeleteGif verifyMessage) {

    }

    @Override
    public void SendFailed() {

    }

    @Override
    public void singleanswer(Singleanswer singleanswer) {

    }

    @Override
    public void problemstem(Problemstem problemstem) {

    }

    @Override
    public void Childanswer(childanswer childanswer) {
    }

    /**
     * Both branches append every item of the response. The first page creates the adapter and
     * attaches it. Later pages notify the existing adapter and hide the list's footer view. If two
     * responses each hold 20 items, list holds 40 and getCount returns 40.
     */
    @Override
    public void newData(Urban urban) {
        this.urban=urban;
        if(falg){
            for (int i=0;i<urban.getWlQuestionInfo().size();i++){
                list.add(urban.getWlQuestionInfo().get(i));
            }
            adapter=new urvan_adapter();
            urban_list.setAdapter(adapter);
        }else{
            for (int i=0;i<urban.getWlQuestionInfo().size();i++){
                list.add(urban.getWlQuestionInfo().get(i));
            }
            adapter.notifyDataSetChanged();
            urban_list.GoneFootView();
        }
    }

    @Override
    public void newData(Tip tip) {

    }

    @Override
    public void newData(Homeproblem Homeproblem) {

    }

    @Override
    public void Deletereminde(DeleteGif deleteGif) {

    }

    @Override
    public void Homeinfor(Homeinformation homeinformation) {

    }

    @Override
    public void showProgress() {

    }
    /**
     * Builds a map with token, pageNum "1" and pageSize "20" and serialises it with Gson into a
     * JSON object. It is sent as an application/json UTF-8 body through a new presenter.
     */
    private void gjson(){
        falg=true;
        urbanpresenter =new myUrbanpresenter(this);
        Map<String ,String > map=new HashMap<>();
        map.put("token","10008");
        map.put("pageNum","1");
        map.put("pageSize","20");
        Gson gson=new Gson();
        String json=gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        urbanpresenter.loadUrban(body);

    }
    /**
     * Same request as gjson, except falg is false and pageNum is the current page as text, so the
     * response is appended instead of creating the adapter.
     */
    private void getmorejson(){
        falg=false;
        urbanpresenter =new myUrbanpresenter(this);
        Map<String ,String > map=new HashMap<>();
        map.put("token","10008");
        map.put("pageNum",page+"");
        map.put("pageSize","20");
        Gson gson=new Gson();
        String json=gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        urbanpresenter.loadUrban(body);
    }

    public class urvan_adapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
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
            final ViewHolder holder;
            // A fresh row is inflated and its ViewHolder kept as the tag only when no recycled
            // view is offered. A recycled view gives its holder back through getTag.
            if (convertView==null){
                convertView= LayoutInflater.from(Urban_activities.this).inflate(R.layout.urban_adapter_xml,null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            // The listener is set again on every bind, so a recycled row opens the item at its
            // current position, not the one it first showed.
            holder.citylife_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is disabled while the Intent is built and startActivity runs, then
                    // enabled again right after.
                    holder.citylife_item.setEnabled(false);
                    Intent intent=new Intent(Urban_activities.this,CityLife_activity.class);
                    // The question id goes out as a String extra under "questionId".
                    intent.putExtra("questionId",list.get(position).getQuestionId()+"");
                    startActivity(intent);
                    holder.citylife_item.setEnabled(true);
                }
            });
            // For example, readNum 12 and answerNum 3 give "12阅读 · 3回答".
            holder.yueduHuida.setText(list.get(position).getReadNum()+"阅读"+" · "+list.get(position).getAnswerNum()+"回答");
            holder.urbanTitle.setText("- "+list.get(position).getTitle()+" -");
            holder.urbanMonth.setText(list.get(position).getMonth()+"");
            holder.urbanName.setText(list.get(position).getCreator());
            holder.urbanYear.setText(list.get(position).getYear());
            // Loads the image at getCoverPic into reCoverPic through the ImageLoader set up in
            // onCreate.
            ImageLoader.getInstance().displayImage(list.get(position).getCoverPic(),holder.reCoverPic);
            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.urban_month)
            TextView urbanMonth;
            @BindView(R.id.urban_year)
            TextView urbanYear;
            @BindView(R.id.yuedu_huida)
            TextView yueduHuida;
            @BindView(R.id.urban_title)
            TextView urbanTitle;
            @BindView(R.id.urban_name)
            TextView urbanName;
            @BindView(R.id.re_coverPic)
            ImageView reCoverPic;
            @BindView(R.id.citylife_item)
            LinearLayout citylife_item;

            /**
             * Fills the seven annotated fields through the generated ViewHolder binding, which
             * throws if any view is missing from the row.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


}
