/*
 * Registers users through RegisterActivity against the test server and checks the refusals for a
 * taken user name and a taken nickname. register() fills every field and uses the same password in
 * both password boxes, so only the name and nickname vary between cases. It then presses
 * btn_push_task to submit.
 */
package com.brivolio.android.quickask.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen; the server's 105 (user exists) and 109 (nickname exists). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RegisterActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	/**
	 * A fresh activity for each call; the caller awaits the server's reply, shown either by the
	 * activity finishing or by a toast.
	 */
	RegisterActivity register(String name, String nickname) {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) register.findViewById(R.id.user_name)).setText(name);
		((EditText) register.findViewById(R.id.user_nickname)).setText(nickname);
		((EditText) register.findViewById(R.id.user_password)).setText("654321");
		((EditText) register.findViewById(R.id.confirm_password)).setText("654321");
		register.findViewById(R.id.btn_push_task).performClick();
		return register;
	}

	@Test
	public void registersANewUser() throws Exception {
		RegisterActivity register = register("player9", "小九");
		assertTrue(ServerRule.await(() -> register.isFinishing()));
		// The new user must exist in the server store under its user name, with the nickname that
		// was typed.
		assertNotNull(ServerRule.store().get("users", "user_name", "player9"));
		assertEquals("小九", ServerRule.store().get("users", "user_name", "player9").get("nickname"));
	}

	@Test
	public void refusesATakenUserNameOrNickname() throws Exception {
		// player1 is already registered, so the server refuses with the user-exists toast.
		register("player1", "新昵称");
		assertTrue(ServerRule.await(() -> "用户已存在!".equals(ShadowToast.getTextOfLatestToast())));
		// A new user name with an existing nickname gives the nickname-exists toast; the two
		// expected texts differ, so this await cannot pass on the earlier toast.
		register("player8", "小明");
		assertTrue(ServerRule.await(() -> "昵称已存在!".equals(ShadowToast.getTextOfLatestToast())));
	}
}
