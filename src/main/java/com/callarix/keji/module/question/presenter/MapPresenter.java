/*
 * Supplies the map screen with ranking and question data for the area and zoom in view: zoom maps
 * to a level from 0 to 3, which picks both the place name used in the rank title and the level
 * sent with each request. getMapUser records that level in mCurrentLevel and the weekly and total
 * rank requests reuse it, so they follow the zoom of the last getMapUser call. The two rank lists
 * page with separate cursors that dimissDialog resets. Results go to the MapFragment and its rank
 * dialog, and request errors only reach the base observer.
 */
package com.callarix.keji.module.question.presenter;

import android.text.TextUtils;

import com.amap.api.services.geocoder.RegeocodeResult;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.model.MapTopListModel;
import com.callarix.keji.model.MapTopListParamModel;
import com.callarix.keji.model.QuestionMapModel;
import com.callarix.keji.model.RankModel;
import com.callarix.keji.model.RankParamModel;
import com.callarix.keji.module.question.view.MapFragment;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MapPresenter extends BasePresenter {

    private MapFragment mView;
    /**
     * Rank list cursors, each holding the ranking of the last entry received and starting at "0".
     */
    private String mWeekRecentRank = "0";
    private String mTotalRecentRank = "0";
    private List<Disposable> mDisposables ;

    /**
     * Set only by getRankTitle; until getMapUser runs it keeps the default 0.
     */
    int mCurrentLevel; //地图当前层级

    public MapPresenter(MapFragment view) {
        mDisposables = new ArrayList<>();
        mView = view;

    }

    /**
     * The title is computed and shown before the request, and computing it updates mCurrentLevel.
     * The top list is requested with an empty recentRank, unlike the rank dialog requests, which
     * send a cursor.
     */
    public void getMapUser(final RegeocodeResult result, float zoom, String towncode) {
        final String rankTitle = getRankTitle(result, zoom);
        mView.setRankTitle(rankTitle);
        MapTopListParamModel model = new MapTopListParamModel();
        model.setLevel(getLevetFormScale(zoom));
        model.setLocationCode(towncode);
        model.setRecentRank("");
        ServiceApi.getTopList(model, MapTopListModel.class)
                .subscribe(new HttpObserver<MapTopListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(MapTopListModel mapTopListModel) {
                        super.onNext(mapTopListModel);
                        mView.showRankView(mapTopListModel.getData().getTopViewList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Cases fall through to the next lower place name while the name is empty: level 2 tries
     * province, city, township, then district; level 1 starts at city; level 0 at township. E.g.
     * level 1 with an empty city but a township gives the township name plus the ranking suffix.
     * Level 3 uses a fixed country name.
     */
    private String getRankTitle(RegeocodeResult result, float zoom) {
        String rankTitle;
        mCurrentLevel = getLevetFormScale(zoom);
        // 取不到当前层级的地名时逐级向下取
        switch (mCurrentLevel) {
            case 2:
                rankTitle = result.getRegeocodeAddress().getProvince();
                if (!TextUtils.isEmpty(rankTitle)) {
                    break;
                }

            case 1:
                rankTitle = result.getRegeocodeAddress().getCity();
                if (!TextUtils.isEmpty(rankTitle)) {
                    break;
                }

            case 0:

                rankTitle = result.getRegeocodeAddress().getTownship();
                if (!TextUtils.isEmpty(rankTitle)) {
                    break;
                }

            // Reached only by falling through, since getLevetFormScale returns only 0 to 3; its
            // break keeps it from running into case 3.
            default:
                rankTitle = result.getRegeocodeAddress().getDistrict();

                break;

            case 3:
                rankTitle = "中国";
                break;

        }

        // An empty name after every step yields the fixed no-ranking text instead of a title.
        if(TextUtils.isEmpty(rankTitle)){
            return  "暂无排名";
        }

        return rankTitle + "排名";
    }

    /**
     * Requests question markers for the town code at the level for this zoom, starting at row 0,
     * and passes the list to the fragment; mCurrentLevel is not changed.
     */
    public void questionMapUser(String towncode, float zoom) {
        MapTopListParamModel model = new MapTopListParamModel();
        model.setLocationCode(towncode);
        model.setLevel(getLevetFormScale(zoom));
        model.setRecentRow(0);


        ServiceApi.questionMap(model, QuestionMapModel.class)
                .subscribe(new HttpObserver<QuestionMapModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuestionMapModel questionMapModel) {
                        super.onNext(questionMapModel);
                        mView.showQuestionImg(questionMapModel.getData().getQuestionMapViewList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }


    /**
     * Sends the current weekly cursor, appends the returned list to the dialog, then moves the
     * cursor to the last entry's ranking, e.g. a list ending at ranking 20 makes the next call
     * send "20". An empty or missing list throws inside the try and leaves the cursor unchanged.
     */
    public void getWeekRank(String code) {
        RankParamModel model = new RankParamModel();
        model.setLevel(mCurrentLevel + "");
        model.setRecentRank(mWeekRecentRank);
        model.setLocationCode(code);
        ServiceApi.getWeeklyList(model, RankModel.class)
                .subscribe(new HttpObserver<RankModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(RankModel rankModel) {
                        super.onNext(rankModel);
                        try {
                            mView.mRankDialog.addWeekData(rankModel.getData().getWeeklyList());
                            mWeekRecentRank = "" + rankModel.getData().getWeeklyList().get(rankModel.getData().getWeeklyList().size() - 1).getRanking();
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Pages the same way as getWeekRank, using the total list and its own cursor.
     */
    public void getTotalRank(String code) {
        RankParamModel model = new RankParamModel();
        model.setLevel(mCurrentLevel + "");
        model.setRecentRank(mTotalRecentRank);
        model.setLocationCode(code);
        ServiceApi.getTotalList(model, RankModel.class)
                .subscribe(new HttpObserver<RankModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(RankModel rankModel) {
                        super.onNext(rankModel);
                        try {
                            mView.mRankDialog.addTotalData(rankModel.getData().getTotalList());
                            mTotalRecentRank = "" + rankModel.getData().getTotalList().get(rankModel.getData().getTotalList().size() - 1).getRanking();

                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Resets both rank cursors so the next dialog starts again from "0", then shrinks the
     * fragment's currently shown marker.
     */
    public void dimissDialog() {
        mWeekRecentRank = "0";
        mTotalRecentRank = "0";

        mView.toSmallMarker(mView.mCurrentShowMarker);
    }

    @Override
    public void onDestroy() {
        // Disposes every collected subscription; the list is never cleared, so finished ones are
        // included.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }

    /**
     * Maps a map zoom value to a level: 11 and above gives 0, 9 up to 11 gives 1, 7 up to 9 gives
     * 2, below 7 gives 3; e.g. 10.5 gives 1. The final branch is reached only by NaN, for which
     * every comparison is false, and gives 0.
     */
    public int getLevetFormScale(float currentScale) {
        if (currentScale >= 13.0F) {
            return 0;
        } else if (currentScale < 13.0F && currentScale >= 11.0F) {
            return 0;
        } else if (currentScale < 11.0F && currentScale >= 9.0F) {
            return 1;
        } else if (currentScale < 9.0F && currentScale >= 7.0F) {
            return 2;
        } else if (currentScale < 7.0F) {
            return 3;
        } else {
            return 0;
        }
    }
}
