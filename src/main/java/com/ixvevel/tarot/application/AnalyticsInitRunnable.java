package com.ixvevel.tarot.application;

/**
 * Creates the static analytics instance and tracker unless a tracked screen or event already
 * has; it is started from MyApplication.onCreate.
 */
class AnalyticsInitRunnable implements Runnable {
	final MyApplication application;
	
	AnalyticsInitRunnable(MyApplication application) {
		this.application = application;
	}
	@Override
	public void run() {
		synchronized (MyApplication.class) {
			// A screen or event tracked first has already set both up.
			if (MyApplication.defaultTracker == null) {
				MyApplication.analytics = MyApplication.createAnalytics();
				MyApplication.defaultTracker = MyApplication.configureTracker(MyApplication.analytics);
			}
		}
	}

}
