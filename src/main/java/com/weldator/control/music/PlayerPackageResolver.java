/*
 * Maps the device maker reported by DeviceChecker to the package name of that maker's bundled
 * music player.
 */
package com.weldator.control.music;

import com.weldator.control.DeviceChecker;

/**
 * 检测 各个平台的独立播放器
 *
 */
public final class PlayerPackageResolver {

    // google original
    public static final String GOOLE = "com.android.music";

    // 小米
    public static final String XIAOMI = "com.miui.player";

    // SAMSUNG -
    public static final String SAMSUNG = "com.sec.android.app.music";

    // HTC -
    public static final String HTC = "com.htc.music";

    // SONY-ERICSSON
    public static final String SONY_ERICSSON = "com.sonyericsson.music";

    // MEIZU 
    public static final String MEIZU = "com.meizu.media.music";

    //  GOOGLE NEXUS
    public static final String NEXUS = "com.google.android.music";

    public static final String YUSUN = "com.hmct.music";

    /**
     * 读取系统的标示  
     */
    public static String getPlayerPackage() {
        // The flags are tested in a fixed order and the first true one wins, so a device flagged
        // both isXiaomi and isGoogle gets com.miui.player. When no flag is set, the result is
        // com.android.music.
        if (DeviceChecker.getInstance().isXiaomi) {
            return XIAOMI;
        } else if (DeviceChecker.getInstance().isSamsung) {
            return SAMSUNG;
        } else if (DeviceChecker.getInstance().isHtc) {
            return HTC;
        } else if (DeviceChecker.getInstance().isSony) {
            return SONY_ERICSSON;
        } else if (DeviceChecker.getInstance().isMeizu) {
            return MEIZU;
        } else if (DeviceChecker.getInstance().isYusun) {
            return YUSUN;
        } else if (DeviceChecker.getInstance().isGoogle) {
            return NEXUS;
        } else {
            return GOOLE;
        }
    }
}
