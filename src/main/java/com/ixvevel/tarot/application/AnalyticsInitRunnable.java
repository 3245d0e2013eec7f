package com.ixvevel.tarot.application;

/**
 * Creates and configures both static trackers; it is started from MyApplication.onCreate.
 */
class AnalyticsInitRunnable implements Runnable {
	final MyApplication application;
	
	AnalyticsInitRunnable(MyApplication application) {
		this.application = application;
	}
	@Override
	public void run() {
		MyApplication.tracker = MyApplication.createTracker();
		MyApplication.defaultTracker = MyApplication.configureTracker(MyApplication.tracker);
	}

}
