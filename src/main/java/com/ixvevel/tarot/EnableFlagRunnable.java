/*
 * Sets TarotActivity's firstBackPress flag to true whenever it runs, touching no other state.
 */
package com.ixvevel.tarot;

class EnableFlagRunnable implements Runnable {
	final TarotActivity activity;
	
	EnableFlagRunnable(TarotActivity activity) {
		this.activity = activity; 
	}
	@Override
	public void run() {
		activity.firstBackPress = true;
	}

}
