/*
 * Shows one answer to a question with a paged list of its child replies. It lets the user like or
 * unlike the answer, post a reply, and open the question, the author's profile or a chat. init
 * reads the ids and asks Singleanswer_presenter for the answer, and the singleanswer callback
 * fills the header and then calls getchildanswer, so replies load only after the answer is known.
 * Reply pages return through Childanswer, where partxiala decides whether the page replaces
 * listBeen or is appended. Partquestion_adapter reads listBeen directly, and gethuida adds posted
 * replies to it locally.
 */
package com.callarix.keji.homepage.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.view.activity.ChatActivity;
import com.callarix.keji.chat.view.activity.PeopleInfoActivity;
import com.callarix.keji.homepage.model.entiy.Homeinformation;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiy.Urban;
import com.callarix.keji.homepage.model.entiy.answerlike;
import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.homepage.presenter.Childanswer_presenter;
import com.callarix.keji.homepage.presenter.Singleanswer_presenter;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.problem.model.entiy.Question_answer;
import com.callarix.keji.problem.model.entiy.questionanswer;
import com.callarix.keji.problem.presenter.huida_presenter;
import com.callarix.keji.problem.view.impl.problem_view;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

public class PartQuestion_activity extends baseActivity implements homepage_view, View.OnClickListener, problem_view {
    /**
     * Presenter for reply pages; getchildanswer and getMorechildanswer each create a new one per
     * request.
     */
    Childanswer_presenter childanswer_presenter;
    Singleanswer_presenter presenter;
    huida_presenter huidaPresenter;
    /**
     * Body of the latest request, overwritten by each reply-page or post request.
     */
    RequestBody body;
    @BindView(R.id.partreminder_heard)
    CircleImageView partreminderHeard;
    @BindView(R.id.partreminder_chat)
    ImageView partreminderChat;
    @BindView(R.id.partreminder_name)
    TextView partreminderName;
    @BindView(R.id.partreminder_time)
    TextView partreminderTime;
    @BindView(R.id.partreminder_huifu)
    TextView partreminderHuifu;
    @BindView(R.id.partreminder_content)
    TextView partreminderContent;
    @BindView(R.id.partreminder_zan)
    TextView partreminderZan;
    @BindView(R.id.partreminder_aixin)
    ImageView partreminderAixin;
    @BindView(R.id.partreminder_list)
    CallaRixListview partreminderList;
    /*问答对*/
    questionanswer.AnswerListBean bean = null;

    String questionname = "";

    /**
     * True while the pending reply page comes from a swipe refresh and must replace listBeen;
     * false while it comes from load more and is appended.
     */
    boolean partxiala = true;

    /**
     * Last page number requested. getchildanswer resets it to 1 and each load more raises it
     * first, so one refresh followed by two load-mores leaves it at 3.
     */
    int page = 1;
    /**
     * Reply rows shown by Partquestion_adapter. onCreate creates the list before init, and
     * Childanswer and gethuida fill it.
     */
    List<childanswer.AnswerInfoChildListBean> listBeen = null;
    String queationId = "";
    String answerId = "";
    String title = "";
    String name = "";
    @BindView(R.id.partstory_edit)
    EditText partstoryEdit;
    @BindView(R.id.partstory_Submit)
    Button partstorySubmit;
    @BindView(R.id.partstory_back)
    ImageButton partstoryBack;
    @BindView(R.id.partquestion_title)
    TextView partquestion_title;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.text_huifu)
    TextView text_huifu;
    @BindView(R.id.partstory_status)
    TextView partstoryStatus;
    @BindView(R.id.wenliaohudong)
    ImageButton wenliaohudong;
    @BindView(R.id.part_swipe)
    AutoSwipeRefreshLayout part_swipe;
    @BindView(R.id.view_question)
    TextView viewQuestion;
    /**
     * Loaded answer. It stays null until the singleanswer callback, and both reply-list requests
     * return early while it is null.
     */
    Singleanswer singleanswer = null;
    childanswer childanswer_ = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even if the reply box takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_part_question_activity);
        // Binding must come before init, which sets text and listeners on the bound views.
        ButterKnife.bind(this);
        listBeen = new ArrayList<>();
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // Missing extras leave these fields null; a null title takes the else branch below.
        queationId = intent.getStringExtra("queationId");
        answerId = intent.getStringExtra("answerId");
        title = intent.getStringExtra("title");
        name = intent.getStringExtra("name");
        questionname = intent.getStringExtra("questionname");
        // Optional; when present it replaces the loaded answer as the source of chat details in
        // onClick.
        bean = (questionanswer.AnswerListBean) intent.getSerializableExtra("bean");
        // The title "-1" selects a mode without the question link and with fixed labels; any other
        // title is shown as passed, with the link visible.
        if ("-1".equals(title)) {
            viewQuestion.setVisibility(View.GONE);
            text_huifu.setText("回复");
            name1.setText(name);
            partquestion_title.setText("的答案");
        } else {
            viewQuestion.setVisibility(View.VISIBLE);
            partquestion_title.setText(title);
            name1.setText(name);
        }
        // The list's own pull-to-refresh is off because part_swipe handles refreshing; the list
        // only triggers load more.
        partreminderList.setPullRefreshEnable(false);
        partreminderList.setPullLoadEnable(true);
        partreminderList.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                getMorechildanswer();
            }
        });
        part_swipe.setColorSchemeResources(R.color.middlered);
        // Pulling down on part_swipe reloads page 1 of the replies.
        part_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getchildanswer();
            }
        });
        partstoryBack.setOnClickListener(this);
        partstorySubmit.setOnClickListener(this);
        viewQuestion.setOnClickListener(this);
        partreminderHeard.setOnClickListener(this);
        partreminderChat.setOnClickListener(this);
        partstoryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Switches the submit text between two fixed ARGB colours depending on whether the
                // box holds text; the button stays enabled, and onClick rejects empty text.
                if (partstoryEdit.getText().toString().length() != 0) {
                    partstorySubmit.setTextColor(0xFFF95361);
                } else {
                    partstorySubmit.setTextColor(0xFFcccccc);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The reply-count label stays hidden on this screen.
        partreminderHuifu.setVisibility(View.GONE);
        // Starts the chain: the answer request's callback is what loads the first reply page.
        gjson();
    }

    public void gjson() {
        presenter = new Singleanswer_presenter(PartQuestion_activity.this);
        // Sends the user code with both ids; the result arrives in singleanswer.
        presenter.loadSingleanswer(MyApplication.getInstance().getCode(), queationId, answerId);
    }

    @Override
    public void Homeinfor(Homeinformation homeinformation) {
    }

    @Override
    public void Childanswer(childanswer childanswer) {
        // Both branches below copy the whole page into listBeen. The first branch clears the list
        // first, so a refresh never duplicates rows.
        if (partxiala) {
            if (listBeen != null && listBeen.size() != 0) {
                listBeen.clear();
                for (int i = 0; i < childanswer.getAnswerInfoChildList().size(); i++) {
                    listBeen.add(childanswer.getAnswerInfoChildList().get(i));
                }
            } else {
                for (int i = 0; i < childanswer.getAnswerInfoChildList().size(); i++) {
                    listBeen.add(childanswer.getAnswerInfoChildList().get(i));
                }
            }
            // A full page of 20 means more may exist, so the load-more footer is shown. A short
            // page, such as 7 rows, means this is all, so the footer is hidden.
            if (listBeen.size() >= 20) {
                partreminderList.VisFootView();
            } else {
                partreminderList.GoneFootView();
            }
            // Only refreshes stop the swipe spinner; load more closes its own footer with
            // stopLoadMore.
            part_swipe.setRefreshing(false);
        } else {
            // Load more appends after the existing rows, so 20 existing rows plus 20 new ones
            // gives 40.
            for (int i = 0; i < childanswer.getAnswerInfoChildList().size(); i++) {
                listBeen.add(childanswer.getAnswerInfoChildList().get(i));
            }
            partreminderList.stopLoadMore();
        }
        // The adapter is created on the first page and only notified after that, since it reads
        // listBeen by position.
        if (adapter == null) {
            adapter = new Partquestion_adapter();
            partreminderList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void Deletereminde(DeleteGif deleteGif) {

    }

    @Override
    public void newData(Homeproblem homeproblem) {

    }

    @Override
    public void showProgress() {

    }

    /**
     * Adapter over the shared listBeen. Each row reads its data by position, so any change to
     * listBeen needs notifyDataSetChanged.
     */
    public class Partquestion_adapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 rather than failing if the list is absent.
            if (listBeen == null) {
                return 0;
            } else {
                return listBeen.size();
            }
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            view = LayoutInflater.from(PartQuestion_activity.this).inflate(R.layout.storyanswer_adapter_xml, null);

            //声明ViewHolder的一个对象
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.partStoryAnswercontent.setText(listBeen.get(position).getChildContext());
            Glide.with(PartQuestion_activity.this).load(listBeen.get(position).getChildHeadImage()).into(viewHolder.partStoryAnswerheard);
            viewHolder.partStoryAnswername.setText(listBeen.get(position).getChildCreator());
            viewHolder.partStoryAnswertime.setText(listBeen.get(position).getChildCreateTime());
            // position is final so a later tap can look up that row's user code and open its
            // profile.
            viewHolder.partStoryAnswerheard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PartQuestion_activity.this, PeopleInfoActivity.class);
                    intent.putExtra("code", listBeen.get(position).getChildUserCode());
                    startActivity(intent);
                }
            });
            return view;
        }

        /**
         * Row holder whose fields ButterKnife.bind fills through the generated
         * ViewHolder_ViewBinding.
         */
        public class ViewHolder {
            @BindView(R.id.partStory_answerheard)
            CircleImageView partStoryAnswerheard;
            @BindView(R.id.partStory_answername)
            TextView partStoryAnswername;
            @BindView(R.id.partStory_answercontent)
            TextView partStoryAnswercontent;
            @BindView(R.id.partStory_answertime)
            TextView partStoryAnswertime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void SendSucc(DeleteGif deleteGif) {

    }

    @Override
    public void singleanswer(Singleanswer singleanswer) {
        // Stored before getchildanswer is called, because that method returns early while
        // singleanswer is null.
        this.singleanswer = singleanswer;
        getchildanswer();
        Glide.with(PartQuestion_activity.this).load(singleanswer.getAnswerInfoView().getHeadImage()).into(partreminderHeard);
        partreminderName.setText(singleanswer.getAnswerInfoView().getCreator());
        partreminderTime.setText(singleanswer.getAnswerInfoView().getCreateTime());
        partreminderContent.setText(singleanswer.getAnswerInfoView().getContext());
        partreminderZan.setText(singleanswer.getAnswerInfoView().getLikeNum() + "赞");
        // The author's own answer always shows agree_btn_, and the click handler below ignores
        // taps on it.
        if (!MyApplication.getInstance().getCode().equals(singleanswer.getAnswerInfoView().getCreatorToken())) {
            // For other users, canLike "0" shows agree_btnhui and any other value shows
            // agree_btn_.
            if (singleanswer.getAnswerInfoView().getCanLike().equals("0")) {
                partreminderAixin.setImageResource(R.mipmap.agree_btnhui);
            } else {
                partreminderAixin.setImageResource(R.mipmap.agree_btn_);
            }
        } else {
            partreminderAixin.setImageResource(R.mipmap.agree_btn_);
        }
        partreminderAixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap changes the count, icon and canLike locally first. The server call is
                // made from onAnimationStart, and its observer does nothing with any result.
                if (!MyApplication.getInstance().getCode().equals(singleanswer.getAnswerInfoView().getCreatorToken())) {
                    if (singleanswer.getAnswerInfoView().getCanLike().equals("0")) {
                        // Liking a count of 5 gives 6 and sets canLike to "1", so the next tap
                        // takes the unlike branch.
                        singleanswer.getAnswerInfoView().setLikeNum(singleanswer.getAnswerInfoView().getLikeNum() + 1);
                        partreminderAixin.setImageResource(R.mipmap.agree_btn_);
                        partreminderZan.setText(singleanswer.getAnswerInfoView().getLikeNum() + " 次赞");
                        Animation animation = AnimationUtils.loadAnimation(PartQuestion_activity.this,
                                R.anim.dianzan);
                        animation.setFillAfter(true);
                        partreminderAixin.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The answer id is joined with an empty string so it is passed as
                                // text.
                                HttpData.getInstance().myanswerlike(MyApplication.getInstance().getCode(), singleanswer.getAnswerInfoView().getAnswerId() + "", new Observer<answerlike>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(answerlike likeStory) {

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
                        singleanswer.getAnswerInfoView().setCanLike("1");
                    } else {
                        // Unliking reverses the like step: 6 becomes 5, the grey icon returns and
                        // canLike goes back to "0".
                        singleanswer.getAnswerInfoView().setLikeNum(singleanswer.getAnswerInfoView().getLikeNum() - 1);
                        partreminderZan.setText(singleanswer.getAnswerInfoView().getLikeNum() + " 次赞");
                        partreminderAixin.setImageResource(R.mipmap.agree_btnhui);
                        //对view事先定义的动画进行加载
                        Animation animation = AnimationUtils.loadAnimation(PartQuestion_activity.this,
                                R.anim.dianzan);
                        animation.setFillAfter(true);
                        partreminderAixin.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                HttpData.getInstance().myanswerUnlike(MyApplication.getInstance().getCode(), singleanswer.getAnswerInfoView().getAnswerId() + "", new Observer<answerlike>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(answerlike likeStory) {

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
                        singleanswer.getAnswerInfoView().setCanLike("0");
                    }
                }
            }
        });
    }

    @Override
    public void problemstem(Problemstem problemstem) {

    }

    @Override
    public void newData(weather weather) {

    }

    @Override
    public void newData(Tip tip) {

    }

    @Override
    public void newData(Urban urban) {

    }

    @Override
    public void SendFailed() {

    }

    @Override
    public void WeatherFailed() {

    }

    /**
     * Null until the first reply page, or the first posted reply on an empty list, creates it.
     */
    Partquestion_adapter adapter = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the question with the title "-1", the same marker init checks for on this
            // screen.
            case R.id.view_question:
                Intent intent1 = new Intent(PartQuestion_activity.this, ViewQuestion_activity.class);
                intent1.putExtra("queationId", queationId);
                intent1.putExtra("title", "-1");
                startActivity(intent1);
                break;
            case R.id.partreminder_heard:
                Intent intent11 = new Intent(PartQuestion_activity.this, PeopleInfoActivity.class);
                intent11.putExtra("code", singleanswer.getAnswerInfoView().getCreatorToken());
                startActivity(intent11);
                break;
            case R.id.partreminder_chat:
                // Chat details come from the intent's bean when present; otherwise they come from
                // the loaded answer, so this branch needs singleanswer to be loaded.
                if (bean == null) {
                    Intent intent = new Intent(PartQuestion_activity.this, ChatActivity.class);
                    intent.putExtra("code", singleanswer.getAnswerInfoView().getCreatorToken());
                    intent.putExtra("PhotoUrl", singleanswer.getAnswerInfoView().getHeadImage());
                    intent.putExtra("Username", singleanswer.getAnswerInfoView().getCreator());
                    intent.putExtra("Type", 0);
                    intent.putExtra("questionid", singleanswer.getAnswerInfoView().getQuestionId() + "");
                    intent.putExtra("questiontitle", questionname);
                    intent.putExtra("answer", singleanswer.getAnswerInfoView().getContext());
                    intent.putExtra("status", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PartQuestion_activity.this, ChatActivity.class);
                    intent.putExtra("code", bean.getCreatorToken());
                    intent.putExtra("PhotoUrl", bean.getHeadImage());
                    intent.putExtra("Username", bean.getCreator());
                    intent.putExtra("Type", 0);
                    intent.putExtra("questionid", bean.getQuestionId() + "");
                    intent.putExtra("questiontitle", questionname);
                    intent.putExtra("answer", bean.getContext());
                    intent.putExtra("status", 1);
                    startActivity(intent);
                }
                break;
            case R.id.partstory_back:
                finish();
                break;
            case R.id.partstory_Submit:
                // Empty text is ignored. The button stays disabled until gethuida or huidaFailed
                // re-enables it, so a second tap cannot post the same reply twice.
                if (partstoryEdit.getText().length() != 0) {
                    partstorySubmit.setEnabled(false);
                    gethuidajson();
                }
                break;
        }
    }

    @Override
    public void getanswer(questionanswer questionanswer) {
    }

    @Override
    public void gethuida(Question_answer question_answer) {
        // Adds the posted reply locally instead of reloading the page. Its text is read from the
        // box before the box is cleared below.
        childanswer.AnswerInfoChildListBean answerInfoChildListBean = new childanswer.AnswerInfoChildListBean();
        answerInfoChildListBean.setChildAnswerId(question_answer.getAnswerId());
        answerInfoChildListBean.setChildContext(partstoryEdit.getText().toString());
        // The time label is fixed text, not a server time.
        answerInfoChildListBean.setChildCreateTime("1秒前");
        answerInfoChildListBean.setChildCreator(MyApplication.getInstance().getUserName());
        answerInfoChildListBean.setChildHeadImage(MyApplication.getInstance().getPhotoUrl());
        answerInfoChildListBean.setChildUserCode(MyApplication.getInstance().getCode());
        // With no rows yet the adapter may still be null, so a new one is attached; otherwise the
        // existing adapter is notified.
        if (listBeen != null && listBeen.size() != 0) {
            listBeen.add(answerInfoChildListBean);
            adapter.notifyDataSetChanged();
        } else {
            listBeen.add(answerInfoChildListBean);
            adapter = new Partquestion_adapter();
            partreminderList.setAdapter(adapter);
        }
        partstoryEdit.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden if it is open, and stays closed if it already is.
        imm.hideSoftInputFromWindow(partstoryEdit.getWindowToken(), 0);
        partstorySubmit.setEnabled(true);
    }

    @Override
    public void huidaFailed() {
        // Not posted: the text stays in the box and can be sent again.
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
        partstorySubmit.setEnabled(true);
    }

    /**
     * Posts the reply as JSON with token, questionId, answerId and the box text; the result
     * arrives in gethuida or huidaFailed.
     */
    private void gethuidajson() {
        huidaPresenter = new huida_presenter(PartQuestion_activity.this);
        Map<String, String> params = new HashMap<>();
        params.put("token", ((MyApplication) getApplication()).getCode());
        params.put("questionId", queationId);
        params.put("answerId", answerId);
        params.put("context", partstoryEdit.getText().toString());
        Gson gson = new Gson();
        String str = gson.toJson(params);
        // Sends the serialized map as a UTF-8 JSON request body.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        huidaPresenter.loadhuida(body);
    }

    private void getchildanswer() {
        // A swipe refresh before the answer has loaded only stops the spinner.
        if (singleanswer == null) {
            part_swipe.setRefreshing(false);
            return;
        }
        // Marks the next page as a replacement and restarts paging at page 1, with 20 rows per
        // page.
        partxiala = true;
        page = 1;
        childanswer_presenter = new Childanswer_presenter(PartQuestion_activity.this);
        Map<String, String> params = new HashMap<>();
        params.put("token", ((MyApplication) getApplication()).getCode());
        params.put("answerId", singleanswer.getAnswerInfoView().getAnswerId() + "");
        params.put("pageNum", 1 + "");
        params.put("pageSize", 20 + "");
        Gson gson = new Gson();
        String str = gson.toJson(params);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        childanswer_presenter.loadchildanswer(body);
    }

    private void getMorechildanswer() {
        // Without the answer, load more is stopped at once so the footer does not stay busy.
        if (singleanswer == null) {
            partreminderList.stopLoadMore();
            return;
        }
        partxiala = false;
        // The counter moves before the request, so from page 1 this asks for pageNum 2.
        page++;
        childanswer_presenter = new Childanswer_presenter(PartQuestion_activity.this);
        Map<String, String> params = new HashMap<>();
        params.put("token", ((MyApplication) getApplication()).getCode());
        params.put("answerId", singleanswer.getAnswerInfoView().getAnswerId() + "");
        params.put("pageNum", page + "");
        params.put("pageSize", 20 + "");
        Gson gson = new Gson();
        String str = gson.toJson(params);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        childanswer_presenter.loadchildanswer(body);
    }
}
