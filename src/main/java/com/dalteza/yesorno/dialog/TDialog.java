/*
 * Shows and hides a single loading dialog built from dialog_progress. showLoading builds the
 * dialog only when none exists and shows it if it is hidden. hideLoading dismisses it and drops
 * the reference, so the next showLoading inflates a new one.
 */
package com.dalteza.yesorno.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalteza.yesorno.R;

public class TDialog {
	
	private Dialog dialog = null;
	private Context context;

	public TDialog(Context context) {
		this.context = context;	
	}

	public void hideLoading() {
		try {
			if(dialog != null && isShow()) {
				dialog.dismiss();
				dialog = null;
			}
		} catch(Exception e) {
		}
	}
	

	public boolean isShow() {
		if(dialog != null) {
			return dialog.isShowing();
		} else {
			return false;
		}
	}
	
	public void showLoading() {
		try {
			if(dialog == null) {
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.dialog_progress, null);
				dialog = new Dialog(context, R.style.TransDialog);
		        	// Clearing the dim flag leaves the screen behind the spinner at full
		        	// brightness.
		        	dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				dialog.addContentView(layout, params);
				
				// The user can dismiss it with back; isShow then returns false, so hideLoading
				// keeps the reference and a later showLoading shows the same dialog again.
				dialog.setCancelable(true);
			}
			
			if(!dialog.isShowing()) {
				dialog.show();
			}
						
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
}
