/*
 * Builds the bottom-sheet options for one reply to a story review, in the same shape as the review
 * dialog. Copy puts the reply text on the clipboard, and report opens the report screen through
 * ARouter with this reply as the item. Delete appears only when the bean marks the current user as
 * owner. Deleting sends the request and, on success, posts the reply id on EventBus and shows a
 * toast. The dialog stays hidden until show() is called.
 */
package com.callarix.keji.widget.story;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteReviewReplyEvent;
import com.callarix.keji.model.DeleteReviewReplyParamModel;
import com.callarix.keji.model.StoryReviewReplyListModel;
import com.callarix.keji.utils.Copy;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.BottomItemDialog;

import org.greenrobot.eventbus.EventBus;

public class ReviewReplyMoreDialog {
    BottomItemDialog bottomItemDialog;
    StoryReviewReplyListModel.ReplyListBean mBean;

    public ReviewReplyMoreDialog(Activity activity , StoryReviewReplyListModel.ReplyListBean bean) {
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
                // Replies are reported as item type "6", with the reply id passed as the item id.
                // A navigation exception is swallowed and the dialog stays open.
                try{
                    ARouter.getInstance()
                            .build("/other/ReportActivity")
                            .withString("userId",""+mBean.getVo().getUserVo().getUserId())
                            .withString("itemType","6")
                            .withString("itemId",mBean.getVo().getReplyId())
                            .navigation();
                }catch (Exception e){
                }
            }
        });
        bottomItemDialog.addItem(itemView);

        // Without ownership the sheet holds just copy and report.
        if(mBean.getVo().isOwner()){
            //删除
            itemView = new BottomItemDialog.ItemView();
            itemView.setText("删除").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteReviewReplyParamModel model = new DeleteReviewReplyParamModel();
                    model.setReplyId(""+mBean.getVo().getReplyId());
                    ServiceApi.basePostRequest("story/review/reply/delete",model, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>(){
                        @Override
                        public void onNext(Resource<BaseModel> baseModelResource) {
                            super.onNext(baseModelResource);
                            DeleteReviewReplyEvent event = new DeleteReviewReplyEvent();
                            event.setReplyId(mBean.getVo().getReplyId());
                            EventBus.getDefault().post(event);
                            Toast.makeText(WLLibrary.mContext,"删除成功",Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Hiding happens as soon as the request is subscribed, before any response
                    // arrives.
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
