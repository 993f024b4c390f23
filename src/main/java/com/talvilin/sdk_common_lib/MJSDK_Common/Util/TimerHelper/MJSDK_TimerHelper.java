/*
 * Runs a supplied processor once, after a fixed delay, on a background java.util.Timer thread.
 * startTimer builds a new Timer and TimerTask on each call, and stopTimer cancels both so a
 * pending run does not fire; exceptions from either call are logged rather than thrown.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common.Util.TimerHelper;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

import java.util.Timer;
import java.util.TimerTask;

public class MJSDK_TimerHelper {
	private static String TAG = "MJSDK_TimerHelper";
	private Timer mTimer;
	private TimerTask mTimerTask;
	private MJSDK_TimerProcessor mProcessor;
	private int mDelayMs;

	/**
	 *  MJSDK_TimerHelper
	 * @param _delayMs  执行延迟
	 * @param _timerProcessor  具体逻辑处理
	 */
	public MJSDK_TimerHelper(int _delayMs, MJSDK_TimerProcessor _timerProcessor) {
		mProcessor = _timerProcessor;
		mDelayMs = _delayMs;
	}

	public void startTimer() {
		try {
			// A daemon timer thread does not keep the JVM alive while a run is still pending.
			mTimer = new Timer(true);
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					if (mProcessor != null) {
						mProcessor.process();
					}
				}
			};
			// Schedules a single run after mDelayMs; a negative delay makes schedule throw
			// IllegalArgumentException, which the catch below only logs.
			mTimer.schedule(mTimerTask, mDelayMs);
		} catch (Exception e) {
			AppLog.e(TAG, "startTimer exception:" + e.getMessage());
		}
	}

	public void stopTimer() {
		try {
			if (mTimer != null) {
				// Cancelling the Timer drops any task not yet run, and nulling both fields makes
				// stopTimer harmless to call twice.
				mTimer.cancel();
				mTimer = null;
			}
			if (mTimerTask != null) {
				mTimerTask.cancel();
				mTimerTask = null;
			}
		} catch (Exception e) {
			AppLog.e(TAG, "stopTimer exception:" + e.getMessage());
		}
	}
}
