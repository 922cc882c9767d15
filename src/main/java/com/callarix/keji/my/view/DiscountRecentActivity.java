/*
 * Shows the latest-discount image. It first loads the URL cached under "discount_recent" in
 * WLLibrary.mAcache, then requests pay/discount/recent. A successful response with a non-empty
 * image replaces the cached URL and reloads the image, so the next visit can show it before the
 * network replies. The request is bound to the activity lifecycle through RxLifecycle, so it ends
 * with the activity.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.DiscountRecentModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;

@Route(path = "/my/DiscountRecentActivity")
public class DiscountRecentActivity extends BaseActivity {

    ImageView ivDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_recent);

        Topbar topbar = findViewById(R.id.topbar);
        ivDiscount = findViewById(R.id.iv_discount);

        topbar.setBackListener(v -> finish());

        topbar.setTitle("最新优惠");

        loadData();
    }

    private void loadData() {
        // Loading the cached URL first fills the image while the request is in flight; on first
        // launch the cache is empty and nothing loads yet.
        String url = WLLibrary.mAcache.getAsString("discount_recent");

        if (!TextUtils.isEmpty(url))
            GlideLoadUtil.loadPath(ivDiscount, url);

        // An empty BaseParamModel is sent, so the request carries no parameters set in this class.
        ServiceApi.basePostRequest("pay/discount/recent", new BaseParamModel(), DiscountRecentModel.class).compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<DiscountRecentModel>>() {
                    @Override
                    public void onNext(Resource<DiscountRecentModel> discountRecentModelResource) {
                        super.onNext(discountRecentModelResource);
                        // Exceptions here, such as a null data object, are swallowed, which leaves
                        // the cached image on screen.
                        try {
                            // Error statuses and empty image URLs leave both the cache and the
                            // displayed image unchanged.
                            if (discountRecentModelResource.status == Resource.Status.SUCCESS && !TextUtils.isEmpty(discountRecentModelResource.data.getImage())) {
                                WLLibrary.mAcache.put("discount_recent", discountRecentModelResource.data.getImage());
                                if (!TextUtils.isEmpty(discountRecentModelResource.data.getImage()))
                                    GlideLoadUtil.loadPath(ivDiscount, discountRecentModelResource.data.getImage());
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "最新优惠";
    }


}
