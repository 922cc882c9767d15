/*
 * Lets the user pick a city or the whole country, shows the stored choice and the device location,
 * and returns the pick to the caller with result code 2. onCreate reads the 'sp_city' preferences
 * and uses a Chinese-to-English name map to label the stored city. Each city tile and the
 * current-place row go through onClick to SetdefaultCity, which asks for confirmation, looks up
 * the city code in city_name.db, and finishes the activity. The 'save' intent extra picks the
 * mode: when it is absent the choice is written back to 'sp_city', and when it is present the pick
 * is only returned. Tapping the location row when no location is known opens a permission or
 * location settings screen instead.
 */
package com.callarix.keji.homepage.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.tools.CityModel;
import com.callarix.keji.tools.CustomDialog;
import com.callarix.keji.tools.SideBar;
import com.callarix.keji.tools.SystemUtil;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityLocation_activity extends baseActivity implements View.OnClickListener {
    ImageButton dw_back;
    private TextView top_name;
    private ListView mCityLit;
    private SideBar letterListView;
    private HashMap<String, Integer> alphaIndexer;//存放存在的汉语拼音首字母和与之对应的列表位置
    private ArrayList<CityModel> mCityNames;
    private String[] sections;//存放存在的汉语拼音首字母
    private Handler handler;
    private TextView overlay;
    private OverlayThread overlayThread;
    private TextView zimu;
    private BaseAdapter adapter;
    LinearLayout dinwei_;
    private LinearLayout thiswhere;
    private TextView thiswherename;
    private ImageView top_ss;
    private TextView thiswhereenglish;
    private LinearLayout china, beijing, shanghai, guangzhou, shenzhen, chongqin, chengdu, haerbin, changsha, nanchang, guiyang, huizhou;
    private LinearLayout mylocation;
    private TextView myaddress, moreaddress;
    private String pathaddress;
    public double jingdu, weidu;
    private LinearLayout shanghai_city, guangzhou_city, beijin_city;
    boolean isFirstLoc = true;
    private LinearLayout remencity;
    private SQLiteDatabase database;
    /**
     * Maps the Chinese names of the fixed tiles to their English labels; onCreate reads it only to
     * label the stored city, and map.get returns null for a name not listed here.
     */
    private HashMap<String, String> map = new HashMap<>();
    String cityCode;
    String cityName;
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 409) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are looked up in the inflated layout, so binding and the findViewById calls
        // below must come after setContentView.
        setContentView(R.layout.activity_city_location);
        ButterKnife.bind(this);
        map.put("中国", "China");
        map.put("好友", "Friends");
        map.put("北京", "Beijing");
        map.put("上海", "Shanghai");
        map.put("广州", "Guangzhou");
        map.put("深圳", "Shenzhen");
        map.put("重庆", "Chongqing");
        map.put("成都", "Chengdu");
        map.put("哈尔滨", "Harbin");
        map.put("长沙", "Changsha");
        map.put("南昌", "Nanchang");
        map.put("贵阳", "Guiyang");
        map.put("惠州", "Huizhou");

        // Both values are null when nothing has been saved yet; name goes straight to setText and
        // to map.get.
        SharedPreferences sp = CityLocation_activity.this.getSharedPreferences("sp_city", Context.MODE_PRIVATE);
        String name = sp.getString("name", null);
        String englishname = sp.getString("englishname", null);
        dw_back = findViewById(R.id.dw_back);
        top_name = findViewById(R.id.textView_topname);
        thiswherename = findViewById(R.id.this_where_name);
        thiswhereenglish = findViewById(R.id.this_where_englishname);

        thiswherename.setText(name);
        // For the country entry, the English line shows the located place name ('nochangename')
        // instead of 'China'. This happens only when that stored name is non-empty and the
        // application holds a non-empty longitude; otherwise it falls back to the map.
        if ("中国".equals(name)) {
            top_name.setText("国家");
            if (sp.getString("nochangename", "") != null && !sp.getString("nochangename", "").equals("") && MyApplication.getInstance().getLongitude() != null && !"".equals(MyApplication.getInstance().getLongitude())) {
                thiswhereenglish.setText(sp.getString("nochangename", ""));
            } else {
                thiswhereenglish.setText(map.get(name));
            }

        } else {
            top_name.setText("城市");
            thiswhereenglish.setText(map.get(name));
        }


        myaddress = findViewById(R.id.mylocation_address);
        moreaddress = findViewById(R.id.mylocation_moress);
        // A null or empty longitude from MyApplication means no location is available, so the row
        // shows a grey prompt instead of the stored located name.
        if(MyApplication.getInstance().getLongitude() == null || "".equals(MyApplication.getInstance().getLongitude())) {
            myaddress.setText("请开启定位");
            myaddress.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            myaddress.setTextColor(Color.parseColor("#000000"));
            myaddress.setText(sp.getString("nochangename", ""));
        }

        moreaddress.setText(sp.getString("address", ""));

        // The current-place row is the view with id R.id.dinwei_, which onClick matches to
        // re-offer the name pair shown at the top.
        thiswhere = findViewById(R.id.dinwei_);
        china = findViewById(R.id.select_china);
        beijing = findViewById(R.id.select_beijing);
        shanghai = findViewById(R.id.select_shanghai);
        guangzhou = findViewById(R.id.select_guangzhou);
        shenzhen = findViewById(R.id.select_shenzheng);
        chongqin = findViewById(R.id.select_chongqin);
        chengdu = findViewById(R.id.select_chengdou);
        haerbin = findViewById(R.id.select_haerbin);
        changsha = findViewById(R.id.select_changsha);
        nanchang = findViewById(R.id.select_nanchang);
        guiyang = findViewById(R.id.select_guiyang);
        huizhou = findViewById(R.id.select_huizhou);
        mylocation = findViewById(R.id.mylocation);


        // All these views share this activity's onClick, which dispatches on the clicked view's
        // id.
        mylocation.setOnClickListener(this);
        dw_back.setOnClickListener(this);
        thiswhere.setOnClickListener(this);
        china.setOnClickListener(this);
        beijing.setOnClickListener(this);
        shanghai.setOnClickListener(this);
        guangzhou.setOnClickListener(this);
        shenzhen.setOnClickListener(this);
        chongqin.setOnClickListener(this);
        chengdu.setOnClickListener(this);
        haerbin.setOnClickListener(this);
        changsha.setOnClickListener(this);
        nanchang.setOnClickListener(this);
        guiyang.setOnClickListener(this);
        huizhou.setOnClickListener(this);
        // With save="false" the country tile and the current-place row are hidden, so only
        // concrete cities can be picked. Any other non-null value keeps them visible, but
        // SetdefaultCity still skips saving because it only tests for null.
        if (getIntent().getStringExtra("save") != null && getIntent().getStringExtra("save").equals("false")) {
            china.setVisibility(View.GONE);
            thiswhere.setVisibility(View.GONE);
        }


        // SetdefaultCity later opens city_name.db under DBManager.DB_PATH directly, so it relies
        // on that file being at that path by the time a city is confirmed.
        DBManager dbManager = new DBManager(this);
        dbManager.openDateBase();
        dbManager.closeDatabase();

    }

    @Override
    protected void onDestroy() {
        // map is set to null after clearing, so nothing may read it once onDestroy has run.
        map.clear();
        map = null;
        super.onDestroy();
    }

    List<String> list = new ArrayList<String>();

    /**
     * Appends eleven fixed city names to list in the order they are added (深圳 first, 重庆 last).
     * Myadapter reads list and treats position 0 specially, and calling this twice duplicates
     * every entry.
     */
    public void add() {

        String a = "深圳";
        String b = "上海";
        String c = "北京";
        String e = "广州";
        String f = "武汉";
        String g = "天津";
        String h = "西安";
        String i = "南京";
        String j = "杭州";
        String k = "成都";
        String d = "重庆";
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(e);
        list.add(f);
        list.add(g);
        list.add(h);
        list.add(i);
        list.add(j);
        list.add(k);
        list.add(d);

    }

    /**
     * A null list leaves the current adapter in place. Creating a ListAdapter also rebuilds
     * alphaIndexer and sections, which the side-bar listener reads, and mCityLit must be set
     * before this is called.
     */
    private void setAdapter(List<CityModel> list) {
        if (list != null) {
            adapter = new ListAdapter(this, list);
            mCityLit.setAdapter(adapter);
        }
    }

    /*
     * 初始化汉语拼音首字母弹出提示框
     */
    private void initOverlay() {
        // The overlay is added straight to the WindowManager as a non-touchable, non-focusable
        // application window, so it floats above the activity without taking input; it starts
        // invisible.
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.addView(overlay, lp);
    }

    /**
     * Reacts only to letters that are keys of alphaIndexer. Example: rows sorted A, A, B give
     * alphaIndexer {A:0, B:2}; touching B selects row 2 and shows sections[2] = "B".
     */
    private class LetterListViewListener implements SideBar.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mCityLit.setSelection(position);
                zimu.setText(sections[position]);
                zimu.setVisibility(View.VISIBLE);
                // Removing the pending hide before posting again restarts the delay on every new
                // letter, so the hint stays visible while the finger keeps moving.
                handler.removeCallbacks(overlayThread);
                //延迟1.5秒后执行，让字母提示不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }

    }

    //设置字母提示不可见
    private class OverlayThread implements Runnable {

        /**
         * Runs on the thread of whatever handler posts it; no thread of its own is started.
         */
        @Override
        public void run() {
            zimu.setVisibility(View.GONE);
        }

    }

    /**
     * ListView的adapter
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CityModel> list;

        /**
         * Besides keeping the list, the constructor rebuilds the activity-wide alphaIndexer and
         * sections, so each new adapter replaces the letter index. The list must already be
         * grouped by getNameSort(): a letter that appears again later overwrites its earlier
         * position. sections has one slot per row and is filled only at the first row of each
         * group, so the other slots stay null.
         */
        public ListAdapter(Context context, List<CityModel> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                //当前汉语拼音首字母
                String currentStr = list.get(i).getNameSort();
                //上一个汉语拼音首字母，如果不存在为" "
                String previewStr = (i - 1) >= 0 ? list.get(i - 1).getNameSort() : " ";
                // Row 0 is compared with a single space, so it starts a group unless its sort key
                // is itself a single space.
                if (!previewStr.equals(currentStr)) {
                    String name = list.get(i).getNameSort();
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }


            }
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and its ViewHolder when one is passed in, so every visible field is
         * set on each call. The header is hidden explicitly for rows that don't start a group;
         * without that, a recycled view would keep a stale letter.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.alpha = convertView.findViewById(R.id.alpha);
                holder.name = convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(list.get(position).getCityName());
            //当前汉语拼音首字母
            String currentStr = list.get(position).getNameSort();
            //上一个汉语拼音首字母，如果不存在为" "
            String previewStr = (position - 1) >= 0 ? list.get(position - 1).getNameSort() : " ";
            // Uses the same rule as the constructor, so a row shows a header exactly when
            // alphaIndexer points to it.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
        }
    }

    /**
     * 城市列表点击事件
     */
    class CityListOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                                long id) {
        }
    }

    String qqq;

    /**
     * Builds one button per entry of list (filled by add()) and inflates a fresh view on every
     * call. Only position 0 has a click action: it returns result code 2 with an empty 'httppd'
     * extra and closes the activity. The other positions get a rounded background drawn at alpha
     * 140 of 255.
     */
    public class Myadapter extends BaseAdapter {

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
            View view = LayoutInflater.from(CityLocation_activity.this).inflate(R.layout.gdv_list, null);
            Button button = view.findViewById(R.id.chengshi);
            button.setText(list.get(position).toString());
            if (position == 0) {
                button.setTextColor(0x70000000);
            } else {
                button.setBackgroundResource(R.mipmap.yuanjiao);
                button.setTextColor(0x30000000);
                button.getBackground().setAlpha(140);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View aaa) {
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("httppd", "");
                        CityLocation_activity.this.setResult(2, intent);
                        CityLocation_activity.this.finish();

                    }

                }
            });
            return view;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Auto-repeated back events and every other key go to super.onKeyDown; only the first back
        // event is handled here.
        boolean handled;
        // 当按下的是返回键且按下的时候没有重复事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 点击了返回按钮
            finish();
            // 当前事件已被处理返回键事件返回true
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // Each city tile passes a fixed Chinese/English pair to SetdefaultCity, and nothing takes
        // effect until the user confirms in its dialog.
        switch (v.getId()) {
            case R.id.dinwei_:

                // Re-offers the pair shown at the top, which onCreate took from the stored 'name'
                // and the map, or from the located name for the country entry.
                SetdefaultCity(thiswherename.getText().toString(), thiswhereenglish.getText().toString());


                break;
            case R.id.mylocation:

                //判断是否已获取定位
                SharedPreferences mySharedPreferences = getSharedPreferences("sp_city", Context.MODE_PRIVATE);

                // Location counts as available only when a located name is stored and the
                // application has a non-empty longitude; in that case the tap does nothing.
                // Otherwise a toast asks for the permission and a settings screen is opened,
                // chosen by matching SystemUtil's device brand string exactly.
                if (mySharedPreferences.getString("nochangename", "") != null && !mySharedPreferences.getString("nochangename", "").equals("") && MyApplication.getInstance().getLongitude() != null && !"".equals(MyApplication.getInstance().getLongitude())) {

                } else {
                    Toast.makeText(this, "请在定位权限中设置允许问聊获取定位权限", Toast.LENGTH_LONG).show();
                    if (SystemUtil.getDeviceBrand() != null && SystemUtil.getDeviceBrand().equals("huawei")) {
                        // The brand-specific screens are started inside try blocks, so a screen
                        // that can't be found only prints a stack trace, and the toast has already
                        // been shown.
                        try {
                            Intent intent2 = new Intent();
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName comp = new ComponentName("com.huawei.systemmanager",
                                    "com.huawei.permissionmanager.ui.MainActivity");// 华为权限管理
                            intent2.setComponent(comp);
                            startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (SystemUtil.getDeviceBrand() != null && SystemUtil.getDeviceBrand().equals("meizu")) {
                        Intent appIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                        appIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        appIntent.putExtra("packageName", "com.callarix.keji");
                        try {
                            startActivity(appIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (SystemUtil.getDeviceBrand() != null && SystemUtil.getDeviceBrand().equals("xiaomi")) {
                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        ComponentName componentName = new ComponentName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intent.setComponent(componentName);
                        intent.putExtra("extra_pkgname", getPackageName());
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Any other or unknown brand goes to the platform's location-source
                        // settings screen.
                        Intent svice = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(svice);

                    }

                }


                break;
            case R.id.select_china:
                SetdefaultCity("中国", "China");

                break;
            case R.id.select_beijing:
                SetdefaultCity("北京", "Beijing");
                break;
            case R.id.select_shanghai:
                SetdefaultCity("上海", "Shanghai");

                break;
            case R.id.select_guangzhou:
                SetdefaultCity("广州", "Guangzhou");

                break;
            case R.id.select_shenzheng:
                SetdefaultCity("深圳", "Shenzhen");

                break;
            case R.id.select_chongqin:
                SetdefaultCity("重庆", "Chongqing");

                break;
            case R.id.select_chengdou:
                SetdefaultCity("成都", "Chengdu");

                break;
            case R.id.select_haerbin:
                SetdefaultCity("哈尔滨", "Harbin");

                break;
            case R.id.select_changsha:
                SetdefaultCity("长沙", "Changsha");

                break;
            case R.id.select_nanchang:
                SetdefaultCity("南昌", "Nanchang");

                break;
            case R.id.select_guiyang:
                SetdefaultCity("贵阳", "Guiyang");

                break;
            case R.id.select_huizhou:
                SetdefaultCity("惠州", "Huizhou");

                break;
            case R.id.dw_back:
                finish();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 8 with a non-null intent, and resultCode is not checked. Each
        // address label changes only when its extra is present, so a partial result leaves the
        // other label as it was.
        if (requestCode == 8 && data != null) {

            String address;
            String moreaddress;
            if (data.getStringExtra("lat") != null) {
            }
            if (data.getStringExtra("lon") != null) {
            }
            if (data.getStringExtra("address") != null) {
                address = data.getStringExtra("address");
                myaddress.setText(address);
            }
            if (data.getStringExtra("moreaddress") != null) {
                moreaddress = data.getStringExtra("moreaddress");
                this.moreaddress.setText(moreaddress);
            }
        }
        // The superclass is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Nothing changes until the user taps 是 in the dialog. Without the 'save' extra the message
     * offers to switch the current location; with it, the message offers to publish to that
     * region.
     */
    public void SetdefaultCity(final String cityname, final String english) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        if (getIntent().getStringExtra("save") == null) {

            builder.setMessage("是否切换当前位置" + "为" + cityname + "并展示该地域问题");
        } else {
            builder.setMessage("是否选择" + cityname + "并将问题发布到该地域");
        }
        builder.setPositiveButton("是",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        thiswherename.setText(cityname);
                        thiswhereenglish.setText(english);
                        // The code is empty for the country and friends entries. For the others it
                        // comes from t_city by exact CityName match: with several matches the last
                        // row wins, and with none the code stays null and null is what gets stored
                        // and returned.
                        String code = null;
                        if (cityname.equals("中国") || cityname.equals("好友")) {
                            code = "";
                        } else {

                            // The database is opened for each confirmation and closed again after
                            // the cursor, so no handle outlives this click.
                            database = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/city_name.db", null);
                            String sql = "select CityCode from t_city where CityName = ?";
                            Cursor cursor = database.rawQuery(sql, new String[]{cityname});
                            while (cursor.moveToNext()) {

                                code = cursor.getString(cursor.getColumnIndex("CityCode"));
                            }
                            cursor.close();
                            database.close();
                        }
                        // The choice is saved to 'sp_city' only in the default mode (no 'save'
                        // extra); in choosing mode the caller gets the result and the stored
                        // location stays the same.
                        if (getIntent().getStringExtra("save") == null) {

                            SharedPreferences sp = CityLocation_activity.this.getSharedPreferences("sp_city", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();

                            if (cityname.equals("好友")) {
                                // For 好友 the stored name is that word followed by the previous
                                // stored name, so a previous '北京' becomes '好友北京'.
                                editor.putString("name", cityname + sp.getString("name", ""));
                            } else {
                                editor.putString("name", cityname);
                            }
                            editor.putString("englishname", english);
                            editor.putString("citycode", code);
                            // commit writes synchronously, so the new values are saved before the
                            // result is sent and the activity finishes.
                            editor.commit();
                        }


                        dialog.dismiss();
                        // The result carries cityname, code and englishname under result code 2,
                        // the same code that Myadapter's first button uses.
                        Intent intent = new Intent();
                        intent.putExtra("cityname", cityname);
                        intent.putExtra("code", code);
                        intent.putExtra("englishname", english);
                        CityLocation_activity.this.setResult(2, intent);
                        CityLocation_activity.this.finish();

                    }
                });
        builder.setNegativeButton("否",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only closes the dialog; the activity stays open and nothing is
                        // saved.
                        dialog.dismiss();

                    }
                });
        builder.create().show();
    }
}
