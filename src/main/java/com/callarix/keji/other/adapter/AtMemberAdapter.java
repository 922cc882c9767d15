/*
 * Backs an @-mention picker. setNewData starts a background thread that gives each followed user
 * an upper-case initial and sorts by initial, with the "#" group last. It then puts cached recent
 * contacts in front and inserts a header row at every letter change. The result goes to the base
 * adapter on the UI thread, and the callback fires. Header rows are beans without a userId, and
 * convert draws them as section titles. getIndexLetter maps a letter to the first row carrying it,
 * for jumping to a section.
 */
package com.callarix.keji.other.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.utils.HttpUtils;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.FollowListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AtMemberAdapter extends BaseQuickAdapter<FollowListModel.FollowListBean, BaseViewHolder> {
    /**
     * Sorted in place by disposeData. The same list object is then handed to the base adapter, so
     * indexes here match adapter positions.
     */
    private List<FollowListModel.FollowListBean> mNetBeans;
    /**
     * Holds the first row index for each letter. getIndexLetter builds it only while it is null,
     * and getLetter rebuilds it on each call.
     */
    private Map<String, Integer> mLetterIndexMap;
    private AtMemberCallBack mCallBack;

    public AtMemberAdapter() {
        super(R.layout.item_at_member);
    }

    @Override
    public synchronized void setNewData(List<FollowListModel.FollowListBean> data) {
        // Null input is ignored and the current rows stay.
        if (data == null)
            return;

        mNetBeans = data;
        final List<FollowListModel.FollowListBean> list = data;
        // Sorting runs off the main thread. The lock on the adapter makes concurrent loads run one
        // at a time. loadDataed is called without a null check, so the callback must be set before
        // data is loaded.
        new Thread() {
            @Override
            public void run() {
                synchronized (AtMemberAdapter.this) {
                    mNetBeans = list;
                    disposeData();
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AtMemberAdapter.super.setNewData(list);
                            mCallBack.loadDataed();
                        }
                    });
                }
            }
        }.start();

    }

    public void setCallBack(AtMemberCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * @discription 排序、增加字母数据
     */
    private void disposeData() {
        // Recent contacts are read as JSON from the cache key "at_history". If the key is absent,
        // the history list stays empty.
        String json = WLLibrary.mAcache.getAsString("at_history");
        List<FollowListModel.FollowListBean> history = new ArrayList<>();
        if (json != null) {
            TypeToken<List<FollowListModel.FollowListBean>> typeToken = new TypeToken<List<FollowListModel.FollowListBean>>() {
            };
            history = new Gson().fromJson(json, typeToken.getType());
        }

        // With a null or empty list nothing is done, and the history is not added either.
        if (mNetBeans != null && mNetBeans.size() > 0) {
            for (int i = 0; i < mNetBeans.size(); i++) {
                mNetBeans.get(i).setLetter(StringUtils.getLetter(mNetBeans.get(i).getUsername()).toUpperCase());
            }

            //将#放到最后
            List<FollowListModel.FollowListBean> followTwoListBeans = new ArrayList<>();
            for (int i = 0; i < mNetBeans.size(); i++) {
                if ("#".equals(mNetBeans.get(i).getLetter())) {
                    // Decrementing i after removing at i keeps the element that shifted into slot
                    // i from being skipped.
                    followTwoListBeans.add(mNetBeans.remove(i));
                    i--;
                }
            }

            //按首字母排序
            for (int i = 0; i < mNetBeans.size(); i++) {
                for (int j = 0; j < mNetBeans.size() - i - 1; j++) {
                    try {
                        if (mNetBeans.get(j).getLetter().charAt(0) > mNetBeans.get(j + 1).getLetter().charAt(0)) {
                            FollowListModel.FollowListBean followTwoListBean = mNetBeans.remove(j);
                            mNetBeans.add(j + 1, followTwoListBean);
                        }
                    } catch (Exception e) {

                    }
                }
            }

            mNetBeans.addAll(followTwoListBeans);
            // History rows go in front of every letter group, so their group comes first. convert
            // treats the letter "*" as the recent-contacts group.
            mNetBeans.addAll(0, history);

            //插入字母分组标题
            for (int i = 0; i < mNetBeans.size(); i++) {
                if (i == 0) {
                    FollowListModel.FollowListBean followTwoListBean = new FollowListModel.FollowListBean();
                    followTwoListBean.setLetter(mNetBeans.get(0).getLetter());
                    mNetBeans.add(i, followTwoListBean);
                } else if (i != mNetBeans.size() - 1) {
                    if (!TextUtils.equals(mNetBeans.get(i).getLetter(), mNetBeans.get(i + 1).getLetter())) {
                        FollowListModel.FollowListBean followTwoListBean = new FollowListModel.FollowListBean();
                        followTwoListBean.setLetter(mNetBeans.get(i + 1).getLetter());
                        mNetBeans.add(i + 1, followTwoListBean);
                    }
                }
            }
        }
    }

    /**
     * 通过字母获得位置的方法
     */
    public int getIndexLetter(String letter) {
        if (mLetterIndexMap == null) {
            getLetter();
        }

        if (mLetterIndexMap == null)
            return 0;

        if (!mLetterIndexMap.containsKey(letter)) {
            // -1 means no row has this letter.
            return -1;
        }
        return mLetterIndexMap.get(letter);
    }


    /**
     * 装载tvLetter的位置
     */
    public Map<String, Integer> getLetter() {

        // A LinkedHashMap keeps the first index seen for each letter. Because headers are inserted
        // ahead of their group, that index is the header row.
        mLetterIndexMap = new LinkedHashMap<>();
        for (int i = 0; i < mNetBeans.size(); i++) {

            if (!mLetterIndexMap.keySet().contains(mNetBeans.get(i).getLetter())) {
                mLetterIndexMap.put(mNetBeans.get(i).getLetter(), i);
            }
        }
        return mLetterIndexMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowListModel.FollowListBean item) {
        // A row with no userId is a header: the letter view shows and the member view hides.
        helper.setGone(R.id.view_letter, TextUtils.isEmpty(item.getUserId()));
        helper.setGone(R.id.view_member, !TextUtils.isEmpty(item.getUserId()));
        if (TextUtils.isEmpty(item.getUserId())) {
            // The "*" header gets the recent-contacts title and the clear button. Other headers
            // hide the button and show their letter.
            if ("*".equals(item.getLetter())) {
                helper.setText(R.id.tv_letter, "我最近@过的人");
                helper.setGone(R.id.tv_clear_cache, true);

                helper.getView(R.id.tv_clear_cache).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes the cached history, then removes every "*" row from the adapter,
                        // both the header and the contacts. Decrementing i makes up for the shift
                        // caused by each removal.
                        WLLibrary.mAcache.remove("at_history");
                        for (int i = 0; i < getData().size(); i++) {
                            if (TextUtils.equals("*", getData().get(i).getLetter())) {
                                remove(i);
                                i--;
                            }
                        }

                        if (mCallBack != null) {
                            mCallBack.clearHistory();
                        }
                    }
                });
            } else {
                helper.setText(R.id.tv_letter, item.getLetter());
                helper.setGone(R.id.tv_clear_cache, false);
            }
        } else {
            HeadImageView hivHead = helper.getView(R.id.hiv_head);
            hivHead.setData(item.getHeadImage(), item.getUserId());
            String username = item.getUsername();
            if (!TextUtils.isEmpty(item.getRemark())) {
                // A non-empty remark is added in parentheses, as "name(remark)".
                username = String.format("%s(%s)", username, item.getRemark());
            }
            helper.setText(R.id.tv_username, username);
        }
    }

    public interface AtMemberCallBack {
        void loadDataed();

        void clearHistory();
    }
}
