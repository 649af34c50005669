/*
 * Checks the login form, sends the credentials through RestService, and turns the server's reply
 * into LoginView actions. A successful login stores the login flag and the auth token before
 * handing the account's Vt list to the view; a rejected login shows the server's message.
 */
package com.jalberel.itracker.presenters;

import com.google.gson.Gson;
import com.jalberel.itracker.R;
import com.jalberel.itracker.interfaces.BaseView;
import com.jalberel.itracker.interfaces.LoginView;
import com.jalberel.itracker.models.Data;
import com.jalberel.itracker.models.LoginResponse;
import com.jalberel.itracker.services.apiwrapper.RequestListener;
import com.jalberel.itracker.services.apiwrapper.RestService;
import com.jalberel.itracker.utils.AppUtils;

import okhttp3.ResponseBody;

public class LoginPresenter {
    private final LoginView view;
    private final RestService service;

    public LoginPresenter(LoginView view, RestService service) {
        this.view = view;
        this.service = service;
    }

    public void init(){
        view.defineClickListener();
    }


    /**
     * Empty input is checked in a fixed order, customer id first, so only one alert appears at a
     * time and no request is made.
     */
    public void startLogin(String customerId, String password) {
        if (AppUtils.isNullOrEmpty(customerId)) {
            view.showAlertMessage(view.getResourceString(R.string.customer_id_cannot_be_empty));
            return;
        }
        if (AppUtils.isNullOrEmpty(password)) {
            view.showAlertMessage(view.getResourceString(R.string.enter_password));
            return;
        }
        view.showProgressDialog("Please wait...");

        service.login(customerId, password, new RequestListener<ResponseBody>() {
            @Override
            public void onResponseSuccess(ResponseBody response) {
                view.hideProgressDialog();
                // A null body ends here silently; the dialog has already been hidden.
                if(response == null) return;
                try {
                    String responseString = response.string();
                    Gson gson = new Gson();
                    LoginResponse loginResponse = gson.fromJson(responseString, LoginResponse.class);
                    if(loginResponse != null){
                        Data data = loginResponse.getData();
                        // The server reports a rejected login inside the parsed data through an
                        // error flag and a message, and that message is shown as it stands.
                        if(data.getError()){
                            view.showAlertMessage(data.getMsg());
                            return;
                        }

                        // The login is remembered and the token saved before onLoginSuccess runs,
                        // so the next screen can already read them.
                        view.rememberLogin();
                        view.saveAuthTokenObject(data.getAuthToken());
                        view.onLoginSuccess(data.getAccount().getVts());
                    }

                } catch (Exception e) {
                    // Any read, parse or missing-field error shows one generic alert.
                    e.printStackTrace();
                    view.showAlertMessage("Something went wrong. Please try again.");
                }
            }

            @Override
            public void onResponseFailure(Throwable error) {
                // A network failure only hides the dialog and logs the message; no alert is shown.
                view.hideProgressDialog();
                view.printLog(BaseView.LogType.Error, error.getMessage());
                error.printStackTrace();
            }
        });
    }
}
