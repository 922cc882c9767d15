/*
 * Pages through a list of image paths, loading each one with OssParameter.story_pic appended and
 * reusing page views through a small pool. A single tap posts a ShowTopPhotoEvent on EventBus that
 * holds zoom models for every image plus the tapped index. A double tap is passed on to an
 * optional listener.
 */
package com.callarix.keji.module.user.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callarix.keji.R;
import com.callarix.keji.event.ShowTopPhotoEvent;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.GlideModule.ZoomViewModel;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.DoubleClickImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentPagerAdapter<D> extends PagerAdapter {

    private List<String> list;

    private Activity activity;
    private OnDoubleClickListener onDoubleClickListener;

    public CommentPagerAdapter(Activity activity, List<String> data) {
        this.activity = activity;
        list = data;
    }

    public void setData(List<String> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged,
        // so setData redraws all of them.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Holds up to four detached page views: destroyItem puts views in, and instantiateItem takes
     * one out before inflating a new one. Views released while the pool is full are not kept.
     */
    private Pools.Pool<View> pool = new Pools.SimplePool<>(4);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = pool.acquire();
        if (view == null) {
            // It is not attached here because addView below adds it to the container.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_viewpager_img, container, false);
        }
        container.addView(view);
        DoubleClickImageView img = view.findViewById(R.id.img);

        GlideLoadUtil.loadPath(img, list.get(position) + OssParameter.story_pic);

        // The position is stored on the view, so the tap handler reads the index of the page that
        // was actually tapped.
        img.setTag(R.id.img_tag, position);
        //添加ZoomViewModel集合


        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int Clickindex = (int) v.getTag(R.id.img_tag);

                List<ZoomViewModel> models = new ArrayList<>();
                Rect Bounds = new Rect();
                // The tapped image's on-screen bounds are given to every model. Tapping page 2 of
                // 5 posts five models that share this rect, with index 2.
                v.getGlobalVisibleRect(Bounds);
                for (int x = 0; x < list.size(); x++) {
                    ZoomViewModel zoomViewModel = new ZoomViewModel(list.get(x) + OssParameter.story_pic);
                    zoomViewModel.setBounds(Bounds);
                    models.add(zoomViewModel);
                }
                ShowTopPhotoEvent event = new ShowTopPhotoEvent();

                event.setmModel(models);
                event.setmIndex(Clickindex);

                EventBus.getDefault().post(event);
            }
        });
        img.setOnDoubleClickListener(new DoubleClickImageView.OnDoubleClickListener() {
            @Override
            public void onDoubleClickListener(View view) {
                // Double taps are ignored until a listener has been set.
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClickListener();
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Once removed from the container, the view is offered back to the pool for a later
        // instantiateItem.
        pool.release(view);
    }


    public interface OnDoubleClickListener {
        void onDoubleClickListener();

    }


    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }
}
