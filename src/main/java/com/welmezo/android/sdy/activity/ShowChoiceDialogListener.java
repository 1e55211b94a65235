/*
 * Shows a single-choice dialog of towerNames with the current towerIndex preselected. Tapping an
 * item writes towerIndex at once, and the confirm button hands off to the package-level
 * TowerConfirmListener; cancel only closes the dialog.
 */
package com.welmezo.android.sdy.activity;

import com.welmezo.android.sdy.R;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

class ShowChoiceDialogListener implements View.OnClickListener {

	final AdminExpressOrderIdInfoActivity activity;

	ShowChoiceDialogListener(
			final AdminExpressOrderIdInfoActivity adminExpressOrderIdInfoActivity) {
		activity = adminExpressOrderIdInfoActivity;
	}

	public void onClick(final View v) {
		new AlertDialog.Builder(activity).setTitle("请选择")
				.setIcon(R.drawable.icon)
				.setSingleChoiceItems(
						activity.towerNames
								.toArray(new String[activity.towerNames.size()]),
						activity.towerIndex,
						new TowerChoiceListener(this))
				.setPositiveButton("确定",
						new TowerConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * Stores the tapped position straight into towerIndex, so a later cancel keeps the last tapped
	 * tower.
	 */
	class TowerChoiceListener implements DialogInterface.OnClickListener {

		/**
		 * Despite its name, this field holds the outer ShowChoiceDialogListener, and
		 * activity.activity reaches the screen.
		 */
		final ShowChoiceDialogListener activity;

		TowerChoiceListener(
				final ShowChoiceDialogListener showChoiceDialogListener) {
			activity = showChoiceDialogListener;
		}

		public void onClick(final DialogInterface dialog, final int which) {
			activity.activity.towerIndex = which;
		}
	}

	class TowerConfirmListener implements DialogInterface.OnClickListener {

		final ShowChoiceDialogListener activity;

		TowerConfirmListener(
				final ShowChoiceDialogListener showChoiceDialogListener) {
			activity = showChoiceDialogListener;
		}

		public void onClick(final DialogInterface dialog, final int which) {
			// Delegates to the top-level TowerConfirmListener, named in full because this nested
			// class hides the simple name.
			new com.welmezo.android.sdy.activity.TowerConfirmListener(activity).onClick(dialog, which);
		}
	}
}
