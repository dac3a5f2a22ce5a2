/*
 * Response holder pairing an error_code string with one Contribute result.
 */
package com.brivolio.android.quickask.bean.my;

/**
 * 我的贡献Bean
 *
 */
public class MyContribute {
	public Contribute result;
	public String error_code;
}
