package com.valdafen.farmer_mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.system.application.CustomApplication;
import com.dorsara.system.login.DengluViewActivity;
import com.dorsara.system.model.Member;

import org.junit.Test;

public class AccountTest extends AppTest {

	@Test
	public void rightPasswordSignsInAndStoresTheMember() {
		Member m = signIn();
		assertEquals("13800000001", m.getMobile());
		Member stored = JEREHDBService.singleLoadBySQL(CustomApplication.getInstance(), Member.class, "SELECT * FROM Member");
		assertNotNull(stored);
		assertEquals("123456", stored.getPassword());
	}

	@Test
	public void wrongPasswordIsRefused() {
		DengluViewActivity login = open(DengluViewActivity.class, new Intent());
		((EditText) login.findViewById(R.id.account)).setText(PHONE);
		((EditText) login.findViewById(R.id.password)).setText("wrong1");
		login.findViewById(R.id.denglu).performClick();
		waitFor(() -> backend.calls().contains("/phone/loginActivity.action"));
		waitFor(() -> true);
		assertFalse(login.isFinishing());
		assertEquals(null, CustomApplication.getInstance().getMember().getAccount());
	}
}
