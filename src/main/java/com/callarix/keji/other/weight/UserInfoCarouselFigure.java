/*
 * Drives a ConvenientBanner that pages through a list of image path strings, one ImageView per
 * page, loaded through GlideLoadUtil. Every constructor ends in init, which stores the alignment
 * and turning time, hands the list and holder creator to setPages, and then sets up the indicator.
 * setImg later refills that same list and refreshes the banner. Looping is switched off, so paging
 * stops at the first and last image.
 */
package com.callarix.keji.other.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.List;

public class UserInfoCarouselFigure {

    private ConvenientBanner mCarouselView;

    private List<String> mImgList;

    private List<String> mLinks=null;

    private Object object;
    private ConvenientBanner.PageIndicatorAlign mAlign;
    /**
     * The field initializer runs before constructor bodies, so the links constructor passes 3000
     * into init.
     */
    private long mAutoTurningTime=3000;


    /**
     * Creates one NetworkImageHolderView per page for setPages.
     */
    CBViewHolderCreator holderCreator=new CBViewHolderCreator<NetworkImageHolderView>() {
        @Override
        public NetworkImageHolderView createHolder() {
            return new NetworkImageHolderView();
        }
    };

    public UserInfoCarouselFigure(ConvenientBanner carouselView, List<String> imgList){
        // Delegates with an empty links list, so the size check there fails and no item click
        // listener is installed.
        this(carouselView,  imgList, new ArrayList<String>());
    }


    public UserInfoCarouselFigure(ConvenientBanner carouselView, List<String> imgList, long autoTurningTime){
        init(carouselView,imgList, ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL,autoTurningTime);
    }

    public UserInfoCarouselFigure(ConvenientBanner carouselView, List<String> imgList, ConvenientBanner.PageIndicatorAlign align, long autoTurningTime){
        init(carouselView,imgList, align,autoTurningTime);
    }

    public UserInfoCarouselFigure(ConvenientBanner carouselView, List<String> imgList, List<String> links){
        init(carouselView,imgList,ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL,mAutoTurningTime);

        // The listener is set only for a non-null, non-empty links list; the clicked page position
        // indexes into mLinks.
        if(links != null && links.size() > 0) {
            mLinks = links;

            carouselView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (TextUtils.isEmpty(mLinks.get(position))) {
                        return;
                    }

                }
            });
        }

    }

    public void init(ConvenientBanner carouselView, List<String> imgList, ConvenientBanner.PageIndicatorAlign align,long autoTurningTime){
        mAlign=align;
        mAutoTurningTime=autoTurningTime;
        mCarouselView =carouselView;
        mImgList = imgList;

        // Pages must be set before setIndicator, which configures the indicator on the banner for
        // these pages.
        mCarouselView.setPages(holderCreator,mImgList);
        setIndicator();
    }


    public void setItemOnClick(OnItemClickListener listener){
        mCarouselView.setOnItemClickListener(listener);
    }

    /**
     * 设置数据源
     * @param imgList
     */
    public void setImg(List<String> imgList){
        if (imgList==null){
            imgList=new ArrayList<>();
        }
        // Copying first matters when the caller passes mImgList itself: with 3 items, clear would
        // otherwise empty both lists and addAll would add 0 items; with the copy, 3 remain. A null
        // argument empties the banner.
        imgList = new ArrayList<>(imgList);
        mImgList.clear();
        mImgList.addAll(imgList);
        mCarouselView.notifyDataSetChanged();
         setIndicator();
    }

    /**
     * 设置指示器
     */
    private void setIndicator(){
        mCarouselView.setPageIndicatorAlign(mAlign);
        // The first drawable is used for unselected pages and the second for the selected one; the
        // indicator is reapplied after each data change.
        mCarouselView.setPageIndicator(new int[]{R.drawable.carousel_unchose, R.drawable.carousel_chose});
        mCarouselView.setCanLoop(false);

    }

    public void setTag(Object object){
        this.object=object;
    }

    public Object getTag(){
        return object;
    }

    public ConvenientBanner getBanner(){
        return mCarouselView;
    }


    /**
     * Inner holder: createView makes the ImageView and keeps it in the field, and UpdateUI later
     * loads the page's path string into that same view.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideLoadUtil.loadPath(imageView,data);

        }
    }

}
