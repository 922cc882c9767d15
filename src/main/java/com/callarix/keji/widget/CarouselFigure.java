/*
 * Drives a ConvenientBanner2 image carousel from a list of image URLs, with each page loading its
 * URL through Glide. The class keeps the list it hands to the banner and changes it in place on
 * updates. After each setup or update, setIndicator() turns auto-scrolling, the indicator dots and
 * swiping on or off depending on how many images there are.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner2;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class CarouselFigure{
	/**
	 * The same list object is given to the banner in init, so setImg edits it in place instead of
	 * replacing it; the caller's list is shared as well.
	 */
	private List<String> mImgList;
	private   ConvenientBanner2 mCarouselView;
	private ConvenientBanner2.PageIndicatorAlign mAlign;
	private List<String> mLinks=null;
	/**
	 * Default interval of 3000 ms, used by the constructors that take no turning time.
	 */
	private long mAutoTurningTime =3000;
	public CarouselFigure(ConvenientBanner2 cb,List<String> img) {
		this(cb,img,new ArrayList<String>());
	}
	public CarouselFigure(ConvenientBanner2 cb,List<String> img, ConvenientBanner2.PageIndicatorAlign align, long autoTurningTime) {
		init(cb,img,align,autoTurningTime);
	}
	/**
	 * Uses a centred indicator and the default interval; the links are kept only when the list is
	 * non-null and non-empty.
	 */
	public CarouselFigure(ConvenientBanner2 cb,List<String> img, List<String> links) {
		init(cb,img, ConvenientBanner2.PageIndicatorAlign.CENTER_HORIZONTAL, mAutoTurningTime);
		if(links !=null && links.size()>0){
			mLinks =links;
			cb.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					if(TextUtils.isEmpty(mLinks.get(position))){
						return;
					}
				}
			});
		}
	}

	public void init(ConvenientBanner2 cb,List<String> img, ConvenientBanner2.PageIndicatorAlign align, long autoTurningTime) {
		mAlign=align;
		mAutoTurningTime = autoTurningTime;
		mCarouselView =cb;
		mImgList = img;
		mCarouselView.setPages(holderCreator, mImgList);
		setIndicator();
	}

	public void setItemOnClick(OnItemClickListener onItemClickListener){
		mCarouselView.setOnItemClickListener(onItemClickListener);
	}
	/**
	 * Null becomes an empty list. Copying before clear() keeps the update correct even if the
	 * caller passes back the banner's own list, which would otherwise be emptied before addAll.
	 */
	public void setImg(List<String> img) {
		if (img == null) {
			img=new ArrayList<String>();
		}
		img = new ArrayList<String>(img);
		mImgList.clear();
		mImgList.addAll(img);
		mCarouselView.notifyDataSetChanged();
		setIndicator();
	}

	/**
	 * Auto-turning needs more than one image and a positive interval. Example: three images at
	 * 3000 ms turn every 3000 ms, while a single image stops turning, hides the dots and disables
	 * swiping.
	 */
	private void setIndicator() {
		mCarouselView.setPageIndicatorAlign(mAlign);
		mCarouselView.setPageIndicator(new int[]{R.drawable.ic_questionlist_banner_indicate_n, R.drawable.ic_questionlist_banner_indicate_h});

		if (mImgList.size() > 1 && mAutoTurningTime > 0) {
			mCarouselView.startTurning(mAutoTurningTime);

		} else {
			mCarouselView.stopTurning();
		}

		if (mImgList.size() > 1) {
			mCarouselView.setPointViewVisible(true);
			mCarouselView.setCanScroll(true);
		} else {
			mCarouselView.setPointViewVisible(false);

			mCarouselView.setCanScroll(false);
		}
	}
	CBViewHolderCreator holderCreator=new CBViewHolderCreator<NetworkImageHolderView>() {
		@Override
		public NetworkImageHolderView createHolder() {
			return new NetworkImageHolderView();
		}
	};
	/**
	 * createView inflates banner_view and keeps its ImageView; UpdateUI then loads the page's URL
	 * into that same view.
	 */
	public class NetworkImageHolderView implements Holder<String> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			View inflate = LayoutInflater.from(context).inflate(R.layout.banner_view, null);
			imageView = inflate.findViewById(R.id.iv_img);
			return inflate;
		}

		@Override
		public void UpdateUI(Context context, final int position, String data) {
			GlideLoadUtil.loadBanner(imageView,data);
		}

	}

	//tag
	private Object object;

	public void setTag(Object object) {
		this.object = object;
	}

	public Object getTag() {
		return object;
	}
}
