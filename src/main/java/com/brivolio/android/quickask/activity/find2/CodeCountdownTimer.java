/*
 * Counts down the resend-code button on FindPrizeActivity and decrements its countdownSeconds on
 * each tick. On finish it restores the button label, clears the saved find_prize_tel value and
 * sets countdownSeconds to -1.
 */
package com.brivolio.android.quickask.activity.find2;

import android.os.CountDownTimer;

import com.brivolio.android.quickask.utils.AppPrefs;

class CodeCountdownTimer extends CountDownTimer {
	final FindPrizeActivity activity;

	public CodeCountdownTimer(FindPrizeActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText("获取验证码");
		AppPrefs.putString2(activity.context,"find_prize_tel", "");
		activity.countdownSeconds = -1;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59500 ms left shows 59.
		activity.sendCodeButton.setText((millisUntilFinished / 1000) + "秒后可重发");
		activity.countdownSeconds--;
	}
}
