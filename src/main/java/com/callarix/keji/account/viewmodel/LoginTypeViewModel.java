/*
 * View model with no state or behaviour of its own beyond what BaseViewModel supplies.
 */
package com.callarix.keji.account.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.callarix.keji.base.BaseViewModel;

public class LoginTypeViewModel extends BaseViewModel {
    public LoginTypeViewModel(@NonNull Application application) {
        super(application);
    }
}
