package com.weldator.iosapp.kulauncher;

/** A layer that does not jiggle; SpringBoardPage.unjiggle removes icons that carry one. */
public abstract class StaticDrawable extends DrawableItem {
}
