/*
 * Publishes a story from the release screen, uploading its media first when there is any. Mentions
 * chosen on the screen are collected through addAtModel. postStory keeps only those whose "@name "
 * text still appears in the content and sends their codes as the at list. When the media model
 * holds a video or pictures, the upload's picture and video values are written into the post model
 * before the story/post request. Otherwise the post goes out directly. The outcome reaches the
 * activity either as success with the returned data or as an error message.
 */
package com.callarix.keji.story.presenter;

import android.text.TextUtils;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.model.PostStoryModel;
import com.callarix.keji.model.UploadMediaModel;
import com.callarix.keji.model.UploadMediaParamModel;
import com.callarix.keji.story.model.paramModel.PostStoryParamModel;
import com.callarix.keji.story.view.StoryReleaseActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.network.UploadResUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoryReleasePresenter extends BaseStoryPresenter {
    private StoryReleaseActivity mView;
    /**
     * This list is filled by addAtModel and never cleared here, so each post rechecks every
     * mention added so far against the text.
     */
    public List<AtMenberEvent> mAtModels = new ArrayList<>();

    public StoryReleasePresenter(StoryReleaseActivity view) {
        mView = view;
    }

    public void postStory(final UploadMediaParamModel mediaParamModel, final PostStoryParamModel paramModel) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(paramModel.getContent())) {
            for (AtMenberEvent model : mAtModels) {
                // A mention counts only when followed by a space. With username "user1", "hi
                // @user1 " adds that member's code, while "hi @user1" adds none. A member added
                // twice has its code added twice.
                if (paramModel.getContent().contains("@" + model.username + " ")) {
                    arrayList.add(model.code);
                }
            }
        }
        // The at list is always set, and it is empty when the content is empty or contains no
        // matching mention.
        paramModel.setAt(arrayList);

        // 有图片或视频时先上传媒体再发布
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<Resource<PostStoryModel>>>() {
                             // Starting from a one-item stream puts the choice between a direct
                             // post and the upload chain inside the subscription. Both paths then
                             // share the lifecycle binding and the observer below; the emitted
                             // value itself is ignored.
                             @Override
                             public ObservableSource<Resource<PostStoryModel>> apply(String s) throws Exception {
                                 // Either a video or pictures alone leads to the upload path. Only
                                 // when both are null does the story post directly.
                                 if (mediaParamModel.getVideo() == null && mediaParamModel.getPics() == null) {
                                     return ServiceApi.basePostRequest("story/post", paramModel, PostStoryModel.class);
                                 } else {
                                     return UploadResUtil.uploadMedia(mediaParamModel)
                                             .flatMap(new Function<UploadMediaModel, ObservableSource<Resource<PostStoryModel>>>() {
                                                 @Override
                                                 public ObservableSource<Resource<PostStoryModel>> apply(UploadMediaModel model) {
                                                     if (!TextUtils.isEmpty(model.getPic())) {
                                                         // Pictures come back as one comma-separated string,
                                                         // so "a.jpg,b.jpg" becomes the list [a.jpg, b.jpg].
                                                         // An empty string leaves images as the caller set
                                                         // them.
                                                         String[] splits = model.getPic().split(",");
                                                         ArrayList<String> pics = new ArrayList<>(Arrays.asList(splits));
                                                         paramModel.setImages(pics);
                                                     }
                                                     // The video is copied unconditionally, so a
                                                     // pictures-only upload still replaces the model's
                                                     // video with the upload's value.
                                                     paramModel.setVideo(model.getVideo());
                                                     return ServiceApi.basePostRequest("story/post", paramModel, PostStoryModel.class);
                                                 }
                                             });
                                 }
                             }
                         }
                )
                .compose(RxLifecycleAndroid
                        .bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<PostStoryModel>>() {
                    @Override
                    public void onNext(Resource<PostStoryModel> storyDetailModel) {
                        super.onNext(storyDetailModel);
                        // Any status other than SUCCESS, not only ERROR, is reported as a failure
                        // with the server message.
                        if (storyDetailModel.status == Resource.Status.SUCCESS) {
                            mView.postStorySuccess(storyDetailModel.data);
                        } else {
                            mView.postStoryError(storyDetailModel.message);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failures in either the upload or the post request arrive here, and the
                        // view shows the throwable's own message.
                        mView.postStoryError(t.getMessage());
                    }
                });
    }

    public void addAtModel(AtMenberEvent event) {
        mAtModels.add(event);
    }
}
