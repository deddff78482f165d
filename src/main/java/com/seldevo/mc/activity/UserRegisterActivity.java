/*
 * Base for screens on the registration layout: initView wires the code and confirm buttons to the
 * subclass's onClick and subscribes it to EventBus response events, which it drops in onDestroy,
 * and mTimeCount counts a minute down on the code button.
 */
package com.seldevo.mc.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.seldevo.mc.R;
import com.seldevo.mc.activity.base.BaseActivity;
import com.seldevo.mc.http.entity.ResponseFailure;
import com.seldevo.mc.http.entity.ResponseSuccess;

public abstract class UserRegisterActivity extends BaseActivity implements View.OnClickListener {
	protected Button btnUserRegisterConfirm;
	private Button btnUserRegisterGetIdCode;
	// the SMS code countdown
	protected CountDownTimer mTimeCount = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			btnUserRegisterGetIdCode.setEnabled(false);
			// Whole seconds left, truncated, e.g. 59999 ms left shows 59 followed by the seconds
			// suffix.
			btnUserRegisterGetIdCode.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// Re-enabled only here, so the button stays blocked for the whole minute.
			btnUserRegisterGetIdCode.setEnabled(true);
			btnUserRegisterGetIdCode.setText(R.string.lab_get_id_code);
		}
	};

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_user_register);
	}

	@Override
	protected void initView() {
		btnUserRegisterGetIdCode = (Button) findViewById(R.id.btn_user_register_getIdCode);
		btnUserRegisterConfirm = (Button) findViewById(R.id.btn_user_register_confirm);
		btnUserRegisterGetIdCode.setOnClickListener(this);
		btnUserRegisterConfirm.setOnClickListener(this);
		eventBus.register(this);
	}

	@Override
	protected void initData() {
	}

	protected void hideUserProtocol() {
		findViewById(R.id.tv_user_register_protocol).setVisibility(View.GONE);
	}

	public abstract void onEventMainThread(ResponseSuccess success);

	public abstract void onEventMainThread(ResponseFailure failure);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}
}
