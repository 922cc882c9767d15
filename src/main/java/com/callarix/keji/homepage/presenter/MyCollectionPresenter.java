/*
 * Loads the user's collected questions. It shows progress on MyCollectionView, requests the list
 * from MyCollectionModel with the given body, then passes the Homeproblem result to newData or
 * shows a load-failure message.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiyimpl.MyCollectionModel;
import com.callarix.keji.homepage.view.impl.MyCollectionView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class MyCollectionPresenter implements OnLoadDataListListener<Homeproblem> {
    private MyCollectionView view;
    private MyCollectionModel model;

    public MyCollectionPresenter(MyCollectionView view) {
        this.view = view;
        // Only the fetch path of MyCollectionModel is used here; removing and saving favourites
        // are not routed through this presenter.
        this.model = new MyCollectionModel();
    }


    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void GetCollection(RequestBody requestBody) {
        view.showProgress();
        model.GetCollection(requestBody,this);
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(Homeproblem data) {

        view.newData(data);
    }

    //数据获取失败的时候进行相应的ui处理
    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
