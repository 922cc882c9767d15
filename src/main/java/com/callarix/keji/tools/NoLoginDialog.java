/*
 * Builds a prompt dialog from the nologin_dialog layout with the Dialog style. Builder collects a
 * type and two click listeners, and create() inflates the layout, turns it into a
 * feature-in-development notice when type is 1, then wires the register image and the close button
 * to those listeners. create() reads the listeners once, so they must be set first. The returned
 * dialog is not shown, and nothing here dismisses it, so a listener has to do that itself.
 */
package com.callarix.keji.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;

/**
 * 没有登录弹出的提示
 */
public class NoLoginDialog extends Dialog {
    public NoLoginDialog(@NonNull Context context) {
        super(context);
    }

    public NoLoginDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    public static class Builder{
        private Context context;
        /**
         * Close handles the close button and Login handles the register image; either may stay
         * null.
         */
        private DialogInterface.OnClickListener Close,Login;
        /**
         * Only 1 changes the layout; any other value keeps the login prompt as the layout defines
         * it.
         */
        private int type;

        public Builder(Context context,int type) {
            this.context = context;
            this.type=type;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener){
            this.Login=listener;
            return this;
        }
        public Builder setNegativeButton(DialogInterface.OnClickListener listener){
            this.Close=listener;
            return this;
        }
        public NoLoginDialog create(){
            //LayoutInflater 是用来找layout下xml布局文件，创建View。
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //加载dialog的style
            final NoLoginDialog dialog = new NoLoginDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.nologin_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView top= layout.findViewById(R.id.nologin_top);//顶部图
            ImageView regist= layout.findViewById(R.id.nologin_regist);//注册图片
            ImageView closebtn= layout.findViewById(R.id.nologin_close);//关闭按钮
            TextView text1= layout.findViewById(R.id.nologin_text1);
            TextView text2=layout.findViewById(R.id.nologin_text2);
            // Type 1 example: the top image becomes the developing picture, the register image is
            // removed from the layout, and the two text lines become a grey 16sp notice.
            if(type==1){
                //功能开发中的提示
                top.setImageResource(R.mipmap.land_isdeveloping);
                regist.setVisibility(View.GONE);
                text1.setText("新功能正在开发中");
                text2.setText("Developing...");
                text2.setTextSize(16);
                text2.setTextColor(Color.parseColor("#CCCCCC"));
            }
            // Without a Login listener the register image gets no click handler, so tapping it
            // does nothing.
            if(Login!=null){
                regist.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Login.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if(Close!=null){
                closebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Close.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // setContentView clears the content added above and installs the same layout again as
            // the dialog's only content.
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
