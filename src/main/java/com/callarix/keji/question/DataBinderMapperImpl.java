/*
 * Picks which binding class to build for each layout of this module, using a view's layout
 * resource id and its root tag. INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local
 * id from 1 to 16. That local id selects a switch case, and the view's tag must equal the one
 * string expected for that layout, or an exception is thrown. getLayoutId goes the other way, from
 * a tag string back to the resource id, and convertBrIdToString turns variable ids into names.
 * collectDependencies returns two more mappers for layouts outside this module.
 */
package com.callarix.keji.question;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.callarix.keji.question.databinding.ActivityQuestionCommentBindingImpl;
import com.callarix.keji.question.databinding.ActivityQuestionReleaseBindingImpl;
import com.callarix.keji.question.databinding.FragmentQuestionRelease1BindingImpl;
import com.callarix.keji.question.databinding.FragmentQuestionRelease2BindingImpl;
import com.callarix.keji.question.databinding.FragmentQuestionRelease3BindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionCityBindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionDetailAnswerBindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionDetailHeadBindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionImgHasAnswerBindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionImgNoAnswerBindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionMsgBindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionTopBindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionVideoBindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionVoiceBindingImpl;
import com.callarix.keji.question.databinding.ItemQuestionVoteBindingImpl;
import com.callarix.keji.question.databinding.ItemReplayViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these sixteen.
   */
  private static final int LAYOUT_ACTIVITYQUESTIONCOMMENT = 1;

  private static final int LAYOUT_ACTIVITYQUESTIONRELEASE = 2;

  private static final int LAYOUT_FRAGMENTQUESTIONRELEASE1 = 3;

  private static final int LAYOUT_FRAGMENTQUESTIONRELEASE2 = 4;

  private static final int LAYOUT_FRAGMENTQUESTIONRELEASE3 = 5;

  private static final int LAYOUT_ITEMQUESTIONCITY = 6;

  private static final int LAYOUT_ITEMQUESTIONDETAILANSWER = 7;

  private static final int LAYOUT_ITEMQUESTIONDETAILHEAD = 8;

  private static final int LAYOUT_ITEMQUESTIONIMGHASANSWER = 9;

  private static final int LAYOUT_ITEMQUESTIONIMGNOANSWER = 10;

  private static final int LAYOUT_ITEMQUESTIONMSG = 11;

  private static final int LAYOUT_ITEMQUESTIONTOP = 12;

  private static final int LAYOUT_ITEMQUESTIONVIDEO = 13;

  private static final int LAYOUT_ITEMQUESTIONVOICE = 14;

  private static final int LAYOUT_ITEMQUESTIONVOTE = 15;

  private static final int LAYOUT_ITEMREPLAYVIEW = 16;

  /**
   * Keyed by R.layout id and sized for the sixteen entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Filled once when the class is initialized. A layout listed here also needs a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup, or it gets no binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_comment, LAYOUT_ACTIVITYQUESTIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_release, LAYOUT_ACTIVITYQUESTIONRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_release_1, LAYOUT_FRAGMENTQUESTIONRELEASE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_release_2, LAYOUT_FRAGMENTQUESTIONRELEASE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_release_3, LAYOUT_FRAGMENTQUESTIONRELEASE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_city, LAYOUT_ITEMQUESTIONCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_detail_answer, LAYOUT_ITEMQUESTIONDETAILANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_detail_head, LAYOUT_ITEMQUESTIONDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_img_has_answer, LAYOUT_ITEMQUESTIONIMGHASANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_img_no_answer, LAYOUT_ITEMQUESTIONIMGNOANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_msg, LAYOUT_ITEMQUESTIONMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_top, LAYOUT_ITEMQUESTIONTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_video, LAYOUT_ITEMQUESTIONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_voice, LAYOUT_ITEMQUESTIONVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_vote, LAYOUT_ITEMQUESTIONVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_replay_view, LAYOUT_ITEMREPLAYVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put comes back as 0, so it skips every case and reaches return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, the root tag decides which binding is built, so an untagged view fails
      // with an exception here instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view from item_question_vote maps to local id 15, and its tag must be exactly
      // layout/item_question_vote_0. Any other tag, even one that belongs to another listed
      // layout, throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQUESTIONCOMMENT: {
          // equals is called on the literal, so a tag that is not a String does not match and
          // falls through to the throw below. Only the tag ending in _0 is accepted for each
          // layout.
          if("layout/activity_question_comment_0".equals(tag)) {
            return new ActivityQuestionCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONRELEASE: {
          if("layout/activity_question_release_0".equals(tag)) {
            return new ActivityQuestionReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_release is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONRELEASE1: {
          if("layout/fragment_question_release_1_0".equals(tag)) {
            return new FragmentQuestionRelease1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_release_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONRELEASE2: {
          if("layout/fragment_question_release_2_0".equals(tag)) {
            return new FragmentQuestionRelease2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_release_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONRELEASE3: {
          if("layout/fragment_question_release_3_0".equals(tag)) {
            return new FragmentQuestionRelease3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_release_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONCITY: {
          if("layout/item_question_city_0".equals(tag)) {
            return new ItemQuestionCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONDETAILANSWER: {
          if("layout/item_question_detail_answer_0".equals(tag)) {
            return new ItemQuestionDetailAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_detail_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONDETAILHEAD: {
          if("layout/item_question_detail_head_0".equals(tag)) {
            return new ItemQuestionDetailHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_detail_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONIMGHASANSWER: {
          if("layout/item_question_img_has_answer_0".equals(tag)) {
            return new ItemQuestionImgHasAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_img_has_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONIMGNOANSWER: {
          if("layout/item_question_img_no_answer_0".equals(tag)) {
            return new ItemQuestionImgNoAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_img_no_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONMSG: {
          if("layout/item_question_msg_0".equals(tag)) {
            return new ItemQuestionMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONTOP: {
          if("layout/item_question_top_0".equals(tag)) {
            return new ItemQuestionTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONVIDEO: {
          if("layout/item_question_video_0".equals(tag)) {
            return new ItemQuestionVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONVOICE: {
          if("layout/item_question_voice_0".equals(tag)) {
            return new ItemQuestionVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONVOTE: {
          if("layout/item_question_vote_0".equals(tag)) {
            return new ItemQuestionVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPLAYVIEW: {
          if("layout/item_replay_view_0".equals(tag)) {
            return new ItemReplayViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_replay_view is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper has no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and for a known layout it must not be null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so every layout of this module reaches return null here, even when the
      // first view is tagged.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when the key is present. For example,
    // layout/item_question_city_0 gives R.layout.item_question_city, and any string not in the map
    // gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids that were never put. Only 0 is registered, as _all, so
    // any other id, including 1 from BR.viewModel, yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added below. New instances are created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.callarix.keji.wllibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because the map sits in a nested class, Java class initialization builds it only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: keys are the exact tags accepted there, and values
   * are the R.layout ids. The map is built on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // A tag added here without a matching case in getDataBinder would resolve to a layout id but
      // still produce no binding.
      sKeys.put("layout/activity_question_comment_0", com.callarix.keji.question.R.layout.activity_question_comment);
      sKeys.put("layout/activity_question_release_0", com.callarix.keji.question.R.layout.activity_question_release);
      sKeys.put("layout/fragment_question_release_1_0", com.callarix.keji.question.R.layout.fragment_question_release_1);
      sKeys.put("layout/fragment_question_release_2_0", com.callarix.keji.question.R.layout.fragment_question_release_2);
      sKeys.put("layout/fragment_question_release_3_0", com.callarix.keji.question.R.layout.fragment_question_release_3);
      sKeys.put("layout/item_question_city_0", com.callarix.keji.question.R.layout.item_question_city);
      sKeys.put("layout/item_question_detail_answer_0", com.callarix.keji.question.R.layout.item_question_detail_answer);
      sKeys.put("layout/item_question_detail_head_0", com.callarix.keji.question.R.layout.item_question_detail_head);
      sKeys.put("layout/item_question_img_has_answer_0", com.callarix.keji.question.R.layout.item_question_img_has_answer);
      sKeys.put("layout/item_question_img_no_answer_0", com.callarix.keji.question.R.layout.item_question_img_no_answer);
      sKeys.put("layout/item_question_msg_0", com.callarix.keji.question.R.layout.item_question_msg);
      sKeys.put("layout/item_question_top_0", com.callarix.keji.question.R.layout.item_question_top);
      sKeys.put("layout/item_question_video_0", com.callarix.keji.question.R.layout.item_question_video);
      sKeys.put("layout/item_question_voice_0", com.callarix.keji.question.R.layout.item_question_voice);
      sKeys.put("layout/item_question_vote_0", com.callarix.keji.question.R.layout.item_question_vote);
      sKeys.put("layout/item_replay_view_0", com.callarix.keji.question.R.layout.item_replay_view);
    }
  }
}
