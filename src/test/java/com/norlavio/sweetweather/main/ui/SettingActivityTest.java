/*
 * Builds SettingActivity and clicks three of its rows. Two must open WebViewActivity with the page
 * address in the "url" extra, and one must open ContractWeActivity. The privacy page's
 * WebViewActivity is also built, to check that its WebView loads the address it was given. The
 * contact screen is built from its Intent, so the test fails if that throws.
 */
package com.norlavio.sweetweather.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.norlavio.sweetweather.common.ui.WebViewActivity;
import com.norlavio.sweetweather.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings rows open the policy pages (the privacy page loads its URL) and the contact page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void rowsOpenThePolicyPagesAndContactUs() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.stv_privacy_policy).performClick();
        // getNextStartedActivity removes the start it returns, so one call per click keeps each
        // click paired with its start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://static.example/weather/privacypolicy.html", next.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("https://static.example/weather/privacypolicy.html",
                shadowOf(page.<WebView>findViewById(R.id.web_view)).getLastLoadedUrl());

        activity.findViewById(R.id.stv_user_agreement).performClick();
        assertEquals("https://static.example/weather/agreement.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        activity.findViewById(R.id.stv_contact_us).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractWeActivity.class.getName(), next.getComponent().getClassName());
        // Passes as long as building and setting up the contact screen throws nothing.
        Robolectric.buildActivity(ContractWeActivity.class, next).setup();
    }
}
