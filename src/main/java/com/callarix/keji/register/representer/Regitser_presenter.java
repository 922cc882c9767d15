/*
 * Connects a register_view to a register_model: loadRegister hands an already built request body
 * to the model with this presenter as callback, and a successful register result is passed on to
 * the view's newDate.
 */
package com.callarix.keji.register.representer;

import com.callarix.keji.register.remodel.entiy.register;
import com.callarix.keji.register.remodel.entiyimpl.registerListtenter;
import com.callarix.keji.register.remodel.entiyimpl.register_model;
import com.callarix.keji.register.review.impl.register_view;

import okhttp3.RequestBody;

public class Regitser_presenter implements registerListtenter<register> {

    register_view view;
    register_model model;


    public Regitser_presenter(register_view view){
        this.view = view;
        model = new register_model();
    }

    public void loadRegister(RequestBody body){
        model.getmyregister(body,this);
    }


    @Override
    public void onSuccess(register date) {
        view.newDate(date);
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
