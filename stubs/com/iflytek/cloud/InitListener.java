// 替身: 讯飞语音 SDK 的 InitListener (该 SDK 无法取得)。
package com.iflytek.cloud;

public interface InitListener {

	void onInit(int code);
}
