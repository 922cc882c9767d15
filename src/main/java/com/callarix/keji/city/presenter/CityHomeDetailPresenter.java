/*
 * Drives the city detail screen: it loads the detail (cache first, then network), pages through
 * comments, likes, posts and deletes comments, and claims discounts. Each request is a ServiceApi
 * POST bound to the activity lifecycle, and its result goes back through CityHomeDetailActivity
 * callbacks. Two pieces of state last across calls: pageNum, which loadCommentInfo raises before
 * each request and lowers on error, and mAtModels, the mentioned users that addAtModel fills and
 * submitComment reads. mAtModels is cleared only after a successful post.
 */
package com.callarix.keji.city.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.city.model.CityCidParamModel;
import com.callarix.keji.city.model.CityCommentInsertParamModel;
import com.callarix.keji.city.model.CityCommentLikeParamModel;
import com.callarix.keji.city.model.CityCommentListModel;
import com.callarix.keji.city.model.CityDetailModel;
import com.callarix.keji.city.model.DiscountGetModel;
import com.callarix.keji.city.model.ReviewInsrtModel;
import com.callarix.keji.city.model.paramModel.CommentInfoParamModel;
import com.callarix.keji.city.model.paramModel.DelStoryCommentParamModel;
import com.callarix.keji.city.view.CityHomeDetailActivity;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.model.DiscountGetParamModel;
import com.callarix.keji.model.SysTokenModel;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class CityHomeDetailPresenter extends BasePresenter {
    private CityHomeDetailActivity mView;
    /**
     * Last comment page requested; 0 means none yet, so the first loadCommentInfo asks for page 1.
     */
    private int pageNum = 0;
    /**
     * Users picked for @-mention since the last successful post; addAtModel does no duplicate
     * check, so the same user can appear more than once.
     */
    private ArrayList<AtMenberEvent> mAtModels = new ArrayList<>();

    public CityHomeDetailPresenter(CityHomeDetailActivity view) {
        this.mView = view;

    }

    /**
     * 加载评论信息
     *
     * @param cityId
     */
    public void loadCommentInfo(String cityId) {
        // Raised before the request and never reset here, so calls one, two and three ask for
        // pages 1, 2 and 3.
        pageNum++;
        CommentInfoParamModel model = new CommentInfoParamModel();
        model.setPageNum(pageNum);
        model.setCityId(cityId);
        ServiceApi.<CityCommentListModel>basePostRequest("city/comment/list/v510", model, CityCommentListModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<CityCommentListModel>>() {
                    @Override
                    public void onNext(Resource<CityCommentListModel> returnData) {
                        super.onNext(returnData);
                        mView.loadCommentData(returnData.getData().getReviewList());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Undo the increment so the next call asks for the same page again; for
                        // example, if page 3 fails, pageNum drops back to 2 and the retry requests
                        // 3.
                        pageNum--;
                        mView.getCommentError();
                    }
                });

    }

    /**
     * 点赞
     *
     * @param commentId
     */
    public void likeComment(String commentId, boolean status) {
        // status is not sent to the server; it is only handed back to likeCommentErrorReturn,
        // together with the comment id, when the request fails.
        CityCommentLikeParamModel model = new CityCommentLikeParamModel();
        model.setCommentId(commentId);
        ServiceApi.<BaseModel>basePostRequest("city/comment/like", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> returnData) {
                        super.onNext(returnData);

                        mView.likeCommentSuccessReturn(commentId);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        mView.likeCommentErrorReturn(commentId, status);

                    }
                });


    }

    public void addAtModel(AtMenberEvent item) {
        mAtModels.add(item);
    }

    /****
     * 发送评论
     * @param cid
     * @param code
     * @param localMedia
     */
    public void submitComment(String cid,String code, LocalMedia localMedia) {
        final String comment = code;
        ArrayList<String> atCode = new ArrayList<>();
        // Empty or null text sends an empty mention list.
        if (!TextUtils.isEmpty(comment)) {
            for (AtMenberEvent item : mAtModels) {
                // A match needs "@", the username and a trailing space, so "hi @abc" leaves out
                // user abc while "hi @abc ok" sends abc's code.
                if (comment.contains("@" + item.username + " ")) {
                    atCode.add(item.code);
                }
            }
        }
        // just("") only starts the chain; flatMap then picks the image or text-only path, so the
        // upload and the post share one subscription and one error handler.
        Observable.just("").flatMap(new Function<String, Observable<Resource<ReviewInsrtModel>>>() {
            @Override
            public Observable<Resource<ReviewInsrtModel>> apply(String s) throws Exception {
                // With an image, the chain fetches an STS token, uploads the file, then posts the
                // comment with the uploaded name; with no image it posts at once.
                if (localMedia != null) {
                    return ServiceApi.<SysTokenModel>getStsToken().flatMap(new Function<Resource<SysTokenModel>, ObservableSource<Resource<ReviewInsrtModel>>>() {
                        @Override
                        public ObservableSource<Resource<ReviewInsrtModel>> apply(Resource<SysTokenModel> sysTokenModelResource) throws Exception {
                            // Upload credentials come from the token fetched just above, so init
                            // runs again for every image comment.
                            OSSUploadUtils.init(sysTokenModelResource.getData().getSts().getSecurityToken(), sysTokenModelResource.getData().getSts().getAccessKeyId(), sysTokenModelResource.getData().getSts().getAccessKeySecret());
                            String name = StringUtils.getFileName("CITY", "jpg");
                            // The object path is the city comment image folder from Config plus
                            // the generated name; only the bare name goes into the comment
                            // request.
                            String file = Config.oss_city_commentImages + name;
                            String uploadImageKey;
                            // Use the compressed file, and fall back to the original path when the
                            // compressed path is empty.
                            if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                                uploadImageKey = localMedia.getPath();
                            } else {
                                uploadImageKey = localMedia.getCompressPath();
                            }
                            // The upload result comes back as a boolean before the post is built,
                            // so the post is only sent after the upload has finished.
                            boolean success = OSSUploadUtils.easyToUpload2(file, uploadImageKey);
                            if (!success) {
                                // Throwing ends the chain in onError, which shows this message,
                                // and no comment is posted.
                                throw new IllegalAccessException("图片上传失败");
                            }

                            StringBuilder afterFile = new StringBuilder();
                            // The image value is the name plus a query with the picture size; a
                            // 1080 by 720 image gives "<name>?wl-object=info&w_1080&h_720".
                            afterFile.append(name).append("?wl-object=info")
                                    .append("&w_").append(localMedia.getWidth()).append("&h_").append(localMedia.getHeight());
                            CityCommentInsertParamModel model = new CityCommentInsertParamModel();
                            model.setAt(atCode);
                            model.setContent(comment);
                            model.setCityId(cid);
                            model.setImage(afterFile.toString());
                            return ServiceApi.<ReviewInsrtModel>basePostRequest("city/comment/post/v510", model, ReviewInsrtModel.class);
                        }
                    });
                } else {
                    // Text-only comment: the same fields as the image path, without setImage.
                    CityCommentInsertParamModel model = new CityCommentInsertParamModel();
                    model.setAt(atCode);
                    model.setContent(comment);
                    model.setCityId(cid);
                    return ServiceApi.<ReviewInsrtModel>basePostRequest("city/comment/post/v510", model, ReviewInsrtModel.class);
                }
            }
        }).compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<ReviewInsrtModel>>() {
                    @Override
                    public void onNext(Resource<ReviewInsrtModel> returnData) {
                        super.onNext(returnData);
                        // On success the posted comment goes to the view and the mention list is
                        // emptied; on any other status the list is kept for the next attempt.
                        if (returnData.status == Resource.Status.SUCCESS) {
                            mView.submitCommentSuccess(returnData.data.getReview().getVo());
                            mAtModels.clear();
                        } else {
                            mView.submitCommentError(returnData.message);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Server code 10020 arrives as the throwable message and becomes the
                        // over-length notice; any other message is shown as it is.
                        if ("10020".equals(t.getMessage())) {
                            mView.submitCommentError("评论字数超过限制");
                        } else {
                            mView.submitCommentError(t.getMessage());
                        }

                    }
                });
    }


    public void deleteComment(String comment) {
        DelStoryCommentParamModel model = new DelStoryCommentParamModel();
        model.setCommentId(comment);

        ServiceApi.<BaseModel>basePostRequest("city/comment/delete", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> returnData) {
                        super.onNext(returnData);
                        // The deleted id is echoed back on success, while failure passes null, so
                        // the view tells the two cases apart by null.
                        mView.deleteComment(comment);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.deleteComment(null);
                    }
                });

    }

    /**
     * Shows the cached detail first, then refreshes it from the network, so setBeanResult can be
     * called twice: once from the cache and once from the server.
     */
    public void getBean(String cityId) {
        // A failure reading or parsing the cache is swallowed, so the network request below still
        // runs.
        try {
            // The cache key is "city_detail_v510_" plus the city id; id 42 gives
            // "city_detail_v510_42".
            String _str = WLLibrary.mAcache.getAsString("city_detail_v510_" + cityId);
            if(!TextUtils.isEmpty(_str)) {
                CityDetailModel model = new Gson().fromJson(_str, CityDetailModel.class);

                mView.setBeanResult(model.getCityVo().getVo());
            }
        }catch (Exception e){

        }

        CityCidParamModel model = new CityCidParamModel();
        model.setCityId(cityId);
        ServiceApi.<CityDetailModel>basePostRequest("city/detail/v510", model, CityDetailModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<CityDetailModel>>() {
                    @Override
                    public void onNext(Resource<CityDetailModel> returnData) {
                        super.onNext(returnData);
                        if(returnData.status == Resource.Status.SUCCESS){
                            // The cached string is compared with the response data's string form;
                            // the key uses the city id from the response, not the argument.
                            String old_string = returnData.data.toString();

                            String _str = WLLibrary.mAcache.getAsString("city_detail_v510_" + returnData.data.getCityVo().getVo().getCityId());
                            // Only when the two strings differ is the cache rewritten and the view
                            // given the detail and comment count; when they match, nothing more is
                            // pushed.
                            if(!TextUtils.equals(_str, old_string)){
                                WLLibrary.mAcache.put("city_detail_v510_"+returnData.data.getCityVo().getVo().getCityId(), returnData.toString());
                                mView.setBeanResult(returnData.getData().getCityVo().getVo());
                                mView.setCommentNum(returnData.getData().getCityVo().getVo().getCommentNum());
                            }

                        }else if(returnData.status == Resource.Status.ERROR){
                            // An ERROR status and a thrown error both pass null, so the view has
                            // to treat null as a failed load.
                            mView.setBeanResult(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.setBeanResult(null);
                    }
                });
    }

    public void receiveDiscounts(String discountsId) {
        DiscountGetParamModel model = new DiscountGetParamModel();
        model.setDiscountId(discountsId);
        ServiceApi.<DiscountGetModel>basePostRequest("pay/discount/get", model, DiscountGetModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<DiscountGetModel>>() {
                    @Override
                    public void onNext(Resource<DiscountGetModel> returnData) {
                        super.onNext(returnData);
                        if (returnData.status == Resource.Status.SUCCESS) {
                            // Success text is fixed; an ERROR status only shows a toast and never
                            // calls receiveDiscountsResult, unlike the thrown-error path below.
                            mView.receiveDiscountsResult(true, "已领取");
                        } else if (returnData.status == Resource.Status.ERROR) {
                            Toast.makeText(WLLibrary.mContext, "领取失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        String errorString = "领取失败";
                        // Server codes come as the throwable message: 10021 means all coupons are
                        // claimed, 10022 a repeat claim, and any other message keeps the generic
                        // failure text.
                        if(TextUtils.equals("10021",t.getMessage())){
                            errorString = "优惠券被领取完毕";
                        }else if(TextUtils.equals("10022",t.getMessage())){
                            errorString = "优惠券重复领取";
                        }
                        mView.receiveDiscountsResult(false,errorString);
                    }
                });
    }
}
