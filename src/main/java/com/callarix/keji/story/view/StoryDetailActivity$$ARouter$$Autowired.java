/*
 * Copies intent extras into the annotated fields of a StoryDetailActivity and is run when
 * ARouter.inject is called on that activity. Each int field is passed as its own default, so a
 * missing extra leaves the declared initial value in place, such as -1 for the comment page
 * number. A missing String extra sets its field to null.
 */
package com.callarix.keji.story.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a StoryDetailActivity.
    StoryDetailActivity substitute = (StoryDetailActivity)target;
    // Each key string must match the name in the @Autowired annotation on the matching activity
    // field.
    substitute.mCommentPageNum = substitute.getIntent().getIntExtra("comment_pageNum", substitute.mCommentPageNum);
    substitute.mCommentIndex = substitute.getIntent().getIntExtra("comment_index", substitute.mCommentIndex);
    substitute.mDataSize = substitute.getIntent().getIntExtra("data_size", substitute.mDataSize);
    substitute.toUserId = substitute.getIntent().getStringExtra("to_user_id");
    substitute.replayId = substitute.getIntent().getStringExtra("replay_id");
    substitute.replayUsername = substitute.getIntent().getStringExtra("replay_username");
    substitute.mSubCommentPageNum = substitute.getIntent().getIntExtra("sub_comment_pageNum", substitute.mSubCommentPageNum);
    substitute.mSubCommentIndex = substitute.getIntent().getIntExtra("sub_comment_index", substitute.mSubCommentIndex);
    substitute.mSubCommentBeanJson = substitute.getIntent().getStringExtra("sub_comment_bean_json");
  }
}
