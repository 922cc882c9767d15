/*
 * Builds an option-sheet dialog from the write_photo_dialog layout, whose rows call back through
 * four listeners that the Builder collects. The type chosen at construction picks the labels and
 * the visible rows. Type 1 shows the look and delete rows, and type 2 relabels rows for friend
 * actions and shows delete. Type 3 relabels two rows and hides both, and any other type keeps the
 * layout's labels with both hidden. create() reads the listeners once, so set them first; the
 * returned dialog is neither shown nor dismissed here.
 */
package com.callarix.keji.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callarix.keji.R;

public class Select_Photo_Dialog extends Dialog {
    private Context context;
    public Select_Photo_Dialog(@NonNull Context context) {
        super(context);
    }

    public Select_Photo_Dialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
    public static class Builder{
        private Context context;
        /**
         * One listener per row: open_carma for the open_carmea row, open_photozoom for
         * open_photozoom, lookt for look, deletet for delete.
         */
        private DialogInterface.OnClickListener open_carma,open_photozoom,lookt,deletet;
        private View contentView;
        private int type;
        public Builder(Context context,int type) {
            this.context=context;
            this.type=type;
        }
        public Builder setPositiveButton(DialogInterface.OnClickListener listener){
            this.open_carma=listener;
            return this;
        }
        public Builder setNegativeButton(DialogInterface.OnClickListener listener){
            this.open_photozoom=listener;
            return this;
        }
        /**
         * The look row reports BUTTON_NEGATIVE just like the open_photozoom row, so callers tell
         * them apart by which listener runs, not by the button code.
         */
        public Builder setLook(DialogInterface.OnClickListener listener){
            this.lookt=listener;
            return this;
        }
        /**
         * The delete row reports BUTTON_POSITIVE, the same code as the open_carmea row.
         */
        public Builder setDelete(DialogInterface.OnClickListener listener){
            this.deletet=listener;
            return this;
        }
        public  Select_Photo_Dialog create(){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //加载dialog的style
            final  Select_Photo_Dialog dialog = new Select_Photo_Dialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.write_photo_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout carma=layout.findViewById(R.id.open_carmea);
            TextView  one_text=layout.findViewById(R.id.one_text);
            TextView two_text=layout.findViewById((R.id.two_text));
            TextView three_text=layout.findViewById(R.id.three_text);
            TextView four_text=layout.findViewById(R.id.four_text);
            TextView three_text_two=layout.findViewById(R.id.three_text_two);
            // Type 2 example: rows two to four read as recommend to friend, edit personal note and
            // delete friend, and the extra three_text_two label is shown.
            if(type==2){
                two_text.setText("推荐给好友");
                three_text.setText("编辑个人备注");
                four_text.setText("删除好友");
                three_text_two.setVisibility(View.VISIBLE);
            }else if(type==3){
                two_text.setText("问聊互动");
                three_text.setText("推荐给好友");
            }
            // Only this row checks for a missing listener; the rows below are wired whenever their
            // view exists.
            if(open_carma!=null){
                carma.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        open_carma.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            LinearLayout photo_zoom=layout.findViewById(R.id.open_photozoom);
            if(photo_zoom!=null){
                photo_zoom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Called without a null check, so setNegativeButton must be called before
                        // create() if this row can be tapped.
                        open_photozoom.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
             LinearLayout look=layout.findViewById(R.id.look);
            // Visibility is set before the null check below, so the look id must be present in the
            // layout.
            if(type==1){
                look.setVisibility(View.VISIBLE);
            }else{
                look.setVisibility(View.GONE);
            }
            if(look!=null){
                look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setLook is required before create() whenever type is 1, because the row
                        // is then visible.
                        lookt.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
                    }
                });
                }
            LinearLayout deletel=layout.findViewById(R.id.delete);
            if(type==1||type==2){
                deletel.setVisibility(View.VISIBLE);
            }else{
                deletel.setVisibility(View.GONE);
            }
            if(deletel!=null){
                deletel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setDelete is required for types 1 and 2, where this row is visible.
                        deletet.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
