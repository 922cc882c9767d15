package com.callarix.keji.problem.presenter;

import com.callarix.keji.problem.model.entiy.Question_answer;

import okhttp3.RequestBody;

import com.callarix.keji.problem.presenter.problemModel;
import com.callarix.keji.problem.view.impl.problem_view;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * Posts an answer to a question and hands the stored answer to problem_view.gethuida, or a
 * failure to problem_view.huidaFailed.
 */
public class huida_presenter implements OnLoadDataListListener<Question_answer> {
    private final problem_view view;
    private final problemModel model;

    public huida_presenter(problem_view view) {
        this.view = view;
        this.model = new problemModel();
    }

    public void loadhuida(RequestBody body) {
        model.postAnswer(body, this);
    }

    @Override
    public void onSuccess(Question_answer data) {
        view.gethuida(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.huidaFailed();
    }
}
