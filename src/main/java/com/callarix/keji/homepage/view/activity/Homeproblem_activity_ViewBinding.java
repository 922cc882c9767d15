/*
 * Connects 33 view fields of Homeproblem_activity to the views found under source, and clears all
 * of them on unbind. The constructor stores target first and then runs the lookups in order. If
 * one lookup throws, the fields before it are already set and the fields after it stay unset.
 * unbind checks target, nulls every field, and then drops target, so it can succeed only once.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.callarix.keji.R;
import com.callarix.keji.tools.RoundImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * Holds the activity from construction until unbind. The type parameter lets the same binding
 * serve subclasses of Homeproblem_activity.
 */
public class Homeproblem_activity_ViewBinding<T extends Homeproblem_activity> implements Unbinder {
    protected T target;

    @UiThread
    public Homeproblem_activity_ViewBinding(T target, View source) {
        // target is stored before any lookup, so it stays set even when a later lookup throws.
        this.target = target;

        // Each lookup throws IllegalStateException, with the quoted field description in its
        // message, when source has no view with the id or the view is not of the requested class.
        target.City_ = Utils.findRequiredViewAsType(source, R.id.City_, "field 'City_'", TextView.class);
        target.Pinyin_ = Utils.findRequiredViewAsType(source, R.id.Pinyin_, "field 'Pinyin_'", TextView.class);
        // The cast needs the layout to declare RoundImageView (or a subclass) at this id; a plain
        // ImageView there would throw.
        target.homelife_bg = Utils.findRequiredViewAsType(source, R.id.homelife_bg, "field 'homelife_bg'", RoundImageView.class);
        // The view at drawerlayout must be a FlowingDrawer from the flowingdrawer library, and
        // content must be a CoordinatorLayout, or the cast fails.
        target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", FlowingDrawer.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
        target.homepage_lin = Utils.findRequiredViewAsType(source, R.id.homepage_lin, "field 'homepage_lin'", LinearLayout.class);
        target.homeTemperatureBelow = Utils.findRequiredViewAsType(source, R.id.home_temperature_below, "field 'homeTemperatureBelow'", TextView.class);
        target.ic_img = Utils.findRequiredViewAsType(source, R.id.ic_img, "field 'ic_img'", ImageView.class);
        // The id Tip_number differs from the field name TipNumber, so renaming either one means
        // updating this lookup by hand.
        target.TipNumber = Utils.findRequiredViewAsType(source, R.id.Tip_number, "field 'TipNumber'", LinearLayout.class);
        target.DailyProblem = Utils.findRequiredViewAsType(source, R.id.Daily_problem, "field 'DailyProblem'", LinearLayout.class);
        target.AboutCallarix = Utils.findRequiredViewAsType(source, R.id.About_Callarix, "field 'AboutCallarix'", LinearLayout.class);
        target.Setting = Utils.findRequiredViewAsType(source, R.id.Setting, "field 'Setting'", LinearLayout.class);
        target.ExitLogin = Utils.findRequiredViewAsType(source, R.id.Exit_login, "field 'ExitLogin'", LinearLayout.class);
        target.homeSmallcity = Utils.findRequiredViewAsType(source, R.id.home_smallcity, "field 'homeSmallcity'", TextView.class);
        target.homeproblemSmallcity = Utils.findRequiredViewAsType(source, R.id.homeproblem_smallcity, "field 'homeproblemSmallcity'", LinearLayout.class);
        target.homeChatnum = Utils.findRequiredViewAsType(source, R.id.home_chatnum, "field 'homeChatnum'", TextView.class);
        target.homeChatContent = Utils.findRequiredViewAsType(source, R.id.home_chat_content, "field 'homeChatContent'", LinearLayout.class);
        target.homepageLife = Utils.findRequiredViewAsType(source, R.id.homepage_life, "field 'homepageLife'", LinearLayout.class);
        // homeMyinfoPhoto is the second RoundImageView bound here; the same class rule applies as
        // for homelife_bg.
        target.homeMyinfoPhoto = Utils.findRequiredViewAsType(source, R.id.home_myinfo_photo, "field 'homeMyinfoPhoto'", RoundImageView.class);
        target.homeMyinfoName = Utils.findRequiredViewAsType(source, R.id.home_myinfo_name, "field 'homeMyinfoName'", TextView.class);
        target.homeLifenum = Utils.findRequiredViewAsType(source, R.id.home_lifenum, "field 'homeLifenum'", TextView.class);
        target.homeMessagenum = Utils.findRequiredViewAsType(source, R.id.home_messagenum, "field 'homeMessagenum'", TextView.class);
        target.mycollection = Utils.findRequiredViewAsType(source, R.id.mycollection, "field 'mycollection'", LinearLayout.class);
        target.menuLoginIcon = Utils.findRequiredViewAsType(source, R.id.menu_login_icon, "field 'menuLoginIcon'", ImageView.class);
        target.menuLoginTitle = Utils.findRequiredViewAsType(source, R.id.menu_login_title, "field 'menuLoginTitle'", TextView.class);
        target.menuLoginTwotitle = Utils.findRequiredViewAsType(source, R.id.menu_login_twotitle, "field 'menuLoginTwotitle'", TextView.class);
        target.homeWeatherIcon = Utils.findRequiredViewAsType(source, R.id.home_weather_icon, "field 'homeWeatherIcon'", ImageView.class);
        target.homeWeatherName = Utils.findRequiredViewAsType(source, R.id.home_weather_name, "field 'homeWeatherName'", TextView.class);
        target.homePerature = Utils.findRequiredViewAsType(source, R.id.home_perature, "field 'homePerature'", TextView.class);
        target.homeChatUsername = Utils.findRequiredViewAsType(source, R.id.home_chat_username, "field 'homeChatUsername'", TextView.class);
        target.homeChatSaycontent = Utils.findRequiredViewAsType(source, R.id.home_chat_saycontent, "field 'homeChatSaycontent'", TextView.class);
        target.homeChatTime = Utils.findRequiredViewAsType(source, R.id.home_chat_time, "field 'homeChatTime'", TextView.class);
        // The id home_verticalViewPage differs from the field name verticalViewPager. The view
        // must be the castorflex VerticalViewPager class.
        target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.home_verticalViewPage, "field 'verticalViewPager'", VerticalViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point the activity's view fields read as null, so any code that touches them
        // after unbind gets null rather than a stale view.
        target.City_ = null;
        target.Pinyin_ = null;
        target.homelife_bg = null;
        target.drawerlayout = null;
        target.content = null;
        target.homepage_lin = null;
        target.homeTemperatureBelow = null;
        target.ic_img = null;
        target.TipNumber = null;
        target.DailyProblem = null;
        target.AboutCallarix = null;
        target.Setting = null;
        target.ExitLogin = null;
        target.homeSmallcity = null;
        target.homeproblemSmallcity = null;
        target.homeChatnum = null;
        target.homeChatContent = null;
        target.homepageLife = null;
        target.homeMyinfoPhoto = null;
        target.homeMyinfoName = null;
        target.homeLifenum = null;
        target.homeMessagenum = null;
        target.mycollection = null;
        target.menuLoginIcon = null;
        target.menuLoginTitle = null;
        target.menuLoginTwotitle = null;
        target.homeWeatherIcon = null;
        target.homeWeatherName = null;
        target.homePerature = null;
        target.homeChatUsername = null;
        target.homeChatSaycontent = null;
        target.homeChatTime = null;
        // Every field set in the constructor is cleared in this list too. A field added to one
        // list has to be added to the other, or it keeps its view after unbind.
        target.verticalViewPager = null;

        // target is cleared last so that the null check above rejects any later call.
        this.target = null;
    }
}
