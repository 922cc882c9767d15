// Stand-in for PictureSelector 2.x (not served by the registry): the picking screen: lists the device's media, takes a photo, crops and compresses the chosen pictures
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    private PictureSelectionConfig config;
    private final List<LocalMedia> media = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (PictureSelectionConfig) getIntent().getSerializableExtra(PictureConfig.EXTRA_CONFIG);
        if (config == null) config = new PictureSelectionConfig();
        if (config.camera) {
            startCamera();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(cancel);
        if (config.isCamera) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCamera();
                }
            });
            bar.addView(camera);
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        bar.addView(done);
        root.addView(bar);
        loadMedia();
        listView = new ListView(this);
        boolean single = config.selectionMode == PictureConfig.SINGLE;
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<>();
        for (LocalMedia m : media) names.add(new File(m.getPath()).getName());
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (media.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有可选的文件");
            root.addView(empty);
        }
        setContentView(root);
    }

    private void loadMedia() {
        if (config.mimeType == PictureConfig.TYPE_ALL || config.mimeType == PictureConfig.TYPE_IMAGE) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PictureConfig.TYPE_IMAGE);
        }
        if (config.mimeType == PictureConfig.TYPE_ALL || config.mimeType == PictureConfig.TYPE_VIDEO) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PictureConfig.TYPE_VIDEO);
        }
        if (config.mimeType == PictureConfig.TYPE_AUDIO) {
            query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PictureConfig.TYPE_AUDIO);
        }
    }

    private void query(Uri uri, int type) {
        String[] projection = type == PictureConfig.TYPE_IMAGE
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) continue;
                String mime = cursor.getString(1);
                if (mime == null) mime = PictureMimeType.createImageType(path);
                if (!config.isGif && PictureMimeType.isGif(mime)) continue;
                long duration = type == PictureConfig.TYPE_IMAGE ? 0 : cursor.getLong(4);
                media.add(new LocalMedia(path, duration, type, mime, cursor.getInt(2), cursor.getInt(3)));
            }
        } catch (RuntimeException e) {
            // no media store on this device: nothing to list
        }
    }

    private void done() {
        List<LocalMedia> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i)) chosen.add(media.get(checked.keyAt(i)));
        }
        if (chosen.size() < config.minSelectNum) {
            Toast.makeText(this, "最少选择" + config.minSelectNum + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        if (config.selectionMode != PictureConfig.SINGLE && chosen.size() > config.maxSelectNum) {
            Toast.makeText(this, "最多选择" + config.maxSelectNum + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        finishWith(chosen);
    }

    private void finishWith(List<LocalMedia> chosen) {
        for (int i = 0; i < chosen.size(); i++) {
            LocalMedia m = chosen.get(i);
            m.setPosition(i);
            m.setNum(i + 1);
            m.setChecked(true);
            process(m);
        }
        deliver(chosen);
        finish();
    }

    /** Hands the chosen media back: as this screen's result. */
    protected void deliver(List<LocalMedia> chosen) {
        setResult(RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    /** Crops to the aspect ratio and compresses, as the options ask, writing new files. */
    private void process(LocalMedia m) {
        if (m.getMimeType() != PictureConfig.TYPE_IMAGE || PictureMimeType.isGif(m.getPictureType())) return;
        String source = m.getPath();
        if (config.enableCrop && config.aspectRatioX > 0 && config.aspectRatioY > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(source);
            if (bitmap != null) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int cw = w, ch = w * config.aspectRatioY / config.aspectRatioX;
                if (ch > h) {
                    ch = h;
                    cw = h * config.aspectRatioX / config.aspectRatioY;
                }
                Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
                File out = save(cut, "cut_", 100);
                if (out != null) {
                    m.setCut(true);
                    m.setCutPath(out.getAbsolutePath());
                    m.setWidth(cut.getWidth());
                    m.setHeight(cut.getHeight());
                    source = out.getAbsolutePath();
                }
            }
        }
        if (config.isCompress) {
            String compressed = source;
            if (new File(source).length() > config.minimumCompressSize * 1024L) {
                Bitmap bitmap = BitmapFactory.decodeFile(source);
                File out = bitmap == null ? null : save(bitmap, "compress_", 80);
                if (out != null) compressed = out.getAbsolutePath();
            }
            m.setCompressed(true);
            m.setCompressPath(compressed);
        }
    }

    private File save(Bitmap bitmap, String prefix, int quality) {
        File out = new File(getCacheDir(), prefix + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            return out;
        } catch (IOException e) {
            return null;
        }
    }

    private void startCamera() {
        String action = config.mimeType == PictureConfig.TYPE_VIDEO ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE;
        try {
            startActivityForResult(new Intent(action), PictureConfig.REQUEST_CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            if (config.camera) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.REQUEST_CAMERA) return;
        if (resultCode != RESULT_OK || data == null) {
            if (config.camera) finish();
            return;
        }
        List<LocalMedia> chosen = new ArrayList<>();
        if (data.getData() != null && config.mimeType == PictureConfig.TYPE_VIDEO) {
            chosen.add(new LocalMedia(data.getData().toString(), 0, PictureConfig.TYPE_VIDEO, "video/mp4"));
        } else {
            Bitmap photo = data.getParcelableExtra("data");
            File out = photo == null ? null : save(photo, "camera_", 100);
            if (out != null) {
                chosen.add(new LocalMedia(out.getAbsolutePath(), 0, PictureConfig.TYPE_IMAGE, "image/jpeg", photo.getWidth(), photo.getHeight()));
            }
        }
        finishWith(chosen);
    }
}
