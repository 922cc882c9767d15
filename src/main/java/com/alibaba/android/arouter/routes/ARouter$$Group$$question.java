package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.callarix.keji.question.view.DefultTopicActivity;
import com.callarix.keji.question.view.GeneTypeQuestionActivity;
import com.callarix.keji.question.view.HotQuestionRankActivity;
import com.callarix.keji.question.view.HotTopicActivity;
import com.callarix.keji.question.view.QuestionAnswerFragment;
import com.callarix.keji.question.view.QuestionCommentActivity;
import com.callarix.keji.question.view.QuestionDetailActivity;
import com.callarix.keji.question.view.QuestionFollowListFragment;
import com.callarix.keji.question.view.QuestionHomeFragment;
import com.callarix.keji.question.view.QuestionListFragment;
import com.callarix.keji.question.view.QuestionRelease1Fragment;
import com.callarix.keji.question.view.QuestionRelease2Fragment;
import com.callarix.keji.question.view.QuestionRelease3Fragment;
import com.callarix.keji.question.view.QuestionReleaseActivity;
import com.callarix.keji.question.view.QuestionTypeActivity;
import com.callarix.keji.question.view.QuestionZanActivity;
import com.callarix.keji.question.view.TopicListFragment;
import com.callarix.keji.question.view.TopicSearchActivity;
import com.callarix.keji.question.view.VoteItemDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the "question" group: every "/question/..." path the app navigates to.
 */
public class ARouter$$Group$$question implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/question/DefultTopicActivity", RouteMeta.build(RouteType.ACTIVITY, DefultTopicActivity.class, "/question/defulttopicactivity", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/GeneTypeQuestionActivity", RouteMeta.build(RouteType.ACTIVITY, GeneTypeQuestionActivity.class, "/question/genetypequestionactivity", "question", new HashMap<String, Integer>() {{put("mGeneTypeBean", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/HotQuestionRankActivity", RouteMeta.build(RouteType.ACTIVITY, HotQuestionRankActivity.class, "/question/hotquestionrankactivity", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/HotTopicActivity", RouteMeta.build(RouteType.ACTIVITY, HotTopicActivity.class, "/question/hottopicactivity", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionAnswerFragment", RouteMeta.build(RouteType.FRAGMENT, QuestionAnswerFragment.class, "/question/questionanswerfragment", "question", new HashMap<String, Integer>() {{put("question", 8); put("answer_pageNum", 3); put("answer_index", 3); put("question_model", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionCommentActivity", RouteMeta.build(RouteType.ACTIVITY, QuestionCommentActivity.class, "/question/questioncommentactivity", "question", new HashMap<String, Integer>() {{put("replay_id", 8); put("replay_username", 8); put("comment_pageNum", 3); put("comment_index", 3); put("answer_model", 11); put("answer_model_json", 8); put("answer_id", 8); put("is_reply", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity.class, "/question/questiondetailactivity", "question", new HashMap<String, Integer>() {{put("question_model", 11); put("question_model_json", 8); put("question_id", 8); put("answer_pageNum", 3); put("answer_index", 3); put("is_to_answer", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionFollowListFragment", RouteMeta.build(RouteType.FRAGMENT, QuestionFollowListFragment.class, "/question/questionfollowlistfragment", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionHomeFragment", RouteMeta.build(RouteType.FRAGMENT, QuestionHomeFragment.class, "/question/questionhomefragment", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionListFragment", RouteMeta.build(RouteType.FRAGMENT, QuestionListFragment.class, "/question/questionlistfragment", "question", new HashMap<String, Integer>() {{put("user_id", 8); put("is_collect_list", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionRelease1Fragment", RouteMeta.build(RouteType.FRAGMENT, QuestionRelease1Fragment.class, "/question/questionrelease1fragment", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionRelease2Fragment", RouteMeta.build(RouteType.FRAGMENT, QuestionRelease2Fragment.class, "/question/questionrelease2fragment", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionRelease3Fragment", RouteMeta.build(RouteType.FRAGMENT, QuestionRelease3Fragment.class, "/question/questionrelease3fragment", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionReleaseActivity", RouteMeta.build(RouteType.ACTIVITY, QuestionReleaseActivity.class, "/question/questionreleaseactivity", "question", new HashMap<String, Integer>() {{put("topic_id", 8); put("topic_content", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionTypeActivity", RouteMeta.build(RouteType.ACTIVITY, QuestionTypeActivity.class, "/question/questiontypeactivity", "question", new HashMap<String, Integer>() {{put("question_list_type_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/QuestionZanActivity", RouteMeta.build(RouteType.ACTIVITY, QuestionZanActivity.class, "/question/questionzanactivity", "question", new HashMap<String, Integer>() {{put("question_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/TopicListFragment", RouteMeta.build(RouteType.FRAGMENT, TopicListFragment.class, "/question/topiclistfragment", "question", new HashMap<String, Integer>() {{put("user_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/question/TopicSearchActivity", RouteMeta.build(RouteType.ACTIVITY, TopicSearchActivity.class, "/question/topicsearchactivity", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/VoteItemDetailActivity", RouteMeta.build(RouteType.ACTIVITY, VoteItemDetailActivity.class, "/question/voteitemdetailactivity", "question", null, -1, Integer.MIN_VALUE));
  }
}
