/*
 * Shows a list of tip records, with their total count at the top. init builds a JSON body holding
 * the session token, page 1 and page size 20, wraps it in an OkHttp RequestBody and hands it to
 * Tip_presenter.loadTip. The presenter replies through the homepage_view callbacks, and among them
 * only newData(Tip) acts: it stores the result, sets the total text and attaches a new myadap. The
 * adapter reads the stored tip directly, so it is created only after that callback has set it.
 */
package com.callarix.keji.homepage.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.callarix.keji.homepage.presenter.Tip_presenter;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import toan.android.floatingactionmenu.FloatingActionButton;

public class Tip_quantity extends baseActivity implements homepage_view {
    @BindView(R.id.tipe_back)
    FloatingActionButton tipe_back;
    @BindView(R.id.tips_num)
    TextView tips_num;
    @BindView(R.id.tips_list)
    ListView tips_list;

    private Tip_presenter presenter;

    int page = 1;
    RequestBody body;
    myadap adap;
    /**
     * Created with the activity on the main thread, so messages are handled there. A message with
     * what 0x669 refreshes the list; 0x1111 is matched but does nothing. adap is set only in
     * newData(Tip), so a 0x669 message must come after that callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x669) {
                adap.notifyDataSetChanged();
            }
            if (msg.what == 0x1111) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_quantity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        presenter = new Tip_presenter(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", MyApplication.getInstance().getCode());
        // The numbers are turned into strings, so the JSON carries "1" and "20" as string values
        // next to the token.
        map.put("pageNum", "" + 1);
        map.put("pageSize", "" + 20);
        Gson gson = new Gson();
        String gsons = gson.toJson(map);
        body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), gsons);
        // The body is also kept in the field body after being sent.
        presenter.loadTip(body);
        tipe_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    public void SendSucc(DeleteGif deleteGif) {

    }

    @Override
    public void SendFailed() {

    }

    @Override
    public void WeatherFailed() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void Deletereminde(DeleteGif deleteGif) {

    }

    @Override
    public void Childanswer(childanswer childanswer) {

    }

    @Override
    public void Homeinfor(Homeinformation homeinformation) {

    }

    @Override
    public void problemstem(Problemstem problemstem) {

    }

    @Override
    public void newData(Homeproblem homeproblem) {

    }

    @Override
    public void newData(weather weather) {

    }

    @Override
    public void newData(Tip tip) {
        // Appending an empty string converts the total to a String before setText.
        tips_num.setText(tip.getTipsTotal() + "");
        this.tip = tip;
        // A new adapter replaces the old one on each response. It reads this.tip, so the
        // assignment above must come first.
        adap = new myadap();
        tips_list.setAdapter(adap);
    }

    @Override
    public void singleanswer(Singleanswer singleanswer) {

    }

    @Override
    public void newData(Urban urban) {

    }
    private Tip tip;

    public class myadap extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count is the size of the tip's info list, read fresh on each call, so it
            // follows whatever tip currently holds.
            return tip.getTipsInfo().size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Reuses convertView when the list passes one back, reading its holder from the tag, so
         * the three findViewById calls run only once per inflated row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewholder holder;
            if (convertView == null) {
                holder = new viewholder();
                convertView = LayoutInflater.from(Tip_quantity.this).inflate(R.layout.tips_list,
                        null);
                holder.tips_name = convertView.findViewById(R.id.tips_name);
                holder.tips_time = convertView.findViewById(R.id.tips_time);
                holder.tips_xiaofei = convertView.findViewById(R.id.tips_xiaofei);
                convertView.setTag(holder);
            } else {
                holder = (viewholder) convertView.getTag();
            }

            holder.tips_name.setText(tip.getTipsInfo().get(position).getTypeName());

            holder.tips_time.setText(tip.getTipsInfo().get(position).getCreateTime());
            // Records of type "0" show a minus sign in one colour, and any other type shows a plus
            // sign in another; for example, type "0" with tips 5 shows "- 5". The colour is set in
            // both branches because a recycled row would otherwise keep the previous row's colour.
            if (tip.getTipsInfo().get(position).getType().equals("0")) {
                holder.tips_xiaofei.setText("- " + tip.getTipsInfo().get(position).getTips());
                holder.tips_xiaofei.setTextColor(Color.parseColor("#f95361"));
            } else {
                holder.tips_xiaofei.setText("+ " + tip.getTipsInfo().get(position).getTips());
                holder.tips_xiaofei.setTextColor(Color.parseColor("#52BD15"));
            }
            return convertView;

        }

    }

    /**
     * Holds one row's three TextViews and is stored as that row view's tag.
     */
    public class viewholder {
        TextView tips_name;
        TextView tips_time;
        TextView tips_xiaofei;
    }
}
