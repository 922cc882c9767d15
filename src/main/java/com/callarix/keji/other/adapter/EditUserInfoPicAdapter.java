/*
 * Shows nine fixed photo cells in a RecyclerView, filled from a list of paths with any remaining
 * cells shown as an add tile. Each click reports to the callback whether an add tile or a photo
 * was hit.
 */
package com.callarix.keji.other.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callarix.keji.other.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoPicAdapter extends RecyclerView.Adapter {
    List<String> pics=new ArrayList<>();

    /**
     * A null list is replaced by an empty one, so the nine cells all become add tiles.
     */
    public void setData(List<String> pics){
        if (pics==null){
            this.pics=new ArrayList<>();
        }else {
            this.pics=pics;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_user_info_pic,parent, false);
        ViewHolder holder=new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // The position is stored on the item view at bind time because the click listener is
        // created once per holder and must read the current position.
        viewHolder.setIndex(position);
        if (position>=pics.size()){
            viewHolder.loadResId(R.drawable.ic_userlnfo_edit_pictures_add_n);
        }else {
            viewHolder.loadUrl(pics.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The cell count is fixed at nine. Positions past pics show the add drawable.
        return 9;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic=itemView.findViewById(R.id.iv_pic);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack!=null){
                        int index= (int) v.getTag(R.id.img_tag);
                        // Passes true when the clicked index is beyond the photos, meaning the add
                        // tile.
                        mCallBack.onItemClick(index>=pics.size());
                    }
                }
            });
        }

        public void loadUrl(String url){
            // Photos get corners of 6 dp converted to pixels, without the load animation.
            GlideLoadUtil.loadChatPathRoundedCornersNoAnim(ivPic,url,UIUtils.dip2px(6));
        }

        public void loadResId(int resId){
            GlideLoadUtil.loadPath(ivPic,resId);
        }

        public void setIndex(int index){
            itemView.setTag(R.id.img_tag,index);
        }
    }

    private CallBack mCallBack;
    public void setCallBack(CallBack callBack){
        mCallBack=callBack;
    }
    public interface CallBack{
        /**
         *
         * @param isSelect true为选择照片，false为预览照片
         */
        void onItemClick(boolean isSelect);
    }
}
