/*
 * Lets the user pick up to nine followed people to mention, then reports the picks through an
 * EventBus event. The follow list is shown first from a local cache and is replaced by the network
 * result when that result differs. The main adapter keeps the selection in mSelectBean, and its
 * addItem and removeItem callbacks keep a horizontal head strip in step. Taps in either list go
 * through itemClick and then checkSubmit, which refreshes the button count. On submit, the
 * selected strip entries become AtBean objects tagged with mTag. The strip is saved as mention
 * history of at most nine entries, and the activity finishes.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.adapter.AtMultiMemberAdapter;
import com.callarix.keji.other.adapter.AtMutiMemberHeadAdapter;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.list.EmptyDataView;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/other/AtMultiMemberActivity")
public class AtMultiMemberActivity extends BaseActivity {



    /**
     * Shown as the toolbar title; null when the caller passed no "title" extra.
     */
    @Autowired(name = "title")
    public String title;

    /**
     * Echoed back unchanged in the posted AtMenberEvent.
     */
    @Autowired(name = "tag")
    public String mTag;

    /**
     * Users already chosen by the caller; initView passes them to the adapter as the initial
     * selection.
     */
    @Autowired(name = "select_at_beans")
    List<BaseModel.AtBean> atBeans;

    AtMultiMemberAdapter atMemberAdapter;
    AtMutiMemberHeadAdapter atMutiMemberHeadAdapter;

    TextView tvSubmit;
    RecyclerView rvMembers;
    SideBar sideBar;
    TextView tvHint;
    Topbar toolbar;
    RecyclerView rvHeadData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_multi_member);
        // Injection must come before findView and initView, since they read title and atBeans.
        ARouter.getInstance().inject(this);
        // A missing extra or a missing SerializationService leaves atBeans null, so an empty list
        // is put in its place.
        if (atBeans == null){
            atBeans = new ArrayList<>();
        }
        // Order matters here. findView creates the head adapter and tvSubmit that initView's
        // callbacks use. initView creates atMemberAdapter, which checkSubmit reads, so checkSubmit
        // before initView would fail.
        findView();
        initView();
        // The request runs asynchronously; until it answers, the list holds the cached data loaded
        // in initView.
        getData();
        checkSubmit();
    }

    /**
     * Shows a one-time guide overlay when the user adds someone. The shared flag defaults to true,
     * so the guide appears until it is closed once.
     */
    private void setupTeach() {
        Boolean isShow = Config.getConstantSp().getBoolean("show_teach_v510_at_multi_member",true);
        if (isShow){
            ViewStub viewStub = findViewById(R.id.teach_at_member);
            // Ends here when the stub is not found, for instance once it has been inflated and
            // replaced in the layout.
            if (viewStub == null){
                return;
            }
            View teachAtMember = viewStub.inflate();
            View closeView = teachAtMember.findViewById(R.id.view_close_at_teach);
            View rootView = teachAtMember.findViewById(R.id.root_teach_multi_member);

            rootView.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0,1);
            animation.setDuration(200);
            rootView.setAnimation(animation);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlphaAnimation outAnim = new AlphaAnimation(1,0);
                    outAnim.setDuration(200);
                    teachAtMember.setAnimation(outAnim);
                    teachAtMember.setVisibility(View.GONE);

                    // Persisting false keeps the guide hidden in later sessions as well.
                    Config.getConstantEditor().putBoolean("show_teach_v510_at_multi_member",false).apply();
                }
            });
        }
    }

    private void findView(){
        toolbar = findViewById(R.id.topbar);
        rvMembers = findViewById(R.id.rv_member);
        tvHint = findViewById(R.id.tv_hint);
        sideBar = findViewById(R.id.sidebar);
        rvHeadData = findViewById(R.id.rv_head_data);
        tvSubmit = findViewById(R.id.btn_submit);



        atMutiMemberHeadAdapter = new AtMutiMemberHeadAdapter();
        rvHeadData.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        rvHeadData.setAdapter(atMutiMemberHeadAdapter);
        // A tap on a head-strip entry goes through the same itemClick as the main list, so it
        // toggles that user off there too.
        atMutiMemberHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(atMutiMemberHeadAdapter.getData().get(position));
                checkSubmit();
            }
        });


        toolbar.setTitle(title);
        toolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is built from the head strip, not from mSelectBean. Entries with an
                // empty userId, or not marked selected, are skipped.
                List<FollowListModel.FollowListBean> beans = atMutiMemberHeadAdapter.getData();
                List<BaseModel.AtBean>  result = new ArrayList<>();
                for (FollowListModel.FollowListBean f: beans){
                    if (!TextUtils.isEmpty(f.getUserId()) && f.isSelected()){
                        BaseModel.AtBean bean = new BaseModel.AtBean();
                        bean.setUserId(f.getUserId());
                        bean.setUsername(f.getUsername());
                        bean.setHeadImage(f.getHeadImage());
                        result.add(bean);
                    }
                }
                // History is saved from the whole strip before the event is posted.
                saveHistory(beans);
                AtMenberEvent atMenberEvent = new AtMenberEvent();
                atMenberEvent.setTag(mTag);
                atMenberEvent.setAt(result);
                //发送事件
                EventBus.getDefault().post(atMenberEvent);
                finish();
            }
        });
    }


    /**
     * 存At人的历史记录
     * @param followList
     */
    private void saveHistory(List<FollowListModel.FollowListBean> followList){

        // Any failure, such as unreadable cached JSON, is swallowed; the stored history then
        // simply stays as it was.
        try {
            List<FollowListModel.FollowListBean> result = new ArrayList<>();
            String atHistory = WLLibrary.mAcache.getAsString("at_history");
            List<FollowListModel.FollowListBean> atHistoryBean = new ArrayList<>();

            if (atHistory != null){
                Type listType = new TypeToken<List<FollowListModel.FollowListBean>>() {}.getType();
                Gson gson = new Gson();
                atHistoryBean = gson.fromJson(atHistory,listType);
            }

            // New picks go first, then each old history entry whose userId is not among them.
            // Example: picks [A, B] and history [B, C, D] give [A, B, C, D].
            result.addAll(followList);

            for (int i=0;i<atHistoryBean.size();i++){
                boolean isAdd = false;
                for (int j=0;j<followList.size();j++){
                    if (TextUtils.equals(atHistoryBean.get(i).getUserId(),followList.get(j).getUserId())){
                        isAdd = true;
                    }
                }

                if (!isAdd){
                    result.add(atHistoryBean.get(i));
                }
            }

            // Every entry gets letter "*" and is deselected before storing. These are the same
            // objects the head adapter holds, so they change in place.
            for (FollowListModel.FollowListBean f : result){
                f.setLetter("*");
                f.setSelected(false);
            }

            List<FollowListModel.FollowListBean> toAt;

            // Only the first nine are kept, which drops the oldest history. For example, 12
            // entries are cut to indices 0 to 8.
            if (result.size() > 9){
                toAt = result.subList(0,9);
            } else {
                toAt = result;
            }

            Gson gson;

            gson = new Gson();
            String json = gson.toJson(toAt);
            WLLibrary.mAcache.put("at_history",json);
        }catch (Exception e){

        }
    }

    /**
     * Sets the button to "添加 n" while n users are selected, and to plain "添加" when none are.
     */
    private void checkSubmit(){
        List<FollowListModel.FollowListBean> data = atMemberAdapter.getData();
        String btnText;
        if (atMemberAdapter.mSelectBean.size() > 0){
            btnText = "添加 " + atMemberAdapter.mSelectBean.size() ;
        }else {
            btnText = "添加";
        }
        tvSubmit.setText(btnText);
    }

    private void initView(){
        atMemberAdapter = new AtMultiMemberAdapter();
        // The initial selection is handed over before any data is set, so it can apply to both the
        // cached list and the network list.
        atMemberAdapter.setInitSelectBean(atBeans);
        atMemberAdapter.setCallBack(new AtMultiMemberAdapter.AtMemberCallBack() {
            @Override
            public void clearHistory() {
                // Both clearing history and finishing a load rebuild the sidebar letters from the
                // adapter.
                setSideBarLetter();
            }

            @Override
            public void loadDataed() {
                setSideBarLetter();
            }

            @Override
            public void addItem(FollowListModel.FollowListBean bean) {
                // Runs on every add; setupTeach returns early once the guide is gone or its flag
                // is false.
                setupTeach();
                atMutiMemberHeadAdapter.addData(bean);
                // Scrolls to the newest entry, which addData appends at the end.
                rvHeadData.smoothScrollToPosition(atMutiMemberHeadAdapter.getData().size()-1);
            }

            @Override
            public void removeItem(FollowListModel.FollowListBean bean) {
                try {
                    for (int i=0;i<atMutiMemberHeadAdapter.getData().size();i++){
                        // Entries are matched by userId, not by object, because the strip and the
                        // list can hold different objects for the same user.
                        if(TextUtils.equals(bean.getUserId(),atMutiMemberHeadAdapter.getData().get(i).getUserId())){
                            atMutiMemberHeadAdapter.remove(i);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
        rvMembers.setLayoutManager(new LinearLayoutManager(this));
        rvMembers.setAdapter(atMemberAdapter);
        rvMembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With an empty list the first visible position is -1, so get throws; the catch
                // leaves the sidebar unchanged.
                try {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvMembers.getLayoutManager();
                    int index = linearLayoutManager.findFirstVisibleItemPosition();
                    FollowListModel.FollowListBean bean = atMemberAdapter.getData().get(index);
                    sideBar.setChoose(bean.getLetter());
                }catch (Exception e){
                }
            }
        });
        atMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(atMemberAdapter.getData().get(position));
                checkSubmit();
            }
        });

        /*
         加载本地缓存的 FollowList
         */
        String followListCache = WLLibrary.mAcache.getAsString("follow_list_cache");
        // A missing or empty cache is skipped, and the empty view shows until the network
        // responds.
        if (!TextUtils.isEmpty(followListCache)){
            List<FollowListModel.FollowListBean> followListBeans = new ArrayList<>();
            Type type = new TypeToken<List<FollowListModel.FollowListBean>>() {}.getType();
            Gson gson = new Gson();
            followListBeans = gson.fromJson(followListCache,type);
            atMemberAdapter.setNewData(followListBeans);
        }

        atMemberAdapter.setEmptyView(EmptyDataView.emptyDataView("暂时没有关注的人"));


    }
    /**
     * Taps on entries with an empty userId are ignored.
     */
    private void itemClick(FollowListModel.FollowListBean bean){
        if (!TextUtils.isEmpty(bean.getUserId())){
            //只能选择九个人
            if ( atMemberAdapter.mSelectBean.size() >=9 && !bean.isSelected()){
                Toast.makeText(this,"最多选择9个用户",Toast.LENGTH_SHORT).show();
            } else{
                List<FollowListModel.FollowListBean> result = new ArrayList<>();
                // Every entry sharing the tapped userId is flipped, so duplicates of one user stay
                // in step.
                for (FollowListModel.FollowListBean f : atMemberAdapter.getData()){
                    if (TextUtils.equals(bean.getUserId(),f.getUserId())){
                        f.setSelected(!f.isSelected());
                        result.add(f);
                    }
                }

                // This runs after the flags are flipped and before the caller's checkSubmit, which
                // reads mSelectBean.
                atMemberAdapter.setupSelectBean(bean);
            }
        }

    }

    /**
     * Runs after each network response. Touching a letter shows it in tvHint and scrolls so that
     * letter's first row is at the top; -1 means the letter has no rows.
     */
    protected void initSideBar() {
        sideBar.setR(true);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (!tvHint.isShown()) {
                    tvHint.setVisibility(View.VISIBLE);
                }
                tvHint.setText(s);
                int position = atMemberAdapter.getIndexLetter(s);
                if (position != -1) {
                    ((LinearLayoutManager) rvMembers.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {
                tvHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Copies the adapter's letter keys into an array in the map's iteration order, which becomes
     * the sidebar order. Errors are ignored and keep the previous letters.
     */
    public  void setSideBarLetter(){
        try {
            String[] letters = new String[atMemberAdapter.getLetter().size()]; //存取字母
            Set<String> letterSet = atMemberAdapter.getLetter().keySet();
            Iterator<String> it = letterSet.iterator();
            for (int i = 0; i < atMemberAdapter.getLetter().size(); i++) {  //循环组装字母数组
                String letter = it.next();
                letters[i] = letter;
            }
            sideBar.setLetters(letters);  //给右侧字母表赋值
        }catch (Exception e){
        }
    }

    public void getData(){
        // Bound to the activity lifecycle, so the subscription is disposed when the activity is
        // destroyed.
        ServiceApi.followList(new BaseParamModel())
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<FollowListModel>>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Resource<FollowListModel> model) {
                        super.onNext(model);
                        Gson gson = new Gson();
                        String jsonNewData = gson.toJson(model.data.getFollowList());
                        String jsonCache = WLLibrary.mAcache.getAsString("follow_list_cache");
                        //防止重复设置数据
                        if (TextUtils.isEmpty(jsonCache) || !TextUtils.equals(jsonNewData,jsonCache)){
                            WLLibrary.mAcache.put("follow_list_cache",jsonNewData);
                            atMemberAdapter.setNewData(model.data.getFollowList());
                        }

                        initSideBar();  //初始化右侧字母栏
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "选择At人的列表";
    }
}
