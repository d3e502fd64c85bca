/*
 * Runs work on the application's shared cached thread pool, either at once or after a delay.
 */
package com.talvatia.app.util;

import android.os.Handler;
import android.os.Looper;

import com.talvatia.app.GoldApp;

import java.util.concurrent.ExecutorService;

public class ThreadUtils {
	public static final int DEFAULT_DELAY = 1000;

	public static void execute(final Runnable runnable){
		ExecutorService service = GoldApp.getInstance().getCachedThreadPool();
		service.execute(runnable);
	}
	
	/**
	 * A main-looper Handler counts the delay, but the runnable itself runs on a pool thread.
	 * millis is a minimum, not an exact time.
	 */
	public static void executeDelayed(final Runnable runnable, int millis) {
		final ExecutorService service = GoldApp.getInstance().getCachedThreadPool();
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				service.execute(runnable);
			}
		}, millis);
	}

	
	
}
