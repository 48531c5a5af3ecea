/*
 * Shows the market web page by placing its URL under the "url" extra and letting WebViewActivity
 * do the rest.
 */
package com.zendelia.miraclekeyboard.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zendelia.miraclekeyboard.ui.web.WebViewActivity;

import org.jetbrains.annotations.Nullable;

import config.AgreementConfig;

// 个性商城
public final class PersonalityMarketActivity extends WebViewActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // putExtras merges into the launching intent, keeping its other extras and overwriting any
        // existing "url". This happens before super.onCreate, so the intent already carries it
        // then.
        Intent intent = getIntent();
        Bundle extras = new Bundle();
        extras.putString("url", AgreementConfig.Urls.getMarketUrl());
        setIntent(intent.putExtras(extras));
        super.onCreate(savedInstanceState);
    }

}
