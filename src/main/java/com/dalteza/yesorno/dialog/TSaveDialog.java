/*
 * Shows a dialog from dialog_save with a title field and save and cancel buttons. The caller
 * supplies the save listener, reads the typed text through getTitle and closes the dialog with
 * close, because the save button does not dismiss it. Each showSaveDialog rebinds title, so
 * getTitle reads from the latest layout and needs at least one show first.
 */
package com.dalteza.yesorno.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dalteza.yesorno.R;


public class TSaveDialog {
	
	public Dialog saveDialog;


	public EditText title;
	
	public void close() {		
		if (saveDialog != null && saveDialog.isShowing())
		{
			saveDialog.dismiss();
		}
	}
	
	/**
	 * Throws if called before showSaveDialog, because title is still null.
	 */
	public String getTitle(){
		return title.getText().toString();
	}
	
	public void showSaveDialog(Context context, View.OnClickListener saveListener)
	{		
		try {
			// The Dialog is created once and reused. Each call inflates a new layout, sets it as the
			// content in place of the last one and rebinds title to that layout.
			if (saveDialog == null) {
				saveDialog = new Dialog(context,R.style.TransDialog);
			}
			
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_save, null);
			
			title = layout.findViewById(R.id.title);
	        ImageButton save = layout.findViewById(R.id.save);
	        ImageButton cancel = layout.findViewById(R.id.cancel);	        
	        
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					// Cancel only dismisses; the Dialog object is kept for the next show.
					saveDialog.dismiss();					
				}
			});
			
			// The save listener receives the button view, not the text; the caller reads the text
			// through getTitle.
			save.setOnClickListener(saveListener);
					       
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        saveDialog.setContentView(layout, params);
	        saveDialog.setCancelable(true);
	        saveDialog.show();

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
