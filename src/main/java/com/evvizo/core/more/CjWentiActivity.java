package com.evvizo.core.more;

import android.os.Bundle;

import com.evvizo.core.MyWebViewActivity;

/**
 * The common-questions page.
 */
public class CjWentiActivity extends MyWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "常见问题");
        getIntent().putExtra("url", "https://api.company.example/Appm/Edition3/question2");
        super.onCreate(savedInstanceState);
    }
}
