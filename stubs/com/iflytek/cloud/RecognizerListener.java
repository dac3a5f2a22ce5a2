// 替身: 讯飞语音 SDK 的 RecognizerListener (该 SDK 无法取得)。这里没有识别引擎, 只会有 onError。
package com.iflytek.cloud;

public interface RecognizerListener {

	void onError(SpeechError error);
}
