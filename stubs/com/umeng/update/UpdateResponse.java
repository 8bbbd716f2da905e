// Plain stand-in for the Umeng update SDK's UpdateResponse: the answer of an update check.
package com.umeng.update;

public class UpdateResponse {

	public boolean hasUpdate;
}
