/*
 * Lets fragments use the BaseView calls by forwarding each one to the hosting activity, cast to
 * BaseActivity. The host must therefore be a BaseActivity, or the cast throws. The alert, progress
 * and connectivity calls do nothing while no activity is attached. getToken reads a static saved
 * token and needs no activity at all.
 */
package com.jalberel.itracker.fragments;

import androidx.fragment.app.Fragment;

import com.jalberel.itracker.activities.BaseActivity;
import com.jalberel.itracker.interfaces.BaseView;
import com.jalberel.itracker.models.AuthToken;
import com.jalberel.itracker.utils.AppUtils;

/**
 * Base fragment that forwards {@link BaseView} calls to the hosting {@link BaseActivity}
 */
public class BaseFragment extends Fragment implements BaseView {


    @Override
    public void showAlertMessage(String msg) {
        // getActivity returns null while the fragment is not attached, and the message is dropped
        // in that case.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showAlertMessage(msg);
        }
    }

    @Override
    public void showAlertWithAction(String title, String msg, String positiveBtnTxt, String negativeBtnTxt,
                                    AlertViewAction alertViewAction) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showAlertWithAction(title, msg, positiveBtnTxt, negativeBtnTxt, alertViewAction);
        }
    }

    @Override
    public void showToast(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    @Override
    public void showProgressDialog(String msg) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(msg);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    @Override
    public void isInternetAvailable(AppUtils.InternetConnectionListener internetConnectionListener) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).isInternetAvailable(internetConnectionListener);
        }
    }

    @Override
    public String getResourceString(int resourceId) {
        return ((BaseActivity) getActivity()).getResourceString(resourceId);
    }

    @Override
    public void printLog(LogType logType, String message) {
        ((BaseActivity) getActivity()).printLog(logType, message);
    }

    /**
     * Get the saved auth token
     */
    @Override
    public AuthToken getToken() {
        // Static lookup, so every fragment gets the same token and no attached activity is needed.
        return BaseActivity.getSavedToken();
    }

}
