/*
 * Shows the current user's profile screen: a header with name, code, signature, photo and counts
 * sits above a paged list of the user's own life stories, and two floating buttons slide away as
 * the list scrolls down. Profile data arrives from MyInfoPresenter in newData on every resume.
 * Stories arrive a page at a time from storylistpresenter in mystorylist, which builds or extends
 * the shared storylist behind the adapter. Posting a story starts Release_lifestory with request
 * code 3, and its result is shown at the top at once. The story's pictures are then compressed and
 * Base64-encoded into imageList and imageType, or its video is uploaded to Qiniu, before
 * SendLifeStory posts it and page 1 is reloaded.
 */
package com.callarix.keji.myinfo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.LifeStory.adapter.LifeStoryAdapter;
import com.callarix.keji.LifeStory.model.entiy.PartStory;
import com.callarix.keji.LifeStory.model.entiy.ReminderList;
import com.callarix.keji.LifeStory.model.entiy.Storydetails;
import com.callarix.keji.LifeStory.model.entiy.commentstory;
import com.callarix.keji.LifeStory.model.entiy.story_answer;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.model.entiy.storytitle;
import com.callarix.keji.LifeStory.presenter.storylistpresenter;
import com.callarix.keji.LifeStory.view.activity.Release_lifestory;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.view.activity.ChatListActivity;
import com.callarix.keji.heardImgeLook.SpaceImageDetailActivity;
import com.callarix.keji.homepage.model.entiy.QestionPar;
import com.callarix.keji.myinfo.model.entity.MyInfo;
import com.callarix.keji.myinfo.presenter.MyInfoPresenter;
import com.callarix.keji.myinfo.view.impl.MyInfoView;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.Bimp;
import com.callarix.keji.tools.RoundImageView;
import com.callarix.keji.tools.SerialExecutor;
import com.callarix.keji.tools.StringIsNullUtil;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.QiNiuConfig;
import com.callarix.keji.uits.ThreadPoolFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

import toan.android.floatingactionmenu.FabAnimationUtils;
import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * Serves as the view for two presenters, but of the StoryView callbacks only mystorylist does any
 * work here; the others are left empty.
 */
public class MyinfoActivity extends baseActivity implements MyInfoView, StoryView, View.OnClickListener {

    @BindView(R.id.myinfo_listview)
    CallaRixListview listview;

    /**
     * Header layout inflated without a parent. All profile widgets are looked up in it, and it is
     * attached to the list only when the first page-1 result arrives.
     */
    private View heard;

    /**
     * These header widgets are found by hand in findViewById, because they live in the separately
     * inflated header and not in the content view that ButterKnife.bind(this) scans.
     */
    TextView myinfoMycode;
    TextView myinfoMyname;
    ImageView myinfoMysex;
    TextView myinfoMycontent;
    RoundImageView myinfoMyphoto;
    LinearLayout myinfoIntolikeme;
    TextView myinfoLikemecount;
    TextView myinfoNewlikemecount;
    LinearLayout myinfoIntoanswer;
    TextView myinfoMyanscount;
    LinearLayout myinfoIntoseeme;
    TextView myinfoSeemecount;
    TextView myinfoNewseemecount;
    LinearLayout myinfoIntoques;
    TextView myinfoMyquescount;
    TextView myinfoNewfanscount;
    LinearLayout into_fans;
    TextView myinfoMyfanscount;
    LinearLayout into_write;
    LinearLayout myinfoWritestory;


    private MyInfoPresenter presenter;
    /**
     * Count strings cached by the last newData call and forwarded to TabActivity; they stay null
     * until the first profile load has returned.
     */
    private String fansnum;
    private String seemenum;
    private String likenum;
    private String answernum;
    private String quesnum;

    public storylistpresenter story_presenter;//生活故事
    /**
     * Recreated on every page-1 result. onActivityResult calls notifyDataSetChanged on it, so a
     * story list must have loaded before a posted story comes back.
     */
    public LifeStoryAdapter adapter;

    /**
     * Parallel lists: entry i of each belongs to the same picture (Base64 data and extension).
     * Both are cleared before each picture post, filled by changeBase64 and joined by
     * SendLifeStory.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> imageType = new ArrayList<>();

    /**
     * Page requested by GetData; it starts at 1, onLoadMore raises it, and each post result resets
     * it to 1 to reload from the top.
     */
    private int pageNum = 1;
    /**
     * Single holder whose inner list the adapter shows. Page 1 swaps the inner list, later pages
     * append to it, and a posted story is inserted at index 0.
     */
    private storylist storylist = new storylist();

    @BindView(R.id.myinfo_backhome)
    FloatingActionButton myinfoBackhome;
    @BindView(R.id.myinfo_intochat)
    FloatingActionButton myinfoIntochat;

    /**
     * First visible list position from the latest onScroll, read by getScrollY.
     */
    private int mCurrentfirstVisibleItem = 0;

    /**
     * Scroll offset from the previous onScroll, used to tell the direction of the current scroll.
     */
    private int starttop = 0;

    /**
     * Maps list position to the last measured height and top of that row, so scroll offset can be
     * rebuilt for rows that are no longer on screen.
     */
    private SparseArray recordSp = new SparseArray(0);

    /**
     * True while the floating buttons are slid out of view; it makes each hide or show animation
     * run once per change of direction.
     */
    private boolean isHide = false;
    /**
     * Created on the main thread with the default constructor, so it is bound to the main looper.
     * The picture-encoding task posts here, and SendLifeStory then runs on the main thread.
     */
    Handler parmHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The QestionPar travels in the message bundle under "par", which is the key the
            // encoding task uses.
            SendLifeStory((QestionPar) msg.getData().getSerializable("par"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfoview);
        ButterKnife.bind(this);
        // Inflated with a null parent, so it has no layout params until the list adds it as a
        // header.
        heard = LayoutInflater.from(this).inflate(R.layout.activity_myinfo, null);

        // Must run after the header is inflated and before any presenter callback writes into its
        // widgets.
        findViewById();

        presenter = new MyInfoPresenter(this);
        story_presenter = new storylistpresenter(this);

        // Load-more paging is on and pull-to-refresh is off; new content at the top comes only
        // from a post result resetting pageNum.
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(false);
        listview.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so that mystorylist, seeing pageNum other than 1,
                // appends the result instead of replacing the list.
                pageNum++;
                GetData();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                // Child 0 is the on-screen view for firstVisibleItem; it is null when the list has
                // no children yet, and then nothing is recorded.
                View firstVisibleItemView = listview.getChildAt(0);
                if (firstVisibleItemView != null) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (itemRecod == null) {
                        itemRecod = new ItemRecod();
                    }
                    // Storing the row's height and top under its position lets getScrollY sum the
                    // rows that have scrolled above the screen.
                    itemRecod.height = firstVisibleItemView.getHeight();
                    itemRecod.top = firstVisibleItemView.getTop();
                    recordSp.append(firstVisibleItem, itemRecod);
                    int h = getScrollY();
                    int dur = h - starttop;
                    // Moving down by more than 5 px, with an offset past 5, hides the buttons;
                    // moving up by more than 5 px shows them. For example, starttop 100 and h 120
                    // give dur 20, which hides them, while h 90 gives dur -30, which shows them. A
                    // change of 5 px or less leaves them as they are.
                    if (dur >= 0 && h > 5 && Math.abs(dur) > 5) {
                        if (!isHide) {
                            FabAnimationUtils.translationY(myinfoBackhome, false, myinfoBackhome.getHeight(), getMarginBottom(myinfoBackhome));
                            FabAnimationUtils.translationY(myinfoIntochat, false, myinfoIntochat.getHeight(), getMarginBottom(myinfoIntochat));
                            isHide = true;
                        }
                    } else if (dur < 0 && Math.abs(dur) > 5) {
                        if (isHide) {
                            FabAnimationUtils.translationY(myinfoBackhome, true, myinfoBackhome.getHeight(), getMarginBottom(myinfoBackhome));
                            FabAnimationUtils.translationY(myinfoIntochat, true, myinfoIntochat.getHeight(), getMarginBottom(myinfoIntochat));
                            isHide = false;
                        }
                    }
                    // Updated on every call, so each call compares only against the previous one
                    // and slow drags of 5 px or less per call never toggle the buttons.
                    starttop = h;
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        Log.e("ListView", "##### 滚动到顶部 #####");
                    }
                }
            }
        });
        myinfoBackhome.setOnClickListener(this);
        myinfoIntochat.setOnClickListener(this);
        // Requests the first page; its result also attaches the profile header.
        GetData();
    }

    /**
     * 获取组建的底部Margin值
     */
    private int getMarginBottom(View view) {
        // Returns 0 when the view's params carry no margins. The value is passed to the slide
        // animation with the button height, so the button moves fully off screen.
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    /**
     * Looks up every header widget in heard, not in the activity layout, then routes all header
     * taps to onClick.
     */
    public void findViewById() {
        into_write = heard.findViewById(R.id.myinfo_intowrite);
        into_fans = heard.findViewById(R.id.myinfo_intofans);
        myinfoMyname = heard.findViewById(R.id.myinfo_myname);
        myinfoMysex = heard.findViewById(R.id.myinfo_mysex);
        myinfoMycode = heard.findViewById(R.id.myinfo_mycode);
        myinfoMycontent = heard.findViewById(R.id.myinfo_mycontent);
        myinfoMyphoto = heard.findViewById(R.id.myinfo_myphoto);
        myinfoMyfanscount = heard.findViewById(R.id.myinfo_myfanscount);
        myinfoNewfanscount = heard.findViewById(R.id.myinfo_newfanscount);
        myinfoSeemecount = heard.findViewById(R.id.myinfo_seemecount);
        myinfoNewseemecount = heard.findViewById(R.id.myinfo_newseemecount);
        myinfoIntoseeme = heard.findViewById(R.id.myinfo_intoseeme);
        myinfoLikemecount = heard.findViewById(R.id.myinfo_likemecount);
        myinfoNewlikemecount = heard.findViewById(R.id.myinfo_newlikemecount);
        myinfoIntolikeme = heard.findViewById(R.id.myinfo_intolikeme);
        myinfoMyquescount = heard.findViewById(R.id.myinfo_myquescount);
        myinfoIntoques = heard.findViewById(R.id.myinfo_intoques);
        myinfoMyanscount = heard.findViewById(R.id.myinfo_myanscount);
        myinfoIntoanswer = heard.findViewById(R.id.myinfo_intoanswer);
        myinfoWritestory = heard.findViewById(R.id.myinfo_writestory);


        into_write.setOnClickListener(this);
        myinfoIntoseeme.setOnClickListener(this);
        myinfoIntoques.setOnClickListener(this);
        myinfoIntoanswer.setOnClickListener(this);
        into_fans.setOnClickListener(this);
        myinfoMyphoto.setOnClickListener(this);
        myinfoIntolikeme.setOnClickListener(this);
        myinfoWritestory.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so edits made in WriteselfActivity show up without
        // a result handler for request 1.
        presenter.loadData(MyApplication.getInstance().getCode());
        super.onResume();
    }

    public void GetData() {
        Map<String, String> map = new HashMap<>();
        // The same user code goes in as both token and toToken, so the list holds the user's own
        // stories.
        map.put("token", MyApplication.getInstance().getCode());
        map.put("toToken", MyApplication.getInstance().getCode());

        map.put("dataType", "1");
        map.put("pageNum", pageNum + "");
        // 20 stories per page; pageNum is sent as a string, as are all values in this map.
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Clearing is harmless because the JSON has already been built into the body.
        map.clear();
        story_presenter.loadstorylist(body);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 matches the Release_lifestory start in onClick. resultCode is not
        // checked, so only a null Intent skips this branch.
        switch (requestCode) {
            case 3:
                if (data != null) {
                    final storylist.StoryInfoViewListBean story = (storylist.StoryInfoViewListBean) data.getSerializableExtra("bean");
                    final QestionPar par = (QestionPar) data.getSerializableExtra("par");


                    // The new story is shown first at once, before any upload. A page-1 reload
                    // after the send, on success or failure, replaces it with the server's list.
                    storylist.getStoryInfoViewList().add(0, story);

                    adapter.notifyDataSetChanged();


                    // Types "1" and "2" carry pictures, "3" and "4" a video, and any other type is
                    // sent with no media.
                    if (par.getQuestiontype().equals("1") || par.getQuestiontype().equals("2")) {
                        imageList.clear();
                        imageType.clear();
                        final Bimp bimp = new Bimp();

                        // picArr holds local paths joined by "#", for example "/a/1.jpg#/a/2.png"
                        // gives two paths.
                        final String[] pic = par.getPicArr().split("#");


                        // Runs each command at once on whichever thread calls execute; it adds no
                        // thread of its own.
                        Executor executor = new Executor() {
                            @Override
                            public void execute(Runnable command) {
                                command.run();
                            }
                        };
                        final SerialExecutor ser = new SerialExecutor(executor);
                        // Each path becomes one queued task that compresses the file, encodes it
                        // and appends to imageList and imageType.
                        for (int j = 0; j < pic.length; j++) {
                            final int index = j;
                            try {
                                Runnable run = new Runnable() {
                                    @Override
                                    public void run() {
                                        File file = new File(pic[index]);
                                        File compressedFile = bimp.thirdCompress(file);
                                        changeBase64(compressedFile, pic[index]);
                                        // Only the task for the last index posts to parmHandler,
                                        // so the send counts on the earlier tasks having finished
                                        // before it. A picture whose encoding failed is simply
                                        // missing from both lists.
                                        if (index == pic.length - 1) {
                                            Message message = new Message();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("par", par);
                                            message.setData(bundle);
                                            parmHandler.sendMessage(message);
                                        }

                                    }
                                };
                                // Tasks are queued in index order; none is started until
                                // scheduleNext runs below.
                                ser.addrun(run);

                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (OutOfMemoryError e) {

                            }
                        }
                        // scheduleNext is started from a ThreadPoolFactory task after every
                        // picture is queued, and any exception it throws is dropped.
                        ThreadPoolFactory.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ser.scheduleNext();
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else if (par.getQuestiontype().equals("3") || par.getQuestiontype().equals("4")) {

                        // The video file is uploaded first; SendLifeStory runs from the upload
                        // callback once a URL exists.
                        qiniuvideo(par);

                    } else {

                        // Text-only types need no preparation, so the story is sent at once.
                        SendLifeStory(par);
                    }


                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the JSON body from par and the prepared media, posts it, and reloads page 1 whatever
     * the outcome.
     */
    public void SendLifeStory(final QestionPar par) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("storyType", par.getQuestiontype());

        // A title is sent only for types "2" and "4".
        if (par.getQuestiontype().equals("2") || par.getQuestiontype().equals("4")) {
            map.put("storyTitle", par.getTitle());
        }
        // Longitude and latitude go with the city and are left out together when there is no city
        // id.
        if (par.getCityid() != null) {
            map.put("cityId", par.getCityid());
            map.put("longitude", par.getLon());
            map.put("latitude", par.getLat());
        }
        // Joins the parallel lists in the same order, for example two pictures give "b1,b2" and
        // ".jpg,.png". Empty lists give empty strings.
        if (par.getQuestiontype().equals("1") || par.getQuestiontype().equals("2")) {
            String base = "";

            for (int i = 0; i < imageList.size(); i++) {
                if (i == 0) {
                    base = imageList.get(i);
                } else {
                    base = base + "," + imageList.get(i);
                }
            }
            String type = "";
            for (int i = 0; i < imageType.size(); i++) {
                if (i == 0) {
                    type = imageType.get(i);
                } else {
                    type = type + "," + imageType.get(i);
                }
            }
            map.put("picArr", base);
            map.put("picExtArr", type);
        } else {
            // For the video types vodUrl is, by now, the remote URL set in qiniuvideo. The cover
            // image is sent as Base64 with its extension.
            map.put("vodUrl", par.getVodUrl());
            map.put("vodImgExt", getType(par.getVodImg()));
            map.put("vodLong", par.getVodLong());
            map.put("vodImg", basegoString(par.getVodImg()));
        }

        Gson gson = new Gson();

        // Constant.API_Title is used as the media type of the body.
        RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(map));
        map.clear();
        HttpData.getInstance().SendLifeStory(body, new Observer<DeleteGif>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the list goes back to page 1, which drops the story inserted locally
                // in onActivityResult.
                Toast.makeText(MyinfoActivity.this, "故事发布失败", Toast.LENGTH_SHORT).show();
                pageNum = 1;
                GetData();
            }

            @Override
            public void onNext(DeleteGif deleteGif) {
                // On success, page 1 is reloaded. This replaces the list and the adapter, so the
                // locally inserted story gives way to the server's copy. On error page 1 is
                // reloaded too, so the unsent local copy goes away.
                pageNum = 1;
                GetData();

            }
        });
    }

    /**
     * Uploads the local video at par's vodUrl with QiNiuConfig.token, then hands par to
     * SendLifeStory with vodUrl changed to the remote address.
     */
    private void qiniuvideo(final QestionPar par) {
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)        //分片上传时，每片的大小
                .putThreshhold(512 * 1024)    // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .responseTimeout(60)          // 服务器响应超时（秒）
                .build();

        UploadManager uploadManager = new UploadManager(config);
        // No key is given here, so the stored key is read from the response. If the upload fails,
        // nothing is sent, the failure is shown and page 1 is reloaded, as when the send fails.
        uploadManager.put(par.getVodUrl(), null, QiNiuConfig.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        // The remote URL is the fixed prefix followed by the key the server
                        // returned, and it overwrites the local path in par.
                        par.setVodUrl("https://www.movie.example/" + info.response.getString("key"));
                        SendLifeStory(par);
                    } catch (JSONException e) {
                        // If the response has no "key", nothing is sent and the list is not
                        // reloaded.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(MyinfoActivity.this, "故事发布失败", Toast.LENGTH_SHORT).show();
                    pageNum = 1;
                    GetData();
                }
            }
        }, null);

    }

    /**
     * Reads the compressed file whole, appends its Base64 text and the extension of the source
     * path to the two lists together, then deletes the compressed copy.
     */
    private void changeBase64(File file, String bitpath) {
        try {
            FileInputStream inputFile = new FileInputStream(file);
            // The buffer is sized from the file length, so the whole file is held in memory at
            // once.
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            // Base64.DEFAULT inserts line breaks into the output; the text is sent as it is.
            String imageString = Base64.encodeToString(buffer, Base64.DEFAULT);
            // Both appends happen only after a successful read, so the two lists keep the same
            // length and order.
            imageList.add(imageString);
            imageType.add(getType(bitpath));
            // Only the compressed copy is deleted; the user's original picture at bitpath is left
            // alone.
            file.delete();
        } catch (Exception e) {

        } catch (OutOfMemoryError o) {
        }

    }

    /**
     * Returns the whole file as Base64, or an empty string if the file cannot be read.
     */
    public String basegoString(String path) {
        File file = new File(path);
        String base64 = "";
        try {
            FileInputStream is = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            is.read(buffer);
            is.close();

            base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return base64;
    }

    /**
     * Returns the extension with its dot, taken from the last dot anywhere in the string, for
     * example "/x/a.b/pic.jpg" gives ".jpg". A path with no dot makes lastIndexOf return -1, and
     * substring then throws.
     */
    private String getType(String s) {
        int index = s.lastIndexOf(".");
        return s.substring(index);
    }

    /**
     * Progress callbacks are left empty; no loading indicator is shown.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Copies the profile into MyApplication, caches the counts for TabActivity and fills the
     * header widgets.
     */
    @Override
    public void newData(MyInfo data) {
        MyApplication.getInstance().setUserName(data.getSelfUser().getUserName());
        MyApplication.getInstance().setSex(data.getSelfUser().getSex());
        MyApplication.getInstance().setSignature(data.getSelfUser().getSignature());
        // The user code is replaced by the server's token, and every later request built from
        // getCode uses the new value.
        MyApplication.getInstance().setCode(data.getSelfUser().getToken());
        MyApplication.getInstance().setPhotoUrl(data.getSelfUser().getPhotoUrl());

        // Stored as strings because they are passed on as Intent string extras.
        fansnum = "" + data.getSelfUser().getFansNum();
        seemenum = "" + data.getSelfUser().getFollowNum();
        likenum = "" + data.getSelfUser().getLikeNum();
        answernum = "" + data.getSelfUser().getMyAnswerNum();
        quesnum = "" + data.getSelfUser().getMyQuestionNum();

        myinfoMycode.setText(data.getSelfUser().getToken());
        myinfoMyname.setText(data.getSelfUser().getUserName());
        myinfoMycontent.setText(data.getSelfUser().getSignature());
        // A sex of "1" shows the man icon and any other non-empty value shows the woman icon; null
        // or empty leaves the icon unchanged.
        if (!StringIsNullUtil.isNull(data.getSelfUser().getSex())) {
            if (data.getSelfUser().getSex().equals("1")) {
                myinfoMysex.setImageResource(R.mipmap.myinfo_man_icon);

            } else {
                myinfoMysex.setImageResource(R.mipmap.myinfo_woman_icon);
            }
        }

        myinfoMyfanscount.setText("" + data.getSelfUser().getFansNum());
        myinfoMyanscount.setText("" + data.getSelfUser().getMyAnswerNum());
        myinfoSeemecount.setText("" + data.getSelfUser().getFollowNum());
        myinfoLikemecount.setText("" + data.getSelfUser().getLikeNum());
        myinfoMyquescount.setText("" + data.getSelfUser().getMyQuestionNum());

        // The "+n" badge shows only for a positive count, for example 3 new fans show "+3"; zero
        // or less hides it.
        if (data.getSelfUser().getAddFansNum() > 0) {
            myinfoNewfanscount.setVisibility(View.VISIBLE);
            myinfoNewfanscount.setText("+" + data.getSelfUser().getAddFansNum());
        } else {
            myinfoNewfanscount.setVisibility(View.GONE);
        }
        if (data.getSelfUser().getAddFollowNum() > 0) {
            myinfoNewseemecount.setVisibility(View.VISIBLE);
            myinfoNewseemecount.setText("+" + data.getSelfUser().getAddFollowNum());
        } else {
            myinfoNewseemecount.setVisibility(View.GONE);
        }

        Glide.with(this).load(data.getSelfUser().getPhotoUrl()).into(myinfoMyphoto);
    }

    @Override
    public void showLoadFailMsg() {

    }

    /**
     * A page-1 result replaces the list and builds a new adapter; any other page is appended to
     * the existing list.
     */
    @Override
    public void mystorylist(storylist list) {

        if (pageNum == 1) {
            // The list starts with one header of its own, so the profile header is added only
            // while the count is exactly 1; later page-1 reloads find 2 and skip it.
            if (listview.getHeaderViewsCount() == 1) {
                listview.addHeaderView(heard, null, true);
                listview.setHeaderDividersEnabled(false);
            }
            // The inner list is replaced inside the same storylist object; a posted story inserted
            // earlier is dropped here.
            storylist.setStoryInfoViewList(list.getStoryInfoViewList());
            adapter = new LifeStoryAdapter(this, storylist,1);

            listview.setAdapter(adapter);

        } else {
            // Appends in server order; the adapter shares this list, so notifyDataSetChanged shows
            // the new rows.
            for (int i = 0; i < list.getStoryInfoViewList().size(); i++) {
                storylist.getStoryInfoViewList().add(
                        list.getStoryInfoViewList().get(i));
            }
            // Stops the footer's loading state only for later pages; page 1 sets a new adapter
            // instead.
            listview.stopLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The remaining StoryView callbacks are not used on this screen and do nothing.
     */
    @Override
    public void mystorydetails(Storydetails storydetails) {

    }

    @Override
    public void myreminderlist(ReminderList reminderList) {

    }

    @Override
    public void mypartstory(PartStory partStory) {

    }

    @Override
    public void myfollow(DeleteGif foll) {

    }

    @Override
    public void mycommentstory(commentstory story) {

    }

    @Override
    public void mystoryanswer(story_answer answer) {

    }

    @Override
    public void mystorytitle(storytitle storytitle) {

    }


    /**
     * Routes taps from both the header and the floating buttons by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myinfo_intowrite://修改我的个人信息
                Intent intentwrite = new Intent(this, WriteselfActivity.class);
                // Request code 1 has no case in onActivityResult; the profile refresh in onResume
                // picks up the changes.
                startActivityForResult(intentwrite, 1);
                break;
            case R.id.myinfo_myphoto://查看头像
                Intent photointent = new Intent(this, SpaceImageDetailActivity.class);
                photointent.putExtra("tag", "1");
                // The image URL is passed only when it is not null or empty; the viewer still
                // opens without it.
                if (MyApplication.getInstance().getPhotoUrl() != null && (!"".equals(MyApplication.getInstance().getPhotoUrl()))) {
                    photointent.putExtra("images", MyApplication.getInstance().getPhotoUrl());
                }
                photointent.putExtra("position", 1);
                int[] location = new int[2];
                // The photo's on-screen position and size are passed so the viewer can start from
                // where the photo sits, and the default transition is turned off below.
                myinfoMyphoto.getLocationOnScreen(location);
                photointent.putExtra("locationX", location[0]);
                photointent.putExtra("locationY", location[1]);
                photointent.putExtra("width", myinfoMyphoto.getWidth());
                photointent.putExtra("height", myinfoMyphoto.getHeight());
                startActivity(photointent);
                overridePendingTransition(0, 0);
                break;
            case R.id.myinfo_intofans://进入粉丝列表
                // All five TabActivity entries pass the same cached counts and differ only in the
                // "type" extra, 0 to 4.
                Intent fansintent = new Intent(this, TabActivity.class);
                fansintent.putExtra("fansnum", fansnum);
                fansintent.putExtra("likenum", likenum);
                fansintent.putExtra("seemenum", seemenum);
                fansintent.putExtra("answernum", answernum);
                fansintent.putExtra("quesnum", quesnum);
                fansintent.putExtra("type", 0);
                startActivity(fansintent);
                break;
            case R.id.myinfo_intoseeme://进入关注列表
                Intent seeme = new Intent(this, TabActivity.class);
                seeme.putExtra("fansnum", fansnum);
                seeme.putExtra("likenum", likenum);
                seeme.putExtra("seemenum", seemenum);
                seeme.putExtra("answernum", answernum);
                seeme.putExtra("quesnum", quesnum);
                seeme.putExtra("type", 1);
                startActivity(seeme);
                break;
            case R.id.myinfo_intolikeme:

                Intent intent = new Intent(this, TabActivity.class);
                intent.putExtra("fansnum", fansnum);
                intent.putExtra("likenum", likenum);
                intent.putExtra("seemenum", seemenum);
                intent.putExtra("answernum", answernum);
                intent.putExtra("quesnum", quesnum);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.myinfo_intoques:

                Intent question = new Intent(this, TabActivity.class);
                question.putExtra("fansnum", fansnum);
                question.putExtra("likenum", likenum);
                question.putExtra("seemenum", seemenum);
                question.putExtra("answernum", answernum);
                question.putExtra("quesnum", quesnum);
                question.putExtra("type", 3);
                startActivity(question);
                break;
            case R.id.myinfo_intoanswer:
                Intent answer = new Intent(this, TabActivity.class);
                answer.putExtra("fansnum", fansnum);
                answer.putExtra("likenum", likenum);
                answer.putExtra("seemenum", seemenum);
                answer.putExtra("answernum", answernum);
                answer.putExtra("quesnum", quesnum);
                answer.putExtra("type", 4);
                startActivity(answer);
                break;
            case R.id.myinfo_writestory:
                Intent story = new Intent(this, Release_lifestory.class);
                // Request code 3 brings the new story back to onActivityResult.
                startActivityForResult(story, 3);
                break;
            case R.id.myinfo_backhome://回到首页
                finish();
                break;
            case R.id.myinfo_intochat:
                Intent intentchat = new Intent(this, ChatListActivity.class);
                startActivity(intentchat);
                // The chat list replaces this screen, so going back from it does not return here.
                finish();
                break;
        }
    }


    //根据记录的各项高度计算ListView的滚动距离
    private int getScrollY() {
        // For example, rows 0 and 1 recorded with heights 300 and 200, and row 2 first visible
        // with top -50, give 500 - (-50) = 550. Rows never measured add nothing, so the value can
        // fall short after a fast fling.
        int height = 0;
        for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
            ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
            if (itemRecod != null) {
                height += itemRecod.height;
            }
        }
        // With no record for the first visible row, top is taken as 0.
        ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
        if (itemRecod == null) {
            itemRecod = new ItemRecod();
        }
        return height - itemRecod.top;
    }

    /**
     * Last measured height and top of one list row, keyed by position in recordSp; both start at
     * 0.
     */
    class ItemRecod {
        int height = 0;
        int top = 0;
    }

}
