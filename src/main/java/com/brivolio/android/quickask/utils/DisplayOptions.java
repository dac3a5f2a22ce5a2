package com.brivolio.android.quickask.utils;

import com.d.a.b.c.b;
import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.brivolio.android.quickask.R;

/**
 * 
 * 图片加载显示所需的一些参数。
 *
 */
public class DisplayOptions {

	/**
	 * 创建展示图片加载的一些属性
	 */
	public static d_2 createDisplayOptions() {
		return new f_2()
				.a(R.drawable.default_person_photo)
				.c(R.drawable.default_person_photo)
				.a(true)
				.b(true)
				.a(new b(20))
				.a();
	}
}
