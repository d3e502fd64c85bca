/*
 * Binds the views of RegisterActivity's layout to its fields and click handlers, and clears those
 * fields again. inject walks through the ids one at a time and reuses a single local view. Each id
 * is looked up in source and cast into the matching field of target. Where the activity has a
 * handler, the view also gets a DebouncingOnClickListener that passes the clicked view on to it.
 * reset sets the same ten fields back to null.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.widget.MFButton;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements
		ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent, and the quoted text only names the field
		// or method in that error. castView likewise reports a view of the wrong type.
		view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
		target.btnTbLeft = (TextView) finder.castView(view,
				R.id.btn_tb_left, "field 'btnTbLeft'");
		// The debouncing listener drops clicks that come in quick succession, so one double tap
		// does not run goBack twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.goBack(clicked);
			}
		});
		// This lookup is optional. If btn_tb_right is missing, view and btnTbRight are null, and
		// no listener is attached.
		view = finder.findOptionalView(source,
				R.id.btn_tb_right, null);
		target.btnTbRight = (TextView) finder.castView(view,
				R.id.btn_tb_right, "field 'btnTbRight'");
		view = finder.findRequiredView(source,
				R.id.txt_tb_mid, "method 'hideSoft'");
		target.txtTbMid = (TextView) finder.castView(view,
				R.id.txt_tb_mid, "field 'txtTbMid'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.hideSoft(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.et_cap, "field 'etCap'");
		target.etCap = (EditText) finder.castView(view, R.id.et_cap,
				"field 'etCap'");
		view = finder.findRequiredView(source, R.id.tv_repeat,
				"field 'tvRepeat' and method 'reGetCap'");
		target.tvRepeat = (TextView) finder.castView(view,
				R.id.tv_repeat, "field 'tvRepeat'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.reGetCap(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.et_invite,
				"field 'etInvite'");
		target.etInvite = (EditText) finder.castView(view, R.id.et_invite,
				"field 'etInvite'");
		view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
		target.etPwd = (EditText) finder.castView(view, R.id.et_pwd,
				"field 'etPwd'");
		view = finder.findRequiredView(source, R.id.et_pwd_repeat,
				"field 'etPwdRepeat'");
		target.etPwdRepeat = (EditText) finder.castView(view,
				R.id.et_pwd_repeat, "field 'etPwdRepeat'");
		view = finder.findRequiredView(source, R.id.btn_main,
				"field 'btnMain' and method 'doRegister'");
		target.btnMain = (MFButton) finder.castView(view, R.id.btn_main,
				"field 'btnMain'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.doRegister(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
		target.tvMobile = (TextView) finder.castView(view, R.id.tv_mobile,
				"field 'tvMobile'");
		// fl_top gets no field, only a listener. Its clicks go to the same hideSoft as txt_tb_mid.
		view = finder.findRequiredView(source, R.id.fl_top,
				"method 'hideSoft'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.hideSoft(clicked);
			}
		});
	}

	@Override
	public void reset(T target) {
		// After reset, tvRepeat is null, which CapTask checks before posting view updates. The
		// click listeners are not removed.
		target.btnTbLeft = null;
		target.btnTbRight = null;
		target.txtTbMid = null;
		target.etCap = null;
		target.tvRepeat = null;
		target.etInvite = null;
		target.etPwd = null;
		target.etPwdRepeat = null;
		target.btnMain = null;
		target.tvMobile = null;
	}
}
