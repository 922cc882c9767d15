/*
 * Presenter for the second-level reply screen of a question answer. It loads the parent answer,
 * pages child replies, posts a reply (uploading an optional image to OSS first), and deletes,
 * likes and accepts replies, passing each result back to the activity. Each request is an Rx chain
 * ending in an HttpObserver that records its Disposable in mDisposables, and onDestroy disposes
 * them all. Mentioned users queued through addAtModel are shared state: submitComment reads them
 * and clears them after a successful post. The requests are built from mAnswerId and mQuestionId,
 * which the constructors or setters supply.
 */
package com.callarix.keji.module.question.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.DelNotifyMsgEvent;
import com.callarix.keji.model.AnswerAidModel;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.ChildReviewParamModel;
import com.callarix.keji.model.DelStoryCommentParamModel;
import com.callarix.keji.model.LikeModel;
import com.callarix.keji.model.QuestionChildAnswerModel;
import com.callarix.keji.model.QuestionLikeAnswerParamModel;
import com.callarix.keji.model.ReviewInsertParamModel;
import com.callarix.keji.model.ReviewInsrtModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.module.question.view.QuestionSubCommentActivity;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  问答 二级评论
 */

public class QuestionSubCommentPresenter extends BasePresenter {

	private QuestionSubCommentActivity mView;
	private String mAnswerId;

	/**
	 * Holds the Disposable of every request started here so onDestroy can cancel whatever is still
	 * running.
	 */
	private List<Disposable> mDisposables;
	private String mQuestionId;

	/**
	 * Users picked for @-mention since the last successful submit, kept in the order and number
	 * they were added.
	 */
	private ArrayList<AtMenberEvent> mAtModels = new ArrayList<>();

	public QuestionSubCommentPresenter(QuestionSubCommentActivity view, String questionId, String answerId) {
		mView = view;
		mAnswerId = answerId;
		mQuestionId = questionId;
		mDisposables = new ArrayList<>();
	}

	/**
	 * Leaves mQuestionId null until setQuestionId or setStoryId is called; submitComment sends
	 * whatever value it holds at that time.
	 */
	public QuestionSubCommentPresenter(QuestionSubCommentActivity view, String answerId) {
		mView = view;
		mAnswerId = answerId;
		mDisposables = new ArrayList<>();
	}

	public void setQuestionId(String questionId){
		mQuestionId = questionId;
	}

	/**
	 * Loads the answer this screen replies under and hands its view model to the activity, or null
	 * on any failure.
	 */
	public void getBean(){
		ChildReviewParamModel params = new ChildReviewParamModel();
		params.setAnswerId(mAnswerId);
		ServiceApi.answerAid(params, AnswerAidModel.class)
				.subscribe(new HttpObserver<AnswerAidModel>() {
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						mDisposables.add(d);
					}

					@Override
					public void onNext(AnswerAidModel model) {
						super.onNext(model);
						// Any exception while unpacking the response is treated like a failed
						// request, so the view gets setBean(null) in that case.
						try {
							mView.setBean(model.getData().getAnswerView());
						}catch (Exception e){
							mView.setBean(null);
						}

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// A failure whose message is exactly DELETE_NOTIFY_MSG also broadcasts a
						// DelNotifyMsgEvent tagged with this activity's class name; the view still
						// gets null afterwards.
						if("DELETE_NOTIFY_MSG".equals(e.getMessage())){
							DelNotifyMsgEvent event = new DelNotifyMsgEvent();
							event.tag = QuestionSubCommentActivity.class.getName();
							EventBus.getDefault().post(event);
						}

						mView.setBean(null);
					}
				});
	}

	/**
	 *
	 * @param storyId 文章id
	 */
	public void setStoryId(String storyId){
		mQuestionId = storyId;
	}

	/**
	 *
	 * @param recentId 上次获取最后一条评论id
	 */
	public void getChildReview(String recentId){
		// Fetches the child replies under mAnswerId, using recentId as the paging cursor, and
		// appends them through addChildReview.
		ChildReviewParamModel params = new ChildReviewParamModel();
		params.setAnswerId(mAnswerId);
		params.setRecentId(recentId);
		ServiceApi.questionChildReview(params, QuestionChildAnswerModel.class)
				.subscribe(new HttpObserver<QuestionChildAnswerModel>() {
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						mDisposables.add(d);
					}

					@Override
					public void onNext(QuestionChildAnswerModel model) {
						super.onNext(model);
						// An exception while unpacking is swallowed, so no replies are added and
						// the view is not told; onError likewise leaves the view unchanged.
						try {
							mView.addChildReview(model.getData().getAnswerInfoChildList());
						}catch (Exception e){

						}

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);

					}
				});

	}

	/**
	 *
	 * @param commentText 评论文本
	 * @param mSelects 艾特用户信息
	 * @param toCode 回复 被回复用户id
	 * @param toCodeText 回复 被回复用户nickname
	 * @param toReadId 回复 被回复评论id
	 */
	public void submitComment(final String commentText, String mSelects, final String toCode, final String toCodeText, final String toReadId, LocalMedia commentPic) {
		// Collects the codes of queued users whose "@name " token, trailing space included, still
		// appears in the text; e.g. users a (code 1) and b (code 2) with text "@a hi" give "1,".
		String atCode  = "";
		for(AtMenberEvent at:mAtModels){
			String username = "@"+at.username+" ";
			if(commentText.contains(username)){
				atCode += at.code+",";
			}
		}

		// Drops the trailing comma, so "1," becomes "1"; an empty string stays empty.
		final String finalAtCode = TextUtils.isEmpty(atCode) ? "" : atCode.substring(0,atCode.length()-1);
		// Starting from just("") puts the branch inside flatMap, so both the image and text-only
		// paths feed one observer and any exception thrown reaches onError.
		Observable
				.just("")
				.flatMap(new Function<String, Observable<ReviewInsrtModel>>() {
					@Override
					public Observable<ReviewInsrtModel> apply(String o) throws Exception {
						// Image path: fetch STS credentials, upload the file inside the token's
						// flatMap, then insert the reply.
						if(commentPic != null){
							BaseParamModel params = new BaseParamModel();
							return ServiceApi.getStsToken(params, SecurityTokeModel.class)
									.flatMap(new Function<SecurityTokeModel, ObservableSource<ReviewInsrtModel>>() {
										@Override
										public ObservableSource<ReviewInsrtModel> apply(SecurityTokeModel securityTokeModel) throws Exception {
											// The upload helper must be initialised with this
											// response's temporary credentials before the upload
											// below.
											OSSUploadUtils.init(
													securityTokeModel.getData().getStsView().getSecurityToken(),
													securityTokeModel.getData().getStsView().getAccessKeyId(),
													securityTokeModel.getData().getStsView().getAccessKeySecret()
											);
											//上传到阿里oss
											String fileName = StringUtils.getFileName("QUESTION","jpg");

											String oss_key = Config.oss_question_answer_img + fileName;
											// The compressed file is preferred; the original path
											// is used when the compressed path is empty.
											String commentPicPath = commentPic.getCompressPath();
											boolean easyToUpload2 = OSSUploadUtils.easyToUpload2(
													oss_key,
													TextUtils.isEmpty(commentPicPath)?commentPic.getPath():commentPicPath
											);
											if(easyToUpload2){
												// The stored pic value is the file name plus size
												// parameters; e.g. a 640x480 image gives
												// name?wl-object=info&w_640&h_480.
												String oss_object = fileName+"?wl-object=info&w_"+commentPic.getWidth()+"&h_"+commentPic.getHeight();
												ReviewInsertParamModel params = new ReviewInsertParamModel();
												params.setAtCodes(finalAtCode);
												params.setContent(commentText);
												// A reply to a specific comment is filed under that
												// comment's id, otherwise under the answer this
												// screen shows.
												if(TextUtils.isEmpty(toReadId)){
													params.setAnswerId(mAnswerId);
												}else{
													params.setAnswerId(toReadId);
												}

												params.setQuestionId(mQuestionId);
												params.setToCode(toCode);
												params.setPic(oss_object);
												return ServiceApi.answerInsert(params, ReviewInsrtModel.class);
											}else{
												// A failed upload becomes an error in the stream, so
												// the observer reports submitComment(false, ...).
												throw new IllegalAccessException("图片上传失败");
											}
										}
									});
						}else{
							// Text-only path: the same parameters as the image path, without pic.
							ReviewInsertParamModel params = new ReviewInsertParamModel();
							params.setAtCodes(finalAtCode);
							params.setContent(commentText);
							if(TextUtils.isEmpty(toReadId)){
								params.setAnswerId(mAnswerId);
							}else{
								params.setAnswerId(toReadId);
							}

							params.setQuestionId(mQuestionId);
							params.setToCode(toCode);
							return ServiceApi.answerInsert(params, ReviewInsrtModel.class);
						}
					}
				})
				.subscribe(new HttpObserver<ReviewInsrtModel>() {
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						mDisposables.add(d);
					}

					@Override
					public void onNext(ReviewInsrtModel model) {
						super.onNext(model);
						// Reports every queued mention, not only those found in the text, as
						// name:code pairs joined by commas, e.g. "a:1,b:2".
						String aitCodes = "";
						if (mAtModels!=null&&mAtModels.size()!=0) {
							for (AtMenberEvent item : mAtModels) aitCodes += item.username + ":" + item.code + ",";
							aitCodes = aitCodes.substring(0, aitCodes.length() - 1);
						}

						boolean pickItem = true;
						String toName = null;
						if (!TextUtils.isEmpty(toCodeText)) {
							// Cuts the first three characters and the last one off the reply label
							// to get the nickname, so toCodeText must be at least four characters
							// long.
							toName = toCodeText.substring(3, toCodeText.length() - 1);
						}

						// On success pickItem is always true; the new reply's id from the response
						// is passed along with the submitted values.
						mView.submitComment(pickItem, aitCodes, toCode, toName, commentText, model.getData().getAnswerId());

						//清空
						mAtModels.clear();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Failure is signalled with false and empty placeholders; mAtModels is not
						// cleared, so the queued mentions remain for the next submit.
						mView.submitComment(false, "", null, null, null, 0);
					}
				});

	}

	@Override
	public void onDestroy() {
		// Disposes every recorded request, finished or not, so no callback reaches the destroyed
		// activity.
		if(mDisposables != null){
			for(Disposable item:mDisposables){
				item.dispose();
			}
		}
	}

	/**
	 * Queued mentions feed submitComment's filter and are cleared only after a successful post.
	 */
	public void addAtModel(AtMenberEvent event) {
		mAtModels.add(event);
	}

	/**
	 *  删除评论
	 * @param answerId
	 */
	public void deleteComment(final String answerId) {
		// On success the view gets the deleted id back; on failure it gets null.
		DelStoryCommentParamModel params = new DelStoryCommentParamModel();
		params.setAnswerId(answerId);
		ServiceApi.delAnswerComment(params, BaseModel.class)
				.subscribe(new HttpObserver<BaseModel>() {
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						mDisposables.add(d);
					}

					@Override
					public void onNext(BaseModel o) {
						super.onNext(o);
						mView.deleteComment(answerId);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mView.deleteComment(null);
					}
				});
	}

	/**
	 *  问答回复点赞
	 * @param answerId
	 */
	public void actionLike(String answerId) {
		// The view only learns whether the like succeeded; nothing from the response is passed on.
		QuestionLikeAnswerParamModel params = new QuestionLikeAnswerParamModel();
		params.setAnswerId(answerId);
		ServiceApi.answerLike(params, LikeModel.class)
				.subscribe(new HttpObserver<LikeModel>() {
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						mDisposables.add(d);
					}

					@Override
					public void onNext(LikeModel o) {
						super.onNext(o);
						mView.likeAnswerSuccessReturn();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mView.likeAnswerErrorReturn();
					}
				});
	}

	/**
	 *  采纳某一条回复
	 * @param answerId
	 */
	public void acceptAnswer(final String answerId) {
		// Echoes the accepted id on success and null on failure, the same pattern as
		// deleteComment.
		ReviewInsertParamModel params = new ReviewInsertParamModel();
		params.setAnswerId(answerId);
		ServiceApi.acceptAnswer(params, BaseModel.class)
				.subscribe(new HttpObserver<BaseModel>() {
					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						mDisposables.add(d);
					}

					@Override
					public void onNext(BaseModel o) {
						super.onNext(o);
						mView.acceptAnswerResult(answerId);
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						mView.acceptAnswerResult(null);
					}
				});
	}
}
