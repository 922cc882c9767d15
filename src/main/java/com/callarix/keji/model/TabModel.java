package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import com.flyco.tablayout.listener.CustomTabEntity;

/** One tab of a CommonTabLayout: its title and its selected and unselected icons. */
public class TabModel extends BaseModel implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabModel(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
