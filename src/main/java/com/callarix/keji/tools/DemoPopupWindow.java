/*
 * Builds a full-screen popup from popup_demo with five option views and a cancel view, each wired
 * in the constructor to close the popup. The window is focusable, animates with the AnimBottom
 * style and sits on a semi-transparent dark backdrop. A caller reads chosenIndex after dismissal;
 * because the int field starts at 0, it reads 0 both after the first option and when nothing was
 * chosen.
 */
package com.callarix.keji.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.callarix.keji.R;

/**
 * Full-screen popup. Each option stores its index in chosenIndex (0 to 4) and closes the popup;
 * cancel closes it without changing chosenIndex.
 */
public class DemoPopupWindow extends PopupWindow {
	private Button btn_cancel;
	private Button btn_pick_photo;
	private Button btn_take_photo;
    String retmsg;
	private String questionid = "";
	private String usertoken = "";
	/**
	 * Shows retmsg as a short toast on message 0x0111 and ignores other codes; the no-argument
	 * Handler binds to the Looper of the thread that constructs the popup.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x0111:
				// context is read only when the message is handled, which is after the constructor
				// has assigned it.
				Toast.makeText(context, retmsg,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	Context context;
	int chosenIndex;
	private View mMenuView;
	@SuppressWarnings("deprecation")
	public DemoPopupWindow(Context context,String questionid,String usertoken) {
		super(context, null);
		this.context=context;
		this.questionid=questionid;
		this.usertoken=usertoken;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_demo, null);
		this.setContentView(mMenuView);
		// FILL_PARENT on both sides makes the popup cover the whole window, so the dark backdrop
		// fills the screen.
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// In this ARGB value the alpha byte 0xb0 darkens the content behind the popup without
		// hiding it.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// Returning true consumes every touch that reaches the root view, so taps on blank areas
		// do not pass through to the views underneath.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		View phoneView = mMenuView.findViewById(R.id.weifa);
		phoneView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index stays in chosenIndex after dismiss.
				chosenIndex = 0;

				dismiss();
			}
		});
		View seqing = mMenuView.findViewById(R.id.seqing);
		seqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			chosenIndex=1;
				
				dismiss();
			}
		});
		View guanggao = mMenuView.findViewById(R.id.guanggao);
		guanggao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				chosenIndex=2;
				
				dismiss();
			}
		});
		View qizha = mMenuView.findViewById(R.id.zhapian);
		
		qizha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				chosenIndex=3;
			
				dismiss();
			}
		});
		View zhenzhi = mMenuView.findViewById(R.id.zhenzhi);
		
		zhenzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				chosenIndex=4;
				
				dismiss();
			}
		});
		View cancelView = mMenuView.findViewById(R.id.cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
