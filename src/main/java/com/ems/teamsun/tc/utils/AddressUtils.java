/*
 * Builds the region picker data once per process: getInstance creates the object on first call,
 * the constructor reads the whole asset as UTF-8 text, and parse walks provinces, cities and
 * districts, filling the public lists and maps that pickers and code lookups read directly.
 * Subclasses reuse the constructor with another asset name and keep their own instance. A read or
 * parse error is only logged, so callers may get empty or partly filled lists.
 */
package com.ems.teamsun.tc.utils;

import android.content.Context;
import android.util.Log;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省市区数据（全国），供三级地区选择器使用。
 * <p>
 * Read once from the asset address.json: an array of provinces {name, code, city:[{name, code,
 * area:[{name, code}]}]}. The three option lists are parallel (options2Items.get(p) are the cities
 * of province p, options3Items.get(p).get(c) the districts of that city); the maps give the codes
 * by name: province name → code, province name → {city → code}, city name → {district → code}.
 */
public class AddressUtils {

    private static final String TAG = "AddressUtils";

    /**
     * Separate from any subclass's static instance, so AddressUtils and AddressSHUtils each hold
     * their own data.
     */
    private static AddressUtils instance;

    public ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public HashMap<String, String> mProvinceAllMap = new HashMap<>();
    public HashMap<String, HashMap<String, String>> mCitysAllMap = new HashMap<>();
    public HashMap<String, HashMap<String, String>> mDistrictAllMap = new HashMap<>();

    /**
     * synchronized keeps two threads from both building an instance; the context is used only on
     * the very first call.
     */
    public static synchronized AddressUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AddressUtils(context, "address.json");
        }
        return instance;
    }

    AddressUtils(Context context, String assetName) {
        try {
            // If parse throws midway, the option lists keep only the provinces finished before the
            // error, while mDistrictAllMap may already hold cities of the province that failed.
            parse(new JSONArray(readAsset(context, assetName)));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "load " + assetName + ": " + e.toString());
        }
    }

    private static String readAsset(Context context, String assetName) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding once at the end, not per 4096-byte chunk, keeps multi-byte characters that
            // straddle a chunk boundary intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private void parse(JSONArray provinces) throws JSONException {
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject provJson = provinces.getJSONObject(i);
            String provName = provJson.getString("name");

            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> districtNamesOfProv = new ArrayList<>();
            HashMap<String, String> cityCodes = new HashMap<>();

            JSONArray cities = provJson.getJSONArray("city");
            for (int j = 0; j < cities.length(); j++) {
                JSONObject cityJson = cities.getJSONObject(j);
                String cityName = cityJson.getString("name");

                ArrayList<String> districtNames = new ArrayList<>();
                HashMap<String, String> districtCodes = new HashMap<>();

                JSONArray districts = cityJson.getJSONArray("area");
                for (int k = 0; k < districts.length(); k++) {
                    JSONObject districtJson = districts.getJSONObject(k);
                    String districtName = districtJson.getString("name");
                    districtNames.add(districtName);
                    districtCodes.put(districtName, districtJson.getString("code"));
                }

                // Adding each city name and its district list together keeps index c aligned in
                // options2Items and options3Items.
                cityNames.add(cityName);
                districtNamesOfProv.add(districtNames);
                cityCodes.put(cityName, cityJson.getString("code"));
                // Keyed by city name alone: two provinces with a city of the same name share one
                // key, and the later province's districts replace the earlier ones.
                mDistrictAllMap.put(cityName, districtCodes);
            }

            // The three lists get their province entries together, after all its cities are
            // parsed, so index p stays aligned across them.
            options1Items.add(new ProvinceBean(provName));
            options2Items.add(cityNames);
            options3Items.add(districtNamesOfProv);
            mProvinceAllMap.put(provName, provJson.getString("code"));
            mCitysAllMap.put(provName, cityCodes);
        }
    }

    /**
     * 省份（选择器第一级）
     */
    public static class ProvinceBean implements IPickerViewData {
        private final String name;

        public ProvinceBean(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
