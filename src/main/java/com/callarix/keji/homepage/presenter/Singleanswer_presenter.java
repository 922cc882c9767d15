/*
 * Loads a single answer identified by token, question id and answer id through homepageModel, with
 * this presenter as callback, and passes the Singleanswer result to the view's singleanswer
 * method. No progress is shown, and onFailure does nothing.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiyimpl.homepageModel;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class Singleanswer_presenter implements OnLoadDataListListener<Singleanswer>
{
    homepage_view homepageView;
    homepageModel homemodel;
    public Singleanswer_presenter(homepage_view homepageView)
    {
        this.homepageView = homepageView;
        this.homemodel = new homepageModel();
    }


    //这个方法可能是Activity或者Fragment等需要数据的地方调用
    public void loadSingleanswer(String token,String questionid,String answerid)
    {
        // The ids are forwarded in the order token, question id, answer id, and no check is made
        // on them here.
        homemodel.SingleAnswer_(token,questionid,answerid,this);
    }


    //当正确的获取到需要的数据时我们会调用view层的相关方法
    @Override
    public void onSuccess(Singleanswer data)
    {
         homepageView.singleanswer(data);

    }

    @Override
    public void onFailure(Throwable e) {

    }
}
