/*
 * Holds a tab's title text and an int icon value in public fields.
 */
package com.evvatec.serviceprovider.Dispatcher.model;

public class TabData {

    public String title;
    public int icon;

    public TabData(String title, int icon) {
        this.title = title;
        this.icon = icon;

    }

}
