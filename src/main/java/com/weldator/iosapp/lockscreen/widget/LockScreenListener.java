/*
 * Callbacks PasswordPad fires with a complete four-digit code, or when Cancel is pressed.
 */
package com.weldator.iosapp.lockscreen.widget;

public interface LockScreenListener {

	void onPasswordEntered(String password);

	void onPasswordCancel();
}
