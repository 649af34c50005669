// Stand-in for Google Play services' SupportMapFragment: a Fragment whose view is the stand-in map
// view; getMapAsync hands over its GoogleMap on the main looper once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapStandInView view = new MapStandInView(inflater.getContext());
        map = view.getMap();
        for (OnMapReadyCallback callback : waiting)
            deliver(callback);
        waiting.clear();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /**
     * Unlike Google Play services, whose getMapAsync must be called on the main thread, this stub
     * accepts a call from any thread without checking.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null)
            deliver(callback);
        else
            waiting.add(callback);
    }

    private void deliver(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (map != null)
                    callback.onMapReady(map);
                else
                    waiting.add(callback);
            }
        });
    }
}
