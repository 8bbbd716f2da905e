package com.weldator.iosapp.kulauncher;

/** A transient effect layer; IconGridPage drops it when it leaves jiggle mode. */
public abstract class IconEffect extends DrawableItem {
}
