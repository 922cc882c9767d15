/*
 * Lists the users from the block list model, each with avatar, name with verification styling and
 * a remove button. Tapping remove sends ServiceApi.userBlock with that user's code; when the
 * request emits a result, the user is taken out of mData and the whole list is redrawn, and on
 * error a "删除失败" toast is shown.
 */
package com.callarix.keji.module.other.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.BlockListModel;
import com.callarix.keji.model.OtherInfoParamModel;
import com.callarix.keji.model.UserBlockModel;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

public class ShieldAdapter extends BaseQuickAdapter<BlockListModel.DataBean.UserBlockListBean, BaseViewHolder> {
    public ShieldAdapter() {
        super(R.layout.item_shield);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlockListModel.DataBean.UserBlockListBean item) {
        helper.setText(R.id.tv_username, item.getUsername());
        GlideLoadUtil.loadPathCircleCrop((ImageView) helper.getView(R.id.iv_head), item.getHeadImage());
        HeadImgUtils.setClick(helper.getView(R.id.iv_head), item.getCode());
        AuthenticationUserNameUtil.init(((TextView) helper.getView(R.id.tv_username)), item.isAuth());
        // The bean rides on the remove button's tag so the listener acts on the item this recycled
        // row currently shows.
        helper.setTag(R.id.tv_remove, item);
        helper.getView(R.id.tv_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockListModel.DataBean.UserBlockListBean tag = (BlockListModel.DataBean.UserBlockListBean) view.getTag();
                OtherInfoParamModel model = new OtherInfoParamModel();
                // Only the user's code is set on the request model.
                model.setCode(tag.getCode());
                ServiceApi.userBlock(model, UserBlockModel.class).subscribe(new HttpObserver<UserBlockModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(UserBlockModel model) {
                        super.onNext(model);
                        mData.indexOf(tag);
                        // Removal matches the tagged bean by equals, and notifyDataSetChanged
                        // redraws every row instead of animating one removal.
                        mData.remove(tag);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list is left unchanged.
                        Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
