/*
 * Manages the user's custom GIF emoji on one screen. It shows entries passed to startThisActivity
 * in a five-column grid, lets the user pick an image from the gallery to upload, and switches to a
 * delete mode where marked entries can be removed. The static newBeans list carries the data from
 * the launcher into initView, so startThisActivity has to run before the activity is created.
 * Uploads and deletions go through GifManagementPresenter, which reports back through uploadResult
 * and delGifResult. When the screen closes, an event is posted so other screens can reload their
 * GIF lists.
 */
package com.callarix.keji.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.GifManagementAdapter;
import com.callarix.keji.chat.presenter.GifManagementPresenter;
import com.callarix.keji.event.NotifyMyGifListEvent;
import com.callarix.keji.model.AddGifModel;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GifManagementActivity extends BaseActivity {

    Toolbar toolbar;
    MenuItem menuItem;
    RecyclerView rvGifData;
    TextView tvDelGif;
    View viewAction;
    public LoadingDialog mLoadingDialog;
    /**
     * Static holder that startThisActivity fills and initView reads. It is shared by every
     * instance and replaced on each launch.
     */
    private static List<GifListModel.EmojiListBean> newBeans;
    GifManagementAdapter mAdapter;
    GifManagementPresenter mPresenter;

    /**
     * Copies every element except the first one into newBeans. For example, a list of four entries
     * shows three in the grid. An empty list leaves newBeans empty. A null list throws inside the
     * try, the exception is swallowed, newBeans stays an empty list, and the activity still
     * starts.
     */
    public static void startThisActivity(Context context, List<GifListModel.EmojiListBean> beans) {
        Intent intent = new Intent(context, GifManagementActivity.class);

        try {
            // Reset before copying so that entries from an earlier launch are not carried into
            // this one.
            newBeans = new ArrayList<>();
            if (beans.size() > 0) {
                newBeans.addAll(beans.subList(1, beans.size()));
            }

        } catch (Exception e) {
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_management);

        // Must run first, because toolbar and the other view fields stay null until findView
        // assigns them.
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GifManagementActivity.this.finish();
            }
        });

        // The action item's title doubles as the mode flag. "整理" enters delete mode, shows the
        // action area and tells the adapter. "完成" leaves delete mode and undoes both. The titles
        // are compared exactly, so they must match what the menu and these setTitle calls use.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_action) {
                    if ("整理".equals(item.getTitle())) {
                        menuItem.setTitle("完成");
                        viewAction.setVisibility(View.VISIBLE);
                        mAdapter.changeDel();

                    } else if ("完成".equals(item.getTitle())) {
                        menuItem.setTitle("整理");
                        viewAction.setVisibility(View.GONE);
                        mAdapter.cancelDel();
                    }
                }
                return true;
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        mPresenter = new GifManagementPresenter(this);
        initView();
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        rvGifData = findViewById(R.id.rv_gif_data);
        viewAction = findViewById(R.id.view_action);
        tvDelGif = findViewById(R.id.tv_del_gif);
        findViewById(R.id.tv_del_gif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelGif(v);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chat_gif_management, menu);
        // Kept so the toolbar listener can change the title; it stays null until the menu has been
        // inflated.
        menuItem = menu.findItem(R.id.menu_action);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Takes only the first picked item. A GIF is uploaded from its original path so the animation
     * is kept; any other image is uploaded from its compressed path, since the picker runs with
     * compress(true). Neither requestCode nor resultCode is checked, so an upload depends only on
     * the returned list being non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result != null && result.size() > 0) {
            LocalMedia localMedia = result.get(0);
            if (localMedia.getPictureType().contains("gif")) {
                mPresenter.uploadGif(localMedia.getPath());
            } else {
                mPresenter.uploadGif(localMedia.getCompressPath());
            }
        }
    }

    public ArrayList<GifListModel.EmojiListBean> getListData() {
        return mAdapter.getData();
    }

    private void initView() {
        // Five GIF cells per row.
        rvGifData.setLayoutManager(new GridLayoutManager(this, 5));
        // Created with no data; setData below supplies newBeans once the click callbacks are
        // attached.
        mAdapter = new GifManagementAdapter(null);
        mAdapter.setOnClickListener(new GifManagementAdapter.OnClickListener() {
            @Override
            public void selectGif() {
                // Single-image gallery pick with GIFs allowed. The result comes back to
                // onActivityResult under request code CHOOSE_REQUEST.
                PictureSelector.create(GifManagementActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .synOrAsy(false)
                        .glideOverride(160, 160)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(false)
                        .isGif(true)
                        .freeStyleCropEnabled(false)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(false)
                        .minimumCompressSize(800)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            // The adapter calls this to switch the delete button between enabled with red text and
            // disabled with the other colour.
            @Override
            public void setDelBtn(boolean enable) {
                if (enable) {
                    tvDelGif.setEnabled(true);
                    tvDelGif.setTextColor(getResources().getColor(R.color.base_red));
                } else {
                    tvDelGif.setEnabled(false);
                    tvDelGif.setTextColor(getResources().getColor(R.color.allc));
                }

            }
        });
        mAdapter.setData(newBeans);
        rvGifData.setAdapter(mAdapter);
    }

    public void showLoadingDialog() {
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    /**
     * Presenter callback after an upload. The dialog is dismissed first in both cases. A null
     * model shows a failure toast. Otherwise a list entry is built from the returned emoji's id,
     * md5 and url, then appended to the adapter.
     */
    public void uploadResult(AddGifModel model) {
        mLoadingDialog.dismiss();
        if (model == null) {
            Toast.makeText(GifManagementActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
        } else {
            GifListModel.EmojiListBean emojiListBean = new GifListModel.EmojiListBean();
            emojiListBean.setEmojiId(model.getEmoji().getEmojiId());
            emojiListBean.setMd5(model.getEmoji().getMd5());
            emojiListBean.setUrl(model.getEmoji().getUrl());
            mAdapter.addData(emojiListBean);
        }
    }

    /**
     * Collects the ids of entries marked for deletion, as strings. For example, marked ids 12 and
     * 40 give ["12", "40"]. If nothing is marked, it returns without calling the presenter.
     */
    public void onDelGif(View view) {
        List<String> ids = new ArrayList<>();
        for (GifListModel.EmojiListBean emojiListBean : mAdapter.getData()) {
            if (emojiListBean.isSelectDelete()) {
                ids.add(emojiListBean.getEmojiId() + "");
            }
        }
        if (ids.size() == 0) {
            return;
        }
        mPresenter.delGif(ids);
    }

    /**
     * Presenter callback after a delete. A null list means the request failed and shows a toast.
     * Otherwise the adapter drops the entries whose ids are listed.
     */
    public void delGifResult(List<String> ids) {

        mLoadingDialog.dismiss();
        if (ids == null) {
            Toast.makeText(GifManagementActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
        } else {
            mAdapter.removeGif(ids);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every close, including when nothing was uploaded or deleted, so any listener
        // reloads its GIF list.
        EventBus.getDefault().post(new NotifyMyGifListEvent());
    }

    @Override
    public String getActivityTitle() {
        // Title text that BaseActivity asks for through this override.
        return "GIF管理页面";
    }
}
