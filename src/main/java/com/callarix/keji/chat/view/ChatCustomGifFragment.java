/*
 * Shows the user's own gif stickers in a four-column grid inside ChatRoomActivity, the type its
 * host is cast to. When the view is built, and whenever a NotifyMyGifListEvent arrives, getData
 * requests series "0", saves any result with GifUtil and replaces the adapter. The adapter keeps
 * position 0 for an add tile that opens GifManagementActivity. The other tiles load the sticker
 * image, send it through the host's sendGif on tap and hook up a GiftPopupWindow held by each view
 * holder.
 */
package com.callarix.keji.chat.view;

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

import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.widget.gif.GiftPopupWindow;
import com.callarix.keji.event.NotifyMyGifListEvent;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.GifListParamModel;
import com.callarix.keji.utils.GifUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.wllibrary.GlideApp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class ChatCustomGifFragment extends Fragment {
    private ChatRoomActivity mActivity;


    public static ChatCustomGifFragment getInstance() {
        ChatCustomGifFragment mChatCustomGifFragment = new ChatCustomGifFragment();
        Bundle args = new Bundle();
        mChatCustomGifFragment.setArguments(args);
        return mChatCustomGifFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a ChatRoomActivity; mActivity is
        // later used to send gifs and to open the management page.
        mActivity = (ChatRoomActivity) activity;
    }

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment_gif, null);
        recyclerView = view.findViewById(R.id.rv_data);
        initView();
        getData();
        // Registered each time a view is created and unregistered in onDestroyView, so the
        // subscription follows the view's lifecycle.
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
        getData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    private void getData() {
        GifListParamModel model = new GifListParamModel();
        model.setSeries("0");
        // Each response replaces the whole adapter; a null response or null data still gets an
        // adapter holding only the add tile.
        ServiceApi.gifListCache(model)
                .subscribe(new HttpObserver<Resource<GifListModel>>() {
                    @Override
                    public void onNext(Resource<GifListModel> resource) {
                        super.onNext(resource);
                        if (resource != null && resource.data != null) {
                            //保存到本地缓存
                            GifUtil.saveMyGifBean(resource.data);
                        }
                        final GifAdapter adapter = resource == null || resource.data == null ? new GifAdapter()
                                : new GifAdapter(resource.data.getEmojiList());
                        recyclerView.setAdapter(adapter);
                    }

                });

    }


    class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {
        /**
         * Index 0 always holds an empty placeholder bean for the add tile, and real stickers
         * occupy indexes 1..n.
         */
        private List<GifListModel.EmojiListBean> mGifViewList;

        public GifAdapter() {
            mGifViewList = new ArrayList<>();
            mGifViewList.add(new GifListModel.EmojiListBean());
        }

        public GifAdapter(List<GifListModel.EmojiListBean> mGifViewList) {
            this();
            // this() runs first, so the placeholder stays at index 0: three stickers give a count
            // of 4, and a null list leaves only the placeholder.
            if (mGifViewList != null) this.mGifViewList.addAll(mGifViewList);
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_custom_gif, null);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageView ivGif = holder.ivGif;
            if (position == 0) {
                // The add tile hands the whole list, placeholder included, to the management page.
                ivGif.setImageResource(R.drawable.chat_add_xpression_icon_n);
                ivGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转
                        GifManagementActivity.startThisActivity(mActivity, mGifViewList);
                    }
                });
                // The add tile calls removeViews on the holder's popup helper, because a recycled
                // holder may have been hooked up by initAndExecute when it last showed a sticker.
                holder.giftPW.removeViews(ivGif);
            } else {
                GlideApp.with(ivGif).asBitmap().load(mGifViewList.get(position).getUrl()).into(ivGif);
                // The bean is stored as a tag so the click handler sends the sticker bound at
                // click time, not one captured at an older bind.
                ivGif.setTag(R.id.img_tag, mGifViewList.get(position));

                // The popup helper gets the sticker url before initAndExecute hooks it to the
                // image view.
                holder.giftPW.setImgUrl(mGifViewList.get(position).getUrl());
                ivGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GifListModel.EmojiListBean bean = (GifListModel.EmojiListBean) v.getTag(R.id.img_tag);
                        mActivity.sendGif(bean);
                    }
                });
                holder.giftPW.initAndExecute(ivGif);
            }

        }

        @Override
        public int getItemCount() {
            return mGifViewList == null ? 0 : mGifViewList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivGif;
            public GiftPopupWindow giftPW;

            public ViewHolder(View itemView) {
                super(itemView);
                ivGif = itemView.findViewById(R.id.iv_gif);
                // Each holder builds its own popup helper from the host activity.
                giftPW = new GiftPopupWindow().getBuilder(getActivity());

            }
        }
    }
}
