/*
 * Lets the user manage their saved GIF stickers in a five-column grid: add one from the gallery
 * and delete a set of selected ones. A toolbar menu item switches the adapter between normal and
 * delete mode. Uploads and deletes go through GifManagementPresenter, which reports back through
 * uploadResult and delGifResult. The starting list is passed through a static field and not
 * through the Intent. When the screen is destroyed it posts NotifyMyGifListEvent.
 */
package com.callarix.keji.module.chat.view;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.NotifyMyGifListEvent;
import com.callarix.keji.model.AddGifModel;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.module.chat.adapter.GifManagementAdapter;
import com.callarix.keji.module.chat.presenter.GifManagementPresenter;
import com.callarix.keji.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GifManagementActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_action)
    View viewAction;
    @BindView(R.id.rv_gif_data)
    RecyclerView rvGifData;
    GifManagementAdapter mAdapter;
    @BindView(R.id.tv_del_gif)
    TextView tvDelGif;
    GifManagementPresenter mPresenter;

    MenuItem menuItem;

    /**
     * Set by startThisActivity and read by initView; being static, it is shared with the next
     * instance.
     */
    private static List<GifListModel.DataBean.GifViewListBean> newBeans;
    public LoadingDialog mLoadingDialog;

    /**
     * Copies the list without its first element before starting, e.g. four beans give the grid
     * three; a list of size 0 leaves an empty list.
     */
    public static void startThisActivity(Context context, List<GifListModel.DataBean.GifViewListBean> gifViewListBeans) {
        Intent intent = new Intent(context, GifManagementActivity.class);
        try {
            newBeans = new ArrayList<>();
            if (gifViewListBeans.size() > 0) {
                newBeans.addAll(gifViewListBeans.subList(1,gifViewListBeans.size()));
            }
        }catch (Exception e){

        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_management);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The item's own title stands for the mode: "整理" enters delete mode (action bar shown,
        // adapter in delete state, title becomes "完成"), and "完成" goes back.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_gif_management, menu);
        // Kept so the toolbar listener can change the title it switches on.
        menuItem = menu.findItem(R.id.menu_action);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is used, matching the single-select picker below.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            // GIF items upload from their original path; any other image uploads from the
            // compressed path the picker created.
            if (media.getPictureType().contains("gif")) {
                mPresenter.uploadGif(media.getPath());
            } else {
                mPresenter.uploadGif(media.getCompressPath());
            }
        }
    }

    public ArrayList<GifListModel.DataBean.GifViewListBean> getListData() {
        return mAdapter.getData();
    }

    private void initView() {
        // Five GIFs per row.
        rvGifData.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new GifManagementAdapter(null);
        // The adapter calls selectGif to add a sticker and setDelBtn when the number of items
        // marked for deletion changes.
        mAdapter.setOnClickListener(new GifManagementAdapter.OnClickListener() {
            @Override
            public void selectGif() {
                // Single picker with GIFs allowed, no camera and no crop; results come back
                // through onActivityResult under CHOOSE_REQUEST.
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

            @Override
            public void setDelBtn(boolean enable) {
                // The delete button is enabled and red only while the adapter reports something to
                // delete; otherwise it is disabled and grey.
                if (enable) {
                    tvDelGif.setEnabled(true);
                    tvDelGif.setTextColor(getResources().getColor(R.color.base_red));
                } else {
                    tvDelGif.setEnabled(false);
                    tvDelGif.setTextColor(getResources().getColor(R.color.allc));
                }
            }
        });
        // The trimmed list from startThisActivity fills the grid before the adapter is attached.
        mAdapter.setData(newBeans);
        rvGifData.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        // Posted each time this screen is destroyed, whether or not anything was added or removed.
        EventBus.getDefault().post(new NotifyMyGifListEvent());
    }

    public void showLoadingDialog() {
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    public void uploadResult(AddGifModel model) {
        mLoadingDialog.dismiss();
        // The presenter passes null when the upload fails; the user sees the failure toast.
        if (model == null) {
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds a list entry from the server response so the new GIF shows without reloading.
        GifListModel.DataBean.GifViewListBean gifBean = new GifListModel.DataBean.GifViewListBean();
        gifBean.setGifId(model.getData().getGifId());
        gifBean.setMd5(model.getData().getMd5());
        gifBean.setUrl(model.getData().getPath());
        mAdapter.addData(gifBean);
    }

    @OnClick(R.id.tv_del_gif)
    public void onDelGif(View view) {
        // Joins the ids of items marked for deletion with commas, e.g. ids 5 and 9 give "5," then
        // "5,9,".
        StringBuffer buffer = new StringBuffer();
        for (GifListModel.DataBean.GifViewListBean gifViewListBean : mAdapter.getData()) {
            if (gifViewListBean.isSelectDelete()) {
                buffer.append(gifViewListBean.getGifId() + ",");
            }
        }
        // Trims the trailing comma, so "5,9," becomes "5,9"; with nothing marked the buffer stays
        // empty and nothing is sent.
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        if (buffer.length() == 0) {
            return;
        }
        mPresenter.delGif(buffer.toString());
    }

    public void delGifResult(String models) {
        mLoadingDialog.dismiss();
        // A null from the presenter means the delete failed; any other value is passed to the
        // adapter's removeGif.
        if (models == null) {
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mAdapter.removeGif(models);
    }
}
