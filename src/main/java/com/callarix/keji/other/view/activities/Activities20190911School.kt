/*
 * Lets the user pick a school from a list fetched from the server and returns the chosen name to
 * the calling screen. onCreate builds the views, then requests the list. setupData stores the full
 * list in mDatas, fills in each entry's spell and shows it. Each change to the search text
 * rebuilds the adapter's rows from mDatas, and tapping a row returns its school with result code
 * 100.
 */
package com.callarix.keji.other.view.activities

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.alibaba.android.arouter.facade.annotation.Route
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import com.callarix.keji.base.BaseActivity
import com.callarix.keji.base.BaseParamModel
import com.callarix.keji.base.Resource
import com.callarix.keji.other.R
import com.callarix.keji.other.adapter.Activities20190911SchoolAdapter
import com.callarix.keji.other.model.SchoolNameListModel
import com.callarix.keji.utils.HideInputMethod
import com.callarix.keji.utils.StringUtils.StringUtils
import com.callarix.keji.utils.network.HttpObserver
import com.callarix.keji.utils.network.ServiceApi

import kotlinx.android.synthetic.main.activities_20190911_school.*

@Route(path = "/other/Activities20190911School")
class Activities20190911School : BaseActivity() {

    // Created in initView. setupData and the search watcher both write to it, so it must exist
    // before the list arrives.
    lateinit var mAdapter: Activities20190911SchoolAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activities_20190911_school)
        // initView has to run before getData so that mAdapter is set when the response reaches
        // setupData.
        initView()
        getData()
    }

    override fun getActivityTitle(): String {
        return "活动选择学校"
    }

    fun initView() {
        ivBack.setOnClickListener {
            finish()
        }

        mAdapter = Activities20190911SchoolAdapter()
        rvSchoolName.layoutManager = LinearLayoutManager(this)
        rvSchoolName.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // position indexes the adapter's current rows, which may be a filtered subset, so the
            // name is read from mAdapter.data rather than from mDatas.
            intent.putExtra("school_name", mAdapter.data[position].school)
            setResult(100, intent)
            finish()
        }
        rvSchoolName.setOnTouchListener { v, event ->
            HideInputMethod.hide(this)
            // Returning false leaves the touch unconsumed, so the list still scrolls and its rows
            // still get clicks after the keyboard is hidden.
            false
        }
        etSearchSchool.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text typed before the list loads is ignored, and setupData then shows the whole
                // list whatever the search box holds.
                if (mDatas == null) {
                    return
                }
                if (TextUtils.isEmpty(s)) {
                    mAdapter.setNewData(mDatas)
                } else {
                    // match by school name or by the upper-case pinyin initials
                    val matches = mutableListOf<SchoolNameListModel.ListBean>()
                    for (bean in mDatas!!) {
                        // Only the query is upper-cased: typing "ab" tests the name for "ab" and
                        // spell for "AB".
                        if (bean.school.contains(s.toString()) || bean.spell.contains(s.toString().uppercase())) {
                            matches.add(bean)
                        }
                    }
                    mAdapter.setNewData(matches)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun getData() {
        ServiceApi.basePostRequest<SchoolNameListModel>("user/school/name/list", BaseParamModel(), SchoolNameListModel::class.java)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(object : HttpObserver<Resource<SchoolNameListModel>>() {
                    override fun onNext(t: Resource<SchoolNameListModel>) {
                        super.onNext(t)
                        // Any other status leaves the list empty.
                        if (t.status == Resource.Status.SUCCESS) {
                            setupData(t.data?.list!!)
                        }
                    }
                })
    }

    // Holds the full unfiltered list. Filtering only replaces the adapter's data and never changes
    // this list.
    var mDatas: List<SchoolNameListModel.ListBean>? = null

    fun setupData(list: List<SchoolNameListModel.ListBean>) {
        mDatas = list
        for (i in mDatas!!) {
            try {
                // An entry whose conversion throws keeps whatever spell it already had, and the
                // loop moves on to the next entry.
                i.spell = StringUtils.getPinYinHeadChar(i.school)
            } catch (e: Exception) {
            }
        }
        mAdapter.setNewData(mDatas)
    }
}
