/*
 * Loads child answers for the homepage: loadchildanswer forwards the request body to homepageModel
 * with this presenter as callback, and a successful childanswer reply goes to the view's
 * Childanswer method. No progress indicator is shown, and errors reach onFailure, which takes no
 * action.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiyimpl.homepageModel;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class Childanswer_presenter implements OnLoadDataListListener<childanswer>
{
    homepage_view homepageView;   //跟view的关联
    homepageModel homemodel;  //model层
    public Childanswer_presenter(homepage_view homepageView)
    {
        this.homepageView = homepageView;
        // Each presenter creates its own model, so no model state is shared between presenters.
        this.homemodel = new homepageModel();
    }


     //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void loadchildanswer(RequestBody requestBodyfatitem)
    {
         homemodel.Childanswer_(requestBodyfatitem,this);     //调用model层，把自己作为了最后一个参数传递进去，用来在获取到数据的时候回调
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(childanswer data)
    {
         homepageView.Childanswer(data);    //调用了view层的方法把自己收获到的数据传递了过去

    }


    @Override
    public void onFailure(Throwable e) {

    }
}
