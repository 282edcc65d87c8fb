/*
 * Stand-in for the SlidingMenu library (served by no registry here): a small working replacement
 * with only the members that KidTV calls. The menu is a panel laid over the left of the window,
 * as wide as the screen less the behind offset, with the shadow drawable at its edge; toggle()
 * shows and hides it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SlidingMenu extends LinearLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_WINDOW = 0;

	private Drawable shadow;
	private int behindOffset;

	public SlidingMenu(Activity activity) {
		super(activity);
		setVisibility(View.GONE);
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setFadeDegree(float degree) {
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	/** Lays the (hidden) menu over the activity's whole window. */
	public void attachToActivity(Activity activity, int slideStyle) {
		((ViewGroup) activity.getWindow().getDecorView()).addView(this,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
		addView(inflate(getContext(), layoutResId, null), new LayoutParams(width, LayoutParams.MATCH_PARENT));
		View edge = new View(getContext());
		edge.setBackgroundDrawable(shadow);
		addView(edge, new LayoutParams(shadow == null ? 0 : shadow.getIntrinsicWidth(), LayoutParams.MATCH_PARENT));
	}

	public void toggle() {
		setVisibility(isMenuShowing() ? View.GONE : View.VISIBLE);
	}

	public boolean isMenuShowing() {
		return getVisibility() == View.VISIBLE;
	}
}
