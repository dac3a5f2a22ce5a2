package com.brivolio.android.quickask.utils;

import com.google.gson.j;

public class JsonUtils {

	@SuppressWarnings("unchecked")
	public static <T> T fromJson(String jsonStr, Class<T> clazz) {
		j gson = new j();
		T t = null;
		try {
			t = gson.a(jsonStr, clazz);
		} catch (Exception e) {
			t = gson.a("{error_code: 200}", clazz);
		}
		return t;
	}

}
