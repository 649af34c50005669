package com.jalberel.itracker.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jalberel.itracker.models.Vt;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Converts the vehicle list to and from the JSON kept under "storage_vts".
 */
public class GsonUtils {

    private static GsonUtils instance;

    private final Gson gson;
    private final Type vtListType = new TypeToken<List<Vt>>() {
    }.getType();

    private GsonUtils() {
        gson = new Gson();
    }

    public static synchronized GsonUtils getInstance() {
        if (instance == null)
            instance = new GsonUtils();
        return instance;
    }

    /**
     * Returns null for empty or malformed JSON, and for the JSON literal null.
     */
    public List<Vt> toListOfVts(String json) {
        if (AppUtils.isNullOrEmpty(json))
            return null;
        try {
            return gson.fromJson(json, vtListType);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toVtsJsonArray(List<Vt> vts) {
        return gson.toJson(vts, vtListType);
    }
}
