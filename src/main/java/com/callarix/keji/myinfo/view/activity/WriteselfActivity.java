/*
 * Shows and edits the signed-in user's profile: name, signature, an age worked out from a birth
 * date stored as epoch seconds, and a province/city/area address. It also shows a drag-sortable
 * grid of up to eight photos. Name and signature come back from an editor screen. Age and address
 * go to the server through a presenter as soon as they are picked, and are copied into the
 * application singleton and the local SQLite database only when the success callback arrives.
 * Photos load from the server into a working list that the grid shows and a separate snapshot;
 * adding, replacing, deleting and dragging change only the working list. On leaving, the two lists
 * are compared, and if they differ the working list is renumbered, new or replaced images are
 * Base64-encoded on a pool thread, and the whole list is posted as JSON before the screen closes.
 */
package com.callarix.keji.myinfo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.ImageLook.ImagePagerActivity;
import com.callarix.keji.R;
import com.callarix.keji.myinfo.adapter.MyPhotoAdapter;
import com.callarix.keji.myinfo.model.entity.Data;
import com.callarix.keji.myinfo.model.entity.JsonBean;
import com.callarix.keji.myinfo.model.entity.MyPhoto;
import com.callarix.keji.myinfo.model.entity.WritePhoto;
import com.callarix.keji.myinfo.presenter.ChangeInfoPresenter;
import com.callarix.keji.myinfo.presenter.GetMyphotoPresenter;
import com.callarix.keji.myinfo.presenter.SavePhotoPresenter;
import com.callarix.keji.myinfo.view.impl.ChangeInfoView;
import com.callarix.keji.myinfo.view.impl.SavePhotoView;
import com.callarix.keji.tools.Bimp;
import com.callarix.keji.tools.DragGridView;
import com.callarix.keji.tools.GetJsonDataUtil;
import com.callarix.keji.tools.Select_Photo_Dialog;
import com.callarix.keji.tools.UserDbManger;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.ThreadPoolFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides clicks, the activity takes presenter results through SavePhotoView and ChangeInfoView,
 * drag reorders through DragGridView.OnChanageListener, and photo taps through
 * OnItemClickListener.
 */
public class WriteselfActivity extends baseActivity implements View.OnClickListener,SavePhotoView,ChangeInfoView,DragGridView.OnChanageListener,AdapterView.OnItemClickListener{

    /**
     * The bound views are set by ButterKnife.bind in onCreate and are null before that call, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.write_myname)
    TextView name;
    @BindView(R.id.write_mysingtrue)
    TextView singtrue;
    @BindView(R.id.write_myage)
    TextView age;
    @BindView(R.id.write_myaddress)
    TextView address;
    @BindView(R.id.into_writename)
    LinearLayout into_name;
    @BindView(R.id.into_writesing)
    LinearLayout into_singtrue;
    @BindView(R.id.into_writeage)
    LinearLayout into_age;
    @BindView(R.id.into_writeaddress)
    LinearLayout into_address;
    @BindView(R.id.write_back)
    ImageButton back;
    @BindView(R.id.photo_over)
    Button photoOver;
    @BindView(R.id.dragridview)
    DragGridView dragridview;
    @BindView(R.id.write_add_pic)
    ImageView writeAddPic;

    /**
     * Built once by initTimePicker in onCreate; if that method throws ParseException the field
     * stays unset.
     */
    private TimePickerView pvTime;
    private MyPhotoAdapter adapter;
    /**
     * Working photo list that the grid adapter shows. Each map holds "pic" (a server URL or local
     * path), "picOrderNum" (1-based position as text) and "picId" (server id, empty for a photo
     * not yet uploaded). It can also hold "picExt" and "picBase64", where the value "1" marks a
     * replaced image for re-encoding.
     */
    private List<HashMap<String, String>> dataSourceList = new ArrayList<HashMap<String, String>>();
    /**
     * Snapshot of the photos as loaded, built from separate map objects so edits to the working
     * list never reach it. Leaving compares it with the working list by size and IsChange.
     */
    private List<HashMap<String, String>> old = new ArrayList<HashMap<String, String>>();
    private GetMyphotoPresenter presenter;
    private SavePhotoPresenter savePresenter;
    private ChangeInfoPresenter changePresenter;
    private SweetAlertDialog dialog;
    /**
     * Path of the image last captured or picked. OpenCarmea sets it before launching the camera,
     * and request codes 5 and 7 read it back when the result arrives, so it links the two calls.
     */
    private String path;
    /**
     * Grid index chosen in onItemClick; request codes 7 and 8 replace the entry at this index.
     */
    private int nowposition;
    private String[] imageUrls;
    private String[] bigUrls;

    /**
     * Values sent to the server and held here until newData(WritePhoto) or AddressSucc confirm
     * them; only then are they written to the singleton and the local database.
     */
    private String app_age;
    private String app_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writeself);
        // Binding must come before the listener calls below, which use the bound views.
        ButterKnife.bind(this);
        // Fills the three address lists that ShowPickerView reads, so it must run before the
        // address row can be tapped.
        initJsonData();
        try {
            initTimePicker();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each presenter gets this activity as its view, so results come back through newData,
        // AddressSucc, saveSucc and showLoadFailMsg.
        presenter = new GetMyphotoPresenter(this);
        savePresenter = new SavePhotoPresenter(this);
        changePresenter = new ChangeInfoPresenter(this);
        dragridview.setOnChangeListener(this);
        dragridview.setOnItemClickListener(this);
        writeAddPic.setOnClickListener(this);
        into_address.setOnClickListener(this);
        into_age.setOnClickListener(this);
        into_name.setOnClickListener(this);
        into_singtrue.setOnClickListener(this);
        photoOver.setOnClickListener(this);
        back.setOnClickListener(this);
        InitData();
        // The grid adapter is created only in newData(MyPhoto), so it is null until this request
        // returns.
        GetMyPhoto();
    }

    /**
     * The stored age is seconds since the epoch, multiplied by 1000 for milliseconds, and only its
     * year is used. The shown age is therefore a whole-year difference that ignores month and day:
     * a birth year thirty years back shows 30 even before the birthday.
     */
    public void InitData(){
        name.setText(MyApplication.getInstance().getUserName());
        singtrue.setText(MyApplication.getInstance().getSignature());
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        long ageSeconds=Long.parseLong(MyApplication.getInstance().getAge());
        String birthYear = format.format(new Long(ageSeconds*1000));
        Calendar cal=Calendar.getInstance();
        age.setText((cal.get(Calendar.YEAR)-Integer.parseInt(birthYear))+"");
        address.setText(MyApplication.getInstance().getAddress());
    }

    public  void GetMyPhoto(){
        // The same code value is passed for both arguments.
        presenter.GetMyPhoto(MyApplication.getInstance().getCode(),MyApplication.getInstance().getCode());
    }

    /**
     * Places the add button in the next free cell of a two-row, four-column grid. Sizes 0 to 3 sit
     * on the top row with no top margin, sizes 4 to 7 sit on the second row offset by x90, and
     * size 8 hides the button. For size 5 the margins are x101 left and x90 top, the second cell
     * of the second row. A size above 8 matches no branch, so the button stays visible with its
     * previous params.
     */
    public void MoveAddpic(int size){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) writeAddPic.getLayoutParams();
        writeAddPic.setVisibility(View.VISIBLE);
        if(size==0){
            params.setMargins((int) getResources().getDimension(R.dimen.x11), 0, 0, 0);
        }else if(size==1){
            params.setMargins((int) getResources().getDimension(R.dimen.x100), 0, 0, 0);
        }else if(size==2){
            params.setMargins((int) getResources().getDimension(R.dimen.x195), 0, 0, 0);
        }else if(size==3){
            params.setMargins((int) getResources().getDimension(R.dimen.x283), 0, 0, 0);
        }else if(size==4){
            params.setMargins((int) getResources().getDimension(R.dimen.x11),(int) getResources().getDimension(R.dimen.x90), 0, 0);
        }else if(size==5){
            params.setMargins((int) getResources().getDimension(R.dimen.x101),(int) getResources().getDimension(R.dimen.x90), 0, 0);
        }else if(size==6){
            params.setMargins((int) getResources().getDimension(R.dimen.x191),(int) getResources().getDimension(R.dimen.x90), 0, 0);
        }else if(size==7){
            params.setMargins((int) getResources().getDimension(R.dimen.x283),(int) getResources().getDimension(R.dimen.x90), 0, 0);
        }else if(size==8){
            writeAddPic.setVisibility(View.GONE);
        }
        writeAddPic.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.photo_over:
                // The size check must come first. IsChange reads old at the working list's
                // indices, and && skips that call whenever the sizes differ.
                if (dataSourceList.size()==old.size() && !IsChange()) {
                    finish();
                } else {
                    // A fresh progress dialog is kept in the field because saveSucc and
                    // showLoadFailMsg later change or dismiss this same object.
                    dialog = null;
                    dialog=new SweetAlertDialog(WriteselfActivity.this,SweetAlertDialog.PROGRESS_TYPE);
                    dialog.setTitleText("相冊保存中...");
                    dialog.show();
                    SavePhoto();
                }
                break;
            case R.id.write_add_pic:
                // The negative button opens the gallery with request code 6 and the positive
                // button opens the camera with 5; both add a new photo at the end.
                Select_Photo_Dialog.Builder builder=new Select_Photo_Dialog.Builder(WriteselfActivity.this,0);
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OpenZoom(6);
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OpenCarmea(5);
                        dialog.dismiss();
                    }
                });

                builder.create().show();
                break;
            case R.id.into_writename:
                // Name and signature share request code 3 and differ only by the "type" extra, 0
                // or 1. onActivityResult reads that extra back from the result to pick which field
                // to update.
                Intent intent2=new Intent(WriteselfActivity.this,WrnameActivity.class);
                intent2.putExtra("type",0);
                startActivityForResult(intent2,3);
                break;
            case R.id.into_writesing:
                Intent intent=new Intent(WriteselfActivity.this,WrnameActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent,3);
                break;
            case R.id.into_writeage:
                pvTime.show();
                break;
            case R.id.into_writeaddress:
                ShowPickerView();
                break;
            case R.id.write_back:
                // Uses the same unchanged test as the save button. Otherwise a warning offers to
                // save through the cancel button, which turns this dialog into a progress dialog
                // that saveSucc can later update, or to leave without saving through the confirm
                // button.
                if (dataSourceList.size()==old.size() && !IsChange()) {
                    finish();
                } else {
                    dialog = null;
                    dialog=new SweetAlertDialog(WriteselfActivity.this,SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("是否退出");
                    dialog.setContentText("相册资料已改变，退出将不保存!");
                    dialog.setCancelText("否,保存它");
                    dialog.setConfirmText("是,狠心退出");
                    dialog.showCancelButton(true);
                    dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                            dialog.showCancelButton(false);
                            dialog.setContentText("");
                            dialog.setTitleText("相册保存中....");
                            SavePhoto();
                        }
                    });
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Names the output file by the current time to the second under external storage and stores it
     * in path before launching, so the result handler can decode it. If a file with that name
     * already exists, no intent is started.
     */
    public void OpenCarmea(int type){
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File myFaceFile=new File(Environment.getExternalStorageDirectory()+"/Android/data/"+ DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
        path=myFaceFile.getPath();
        if (!myFaceFile.exists())
        {
            Uri imageUri = Uri.fromFile(myFaceFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent,type);
        }
    }

    public void OpenZoom(int type){
        // Opens the system picker for any image type; the argument is used as the request code, 6
        // to add and 8 to replace.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setType("image/*");
        startActivityForResult(openAlbumIntent,type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 3:
                if(data!=null){
                    int type=data.getIntExtra("type",0);
                    if(type==0){
                        // The editor's result carries the same "type" extra it was started with,
                        // defaulting to 0, which selects the name.
                        name.setText(data.getStringExtra("name"));
                    }else {
                        singtrue.setText(data.getStringExtra("singtrue"));
                    }
                }
                break;
            case 5:
                try{
                    InputStream iStream = new BufferedInputStream(new FileInputStream(new File(path)));
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Only the bounds are decoded, so no pixel memory is allocated; outWidth above
                    // zero confirms the camera actually wrote a readable image at path.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(iStream, null, opts);
                    iStream.close();
                    if (opts.outWidth > 0)
                    {
                        HashMap<String, String> itemHashMap = new HashMap<String, String>();
                        itemHashMap.put("pic", path);
                        // The new entry goes to the end with order number size+1 and an empty
                        // picId, which SavePhoto treats as needing upload. With three photos, the
                        // new one gets "4".
                        itemHashMap.put("picOrderNum", dataSourceList.size()+1+"");
                        itemHashMap.put("picId", "");
                        itemHashMap.put("picExt",".jpg");
                        dataSourceList.add(itemHashMap);
                        adapter.notifyDataSetChanged();
                        // The button moves after the list grows, so with the new count it lands in
                        // the next empty cell.
                        MoveAddpic(dataSourceList.size());
                    }
                }catch (Exception e){

                }
                break;
            case 6:
                try{
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Uri uri = null;
                    if(data!=null){
                        uri=data.getData();
                        Cursor cursor;
                        // A file URI carries the path directly; any other scheme needs the
                        // MediaStore DATA column looked up through a query.
                        if(uri.getScheme().equals("file")){
                            path=uri.getPath();
                            HashMap<String, String> itemHashMap = new HashMap<String, String>();
                            itemHashMap.put("pic", path);
                            itemHashMap.put("picOrderNum", dataSourceList.size()+1+"");
                            itemHashMap.put("picId", "");
                            // The extension comes from the path when it has a dot; otherwise
                            // ".jpg" is assumed.
                            if(path.lastIndexOf(".")!=-1) {
                                if (getType(path) != null) {
                                    itemHashMap.put("picExt", getType(path));
                                }
                            }else {
                                itemHashMap.put("picExt", ".jpg");
                            }
                            dataSourceList.add(itemHashMap);
                            adapter.notifyDataSetChanged();
                            MoveAddpic(dataSourceList.size());
                        }else {
                            cursor = managedQuery(uri, proj, null, null, null);
                            if(cursor!=null){
                                int column_index = cursor
                                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                cursor.moveToFirst();
                                // The path comes from the first row of the query result, which is
                                // the picked image.
                                path=cursor.getString(column_index);
                                HashMap<String, String> itemHashMap = new HashMap<String, String>();
                                itemHashMap.put("pic", path);
                                itemHashMap.put("picOrderNum", dataSourceList.size()+1+"");
                                itemHashMap.put("picId", "");
                                // Here getType runs without a dot check; a path with no dot throws
                                // inside it, and the catch below drops the pick.
                                itemHashMap.put("picExt",getType(path));
                                dataSourceList.add(itemHashMap);
                                adapter.notifyDataSetChanged();
                                MoveAddpic(dataSourceList.size());
                            }
                            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                                cursor.close();
                            }
                        }
                    }
                }catch (Exception e){}
                break;
            case 7:
                try{
                    InputStream iStream = new BufferedInputStream(new FileInputStream(new File(path)));
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(iStream, null, opts);
                    iStream.close();
                    if (opts.outWidth > 0)
                    {
                        // Replaces in place and keeps the same map at nowposition. It sets the new
                        // path, marks picBase64 with "1", forces ".jpg" and clears picId, so
                        // SavePhoto encodes the image as a new upload.
                        dataSourceList.get(nowposition).remove("pic");
                        dataSourceList.get(nowposition).put("pic",path);
                        dataSourceList.get(nowposition).put("picBase64","1");
                        if(dataSourceList.get(nowposition).get("picExt")!=null){
                            dataSourceList.get(nowposition).remove("picExt");
                            dataSourceList.get(nowposition).put("picExt",".jpg");
                        }else {
                            dataSourceList.get(nowposition).put("picExt",".jpg");
                        }
                        if(dataSourceList.get(nowposition).get("picId")!=null){
                            dataSourceList.get(nowposition).remove("picId");
                            dataSourceList.get(nowposition).put("picId","");
                        }else {
                            dataSourceList.get(nowposition).put("picId","");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                }
                break;
            case 8:
                try{
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Uri uri = null;
                    if(data!=null){
                        uri=data.getData();
                        Cursor cursor;
                        if(uri.getScheme().equals("file")){
                            path=uri.getPath();
                            // Gallery replacement through a file URI, with the same steps as the
                            // camera case: new path, "1" marker and cleared picId.
                            dataSourceList.get(nowposition).remove("pic");
                            dataSourceList.get(nowposition).put("pic",path);
                            dataSourceList.get(nowposition).put("picBase64","1");
                            if(dataSourceList.get(nowposition).get("picExt")!=null){
                                dataSourceList.get(nowposition).remove("picExt");
                                if(path.lastIndexOf(".")!=-1) {
                                    if (getType(path) != null) {
                                        dataSourceList.get(nowposition).put("picExt", getType(path));
                                    }
                                }else {
                                    dataSourceList.get(nowposition).put("picExt","jpg");
                                }
                                dataSourceList.get(nowposition).put("picExt",".jpg");
                            }else {
                                if(path.lastIndexOf(".")!=-1) {
                                    if (getType(path) != null) {
                                        dataSourceList.get(nowposition).put("picExt", getType(path));
                                    }
                                }else {
                                    dataSourceList.get(nowposition).put("picExt","jpg");
                                }
                            }
                            if(dataSourceList.get(nowposition).get("picId")!=null){
                                dataSourceList.get(nowposition).remove("picId");
                                dataSourceList.get(nowposition).put("picId","");
                            }else {
                                dataSourceList.get(nowposition).put("picId","");
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            // Gallery replacement through a content URI, which resolves the path
                            // through the DATA column before updating the entry.
                            cursor = managedQuery(uri, proj, null, null, null);
                            if(cursor!=null){
                                int column_index = cursor
                                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                cursor.moveToFirst();
                                path=cursor.getString(column_index);
                                dataSourceList.get(nowposition).remove("pic");
                                dataSourceList.get(nowposition).put("pic",path);
                                dataSourceList.get(nowposition).put("picBase64","1");
                                if(dataSourceList.get(nowposition).get("picExt")!=null){
                                    dataSourceList.get(nowposition).remove("picExt");
                                    // getType without a dot check: a path with no dot throws here
                                    // and the catch leaves the entry partly updated.
                                    dataSourceList.get(nowposition).put("picExt",getType(path));
                                }else {
                                    dataSourceList.get(nowposition).put("picExt",getType(path));
                                }
                                if(dataSourceList.get(nowposition).get("picId")!=null){
                                    dataSourceList.get(nowposition).remove("picId");
                                    dataSourceList.get(nowposition).put("picId","");
                                }else {
                                    dataSourceList.get(nowposition).put("picId","");
                                }
                                adapter.notifyDataSetChanged();
                            }
                            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                                cursor.close();
                            }
                        }
                    }
                }catch (Exception e){}
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void newData(WritePhoto data) {
        MyApplication.getInstance().setAge(app_age);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(UserDbManger.DB_PATH + "/usersqlite.db", null);
        // The statement has no WHERE clause, so it sets age on every row of the user table.
        String sql = "update user set age = ?";
        db.execSQL(sql, new Object[]{app_age});
    }

    @Override
    public void AddressSucc(WritePhoto data) {
        // Address change confirmed: the pending "province city area" text becomes the stored
        // address in both the singleton and the local user table.
        MyApplication.getInstance().setAddress(app_address);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(UserDbManger.DB_PATH + "/usersqlite.db", null);
        String sql = "update user set address = ?";
        db.execSQL(sql, new Object[]{app_address});
    }

    @Override
    public void newData(MyPhoto data) {
        for (int i=0;i<data.getUserPicBean().size();i++){
            HashMap<String, String> itemHashMap = new HashMap<String, String>();
            itemHashMap.put("pic", data.getUserPicBean().get(i).getUserPicSmall());
            itemHashMap.put("picOrderNum",data.getUserPicBean().get(i).getOrderNum()+"");
            itemHashMap.put("picId", data.getUserPicBean().get(i).getUserPicId()+"");
            dataSourceList.add(itemHashMap);
            HashMap<String, String> itemHashMap2 = new HashMap<String, String>();
            itemHashMap2.put("pic", data.getUserPicBean().get(i).getUserPicSmall());
            itemHashMap2.put("picOrderNum",data.getUserPicBean().get(i).getOrderNum()+"");
            itemHashMap2.put("picId", data.getUserPicBean().get(i).getUserPicId()+"");
            old.add(itemHashMap2);
        }
        adapter = new MyPhotoAdapter(this, dataSourceList);
        dragridview.setAdapter(adapter);
        // Positions the add button after the count is known, or hides it when eight photos are
        // loaded.
        MoveAddpic(dataSourceList.size());
    }

    @Override
    public void saveSucc() {
        dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("Success!");
        dialog.setConfirmText("OK");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void showLoadFailMsg() {
        // The dialog field stays null until a save button or exit prompt opens one, so the null
        // check is needed.
        if (dialog != null) dialog.dismiss();
        Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChange(int from, int to) {
        HashMap<String, String> dragged = dataSourceList.get(from);
        if(from < to){
            for(int i=from; i < to; i++){
                Collections.swap(dataSourceList, i, i+1);
            }
        }else if(from > to){
            for(int i=from; i > to; i--){
                Collections.swap(dataSourceList, i, i-1);
            }
        }
        // After the swaps the dragged map already sits at to, so this writes the same map there.
        dataSourceList.set(to, dragged);
        adapter.notifyDataSetChanged();
    }

    private void initTimePicker() throws ParseException {
        // The stored epoch seconds are turned into a Date by formatting and parsing, and the
        // picker opens on that date. The selectable range is fixed by startDate and endDate below.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ageSeconds=Long.parseLong(MyApplication.getInstance().getAge());
        String ageDateText=format.format(new Long(ageSeconds*1000));
        Date date=format.parse(ageDateText);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 11, 28);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                String year=format.format(date);
                Calendar cal=Calendar.getInstance();
                // The shown age is the current year minus the picked year, with the same
                // whole-year rule as InitData.
                age.setText((cal.get(Calendar.YEAR)-Integer.parseInt(year))+"");
                Map<String,String> map=new HashMap<>();
                map.put("token", MyApplication.getInstance().getCode());
                map.put("age",(date.getTime()/1000)+"");
                // The new value is kept as epoch seconds, the same unit the singleton stores, so
                // InitData and initTimePicker can read it back unchanged.
                app_age=(date.getTime()/1000)+"";
                Gson gson=new Gson();
                RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson.toJson(map));
                map.clear();
                // The age is sent at once as JSON {token, age}, separately from the photo save;
                // local storage waits for newData(WritePhoto).
                changePresenter.ChangeInfo(requestBody);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20).setDate(calendar)
                .setRangDate(startDate, endDate).build();
    }

    /**
     * Three parallel lists for the address picker: provinces; city names per province; and area
     * names per city per province. Index i means the same province in all three lists.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void ShowPickerView(){// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + " " + options2Items.get(options1).get(option2)
                        + " " + options3Items.get(options1).get(option2).get(options3);
                address.setText(tx);
                Map<String,String> map=new HashMap<>();
                map.put("token", MyApplication.getInstance().getCode());
                map.put("address",tx);
                app_address=tx;
                Gson gson=new Gson();
                RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson.toJson(map));
                map.clear();
                changePresenter.ChangeInfoAddress(requestBody,1);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // The picker needs the three lists to match in shape, which initJsonData ensures by giving
        // a city with no areas a single empty entry.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器

        pvOptions.show();
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, the city names and their area lists are built side by side, so
        // options2Items and options3Items grow one entry per province.
        for (int i=0; i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    City_AreaList.add("");
                }else {

                    for (int d=0; d<jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Each array element is converted to a JsonBean with Gson. Any exception stops the loop and
     * returns what was collected so far, which is an empty list if the text is not a JSON array.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if (dataSourceList.size()==old.size() && !IsChange()) {
                finish();
            } else {
                dialog = null;
                dialog=new SweetAlertDialog(WriteselfActivity.this,SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("是否退出");
                dialog.setContentText("相册资料已改变，退出将不保存!");
                dialog.setCancelText("否,保存它");
                dialog.setConfirmText("是,狠心退出");
                dialog.showCancelButton(true);
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        dialog.showCancelButton(false);
                        dialog.setContentText("");
                        dialog.setTitleText("相册保存中....");
                        SavePhoto();
                    }
                });
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares "pic" index by index, so with equal counts it catches added, replaced and reordered
     * photos. Swapping the first two photos makes index 0 differ and returns true. Precondition:
     * old has at least as many entries as the working list, which every caller ensures by checking
     * the sizes first.
     */
    public boolean IsChange() {
        for (int j = 0; j < dataSourceList.size(); j++) {
            if (dataSourceList.get(j).get("pic").equals(old.get(j).get("pic"))) {

            } else {
                return true;
            }
        }
        return false;
    }

    public void SavePhoto(){
        // Encoding runs on a pool thread and changes the working list's maps in place.
        ThreadPoolFactory.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    for(int i=0;i<dataSourceList.size();i++){
                        // Renumbers 1..n by current position, so the order after dragging becomes
                        // the saved order.
                        dataSourceList.get(i).remove("picOrderNum");
                        dataSourceList.get(i).put("picOrderNum",(i+1)+"");
                        // An empty picId means a new or replaced photo. The image is loaded
                        // through Bimp.revitionImageSize, compressed to JPEG at quality 100 and
                        // Base64-encoded.
                        if (dataSourceList.get(i).get("picId").equals("")){
                            Bitmap bitmap = Bimp.revitionImageSize(dataSourceList.get(i).get("pic"));
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            String imageString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                            dataSourceList.get(i).put("picBase64", imageString);
                        }else {
                            // A photo that keeps its server id is re-encoded only when marked "1";
                            // every other existing photo is sent with an empty picBase64.
                            if(dataSourceList.get(i).get("picBase64")!=null&&dataSourceList.get(i).get("picBase64").equals("1")){
                                dataSourceList.get(i).remove("picBase64");
                                Bitmap bitmap = Bimp.revitionImageSize(dataSourceList.get(i).get("pic"));
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                String imageString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                                dataSourceList.get(i).put("picBase64", imageString);
                            }else {
                                dataSourceList.get(i).put("picBase64", "");
                            }
                        }
                        // Makes sure every entry carries picExt, even if empty.
                        if(dataSourceList.get(i).get("picExt")==null){
                            dataSourceList.get(i).put("picExt", "");
                        }
                    }
                    Map<String,String> map=new HashMap<>();
                    map.put("token", MyApplication.getInstance().getCode());

                    Gson gson=new Gson();
                    Data data=new Data();
                    data.setList(dataSourceList);
                    // org.json wraps each map as an object, giving {"data":[...]}. That text is
                    // stored as a string under "result" next to "token", so Gson sends "result" as
                    // a JSON string rather than a nested object.
                    JSONArray jsonArray=new JSONArray(dataSourceList);
                    JSONObject jobject=new JSONObject();
                    jobject.put("data",jsonArray);
                    map.put("result",jobject.toString());
                    RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gson.toJson(map));
                    savePresenter.ChangeMyphoto(requestBody);
                }catch (Exception e){
                    // Failures are reported on the UI thread because showLoadFailMsg touches the
                    // dialog and shows a Toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadFailMsg();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Select_Photo_Dialog.Builder builder=new Select_Photo_Dialog.Builder(WriteselfActivity.this,1);
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OpenZoom(8);
                // nowposition is set right after launching the picker, which is still before
                // onActivityResult runs, because results are delivered later.
                nowposition=position;
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OpenCarmea(7);
                nowposition=position;
                dialog.dismiss();
            }
        });

        builder.setDelete(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deleting changes only the working list; the next save sends the list without
                // this entry.
                dataSourceList.remove(position);
                adapter.notifyDataSetChanged();
                MoveAddpic(dataSourceList.size());
                dialog.dismiss();
            }
        });

        builder.setLook(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                nowposition=position;
                // Both extras carry the same full list of paths, and image_index opens the pager
                // at the tapped photo.
                imageUrls = new String[dataSourceList.size()];
                bigUrls = new String[dataSourceList.size()];
                for (int i1 = 0; i1 < dataSourceList.size(); i1++) {
                    imageUrls[i1] = dataSourceList.get(i1).get("pic");
                    bigUrls[i1] = dataSourceList.get(i1).get("pic");
                }
                Intent intent = new Intent(WriteselfActivity.this, ImagePagerActivity.class);
                intent.putExtra("image_urls", imageUrls);
                intent.putExtra("yuan", bigUrls);
                intent.putExtra("image_index", nowposition);
                startActivity(intent);
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Returns the extension with its dot, so "/x/photo.png" gives ".png". With no dot, lastIndexOf
     * returns -1 and substring(-1) throws StringIndexOutOfBoundsException.
     */
    private String getType(String fileName) {
        int index = fileName.lastIndexOf(".");
        return fileName.substring(index);
    }

}
