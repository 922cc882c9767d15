/*
 * Shows the user's own GIF collection in a four-column grid inside the chat room, with a fixed
 * first cell that opens the GIF management screen. getData requests the list for series "0",
 * stores any non-null result through GifUtil.saveMyGifBean and replaces the RecyclerView adapter
 * each time. A NotifyMyGifListEvent received while the view exists triggers the same refetch.
 * Tapping any other cell hands its bean to the hosting ChatRoomActivity through sendGif, and each
 * cell also gets its own GiftPopupWindow bound to its image.
 */
package com.callarix.keji.module.chat.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.event.NotifyMyGifListEvent;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.GifListParamModel;
import com.callarix.keji.utils.GifUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.gif.GiftPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class ChatCustomGifFragment extends Fragment {

    /**
     * Creates the fragment with an empty argument Bundle; this class never reads any arguments
     * back.
     */
    public static ChatCustomGifFragment getInstance() {
        ChatCustomGifFragment mIns = new ChatCustomGifFragment();
        Bundle bundle = new Bundle();
        mIns.setArguments(bundle);
        return mIns;
    }

    private RecyclerView recyclerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a ChatRoomActivity; the adapter
        // uses mActivity both for sendGif and for starting GifManagementActivity.
        mActivity = (ChatRoomActivity) activity;
    }

    private ChatRoomActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment_gif, null);
        recyclerView = view.findViewById(R.id.rv_data);
        initView();
        getData();
        // Registration here is undone in onDestroyView, so onNotifyGif only runs while
        // recyclerView is set; the first fetch is started before registering.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNotifyGif(NotifyMyGifListEvent event) {
        // A refresh builds a whole new adapter rather than updating the existing one.
        getData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    private void getData() {
        GifListParamModel gifListParamModel = new GifListParamModel();
        gifListParamModel.setSeries("0");
        ServiceApi.gifListCache(gifListParamModel, GifListModel.class)
                .subscribe(new HttpObserver<GifListModel>() {
                    @Override
                    public void onNext(GifListModel model) {
                        super.onNext(model);
                        if (model != null) {
                            GifUtil.saveMyGifBean(model);
                        }
                        // A null model gives a grid with only the add cell; otherwise the server
                        // list follows that cell, e.g. three GIFs give four items, with server
                        // item 0 shown at position 1.
                        GifAdapter adapter = model == null ? new GifAdapter() : new GifAdapter(model.getData().getGifViewList());
                        recyclerView.setAdapter(adapter);
                    }
                });
    }

    class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {

        /**
         * The list is created when the field is initialized, before the constructor body runs, so
         * the placeholder always lands at index 0 and real GIFs start at index 1.
         */
        private List<GifListModel.DataBean.GifViewListBean> mGifViewList = new ArrayList<>();

        // The first entry is a placeholder for the "add / manage" button
        public GifAdapter() {
            mGifViewList.add(new GifListModel.DataBean.GifViewListBean());
        }

        public GifAdapter(List<GifListModel.DataBean.GifViewListBean> gifViewList) {
            // Calling this() first keeps the placeholder ahead of the server entries; a null list
            // leaves only the placeholder.
            this();
            if (gifViewList != null)
                mGifViewList.addAll(gifViewList);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_custom_gif, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageView imageView = holder.ivGif;
            // Holders are recycled, so one holder can go through both branches over time; each
            // branch sets its own click listener, replacing the one set before.
            if (position == 0) {
                imageView.setImageResource(R.mipmap.chat_add_xpression_icon_n);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list passed on still has the placeholder bean at index 0.
                        GifManagementActivity.startThisActivity(mActivity, mGifViewList);
                    }
                });
                // The add cell calls removeViews on the holder's popup, while GIF cells call
                // initAndExecute after setting the URL.
                holder.giftPW.removeViews(imageView);
            } else {
                GlideApp.with(imageView).asBitmap().load(mGifViewList.get(position).getUrl()).into(imageView);
                // The bean is stored as a view tag, so the click handler reads the item bound at
                // click time instead of capturing position.
                imageView.setTag(R.id.img_tag, mGifViewList.get(position));

                holder.giftPW.setImgUrl(mGifViewList.get(position).getUrl());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GifListModel.DataBean.GifViewListBean tag = (GifListModel.DataBean.GifViewListBean) v.getTag(R.id.img_tag);
                        mActivity.sendGif(tag);
                    }
                });
                holder.giftPW.initAndExecute(imageView);
            }

        }

        @Override
        public int getItemCount() {
            // The count is the number of server GIFs plus one for the add cell.
            if (mGifViewList == null) return 0;
            return mGifViewList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivGif;
            public GiftPopupWindow giftPW;

            public ViewHolder(View itemView) {
                super(itemView);
                ivGif = itemView.findViewById(R.id.iv_gif);
                // Each holder builds its own GiftPopupWindow from the fragment's activity.
                giftPW = new GiftPopupWindow().getBuilder(getActivity());
            }
        }

    }
}
