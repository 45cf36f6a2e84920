/*
 * Robolectric tests for the app's simple info pages. Each page runs its full lifecycle, and its
 * header text is read through the text helper. For the titled pages the back view is clicked to
 * check that the activity finishes. Some tests destroy the controller and then read bound view
 * fields, expecting null to show the views were released on teardown.
 */
package com.bribeto.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bribeto.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    /**
     * Casts without a check, so a view that is not a TextView throws ClassCastException, and an id
     * missing from the layout throws NullPointerException on getText.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsNameAndManifestVersion() {
        GYWMActivity activity = Robolectric.buildActivity(GYWMActivity.class).setup().get();
        assertEquals("关于我们", text(activity, R.id.center_tv));
        // The test's name says the version comes from the manifest, so this literal has to change
        // whenever the manifest's version name does.
        assertEquals("图云影视大全 V1.0", text(activity, R.id.lxwm_tx));
    }

    @Test
    public void titledPagesShowTitleFinishOnBackAndUnbind() {
        Object[][] pages = {{LXWMActivity.class, "联系我们"}, {AllLevelActivity.class, "全部等级"},
                {AllSubjectActivity.class, "全部专题"}, {BQSMActivity.class, "版权声明"},
                {CastDescriptionnActivity.class, "投屏说明"}};
        // Each row pairs an activity class with its expected title; the unchecked cast below holds
        // only while every class listed extends BaseActivity.
        for (Object[] page : pages) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends BaseActivity> controller =
                    Robolectric.buildActivity((Class<? extends BaseActivity>) page[0]).setup();
            BaseActivity activity = controller.get();
            assertEquals(page[1], text(activity, R.id.center_tv));
            activity.findViewById(R.id.backup).performClick();
            assertTrue(activity.isFinishing());
            controller.destroy();
        }
        // get() runs after destroy(), so centerTv is read on a torn-down page and null there shows
        // the binding was released.
        LXWMActivity lxwm = Robolectric.buildActivity(LXWMActivity.class).setup().destroy().get();
        assertNull(lxwm.centerTv);
    }

    @Test
    public void plainDetailPagesBindTheirViewsAndUnbind() {
        for (Class<? extends OnlineDetailPageActivity> page : new Class[]{OnlineDetailPageActivity.class,
                OnlineDetailPage3_bakActivity.class}) {
            ActivityController<? extends OnlineDetailPageActivity> controller = Robolectric.buildActivity(page).setup();
            OnlineDetailPageActivity activity = controller.get();
            // Both sides must be the same view instance: the field has to be bound to the layout's
            // own detail_content view.
            assertEquals(activity.findViewById(R.id.detail_content), activity.detailContent);
            controller.destroy();
            // The activity reference outlives destroy(), so this reads the field after teardown.
            assertNull(activity.videoContainer);
        }
    }
}
