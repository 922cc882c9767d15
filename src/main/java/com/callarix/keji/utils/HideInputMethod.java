/*
 * Hides or shows the soft keyboard for an activity through the system InputMethodManager.
 */
package com.callarix.keji.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class HideInputMethod {

    public static void hide(Activity activity){

        try{
            // Every exception is swallowed. If no view has focus, getCurrentFocus returns null and
            // the call ends without doing anything.
            if(((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()){
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch (Exception e){

        }
    }

    public static boolean isOpenInput(Activity activity){
        return ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive();
    }


    public static void show(Activity activity,EditText editText){
        // Focus is requested first so the edit text becomes the keyboard's target. A null manager
        // is skipped, and flag 0 sends a plain show request.
        editText.requestFocus();
        InputMethodManager inputManager=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputManager!=null){
            inputManager.showSoftInput(editText,0);
        }
    }






}
