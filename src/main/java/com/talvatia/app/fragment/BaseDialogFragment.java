/*
 * Base for the app's dialog fragments: subclass receivers are registered through regCasts while
 * resumed and removed through unregCasts on pause, and page start and end are reported to
 * MobclickAgent under the class's simple name. It also swallows any Throwable from show and view
 * teardown, reads typed intent extras with empty or false defaults, and turns visibility hints
 * into onVisible/onInvisible calls that end in lazyLoad.
 */
package com.talvatia.app.fragment;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.SystemUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseDialogFragment extends DialogFragment {

	protected View rootV;

	public abstract void regCasts();

	public abstract void unregCasts();

	public abstract void initStage();

	@Override
	public void onResume() {
		super.onResume();
		regCasts();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		unregCasts();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			ButterKnife.reset(this);
		} catch (Throwable e) {

		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Any Throwable from showing is swallowed, so the call returns without the dialog
		// appearing.
		try {
			super.show(manager, tag);
		} catch (Throwable e) {

		}
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		try {
			return super.show(transaction, tag);
		} catch (Throwable e) {

		}
		// Reached only when super.show threw; the caller gets 0 instead of a transaction id.
		return 0;
	}

	protected void msg(String msg) {
		SystemUtils.showToast(msg, getActivity());
	}

	protected void log(String msg) {
		SystemUtils.logEvent(this.getClass().getSimpleName(), msg);
	}

	protected void log(String tag, String action) {
		// With tag "pay", CardFragment logs under "pay-CardFragment".
		SystemUtils.logEvent(tag + "-" + this.getClass().getSimpleName(), action);
	}

	protected int getColor(int id) {
		return getActivity().getResources().getColor(id);
	}

	protected String getMsg(Intent intent) {
		// A missing message extra comes back as an empty string instead of null; getData and
		// getRet do the same.
		return intent.getStringExtra(DataCenter.KEY_MSG) != null ? intent.getStringExtra(DataCenter.KEY_MSG) : "";
	}

	protected String getData(Intent intent) {
		return intent.getStringExtra(DataCenter.KEY_DATA) != null ? intent.getStringExtra(DataCenter.KEY_DATA) : "";
	}

	protected int getPosition(Intent intent) {
		return intent.getIntExtra(DataCenter.KEY_POSITION, 0);
	}

	protected int getOffset(Intent intent) {
		return intent.getIntExtra(DataCenter.KEY_OFFSET, 0);
	}

	protected String getRet(Intent intent) {
		return intent.getStringExtra(DataCenter.KEY_RET) != null ? intent.getStringExtra(DataCenter.KEY_RET) : "";
	}

	protected boolean getEnd(Intent intent) {
		return intent.getBooleanExtra(DataCenter.KEY_END, false);
	}

	protected boolean getForce(Intent intent) {
		return intent.getBooleanExtra(DataCenter.KEY_FORCE, false);
	}

	protected boolean isSuccess(Intent intent) {
		if (intent != null) {
			// The result extra is matched without regard to case; a null intent or a missing
			// result gives false.
			if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
				return true;
			}
		}
		return false;
	}

	protected String getString(Intent intent, String key) {
		// TextUtils.isEmpty covers both null and "", so callers never get null.
		return TextUtils.isEmpty(intent.getStringExtra(key)) ? "" : intent.getStringExtra(key);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint is read back after super stores it; true marks the fragment visible and calls
		// onVisible, which by default runs lazyLoad.
		if (this.getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	protected void onVisible() {
		lazyLoad();
	}

	protected void onInvisible() {

	}

	protected boolean isVisible;

	public void lazyLoad() {
	}
}
