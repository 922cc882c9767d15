/*
 * Shows one image of a pager. onCreate takes the URL from the arguments, onCreateView wires the
 * views and click handlers, and onActivityCreated loads the picture: through GifView for
 * "panda"-prefixed URLs, and through Glide otherwise, with PhotoViewAttacher adding zoom. With
 * type 1 it also shows the file size and selection controls that edit ImagePagerActivity's static
 * lists, size and page, which every fragment of the pager shares. The finish button broadcasts the
 * shared list and closes the activity, and tapping the photo closes it too. The see button reloads
 * the page's entry from bigurls with Universal Image Loader.
 */
package com.callarix.keji.ImageLook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.callarix.keji.R;
import com.callarix.keji.tools.GifView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
    private ImageView mImageView;//显示图片展示
    private ProgressBar progressBar;
    private PhotoViewAttacher mAttacher;
    /**
     * Static, so there is one value for all instances, and each newInstance call overwrites it.
     */
    public static int page;
    private ImageButton photo_back;//返回
    private ImageButton photo_select;//选中按钮
    private TextView photo_finish;//完成
    private TextView maxsize;//大小
    private ImageView circle;//原图 圆圈
    private LinearLayout select_oldimage;
    /**
     * Static like page: the type passed to the latest newInstance call decides whether the
     * selection controls and the size label are used, for every fragment whose views are built
     * afterwards; 1 turns them on.
     */
    private static int type = 0;
    private ImageView seeImageView;//See photo图片
    private GifView gifView;

    /**
     * Only the URL goes into the Bundle and so survives recreation through the arguments; page and
     * type are written to the static fields instead.
     */
    public static ImageDetailFragment newInstance(String imageUrl, int Page, int geshi) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        page = Page;
        type = geshi;
        return f;
    }

    /**
     * Reads the URL stored by newInstance, or null when the fragment has no arguments;
     * onActivityCreated reformats it before loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //图片的地址
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        seeImageView = v.findViewById(R.id.seeimage);
        photo_select = v.findViewById(R.id.pager_select);
        photo_finish = v.findViewById(R.id.photo_finish);
        photo_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断list是不是空的
                if (ImagePagerActivity.size == 0) {
                    Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    // With at least one image selected, the activity is closed and the whole
                    // shared list is broadcast in the "list" extra under the action below. A
                    // receiver registered for that action gets every item with its isselect and
                    // isold flags.
                    getActivity().finish();
                    Intent intent = new Intent();
                    intent.putExtra("list", ImagePagerActivity.lists);
                    intent.setAction("wyf.wpf.Photo");
                    getActivity().sendBroadcast(intent);
                    getActivity().finish();
                }
            }
        });
        photo_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selected flag of the item at ImagePagerActivity.page, not of this
                // fragment's own URL, so it relies on the activity keeping page equal to the
                // visible page. size counts selected items and must move in step with the flags.
                if (ImagePagerActivity.lists.get(ImagePagerActivity.page).getIsselect() == 1) {
                    photo_select.setImageResource(R.mipmap.selection_pic_gray_n);
                    //取消选中
                    ImagePagerActivity.lists.get(ImagePagerActivity.page).setIsselect(0);
                    ImagePagerActivity.size--;
                    Log.e("tag", "" + ImagePagerActivity.size);
                    // When the count drops to zero, the finish text switches to the same red with
                    // alpha 0x50, a faded look; for example, deselecting the only chosen image
                    // takes size from 1 to 0.
                    if (ImagePagerActivity.size == 0) {
                        photo_finish.setTextColor(Color.parseColor("#50f95361"));
                    } else {
                        photo_finish.setTextColor(Color.parseColor("#f95361"));
                    }

                } else {
                    photo_select.setImageResource(R.mipmap.selection_pic_red_h);
                    {
                        ImagePagerActivity.lists.get(ImagePagerActivity.page).setIsselect(1);
                        ImagePagerActivity.size++;
                        photo_finish.setTextColor(Color.parseColor("#f95361"));

                    }
                }
            }
        });
        photo_back = v.findViewById(R.id.pager_back);
        photo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        circle = v.findViewById(R.id.select_circle);//原图 draw
        select_oldimage = v.findViewById(R.id.select_oldimage);
        select_oldimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the current item's isold flag between 0 and 1, and shows the red circle
                // when it is 1.
                if (ImagePagerActivity.lists.get(ImagePagerActivity.page).getIsold() == 0) {
                    ImagePagerActivity.lists.get(ImagePagerActivity.page).setIsold(1);
                    circle.setImageResource(R.mipmap.selection_pic_btn_h_red);
                } else {
                    ImagePagerActivity.lists.get(ImagePagerActivity.page).setIsold(0);
                    circle.setImageResource(R.mipmap.selection_pic_btn_n_white);
                }
            }
        });
        maxsize = v.findViewById(R.id.maxsize);
        // Type 1 shows the finish, back and select buttons and sets their icons from the current
        // item's flags, so a page reopened later shows its earlier choice; other types hide them
        // all, leaving a plain viewer.
        if (type == 1) {
            select_oldimage.setVisibility(View.GONE);
            photo_finish.setVisibility(View.VISIBLE);
            photo_back.setVisibility(View.VISIBLE);
            photo_select.setVisibility(View.VISIBLE);
            if (ImagePagerActivity.lists.get(ImagePagerActivity.page).getIsold() == 0) {
                circle.setImageResource(R.mipmap.selection_pic_btn_n_white);
            } else {
                circle.setImageResource(R.mipmap.selection_pic_btn_h_red);
            }
            if (ImagePagerActivity.lists.get(ImagePagerActivity.page).getIsselect() == 0) {
                photo_select.setImageResource(R.mipmap.selection_pic_gray_n);
            } else {
                photo_select.setImageResource(R.mipmap.selection_pic_red_h);
            }
        } else {
            select_oldimage.setVisibility(View.GONE);
            photo_finish.setVisibility(View.GONE);
            photo_back.setVisibility(View.GONE);
            photo_select.setVisibility(View.GONE);

        }
        gifView = v.findViewById(R.id.gif_image_fra);
        mImageView = v.findViewById(R.id.image);
        // The attacher adds pinch zoom and pan to mImageView. update() must be called after each
        // new image so its matrix fits the new drawable, which both success callbacks below do.
        mAttacher = new PhotoViewAttacher(mImageView);
        //textview监听
        seeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the image while the larger copy from bigurls, at the activity's current
                // page, loads into the same view. progressBar is only looked up at the end of
                // onCreateView, but these callbacks run after that.
                mImageView.setVisibility(View.GONE);
                ImageLoader.getInstance()
                        .displayImage(ImagePagerActivity.bigurls[ImagePagerActivity.page], mImageView, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                String message = null;
                                switch (failReason.getType()) {
                                    case IO_ERROR:
                                        message = "加载失败";
                                        break;
                                    case DECODING_ERROR:
                                        message = "解码错误";
                                        break;
                                    case NETWORK_DENIED:
                                        message = "网络错误";
                                        break;
                                    case OUT_OF_MEMORY:
                                        message = "内存溢出";
                                        break;
                                    case UNKNOWN:
                                        message = "未知错误";
                                        break;
                                }
                                // The null check keeps a failure type without a case above from
                                // producing a toast; in every failure the image view is shown
                                // again.
                                if (message != null) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                }
                                progressBar.setVisibility(View.GONE);
                                mImageView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                progressBar.setVisibility(View.GONE);
                                mImageView.setVisibility(View.VISIBLE);
                                seeImageView.setVisibility(View.GONE);
                                mAttacher.update();
                            }
                        });
            }
        });
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                // A single tap on the photo closes the whole activity, not just this page.
                getActivity().finish();
            }

            public void onOutsidePhotoTap() {

            }
        });
        progressBar = v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (type == 1) {
            File file = new File(mImageUrl);
            try {
                FileInputStream fis = new FileInputStream(file);
                double bytes = fis.available();
                if (fis.available() >= 1048576) {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double megabytes = bytes / 1048576;
                    maxsize.setText(df.format(megabytes) + "M");
                } else {
                    DecimalFormat df = new DecimalFormat("#.00");
                    double kilobytes = bytes / 1024;
                    maxsize.setText(df.format(kilobytes) + "K");
                }
                fis.close();

            } catch (FileNotFoundException e) {
                // A missing or unreadable file is only logged, and the size label stays unchanged.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mImageUrl != null && mImageUrl.subSequence(0, 4).equals("http")) {
            mImageUrl = mImageUrl;
        } else if (mImageUrl != null && mImageUrl.subSequence(0, 4).equals("file")) {
            mImageUrl = mImageUrl;
        } else if (mImageUrl != null && mImageUrl.subSequence(0, 5).equals("panda")) {
            mImageUrl = mImageUrl;
        } else {
            mImageUrl = "file://" + mImageUrl;
        }
        // A panda prefix sends the URL to GifView and hides the zoomable image view; every other
        // URL is loaded by Glide below.
        if (mImageUrl != null && mImageUrl.subSequence(0, 5).equals("panda")) {
            gifView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
            gifView.setMovieResource(mImageUrl,getActivity());



        }else {
            gifView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(ProgressBar.VISIBLE);
            // DiskCacheStrategy.DATA caches the fetched source data on disk rather than the
            // decoded result. Both callbacks hide the progress bar, and only success refreshes the
            // attacher.
            Glide.with(getActivity())
                    .load(mImageUrl)
                  .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .into(new DrawableImageViewTarget(mImageView) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> animation) {
                            super.onResourceReady(resource, animation);
                            progressBar.setVisibility(View.GONE);
                            mAttacher.update();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                 }
        }

}
