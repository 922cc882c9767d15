/*
 * Pager adapter with one page for each image path in the list. Pages are taken from a pool of up
 * to four detached views, or inflated when the pool is empty, and destroyItem puts them back in
 * the pool. A tap posts a ShowTopPhotoEvent on the default EventBus; it carries one ZoomViewModel
 * per list entry and the index of the tapped page. A double tap is passed to the optional
 * listener. setData swaps the list and refreshes the count.
 */
package com.callarix.keji.story.adapter;

import android.graphics.Rect;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callarix.keji.model.ShowTopPhotoEvent;
import com.callarix.keji.story.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.GlideModule.ZoomViewModel;
import com.callarix.keji.widget.DoubleClickImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentPagerAdapter<D> extends PagerAdapter {
    private List<String> list;
    /**
     * SimplePool keeps at most four views; a release when it is already full drops the view.
     */
    private Pools.Pool<View> pool;
    private OnDoubleClickListener onDoubleClickListener;


    public CommentPagerAdapter(List<String> list) {
        pool = new Pools.SimplePool<>(4);
        this.list = list;
    }

    /**
     * The list reference is kept, not copied. getItemPosition is not overridden, so PagerAdapter
     * treats pages that already exist as unchanged and they keep their old image.
     */
    public void setData(List<String> mList) {
        list = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, because instantiateItem returns the view.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A pooled view still holds its old tag and listeners, so each one is reassigned below for
        // this position.
        View itemView = pool.acquire();
        if (itemView == null) {
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_viewpager_img, container, false);
        }
        // PagerAdapter requires the page to be added to the container before it is returned.
        container.addView(itemView);
        DoubleClickImageView img = itemView.findViewById(R.id.img);
        GlideLoadUtil.loadPath(img, list.get(position));
        // The position is stored on the view, so the shared-style click handler reads the page
        // index from the view it was given.
        img.setTag(R.id.img_tag, position);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mCurrentPosition = (Integer) view.getTag(R.id.img_tag);
                List<ZoomViewModel> mViewModels = new ArrayList<>();
                Rect mRect = new Rect();
                // The screen bounds of the tapped image only.
                view.getGlobalVisibleRect(mRect);
                //编辑UI数据
                for (int i = 0; i < list.size(); i++) {
                    // Every model gets the same Rect object. For five images, all five models
                    // carry the tapped page's bounds.
                    ZoomViewModel model = new ZoomViewModel(list.get(i));
                    model.setBounds(mRect);
                    mViewModels.add(model);
                }
                //通知大图显示
                ShowTopPhotoEvent event = new ShowTopPhotoEvent();
                event.setmModel(mViewModels);
                event.setmIndex(mCurrentPosition);
                // Subscribers get the whole list plus the start index, for example index 2 when
                // the third page was tapped.
                EventBus.getDefault().post(event);
            }
        });
        img.setOnDoubleClickListener(new DoubleClickImageView.OnDoubleClickListener() {
            @Override
            public void onDoubleClickListener(View v) {
                // With no listener set, a double tap does nothing.
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClickListener();
                }
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The view goes back to the pool for the next instantiateItem, unless the pool already
        // holds four views.
        pool.release(itemView);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public interface OnDoubleClickListener {
        void onDoubleClickListener();
    }
}
