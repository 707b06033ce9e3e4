/*
 * Two callbacks, one for OK and one for cancel clicks.
 */
package com.galtalix.videopokerhd.interfaces;

public interface DialogListener {
	
	public void onOkClicked();
	
	public void onCancelClicked();

}
