/*
 * Publishes a new question: it trims the location code, uploads any attached media, fills the
 * resulting image list, video and audio into the release parameters, and then posts them. When no
 * media parameters are given, the post is sent directly. The outcome goes to the activity as
 * releaseSuccess with the returned data, or as releaseFaild for any non-success status or error.
 */
package com.callarix.keji.question.presenter;

import android.text.TextUtils;

import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UploadMediaModel;
import com.callarix.keji.model.UploadMediaParamModel;
import com.callarix.keji.question.model.QuestionReleaseModel;
import com.callarix.keji.question.repository.paramModel.QuestionReleaseParamModel;
import com.callarix.keji.question.view.QuestionReleaseActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.network.UploadResUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionReleasePresenter extends QuestionBasePresenter {

    private QuestionReleaseActivity mView;

    public QuestionReleasePresenter(QuestionReleaseActivity view){
        mView = view;
    }

    /**
     * mReleaseQuestion is changed in place: the location code may be shortened and the media
     * fields are filled from the upload result.
     */
    public void releaseQuestion(UploadMediaParamModel uploadMediaParamModel, final QuestionReleaseParamModel mReleaseQuestion) {
        try {
            // Codes longer than 12 characters are cut to their first 12, e.g. a 15-character code
            // keeps characters 0 to 11; a null code throws here and the empty catch leaves it
            // unchanged.
            if (mReleaseQuestion.getLocationCode().length() > 12){
                mReleaseQuestion.setLocationCode(mReleaseQuestion.getLocationCode().substring(0,12));
            }
        }catch (Exception e){
        }


        Observable.just("")
                .flatMap(new Function<String, ObservableSource<Resource<QuestionReleaseModel>>>() {
                    @Override
                    public ObservableSource<Resource<QuestionReleaseModel>> apply(String uri) throws Exception {
                        // The upload must finish before the post so the media URLs are in the
                        // parameters; an upload error skips the post and reaches onError.
                        if (uploadMediaParamModel != null) {
                            return UploadResUtil.uploadMedia(uploadMediaParamModel)
                                    .flatMap(new Function<UploadMediaModel, ObservableSource<Resource<QuestionReleaseModel>>>() {
                                        @Override
                                        public ObservableSource<Resource<QuestionReleaseModel>> apply(UploadMediaModel uploadMediaModel) {
                                            if (!TextUtils.isEmpty(uploadMediaModel.getPic())){
                                                // The upload returns picture URLs as one
                                                // comma-separated string, e.g. a,b becomes the list
                                                // [a, b]; it is copied into an ArrayList so the list
                                                // can be modified.
                                                String[] array = uploadMediaModel.getPic().split(",");
                                                List<String> picString = new ArrayList<>(Arrays.asList(array));
                                                mReleaseQuestion.setImages(picString);
                                            }
                                            // Video and audio are copied even when empty, while
                                            // images are left untouched if no picture came back.
                                            mReleaseQuestion.setVideo(uploadMediaModel.getVideo());
                                            mReleaseQuestion.setAudio(uploadMediaModel.getVoice());
                                            return ServiceApi.basePostRequest("question/post",mReleaseQuestion,QuestionReleaseModel.class);
                                        }
                                    });
                        }else {
                            return ServiceApi.basePostRequest("question/post",mReleaseQuestion,QuestionReleaseModel.class);
                        }
                    }
                })
                .subscribe(new HttpObserver<Resource<QuestionReleaseModel>>() {

                    @Override
                    public void onNext(Resource<QuestionReleaseModel> value) {
                        super.onNext(value);
                        // Any status other than SUCCESS is treated as a failed release.
                        if (value.status == Resource.Status.SUCCESS) {
                            mView.releaseSuccess(value.data);
                        }else {
                            mView.releaseFaild();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.releaseFaild();
                    }

                });
    }
}
