/*
 * Pages through received discount tickets for one date on behalf of a fragment. setDate must be
 * called before refresh, since every request and the first-page header read mDate. refresh
 * restarts at page 1 and loadMore advances the page, and both then go through getData. Page 1
 * results replace the fragment's data, and later pages are appended.
 */
package com.callarix.keji.other.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.other.model.DiscountReceivelistModel;
import com.callarix.keji.other.model.paramModel.DiscountReceivelistParamModel;
import com.callarix.keji.other.view.MerchantsDiscountsFragment;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

public class MerchantsDiscountsPresenter extends BasePresenter {


    private MerchantsDiscountsFragment mView;
    private int mPage;
    private String mDate;

    public MerchantsDiscountsPresenter(MerchantsDiscountsFragment view) {
        mView = view;

    }


    public void setDate(String date) {
        mDate = date;
    }

    public void refresh() {
        mPage = 1;
        getData();

    }

    public void loadMore() {
        mPage++;
        getData();
    }

    private void getData() {
        DiscountReceivelistParamModel paramModel = new DiscountReceivelistParamModel();
        paramModel.setDate(mDate);
        paramModel.setPageNum(mPage);
        ServiceApi.basePostRequest("pay/discount/receivelist", paramModel, DiscountReceivelistModel.class)
                .subscribe(new HttpObserver<Resource<DiscountReceivelistModel>>() {
                    @Override
                    public void onNext(Resource<DiscountReceivelistModel> discountReceivelistModelResource) {
                        super.onNext(discountReceivelistModelResource);
                        if (discountReceivelistModelResource.status == Resource.Status.SUCCESS) {
                            if (mPage == 1) {
                                // The header is built from the first two hyphen-separated parts of
                                // mDate, followed by year and month suffixes.
                                String[] split = mDate.split("-");
                                mView.setDate(split[0] + "年" +split[1] + "月");
                                mView.setData(discountReceivelistModelResource.getData());
                            } else {
                                mView.addData(discountReceivelistModelResource.getData());
                            }
                        }   else {
                            // Undoes the increment made by loadMore, so the next loadMore requests
                            // the failed page again. If page 3 fails, mPage drops back to 2 and
                            // the retry asks for 3 again. Page 1 is never lowered.
                            if (mPage > 1) mPage--;
                            mView.error( discountReceivelistModelResource.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mPage > 1) mPage--;
                        // A transport failure reports a fixed message instead of a message from
                        // the server.
                        mView.error("网络请求失败");
                    }
                });
    }
}
