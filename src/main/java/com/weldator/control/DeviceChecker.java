/*
 * Flags the device's maker and some models by case-sensitive substring checks on
 * Build.FINGERPRINT. The checks run once, when the single shared instance is first built by
 * getInstance, and the results stay cached for the life of the process. PlayerController reads the
 * public flags to pick a music controller.
 */
package com.weldator.control;

import android.os.Build;

public final class DeviceChecker {
	
	private static DeviceChecker instance;
	
	public boolean isXiaomi		= Build.FINGERPRINT.contains("Xiaomi"); 
	@SuppressWarnings("unused")
	private boolean isXiaomiIcs	= isXiaomi && 
								  Build.FINGERPRINT.contains("ICS"); 
	@SuppressWarnings("unused")
	private boolean isXiaomiAries = isXiaomi && 
								  Build.FINGERPRINT.contains("aries"); 
	@SuppressWarnings("unused")
	private boolean isXiaomiPisces = isXiaomi && 
								  Build.FINGERPRINT.contains("pisces"); 
	public boolean isSamsung	= Build.FINGERPRINT.contains("samsung");
	@SuppressWarnings("unused")
	private boolean isSamsungI9300 = isSamsung && 
								  Build.FINGERPRINT.contains("I9300");  
	public boolean isHtc		= Build.FINGERPRINT.contains("htc");
	public boolean isSony		= Build.FINGERPRINT.contains("Sony");
	public boolean isMeizu		= Build.FINGERPRINT.contains("meizu");
	public boolean isYusun		= Build.FINGERPRINT.contains("Yusun");
	public boolean isGoogle     = Build.FINGERPRINT.contains("google");
	/**
	 * Relies on isGoogle being declared above. Moved earlier, isGoogle would still read false
	 * here.
	 */
	private boolean isHammerhead   = Build.FINGERPRINT.contains("hammerhead") && isGoogle;
	@SuppressWarnings("unused")
	private boolean isVivo = Build.FINGERPRINT.contains("vivo");
	
	public static DeviceChecker getInstance() {
		
		if (instance == null) {
			instance = new DeviceChecker();
		}
		return instance;
	}
	
	private DeviceChecker() {
		
	}
}
