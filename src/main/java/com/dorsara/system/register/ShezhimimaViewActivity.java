/*
 * Password step of registration. It reads two password fields, stores the first on a Member shared
 * through PlatformConstans.OBJECT_MAP under "REGISTERINFO", and moves on to
 * WanshanxinxiViewActivity only when both fields are non-empty and equal. The member is taken from
 * that map when present and created fresh otherwise, so earlier steps can carry data into this
 * screen and later steps can read it.
 */
package com.dorsara.system.register;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;

import com.dorsara.platform.activity.JEREHBaseFormActivity;
import com.dorsara.platform.activity.utils.ActivityAnimationUtils;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.system.model.Member;
import com.valdafen.farmer_mobile.R;

public class ShezhimimaViewActivity extends JEREHBaseFormActivity implements
		OnClickListener {

	private Member register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shezhimima_view);
		// A missing entry gives a new empty Member, which only reaches the map when the continue
		// button is pressed.
		if (PlatformConstans.OBJECT_MAP.get("REGISTERINFO") != null) {
			register = (Member) PlatformConstans.OBJECT_MAP.get("REGISTERINFO");
		} else {
			register = new Member();
		}

		initData();
	}

	private void initData() {
		this.findViewById(R.id.btnBack).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the screen without writing anything to the shared map.
						finish();
					}
				});
		findViewById(R.id.jixuwanshanxinxi).setOnClickListener(this);
	}

	@Override
	public void initLayoutData() {

	}

	@Override
	public void initFormObject() {

	}

	@Override
	public void executeSubmitFormData() {
	}

	@Override
	public boolean checkFormData() {
		String pw1 = ((EditText) this.findViewById(R.id.password1)).getText()
				.toString().trim();
		String pw2 = ((EditText) this.findViewById(R.id.password2)).getText()
				.toString().trim();
		boolean valid = true;
		// Both values are trimmed first, so a field holding only spaces counts as empty.
		if ("".equalsIgnoreCase(pw1) || "".equalsIgnoreCase(pw2)) {
			valid = false;
			this.commonToastDefined("密码不能为空", 14.0f);
			return valid;
		} else if (!pw1.equals(pw2)) {
			valid = false;
			this.commonToastDefined("密码不一致", 14.0f);
			return valid;
		}
		return valid;
	}

	@Override
	public void saveFormDataAsDraft(Integer tg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jixuwanshanxinxi:
			String password = ((EditText) findViewById(R.id.password1))
					.getText().toString().trim();
			// The password is stored and the map entry written before validation runs, so even a
			// failed check leaves the trimmed first field in the shared map.
			register.setPassword(password);
			PlatformConstans.OBJECT_MAP.put("REGISTERINFO", register);
			if (checkFormData()) {
				ActivityAnimationUtils
						.commonTransition(this,
								WanshanxinxiViewActivity.class,
								7);
			}
			break;

		default:
			break;
		}
	}

}
