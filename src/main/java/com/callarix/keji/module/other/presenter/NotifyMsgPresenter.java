/*
 * Loads and manages one category of reminder messages for NotifyMsgActivity. The constructor turns
 * the page type into a one-letter object type, and the list and bulk requests send that type to
 * ServiceApi, while single-item requests send an id instead. Each request subscribes an
 * HttpObserver that stores its Disposable in a shared list and forwards results or failures to the
 * activity's callbacks. Paging starts from an empty recent id for the first page and uses a
 * caller-supplied id for later pages. onDestroy disposes every stored subscription.
 */
package com.callarix.keji.module.other.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.RemindListParamModel;
import com.callarix.keji.model.RemindReadParamModel;
import com.callarix.keji.model.StoryNotifyMsgModel;
import com.callarix.keji.module.other.view.NotifyMsgActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NotifyMsgPresenter extends BasePresenter {
    /**
     * Collects the Disposable of every request made through this presenter. Entries are only
     * added, never removed, and all of them are disposed together in onDestroy.
     */
    private List<Disposable> mDisposables;
    private NotifyMsgActivity mView;
    /**
     * One-letter reminder object type sent with the list and bulk requests. It stays null when the
     * page type matches none of the three constants, and null is then what gets sent.
     */
    private String mRemindObjType;
    private int mPageType;

    public NotifyMsgPresenter(NotifyMsgActivity view, int pageType) {
        mView = view;
        mDisposables = new ArrayList<>();
        mPageType  = pageType;
        // STORY_MSG maps to "S", CITY_MSG to "C" and QUESTION_MSG to "Q". The checks run in order
        // and the first match wins.
        if (mPageType == NotifyMsgActivity.STORY_MSG){
            mRemindObjType = "S";
        } else if (mPageType == NotifyMsgActivity.CITY_MSG){
            mRemindObjType = "C";
        } else if (mPageType == NotifyMsgActivity.QUESTION_MSG){
            mRemindObjType = "Q";
        }
    }

    public void refreshStoryNotifyMsg() {
        RemindListParamModel remindListParamModel = new RemindListParamModel();
        // An empty recent id requests the first page. The view's refresh callback receives that
        // page, and on failure the view's error callback is called instead.
        remindListParamModel.setRecentId("");
        remindListParamModel.setRemindObjType(mRemindObjType);
        ServiceApi.remindList(remindListParamModel, StoryNotifyMsgModel.class).subscribe(new HttpObserver<StoryNotifyMsgModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(StoryNotifyMsgModel result) {
                super.onNext(result);
                mView.refreshStoryNotifyMsg(result.getData().getRemindList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.refreshStoryNotifyMsgError();
            }
        });
    }

    public void loadmoreStoryNotifyMsg(String recentId) {
        RemindListParamModel remindListParamModel = new RemindListParamModel();
        // The caller-supplied recentId marks where the next page starts. Results go to the view's
        // loadmore callback. On failure only the base observer handles the error, so the view gets
        // no callback.
        remindListParamModel.setRecentId(recentId);
        remindListParamModel.setRemindObjType(mRemindObjType);
        ServiceApi.remindList(remindListParamModel, StoryNotifyMsgModel.class).subscribe(new HttpObserver<StoryNotifyMsgModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(StoryNotifyMsgModel result) {
                super.onNext(result);
                mView.loadmoreStoryNotifyMsg(result.getData().getRemindList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Marks a single reminder read by id. The response body is not used, and the view is not
     * notified on success or on failure.
     */
    public void onRemindRead(String remindId){
        RemindReadParamModel remindParam = new RemindReadParamModel();
        remindParam.setRemindId(remindId);
        ServiceApi.remindRead(remindParam, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel result) {
                super.onNext(result);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void onRemindAllRead(){
        RemindReadParamModel remindParam = new RemindReadParamModel();
        // The page's object type is sent as remindType, so the request covers this category only.
        // Success and failure each go to their own view callback, and a failure passes the
        // exception message.
        remindParam.setRemindType(mRemindObjType);
        ServiceApi.remindAllRead(remindParam, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel result) {
                super.onNext(result);
                mView.setAllReadSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.setAllReadError(e.getMessage());
            }
        });
    }

    public void onRemindAllRemove(){
        RemindReadParamModel remindParam = new RemindReadParamModel();
        // Removes all reminders of this page's category. A failure reports through setAllReadError
        // with the exception message, the same callback used by mark-all-read.
        remindParam.setRemindType(mRemindObjType);
        ServiceApi.remindDelAll(remindParam, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel result) {
                super.onNext(result);
                mView.setAllDelSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.setAllReadError(e.getMessage());
            }
        });
    }

    public void onRemindSingleRemove(int id){
        RemindReadParamModel remindParam = new RemindReadParamModel();
        // The int id is sent as its decimal string, so 42 becomes "42". On success the same int is
        // passed back to setDelSingleSuccess.
        remindParam.setRemindIds(id + "");
        ServiceApi.remindDel(remindParam, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel result) {
                super.onNext(result);
                mView.setDelSingleSuccess(id);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.setAllReadError(e.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposes each tracked request, including ones that already finished. RxJava treats
        // disposing a finished Disposable as a no-op.
        if (mDisposables != null){
            for (Disposable d : mDisposables
                    ) {
                d.dispose();
            }
        }
    }
}
