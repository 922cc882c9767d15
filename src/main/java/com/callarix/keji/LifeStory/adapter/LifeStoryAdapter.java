/*
 * Binds each story from a shared storylist into a feed row. A row shows either the author header
 * or the user's own date label, then either a swipeable pager of up to nine images or a video
 * player, the title with a two-line fold, read, like and comment counts, and a like button.
 * getView fills each recycled row through ViewHolder and wires listeners that capture the row
 * position and re-read the story list when tapped. The like button changes the story object at
 * once and sends its request when the animation starts, then undoes the change if the request
 * fails. The more button stores the row in selectedPosition and opens PopupWindows, whose report,
 * follow and delete actions all read that stored position. After delete successes and like
 * failures the list is changed and notifyDataSetChanged rebinds rows from the model.
 */
package com.callarix.keji.LifeStory.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.callarix.keji.wllibrary.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.view.activity.Storydetails_activity;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.view.activity.PeopleInfoActivity;
import com.callarix.keji.homepage.model.entiy.LikeStory;
import com.callarix.keji.homepage_Video.JCVideoPlayerStandard;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.DemoPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * List adapter for the story feed. It keeps no copy of the stories: every count, item lookup and
 * bind reads list2.getStoryInfoViewList() directly. A removal made by the delete action in
 * PopupWindows therefore shows up in getCount as soon as notifyDataSetChanged runs.
 */
public class LifeStoryAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and pager pages, load images, build animations, dialogs and toasts, and
     * start the profile and detail activities.
     */
    Context context;
    /**
     * Row mode fixed at construction. A value of 1 hides the author avatar, name and time and
     * shows only the story date in MyTime. Any other value shows the author header instead.
     */
    private int type;
    /**
     * The backing model, shared with the caller rather than copied. Its story list is read on
     * every call and changed in place by the like, follow, fold and delete handlers.
     */
    storylist list2 = null;
    /**
     * Position of the row whose more button was tapped last. Only that click sets it, and every
     * button in PopupWindows reads it to find the story it acts on.
     */
    private int selectedPosition = 0;
    /**
     * Read only inside PopupWindows: 0 shows just the follow button and 1 just the report button.
     * With its starting value of -1 neither branch runs, and the owner check alone decides which
     * buttons show.
     */
    private int keep_pd = -1;
    /**
     * Holds the follow or unfollow dialog last built in PopupWindows, replaced on each tap. The
     * follow observer reads this field when the answer arrives, so it acts on whatever dialog the
     * field holds at that moment. The unfollow observer uses the dialog passed into its click
     * callback instead.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * JSON request body of the most recent delete request, built in the delete click handler.
     */
    RequestBody body;
    /**
     * Holds the last report popup opened from PopupWindows.
     */
    DemoPopupWindow window;


    /**
     * The given list is stored as is, and Type becomes the row mode. The list must expose a
     * non-null story list before the adapter is attached, since getCount dereferences it without a
     * check.
     */
    public LifeStoryAdapter(Context context, storylist list,  int Type) {
        this.context = context;
        this.list2 = list;
        this.type = Type;
    }
    @Override
    public int getCount() {
        return list2.getStoryInfoViewList().size();
    }

    @Override
    public Object getItem(int i) {
        return list2.getStoryInfoViewList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated against viewGroup without being attached to it. Its holder is
        // stored as the view's tag, so later reuse skips the findViewById pass.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lifeadapter_xml, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // Reused row: each setter below must overwrite what the previous story left, so every
            // data-driven visibility is set both ways.
            holder = (ViewHolder) view.getTag();
        }
        // Type 1 mode replaces the avatar, name and time header with the story date shown in
        // MyTime.
        if (type==1){
            holder.story_head.setVisibility(View.GONE);
            holder.story_time.setVisibility(View.GONE);
            holder.story_name.setVisibility(View.GONE);
            holder.MyTime.setVisibility(View.VISIBLE);
            holder.MyTime.setText(list2.getStoryInfoViewList().get(position).getStoryDate());

        }else {
            // Any other mode shows the author avatar, name and time and hides the MyTime label.
            holder.story_head.setVisibility(View.VISIBLE);
            holder.story_time.setVisibility(View.VISIBLE);
            holder.story_name.setVisibility(View.VISIBLE);
            holder.MyTime.setVisibility(View.GONE);
        }
        // StoryType is compared as a string. Type 1 shows the image area only, 2 images plus the
        // title, 3 the video player only, and 4 the video plus the title. Any other value sets
        // none of these three views, so they keep the recycled row's visibility.
        if ("1".equals(list2.getStoryInfoViewList().get(position).getStoryType())) {
            holder.Restory_picture.setVisibility(View.VISIBLE);
            holder.story_content.setVisibility(View.GONE);
            holder.standard.setVisibility(View.GONE);
        } else if ("2".equals(list2.getStoryInfoViewList().get(position).getStoryType())) {
            holder.Restory_picture.setVisibility(View.VISIBLE);
            holder.story_content.setVisibility(View.VISIBLE);
            holder.standard.setVisibility(View.GONE);
        } else if ("3".equals(list2.getStoryInfoViewList().get(position).getStoryType())) {
            // Video stories hand the player the video URL and the story id. Glide loads the cover
            // from getVodImg into the player's thumbnail, caching the original downloaded data on
            // disk.
            holder.standard.setUp(context, list2.getStoryInfoViewList().get(position).getVodUrl(), Integer.valueOf(list2.getStoryInfoViewList().get(position).getStoryId()));
            GlideApp.with(context).load(list2.getStoryInfoViewList().get(position).getVodImg()).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.standard.thumbImageView);
            holder.Restory_picture.setVisibility(View.GONE);
            holder.story_content.setVisibility(View.GONE);
            holder.standard.setVisibility(View.VISIBLE);
        } else if ("4".equals(list2.getStoryInfoViewList().get(position).getStoryType())) {
            list2.getStoryInfoViewList().get(position).getVodLong();
                // Same player setup as type 3; type 4 differs only in keeping the title visible.
                holder.standard.setUp(context, list2.getStoryInfoViewList().get(position).getVodUrl(), Integer.valueOf(list2.getStoryInfoViewList().get(position).getStoryId()));
                GlideApp.with(context).load(list2.getStoryInfoViewList().get(position).getVodImg()).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.standard.thumbImageView);

            holder.Restory_picture.setVisibility(View.GONE);
            holder.story_content.setVisibility(View.VISIBLE);
            holder.standard.setVisibility(View.VISIBLE);
        }
        // The avatar is loaded on every bind in both modes, even when type 1 mode has hidden it.
        Glide.with(context).load(list2.getStoryInfoViewList().get(position).getHeadImage()).into(holder.story_head);
        holder.story_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens PeopleInfoActivity with the author's user token under
                // the extra key code. The token is read from the list at tap time.
                Intent intent = new Intent(context, PeopleInfoActivity.class);
                intent.putExtra("code", list2.getStoryInfoViewList().get(position).getUserToken());
                context.startActivity(intent);
            }
        });
        // The title is put into story_content here, before the length check further down reads
        // that text to decide whether the expand link is needed.
        holder.story_name.setText(list2.getStoryInfoViewList().get(position).getCreator());
        holder.story_content.setText(list2.getStoryInfoViewList().get(position).getStoryTitle());

        // The comment summary shows only for a positive review count, rendered as 全部N条评论; for
        // example, 12 reviews give 全部12条评论. Zero hides the line.
        if (list2.getStoryInfoViewList().get(position).getReviewNum() > 0){
            holder.story_num.setVisibility(View.VISIBLE);
            holder.story_num.setText("全部"+list2.getStoryInfoViewList().get(position).getReviewNum()+"条评论");
        }else {
            holder.story_num.setVisibility(View.GONE);
        }

        // The location line needs a city name that is neither null nor empty. It then shows
        // city·address; for example, city A with address B gives A·B.
        if (list2.getStoryInfoViewList().get(position).getCityName() == null || "".equals(list2.getStoryInfoViewList().get(position).getCityName())) {
            holder.story_city.setVisibility(View.GONE);
        } else {
            holder.story_city.setVisibility(View.VISIBLE);

            holder.story_city.setText(list2.getStoryInfoViewList().get(position).getCityName() + "·" + list2.getStoryInfoViewList().get(position).getAddress());
        }
        // The story date also fills story_time; in type 1 mode that view is hidden and MyTime
        // carries the same date.
        holder.story_time.setText(list2.getStoryInfoViewList().get(position).getStoryDate());
        // Like and read counts get the suffixes 赞 and 阅读, for example 15赞 and 230阅读.
        holder.story_zannum.setText(list2.getStoryInfoViewList().get(position).getLikeNum() + "赞");

        holder.story_read.setText(list2.getStoryInfoViewList().get(position).getReadNum() + "阅读");

        // The length is counted in chars of the title set above: a 51-char title gets the expand
        // link, a 50-char one does not. The check depends on story_content already holding this
        // story's title.
        if (holder.story_content.getText().length() > 50) {
            holder.Expand_content.setVisibility(View.VISIBLE);
        } else {
            holder.Expand_content.setVisibility(View.GONE);
        }

        // The fold state lives in the story's isContentOpen flag, not in the row, so a recycled
        // row shows the story's own state. A value of 0 means folded to two lines with the link
        // 全文; any other value means opened to 100 lines with the link 收起.
        if (list2.getStoryInfoViewList().get(position).getIsContentOpen() == 0) {
            holder.Expand_content.setText("全文");
            holder.story_content.setMaxLines(2);
        } else {
            holder.Expand_content.setText("收起");
            holder.story_content.setMaxLines(100);
        }

        // Final copy of the holder for the anonymous listeners and the pager adapter below. They
        // act on this row's views, which belong to whichever story the row was most recently bound
        // to.
        final ViewHolder holder1 = holder;
        holder.life_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the popup is built, so its report, follow and delete buttons look
                // up the story of this row.
                selectedPosition = position;
                // The popup shows itself from its own constructor, so creating it is enough. It
                // receives the story's follow flag and the author's token, which set the follow
                // label and decide which buttons appear.
                new PopupWindows(context, holder1.life_More, list2.getStoryInfoViewList().get(position).getCanFollow(), list2.getStoryInfoViewList().get(position).getUserToken());

            }
        });


        // Flips the fold state of this story and relabels the link, without a full rebind.
        holder.Expand_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between folded and opened and writes the new state back to the story, so
                // the choice survives scrolling the row away and back.
                if (list2.getStoryInfoViewList().get(position).getIsContentOpen() == 0) {
                    holder1.Expand_content.setText("收起");
                    holder1.story_content.setMaxLines(100);
                    list2.getStoryInfoViewList().get(position).setIsContentOpen(1);
                } else {
                    holder1.Expand_content.setText("全文");
                    holder1.story_content.setMaxLines(2);
                    list2.getStoryInfoViewList().get(position).setIsContentOpen(0);
                }
            }
        });

        // canLike 0 means the user has not liked the story yet and shows the plain icon; any other
        // value shows the red icon.
        if ("0".equals(list2.getStoryInfoViewList().get(position).getCanLike())) {
            holder.story_zan.setImageResource(R.mipmap.living_story_good_icon_n);
        } else {
            holder.story_zan.setImageResource(R.mipmap.story_zanred);
        }


        // Like button: toggles the liked state on the model and the row, plays an animation, and
        // sends the matching request when that animation starts.
        holder.story_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likes need a non-empty, non-null application code; otherwise the tap does
                // nothing. The empty test uses "".equals, so a null code passes it and is then
                // stopped by the null test.
                if (!"".equals(MyApplication.getInstance().getCode()) && MyApplication.getInstance().getCode() != null) {
                    // Liking updates the row and the model at once, before any request. For
                    // example, with likeNum 7 the row shows 8赞, canLike becomes 1 and likeNum
                    // becomes 8.
                    if (list2.getStoryInfoViewList().get(position).getCanLike().equals("0")) {   //点赞
                        holder1.story_zannum.setText((list2.getStoryInfoViewList().get(position).getLikeNum()+1) + "赞");
                        list2.getStoryInfoViewList().get(position).setCanLike("1");
                        list2.getStoryInfoViewList().get(position).setLikeNum(list2.getStoryInfoViewList().get(position).getLikeNum()+1);
                        holder1.story_zan.setImageResource(R.mipmap.story_zanred);
                        // Like and unlike play the same animation. setFillAfter keeps the icon at
                        // the animation's final transform once it ends.
                        final Animation animation2 = AnimationUtils.loadAnimation(context,R.anim.dianzan);
                        animation2.setFillAfter(true);
                        holder1.story_zan.startAnimation(animation2);
                        // The listener is attached after startAnimation, but it still sees the
                        // start. A view animation begins when the view is next drawn, which
                        // happens after this click handler returns.
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // Sends the like with the application code and the story id as a
                                // string. A success result is ignored because the row already
                                // shows the liked state.
                                HttpData.getInstance().LikeLifeQuestion(MyApplication.getInstance().getCode(), list2.getStoryInfoViewList().get(position).getStoryId() + "", new Observer<LikeStory>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the early change is undone on the model:
                                        // canLike goes back to 0 and likeNum drops by one, so 8
                                        // returns to 7. notifyDataSetChanged then redraws rows
                                        // from the model. position is read again here, so the
                                        // revert hits whichever story sits at that index when the
                                        // error arrives.
                                        list2.getStoryInfoViewList().get(position).setCanLike("0");
                                        list2.getStoryInfoViewList().get(position).setLikeNum(list2.getStoryInfoViewList().get(position).getLikeNum()-1);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onNext(LikeStory likeStory) {

                                    }
                                });
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {


                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {

                        // Unliking mirrors the like path. The icon turns plain, the shown count
                        // drops by one (8 to 7) and canLike becomes 0, all before the request.
                        holder1.story_zan.setImageResource(R.mipmap.living_story_good_icon_n);
                        holder1.story_zannum.setText((list2.getStoryInfoViewList().get(position).getLikeNum() - 1) + "赞");
                        list2.getStoryInfoViewList().get(position).setLikeNum(list2.getStoryInfoViewList().get(position).getLikeNum()-1);
                        list2.getStoryInfoViewList().get(position).setCanLike("0");
                        // Same animation as for a like; its start triggers the unlike request.
                        final Animation animation2 = AnimationUtils.loadAnimation(context,R.anim.dianzan);

                        animation2.setFillAfter(true);

                        holder1.story_zan.startAnimation(animation2);
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                                // Unlike request with the application code and the story id; only
                                // an error changes anything.
                                HttpData.getInstance().UnLikeLifeQuestion(MyApplication.getInstance().getCode(), list2.getStoryInfoViewList().get(position).getStoryId()+ "", new Observer<LikeStory>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On an unlike failure canLike returns to 1 and likeNum
                                        // rises by one, then every visible row rebinds.
                                        list2.getStoryInfoViewList().get(position).setCanLike("1");
                                        list2.getStoryInfoViewList().get(position).setLikeNum(list2.getStoryInfoViewList().get(position).getLikeNum()+1);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onNext(LikeStory likeStory) {

                                    }
                                });

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {


                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            }
        });

        // The comment button opens Storydetails_activity for this story. It sends the same extras
        // as the life_intent area below.
        holder.story_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras storyId, creator and userToken are all turned into strings by
                // appending an empty string.
                Intent intent = new Intent(context, Storydetails_activity.class);
                intent.putExtra("storyId", list2.getStoryInfoViewList().get(position).getStoryId()+"");
                intent.putExtra("creator",list2.getStoryInfoViewList().get(position).getCreator()+"");
                intent.putExtra("userToken",list2.getStoryInfoViewList().get(position).getUserToken()+"");
                context.startActivity(intent);
            }
        });
        //加载view，准备滑动
        LayoutInflater inflater = LayoutInflater.from(context);
        // Pages for this row's image pager. They are built fresh on every bind and captured by the
        // adapter made below, so each bind gets its own set of pages.
        final ArrayList<View> pageview = new ArrayList<>();
        // Only image stories (types 1 and 2) get a new pager adapter and dot state; video types
        // leave the pager and dots as they were.
        if ("1".equals(list2.getStoryInfoViewList().get(position).getStoryType()) || "2".equals(list2.getStoryInfoViewList().get(position).getStoryType())) {

            // The page count comes from getBigImagesList, but the URLs are read from getImagesList
            // at the same indexes, so that list must hold at least as many entries. A null list,
            // an empty one, or one with more than nine entries matches no branch and leaves
            // pageview empty.
            if (list2.getStoryInfoViewList().get(position).getBigImagesList() == null || list2.getStoryInfoViewList().get(position).getBigImagesList().equals("")) {

            } else if (list2.getStoryInfoViewList().get(position).getBigImagesList().size() == 1) {

                // Pages are inflated without a parent, because the pager adds them itself in
                // instantiateItem. The holder's story_img fields point into these page views, not
                // into the row layout, and are replaced on each bind.
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                String string = list2.getStoryInfoViewList().get(position).getImagesList().get(0).toString();
                if (string.length() > 4 && string.substring(0, 4).equals("http")) {
                    ImageLoader.getInstance().displayImage(string, holder.story_img1);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + string, holder.story_img1);
                }
                // The page order in pageview is the order of the pager, and also the order the
                // dots follow.
                pageview.add(view1);
                // A single image hides the dot row and all nine dots, since there is nothing to
                // swipe to.
                holder.life_radom.setVisibility(View.GONE);
                holder.guide_dian1.setVisibility(View.GONE);
                holder.guide_dian2.setVisibility(View.GONE);
                holder.guide_dian3.setVisibility(View.GONE);
                holder.guide_dian4.setVisibility(View.GONE);
                holder.guide_dian5.setVisibility(View.GONE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (list2.getStoryInfoViewList().get(position).getBigImagesList().size() == 2) {

                // From two images upward, a count N inflates page layouts 1 to N, loads N URLs and
                // shows dots 1 to N while hiding the rest. The branches differ only in N.
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);

                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);

                // Indexes 0 and 1 of the images list are read here; each later branch reads one
                // more index, up to index 8 for nine images.
                String string = list2.getStoryInfoViewList().get(position).getImagesList().get(0).toString();
                String string2 = list2.getStoryInfoViewList().get(position).getImagesList().get(1).toString();
                if (string.length() > 4 && string.substring(0, 4).equals("http")) {
                    ImageLoader.getInstance().displayImage(string, holder.story_img1);
                    ImageLoader.getInstance().displayImage(string2, holder.story_img2);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + string, holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + string2, holder.story_img2);
                }
                pageview.add(view1);
                pageview.add(view2);

                // Two pages: the dot row and dots 1 and 2 show, while dots 3 to 9 are hidden.
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.GONE);
                holder.guide_dian4.setVisibility(View.GONE);
                holder.guide_dian5.setVisibility(View.GONE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (list2.getStoryInfoViewList().get(position).getBigImagesList().size() == 3) {

                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);

                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);

                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);

                String string = list2.getStoryInfoViewList().get(position).getImagesList().get(0).toString();
                String string2 = list2.getStoryInfoViewList().get(position).getImagesList().get(1).toString();
                String string3 = list2.getStoryInfoViewList().get(position).getImagesList().get(2).toString();
                if (string.length() > 4 && string.substring(0, 4).equals("http")) {
                    ImageLoader.getInstance().displayImage(string, holder.story_img1);
                    ImageLoader.getInstance().displayImage(string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage(string3, holder.story_img3);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + string, holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + string3, holder.story_img3);
                }

                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                // Three pages: dots 1 to 3 show, the other six are hidden.
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.GONE);
                holder.guide_dian5.setVisibility(View.GONE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);

            } else if (list2.getStoryInfoViewList().get(position).getBigImagesList().size() == 4) {

                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);

                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);

                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);

                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);

                String string = list2.getStoryInfoViewList().get(position).getImagesList().get(0).toString();
                String string2 = list2.getStoryInfoViewList().get(position).getImagesList().get(1).toString();
                String string3 = list2.getStoryInfoViewList().get(position).getImagesList().get(2).toString();
                String string4 = list2.getStoryInfoViewList().get(position).getImagesList().get(3).toString();
                if (string.length() > 4 && string.substring(0, 4).equals("http")) {
                    ImageLoader.getInstance().displayImage(string, holder.story_img1);
                    ImageLoader.getInstance().displayImage(string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage(string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage(string4, holder.story_img4);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + string, holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + string4, holder.story_img4);
                }

                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                // Four pages: dots 1 to 4 show, dots 5 to 9 are hidden.
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.GONE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (list2.getStoryInfoViewList().get(position).getBigImagesList().size() == 5) {
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);

                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);

                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);

                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);

                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);

                String string = list2.getStoryInfoViewList().get(position).getImagesList().get(0).toString();
                String string2 = list2.getStoryInfoViewList().get(position).getImagesList().get(1).toString();
                String string3 = list2.getStoryInfoViewList().get(position).getImagesList().get(2).toString();
                String string4 = list2.getStoryInfoViewList().get(position).getImagesList().get(3).toString();
                String string5 = list2.getStoryInfoViewList().get(position).getImagesList().get(4).toString();
                if (string.length() > 4 && string.substring(0, 4).equals("http")) {
                    ImageLoader.getInstance().displayImage(string, holder.story_img1);
                    ImageLoader.getInstance().displayImage(string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage(string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage(string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage(string5, holder.story_img5);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + string, holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage("file://" + string5, holder.story_img5);
                }
                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);
                // Five pages: dots 1 to 5 show, dots 6 to 9 are hidden.
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (list2.getStoryInfoViewList().get(position).getBigImagesList().size() == 6) {

                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);

                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);

                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);

                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);

                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);

                View view6 = inflater.inflate(R.layout.life_image_6, null);
                holder.story_img6 = view6.findViewById(R.id.story_img6);
                String string = list2.getStoryInfoViewList().get(position).getImagesList().get(0).toString();
                String string2 = list2.getStoryInfoViewList().get(position).getImagesList().get(1).toString();
                String string3 = list2.getStoryInfoViewList().get(position).getImagesList().get(2).toString();
                String string4 = list2.getStoryInfoViewList().get(position).getImagesList().get(3).toString();
                String string5 = list2.getStoryInfoViewList().get(position).getImagesList().get(4).toString();
                String string6 = list2.getStoryInfoViewList().get(position).getImagesList().get(5).toString();
                if (string.length() > 4 && string.substring(0, 4).equals("http")) {
                    ImageLoader.getInstance().displayImage(string, holder.story_img1);
                    ImageLoader.getInstance().displayImage(string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage(string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage(string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage(string5, holder.story_img5);
                    ImageLoader.getInstance().displayImage(string6, holder.story_img6);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + string, holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage("file://" + string5, holder.story_img5);
                    ImageLoader.getInstance().displayImage("file://" + string6, holder.story_img6);
                }

                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);
                pageview.add(view6);
                // Six pages: dots 1 to 6 show, dots 7 to 9 are hidden.
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.VISIBLE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (list2.getStoryInfoViewList().get(position).getBigImagesList().size() == 7) {

                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);

                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);

                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);

                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);

                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);

                View view6 = inflater.inflate(R.layout.life_image_6, null);
                holder.story_img6 = view6.findViewById(R.id.story_img6);
                View view7 = inflater.inflate(R.layout.life_image_7, null);
                holder.story_img7 = view7.findViewById(R.id.story_img7);
                String string = list2.getStoryInfoViewList().get(position).getImagesList().get(0).toString();
                String string2 = list2.getStoryInfoViewList().get(position).getImagesList().get(1).toString();
                String string3 = list2.getStoryInfoViewList().get(position).getImagesList().get(2).toString();
                String string4 = list2.getStoryInfoViewList().get(position).getImagesList().get(3).toString();
                String string5 = list2.getStoryInfoViewList().get(position).getImagesList().get(4).toString();
                String string6 = list2.getStoryInfoViewList().get(position).getImagesList().get(5).toString();
                String string7 = list2.getStoryInfoViewList().get(position).getImagesList().get(6).toString();
                if (string.length() > 4 && string.substring(0, 4).equals("http")) {
                    ImageLoader.getInstance().displayImage(string, holder.story_img1);
                    ImageLoader.getInstance().displayImage(string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage(string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage(string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage(string5, holder.story_img5);
                    ImageLoader.getInstance().displayImage(string6, holder.story_img6);
                    ImageLoader.getInstance().displayImage(string7, holder.story_img7);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + string, holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage("file://" + string5, holder.story_img5);
                    ImageLoader.getInstance().displayImage("file://" + string6, holder.story_img6);
                    ImageLoader.getInstance().displayImage("file://" + string7, holder.story_img7);
                }

                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);
                pageview.add(view6);
                pageview.add(view7);
                // Seven pages: dots 1 to 7 show, dots 8 and 9 are hidden.
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.VISIBLE);
                holder.guide_dian7.setVisibility(View.VISIBLE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (list2.getStoryInfoViewList().get(position).getBigImagesList().size() == 8) {

                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);

                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);

                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);

                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);

                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);

                View view6 = inflater.inflate(R.layout.life_image_6, null);
                holder.story_img6 = view6.findViewById(R.id.story_img6);

                View view7 = inflater.inflate(R.layout.life_image_7, null);
                holder.story_img7 = view7.findViewById(R.id.story_img7);

                View view8 = inflater.inflate(R.layout.life_image_8, null);
                holder.story_img8 = view8.findViewById(R.id.story_img8);
                String string = list2.getStoryInfoViewList().get(position).getImagesList().get(0).toString();
                String string2 = list2.getStoryInfoViewList().get(position).getImagesList().get(1).toString();
                String string3 = list2.getStoryInfoViewList().get(position).getImagesList().get(2).toString();
                String string4 = list2.getStoryInfoViewList().get(position).getImagesList().get(3).toString();
                String string5 = list2.getStoryInfoViewList().get(position).getImagesList().get(4).toString();
                String string6 = list2.getStoryInfoViewList().get(position).getImagesList().get(5).toString();
                String string7 = list2.getStoryInfoViewList().get(position).getImagesList().get(6).toString();
                String string8 = list2.getStoryInfoViewList().get(position).getImagesList().get(7).toString();
                if (string.length() > 4 && string.substring(0, 4).equals("http")) {
                    ImageLoader.getInstance().displayImage(string, holder.story_img1);
                    ImageLoader.getInstance().displayImage(string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage(string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage(string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage(string5, holder.story_img5);
                    ImageLoader.getInstance().displayImage(string6, holder.story_img6);

                    ImageLoader.getInstance().displayImage(string7, holder.story_img7);
                    ImageLoader.getInstance().displayImage(string8, holder.story_img8);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + string, holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage("file://" + string5, holder.story_img5);
                    ImageLoader.getInstance().displayImage("file://" + string6, holder.story_img6);

                    ImageLoader.getInstance().displayImage("file://" + string7, holder.story_img7);
                    ImageLoader.getInstance().displayImage("file://" + string8, holder.story_img8);
                }

                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);
                pageview.add(view6);
                pageview.add(view7);
                pageview.add(view8);
                // Eight pages: every dot but the ninth shows.
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.VISIBLE);
                holder.guide_dian7.setVisibility(View.VISIBLE);
                holder.guide_dian8.setVisibility(View.VISIBLE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (list2.getStoryInfoViewList().get(position).getBigImagesList().size() == 9) {

                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);

                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);

                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);

                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);

                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);

                View view6 = inflater.inflate(R.layout.life_image_6, null);
                holder.story_img6 = view6.findViewById(R.id.story_img6);
                View view7 = inflater.inflate(R.layout.life_image_7, null);
                holder.story_img7 = view7.findViewById(R.id.story_img7);

                View view8 = inflater.inflate(R.layout.life_image_8, null);

                holder.story_img8 = view8.findViewById(R.id.story_img8);
                View view9 = inflater.inflate(R.layout.life_image_9, null);
                holder.story_img9 = view9.findViewById(R.id.story_img9);

                String string = list2.getStoryInfoViewList().get(position).getImagesList().get(0).toString();
                String string2 = list2.getStoryInfoViewList().get(position).getImagesList().get(1).toString();
                String string3 = list2.getStoryInfoViewList().get(position).getImagesList().get(2).toString();
                String string4 = list2.getStoryInfoViewList().get(position).getImagesList().get(3).toString();
                String string5 = list2.getStoryInfoViewList().get(position).getImagesList().get(4).toString();
                String string6 = list2.getStoryInfoViewList().get(position).getImagesList().get(5).toString();
                String string7 = list2.getStoryInfoViewList().get(position).getImagesList().get(6).toString();
                String string8 = list2.getStoryInfoViewList().get(position).getImagesList().get(7).toString();
                String string9 = list2.getStoryInfoViewList().get(position).getImagesList().get(8).toString();
                if (string.length() > 4 && string.substring(0, 4).equals("http")) {
                    ImageLoader.getInstance().displayImage(string, holder.story_img1);
                    ImageLoader.getInstance().displayImage(string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage(string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage(string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage(string5, holder.story_img5);
                    ImageLoader.getInstance().displayImage(string6, holder.story_img6);

                    ImageLoader.getInstance().displayImage(string7, holder.story_img7);
                    ImageLoader.getInstance().displayImage(string8, holder.story_img8);

                    ImageLoader.getInstance().displayImage(string9, holder.story_img9);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + string, holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + string2, holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + string3, holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + string4, holder.story_img4);

                    ImageLoader.getInstance().displayImage("file://" + string5, holder.story_img5);
                    ImageLoader.getInstance().displayImage("file://" + string6, holder.story_img6);

                    ImageLoader.getInstance().displayImage("file://" + string7, holder.story_img7);
                    ImageLoader.getInstance().displayImage("file://" + string8, holder.story_img8);

                    ImageLoader.getInstance().displayImage("file://" + string9, holder.story_img9);
                }

                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);
                pageview.add(view6);
                pageview.add(view7);
                pageview.add(view8);
                pageview.add(view9);
                // Nine pages use every dot; nine is the largest count any branch handles.
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.VISIBLE);
                holder.guide_dian7.setVisibility(View.VISIBLE);
                holder.guide_dian8.setVisibility(View.VISIBLE);
                holder.guide_dian9.setVisibility(View.VISIBLE);
            }
            // Adapter over pageview, with the count taken from its size. instantiateItem adds the
            // stored page view to life_page and returns that view itself as the page key, which is
            // why isViewFromObject compares by identity. destroyItem removes the same view when
            // the pager drops that page.
            android.support.v4.view.PagerAdapter mPagerAdapter = new android.support.v4.view.PagerAdapter() {
                @Override
                public int getCount() {

                    return pageview.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {

                    return view == object;
                }

                @Override
                public void destroyItem(View container, int position, Object object) {

                    // Works on the holder's pager rather than container; both refer to the same
                    // ViewPager because this adapter is set only on holder1.life_page.
                    holder1.life_page.removeView(pageview.get(position));
                }

                @Override
                public Object instantiateItem(View container, int position) {
                    // The returned key is the page view, matched by isViewFromObject.
                    holder1.life_page.addView(pageview.get(position));
                    return pageview.get(position);
                }
            };

            // A new adapter on each bind replaces the pages the recycled row showed before.
            holder.life_page.setAdapter(mPagerAdapter);

            // Each bind starts on the first image. The dots are reset to match: dot 1 is drawn
            // with pic_point_n as the current page and dots 2 to 9 with pic_point_h.
            holder.life_page.setCurrentItem(0);
            holder.guide_dian1.setImageResource(R.mipmap.pic_point_n);
            holder.guide_dian2.setImageResource(R.mipmap.pic_point_h);
            holder.guide_dian3.setImageResource(R.mipmap.pic_point_h);
            holder.guide_dian4.setImageResource(R.mipmap.pic_point_h);
            holder.guide_dian5.setImageResource(R.mipmap.pic_point_h);
            holder.guide_dian6.setImageResource(R.mipmap.pic_point_h);
            holder.guide_dian7.setImageResource(R.mipmap.pic_point_h);
            holder.guide_dian8.setImageResource(R.mipmap.pic_point_h);
            holder.guide_dian9.setImageResource(R.mipmap.pic_point_h);

            // On each page change the pic_point_n marker moves to the selected page's dot and all
            // others get pic_point_h. Page index 0 maps to dot 1, up to index 8 for dot 9. The
            // scroll and state callbacks are left empty.
            holder.life_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // One branch per page index from 0 to 8, matching the at most nine pages built
                    // above.
                    if (position == 0) {

                        holder1.guide_dian1.setImageResource(R.mipmap.pic_point_n);
                        holder1.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 1) {

                        holder1.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian2.setImageResource(R.mipmap.pic_point_n);
                        holder1.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 2) {

                        holder1.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian3.setImageResource(R.mipmap.pic_point_n);
                        holder1.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 3) {

                        holder1.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian4.setImageResource(R.mipmap.pic_point_n);
                        holder1.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 4) {

                        holder1.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian5.setImageResource(R.mipmap.pic_point_n);
                        holder1.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 5) {

                        holder1.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian6.setImageResource(R.mipmap.pic_point_n);
                        holder1.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 6) {

                        holder1.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian7.setImageResource(R.mipmap.pic_point_n);
                        holder1.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 7) {

                        holder1.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian8.setImageResource(R.mipmap.pic_point_n);
                        holder1.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 8) {

                        holder1.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder1.guide_dian9.setImageResource(R.mipmap.pic_point_n);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }


                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


        }


        // Tapping the life_intent area opens the same detail screen, with the same extras, as the
        // comment button.
        holder.life_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,Storydetails_activity.class );
                intent.putExtra("storyId", list2.getStoryInfoViewList().get(position).getStoryId()+"");
                intent.putExtra("creator",list2.getStoryInfoViewList().get(position).getCreator()+"");
                intent.putExtra("userToken",list2.getStoryInfoViewList().get(position).getUserToken()+"");
                context.startActivity(intent);

            }
        });



        // The returned row is the reused or newly inflated view, with its holder kept in the tag.
        return view;
    }

    /**
     * Caches a row's views after a single findViewById pass. story_img1 to story_img9 are not
     * filled here; getView points them into the pager pages it inflates on each bind.
     */
    public class ViewHolder {
        public ImageView story_img1;
        public ImageView story_img2;
        public ImageView story_img3;
        public ImageView story_img4;
        public ImageView story_img5;
        public ImageView story_img6;
        public ImageView story_img7;
        public ImageView story_img8;
        public ImageView story_img9;
        /**
         * Clickable area that opens the story detail screen.
         */
        public LinearLayout life_intent;
        /**
         * Date label that replaces the author header in type 1 mode.
         */
        private  TextView MyTime;
        /**
         * Video player used for story types 3 and 4.
         */
        private JCVideoPlayerStandard standard;
        /**
         * Container of the page dots, hidden when a story has a single image.
         */
        private LinearLayout life_radom;

        /**
         * Nine page dots, shown up to the image count and hidden beyond it.
         */
        public ImageView guide_dian1;
        public ImageView guide_dian2;
        public ImageView guide_dian3;
        public ImageView guide_dian4;
        public ImageView guide_dian5;
        public ImageView guide_dian6;
        public ImageView guide_dian7;
        public ImageView guide_dian8;
        public ImageView guide_dian9;

        /**
         * Opens PopupWindows for this row's story.
         */
        public ImageButton life_More;
        public RelativeLayout Restory_picture;
        public CircleImageView story_head;
        public TextView story_name;
        public TextView story_time;
        /**
         * Image pager; getView gives it a new adapter on every bind of an image story.
         */
        public ViewPager life_page;
        public TextView story_read;
        public ImageButton story_zan;
        public TextView story_zannum;
        public ImageButton story_chat;
        /**
         * Title text; its length decides whether Expand_content shows, and its max lines carry the
         * fold state.
         */
        public TextView story_content;
        public TextView Expand_content;
        public TextView story_city;
        public TextView story_num;

        /**
         * Looks up every view once from the row layout. Each id must exist in that layout;
         * otherwise findViewById returns null and the first use in getView throws.
         */
        public ViewHolder(View view) {
            life_intent = view.findViewById(R.id.life_intent);
            MyTime = view.findViewById( R.id.life_item_mytime);
            standard = view.findViewById(R.id.life_item_video);
            life_radom = view.findViewById(R.id.life_item_radom);

            guide_dian1 = view.findViewById(R.id.guide_dian1);
            guide_dian2 = view.findViewById(R.id.guide_dian2);
            guide_dian3 = view.findViewById(R.id.guide_dian3);
            guide_dian4 = view.findViewById(R.id.guide_dian4);
            guide_dian5 = view.findViewById(R.id.guide_dian5);
            guide_dian6 = view.findViewById(R.id.guide_dian6);
            guide_dian7 = view.findViewById(R.id.guide_dian7);
            guide_dian8 = view.findViewById(R.id.guide_dian8);
            guide_dian9 = view.findViewById(R.id.guide_dian9);

            life_More = view.findViewById(R.id.life_More);
            Restory_picture = view.findViewById(R.id.Restory_picture);
            story_head = view.findViewById(R.id.story_head);
            story_name = view.findViewById(R.id.story_name);
            story_time = view.findViewById(R.id.story_time);
            life_page = view.findViewById(R.id.life_page);
            story_read = view.findViewById(R.id.story_read);
            story_zan = view.findViewById(R.id.story_zan);
            story_zannum = view.findViewById(R.id.story_zannum);
            story_chat = view.findViewById(R.id.story_chat);
            story_content = view.findViewById(R.id.story_content);
            Expand_content = view.findViewById(R.id.Expand_content);
            story_city = view.findViewById(R.id.story_city);
            story_num = view.findViewById(R.id.story_num);
        }
    }


    /**
     * Full-screen options popup opened from a row's more button. Its constructor inflates and
     * shows the popup, then wires three actions: report, follow or unfollow, and delete. All of
     * them act on the story at selectedPosition and on the author token passed in. Which buttons
     * show depends on whether that token equals the application code.
     */
    public class PopupWindows extends PopupWindow {

        /**
         * parent anchors this popup and the report popup. canFollow is the story's follow flag at
         * the time of the tap, where 1 means already following. Token is the author's user token,
         * used for the follow requests and the owner check.
         */
        @SuppressWarnings("deprecation")
        public PopupWindows(Context mContext, final View parent, final String canFollow, final String Token) {


            // Inflated without a parent; the popup takes it as its content view below.
            View view = View
                    .inflate(mContext, R.layout.wenti_more_popup, null);

            // A tap anywhere on the root view, which fills the screen, closes the popup. Taps on
            // the buttons go to their own handlers first.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Fades the content in as the popup opens.
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            // Match-parent size makes the popup cover the screen. With a background drawable set
            // and focus enabled, the back key and outside touches can close it too.
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);

            this.setContentView(view);
            // Shown at the right edge of the window that holds parent, before the buttons are
            // looked up and wired.
            this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
            this.update();
            // follow_text is final so the follow observers can relabel it once the response
            // arrives, even though the popup has been dismissed by then.
            final TextView  follow_text=view.findViewById(R.id.follow_text);
            // bt1 reports the story, bt2 follows or unfollows its author, and bt3 deletes it; the
            // wiring further down fixes these roles.
            LinearLayout bt1 = view

                    .findViewById(R.id.popup_jubao);
            LinearLayout bt2 = view
                    .findViewById(R.id.popup_collection);
            LinearLayout bt3 = view
                    .findViewById(R.id.popup_delete);
            final TextView content=view.findViewById(R.id.follow_content);
            try {
                // Follow label: canFollow 0 offers 关注 (follow), while any other value offers 取消关注
                // (unfollow). Each comes with a line saying whether this author's stories will
                // appear in the list.
                if ("0".equals(canFollow)) {
                    follow_text.setText("关注");
                    content.setText("此人发布的故事将出现在你的列表中");
                } else {
                    follow_text.setText("取消关注");
                    content.setText("此人发布的故事将不再出现在你的列表中");
                }
                // For the user's own story only delete shows; for other stories report and follow
                // show. If getCode returns null, equals throws and the catch below skips the
                // remaining steps, leaving the buttons as the layout set them.
                if (MyApplication.getInstance().getCode().equals(Token)) {
                    bt3.setVisibility(View.VISIBLE);
                    bt1.setVisibility(View.GONE);
                    bt2.setVisibility(View.GONE);
                } else {
                    bt1.setVisibility(View.VISIBLE);
                    bt2.setVisibility(View.VISIBLE);
                    bt3.setVisibility(View.GONE);
                }

                // When keep_pd is 0 or 1, it overrides the owner check for bt1 and bt2; bt3 is
                // left as the owner check set it.
                if (keep_pd == 0) {
                    bt1.setVisibility(View.GONE);
                    bt2.setVisibility(View.VISIBLE);
                } else if (keep_pd == 1) {
                    bt2.setVisibility(View.GONE);
                    bt1.setVisibility(View.VISIBLE);
                }
            } catch (Exception e1) {
            }

            // Report: opens a DemoPopupWindow for the selected story's id and the author token at
            // the bottom centre of parent, then closes this popup.
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The story id is looked up through selectedPosition at tap time and passed as
                    // a string.
                    window = new DemoPopupWindow(context, list2.getStoryInfoViewList().get(selectedPosition).getStoryId()+"", Token);
                    window.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    PopupWindows.this.dismiss();
                }
            });
            // Follow button: the direction depends on the canFollow flag captured when the popup
            // opened, not on the model's current value.
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canFollow 1 means already following, so a confirmation comes first and then
                    // the unfollow. Any other value follows at once behind a progress dialog.
                    if ("1".equals(canFollow)) {
                        sweetAlertDialog = null;
                        // The unfollow confirmation is a warning dialog; its cancel button only
                        // closes it and sends nothing.
                        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setTitleText("是否取消关注?");
                        sweetAlertDialog.setContentText("取消之后，将不显示对方的故事动态 ");
                        sweetAlertDialog.setCancelText("否,手抖了");
                        sweetAlertDialog.setConfirmText("是,狠心取消");
                        sweetAlertDialog.showCancelButton(true);
                        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                                // The confirm tap turns the same dialog into a progress state and
                                // only then sends the unfollow request.
                                sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                sweetAlertDialog.showCancelButton(false);
                                sweetAlertDialog.setContentText("");
                                sweetAlertDialog.setTitleText("Loading....");

                                // Unfollow request with the application code and the author token.
                                HttpData.getInstance().CancelFollowPeo(MyApplication.getInstance().getCode(), Token, new Observer<DeleteGif>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the dialog closes and a toast appears; the
                                        // model keeps canFollow at 1.
                                        sweetAlertDialog.dismiss();
                                        Toast.makeText(context, "取消关注失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(DeleteGif weather) {
                                        // Success turns the same dialog into its success state
                                        // with an OK button.
                                        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        sweetAlertDialog.setTitleText("Success!");
                                        sweetAlertDialog.showCancelButton(false);
                                        sweetAlertDialog.showContentText(false);
                                        sweetAlertDialog.setConfirmText("OK");
                                        // On success only the story at selectedPosition is marked
                                        // as not followed, and the popup's label switches to 关注.
                                        // Other stories by the same author keep their own flags.
                                        list2.getStoryInfoViewList().get(selectedPosition).setCanFollow("0");
                                        follow_text.setText("关注");
                                        Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
                                        // From now on the OK button just closes the success
                                        // dialog.
                                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        });

                                    }
                                });
                            }
                        });
                        sweetAlertDialog.show();
                    } else {
                        sweetAlertDialog = null;
                        // Follow path: a non-cancelable progress dialog waits for the request, so
                        // the back key cannot close it while the request runs.
                        sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setTitleText("Loading...");
                        // Follow request with the application code and the author token. The
                        // dialog is shown right after the call, and the success handler switches
                        // it to the success state.
                        HttpData.getInstance().FollowPeople(MyApplication.getInstance().getCode(), Token, new Observer<DeleteGif>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error the progress dialog closes and a toast appears;
                                // canFollow stays as it was.
                                sweetAlertDialog.dismiss();
                                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(DeleteGif weather) {
                                sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                sweetAlertDialog.setTitleText("Success!");
                                sweetAlertDialog.showCancelButton(false);
                                sweetAlertDialog.showContentText(false);
                                sweetAlertDialog.setConfirmText("OK");
                                // Success marks the selected story as followed (canFollow 1) and
                                // changes the label to 取消关注.
                                list2.getStoryInfoViewList().get(selectedPosition).setCanFollow("1");
                                follow_text.setText("取消关注");
                                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                                sweetAlertDialog.show();
                            }
                        });

                        sweetAlertDialog.show();
                    }

                    // The popup closes right after the request or dialog starts; the dialog and
                    // the network observer outlive it.
                    PopupWindows.this.dismiss();
                }
            });
            // Delete: sends a JSON body with the application code and the story id to mydeStory.
            // Only a success changes the list.
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gson turns this map into a JSON object with the keys token and ids; ids
                    // carries a single story id as a string.
                    Map<String, String> map = new HashMap<>();
                    map.put("token", MyApplication.getInstance().getCode());
                    map.put("ids", ""+list2.getStoryInfoViewList().get(selectedPosition).getStoryId());
                    // The story object is captured now, so the removal on success targets that
                    // exact object, not whatever sits at selectedPosition when the answer arrives.
                    final Object deletedStory = list2.getStoryInfoViewList().get(selectedPosition);
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    // The body is sent as JSON encoded in UTF-8.
                    body = RequestBody
                            .create(MediaType
                                            .parse("application/json; charset=utf-8"),
                                    json);

                    // Delete request; the response content is not read, and any onNext counts as
                    // success.
                    HttpData.getInstance().mydeStory(body, new Observer<DeleteGif>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(DeleteGif urban) {
                            // Removes the story that was picked when delete was tapped.
                            // notifyDataSetChanged then rebinds every visible
                            // row, so the positions captured by each row's listeners are set again
                            // against the shortened list.
                            list2.getStoryInfoViewList().remove(deletedStory);
                            notifyDataSetChanged();
                        }
                    });
                    // The popup closes before the response arrives; the list changes only in
                    // onNext.
                    PopupWindows.this.dismiss();

                }
            });


        }
    }
}
