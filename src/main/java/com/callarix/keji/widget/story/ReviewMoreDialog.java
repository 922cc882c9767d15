/*
 * Builds the bottom-sheet options for one story review from the bean given at construction. Copy
 * puts the review text on the clipboard and report opens the report screen through ARouter. Delete
 * is added only when the bean marks the current user as owner; it sends a delete request and
 * announces success on EventBus. Nothing is shown until show() is called.
 */
package com.callarix.keji.widget.story;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteReviewEvent;
import com.callarix.keji.model.ReviewLikeParamModel;
import com.callarix.keji.model.StoryCommentListModel;
import com.callarix.keji.utils.Copy;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.BottomItemDialog;

import org.greenrobot.eventbus.EventBus;

public class ReviewMoreDialog {
    BottomItemDialog            bottomItemDialog;
    StoryCommentListModel.ReviewListBean mBean;

    public ReviewMoreDialog(Activity activity , StoryCommentListModel.ReviewListBean bean) {
        mBean = bean;
        bottomItemDialog = new BottomItemDialog(activity);

        //复制
        BottomItemDialog.ItemView itemView = new BottomItemDialog.ItemView();
        itemView = new BottomItemDialog.ItemView();
        itemView.setText("复制").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Copy.copyMsg(mBean.getVo().getContent());
                bottomItemDialog.hide();
            }
        });
        bottomItemDialog.addItem(itemView);

        //举报
        itemView = new BottomItemDialog.ItemView();
        itemView.setText("举报").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen gets the author id, item type "5" and the review id, all as
                // strings. Any navigation exception is caught and ignored, which leaves the dialog
                // open.
                try{
                    ARouter.getInstance()
                            .build("/other/ReportActivity")
                            .withString("userId",""+mBean.getVo().getUserVo().getUserId())
                            .withString("itemType","5")
                            .withString("itemId",""+mBean.getVo().getReviewId())
                            .navigation();
                }catch (Exception e){
                }
            }
        });
        bottomItemDialog.addItem(itemView);

        // Non-owners get only the copy and report items.
        if(mBean.getVo().isOwner()){
            //删除
            itemView = new BottomItemDialog.ItemView();
            itemView.setText("删除").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReviewLikeParamModel model = new ReviewLikeParamModel();
                    model.setReviewId(""+mBean.getVo().getReviewId());
                    ServiceApi.basePostRequest("story/review/delete",model, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>(){
                        @Override
                        public void onNext(Resource<BaseModel> baseModelResource) {
                            super.onNext(baseModelResource);
                            DeleteReviewEvent event = new DeleteReviewEvent();
                            event.setReviewId(mBean.getVo().getReviewId());
                            EventBus.getDefault().post(event);
                            Toast.makeText(WLLibrary.mContext,"删除成功",Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The dialog closes right after the request is subscribed, without waiting for
                    // the response.
                    bottomItemDialog.hide();
                }
            });
            bottomItemDialog.addItem(itemView);
        }
    }

    public void show(){
        bottomItemDialog.show();
    }
}
