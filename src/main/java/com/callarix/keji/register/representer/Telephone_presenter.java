/*
 * Sends a telephone number to register_model and receives the answer as its listener: a Telephone
 * result goes to the view's newDate, and a failure shows a toast on the activity stored at
 * construction.
 */
package com.callarix.keji.register.representer;

import android.app.Activity;
import android.widget.Toast;

import com.callarix.keji.register.remodel.entiy.Telephone;
import com.callarix.keji.register.remodel.entiyimpl.TelephoneListtenter;
import com.callarix.keji.register.remodel.entiyimpl.register_model;
import com.callarix.keji.register.review.impl.register_view;

public class Telephone_presenter implements TelephoneListtenter<Telephone> {

    register_view view;
    register_model model;
    Activity activity;

    public Telephone_presenter(register_view view,Activity activity){
        this.view = view;
        model = new register_model();
        this.activity = activity;
    }

    public void loadTelephone(String Telephone){
        model.getmyTelephone(Telephone,this);
    }

    @Override
    public void onSuccess(Telephone date){

            view.newDate(date);
    }

    @Override
    public void onFailure(Throwable e) {
       // Every failure shows this same long toast, whatever the Throwable is; the exception itself
       // is not read.
       Toast.makeText(activity,"号码已注册",Toast.LENGTH_LONG).show();
    }
}
