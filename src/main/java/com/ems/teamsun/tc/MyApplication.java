package com.ems.teamsun.tc;

import android.app.Application;

import com.ems.teamsun.tc.utils.Utils;
import com.hwangjr.rxbus.RxBus;

import org.litepal.LitePal;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: sets up LitePal and the utils, and keeps the request models that the business
 * screens hand on to each other.
 */
public class MyApplication extends Application {

    private static final Map<String, Object> models = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        Utils.init(this);
    }

    /**
     * Stores model under key; the third argument is not used.
     */
    public static void saveModel(String key, Object model, Object unused) {
        models.put(key, model);
    }

    /**
     * Posts the model stored under key on busTag, at once; nothing is posted when none is stored.
     */
    public static void getModel(String key, String busTag) {
        Object model = models.get(key);
        if (model != null) {
            RxBus.get().post(busTag, model);
        }
    }
}
