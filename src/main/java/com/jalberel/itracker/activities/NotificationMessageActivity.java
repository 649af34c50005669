/*
 * Pages the account's notifications from the API into a RecyclerView. onCreate sets up the list
 * and a scroll listener, then requests page 1. loadPage fetches one page with the stored token,
 * and its callback either creates the adapter or appends to it. currentPage, lastPage and
 * isLoading are shared by the listener and the callbacks; they block a new request while one is
 * running or once the last page has arrived. Only page 1 shows the progress dialog and, when it
 * fails, the empty message.
 */
package com.jalberel.itracker.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalberel.itracker.R;
import com.jalberel.itracker.adapters.NotificationMessageAdapter;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.models.NotificationMessages;
import com.jalberel.itracker.models.NotificationMsg;
import com.jalberel.itracker.services.apiwrapper.ApiManager;
import com.jalberel.itracker.services.apiwrapper.RequestListener;
import com.jalberel.itracker.services.apiwrapper.RestClient;
import com.jalberel.itracker.services.apiwrapper.RestService;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * Lists the account's notifications, newest first. Further pages are loaded when the list is
 * scrolled to its end.
 */
public class NotificationMessageActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView noNotificationTv;
    private LinearLayoutManager layoutManager;
    private NotificationMessageAdapter adapter;
    private RestService service;
    /**
     * currentPage and lastPage stay 0 until a response with data arrives; they come from the
     * server, not from the page that was asked for.
     */
    private int currentPage;
    private int lastPage;
    /**
     * Set before each request and cleared in both callbacks, so scrolling can't start a second
     * request for the same page.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_message);
        setTitle(R.string.screen_notifications_title);
        showUpButton();

        recyclerView = findViewById(R.id.notificationRecyclerView);
        noNotificationTv = findViewById(R.id.noNotificationTv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Does nothing before the first page has built the adapter, during a request, or
                // after the last page.
                if (adapter == null || isLoading || currentPage >= lastPage)
                    return;
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // The next page is requested when the list can't scroll further down or its last
                // item is visible. With currentPage 2 and lastPage 5, that asks for page 3.
                if (!rv.canScrollVertically(1) || lastVisible == adapter.getItemCount() - 1)
                    loadPage(currentPage + 1);
            }
        });

        service = new RestClient(new ApiManager(getString(R.string.itracker_api_base_url)));
        loadPage(1);
    }

    private void loadPage(final int page) {
        // Without a stored token the empty message is shown and no request is made.
        AuthToken authToken = getToken();
        if (authToken == null) {
            showNoNotification();
            return;
        }
        isLoading = true;
        // Only the first page blocks the screen with a dialog; later pages load in the background.
        if (page == 1)
            showProgressDialog("Please wait...");
        service.getNotifications(authToken.getToken(), String.valueOf(page), new RequestListener<ResponseBody>() {
            @Override
            public void onResponseSuccess(ResponseBody response) {
                isLoading = false;
                if (page == 1)
                    hideProgressDialog();
                NotificationMsg notifications = null;
                if (response != null) {
                    try {
                        // response.string() reads the body. A parse error is printed and leaves
                        // notifications null, which is then handled like an empty page.
                        NotificationMessages messages = new Gson().fromJson(response.string(), NotificationMessages.class);
                        if (messages != null)
                            notifications = messages.getNotifications();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // An empty or unreadable page shows the empty message only when nothing is listed
                // yet. currentPage is not advanced, so a later scroll requests the same page
                // again.
                if (notifications == null || notifications.getData() == null || notifications.getData().isEmpty()) {
                    if (adapter == null)
                        showNoNotification();
                    return;
                }
                currentPage = notifications.getCurrentPage();
                lastPage = notifications.getLastPage();
                if (adapter == null) {
                    // The adapter gets its own copy of the page's list.
                    adapter = new NotificationMessageAdapter(new ArrayList<>(notifications.getData()));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.add(notifications.getData());
                }
            }

            @Override
            public void onResponseFailure(Throwable error) {
                error.printStackTrace();
                isLoading = false;
                // A failure on a later page only clears isLoading, so the next scroll to the end
                // tries that page again.
                if (page == 1) {
                    hideProgressDialog();
                    showNoNotification();
                }
            }
        });
    }

    private void showNoNotification() {
        recyclerView.setVisibility(View.GONE);
        noNotificationTv.setVisibility(View.VISIBLE);
    }
}
