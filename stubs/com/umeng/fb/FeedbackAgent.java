// Plain stand-in for the Umeng feedback SDK's FeedbackAgent (a feedback service, not rebuilt): there
// is no feedback server, so there are no replies to sync and no conversation screen to open.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
	}
}
