/*
 * Single-choice dialog of seven delay radio buttons that works like SoundDialog. The button
 * matching the saved delay is checked on creation, and a tap saves that delay in milliseconds and
 * closes the dialog.
 */
package com.torravan.call.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import com.torravan.call.R;
import com.torravan.call.prefs.Prefs;

public class TimerDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	private int[] radioIds = {R.id.radio10,R.id.radio30,R.id.radio60,R.id.radio300,R.id.radio900,R.id.radio1800,R.id.radioNow};
	private RadioButton[] radioButtons = new RadioButton[radioIds.length];
	/**
	 * Delays pair with radioIds by position, e.g. radio300 maps to 300000 ms, five minutes, and
	 * radioNow maps to 5000 ms.
	 */
	private long[] delays = {10000,30000,60000,300000,900000,1800000,5000};
	private long selectedDelay;

	private void setupRadios(){
		for (int i=0;i<radioIds.length;i++){
			radioButtons[i] = findViewById(radioIds[i]);
			radioButtons[i].setOnClickListener(this);
			// A saved delay that matches no entry leaves every button unchecked.
			if (delays[i] != Prefs.getDelay(context)){
				radioButtons[i].setChecked(false);
			}
			else
			{
				radioButtons[i].setChecked(true);
			}
		}
	}
	
	public TimerDialog(Context context) {
		super(context);
		this.context = context;
 	}

	@Override
	 public void onClick(View v) {
		 for (int i=0;i<radioIds.length;i++)
		 {
			 
			if (v.getId()  == radioButtons[i].getId())
			 {
		 	radioButtons[i].setChecked(true);

				selectedDelay = delays[i];
				// BroadcastService reads this value on its next start command, so a countdown
				// already running keeps its old delay.
				Prefs.setDelay(context, selectedDelay);
				dismiss();
			 }
			 else
			 {
				radioButtons[i].setChecked(false); 
			 }
		 }
	 }

	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.custom_dialog_timer);
	        setupRadios();
	    }
}
