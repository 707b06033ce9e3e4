/*
 * Shows a native Android dialog without a title bar, holding a WebView that renders the bundled
 * help page. The close button or a touch outside the dialog dismisses it.
 */
package com.galtalix.videopokerhd.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.galtalix.videopokerhd.R;

public class HelpDialog extends Dialog {
	public HelpDialog(Context context) {
		super(context);
		
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.dialog);
		setContentView(R.layout.dialog_help);
		
		setCanceledOnTouchOutside(true);
		
		ImageButton ib = findViewById(R.id.buttonClose);
		ib.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		WebView view = findViewById(R.id.webView);
		view.setBackgroundColor(Color.TRANSPARENT);
		
		// Below API 11 setLayerType does not exist; from then on, software rendering is requested
		// for the WebView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			view.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		
		// Reads help.html from the app's assets folder rather than the network.
		view.loadUrl("file:///android_asset/help.html");
		
	}
}
