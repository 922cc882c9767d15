/*
 * Shows a short centered message popup as soon as it is constructed. The tag selects one of 42
 * texts and an icon, and the popup appears at the center of the location view's window. About a
 * second later a task sends a message to the Handler, which dismisses the popup. Creating the
 * object is the whole call; there is no separate show step.
 */
package com.callarix.keji.uits;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callarix.keji.R;

import java.util.HashMap;

public class ErroPopupWindow extends PopupWindow {
	/**
	 * Message texts numbered 1 to 42; the number in each name is the tag that selects it.
	 */
	private String text1="客官，网络暂时不好哦"
	,text2="客官，注册失败了-。-",text3="未知错误",text4="客官，刷新失败了呜呜"
	,text5="客官，发布失败了再试一下吧",text6="客官，上传头像失败了呃",text7="客官，加载更多失败了呢",
	text8="客官，你的小名被抢先了呢客官，加载失败了啦",text9="客官，账号或密码输入有误哦"
	,text10="客官，验证码错了嗯",text11="客官，登录失败了呐",text12="客官，手机号码已被注册了喔"
	,text13="客官，修改密码失败啦",text14="客官，手机号码输入错误吖"
	,text15="客官，问题已经删除了哦",text16="没有更多了",text17="客官，听说视频和文字更配哦"
	,text18="一键清空失败了呐",text19="新大陆即将开放！",text20="客官，太短了喔 满足不了人家~"
	,text21="客官，密码修改成功了喔",text22="客官，小费或者时间没有选择喔~",text23="请添加文字0.0"
	,text24="请添加语音0.0",text25="请输入手机号码",text26="手机号码有误"
	,text27="请稍等",text28="发送验证码中...",text29="验证码超时",text30="验证码不存在"
	,text31="获取验证码失败，请稍后重试",text32="密码不能包含特殊字符"
	,text33="密码必须是字母和数字的组合",text34="请选择性别",text35="请上传你的个性头像"
	,text36="请选择性别and上传头像",text37="请选择地区",text38="两次输入的密码不一致",text39="修改密码成功"
	,text40="删除失败",text41="请输入搜索内容",text42="数据没有啦";
	/**
	 * Rebuilt for every popup; tags outside 1 to 42 find no entry and yield null.
	 */
	private HashMap <Integer,String>map=new HashMap<Integer, String>();
	/**
	 * location must be attached to a window, since showAtLocation takes its window token; the
	 * thread must have a Looper because the Handler field is created first.
	 */
	public ErroPopupWindow(Context context,int tag,View location) {
		//设置错误提示文字集合
		 map.put(1, text1);
		 map.put(2, text2);
		 map.put(3, text3);
		 map.put(4, text4);
		 map.put(5, text5);
		 map.put(6, text6);
		 map.put(7, text7);
		 map.put(8, text8);
		 map.put(9, text9);
		 map.put(10, text10);
		 map.put(11, text11);
		 map.put(12,text12);
		 map.put(13,text13);
		 map.put(14,text14);
		 map.put(15,text15);
		 map.put(16,text16);
		 map.put(17,text17);
		 map.put(18,text18);
		 map.put(19,text19);
		 map.put(20,text20);
		 map.put(21,text21);
		 map.put(22,text22);
		 map.put(23,text23);
		 map.put(24,text24);
		 map.put(25,text25);
		 map.put(26,text26);
		 map.put(27,text27);
		 map.put(28,text28);
		 map.put(29,text29);
		 map.put(30,text30);
		 map.put(31,text31);
		 map.put(32,text32);
		 map.put(33,text33);
		 map.put(34,text34);
		 map.put(35,text35);
		 map.put(36,text36);
		 map.put(37,text37);
		 map.put(38,text38);
		 map.put(39,text39);
		 map.put(40,text40);
		 map.put(41,text41);
		 map.put(42,text42);
		 View view = View.inflate(context, R.layout.erro_request_popupwindow, null);
		 Animation anima= AnimationUtils.loadAnimation(context, R.anim.fade_ins);
		 view.startAnimation(anima);//设置动画
		 ImageView image=view.findViewById(R.id.select_image);//消息图
		 TextView text=view.findViewById(R.id.select_text);//消息内容
		 // Icon by tag: 3 gets the ing image, any other tag up to 7 (for example 5) gets fail, and
		 // 8 or more, such as 16, gets noresult.
		 if(tag==3){//未知错误
			 image.setImageResource(R.mipmap.ing);
			 text.setText(map.get(tag));
		 }else if(tag<=7){
			 image.setImageResource(R.mipmap.fail);
			 text.setText(map.get(tag));
			 }
		 else{
			 image.setImageResource(R.mipmap.noresult);
			 text.setText(map.get(tag));
		 }
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);//设置popwindow宽
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置popwindow高
		setBackgroundDrawable(new BitmapDrawable());//设置popwindow的背景
		setFocusable(true);//设置焦点
		setContentView(view);
		showAtLocation(location, Gravity.CENTER, 0, 0);//显示
		update();
		// The task sleeps 1000 ms and then sends message 1; if the sleep throws, the exception is
		// swallowed and no dismiss message is sent.
		ThreadPoolFactory.execute(new Runnable() {
			
			@Override
			public void run() {
			     try {
					Thread.sleep(1000);
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
				}
			}
		});
		
	}
	/**
	 * Field initializers run before the constructor body, so this Handler is already bound to the
	 * constructing thread's Looper and dismiss() runs on that thread; any message dismisses.
	 */
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			dismiss();
		}
		
	};

}
