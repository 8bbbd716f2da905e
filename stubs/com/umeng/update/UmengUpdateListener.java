// Plain stand-in for the Umeng update SDK's UmengUpdateListener. Status 0 = update, 1 = no update,
// 2 = no wifi, 3 = timeout, 4 = no network.
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse response);
}
