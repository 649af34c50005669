package com.jalberel.itracker;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberel.itracker.activities.HomeActivity;
import com.jalberel.itracker.activities.SearchActivity;
import com.jalberel.itracker.fragments.InfoWindowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search a vehicle: the map's search lists, filters and returns a vehicle; the map opens its info window. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppDriver.WithApi {

    private static final String GA = "DHAKA METRO-GA-11-1234", BA = "DHAKA METRO-BA-15-4567", THA = "DHAKA METRO-THA-13-7890";

    /** From the app's start: the vehicles in order, narrowed by typing; the picked one's info window opens. */
    @Test
    public void pickedVehicleOpensItsInfoWindow() {
        HomeActivity home = AppDriver.loginAsDemo();
        Intent request = openSearch(home);
        SearchActivity search = AppDriver.next(SearchActivity.class);
        assertEquals(asList(BA, GA, THA), rows(search));
        type(search, "3");
        assertEquals(asList(GA, THA), rows(search));
        type(search, "tha");
        assertEquals(asList(THA), rows(search));

        ((RecyclerView) search.findViewById(R.id.vtsRecyclerView)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, returnResult(home, request, search));
        AppDriver.waitFor(() -> infoWindow(home) != null && infoWindow(home).getView() != null);
        assertEquals(THA, ((TextView) infoWindow(home).getView().findViewById(R.id.registerNumberTv)).getText().toString());
    }

    /** No match leaves the list empty, clearing the query brings all back, one without a registration number too; leaving without a pick opens nothing. */
    @Test
    public void emptyMatchAndCancelledSearch() throws Exception {
        AppDriver.editData(d -> AppDriver.vehicleData(d, 3).getAsJsonObject("vehicle").remove("registration_number"));
        HomeActivity home = AppDriver.loginAsDemo();
        Intent request = openSearch(home);
        SearchActivity search = AppDriver.next(SearchActivity.class);
        type(search, "XYZ");
        assertEquals(asList(), rows(search));
        type(search, "");
        assertEquals(asList("", BA, GA), rows(search));
        type(search, " ");
        assertEquals(asList("", BA, GA), rows(search));

        search.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, returnResult(home, request, search));
        assertNull(infoWindow(home));
    }

    /** Clicks the map's search item in the toolbar; returns the intent the app started for a result. */
    private static Intent openSearch(HomeActivity home) {
        AppDriver.googleMap(home);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        AppDriver.waitFor(() -> toolbar.getMenu().findItem(R.id.searchBtn) != null);
        toolbar.getMenu().performIdentifierAction(R.id.searchBtn, 0);
        return shadowOf(home).peekNextStartedActivityForResult().intent;
    }

    /** The search screen closes; its result goes back to the map as the system delivers it. */
    private static int returnResult(HomeActivity home, Intent request, SearchActivity search) {
        assertTrue(search.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(search).getResultCode();
    }

    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.searchEdtxt)).setText(text);
        AppDriver.showFrames(search, 50);
    }

    private static List<String> rows(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.vtsRecyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
        return rows;
    }

    private static InfoWindowFragment infoWindow(HomeActivity home) {
        return (InfoWindowFragment) AppDriver.page(home).getChildFragmentManager().findFragmentById(R.id.infowindowContainer);
    }
}
