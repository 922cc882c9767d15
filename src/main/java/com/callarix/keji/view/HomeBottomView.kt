/*
 * Draws the home screen's four-tab bottom bar and keeps one tab highlighted. A tap on a tab, or a
 * call to one of the PerformClick helpers, goes through selectBottom. selectBottom stops all
 * videos, swaps the icons, asks the host for a status bar color and then reports the new index
 * through switchIndex. Double taps on the question, story and chat tabs post a ListToTopEvent, and
 * the release view only forwards its click to the host's callback.
 */
package com.callarix.keji.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.callarix.keji.R
import com.callarix.keji.event.ListToTopEvent
import com.callarix.keji.weight.HomeBottomItemView
import com.callarix.keji.widget.player.Kplayer

import kotlinx.android.synthetic.main.view_home_bttom.view.*

import org.greenrobot.eventbus.EventBus

class HomeBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Insertion order defines each tab's index (0 question, 1 story, 2 chat, 3 my), and
     * selectBottom's icon mapping depends on that order.
     */
    private var mHomeBottomViews: ArrayList<HomeBottomItemView> = ArrayList()
    var mCallBack: CallBack? = null

    init {
        View.inflate(context, R.layout.view_home_bttom, this)
        bottomQuestion.setTitleText("问题")
        bottomStory.setTitleText("故事")
        bottomChat.setTitleText("消息")
        bottomMy.setTitleText("我的")
        val onClick = OnClickListener {
            // The clicked view is looked up in mHomeBottomViews, so its position there becomes the
            // selected index.
            val indexOf = mHomeBottomViews.indexOf(it)
            selectBottom(indexOf)
        }
        viewRelease.setOnClickListener {
            mCallBack?.onReleaseClickListener()
        }
        bottomQuestion.setOnClickListener(onClick)
        bottomStory.setOnClickListener(onClick)
        bottomChat.setOnClickListener(onClick)
        bottomMy.setOnClickListener(onClick)
        bottomQuestion.setCallBack(object : HomeBottomItemView.CallBack {
            override fun onDoubleClick() {
                val listToTopEvent = ListToTopEvent()
                listToTopEvent.type = ListToTopEvent.QUESTION
                EventBus.getDefault().post(listToTopEvent)
            }
        })
        bottomStory.setCallBack(object : HomeBottomItemView.CallBack {
            override fun onDoubleClick() {
                val listToTopEvent = ListToTopEvent()
                listToTopEvent.type = ListToTopEvent.STORY
                EventBus.getDefault().post(listToTopEvent)
            }
        })
        bottomChat.setCallBack(object : HomeBottomItemView.CallBack {
            override fun onDoubleClick() {
                val listToTopEvent = ListToTopEvent()
                listToTopEvent.type = ListToTopEvent.CHAT
                EventBus.getDefault().post(listToTopEvent)
            }
        })
        // The list is filled after the listeners are attached, but clicks can only arrive later,
        // so indexOf always finds the tapped tab.
        mHomeBottomViews.add(bottomQuestion)
        mHomeBottomViews.add(bottomStory)
        mHomeBottomViews.add(bottomChat)
        mHomeBottomViews.add(bottomMy)
        // No callback is set yet during init, so this first selection updates only the icons. The
        // host must call setDefultIndex after setCallBack to receive switchIndex and the status
        // bar color.
        selectBottom(0)
    }

    fun setCallBack(callBack: CallBack) {
        this.mCallBack = callBack
    }

    /**
     * Forwards the count to the chat tab's number tag.
     */
    fun setUnReadMsg(unReadCount: Int) {
        bottomChat.setNumberTag(unReadCount)
    }

    fun storyPerformClick() {
        bottomStory.performClick()
    }

    fun questionPerformClick() {
        bottomQuestion.performClick()
    }

    fun chatPerformClick() {
        bottomChat.performClick()
    }

    private fun selectBottom(index: Int) {
        Kplayer.releaseAllVideos()
        // Every tab other than index first gets its normal icon. The when below then gives the
        // selected tab its highlighted icon.
        for (i in 0 until mHomeBottomViews.size) {
            if (i != index) {
                when (i) {
                    0 -> mHomeBottomViews[i].setImgSrc(R.drawable.ic_tabbar_questionlist_n)
                    1 -> mHomeBottomViews[i].setImgSrc(R.drawable.ic_tabbar_story_n)
                    2 -> mHomeBottomViews[i].setImgSrc(R.drawable.ic_tabbar_message_n)
                    3 -> mHomeBottomViews[i].setImgSrc(R.drawable.ic_tabbar_personaldata_n)
                }
            }
        }
        when (index) {
            0 -> {
                setStatusBarPlaceColor(Color.WHITE)
                mHomeBottomViews[index].setImgSrc(R.drawable.ic_tabbar_questionlist_h)
            }
            1 -> {
                setStatusBarPlaceColor(Color.WHITE)
                mHomeBottomViews[index].setImgSrc(R.drawable.ic_tabbar_story_h)
            }
            2 -> {
                setStatusBarPlaceColor(Color.WHITE)
                mHomeBottomViews[index].setImgSrc(R.drawable.ic_tabbar_message_h)
            }
            3 -> {
                // Only the "my" tab puts base_red behind the status bar; the other three tabs use
                // white.
                setStatusBarPlaceColor(resources.getColor(R.color.base_red))
                mHomeBottomViews[index].setImgSrc(R.drawable.ic_tabbar_personaldata_h)
            }
        }
        // An index outside 0 to 3 resets all four icons and sets no color, but it is still passed
        // on here.
        if (mCallBack != null) {
            mCallBack!!.switchIndex(index)
        }
    }

    private fun setStatusBarPlaceColor(color: Int) {
        if (mCallBack != null) {
            mCallBack!!.setStatusBarPlaceColor(color)
        }
    }

    /**
     * Runs the full selection, so it also releases videos and notifies the callback if one is set.
     */
    fun setDefultIndex(index: Int) {
        selectBottom(index)
    }

    interface CallBack {
        fun switchIndex(index: Int)
        fun setStatusBarPlaceColor(color: Int)
        fun onReleaseClickListener()
    }
}
