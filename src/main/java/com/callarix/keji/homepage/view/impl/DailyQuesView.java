/*
 * Callbacks that loading code calls on a view: show or hide progress, report a failed load, and
 * deliver a DailyQuestion or an AnswerQuestion result.
 */
package com.callarix.keji.homepage.view.impl;

import com.callarix.keji.homepage.model.entiy.AnswerQuestion;
import com.callarix.keji.homepage.model.entiy.DailyQuestion;

public interface DailyQuesView {
    void showProgress();
    void AnswerSucc(AnswerQuestion answerQuestion);
    void hideProgress();
    void showLoadFailMsg();
    void newData(DailyQuestion dailyQuestion);
}
