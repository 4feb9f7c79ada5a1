package com.torravan.call.fbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button, used in the layouts wherever a screen has a button.
 */
public class FButton extends Button {
	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
