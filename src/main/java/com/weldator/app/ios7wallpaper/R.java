package com.weldator.app.ios7wallpaper;

public final class R {
}
