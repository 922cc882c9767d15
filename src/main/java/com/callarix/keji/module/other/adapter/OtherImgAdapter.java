/*
 * Shows a list of image URLs as rounded thumbnails and opens the full image viewer on tap. Each
 * bind stores the adapter position in the root view's tag, and the click listener, set once per
 * view holder, reads that tag and passes it with the layout manager and the whole list to
 * GlideLoadUtil.showMulideImg, which starts from that image.
 */
package com.callarix.keji.module.other.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callarix.keji.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.List;

public class OtherImgAdapter extends RecyclerView.Adapter<OtherImgAdapter.OtherImgViewHolder> {
    private Context mContext;
    private List<String> mImgs;
    private RecyclerView.LayoutManager mManager;

    public OtherImgAdapter(Context context, List<String> mImgs, RecyclerView.LayoutManager mManager) {
        this.mImgs = mImgs;
        this.mContext = context;
        this.mManager = mManager;
    }

    @NonNull
    @Override
    public OtherImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_other_img, null);
        return new OtherImgViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherImgViewHolder holder, int position) {
        // The radius 20 is passed as is, while CollectAdapter converts its radius from dp first.
        GlideLoadUtil.loadPathRoundedCorners(holder.iv, mImgs.get(position), 20);
        // The position tag is refreshed on every bind because a holder is reused for different
        // positions.
        holder.mRootView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mImgs == null ? 0 : mImgs.size();
    }

    class OtherImgViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        View mRootView;

        public OtherImgViewHolder(View rootView) {
            super(rootView);
            mRootView = rootView;
            iv = rootView.findViewById(R.id.iv);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    GlideLoadUtil.showMulideImg(mManager, mImgs, position);
                }
            });
        }
    }
}
