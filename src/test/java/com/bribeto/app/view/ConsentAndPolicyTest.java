/*
 * Covers the consent screen and the agreement, policy and SDK-list pages. It checks which activity
 * each click or link starts, what the web views load, and when each page finishes; the helpers
 * read these from Robolectric shadows.
 */
package com.bribeto.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bribeto.app.HomeActivity;
import com.bribeto.app.R;
import com.lib.common.util.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndPolicyTest {

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so two starts need two calls, and
        // a call with nothing queued would fail on a null intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static WebViewClient client(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.yszcWebView)).getWebViewClient();
    }

    private static String lastUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.yszcWebView)).getLastLoadedUrl();
    }

    @Test
    public void consentAgreeStoresFlagAndOpensHome() {
        XyAndYsActivity activity = Robolectric.buildActivity(XyAndYsActivity.class).setup().get();
        activity.findViewById(R.id.ty_textview).performClick();
        // Agreeing stores isAgreen as 1, the flag HomeActivity checks, then opens home with a
        // movie_type_id extra and closes the consent screen.
        assertEquals(1, SharePreferencesUtil.getIntSharePreferences(activity, "isAgreen", 0));
        android.content.Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.hasExtra("movie_type_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentLinksOpenPagesAndKeysAreSwallowed() {
        XyAndYsActivity activity = Robolectric.buildActivity(XyAndYsActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.xyandys_textview);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals("<<服务协议>>", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        assertEquals("<<隐私政策>>", spanned.subSequence(spanned.getSpanStart(spans[1]), spanned.getSpanEnd(spans[1])).toString());
        spans[0].onClick(text);
        assertEquals(YHXYActivity.class.getName(), nextStarted(activity));
        spans[1].onClick(text);
        assertEquals(YSZCActivity.class.getName(), nextStarted(activity));
        // Back and home key presses are both consumed, since onKeyDown returns true, and neither
        // one finishes the consent screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementAndPolicyPagesLoadAndLinkToSdkList() {
        // The agreement and policy pages behave alike, so one loop checks each one's title, hidden
        // right edit button, loaded URL prefix, SDK-list link and back button.
        for (Class<? extends BaseActivity> page : new Class[]{YHXYActivity.class, YSZCActivity.class}) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            assertEquals(page == YHXYActivity.class ? "用户协议" : "隐私政策",
                    ((TextView) activity.findViewById(R.id.center_tv)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.right_edit).getVisibility());
            assertTrue(lastUrl(activity).startsWith(page == YHXYActivity.class ? "https://ys.example/xy2.html" : "https://ys.example/ys2.html"));
            WebView web = activity.findViewById(R.id.yszcWebView);
            // Returning true means the page handles the link itself, here by starting
            // SDKListActivity instead of loading it in the web view.
            assertTrue(client(activity).shouldOverrideUrlLoading(web, "http://policy.example/sdklist.html"));
            assertEquals(SDKListActivity.class.getName(), nextStarted(activity));
            activity.findViewById(R.id.backup).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void sdkListBackLeavesOrReloadsAfterNavigation() {
        SDKListActivity activity = Robolectric.buildActivity(SDKListActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.yszcWebView);
        // After any other link is followed inside the list, back reloads the SDK list instead of
        // leaving.
        client(activity).shouldOverrideUrlLoading(web, "http://policy.example/other.html");
        activity.findViewById(R.id.backup).performClick();
        assertFalse(activity.isFinishing());
        assertTrue(lastUrl(activity).startsWith("https://policy.example/sdklist.html"));

        // The policy link is handled by starting YSZCActivity rather than by loading it inside the
        // web view.
        assertTrue(client(activity).shouldOverrideUrlLoading(web, "http://policy.example/ys.html"));
        assertEquals(YSZCActivity.class.getName(), nextStarted(activity));
        // After the policy hand-over, the first back press still keeps the page open; only the
        // second starts YSZCActivity again and finishes.
        activity.findViewById(R.id.backup).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.backup).performClick();
        assertEquals(YSZCActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }
}
