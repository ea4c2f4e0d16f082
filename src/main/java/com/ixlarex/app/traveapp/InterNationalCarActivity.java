/*
 * Fills the screen with a WebView that renders an inline HTML page whose only content is an
 * external script and the empty container div it targets.
 */
package com.ixlarex.app.traveapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InterNationalCarActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inter_national_car);

		WebView browser = (WebView)findViewById(R.id.webkit);
		// JavaScript must be enabled, or the embedded script never runs and the container stays
		// empty.
		browser.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		browser.setWebViewClient(new WebViewClient());
		String customHtml = "<html><body>\n\n\n<div id=\"rc-connect-container\"></div> \n\n<script id='rc-connect' src='https://www.rentalcars.com/partners/integrations/connect/connect.js' data-container='rc-connect-container' data-preflang='en' data-template='universal' data-enable-return-checkbox='true' data-affiliate-code='trav' data-primary='B40404' data-primary-text='faf0f0' data-radius='12' data-text='B40404' data-hide-header='false' data-button-radius='6' data-button-size='large' data-box-shadow='false' data-form-padding='12' data-hide-modules='manage,powered' data-form-bg='faf475' data-form-text='B40404' data-form-hollow='false'></script></body></html>"; 
		 
		browser.loadData(customHtml, "text/html", "UTF-8");


	}

}
