/*
 * Shows one GIF series in a four-column grid, taken from a GifListModel passed in the fragment
 * arguments, and sends the tapped GIF through the hosting ChatRoomActivity. There is no network
 * call and no placeholder cell, so adapter positions map straight to the list. Each cell's
 * GiftPopupWindow is attached once when its holder is created and given the current image URL on
 * every bind.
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
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.widget.gif.GiftPopupWindow;

import java.util.List;

@SuppressLint("ValidFragment")
public class ChatGifFragment extends Fragment {

    public static ChatGifFragment getInstance(GifListModel gifListModel) {
        ChatGifFragment mIns = new ChatGifFragment();
        Bundle bundle = new Bundle();
        // The model travels as a Serializable argument, so it is kept in the argument Bundle when
        // the fragment is recreated.
        bundle.putSerializable("gif_list", gifListModel);
        mIns.setArguments(bundle);
        return mIns;
    }

    private RecyclerView recyclerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a ChatRoomActivity.
        mActivity = (ChatRoomActivity) activity;
    }

    private ChatRoomActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment_gif, null);
        recyclerView = view.findViewById(R.id.rv_data);
        initView();
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // The arguments come from getInstance; a fragment created any other way has null arguments
        // and this line throws NullPointerException.
        GifListModel model = (GifListModel) getArguments().getSerializable("gif_list");
        GifAdapter adapter = new GifAdapter(model.getData().getGifViewList());
        recyclerView.setAdapter(adapter);
    }

    class GifAdapter extends RecyclerView.Adapter {
        /**
         * Keeps the reference passed in; a null list shows an empty grid through getItemCount.
         */
        private List<GifListModel.DataBean.GifViewListBean> mGifViewList;

        public GifAdapter(List<GifListModel.DataBean.GifViewListBean> gifViewList) {
            mGifViewList = gifViewList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_gif, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder gifHolder = (ViewHolder) holder;
            ImageView imageView = gifHolder.ivGif;
            GlideApp.with(imageView).asBitmap().load(mGifViewList.get(position).getUrl()).into(imageView);
            // Storing the bean as a tag lets the click handler send the item bound at click time.
            imageView.setTag(R.id.img_tag, mGifViewList.get(position));

            // Only the URL changes per bind, because initAndExecute already ran on this image view
            // when the holder was built.
            gifHolder.giftPW.setImgUrl(mGifViewList.get(position).getUrl());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GifListModel.DataBean.GifViewListBean tag = (GifListModel.DataBean.GifViewListBean) v.getTag(R.id.img_tag);
                    mActivity.sendGif(tag);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (mGifViewList == null) return 0;
            return mGifViewList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivGif;
            public GiftPopupWindow giftPW;

            public ViewHolder(View itemView) {
                super(itemView);
                ivGif = itemView.findViewById(R.id.iv_gif);
                giftPW = new GiftPopupWindow().getBuilder(getActivity());
                // Runs once per holder; a recycled holder keeps this popup and only gets a new URL
                // in onBindViewHolder.
                giftPW.initAndExecute(ivGif);
            }
        }

        long clickTime;

    }
}
