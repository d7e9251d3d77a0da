package com.lorretra.manridyblelib.msql.ViewBean;

/**
 * One row of the app-notification menu: the device's app code, its label, icon and switch.
 */
public class AppMenu {
    public int menuId;
    public String menuName;
    public int menuIcon;
    public boolean menuOn;

    public AppMenu(int menuId, String menuName, int menuIcon, boolean menuOn) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.menuOn = menuOn;
    }
}
