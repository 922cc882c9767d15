/*
 * Lists the answers to one question in a RecyclerView and sends loading, liking, accepting and
 * deleting to a QuestionAnswerPresenter, which calls back into the public add, set and fail
 * methods. onCreateViewLazy must run first. It injects the router arguments, registers on
 * EventBus, builds the presenter and adapter, then either hands the presenter a target page or
 * loads the first page. Like, dislike and accept state is changed on the adapter's own items and
 * then redrawn, either per row with a payload or for the whole list. EventBus events matched by
 * answer or question id keep this list in step with deletes, accepts and edited answers from
 * elsewhere.
 */
package com.callarix.keji.question.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteAnswerEvent;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.question.adapter.QuestionAnswerAdapter;
import com.callarix.keji.question.event.AcceptAnswerEvent;
import com.callarix.keji.question.event.DeteleAnswerEvent;
import com.callarix.keji.question.event.NotifyAnswerEvent;
import com.callarix.keji.question.model.AcceptAnswerModel;
import com.callarix.keji.question.presenter.QuestionAnswerPresenter;
import com.callarix.keji.question.widget.AnswerBottomDialog;
import com.callarix.keji.question.widget.ItemCommentView;
import com.callarix.keji.widget.LoadPrePageNumView;
import com.callarix.keji.widget.dialog.ReminderDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问题回答
 */

@Route(path = "/question/QuestionAnswerFragment")
public class QuestionAnswerFragment extends BaseFragment {

    /**
     * Passed to the presenter, used to filter accept events and put on outgoing delete events.
     */
    @Autowired(name = "question")
    public String mQuestionId;

    RecyclerView rvAnswerList;

    QuestionAnswerAdapter mAdapter;
    QuestionAnswerPresenter mPresenter;
    private LoadPrePageNumView mLoadPrePageNumView;
    /**
     * -1 means no target page; a value above 1 adds a header for loading earlier pages.
     */
    @Autowired(name = "answer_pageNum")
    int mAnswerPageNum = -1;
    /**
     * Index within the first loaded page to highlight and scroll to; reset to -1 after first use
     * so later pages are unaffected.
     */
    @Autowired(name = "answer_index")
    int mAnswerIndex = -1;

    /**
     * Set in onAttach and used as the bottom dialog's context.
     */
    private Activity mActivity;

    /**
     * While null, the "more" menu on an answer does not open; filled by injection or
     * setQuestionModel.
     */
    @Autowired(name = "question_model")
    QuestionDataListModel.QuestionListBean.VoBean mQuestionModel;

    /**
     * Created when an accept is confirmed, then shown again by onAcceptAnswerEvent with a
     * different state value.
     */
    private ReminderDialog mAcceptAnswerReminderDialog;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        rvAnswerList = new RecyclerView(getContext());
        setContentView(rvAnswerList);
        // Injection must come before the presenter is built and before the page checks below,
        // since both read injected fields.
        ARouter.getInstance().inject(this);

        // Paired with unregister in onDestroyViewLazy; EventBus throws if the same object is
        // registered twice.
        EventBus.getDefault().register(this);
        mPresenter = new QuestionAnswerPresenter(this,mQuestionId);
        mAdapter = new QuestionAnswerAdapter();
        mAdapter.setDefultEmptyView("快来发表您的回答吧");
        mAdapter.setShowLoadEndFootView(true);
        rvAnswerList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAnswerList.setAdapter(mAdapter);
        // Listeners are attached before any data request starts.
        initData();
        // Example: page 3 shows the "load earlier" header; page 1 or -1 shows none.
        if (mAnswerPageNum>1){
            mLoadPrePageNumView = new LoadPrePageNumView(getContext());
            mAdapter.addHeaderView(mLoadPrePageNumView);
            mLoadPrePageNumView.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadPrePageNumView.showLoadAmin();
                    mPresenter.loadPreCommentData();
                }
            });
        }

        // With a target page, loading is left to setLoadPageNum rather than calling
        // loadCommentData here.
        if (mAnswerPageNum != -1){
            mPresenter.setLoadPageNum(mAnswerPageNum);
        }else {
            mPresenter.loadCommentData();
        }


    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionAnswerListModel.AnswerListBean answerListBean = mAdapter.getData().get(position);
                ARouter.getInstance().build("/question/QuestionCommentActivity").withString("answer_id",answerListBean.getVo().getAnswerId()).withObject("answer_model",answerListBean).navigation();
            }
        });

        mAdapter.setClickCallBack(new ItemCommentView.ClickCallBack() {
            @Override
            public void onMoreClickListener(QuestionAnswerListModel.AnswerListBean.VoBean data){
                // isEffective is read from the question model, so the menu cannot be built without
                // it.
                if (mQuestionModel==null){
                    return ;
                }
                AnswerBottomDialog dialog = new AnswerBottomDialog(mActivity,data,mQuestionModel.isEffective());
                dialog.setCallBack(new AnswerBottomDialog.CallBack() {
                    @Override
                    public void delete(String answerId) {
                        mPresenter.deleteAnswer(answerId);

                    }
                });
                dialog.show();
            }

            @Override
            public void onAcceptClickListener(final QuestionAnswerListModel.AnswerListBean.VoBean data) {

                // Only the positive button starts the accept; cancelling does nothing.
                new MaterialDialog.Builder(getContext())
                        .title("提示")
                        .content("采纳此答案后，不可更改")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                mAcceptAnswerReminderDialog =  new ReminderDialog.Buidler().build(getContext(), ReminderDialog.Buidler.DialogType.acceptAnswer);
                                mAcceptAnswerReminderDialog.setStatc(0);
                                mAcceptAnswerReminderDialog.show();

                                // The result comes back through AcceptAnswerEvent, handled in
                                // onAcceptAnswerEvent.
                                mPresenter.acceptAnswer(mQuestionId,data.getAnswerId());

                            }
                        })
                        .positiveText("确定")
                        .negativeText("取消")
                        .show();

            }

            @Override
            public void onDislikeClickListener(QuestionAnswerListModel.AnswerListBean data) {
                // Dislike clears any like and flips the dislike flag. Example: liked with 5 likes
                // becomes 4 likes, not liked, disliked.
                QuestionAnswerListModel.AnswerListBean.VoBean voBean = data.getVo();
                if (voBean.isLike()){
                    voBean.setLikeNum(voBean.getLikeNum() - 1);
                }
                voBean.setLike(false);
                voBean.setDislike(!voBean.isDislike());
                // Adapter positions count header views, so the header count is added; the payload
                // lets the row refresh only its like state.
                int i = mAdapter.getData().indexOf(data);
                mAdapter.notifyItemChanged(i+mAdapter.getHeaderLayoutCount(),"NOTIFY_LIKE_DISLIKE");
                // 上报答案不喜欢
                mPresenter.postDislikeAnswer(voBean);


            }

            @Override
            public void onLikeClickListener(QuestionAnswerListModel.AnswerListBean data) {
                QuestionAnswerListModel.AnswerListBean.VoBean voBean = data.getVo();
                // Like flips the like flag and always clears dislike. Example: 5 likes, not liked,
                // becomes 6 and liked; clicking again returns to 5.
                if (voBean.isLike()){
                    voBean.setLikeNum(voBean.getLikeNum()-1);
                    voBean.setLike(false);
                }else {
                    voBean.setLikeNum(voBean.getLikeNum()+1);
                    voBean.setLike(true);
                }
                voBean.setDislike(false);
                int i = mAdapter.getData().indexOf(data);
                mAdapter.notifyItemChanged(i+mAdapter.getHeaderLayoutCount(),"NOTIFY_LIKE_DISLIKE");

                // 上报答案喜欢
                mPresenter.postLikeAnswer(voBean);


            }

            /**
             * 互动
             * @param data
             */
            @Override
            public void onInteraction(QuestionAnswerListModel.AnswerListBean data) {
                // Opens a one-to-one chat with the answer's author, carrying the answer id.
                ARouter.getInstance().build("/chat/ChatRoomActivity").withString("code",data.getVo().getUserVo().getUserId())
                        .withString("head_img",data.getVo().getUserVo().getHeadImage())
                        .withBoolean("is_group",false).withString("answer_id", data.getVo().getAnswerId())
                        .navigation();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the same call as the first load, so the presenter keeps track of which page
                // comes next.
                mPresenter.loadCommentData();
            }
        },rvAnswerList);
    }

    public void addPreAnswerData(QuestionAnswerListModel model){
        // Earlier pages go in front of the current data.
        mAdapter.addData(0,model.getAnswerList());
    }
    public void addAnswerData(QuestionAnswerListModel model){
        // Copied because mAnswerIndex is reset before the scroll below.
        int index = mAnswerIndex;
        if (mAnswerIndex!=-1){ // 定位加载
            // mAnswerIndex must be within this page's list, or get throws
            // IndexOutOfBoundsException.
            model.getAnswerList().get(mAnswerIndex).getVo().setChangeColor(true); // 让该答案高亮
            mAnswerIndex = -1;
        }
        mAdapter.addData(model.getAnswerList());
        if (index!=-1){
            // Example: index 2 with one header scrolls to adapter position 3.
            rvAnswerList.scrollToPosition(index+mAdapter.getHeaderLayoutCount());
        }
    }
    public void addAnswerData(int position,QuestionAnswerListModel.AnswerListBean answerListBean){
        mAdapter.addData(position,answerListBean);
    }

    public void answerLikeFail(QuestionAnswerListModel.AnswerListBean.VoBean voBean){
        // Applies the same like toggle again, reversing the change made by onLikeClickListener;
        // the dislike flag is not restored.
        if (voBean.isLike()){
            voBean.setLikeNum(voBean.getLikeNum()-1);
            voBean.setLike(false);
        }else {
            voBean.setLikeNum(voBean.getLikeNum()+1);
            voBean.setLike(true);
        }
        int i ;
        // Linear search by answer id; i ends equal to the size when nothing matches.
        for (i=0;i<mAdapter.getData().size();i++){
            if (voBean.getAnswerId().equals(mAdapter.getData().get(i).getVo().getAnswerId())){
                break;
            }
        }
        // 未找到时刷新第一项
        if (i >= mAdapter.getData().size()){
            // With no match, the first row is redrawn instead.
            i = 0;
        }
        mAdapter.notifyItemChanged(i+mAdapter.getHeaderLayoutCount(),"NOTIFY_LIKE_DISLIKE");


    }
    /**
     * 删除答案失败
     */
    public void deleteAnswerFail(){

    }
    /**
     * 删除答案成功
     * @param event
     */
    @Subscribe
    public void deleteAnswerSuccess(DeleteAnswerEvent event){

        String answerId = event.getAnswerId();
        for (int i =0;i<mAdapter.getData().size();i++){
            if (TextUtils.equals(mAdapter.getData().get(i).getVo().getAnswerId(),answerId)){
                // Only the first matching answer is removed, then a question-level delete event is
                // posted for other listeners.
                mAdapter.remove(i);
                DeteleAnswerEvent deleteEvent = new DeteleAnswerEvent();
                deleteEvent.setQuestionId(mQuestionId);
                EventBus.getDefault().post(deleteEvent);
                break;
            }
        }

    }

    @Subscribe()
    public void onAcceptAnswerEvent(AcceptAnswerEvent event){
        final Resource res = event.getRes();
        // Events for other questions are ignored; two null ids count as equal.
        if (!TextUtils.equals(mQuestionId,event.getQuestionId())){
            return;
        }


        if (res.status == Resource.Status.SUCCESS){

            if (mAcceptAnswerReminderDialog!=null){
                mAcceptAnswerReminderDialog.setStatc(1);
                mAcceptAnswerReminderDialog.show();
            }
            // The outer loop only checks that the accepted answer is in this list; if it is
            // absent, nothing changes.
            for (int i=0;i<mAdapter.getData().size();i++){
                if (TextUtils.equals(mAdapter.getData().get(i).getVo().getAnswerId(),((AcceptAnswerModel) res.data).getAnswerId())){
                    for (int j=0;j<mAdapter.getData().size();j++){
                        QuestionAnswerListModel.AnswerListBean.VoBean voBean = mAdapter.getData().get(j).getVo();
                        // Each answer's adopt flag is cleared, and accept is set only on the
                        // matching id, so at most one answer is accepted.
                        voBean.setAdopt(false);
                        if (TextUtils.equals(voBean.getAnswerId(),((AcceptAnswerModel) res.data).getAnswerId())){
                            voBean.setAccept(true);
                        }else {
                            voBean.setAccept(false);

                        }
                    }
                    // Many rows may change, so the whole list is redrawn.
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }



        }else {
            // Any status other than SUCCESS reuses the dialog with the other state value.
            if (mAcceptAnswerReminderDialog!=null){
                mAcceptAnswerReminderDialog.setStatc(2);
                mAcceptAnswerReminderDialog.show();
            }
        }

    }

    public void loadAnswerFaild(){

    }
    public void switchAnswerType(int orderType) {
        mPresenter.switchAnswerType(orderType);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Subscribe
    public void onNotifyAnswerEvent(NotifyAnswerEvent event) {
        for (int i=0;i<mAdapter.getData().size();i++){
            QuestionAnswerListModel.AnswerListBean answer = mAdapter.getData().get(i);
            if (TextUtils.equals(answer.getVo().getAnswerId(),event.getAnswerBean().getVo().getAnswerId())){
                mAdapter.getData().get(i).setVo(event.getAnswerBean().getVo());
                mAdapter.notifyItemChanged(i+mAdapter.getHeaderLayoutCount(),"NOTIFY_LIKE_DISLIKE");
            }
        }
    }

    public void clearView() {
        // Clears the backing list directly, which needs a full redraw.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    public void hideLoadPreBtn(){
        if (mLoadPrePageNumView != null){
            // After 500 ms, restores the button and removes the header; does nothing when the
            // header was never added.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadPrePageNumView.showBtn();
                    mAdapter.removeHeaderView(mLoadPrePageNumView);
                }
            },500);

        }
    }

    public void showBtn() {

        if (mLoadPrePageNumView != null){
            // Same delay as hideLoadPreBtn but keeps the header.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLoadPrePageNumView.showBtn();
                }
            },500);

        }

    }
    public void listToTop(){
        try {
            // Example: first visible row 40 jumps to 10, then scrolls smoothly to 0, keeping the
            // animation short.
            if (((LinearLayoutManager)rvAnswerList.getLayoutManager()).findFirstVisibleItemPosition() > 10){
                rvAnswerList.scrollToPosition(10);
            }
            rvAnswerList.smoothScrollToPosition(0);
        }catch (Exception e){

        }
    }

    public boolean hasData(){
        try {
            return mAdapter.getData().size()>0;
        }catch (Exception e){
            return  false;
        }
    }

    public void refreshAnswerData(){
        try {
            if (mAdapter!=null){
                // Removes every header, including the "load earlier" one, before the presenter
                // reloads.
                mAdapter.removeAllHeaderView();
                mAdapter.removeAllFooterView();
            }
            mPresenter.refreshAnswerData();
        }catch (Exception e){

        }
    }

    public void setAnswerData(QuestionAnswerListModel model) {
        // Replaces the whole list instead of appending.
        mAdapter.setNewData(model.getAnswerList());
    }

    /**
     * Lets the caller supply the question model when it was not passed as a router argument.
     */
    public void setQuestionModel(QuestionDataListModel.QuestionListBean.VoBean questionModel) {
        this.mQuestionModel = questionModel;
    }

}
