// 替身: 讯飞语音 SDK 的 SpeechRecognizer (该 SDK 无法取得)。这里没有语音识别引擎:
// 识别器对象本身可以建立 (onInit 报 0), 但每次 startListening 都经由监听器的 onError 报告没有引擎, 不产生任何文字。
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

	/** 没有识别引擎时报告的错误码 */
	private static final int ERROR_NO_ENGINE = 21001;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private SpeechRecognizer() {
	}

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		recognizer.handler.post(new Runnable() {
			public void run() {
				listener.onInit(0);
			}
		});
		return recognizer;
	}

	/** 没有引擎, 参数无处可用 */
	public boolean setParameter(String key, String value) {
		return true;
	}

	/** 0 表示已受理; 结果 (这里总是"没有引擎") 经由 listener 送回主线程 */
	public int startListening(final RecognizerListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onError(new SpeechError(ERROR_NO_ENGINE, "本机没有语音识别引擎"));
			}
		});
		return 0;
	}

	public void cancel() {
		// Also drops a pending onInit, so cancelling right after createRecognizer means onInit
		// never arrives, which the SDK would not skip.
		handler.removeCallbacksAndMessages(null);
	}

	public void destroy() {
		cancel();
	}
}
