/*
 * Shows the user's saved GIF collection in a grid, lets them add a new image from the gallery and
 * lets them mark and delete saved entries. Adding runs from onItemClick on the "zero" placeholder
 * to the picker (request code 5). onActivityResult then resolves a file path, rejects large files,
 * hashes the bytes with MD5 and asks CheckGifPresenter whether the hash is known. IsSuccess either
 * saves straight away or uploads to Qiniu first, and saveSuccess appends the result to the grid.
 * Deleting starts with the edit button, which turns on iswrite; grid taps then toggle each bean's
 * isselect and selectedIds, and the delete bar posts the joined ids. The fields path and md5str
 * carry one pick through to the presenter callback, so a new pick overwrites them.
 */
package com.callarix.keji.chat.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.callarix.keji.GlideApp;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.ChatList;
import com.callarix.keji.chat.model.entity.CheckGif;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.GifUtil;
import com.callarix.keji.chat.model.entity.SaveGif;
import com.callarix.keji.chat.presenter.CheckGifPresenter;
import com.callarix.keji.chat.presenter.SaveGifPresenter;
import com.callarix.keji.chat.view.impl.ChatView;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.QiNiuConfigImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * 收藏列表类
 */

public class AddExpressionActivity extends baseActivity implements ChatView, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * The four view fields are filled by ButterKnife.bind in onCreate, which looks each one up by
     * its id.
     */
    @BindView(R.id.addexpress_write)
    Button addexpressWrite;
    @BindView(R.id.gif_delete_count)
    TextView gifDeleteCount;
    @BindView(R.id.gif_delete)
    LinearLayout gifDelete;
    @BindView(R.id.gif_gridview)
    GridView gifGridview;
    /**
     * Grid data. An entry whose url equals "zero" is drawn as the add button instead of an image.
     * The entries also carry the isselect flag that the delete selection uses.
     */
    private List<GifUtil.SysUsergifViewListBean> list;
    private GridAdapter adapter;
    private CheckGifPresenter presenter;
    private SaveGifPresenter savepresenter;
    /**
     * Local file path of the last picked image, set in onActivityResult and read again in
     * IsSuccess when the hash check returns.
     */
    private String path;
    /**
     * Ids of the marked GIFs, as strings. Kept in step with selectedCount: selecting adds one and increments
     * selectedCount, unselecting removes it and decrements selectedCount.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Edit mode. While true, image cells show a check mark and their all_select area toggles
     * selection.
     */
    private boolean iswrite = false;
    private int selectedCount = 0;
    /**
     * Lowercase hex MD5 of the last picked file, kept so IsSuccess can pass it to the save or
     * upload step.
     */
    private String md5str = "";
    /**
     * Comma-separated ids built on each delete tap; for example, selectedIds ["3", "7"] gives
     * "3,7".
     */
    private String joinedIds = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_expression);
        ButterKnife.bind(this);
        savepresenter = new SaveGifPresenter(this);
        addexpressWrite.setOnClickListener(this);
        gifDelete.setOnClickListener(this);
        // The adapter is created only when the intent carries "list"; otherwise list and adapter
        // stay null.
        if (getIntent().getSerializableExtra("list") != null) {
            list = (List<GifUtil.SysUsergifViewListBean>) getIntent().getSerializableExtra("list");
            adapter = new GridAdapter();
            gifGridview.setAdapter(adapter);
        }
        gifGridview.setOnItemClickListener(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(GifUtil data) {
        // Only swaps the list reference. The adapter reads list on every call, so it shows the new
        // data on its next redraw.
        list = data.getSysUsergifViewList();
    }

    @Override
    public void showLoadFailMsg() {

    }

    /**
     * Answer for md5str from CheckGifPresenter. The value "yes" skips the upload and saves the
     * picked path under the hash. Any other value, null included, uploads the file first.
     */
    @Override
    public void IsSuccess(CheckGif checkGif) {
        if ("yes".equals(checkGif.getIsExistence())) {
            SendImageToServlet(path, md5str);
        } else {
            upload(path, md5str);
        }
    }

    /**
     * Builds the JSON body {token, md5Str, gifUrl} with Gson and hands it to SaveGifPresenter,
     * whose result comes back through saveSuccess.
     */
    public void SendImageToServlet(final String path, final String md5str) {
        Map<String, String> map = new HashMap();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("md5Str", md5str);
        map.put("gifUrl", path);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(map));
        savepresenter.SaveGif(body);
    }

    /**
     * Configures the Qiniu upload. Files over 512 KiB go in 256 KiB chunks, so a 1.2 MiB file
     * (1228.8 KiB) is sent as five chunks: four full ones and one of 204.8 KiB. The connect
     * timeout is 10 s and the response timeout 60 s.
     */
    public void upload(final String path, final String md5str) {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小。 默认256K
                .putThreshhold(512 * 1024)  // 启用分片上传阀值。默认512K
                .connectTimeout(10) // 链接超时。默认10秒
                .responseTimeout(60)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // A null key leaves naming to the upload service. On success the stored key is appended to
        // the CDN prefix. A failed upload shows a short message.
        uploadManager.put(path, null, QiNiuConfigImage.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        // The stored key is read from info.response. If it is missing, the
                        // JSONException is only logged, so no save request is sent and no message
                        // is shown.
                        SendImageToServlet("https://gif-cdn.example/" + info.response.getString("key"), md5str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(AddExpressionActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    /**
     * The server confirmed the save. A bean built from the returned view is appended at the end of
     * list, and the grid is refreshed.
     */
    @Override
    public void saveSuccess(SaveGif saveGif) {
        GifUtil.SysUsergifViewListBean bean = new GifUtil.SysUsergifViewListBean();
        bean.setId(saveGif.getSysUsergifView().getId());
        bean.setUrl(saveGif.getSysUsergifView().getUrl());
        bean.setMd5Str(saveGif.getSysUsergifView().getMd5Str());
        list.add(bean);
        adapter.notifyDataSetChanged();
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void ConverSuccess(ChatList chat) {

    }

    /**
     * Only the placeholder cell reacts here; image cells handle taps through the all_select
     * listeners set in getView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到系统相册
        if (list.get(position).getUrl().equals("zero")) {
            // list.size() includes the placeholder itself, so 49 saved images plus the placeholder
            // already reach the limit of 50.
            if (list.size() >= 50) {
                Toast.makeText(this, "图片收藏已达上限，请删除再添加", Toast.LENGTH_LONG).show();
            } else {
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
                openAlbumIntent.setType("image/*");
                // Request code 5 is the one matched in onActivityResult.
                startActivityForResult(openAlbumIntent, 5);
            }

        }


    }

    /**
     * A cancelled pick arrives with null data and skips all processing. Any exception on the outer
     * level is logged and shown as a read failure.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5:
                try {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    if (data != null) {
                        Uri uri = data.getData();
                        // A file: URI carries the path directly. Other URIs are resolved through
                        // the MediaStore DATA column of the first row of the query.
                        if (uri.getScheme().equals("file")) {
                            path = uri.getPath();
                        } else {
                            Cursor cursor = managedQuery(uri, proj, null, null, null);
                            if (cursor != null) {
                                int column_index = cursor
                                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                cursor.moveToFirst();
                                path = cursor.getString(column_index);
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                cursor.close();
                            }
                        }
                        try {
                            if (uri != null) {
                                if (path != null) {
                                    File file = new File(path);
                                    FileInputStream fis = null;
                                    try {
                                        fis = new FileInputStream(file);
                                        double d = fis.available();
                                        // available() on a fresh stream stands in for the file
                                        // size. The limit 5 * 1024 * 1024 is 5,242,880 bytes, so a
                                        // file of exactly 5 MiB is already rejected. The break
                                        // leaves the switch, and the finally block still closes
                                        // fis.
                                        if (fis.available() >= 5 * 1024 * 1024) {
                                            Toast.makeText(this, "gif图片过大", Toast.LENGTH_LONG).show();
                                            break;
                                        }

                                        try {
                                            // Hashes the whole file in memory and stores the hex
                                            // result in md5str before the check starts, because
                                            // IsSuccess reads md5str when the answer arrives.
                                            MessageDigest md5 = MessageDigest.getInstance("MD5");
                                            md5.update(getFileToByte(file));
                                            String str = getString(md5.digest());
                                            md5str = str;
                                            presenter = new CheckGifPresenter(this);
                                            presenter.CheckGif(MyApplication.getInstance().getCode(), str);

                                        } catch (NoSuchAlgorithmException e) {
                                            e.printStackTrace();
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (fis != null) {
                                            try {
                                                fis.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hex-encodes the bytes in lowercase, two characters per byte, padding single digits with a
     * leading 0. For example, {0x0A, 0xFF} gives "0aff", and a 16-byte MD5 digest gives 32
     * characters.
     */
    private static String getString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & b[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & b[i]));
            }
        }
        return sb.toString();
    }

    /**
     * Reads the file through a 2 KiB buffer into a ByteArrayOutputStream and returns its contents.
     * If reading fails, the exception is logged and the array sized from file.length() is returned
     * without being filled.
     */
    public static byte[] getFileToByte(File file) {
        byte[] bytes = new byte[(int) file.length()];
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len;
            len = is.read(buffer);
            while (len != -1) {
                bytestream.write(buffer, 0, len);
                len = is.read(buffer);
            }
            // 字节数组
            bytes = bytestream.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    /**
     * Serves list to the grid; the item id is simply the position.
     */
    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
         * Reuses cells through the ViewHolder stored in the view tag. The placeholder shows the
         * add icon with no check mark. Other cells show the mark only in edit mode, choosing the
         * empty or the filled icon by isselect.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AddExpressionActivity.this).inflate(R.layout.addexpress_item, null);
                holder.imageView = convertView.findViewById(R.id.gif_select_image);
                holder.selete = convertView.findViewById(R.id.gif_select_delete);
                holder.all_select = convertView.findViewById(R.id.all_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (list.get(position).getUrl().equals("zero")) {
                holder.imageView.setImageResource(R.mipmap.expresss_add_pic_btn);
                holder.selete.setVisibility(View.GONE);
            } else {
                if (iswrite) {
                    holder.selete.setVisibility(View.VISIBLE);
                    if (list.get(position).getIsselect() == 0) {
                        holder.selete.setImageResource(R.mipmap.gou_outside_selection_hcopy);
                    } else {
                        holder.selete.setImageResource(R.mipmap.gou_selection_hcopy);
                    }
                } else {

                    holder.selete.setVisibility(View.GONE);
                }
                // asBitmap makes Glide decode a still bitmap, so GIFs appear without animation in
                // this grid.
                GlideApp.with(AddExpressionActivity.this).asBitmap().load(list.get(position).getUrl()).into(holder.imageView);

                // The listener is attached only in edit mode. A recycled view keeps a listener
                // attached earlier, so the inner iswrite check makes it do nothing once edit mode
                // is off.
                if (iswrite) {
                    final ViewHolder holder1 = holder;
                    holder.all_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iswrite) {
                                // isselect 0 means unmarked. Each toggle updates the bean,
                                // selectedCount and selectedIds together. For example, marking ids
                                // 3 and 7 shows 2; unmarking 3 shows 1, and the bar stays visible.
                                if (list.get(position).getIsselect() == 0) {
                                    holder1.selete.setImageResource(R.mipmap.gou_selection_hcopy);
                                    list.get(position).setIsselect(1);
                                    selectedCount++;
                                    selectedIds.add(list.get(position).getId() + "");
                                    gifDeleteCount.setText(selectedCount + "");
                                    // The delete bar appears on the first selection and hides
                                    // again once selectedIds is empty.
                                    gifDelete.setVisibility(View.VISIBLE);
                                } else {
                                    holder1.selete.setImageResource(R.mipmap.gou_outside_selection_hcopy);
                                    list.get(position).setIsselect(0);
                                    selectedIds.remove(list.get(position).getId() + "");
                                    selectedCount--;
                                    gifDeleteCount.setText(selectedCount + "");
                                    if (selectedIds.size() == 0) {
                                        gifDelete.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
            }
            return convertView;
        }
        /**
         * Caches the image, the check mark and the tap area of one addexpress_item cell.
         */
        class ViewHolder{
            private ImageView imageView;
            private ImageView selete;
            private RelativeLayout all_select;
        }

    }

    /**
     * Handles the two buttons: the edit button enters edit mode and the delete bar sends the
     * marked ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addexpress_write:
                // Entering edit mode clears selectedIds and the beans' isselect flags and resets the
                // counter display to 0.
                iswrite = true;
                selectedIds.clear();
                for (GifUtil.SysUsergifViewListBean bean : list) {
                    bean.setIsselect(0);
                }
                gifDelete.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                selectedCount = 0;
                gifDeleteCount.setText(selectedCount + "");
                break;
            case R.id.gif_delete:
                // Disabled to block repeat taps while the request is in flight. It is
                // re-enabled when the request returns.
                gifDelete.setEnabled(false);
                // The first id starts the string and each later id is appended after a comma.
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (i == 0) {
                        joinedIds = selectedIds.get(i);
                    } else {
                        joinedIds = joinedIds + "," + selectedIds.get(i);
                    }
                }
                Map<String, String> map = new HashMap();
                map.put("token", MyApplication.getInstance().getCode());
                map.put("ids", joinedIds);
                Gson gson = new Gson();
                // Same JSON request format as SendImageToServlet, here carrying {token, ids}.
                RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(map));
                // On error the button is re-enabled and a message is shown; edit mode stays on.
                HttpData.getInstance().DeleteGif(body, new Observer<DeleteGif>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        gifDelete.setEnabled(true);
                        Toast.makeText(AddExpressionActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    // Removes from list each entry whose id equals one of selectedIds, then leaves
                    // edit mode and hides the bar. selectedIds and selectedCount are left as they
                    // are until the next tap on the edit button resets them.
                    @Override
                    public void onNext(DeleteGif deleteGif) {
                        for (int i = 0; i < selectedIds.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (selectedIds.get(i).equals(list.get(j).getId())) {
                                    list.remove(j);
                                }
                            }
                        }
                        iswrite = false;
                        adapter.notifyDataSetChanged();
                        gifDelete.setVisibility(View.GONE);
                        gifDelete.setEnabled(true);
                        Toast.makeText(AddExpressionActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

}
