package com.jalberel.itracker.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the login reply. On a failed login only error (true) and msg are present, so the token
 * and the account stay null.
 */
public class Data {

    @Expose
    @SerializedName("error")
    boolean error;

    @Expose
    @SerializedName("msg")
    String msg;

    @Expose
    @SerializedName("auth_token")
    AuthToken authToken;

    @Expose
    @SerializedName("account")
    LastLocation account;

    public boolean getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public AuthToken getAuthToken() {
        return authToken;
    }

    public LastLocation getAccount() {
        return account;
    }
}
