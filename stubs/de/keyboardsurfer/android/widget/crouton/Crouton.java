/*
 * Stand-in for the hint banner library's Crouton (not the real one), written from the callers in
 * RawActivity: the banner view is laid over the top of the activity's content until it is hidden
 * or its duration runs out.
 */
package de.keyboardsurfer.android.widget.crouton;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Crouton {

	private final Activity activity;
	private final View view;
	private final int viewGroupResId;
	private final Configuration configuration;
	private final Runnable hider = new Runnable() {
		@Override
		public void run() {
			hide(Crouton.this);
		}
	};

	private Crouton(Activity activity, View view, int viewGroupResId, Configuration configuration) {
		this.activity = activity;
		this.view = view;
		this.viewGroupResId = viewGroupResId;
		this.configuration = configuration;
	}

	/**
	 * @param viewGroupResId id of the group to show the view in; 0 for the activity's content
	 */
	public static Crouton make(Activity activity, View customView, int viewGroupResId,
			Configuration configuration) {
		return new Crouton(activity, customView, viewGroupResId, configuration);
	}

	/** Adds the view at the top of the content; does nothing while it is already shown. */
	public void show() {
		if (isShowing()) {
			return;
		}
		ViewGroup parent = (ViewGroup) activity.findViewById(
				viewGroupResId != 0 ? viewGroupResId : android.R.id.content);
		parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		if (configuration.duration > 0) {
			view.postDelayed(hider, configuration.duration);
		}
	}

	public boolean isShowing() {
		return view.getParent() != null;
	}

	/** Sets the text of the given TextView inside the banner. */
	public void updateCrouton(int viewId, int textResId) {
		((TextView) view.findViewById(viewId)).setText(textResId);
	}

	public static void hide(Crouton crouton) {
		if (crouton != null && crouton.isShowing()) {
			crouton.view.removeCallbacks(crouton.hider);
			((ViewGroup) crouton.view.getParent()).removeView(crouton.view);
		}
	}
}
