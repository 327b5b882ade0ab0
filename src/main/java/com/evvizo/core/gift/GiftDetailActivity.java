/*
 * Shows one gift's detail page in a WebView, chosen by two intent extras: id, which is encrypted
 * and appended to the address, and num, which picks one of three detail addresses and the matching
 * title. onCreate runs initData, findViewById and initUI in that order, because the later steps
 * read the extras that initData stores. Back navigation walks the WebView's history before leaving
 * the activity.
 */
package com.evvizo.core.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.PageLoadClient;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;

public class GiftDetailActivity extends BaseActivity implements View.OnClickListener{

    private WebView webView;
    private ImageView backButton;
    private TextView titleText;
    private String giftType, giftId;
    private WebViewClient webViewClient = new PageLoadClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);
        initData();
        findViewById();
        initUI();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void initData() {
        giftId = getIntent().getStringExtra("id");
        giftType = getIntent().getStringExtra("num");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void findViewById() {
        backButton = (ImageView) findViewById(R.id.title_left_img);
        titleText = (TextView) findViewById(R.id.title_center_text);
        webView = (WebView) findViewById(R.id.wv_event);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        try {
            // After this line giftId holds the encrypted form rather than the raw extra.
            giftId = CipherUtil.encrypt(giftId);
            String url = null;
            // num must be "1", "2" or "3". Any other value leaves url null, and a missing num
            // throws inside this try, where the catch only prints the stack trace.
            if (giftType.equals("1")) {
                url = "http://api.giftapp.example/Appm/Edition3/licaiDetails2?id=" + giftId;
            } else if (giftType.equals("2")) {
                url = "http://api.giftapp.example/Appm/Edition3/xianjinDetails2?id=" + giftId;
            } else if (giftType.equals("3")) {
                url = "http://api.giftapp.example/Appm/Edition3/jiaxiDetails2?id=" + giftId;
            }
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initUI() {
        // This runs outside any try, so the num extra must be present or this call throws.
        if (giftType.equals("1")) {
            titleText.setText(R.string.gifttitle_finance);
        } else if (giftType.equals("2")) {
            titleText.setText(R.string.gifttitle_cash);
        } else if (giftType.equals("3")) {
            titleText.setText(R.string.gifttitle_rate);
        }
        backButton.setOnClickListener(this);
    }

    @Override
    protected void setListener() {

    }
    @Override
    public void onBackPressed() {
        // The WebView's page history comes first, so back returns to earlier pages before it
        // closes the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With key code 4 and no page history, loading stops and the activity finishes; the event
		// is still passed to super either way.
		if(keyCode == 4 && !webView.canGoBack()){
			webView.stopLoading();
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
