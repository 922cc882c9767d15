/*
 * Asks the server which of the given phone numbers belong to users, and passes either the result
 * or the error text to ChatAddressBookActivity. The request's Disposable is kept so that onDestroy
 * can cancel a lookup still in flight.
 */
package com.callarix.keji.module.chat.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.model.ContactsModel;
import com.callarix.keji.model.ContactsParamModel;
import com.callarix.keji.module.chat.view.ChatAddressBookActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatAddressBookPresenter extends BasePresenter {
    public ChatAddressBookActivity mView;
    private  List<Disposable> mDisposables;

    public ChatAddressBookPresenter(ChatAddressBookActivity activity) {
        mView = activity;
        mDisposables = new ArrayList<>();
    }

    /**
     * All the numbers arrive as one string and go into the telephones field unchanged, so any
     * separators are the caller's concern.
     */
    public void getContacts(String contacts) {
        ContactsParamModel paramModel = new ContactsParamModel();
        paramModel.setTelephones(contacts);
        ServiceApi.getContacts(paramModel, ContactsModel.class).subscribe(new HttpObserver<ContactsModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(ContactsModel contactsModel) {
                super.onNext(contactsModel);
                mView.setContactsList(contactsModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view gets the throwable's toString, which is its class name followed by its
                // message.
                mView.setError(e.toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mDisposables != null){
            for (Disposable mDisposable : mDisposables) {
                mDisposable.dispose();
            }
        }
    }
}
