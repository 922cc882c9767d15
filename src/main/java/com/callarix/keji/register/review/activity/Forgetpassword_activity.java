/*
 * Screen that takes a telephone number and a password, sends them as a JSON request through
 * password_presenter, and opens Back_passwordcode once a modifypassword result arrives. Views are
 * bound by ButterKnife in onCreate before init wires the two buttons to onClick, which either
 * closes the screen or builds and sends the request. As a register_view it receives every newDate
 * overload, but only the modifypassword one acts.
 */
package com.callarix.keji.register.review.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.callarix.keji.R;
import com.callarix.keji.register.remodel.entiy.Telephone;
import com.callarix.keji.register.remodel.entiy.login;
import com.callarix.keji.register.remodel.entiy.modifypassword;
import com.callarix.keji.register.remodel.entiy.passwordcade;
import com.callarix.keji.register.remodel.entiy.register;
import com.callarix.keji.register.remodel.entiy.registercode;
import com.callarix.keji.register.remodel.entiy.username;
import com.callarix.keji.register.representer.password_presenter;
import com.callarix.keji.register.review.impl.register_view;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Forgetpassword_activity extends baseActivity implements register_view,View.OnClickListener{

    @BindView(R.id.password_back)
    Button password_back;
    @BindView(R.id.password_next)
    Button password_next;
    @BindView(R.id.password_ed)
    EditText password_ed;
    @BindView(R.id.password_telephone)
    EditText password_telephone;
    /**
     * Holds the last request built by getJson; each tap on the next button replaces it.
     */
    RequestBody body;
    password_presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        // Binding must come before init, since init sets listeners on the bound buttons and those
        // fields are null until then.
        ButterKnife.bind(this);
       init();
    }

    private void init() {
        presenter = new password_presenter(this,this);
        password_next.setOnClickListener(this);
        password_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.password_back:
                finish();
                break;
            case R.id.password_next:
                getJson();
                break;
            default:break;
        }
    }

    @Override
    public void newDate(username date) {

    }

    @Override
    public void newDate(Telephone date) {

    }

    @Override
    public void newDate(register date) {

    }

    @Override
    public void newDate(login date) {

    }

    /**
     * Both extras are read from the input fields when the result arrives, not taken from the
     * values that were sent, so any edits made in between are what gets passed on.
     */
    @Override
    public void newDate(modifypassword date) {
        Intent intent = new Intent(this,Back_passwordcode.class);
        intent.putExtra("forgetpassword",password_ed.getText().toString());
        intent.putExtra("forgettelephone",password_telephone.getText().toString());
        startActivity(intent);
    }

    @Override
    public void newDate(passwordcade date) {

    }

    @Override
    public void newDate(registercode date) {

    }

    /**
     * For telephone 123 and password abc this sends a body like
     * {"telephone":"123","passWord":"abc"}, with the key order following HashMap iteration.
     */
    private void getJson(){
        Map<String,String> map = new HashMap<>();
        map.put("telephone",password_telephone.getText().toString());
        map.put("passWord",password_ed.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
      presenter.loadpassword(body);
    }
}
