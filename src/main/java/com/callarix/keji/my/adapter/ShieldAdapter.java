/*
 * Binds each blocked-user entry to a row with a name, a circular avatar and an avatar click
 * handler, and wires the row's remove button. A tap posts the user id to "user/block". On success
 * it shows a toast and posts a BlockEvent carrying that id. On an error it shows a failure toast.
 */
package com.callarix.keji.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.BlockEvent;
import com.callarix.keji.model.GetUserInfoParamModel;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.BlockListModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.media.HeadImgUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.list.WLQuickAdapter;

import org.greenrobot.eventbus.EventBus;

public class ShieldAdapter extends WLQuickAdapter<BlockListModel.BlockListBean, BaseViewHolder> {

    public ShieldAdapter() {
        super(R.layout.item_shield);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlockListModel.BlockListBean item) {
        helper.setText(R.id.tv_username, item.getUsername());
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImage());
        HeadImgUtils.setClick(helper.getView(R.id.iv_head), item.getUserId());
        // The bean is stored on the button itself, and the click handler reads it back from the
        // clicked view's tag.
        helper.setTag(R.id.tv_remove, item);
        helper.getView(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlockListModel.BlockListBean bean = (BlockListModel.BlockListBean) v.getTag();
                GetUserInfoParamModel param = new GetUserInfoParamModel();
                // The user id goes in the parameter's code field.
                param.setCode(bean.getUserId());
                ServiceApi.basePostRequest("user/block", param, BaseModel.class)
                        .subscribe(new HttpObserver<Resource<BaseModel>>() {
                            @Override
                            public void onNext(Resource<BaseModel> resource) {
                                super.onNext(resource);
                                // Only SUCCESS gives feedback; any other status that arrives in
                                // onNext passes silently.
                                if (resource.status == Resource.Status.SUCCESS) {
                                    // Uses the library-wide context rather than a view's context
                                    // to show the toast.
                                    Toast.makeText(WLLibrary.mContext, "操作成功", Toast.LENGTH_SHORT).show();
                                    BlockEvent blockEvent = new BlockEvent();
                                    blockEvent.setUserId(bean.getUserId());
                                    // The row is not removed here; any change to the list depends
                                    // on subscribers to BlockEvent.
                                    EventBus.getDefault().post(blockEvent);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Toast.makeText(WLLibrary.mContext, "操作失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

}
