package com.callarix.keji.register.representer;

import android.app.Activity;
import android.widget.Toast;

import com.callarix.keji.register.remodel.entiy.modifypassword;
import com.callarix.keji.register.remodel.entiyimpl.registerListtenter;
import com.callarix.keji.register.remodel.entiyimpl.register_model;
import com.callarix.keji.register.review.impl.register_view;

import okhttp3.RequestBody;

/**
 * Sends the phone and the new password of a forgotten password; the answer goes to the view, a
 * failure is shown as a toast on the activity.
 */
public class password_presenter implements registerListtenter<modifypassword> {

    register_view view;
    register_model model;
    Activity activity;

    public password_presenter(register_view view, Activity activity) {
        this.view = view;
        model = new register_model();
        this.activity = activity;
    }

    public void loadpassword(RequestBody body) {
        model.getmypassword(body, this);
    }

    @Override
    public void onSuccess(modifypassword date) {
        view.newDate(date);
    }

    @Override
    public void onFailure(Throwable e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
