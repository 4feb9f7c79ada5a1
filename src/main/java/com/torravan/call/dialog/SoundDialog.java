/*
 * Single-choice dialog of six sound radio buttons. On creation, the button whose value equals the
 * saved sound is checked. A tap saves that button's value through Prefs and closes the dialog. The
 * id array and the value array are matched by position, so they must keep the same length and
 * order.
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

public class SoundDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;

	private int[] soundIds ={R.id.radio_sound_1,
			R.id.radio_sound_2,
			R.id.radio_sound_3,
			R.id.radio_sound_4,
			R.id.radio_sound_5,
	R.id.radio_sound_6};
	private RadioButton[] radioButtons = new RadioButton[soundIds.length];
	
	private long[] soundValues = {0,1,2,3,4,5};
	private long selectedSound;

	/**
	 * Must run after setContentView, since findViewById searches the dialog's own layout.
	 */
	private void setupRadios(){
		for (int i=0;i<soundIds.length;i++){
			radioButtons[i] = findViewById(soundIds[i]);
			radioButtons[i].setOnClickListener(this);
			// Prefs is read once per button, and a saved value outside 0 to 5 leaves every button
			// unchecked.
			if (soundValues[i] != Prefs.getSound(context)){
				radioButtons[i].setChecked(false);
			}
			else
			{
				radioButtons[i].setChecked(true);
			}
		}
	}
	
	public SoundDialog(Context context) {
		super(context);
		this.context = context;
 	}

	@Override
	 public void onClick(View v) {
		 // The group is handled by hand: the tapped button is checked and the rest unchecked.
		 // dismiss() does not end the loop, so later buttons are still unchecked.
		 for (int i=0;i<soundIds.length;i++)
		 {
			 
			if (v.getId()  == radioButtons[i].getId())
			 {
		 	radioButtons[i].setChecked(true);

				selectedSound = soundValues[i];
				Prefs.setSound(context, selectedSound);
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
	        setContentView(R.layout.custom_dialog_sound);
	        setupRadios();
	        
	    }
}
