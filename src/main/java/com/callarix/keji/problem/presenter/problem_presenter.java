package com.callarix.keji.problem.presenter;

import com.callarix.keji.problem.model.entiy.questionanswer;

import okhttp3.RequestBody;

import com.callarix.keji.problem.presenter.problemModel;
import com.callarix.keji.problem.view.impl.problem_view;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * Loads the answers of a question and hands them to problem_view.getanswer.
 */
public class problem_presenter implements OnLoadDataListListener<questionanswer> {
    private final problem_view view;
    private final problemModel model;

    public problem_presenter(problem_view view) {
        this.view = view;
        this.model = new problemModel();
    }

    public void loadProblem(RequestBody body) {
        model.getAnswers(body, this);
    }

    @Override
    public void onSuccess(questionanswer data) {
        view.getanswer(data);
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
