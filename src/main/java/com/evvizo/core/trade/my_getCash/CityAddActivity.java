/*
 * Lets the user pick a city and submit it to the server. Tapping the city row opens a city-list
 * screen for a result. A returned non-empty name is shown and unlocks the submit button, which
 * starts out unclickable. Submitting encrypts the uid and city name into one "cipher" parameter
 * and posts it, and InsertCityCallback receives the response.
 */
package com.evvizo.core.trade.my_getCash;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class CityAddActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView  titleText;
	/**
	 * Set only from the city-list result; cityNum is stored but insertCity does not send it.
	 */
	public String     cityName;
	public String     cityNum;

	private TextView         cityText;
	private RelativeLayout   bankCityLayout;
	private Button           submitButton;
	/**
	 * Filled in initData, though insertCity reads the preference again instead of using this
	 * field.
	 */
	private String           uid = "";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_add);
        // The order matters: initUI and setListener use views that findViewById assigns.
        initData();
        findViewById();
        initUI();
        setListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the startActivityForResult call in onClick. resultCode is not
		// checked, so any return with a non-empty "cityName" extra is accepted.
		if(requestCode == 0) {
			// 从城市选择界面返回
			if(data != null && data.getStringExtra("cityName") != null
					&& !data.getStringExtra("cityName").equals("")) {
				cityName = data.getStringExtra("cityName");
				cityNum = data.getStringExtra("cityNum");
				cityText.setText(cityName);
				submitButton.setBackgroundResource(R.drawable.btn_blue_bg);
				submitButton.setClickable(true);
			}
		}
	}

	@Override
	protected void initData() {
	    uid = PrefUtils.getString(this, "uid");
	}

	@Override
	protected void findViewById() {
	    backButton = (ImageView) findViewById(R.id.title_left_img);
	    titleText = (TextView) findViewById(R.id.title_center_text);
	    bankCityLayout = (RelativeLayout) findViewById(R.id.bind_bank_rl2);
	    cityText = (TextView) findViewById(R.id.tv_city);
	    submitButton = (Button) findViewById(R.id.bind_bank_submit);
	}

	@Override
	protected void initUI() {
	    titleText.setText("城市添加");
	}

	@Override
	protected void setListener() {
	    bankCityLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling has to come after it;
        // onActivityResult enables the button again once a city is chosen.
        submitButton.setClickable(false);
        backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	    switch(v.getId()) {
	    
	    case R.id.title_left_img:
	        // Returns result code 156 to whichever screen started this one for a result.
	        setResult(156);
            finish();
	        break;
		case R.id.bind_bank_rl2:
			// ---城市选择
			Intent intent_city = new Intent();
			// The list screen is addressed by its package and class name, so renaming or moving
			// that class breaks this link.
			intent_city.setComponent(new ComponentName("com.evvizo.core",
					"com.evvizo.core.bankCard.citylist.main.CityList"));
			intent_city.setAction("android.intent.action.VIEW");
			startActivityForResult(intent_city, 0);
			break;
		case R.id.bind_bank_submit:
			try {
                insertCity();
            } catch (Exception e) {
                e.printStackTrace();
            }
			break;
	    }
		
	}

    /**
     * The payload is logged as plain text, then encrypted and logged, then decrypted and logged
     * again; only the encrypted form is sent. A null cityName would leave out the "city" key.
     */
    protected void insertCity() throws Exception {
        JSONObject jo = new JSONObject();
        jo.put("uid", PrefUtils.getString(this, "uid"));
        jo.put("city", cityName);
        RequestParams params = new RequestParams();
        LogUtils.log("DES", "json Str :" + jo.toString());
        String json = CipherUtil.encrypt(jo.toString());
        params.put("cipher", json);
        LogUtils.log("DES", "加密json Str :" + json);
        LogUtils.log("DES", "解密json Str :" + CipherUtil.decrypt(json));
        HttpUtils.request("User/insertCity", params, new InsertCityCallback(this));
    }

}
