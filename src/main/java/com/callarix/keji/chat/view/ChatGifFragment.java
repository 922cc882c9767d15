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
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.GifListParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.gif.GiftPopupWindow;
import com.callarix.keji.wllibrary.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室表情面板里的一个表情包：按包编号取它的 gif，点一个就发出去
 */
@SuppressLint("ValidFragment")
public class ChatGifFragment extends Fragment {

    private ChatRoomActivity mActivity;
    private RecyclerView recyclerView;

    public static ChatGifFragment getInstance(String packageId) {
        ChatGifFragment fragment = new ChatGifFragment();
        Bundle args = new Bundle();
        args.putString("package_id", packageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (ChatRoomActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment_gif, null);
        recyclerView = view.findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        GifListParamModel model = new GifListParamModel();
        model.setSeries(getArguments().getString("package_id"));
        ServiceApi.gifListCache(model).subscribe(new HttpObserver<Resource<GifListModel>>() {
            @Override
            public void onNext(Resource<GifListModel> resource) {
                super.onNext(resource);
                recyclerView.setAdapter(new GifAdapter(resource.data == null || resource.data.getEmojiList() == null
                        ? new ArrayList<GifListModel.EmojiListBean>() : resource.data.getEmojiList()));
            }
        });
        return view;
    }

    class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {
        private List<GifListModel.EmojiListBean> mGifViewList;

        GifAdapter(List<GifListModel.EmojiListBean> gifViewList) {
            mGifViewList = gifViewList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_custom_gif, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GifListModel.EmojiListBean bean = mGifViewList.get(position);
            GlideApp.with(holder.ivGif).asBitmap().load(bean.getUrl()).into(holder.ivGif);
            holder.ivGif.setTag(R.id.img_tag, bean);
            holder.giftPW.setImgUrl(bean.getUrl());
            holder.ivGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.sendGif((GifListModel.EmojiListBean) v.getTag(R.id.img_tag));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGifViewList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivGif;
            GiftPopupWindow giftPW;

            ViewHolder(View itemView) {
                super(itemView);
                ivGif = itemView.findViewById(R.id.iv_gif);
                giftPW = new GiftPopupWindow().getBuilder(getActivity());
                giftPW.initAndExecute(ivGif);
            }
        }
    }
}
