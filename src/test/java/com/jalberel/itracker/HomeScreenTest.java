/*
 * Walks the home screen after a demo login: each drawer item in turn, the about and privacy policy
 * screens, and the back button. Back first closes an open drawer; only a second press within three
 * seconds of the first exits. Pages are read back through AppDriver.page and newly started
 * activities through AppDriver.next.
 */
package com.jalberel.itracker;

import static com.jalberel.itracker.AppDriver.drawerItem;
import static com.jalberel.itracker.AppDriver.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalberel.itracker.activities.AboutActivity;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.activities.PrivacyPolicyActivity;
import com.jalberel.itracker.fragments.MapFragment;
import com.jalberel.itracker.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home drawer navigation, about page, privacy policy page. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppDriver.WithApi {

    /**
     * From the app's start: each drawer item opens its page (history and report only close the
     * drawer); back pressed twice leaves the app.
     */
    @Test
    public void drawerOpensEachPageAndBackTwiceExits() {
        HomeActivity home = AppDriver.loginAsDemo();
        AppDriver.googleMap(home);
        NavigationView nav = home.findViewById(R.id.navView);

        drawerItem(home, R.id.nav_settings);
        assertTrue(page(home) instanceof SettingsFragment);
        // The FAB container is hidden while the settings page shows.
        assertEquals(View.GONE, home.findViewById(R.id.fabBtnContainer).getVisibility());
        assertTrue(nav.getMenu().findItem(R.id.nav_settings).isChecked());

        drawerItem(home, R.id.nav_live_tracking);
        assertTrue(page(home) instanceof MapFragment);
        // Returning to live tracking shows all three fleet vehicles again.
        assertEquals(3, AppDriver.googleMap(home).getMarkers().size());

        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // History and report only close the drawer; the map page stays, and the history item
        // remains checked.
        drawerItem(home, R.id.nav_history);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(nav.getMenu().findItem(R.id.nav_history).isChecked());
        drawerItem(home, R.id.nav_get_report);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(page(home) instanceof MapFragment);

        drawerItem(home, R.id.nav_about);
        AboutActivity about = AppDriver.next(AboutActivity.class);
        assertEquals("iTracker", ((TextView) about.findViewById(R.id.aboutAppNameTv)).getText().toString());
        assertEquals("Version 1.0 (1)", ((TextView) about.findViewById(R.id.aboutVersionTv)).getText().toString());

        drawerItem(home, R.id.nav_privacy_policy);
        PrivacyPolicyActivity policy = AppDriver.next(PrivacyPolicyActivity.class);
        String text = ((TextView) policy.findViewById(R.id.privacyPolicyTv)).getText().toString();
        assertTrue(text, text.startsWith("iTracker shows the vehicles of your iTracker account")
                && text.contains("What the app stores on this device"));

        // The drawer must be closed here so that back goes to the exit rule rather than closing
        // the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Back closes an open drawer first; a second press counts only within 3 s of the first. */
    @Test
    public void backClosesDrawerAndExitsOnlyOnSecondPressWithinThreeSeconds() throws Exception {
        HomeActivity home = AppDriver.loginAsDemo();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        AppDriver.openDrawer(home);
        // With the drawer open, the first back only closes it; showFrames runs 800 ms of frames so
        // the close can finish. There is no toast and no finish.
        home.onBackPressed();
        AppDriver.showFrames(home, 800);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Waiting 3.1 s lets the first press expire, so the next press shows a second toast
        // instead of exiting. The press right after that does exit.
        Thread.sleep(3100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
