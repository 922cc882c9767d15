package com.callarix.keji.homepage.view.impl;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.homepage.model.entiy.Homeinformation;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiy.Urban;
import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiy.weather;

/**
 * Screen callbacks of the home presenters: each presenter hands its loaded data to one of these.
 */
public interface homepage_view {
    void newData(Homeproblem homeproblem);

    void newData(weather weather);

    void newData(Tip tip);

    void newData(Urban urban);

    void singleanswer(Singleanswer singleanswer);

    void problemstem(Problemstem problemstem);

    void Childanswer(childanswer childanswer);

    void Homeinfor(Homeinformation homeinformation);

    void Deletereminde(DeleteGif deleteGif);

    void SendSucc(DeleteGif deleteGif);

    void SendFailed();

    void WeatherFailed();

    void showProgress();
}
