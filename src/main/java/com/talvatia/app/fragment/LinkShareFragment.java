/*
 * Dialog fragment whose receiver and setup hooks do nothing; newInstance just creates it with the
 * given extras as arguments.
 */
package com.talvatia.app.fragment;

import android.os.Bundle;

public class LinkShareFragment extends BaseDialogFragment {
	

	@Override
	public void regCasts() {
		
	}

	@Override
	public void unregCasts() {
		
	}

	@Override
	public void initStage() {
		
	}
	
	public static LinkShareFragment newInstance(Bundle extras) {
		LinkShareFragment cf = new LinkShareFragment();
		cf.setArguments(extras);
		return cf;
	}
}
