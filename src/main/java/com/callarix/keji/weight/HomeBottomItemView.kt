/*
 * A bottom-bar item that inflates an icon, a title and a number badge into itself and routes every
 * touch through a GestureDetector, so that a double tap is passed to the registered CallBack. The
 * views are looked up once in init, which every constructor calls. The setters below therefore
 * work on those views and can be called as soon as the view exists.
 */
package com.callarix.keji.weight

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.callarix.keji.R

class HomeBottomItemView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private var titleImg: ImageView? = null
    private var titleText: TextView? = null
    private var tvHomeTag: TextView? = null
    internal var gestureDetector: GestureDetector? = null
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_home_bottom, this as ViewGroup)
        titleImg = findViewById(R.id.title_img)
        titleText = findViewById(R.id.title_text)
        tvHomeTag = findViewById(R.id.tv_home_tag)

        // Only onDoubleTap adds behaviour; the other overrides return the default result.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

                return super.onSingleTapConfirmed(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Fires on the second tap's down event; with no callback set, the double tap is
                // ignored.
                if (mCallBack != null) {
                    mCallBack!!.onDoubleClick()
                }
                return super.onDoubleTap(e)
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return super.onDoubleTapEvent(e)
            }
        })

        // The detector's return value decides whether the touch is consumed.
        this.setOnTouchListener { v, event -> gestureDetector?.onTouchEvent(event)!! }
    }

    /*****************
     * 资源操作api
     */
    fun setImgSrc(id: Int) {
        titleImg!!.setImageResource(id)
    }

    fun setTitleText(text: String) {
        titleText!!.text = text
    }

    fun setTitleTextColor(color: Int) {
        titleText!!.setTextColor(color)
    }

    /**
     * Example: 5 shows "5" at 12sp, and 150 shows "99+" at the smaller 10sp. Zero or negative
     * hides the badge with GONE, so it takes no layout space.
     */
    fun setNumberTag(number: Int) {
        if (number > 0) {
            // 显示数字tag
            tvHomeTag!!.visibility = View.VISIBLE
            var tagText = number.toString() + ""
            if (number > 99) {
                tagText = "99+"
                tvHomeTag!!.textSize = 10f
            } else {
                tvHomeTag!!.textSize = 12f
            }
            tvHomeTag!!.text = tagText
        } else {
            //隐藏
            tvHomeTag!!.visibility = View.GONE
        }
    }


    /*****************
     * 事件操作
     */
    private var mCallBack: CallBack? = null

    /**
     * Double tap is the only event reported through this interface.
     */
    interface CallBack {
        fun onDoubleClick()
    }

    /**
     * A later call replaces the previous callback.
     */
    fun setCallBack(callBack: CallBack) {
        mCallBack = callBack
    }

}
