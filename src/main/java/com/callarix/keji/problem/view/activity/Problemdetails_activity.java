/*
 * Loads the answer list for one question and renders it, together with header controls whose
 * visibility depends on whether the current user owns the question and on the question's state.
 * init reads QuestionId and the question bean from the launching intent. It then starts two
 * requests: one for the user's own answer text, stored in MyAnswer, and one for the first 20
 * answers through problem_presenter. The presenters report back through getanswer, gethuida or
 * huidaFailed. Those callbacks and the adapter share questionanswer_, which every row reads by
 * position, and bean, which likes, posting and accepting update and which goes back to the caller
 * on exit.
 */
package com.callarix.keji.problem.view.activity;

import android.content.DialogInterface;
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.answerlike;
import com.callarix.keji.homepage.view.activity.PartQuestion_activity;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.problem.model.entiy.Question_answer;
import com.callarix.keji.problem.model.entiy.questionanswer;
import com.callarix.keji.problem.presenter.huida_presenter;
import com.callarix.keji.problem.presenter.problem_presenter;
import com.callarix.keji.problem.view.impl.problem_view;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.CustomDialog;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * Question detail screen. It lists the answers to QuestionId, lets a non-owner post one answer,
 * lets the owner accept an answer, and opens chats. getanswer receives the answer list. gethuida
 * takes the reply to an answer posted from wtxqEdit, and huidaFailed a failed post.
 */
public class Problemdetails_activity extends baseActivity implements problem_view {
    @BindView(R.id.wtxq_fanhui)
    ImageButton wtxqFanhui;
    @BindView(R.id.details_title)
    TextView detailsTitle;
    @BindView(R.id.wenliaohudong)
    ImageButton wenliaohudong;
    @BindView(R.id.wtxqlin_title)
    LinearLayout wtxqlinTitle;
    @BindView(R.id.wentixiangqing_swipe)
    AutoSwipeRefreshLayout wentixiangqing_swipe;
    @BindView(R.id.wtxq_list)
    CallaRixListview wtxq_list;
    @BindView(R.id.wtxq_edit)
    EditText wtxqEdit;
    @BindView(R.id.hdwt_)
    Button hdwt;
    @BindView(R.id.wtxq_frame)
    FrameLayout wtxqFrame;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.No_comment)
    LinearLayout NoComment;
    @BindView(R.id.wtxq_status)
    TextView wtxqStatus;
    @BindView(R.id.wtxq_loading)
    ImageView wtxqLoading;
    @BindView(R.id.delete_question_frame)
    FrameLayout deleteQuestionFrame;
    /**
     * Id of the shown question, read from the "QuestionId" intent extra and sent with the list,
     * answer and own-answer requests.
     */
    String QuestionId;
    /**
     * Recreated on every call to getlistjson, so each reload goes through a fresh presenter bound
     * to this view.
     */
    problem_presenter presenter;
    /**
     * Holds the body last built by gethuidajson or getlistjson; each of them overwrites it just
     * before handing it to its presenter.
     */
    RequestBody body;
    huida_presenter huidaPresenter;
    /**
     * Set to a row's answer when that row's reply button opens the reply screen.
     */
    questionanswer.AnswerListBean listbean = null;
    /**
     * True when the first list loaded was empty. gethuida uses it to fill the header name and show
     * the title row when the first answer appears, then clears it; getanswer also clears it when a
     * later load brings answers.
     */
    boolean onepd = false;
    /**
     * The question from the "bean" intent extra. Its owner token, allot type, effective value,
     * residual time and answer status decide which controls show. Its counters are changed here
     * and handed back to the caller by the back button.
     */
    Homeproblem.QuestionBean bean = null;
    /**
     * Set to "1" by gethuida once an answer has been posted.
     */
    String pdd = "0";
    String title = "";
    /**
     * Answer holder shared with the adapter. It is set by the first getanswer and kept afterwards;
     * later loads replace the contents of its list in place.
     */
    questionanswer questionanswer_ = null;
    wtxqadapter wtxqadapter = null;
    /**
     * The current user's answer text, filled by the own-answer request or by a successful post;
     * the header chat button sends it as the opening message.
     */
    private String MyAnswer = "";


    private boolean shuaxinpd=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though wtxqEdit may be
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_problemdetails);
        // Binding must happen before the listener below and before init, because both use the
        // bound views.
        ButterKnife.bind(this);
        // Header chat opens a conversation with the question owner using status 0, while the row
        // chat button opens one with an answer's author using status 1.
        wenliaohudong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Problemdetails_activity.this, ChatActivity.class);
                intent1.putExtra("code", bean.getqUserToken());
                intent1.putExtra("PhotoUrl", bean.getHeadImage());
                intent1.putExtra("Username", bean.getQuestioner());
                intent1.putExtra("Type", 0);
                intent1.putExtra("questionid", QuestionId);
                intent1.putExtra("questiontitle", bean.getQuestionName());
               // Falls back to "你好！" ("Hello!") when no own answer is known, for example when the
               // own-answer request has not returned or the user has not answered.
               if(MyAnswer!=null&&!"".equals(MyAnswer))
                 intent1.putExtra("answer", MyAnswer);
               else {
                   intent1.putExtra("answer", "你好！");
               }
                intent1.putExtra("status", 0);
                startActivity(intent1);
            }
        });
        init();
    }

    private void init() {
        huidaPresenter = new huida_presenter(Problemdetails_activity.this);
        Intent intent = getIntent();
        QuestionId = intent.getStringExtra("QuestionId");
        bean = (Homeproblem.QuestionBean) intent.getSerializableExtra("bean");
        // Both requests start before the visibility setup below and report back later, so that
        // setup works only from the bean passed in the intent.
        GetQuestionMyAnswer();
        getlistjson();



        wentixiangqing_swipe.setColorSchemeResources(R.color.middlered);
        // A swipe reloads the first page. The spinner is stopped right after the request is sent,
        // and the rows change only when getanswer is called back.
        wentixiangqing_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                getlistjson();
                if (wtxqadapter != null) {
                    wtxqadapter.notifyDataSetChanged();
                }
                wentixiangqing_swipe.setRefreshing(false);
            }
        });

        // The list's own pull-to-refresh is turned off because the swipe layout handles
        // refreshing; the list listener's methods do nothing.
        wtxq_list.setPullRefreshEnable(false);
        wtxq_list.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        wtxqFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns bean with result code 110, so the opening screen receives the updated
                // answer count, answer status and like state.
                Intent intent1 = new Intent();
                intent1.putExtra("bean", bean);
                //resultcode是自己规定的处理码
                setResult(110, intent1);
                finish();
            }
        });
        // The button stays disabled until gethuida or huidaFailed runs. This blocks a second submit
        // while the post is in flight.
        hdwt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box sends nothing and leaves the button enabled.
                if (wtxqEdit.getText().length() != 0) {
                    hdwt.setEnabled(false);
                    gethuidajson();
                }

            }
        });
        wtxqEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text colour tracks whether the box has text: the first colour when it is
                // non-empty, the second when it is empty.
                if (wtxqEdit.getText().toString().length() != 0) {
                    hdwt.setTextColor(0xFFF95361);
                } else {
                    hdwt.setTextColor(0xFFCCCCCC);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Without a bean none of the header controls change, and they keep their layout state.
        if (bean != null) {
            detailsTitle.setText(bean.getQuestioner());
            // Ownership test: the app's current user code equals the question's user token. The
            // owner never gets the answer box.
            if (MyApplication.getInstance().getCode().equals(bean.getqUserToken())) {
                wtxqEdit.setVisibility(View.GONE);
                // For allot type "0" the owner's status follows effective. A value of -1 shows as
                // ended ("问题已结束"), and any other value shows as in progress ("问题进行中").
                if (bean.getAllotType().equals("0")) {

                    if (bean.getEffective() == -1) {

                        hdwt.setVisibility(View.GONE);
                        wenliaohudong.setVisibility(View.GONE);
                        wtxqStatus.setVisibility(View.VISIBLE);
                        wtxqStatus.setText("问题已结束");
                    } else {
                        hdwt.setVisibility(View.GONE);
                        wenliaohudong.setVisibility(View.GONE);
                        wtxqStatus.setVisibility(View.VISIBLE);
                        wtxqStatus.setText("问题进行中");

                    }
                } else {
                    // For other allot types the status follows residual time instead, with "0"
                    // shown as ended; hdwt and the chat button keep their layout visibility in
                    // this branch.
                    if (bean.getResidualTime().equals("0")) {

                        wtxqStatus.setVisibility(View.VISIBLE);
                        wtxqStatus.setText("问题已结束");
                    } else {
                        wtxqStatus.setVisibility(View.VISIBLE);
                        wtxqStatus.setText("问题进行中");
                    }
                }

            } else {
                try {
                    // Non-owner. Effective -1 closes answering and offers chat. Otherwise answer
                    // status "0" opens the answer box, "1" shows the answered text with chat, and
                    // any other value, or null, hides the send button and offers chat.
                    if (bean.getEffective() == -1) {
                        wtxqEdit.setVisibility(View.GONE);
                        wenliaohudong.setVisibility(View.VISIBLE);
                        hdwt.setVisibility(View.GONE);
                        wtxqStatus.setVisibility(View.VISIBLE);
                        wtxqStatus.setText("问题已结束，快去问聊互动吧");
                        if (bean.getAnswerStatus() != null && bean.getAnswerStatus().equals("0")) {

                        } else if (bean.getAnswerStatus() != null && bean.getAnswerStatus().equals("1")) {

                        }
                    } else {
                        if (bean.getAnswerStatus() != null && bean.getAnswerStatus().equals("0")) {
                            wtxqEdit.setVisibility(View.VISIBLE);
                            hdwt.setVisibility(View.VISIBLE);
                            wenliaohudong.setVisibility(View.GONE);
                            wtxqStatus.setVisibility(View.GONE);
                        } else if (bean.getAnswerStatus() != null && bean.getAnswerStatus().equals("1")) {
                            wtxqEdit.setVisibility(View.GONE);
                            wtxqStatus.setVisibility(View.VISIBLE);
                            wtxqStatus.setText("已经回答了，快点问聊互动吧");
                            hdwt.setVisibility(View.GONE);
                            wenliaohudong.setVisibility(View.VISIBLE);
                        } else {
                            hdwt.setVisibility(View.GONE);
                            wenliaohudong.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (Exception e){

                }
            }


        }

    }

    @Override
    public void getanswer(questionanswer questionanswer_) {
        // The first call keeps the received object as the shared holder and shows either the
        // no-answer panel or the title row. Later calls copy entries into the kept list, so the
        // adapter's data object stays the same.
        if (wtxqadapter == null) {
            this.questionanswer_ = questionanswer_;
            if (this.questionanswer_.getAnswerList().size() == 0) {
                onepd = true;
                NoComment.setVisibility(View.VISIBLE);
                wtxqlinTitle.setVisibility(View.GONE);
            } else {
                NoComment.setVisibility(View.GONE);
                wtxqlinTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // The kept list is emptied, then refilled in order. Example: 3 kept answers and 5
            // received leave exactly the 5 received. An empty result clears the list but changes
            // no visibility here.
            this.questionanswer_.getAnswerList().clear();
            for (int i = 0; i < questionanswer_.getAnswerList().size(); i++) {
                this.questionanswer_.getAnswerList().add(questionanswer_.getAnswerList().get(i));
            }
            wtxqadapter.notifyDataSetChanged();
            if (this.questionanswer_.getAnswerList().size() > 0) {
                onepd = false;
                NoComment.setVisibility(View.GONE);
                wtxqlinTitle.setVisibility(View.VISIBLE);
            }
        }
        // The footer shows only above 20 entries. Example: 21 entries show it, while exactly 20
        // hide it.
        if (this.questionanswer_.getAnswerList().size() > 20) {
            wtxq_list.VisFootView();
        } else {
            wtxq_list.GoneFootView();
        }



        // A new adapter replaces the previous one on every call, so the list redraws from its
        // first row with the current data.
        wtxqadapter = new wtxqadapter();
        wtxq_list.setAdapter(wtxqadapter);
        // The header shows the first answer's creator followed by "等人" ("and others"). It reads
        // the argument's list, which holds the same entries as the kept list after the copy above.
        if (questionanswer_.getAnswerList().size() > 0) {
            name1.setText(questionanswer_.getAnswerList().get(0).getCreator() + "等人");
        }
    }

    @Override
    public void gethuida(Question_answer question_answer) {
        pdd = "1";
        // This local bean is the new answer and shadows the field; this.bean is the question. It
        // is filled locally so the answer shows without a reload. The creator token is the current
        // user's code, so its row shows the own-answer like icon and ignores taps on it.
        questionanswer.AnswerListBean bean = new questionanswer.AnswerListBean();
        bean.setCreator(MyApplication.getInstance().getUserName());
        bean.setHeadImage(MyApplication.getInstance().getPhotoUrl());
        bean.setContext(wtxqEdit.getText().toString());
        bean.setCreateTime("1秒前");
        bean.setAnswerId(question_answer.getAnswerId());
        bean.setIsAccept("0");
        bean.setQuestionId(this.bean.getQuestionId() + "");
        bean.setIsCanAccept("1");
        bean.setCanLike("1");
        bean.setLikeNum(1);
        bean.setCreatorToken(MyApplication.getInstance().getCode());
        bean.setAnswerStauts("0");
        // questionanswer_ is only set once getanswer has run; an answer sent before the list came
        // is not added here. The new answer goes to the end of the list.
        if (questionanswer_ != null) {
            questionanswer_.getAnswerList().add(bean);
        }
        // The text is read before the box is hidden, and the box is not cleared. The header chat
        // button now opens with this answer.
        MyAnswer = wtxqEdit.getText().toString();
        wtxqEdit.setVisibility(View.GONE);
        wtxqStatus.setVisibility(View.VISIBLE);
        wtxqStatus.setText("已经回答了问题，快去问聊互动吧");
        hdwt.setVisibility(View.GONE);
        wenliaohudong.setVisibility(View.VISIBLE);
        NoComment.setVisibility(View.GONE);
        // The question's answer count grows by one and its status becomes "1". getView then draws
        // the answered state, and the back button hands both values to the caller.
        this.bean.setAnswerNum(this.bean.getAnswerNum() + 1);
        this.bean.setAnswerStatus("1");
        if (wtxqadapter != null) {
            wtxqadapter.notifyDataSetChanged();
        }
        // Only when the first load was empty does the just-added answer supply the header name and
        // the title row become visible.
        if (onepd) {
            name1.setText(questionanswer_.getAnswerList().get(0).getCreator() + "等人");
            detailsTitle.setText(this.bean.getQuestioner());
            wtxqlinTitle.setVisibility(View.VISIBLE);
            onepd = false;
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(wtxqEdit.getWindowToken(), 0);

        hdwt.setEnabled(true);
    }

    @Override
    public void huidaFailed() {
        // Not posted: the text stays in the box and can be sent again.
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
        hdwt.setEnabled(true);
    }

    private void gethuidajson() {
        // Gson turns the map into one JSON object. Because a HashMap is used, the order of keys in
        // the body is not fixed. answerId is always sent as "0".
        Map<String, String> map = new HashMap<>();
        map.put("token", ((MyApplication) Problemdetails_activity.this.getApplication()).getCode());
        map.put("questionId", QuestionId);
        map.put("answerId", "0");
        map.put("context", wtxqEdit.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        huidaPresenter.loadhuida(body);
    }

    private void getlistjson() {
        // Always asks for page 1 with size 20. Each refresh, and each reload after an accept,
        // replaces the rows with that first page through getanswer.
        presenter = new problem_presenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", ((MyApplication) this.getApplication()).getCode());
        map.put("questionId", QuestionId);
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.loadProblem(body);
    }

    /**
     * Asks the owner to confirm accepting the answer with the given id. On confirmation it sends
     * the accept request with the current user's code. A successful reply updates bean and reloads
     * the list so the rows show the accept state returned by the server.
     */
    private void dialog(String answerId, ImageButton button) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("                  是否确定采纳该回答？                                    ");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                HttpData.getInstance().myAccept(MyApplication.getInstance().getCode(), answerId, new Observer<DeleteGif>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeleteGif likeStory) {
                        // The question is marked as ended and answered before the reload, so the
                        // bean returned to the caller matches.
                        bean.setEffective(-1);
                        bean.setAnswerStatus("1");
                        getlistjson();
                    }
                });


                // The dialog closes at once, without waiting for the request; the outcome arrives
                // later in onNext.
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests the question using the current user's code, QuestionId and two fixed "0.0"
     * arguments, and stores the user's answer text from the reply in MyAnswer. Until it returns,
     * the header chat button uses its fallback greeting.
     */
    public void GetQuestionMyAnswer() {
        HttpData.getInstance().myProblemstem(MyApplication.getInstance().getCode(), QuestionId,"0.0","0.0", new Observer<Problemstem>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Problemstem problemstem) {
                MyAnswer = problemstem.getQuestionByIdView().getAnswerContext();

            }
        });

    }

    /**
     * Every row reads from questionanswer_, which getanswer always sets before it creates this
     * adapter.
     */
    public class wtxqadapter extends BaseAdapter {
        @Override
        public int getCount() {
            return questionanswer_.getAnswerList().size();
        }

        /**
         * getItem and getItemId return fixed values. Rows reach their data through the position
         * captured by their listeners, not through these methods.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated and bound on each call, and convertView is not used. Each
            // listener below captures the final position and viewHolder.
            View wtxqlive = LayoutInflater.from(Problemdetails_activity.this).inflate(R.layout.wtxq_li, null);
            final ViewHolder viewHolder = new ViewHolder(wtxqlive);
            // Besides the row itself, this branch sets the screen's header controls again, so the
            // row drawn last decides their final state.
            if (bean != null) {
                if (MyApplication.getInstance().getCode().equals(bean.getqUserToken())) {


                    wtxqEdit.setVisibility(View.GONE);
                    if ("0".equals(bean.getAllotType())) {
                        // IsCanAccept "0" shows the accept button on this row. Otherwise only the
                        // accepted answer (IsAccept "1") gets the gold medal.
                        if (questionanswer_.getAnswerList().get(position).getIsCanAccept().equals("0")) {

                            viewHolder.caina.setVisibility(View.VISIBLE);
                            hdwt.setVisibility(View.GONE);
                            wenliaohudong.setVisibility(View.GONE);
                            wtxqStatus.setVisibility(View.VISIBLE);
                            wtxqStatus.setText("问题进行中");
                        } else {
                            if (questionanswer_.getAnswerList().get(position).getIsAccept().equals("1")) {
                                viewHolder.jiangpai.setVisibility(View.VISIBLE);
                                viewHolder.jiangpai.setImageResource(R.mipmap.gold_medal);
                            } else {
                                viewHolder.jiangpai.setVisibility(View.GONE);
                            }
                            viewHolder.caina.setVisibility(View.GONE);

                            wtxqStatus.setVisibility(View.VISIBLE);
                            wtxqStatus.setText("问题已结束");
                        }
                    } else {
                        // For other allot types the icon depends on position. When residual time
                        // is "0", rows 0, 1 and 2 get gold, silver and bronze medals; otherwise
                        // they get the pinlun_1 to pinlun_3 icons. Example: with residual "0", row
                        // 1 shows silver and row 3 shows nothing.
                        viewHolder.caina.setVisibility(View.GONE);
                        hdwt.setVisibility(View.GONE);
                        wenliaohudong.setVisibility(View.GONE);
                        wtxqStatus.setVisibility(View.VISIBLE);
                        if (bean.getResidualTime().equals("0")) {
                            viewHolder.img123.setVisibility(View.GONE);
                            viewHolder.jiangpai.setVisibility(View.VISIBLE);


                            if (position == 0) {
                                viewHolder.jiangpai.setImageResource(R.mipmap.gold_1);
                            } else if (position == 1) {
                                viewHolder.jiangpai.setImageResource(R.mipmap.silver);
                            } else if (position == 2) {
                                viewHolder.jiangpai.setImageResource(R.mipmap.bronze);
                            } else {
                                viewHolder.jiangpai.setVisibility(View.GONE);
                            }
                            wtxqStatus.setText("问题已结束");
                        } else {
                            viewHolder.jiangpai.setVisibility(View.GONE);
                            viewHolder.img123.setVisibility(View.VISIBLE);

                            if (position == 0) {
                                viewHolder.img123.setImageResource(R.mipmap.pinlun_1);
                            } else if (position == 1) {
                                viewHolder.img123.setImageResource(R.mipmap.pinlun_2);
                            } else if (position == 2) {
                                viewHolder.img123.setImageResource(R.mipmap.pinlun_3);
                            } else {
                                viewHolder.img123.setVisibility(View.GONE);
                            }
                            wtxqStatus.setText("问题进行中");
                        }

                    }

                } else {
                    /**
                     * 不是作者
                     */
                    if (bean.getEffective() == -1) {
                        wtxqEdit.setVisibility(View.GONE);
                        wenliaohudong.setVisibility(View.VISIBLE);
                        wtxqStatus.setVisibility(View.VISIBLE);
                        wtxqStatus.setText("问题已结束，快去问聊互动吧");
                        hdwt.setVisibility(View.GONE);
                    } else {
                        if (bean.getAnswerStatus() != null && bean.getAnswerStatus().equals("0")) {
                            wtxqEdit.setVisibility(View.VISIBLE);
                            wtxqStatus.setVisibility(View.GONE);
                            hdwt.setVisibility(View.VISIBLE);
                            wenliaohudong.setVisibility(View.GONE);
                        } else if (bean.getAnswerStatus() != null && bean.getAnswerStatus().equals("1")) {
                            wtxqStatus.setVisibility(View.VISIBLE);
                            wtxqStatus.setText("已经回答了，快去问聊互动吧");
                            wtxqEdit.setVisibility(View.GONE);
                            hdwt.setVisibility(View.GONE);
                            wenliaohudong.setVisibility(View.VISIBLE);
                        } else {
                            wtxqStatus.setVisibility(View.GONE);
                            hdwt.setVisibility(View.GONE);
                            wenliaohudong.setVisibility(View.VISIBLE);
                        }

                    }

                    // The medal rules are the same as in the owner's branch. A non-owner never
                    // sees the accept button, since only the owner's branch makes it visible.
                    if ("0".equals(bean.getAllotType())) {
                        if ("1".equals(questionanswer_.getAnswerList().get(position).getIsAccept())) {
                            viewHolder.jiangpai.setVisibility(View.VISIBLE);
                            viewHolder.jiangpai.setImageResource(R.mipmap.gold_medal);
                        } else {
                            viewHolder.jiangpai.setVisibility(View.GONE);
                        }
                    } else {
                        if (bean.getResidualTime().equals("0")) {

                            hdwt.setVisibility(View.GONE);
                            wenliaohudong.setVisibility(View.VISIBLE);
                            viewHolder.img123.setVisibility(View.GONE);
                            viewHolder.jiangpai.setVisibility(View.VISIBLE);
                            if (position == 0) {
                                viewHolder.jiangpai.setImageResource(R.mipmap.gold_1);
                            } else if (position == 1) {
                                viewHolder.jiangpai.setImageResource(R.mipmap.silver);
                            } else if (position == 2) {
                                viewHolder.jiangpai.setImageResource(R.mipmap.bronze);
                            } else {
                                viewHolder.jiangpai.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.jiangpai.setVisibility(View.GONE);
                            // While the question is not over, this repeats the header choices
                            // above by answer status before the position icons are drawn.
                            if (-1 == bean.getEffective()) {
                                wenliaohudong.setVisibility(View.VISIBLE);
                                wtxqStatus.setVisibility(View.VISIBLE);
                                hdwt.setVisibility(View.GONE);
                                wtxqEdit.setVisibility(View.GONE);
                            } else {
                                if (bean.getAnswerStatus() != null && bean.getAnswerStatus().equals("0")) {
                                    wtxqStatus.setVisibility(View.GONE);
                                    wtxqEdit.setVisibility(View.VISIBLE);
                                    hdwt.setVisibility(View.VISIBLE);
                                    wenliaohudong.setVisibility(View.GONE);
                                } else if (bean.getAnswerStatus() != null && bean.getAnswerStatus().equals("1")) {
                                    wtxqStatus.setVisibility(View.VISIBLE);
                                    wtxqEdit.setVisibility(View.GONE);
                                    hdwt.setVisibility(View.GONE);
                                    wenliaohudong.setVisibility(View.VISIBLE);
                                } else {
                                    wtxqEdit.setVisibility(View.GONE);
                                    wtxqStatus.setVisibility(View.VISIBLE);
                                    hdwt.setVisibility(View.GONE);
                                    wenliaohudong.setVisibility(View.VISIBLE);
                                }
                            }
                            viewHolder.jiangpai.setVisibility(View.GONE);
                            viewHolder.img123.setVisibility(View.VISIBLE);
                            if (position == 0) {
                                viewHolder.img123.setImageResource(R.mipmap.pinlun_1);
                            } else if (position == 1) {
                                viewHolder.img123.setImageResource(R.mipmap.pinlun_2);
                            } else if (position == 2) {
                                viewHolder.img123.setImageResource(R.mipmap.pinlun_3);
                            } else {
                                viewHolder.img123.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }


            // The accept button passes the row's answer id as a string to the confirmation dialog.
            viewHolder.caina.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    dialog(questionanswer_.getAnswerList().get(position).getAnswerId() + "", viewHolder.caina);

                }
            });
            // Taps on one's own answer do nothing. CanLike "0" means the answer can still be
            // liked. Count, icon and flag change at once, before any reply arrives. Example:
            // LikeNum 4 with CanLike "0" becomes 5 and "1", and a second tap brings it back to 4
            // and "0".
            viewHolder.wtxqAixin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    if (!MyApplication.getInstance().getCode().equals(questionanswer_.getAnswerList().get(position).getCreatorToken())) {
                        if (questionanswer_.getAnswerList().get(position).getCanLike().equals("0")) {
                            questionanswer_.getAnswerList().get(position).setLikeNum(questionanswer_.getAnswerList().get(position).getLikeNum() + 1);
                            viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btn_);
                            viewHolder.wtxqNum.setText(questionanswer_.getAnswerList().get(position).getLikeNum() + " 次赞");
                            Animation animation = AnimationUtils.loadAnimation(Problemdetails_activity.this, R.anim.dianzan);
                            animation.setFillAfter(true);
                            viewHolder.wtxqAixin.startAnimation(animation);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // The like request goes out when the animation starts; its
                                    // callbacks leave the row as it is.
                                    HttpData.getInstance().myanswerlike(MyApplication.getInstance().getCode(), questionanswer_.getAnswerList().get(position).getAnswerId() + "", new Observer<answerlike>() {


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
                            questionanswer_.getAnswerList().get(position).setCanLike("1");
                        } else {
                            questionanswer_.getAnswerList().get(position).setLikeNum(questionanswer_.getAnswerList().get(position).getLikeNum() - 1);
                            viewHolder.wtxqNum.setText(questionanswer_.getAnswerList().get(position).getLikeNum() + " 次赞");
                            viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btnhui);
                            Animation animation = AnimationUtils.loadAnimation(Problemdetails_activity.this, R.anim.dianzan);
                            animation.setFillAfter(true);
                            viewHolder.wtxqAixin.startAnimation(animation);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // The unlike request also goes out when the animation starts,
                                    // using the same answer id as the like path.
                                    HttpData.getInstance().myanswerUnlike(MyApplication.getInstance().getCode(), questionanswer_.getAnswerList().get(position).getAnswerId() + "", new Observer<answerlike>() {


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
                            questionanswer_.getAnswerList().get(position).setCanLike("0");
                        }
                    }
                    // Row 0's like state is also mirrored into the question bean's aCanlike and
                    // aLikeNum, which go back to the caller with bean on exit. This runs on every
                    // click of row 0 that the toggle above handled.
                    if (position == 0 && !MyApplication.getInstance().getCode().equals(questionanswer_.getAnswerList().get(position).getCreatorToken())) {


                    if (bean.getaCanlike().equals("0")) {
                        bean.setaCanlike("1");
                        bean.setaLikeNum(bean.getaLikeNum() + 1);


                    } else {
                        bean.setaCanlike("0");
                        bean.setaLikeNum(bean.getaLikeNum() - 1);


                    }
                    }

                }
            });
            // Opens the reply screen for this answer with title "-1", passing the question name
            // and the answer bean as extras.
            viewHolder.wtxqHuifu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Problemdetails_activity.this, PartQuestion_activity.class);
                    intent.putExtra("queationId", questionanswer_.getAnswerList().get(position).getQuestionId() + "");
                    intent.putExtra("answerId", questionanswer_.getAnswerList().get(position).getAnswerId() + "");

                    intent.putExtra("title", "-1");
                    intent.putExtra("name", questionanswer_.getAnswerList().get(position).getCreator());
                    intent.putExtra("questionname", bean.getQuestionName());
                    // AnswerListBean implements Serializable, so the bean goes in as a Serializable
                    // extra.
                    listbean = questionanswer_.getAnswerList().get(position);
                    intent.putExtra("bean", questionanswer_.getAnswerList().get(position));
                    startActivity(intent);

                }
            });
            viewHolder.wtxqPinlun.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Opens a chat with the answer's author, using the answer text as the opening
                    // message and status 1.
                    Intent intent = new Intent(Problemdetails_activity.this, ChatActivity.class);
                    intent.putExtra("code", questionanswer_.getAnswerList().get(position).getCreatorToken());
                    intent.putExtra("PhotoUrl", questionanswer_.getAnswerList().get(position).getHeadImage());
                    intent.putExtra("Username", questionanswer_.getAnswerList().get(position).getCreator());
                    intent.putExtra("Type", 0);
                    intent.putExtra("questionid", bean.getQuestionId());
                    intent.putExtra("questiontitle", bean.getQuestionName());
                    intent.putExtra("answer", questionanswer_.getAnswerList().get(position).getContext());
                    intent.putExtra("status", 1);
                    startActivity(intent);

                }
            });
            // The initial like icon follows the same rule as the toggle: one's own answer always
            // shows agree_btn_, otherwise CanLike "0" shows agree_btnhui and any other value shows
            // agree_btn_.
            if (MyApplication.getInstance().getCode().equals(questionanswer_.getAnswerList().get(position).getCreatorToken())) {

                viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btn_);
            }else {
                if (questionanswer_.getAnswerList().get(position).getCanLike().equals("0")) {
                    viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btnhui);
                } else {
                    viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btn_);
                }
            }
            viewHolder.wtxqNum.setText(questionanswer_.getAnswerList().get(position).getLikeNum() + " 次赞");
            // Glide loads the author's head image from its URL into the round image view.
            Glide.with(Problemdetails_activity.this).load(questionanswer_.getAnswerList().get(position).getHeadImage()).into(viewHolder.wtxqImg);
            viewHolder.wtxqName.setText(questionanswer_.getAnswerList().get(position).getCreator());
            viewHolder.wtxqNeirong.setText(questionanswer_.getAnswerList().get(position).getContext());
            viewHolder.wtxqTime.setText(questionanswer_.getAnswerList().get(position).getCreateTime());
            viewHolder.wtxqImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Problemdetails_activity.this, PeopleInfoActivity.class);
                    intent.putExtra("code", questionanswer_.getAnswerList().get(position).getCreatorToken());
                    startActivity(intent);

                }
            });
            // Each small head opens the profile of the child reply at the same index. The
            // listeners are set again below for the slots that are filled.
            viewHolder.LittleHead1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Problemdetails_activity.this, PeopleInfoActivity.class);
                    intent.putExtra("code", questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildUserCode());
                    startActivity(intent);

                }
            });
            viewHolder.LittleHead2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Problemdetails_activity.this, PeopleInfoActivity.class);
                    intent.putExtra("code", questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildUserCode());
                    startActivity(intent);
                }
            });
            viewHolder.LittleHead3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Problemdetails_activity.this, PeopleInfoActivity.class);
                    intent.putExtra("code", questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildUserCode());
                    startActivity(intent);

                }
            });
            /**
             * 楼中楼处理
             */

            if (questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList() != null) {

                // A non-null child list shows the nested block, and each of the three slots
                // appears only when the list has that many entries. Example: 2 children show slots
                // 1 and 2 and hide slot 3.
                viewHolder.lzl_Lin.setVisibility(View.VISIBLE);
                if (questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().size() >= 1) {
                    Glide.with(Problemdetails_activity.this).load(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildHeadImage()).into(viewHolder.LittleHead1);
                    viewHolder.LittleTime1.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildCreateTime() + "");
                    viewHolder.LittleName1.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildCreator());
                    viewHolder.LittleContent1.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildContext());
                    viewHolder.huifuLin1.setVisibility(View.VISIBLE);
                    viewHolder.LittleHead1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Problemdetails_activity.this, PeopleInfoActivity.class);
                            intent.putExtra("code", questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildUserCode());
                            startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.huifuLin1.setVisibility(View.GONE);

                }
                if (questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().size() >= 2) {
                    Glide.with(Problemdetails_activity.this).load(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildHeadImage()).into(viewHolder.LittleHead2);
                    viewHolder.LittleTime2.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildCreateTime() + "");
                    viewHolder.LittleName2.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildCreator());
                    viewHolder.LittleContent2.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildContext());
                    viewHolder.huifuLin2.setVisibility(View.VISIBLE);
                    viewHolder.LittleHead2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Problemdetails_activity.this, PeopleInfoActivity.class);
                            intent.putExtra("code", questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildUserCode());
                            startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.huifuLin2.setVisibility(View.GONE);

                }
                if (questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().size() >= 3) {
                    Glide.with(Problemdetails_activity.this).load(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildHeadImage()).into(viewHolder.LittleHead3);
                    viewHolder.LittleTime3.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildCreateTime() + "");
                    viewHolder.LittleName3.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildCreator());
                    viewHolder.LittleContent3.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildContext());
                    viewHolder.huifuLin3.setVisibility(View.VISIBLE);
                    viewHolder.LittleHead3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Problemdetails_activity.this, PeopleInfoActivity.class);
                            intent.putExtra("code", questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildUserCode());
                            startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.huifuLin3.setVisibility(View.GONE);
                }
                // The count link shows only when the answer has more than the three replies the
                // slots can hold. Example: 5 gives "已有5条回复 >" ("5 replies so far >").
                if (questionanswer_.getAnswerList().get(position).getChildAnswerNum() > 3) {
                    viewHolder.huifuNum.setText("已有" + questionanswer_.getAnswerList().get(position).getChildAnswerNum() + "条回复 >");
                    viewHolder.huifuNum.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.huifuNum.setVisibility(View.GONE);
                }
            } else {
                // A null child list hides the whole nested block, count link included.
                viewHolder.lzl_Lin.setVisibility(View.GONE);
            }
            // Opens the same reply screen as the reply button, but without the question name and
            // answer bean extras.
            viewHolder.huifuNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Problemdetails_activity.this, PartQuestion_activity.class);
                    intent.putExtra("queationId", questionanswer_.getAnswerList().get(position).getQuestionId() + "");
                    intent.putExtra("answerId", questionanswer_.getAnswerList().get(position).getAnswerId() + "");
                    intent.putExtra("title", "-1");
                    intent.putExtra("name", questionanswer_.getAnswerList().get(position).getCreator());
                    startActivity(intent);
                }
            });
            return wtxqlive;

        }


        /**
         * Holds the views of one answer row. Its fields are filled when the constructor binds it
         * and cleared by the matching binding's unbind.
         */
        public class ViewHolder {
            @BindView(R.id.lzl_Lin)
            LinearLayout lzl_Lin;
            @BindView(R.id.wtxq_img)
            CircleImageView wtxqImg;
            @BindView(R.id.img_123)
            ImageView img123;
            @BindView(R.id.jiangpai)
            ImageView jiangpai;
            @BindView(R.id.wtxq_name)
            TextView wtxqName;
            @BindView(R.id.wtxq_neirong)
            TextView wtxqNeirong;
            @BindView(R.id.wtxq_time)
            TextView wtxqTime;
            @BindView(R.id.wtxq_num)
            TextView wtxqNum;
            @BindView(R.id.wtxq_huifu)
            TextView wtxqHuifu;
            @BindView(R.id.caina)
            ImageButton caina;
            @BindView(R.id.wtxq_pinlun)
            ImageButton wtxqPinlun;
            @BindView(R.id.wtxq_aixin)
            ImageView wtxqAixin;
            @BindView(R.id.aixin_re)
            RelativeLayout aixinRe;
            @BindView(R.id.Little_head1)
            CircleImageView LittleHead1;
            @BindView(R.id.Little_name1)
            TextView LittleName1;
            @BindView(R.id.Little_time1)
            TextView LittleTime1;
            @BindView(R.id.Little_content1)
            TextView LittleContent1;
            @BindView(R.id.huifu_lin1)
            LinearLayout huifuLin1;
            @BindView(R.id.Little_head2)
            CircleImageView LittleHead2;
            @BindView(R.id.Little_name2)
            TextView LittleName2;
            @BindView(R.id.Little_time2)
            TextView LittleTime2;
            @BindView(R.id.Little_content2)
            TextView LittleContent2;
            @BindView(R.id.huifu_lin2)
            LinearLayout huifuLin2;
            @BindView(R.id.Little_head3)
            CircleImageView LittleHead3;
            @BindView(R.id.Little_name3)
            TextView LittleName3;
            @BindView(R.id.Little_time3)
            TextView LittleTime3;
            @BindView(R.id.Little_content3)
            TextView LittleContent3;
            @BindView(R.id.huifu_num)
            TextView huifuNum;
            @BindView(R.id.huifu_lin3)
            LinearLayout huifuLin3;

            ViewHolder(View view) {
                // Binds against this row's inflated view. A row layout without one of the ids
                // fails here.
                ButterKnife.bind(this, view);
            }
        }
    }
}
