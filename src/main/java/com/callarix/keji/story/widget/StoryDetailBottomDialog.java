/*
 * Builds the "more" bottom sheet for a story: share panels, a delete entry shown only to the
 * story's owner, a collect entry and a report entry. The constructor inflates the sheet and wraps
 * it in a BottomDialog, then wires the listeners and fills the share message from the story bean.
 * Deleting goes through a confirmation dialog and a POST to "story/delete". On success it posts a
 * DeleteStoryEvent carrying the story id on the default EventBus. show, hide and isShow forward to
 * the wrapped dialog.
 */
package com.callarix.keji.story.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.model.message.ShareMsg;
import com.callarix.keji.story.R;
import com.callarix.keji.story.event.DeleteStoryEvent;
import com.callarix.keji.story.model.paramModel.DeleteStoryParamModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.ShareFriendView;
import com.callarix.keji.widget.ShareThreeView;
import com.callarix.keji.widget.button.BottomDialog;

import org.greenrobot.eventbus.EventBus;

public class StoryDetailBottomDialog {
  Context mContext;
  View moreDialog;
  StoryHomeListModel.StoryListBean.VoBean mStoryBean;
  ShareFriendView viewShareFriend;
  ShareThreeView viewShareThree;

  /**
   * The sheet must be inflated and its child views looked up before setLister and setShareData,
   * since both read them. A null bean still builds the sheet, but delete is hidden and the share
   * data is skipped.
   */
  public StoryDetailBottomDialog(Activity context, StoryHomeListModel.StoryListBean.VoBean storyBean) {
    moreDialog = LayoutInflater.from(context).inflate(R.layout.story_dialog_more, null);
    mMoreDialog = new BottomDialog(context);
    mMoreDialog.addItem(moreDialog);
    this.mStoryBean = storyBean;
    mContext = context;
    viewShareFriend = moreDialog.findViewById(R.id.view_share_friend);
    viewShareThree = moreDialog.findViewById(R.id.view_share_three);
    setLister();
    setShareData();

  }

  private void setShareData() {
    if (mStoryBean == null) {
      return;
    }
    // The link is the configured web base URL plus "story?storyId=" and the id. The message
    // carries the story text, a line naming the author's username, the logo constant and this
    // link.
    String shareUrl = Config.WEB_URL + "story?storyId=" + mStoryBean.getStoryId();
    ShareMsg shareMsg = new ShareMsg(
      mStoryBean.getContent(),
      String.format("来自“%s”的生活故事", mStoryBean.getUserVo().getUsername()),
      Config.WL_LOGO,
      shareUrl
    );

    // The three-share option is hidden before the data is set; the friend panel receives the same
    // message.
    viewShareThree.hideThreeShare();

    viewShareThree.setData(shareMsg);
    viewShareFriend.setData(shareMsg);
  }


  BottomDialog mMoreDialog;


  private void setLister() {
    // Delete stays hidden unless a bean exists and isOwner is true, so no delete listener is
    // attached in that case.
    if (mStoryBean == null || !mStoryBean.isOwner()) {
      moreDialog.findViewById(R.id.view_delete).setVisibility(View.GONE);
    } else {
      moreDialog.findViewById(R.id.view_delete).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // The sheet is closed before the confirmation dialog opens.
          StoryDetailBottomDialog.this.hide();
          new MaterialDialog.Builder(mContext)
            .content("故事删除后不可恢复")
            .positiveText("删除")
            .negativeText("取消")
            .onPositive(new MaterialDialog.SingleButtonCallback() {
              @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                final DeleteStoryParamModel paramModel = new DeleteStoryParamModel();
                paramModel.setStoryId(mStoryBean.getStoryId());

                // Only a SUCCESS status posts the event and shows the toast; nothing more is done
                // here for any other status.
                ServiceApi.basePostRequest("story/delete", paramModel, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>() {
                  @Override public void onNext(Resource<BaseModel> baseModelResource) {
                    super.onNext(baseModelResource);
                    if (baseModelResource.status == Resource.Status.SUCCESS) {
                      DeleteStoryEvent event = new DeleteStoryEvent();
                      // The id is read back from the request model, which is final so the callback
                      // can reach it.
                      event.setStoryId(paramModel.getStoryId());
                      EventBus.getDefault().post(event);
                      Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                  }
                });

              }
            })
            .show();
        }
      });
    }

    moreDialog.findViewById(R.id.view_collect).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    moreDialog.findViewById(R.id.view_report).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The sheet is hidden first. The report screen receives the author's id, item type "4" and
        // the story id. Any exception here, including one from a null bean, is swallowed.
        try {

          StoryDetailBottomDialog.this.hide();
          ARouter.getInstance().build("/other/ReportActivity")
            .withString("userId", mStoryBean.getUserVo().getUserId())
            .withString("itemType", "4")
            .withString("itemId", mStoryBean.getStoryId())
            .navigation();
        } catch (Exception e) {
        }
      }
    });

  }


  public void show() {
    mMoreDialog.show();
  }

  public boolean isShow() {
    return mMoreDialog.isShow();
  }

  public void hide() {
    mMoreDialog.hide();
  }
}
