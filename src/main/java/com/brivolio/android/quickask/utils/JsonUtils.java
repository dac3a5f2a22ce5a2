/*
 * Parses JSON into the given class with Gson. When parsing throws, it falls back to an object
 * holding error_code 200.
 */
package com.brivolio.android.quickask.utils;

import com.google.gson.Gson;

public class JsonUtils {

	@SuppressWarnings("unchecked")
	public static <T> T fromJson(String jsonStr, Class<T> clazz) {
		Gson gson = new Gson();
		T t = null;
		try {
			t = gson.fromJson(jsonStr, clazz);
		} catch (Exception e) {
			t = gson.fromJson("{error_code: 200}", clazz);
		}
		return t;
	}

}
