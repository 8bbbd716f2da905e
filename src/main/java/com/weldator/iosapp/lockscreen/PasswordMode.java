package com.weldator.iosapp.lockscreen;

/**
 * The steps of PasswordSetting: check the old passcode before clearing it or before setting a new
 * one, enter a new passcode, confirm it.
 */
final class PasswordMode {
	static final int verifyCancel = 0;
	static final int verifyReset = 1;
	static final int setNew = 2;
	static final int confirm = 3;
}
