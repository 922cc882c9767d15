package com.callarix.keji.problem.view.impl;

import com.callarix.keji.problem.model.entiy.Question_answer;
import com.callarix.keji.problem.model.entiy.questionanswer;

/**
 * Screen callbacks of the question-detail presenters: the answers of a question, the answer just
 * posted, and an answer that could not be posted.
 */
public interface problem_view {
    void getanswer(questionanswer questionanswer);

    void gethuida(Question_answer question_answer);

    void huidaFailed();
}
