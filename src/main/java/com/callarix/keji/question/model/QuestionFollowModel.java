/*
 * Item for a multi-type list adapter. getItemType returns the type field unchanged, and the
 * adapter picks a layout from it. The class names three values for type: ANSWER (80), EMPTY (90)
 * and RECOMMEND (100). A question entry, a recommendation list and a hot city list sit alongside
 * as public fields. toString serializes the whole item to JSON through JsonUtil.
 */
package com.callarix.keji.question.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.callarix.keji.model.HotCityModel;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.utils.JsonUtil;

import java.util.List;

public class QuestionFollowModel implements MultiItemEntity {

  public static int ANSWER = 80;
  public static int RECOMMEND = 100;
  public static int EMPTY = 90;

  public int type;
  public QuestionDataListModel.QuestionListBean.VoBean mQuestionBean;
  public List<StoryHomeListModel.RecommendBean> recommendList;
  public List<HotCityModel> hotCityModels;

  public List<StoryHomeListModel.RecommendBean> getRecommendList() {
    return recommendList;
  }

  public void setRecommendList(List<StoryHomeListModel.RecommendBean> recommendList) {
    this.recommendList = recommendList;
  }

  public QuestionDataListModel.QuestionListBean.VoBean getQuestionBean() {
    return mQuestionBean;
  }

  public void setQuestionBean(QuestionDataListModel.QuestionListBean.VoBean mQuestionBean) {
    this.mQuestionBean = mQuestionBean;
  }

  public int getType() {
    return type;
  }

  /**
   * No range check is made: any int is stored and later returned by getItemType as it is.
   */
  public void setType(int type) {
    this.type = type;
  }

  @Override public int getItemType() {
    return type;
  }

  @Override public String toString() {
    // Serializes every field, including both lists, so the output grows with the list sizes.
    return JsonUtil.toJson(this);
  }
}
