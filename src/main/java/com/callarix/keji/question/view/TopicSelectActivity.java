/*
 * Lets the user pick a topic from a history list and a hot list, each shown as a row of wrapped
 * buttons. History is kept in WLLibrary.mAcache under "topic_select_history" as a JSON list of at
 * most ten entries, newest first. Hot topics come from a network request. Every button carries its
 * id and text in its tag. A click posts a TopicSelectEvent with the injected task id, moves that
 * topic to the front of the saved history and closes the screen. Clearing history deletes the
 * cached list after the user confirms.
 */
package com.callarix.keji.question.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.question.R;
import com.callarix.keji.question.event.TopicSelectEvent;
import com.callarix.keji.question.model.HotTopicModel;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.widget.button.WLPressedLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择话题，展示历史+热门
 */
@Route(path = "/question/TopicSelectActivity")
public class TopicSelectActivity extends BaseActivity{

    /**
     * Injected by ARouter and copied into every TopicSelectEvent, so the receiver can tell which
     * task the choice belongs to.
     */
    @Autowired(name = "task_id")
    public String mTaskId;

    private Topbar topbar;
    private WLPressedLinearLayout viewToSearch;
    private RelativeLayout viewHotTopic;
    private TextView tvClearHistoryTopic;
    private FlexboxLayout flHistoryTopic;  //历史话题放在这里面
    private FlexboxLayout flHotTopic;//热门话题放在这里面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic);
        // Injection happens before any button exists, so a click always sees the task id that was
        // passed in.
        ARouter.getInstance().inject(this);
        findView();

        // History is read from the cache before the hot-topic request starts, and each fills its
        // own flex layout.
        loadHistory();
        getHotData();
    }

    private void findView(){
        topbar = findViewById(R.id.topbar);
        viewToSearch = findViewById(R.id.view_to_search);
        viewHotTopic = findViewById(R.id.view_hot_topic);
        tvClearHistoryTopic = findViewById(R.id.tv_clear_history_topic);
        flHistoryTopic = findViewById(R.id.fl_history_topic);
        flHotTopic = findViewById(R.id.fl_hot_topic);

        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewToSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/question/TopicSearchActivity").navigation();
            }
        });
        tvClearHistoryTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(TopicSelectActivity.this)
                        .title("提示")
                        .content("确定要删除历史记录吗？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // This deletes the cached list and hides viewHotTopic, the section
                                // that loadHistory shows when history exists. Buttons already
                                // added to flHistoryTopic remain inside the hidden section.
                                WLLibrary.mAcache.remove("topic_select_history");
                                viewHotTopic.setVisibility(View.GONE);
                            }
                        })
                        .positiveText("删除")
                        .negativeText("取消")
                        .show();
            }
        });
    }

    /**
     * 加载历史记录
     */
    private void loadHistory(){
        // A missing or empty cache entry leaves list null, so the section keeps its layout
        // visibility.
        String json=WLLibrary.mAcache.getAsString("topic_select_history");
        List<SelectTopic> list=null;
        if(!TextUtils.isEmpty(json)){
            list= JsonUtil.getInstance().fromJson(json,new TypeToken<List<SelectTopic>>(){}.getType());
        }
        if(list!=null){
            // Any successfully parsed list shows the section, even an empty one, which shows the
            // section with no buttons.
            viewHotTopic.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                SelectTopic selectTopic= list.get(i);
                // History buttons are always black, while hot-topic colours depend on rank.
                createBtn(flHistoryTopic,selectTopic.topicId,selectTopic.topicContent,getResources().getColor(R.color.black));
            }
        }


    }

    /**
     * 从网络获取热门话题
     */
    private void getHotData(){
        ServiceApi.basePostRequest("question/topic/hot", new  BaseParamModel(), HotTopicModel.class)
                .compose(RxLifecycleAndroid.<Resource<HotTopicModel>>bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<HotTopicModel>>() {
                    @Override
                    public void onNext(Resource<HotTopicModel> value) {
                        super.onNext(value);
                        // Only SUCCESS responses build buttons. Other statuses leave flHotTopic
                        // empty.
                        if(value.status== Resource.Status.SUCCESS){
                            for (int i = 0; i < value.data.getHotTopicList().size(); i++) {
                                HotTopicModel.HotTopicListBean bean=value.data.getHotTopicList().get(i);
                                // The first three hot topics (i = 0, 1, 2) are drawn in base_red
                                // and the rest in black. For example, the fifth topic, at i = 4,
                                // is black.
                                createBtn(flHotTopic,bean.getVo().getTopicId()+"",bean.getVo().getContent(),i < 3 ? getResources().getColor(R.color.base_red) : getResources().getColor(R.color.black));
                            }
                        }
                    }
                });
    }

    /**
     * 添加按钮
     * @param topicId
     * @param topicContent
     * @param color
     */
    private void createBtn(FlexboxLayout flLayout,String topicId,String topicContent,int color){
        // The local variable has the same name as its class. From here on, WLButton refers to this
        // instance.
        WLButton WLButton = new WLButton(this);
        // The id and content are packed into one tag string with a separator, and the click
        // handler splits them back. For example, "12" and "AI" become "12-~~--~-~--AI", which
        // splits to ["12", "AI"].
        WLButton.setTag(topicId+"-~~--~-~--"+topicContent);
        WLButton.setText("#"+topicContent);
        WLButton.setUnPressedColor(getResources().getColor(R.color.allf5));
        WLButton.setTextColor(color);
        WLButton.setRoundRadius(UIUtils.dip2px(10));
        WLButton.setPadding(UIUtils.dip2px(10), UIUtils.dip2px(8), UIUtils.dip2px(10), UIUtils.dip2px(8));
        // getLayoutParams returns the params that FlexboxLayout attached during addView, so the
        // margin casts below only work after this call.
        flLayout.addView(WLButton);
        // 使用addView方法，会默认将child view的width,height传入
        // 在这里手动进行设置child的LayoutParams
        ((FlexboxLayout.LayoutParams) WLButton.getLayoutParams()).rightMargin = UIUtils.dip2px(10);
        ((FlexboxLayout.LayoutParams) WLButton.getLayoutParams()).topMargin = UIUtils.dip2px(10);

        WLButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag= (String) view.getTag();
                // The limit of -1 keeps trailing empty pieces. An empty content gives
                // "12-~~--~-~--", which splits to ["12", ""], so index 1 still exists.
                String id=tag.split("-~~--~-~--", -1)[0];
                String topicContent=tag.split("-~~--~-~--", -1)[1];
                TopicSelectEvent event=new TopicSelectEvent();
                event.setTaskId(mTaskId);
                event.setTopicContent(topicContent);
                event.setTopicId(id);
                // The event is posted before the history is saved and the screen is finished, so
                // it carries the split id and content, not the raw tag.
                EventBus.getDefault().post(event);

                saveHistory(id,topicContent);
                finish();
            }
        });
    }

    /**
     * 保存点击记录
     */
    private void saveHistory(String topicId,String topicContent){
        // This reads the same cache entry as loadHistory. If nothing is stored, it starts from a
        // new empty list.
        String json=WLLibrary.mAcache.getAsString("topic_select_history");
        List<SelectTopic> list=null;
        if(!TextUtils.isEmpty(json)){
            list= JsonUtil.getInstance().fromJson(json,new TypeToken<List<SelectTopic>>(){}.getType());
        }
        else{
            list=new ArrayList<SelectTopic>();
        }

        // Removing the earlier entry with the same id moves a re-chosen topic to the front instead
        // of duplicating it. Only the first match is removed.
        for (int i = 0; i < list.size(); i++) {
            SelectTopic selectTopic=list.get(i);
            if(TextUtils.equals(selectTopic.topicId,topicId)){
                list.remove(i);
                break;
            }
        }

        SelectTopic selectTopic=new SelectTopic();
        selectTopic.setTopicId(topicId);
        selectTopic.setTopicContent(topicContent);
        // Inserting at the front and trimming from index 10 keeps the newest ten. For example,
        // with ten entries A..J, choosing K gives K, A..J (eleven), and J is dropped. Choosing C
        // instead removes C and reinserts it first, so the size stays at ten.
        list.add(0,selectTopic);
        while (list.size()>10){
            list.remove(10);
        }

        // The whole list is written back, replacing the previous value under the same key.
        WLLibrary.mAcache.put("topic_select_history",JsonUtil.toJson(list));
    }

    @Override
    public String getActivityTitle() {
        return "话题选择";
    }

    /**
     * 内部类，话题选择
     */
    class SelectTopic{
        /**
         * The list is parsed with a Gson TypeToken, so these field names are the keys read from
         * saved history. Renaming them leaves previously saved entries with null fields.
         */
        private String topicId;  //话题id
        private String topicContent; //话题内容

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(String topicContent) {
            this.topicContent = topicContent;
        }
    }
}
