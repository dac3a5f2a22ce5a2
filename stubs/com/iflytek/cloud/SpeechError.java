// 替身: 讯飞语音 SDK 的 SpeechError (该 SDK 无法取得)。
package com.iflytek.cloud;

public class SpeechError extends Exception {

	private final int errorCode;
	private final String description;

	public SpeechError(int errorCode, String description) {
		super(description);
		this.errorCode = errorCode;
		this.description = description;
	}

	public String getPlainDescription(boolean includeCode) {
		return includeCode ? description + "(错误码:" + errorCode + ")" : description;
	}
}
