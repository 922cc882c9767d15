/*
 * Item for a multi-type question list adapter. getItemType returns type, and the constants name
 * its values: 2 to 7 for the question kinds, 20 for the rank, 80 for city recommendation and 90
 * for hot cities. CITY_RECOM and HOT_CITY share their values with ANSWER and EMPTY in
 * QuestionFollowModel. totalType is a second, separate category, and only 1 (TOTAL_TYPE_QUESTION)
 * is named for it. toString renders the item as JSON through JsonUtil.
 */
package com.callarix.keji.question.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.callarix.keji.model.CityListModel;
import com.callarix.keji.model.HotCityModel;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.utils.JsonUtil;

import java.util.List;

public class QuestionListModel implements MultiItemEntity {

  public static int QUESTION_RANK = 20;
  public static int QUESTION_MSG = 2;
  public static int QUESTION_IMG_NO_ANSWER = 3;
  public static int QUESTION_IMG_HAS_ANSWER = 4;
  public static int QUESTION_VOICE = 5;
  public static int QUESTION_VIDEO = 6;
  public static int QUESTION_VOTE = 7;
  public static int CITY_RECOM = 80;
  public static int HOT_CITY = 90;

  public static int TOTAL_TYPE_QUESTION = 1;

  public int type;
  public QuestionDataListModel.QuestionListBean.VoBean mQuestionBean;

  /**
   * Independent of type: getItemType ignores it, so changing it has no effect on which layout the
   * adapter picks.
   */
  public int totalType;

  public CityListModel.CityListBean.VoBean mCityBean;
  public List<HotCityModel> hotCityModels;

  public QuestionDataListModel.QuestionListBean.VoBean getQuestionBean() {
    return mQuestionBean;
  }

  public void setQuestionBean(QuestionDataListModel.QuestionListBean.VoBean mQuestionBean) {
    this.mQuestionBean = mQuestionBean;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getTotalType() {
    return totalType;
  }

  public void setTotalType(int totalType) {
    this.totalType = totalType;
  }

  @Override public int getItemType() {
    return type;
  }

  /**
   * Serializes every field, including both beans and hotCityModels, through JsonUtil.
   */
  @Override public String toString() {
    return JsonUtil.toJson(this);
  }
}
