/*
 * Connects a navigation drawer to its toolbar and forwards menu clicks to the home presenter. The
 * constructor casts the activity to HomeActivity to fetch that presenter, so the host must be a
 * HomeActivity or the cast throws. setupNavigationDrawer creates the toggle, so it must run before
 * syncState. openDrawer, closeDrawer, toggleDrawer and setSelectedItem act on the start-edge
 * drawer, and disable and enable change its lock mode.
 */
package com.jalberel.itracker.activities.helpers;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jalberel.itracker.R;
import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.presenters.HomePresenter;

public class NavigationDrawerManager implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * These are indexes into the navigation menu's item order, so they must match the order of
     * entries in the menu resource; for example, NAVITEM_HISTORY = 1 checks the second entry.
     */
    public static final int NAVITEM_LIVE_TRACKING = 0;
    public static final int NAVITEM_HISTORY = 1;
    public static final int NAVITEM_GETREPORT = 2;
    public static final int NAVITEM_SETTINGS = 3;
    private final HomePresenter presenter;
    private Activity activity;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerLayout drawer;
    private NavigationView navView;
    private Toolbar toolbar;

    public NavigationDrawerManager(Activity activity,
                                   NavigationView navView,
                                   DrawerLayout drawer,
                                   Toolbar toolbar) {
        this.activity = activity;
        this.navView = navView;
        this.drawer = drawer;
        this.toolbar = toolbar;
        // The presenter is read once, here, so the activity must already have created it before
        // this manager is built.
        presenter = ((HomeActivity)activity).getPresenter();
    }

    public void setupNavigationDrawer() {
        navView.setNavigationItemSelectedListener(this);

        // The toggle draws the toolbar's drawer icon and opens or closes the drawer when it is
        // tapped; the two string resources are its accessibility descriptions.
        actionBarDrawerToggle = new ActionBarDrawerToggle(activity, drawer, toolbar,
                R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawer.addDrawerListener(actionBarDrawerToggle);
        // Posting defers the sync until the drawer has been laid out, so the icon reflects its
        // real open state; the custom icon is set after syncState so the toggle does not overwrite
        // it.
        drawer.post(new Runnable() {
            @Override
            public void run() {
                actionBarDrawerToggle.syncState();
                toolbar.setNavigationIcon(R.mipmap.drawer_icon);
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        presenter.navigationItemClicked(menuItem.getItemId());
        // Returning false keeps the logout item from becoming the checked entry, while every other
        // item is highlighted. The presenter is told about the click in both cases.
        return menuItem.getItemId() != R.id.nav_logout;
    }

    /**
     * This throws NullPointerException if called before setupNavigationDrawer, because the toggle
     * is still null until then.
     */
    public void syncState() {
        actionBarDrawerToggle.syncState();
    }

    public void toggleDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * position is a menu position such as NAVITEM_HISTORY, passed to getItem(index), not an R.id
     * value.
     */
    public void setSelectedItem(final int position) {
        // A position past the menu's size makes getItem throw IndexOutOfBoundsException.
        navView.getMenu().getItem(position).setChecked(true);
        closeDrawer();
    }

    public void openDrawer() {
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    public void closeDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    public void disable() {
        // LOCKED_CLOSED closes the drawer and blocks swipe gestures until enable restores
        // UNLOCKED.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void enable() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

}
