/*
 * Checks app start-up under Robolectric: the Application wires the main-process libraries to
 * itself, the ad manager holder refuses use before init, and the launcher sends users who have not
 * agreed to the consent screen.
 */
package com.bribeto.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bribeto.app.view.XyAndYsActivity;
import com.lib.common.util.SharePreferencesUtil;
import com.media.playerlib.PlayApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import jaygoo.library.m3u8downloader.M3U8Library;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateInitialisesTheMainProcessLibraries() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(App.isRunningInMainProcess());
        assertSame(app, App.getContext());
        // The same application object must reach both the download library and the player library.
        assertSame(app, M3U8Library.getContext());
        assertSame(app, PlayApp.getApp());
        assertNotNull(TTAdManagerHolder.get());
    }

    @Test(expected = RuntimeException.class)
    public void adManagerThrowsBeforeInit() throws Exception {
        // Clears the holder's private static init flag by reflection so get() takes its
        // not-initialised path; the expected RuntimeException is the pass condition.
        Field init = TTAdManagerHolder.class.getDeclaredField("sInit");
        init.setAccessible(true);
        init.setBoolean(null, false);
        TTAdManagerHolder.get();
    }

    @Test
    public void launcherOpensConsentUntilAgreed() {
        // With no isAgreen preference stored, HomeActivity starts XyAndYsActivity and finishes
        // itself.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent next = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(XyAndYsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.get().isFinishing());

        // Storing isAgreen as 1, as the consent screen does on agreement, lets a fresh
        // HomeActivity stay open.
        SharePreferencesUtil.setIntSharePreferences(RuntimeEnvironment.getApplication(), "isAgreen", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(false, home.isFinishing());
    }
}
