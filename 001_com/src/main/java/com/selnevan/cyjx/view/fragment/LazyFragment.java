/*
 * Abstract base that copies the fragment's user-visible hint into the visible flag each time the
 * hint is set.
 */
package com.selnevan.cyjx.view.fragment;

public abstract class LazyFragment extends HYBaseFragment {

	protected boolean visible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			visible = true;
		} else {
			visible = false;
		}
	}

}
