/*
 * Parses a JSON response whose "questionList" array tags each entry with an integer "item" and
 * turns each recognised entry into a QuestionListModel for a list with several row types. Items 1
 * and 17 deserialize "vo" into a question VoBean, 12 into a list of HotCityModel and 7 into a city
 * VoBean, and each sets the row type. Entries with any other item value are dropped, so the result
 * can be shorter than the array.
 */
package com.callarix.keji.question.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.callarix.keji.model.CityListModel;
import com.callarix.keji.model.HotCityModel;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionTypeUtils {

    /**
     * The json must parse to an object. If "questionList" is absent, array is null and
     * array.size() throws, and an entry without "item" throws at getAsInt.
     */
    public static List<QuestionListModel> toModel(String json) {
        JsonParser parser = new JsonParser();  //创建JSON解析器
        JsonObject object = parser.parse(json).getAsJsonObject();
        JsonArray array = object.getAsJsonObject().getAsJsonArray("questionList");
        List<QuestionListModel> mModels = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            QuestionListModel mModel = new QuestionListModel();
            int type = array.get(i).getAsJsonObject().get("item").getAsInt();
            if (type == 1) {
                QuestionDataListModel.QuestionListBean.VoBean voBean = JsonUtil.fromJson(array.get(i).getAsJsonObject().get("vo").toString()
                        , QuestionDataListModel.QuestionListBean.VoBean.class);
                // The checks below run in order and the first match wins: vote, video, audio,
                // images split by whether a best answer exists, then plain text. A vo with both
                // voteVo and a non-empty video becomes QUESTION_VOTE; images with a null
                // bestAnswer become QUESTION_IMG_NO_ANSWER.
                mModel.setQuestionBean(voBean);
                // type分类
                if (voBean.getVoteVo() != null) {
                    mModel.type = QuestionListModel.QUESTION_VOTE;
                } else if (!TextUtils.isEmpty(voBean.getVideo())) {
                    mModel.type = QuestionListModel.QUESTION_VIDEO;
                } else if (!TextUtils.isEmpty(voBean.getAudio())) {
                    mModel.type = QuestionListModel.QUESTION_VOICE;
                } else if (voBean.getImages() != null && voBean.getBestAnswer() != null) {
                    mModel.type = QuestionListModel.QUESTION_IMG_HAS_ANSWER;
                } else if (voBean.getImages() != null && voBean.getBestAnswer() == null) {
                    mModel.type = QuestionListModel.QUESTION_IMG_NO_ANSWER;
                } else {
                    mModel.type = QuestionListModel.QUESTION_MSG;
                }
                // totalType is set only for item 1; the other branches leave it at the model's
                // default.
                mModel.totalType = 1;
                mModels.add(mModel);
            } else if (type == 17) {
                QuestionDataListModel.QuestionListBean.VoBean voBean = JsonUtil.fromJson(array.get(i).getAsJsonObject().get("vo").toString()
                        , QuestionDataListModel.QuestionListBean.VoBean.class);
                mModel.setQuestionBean(voBean);
                // Rank entries skip the content checks and reuse the question bean with a fixed
                // type.
                mModel.type = QuestionListModel.QUESTION_RANK;
                mModels.add(mModel);
            } else if (type == 12) {
                // A TypeToken is needed because List<HotCityModel> loses its element type at
                // runtime.
                List<HotCityModel> vo = JsonUtil.getInstance().fromJson(array.get(i).getAsJsonObject().get("vo").toString(), new TypeToken<List<HotCityModel>>() {
                }.getType());
                mModel.hotCityModels = vo;
                mModel.type = QuestionListModel.HOT_CITY;
                mModels.add(mModel);
            } else if (type == 7) {
               CityListModel.CityListBean.VoBean voBean = JsonUtil.fromJson(array.get(i).getAsJsonObject().get("vo").toString()
                        , CityListModel.CityListBean.VoBean.class);
                mModel.mCityBean = voBean;
                mModel.type = QuestionListModel.CITY_RECOM;
                mModels.add(mModel);
            }
        }
        return mModels;
    }
}
