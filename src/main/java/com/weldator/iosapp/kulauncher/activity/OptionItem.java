/*
 * A titled integer option with a selection flag, which starts out false.
 */
package com.weldator.iosapp.kulauncher.activity;

public final class OptionItem {
    public boolean selected;
    public String   title;
    public int value;
    
    public OptionItem(String title, int value) {
    	this.title = "";
    	this.value = -1;
    	selected = false;
        this.title = title;
        this.value = value;
        selected = false;
    }
}// class OptionItem
