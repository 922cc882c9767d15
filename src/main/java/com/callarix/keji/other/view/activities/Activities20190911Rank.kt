/*
 * Shows a ranked list of school sign-ups under a header, with a button that opens the apply
 * screen. Data is fetched on each onResume and on each pull-to-refresh. Every successful response
 * replaces the list. When the user's own entry has a non-empty school, the response also relabels
 * the button and stores that entry in the button's tag. The button passes any stored entry to the
 * apply screen, so that screen opens read-only.
 */
package com.callarix.keji.other.view.activities

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import com.callarix.keji.base.BaseActivity
import com.callarix.keji.base.BaseParamModel
import com.callarix.keji.base.Resource
import com.callarix.keji.other.R
import com.callarix.keji.other.adapter.Activities20190911RankAdapter
import com.callarix.keji.other.model.Activities20190911RankModel
import com.callarix.keji.utils.network.HttpObserver
import com.callarix.keji.utils.network.ServiceApi
import kotlinx.android.synthetic.main.activities_20190911_rank.*
import java.io.Serializable

@Route(path = "/other/Activities20190911Rank")
class Activities20190911Rank : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activities_20190911_rank)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on resume picks up a new sign-up after the user returns from the apply
        // screen.
        getData()
    }

    /**
     * Assigned in initView, which onCreate runs before the first onResume calls getData, so onNext
     * can use it.
     */
    lateinit var mAdapter: Activities20190911RankAdapter

    fun initView() {
        topbar.setTitle("报名排行榜")
        topbar.setBackListener {
            finish()
        }
        mAdapter = Activities20190911RankAdapter()
        rvRankData.layoutManager = LinearLayoutManager(this)
        rvRankData.adapter = mAdapter
        mAdapter.setHeaderView(
            LayoutInflater.from(this)
                .inflate(R.layout.head_activities_20190911_rank, null)
        )
        // The button's tag holds the user's own entry once applied
        btnToApply.setOnClickListener {
            // With no stored entry the apply screen opens with an empty, editable form.
            if (it.tag == null) {
                ARouter.getInstance()
                    .build("/other/Activities20190911Apply")
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/other/Activities20190911Apply")
                    .withSerializable("data", it.tag as Serializable)
                    .navigation()
            }
        }
        swipeLayout.setColorSchemeColors(resources.getColor(R.color.base_red))
        swipeLayout.setOnRefreshListener {
            getData()
        }
        // Starts the spinner for the first load triggered by onResume. getData's observer clears
        // it in onNext whatever the status.
        swipeLayout.isRefreshing = true
    }

    fun getData() {
        ServiceApi.basePostRequest(
            "user/school/enter/list",
            BaseParamModel(),
            Activities20190911RankModel::class.java
        ).compose(RxLifecycleAndroid.bindActivity(lifecycle()))
            .subscribe(object : HttpObserver<Resource<Activities20190911RankModel>>() {
                override fun onNext(t: Resource<Activities20190911RankModel>) {
                    super.onNext(t)
                    if (t.status == Resource.Status.SUCCESS) {
                        // A null list from the response is handed straight to setNewData.
                        mAdapter.setNewData(t.data?.list)
                        if (t.data?.userSchoolVO != null) {
                            // An entry with a null or empty school leaves the button and tag
                            // unchanged. Once set, the tag is not cleared by any later response in
                            // this code.
                            if (!t.data?.userSchoolVO?.school.isNullOrEmpty()) {
                                btnToApply.text = "已报名，等待开奖"
                                btnToApply.tag = t.data?.userSchoolVO
                            }
                        }
                    }
                    swipeLayout.isRefreshing = false
                }
            })
    }

    override fun getActivityTitle(): String {
        return "抽奖活动排行"
    }
}
