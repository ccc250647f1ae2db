/*
 * Form page that creates a delivery address or edits the one named by its id argument. initView
 * reads that id and calls initData, which fills the fields from getAddress only in edit mode; save
 * posts the trimmed fields to saveAddress, and delete asks for confirmation before calling
 * deleteAddress. The region text comes from a chain of list dialogs over the city tree or from
 * reverse-geocoding the newest last-known location. Each network callback stops the loading
 * indicator first and then drops its result if the fragment is no longer attached.
 */
package com.dorvidor.sinzar.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CityBean;
import com.dorvidor.sinzar.bean.CityGroupBean;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Adds a delivery address, or edits the one whose "id" argument it gets. The region is picked from
 * the province/city/district tree (kept in cacheDir/addr.json after the first load) or filled from
 * the device's location. Saving reports RESULT_OK to the caller (requests 132) and closes the page.
 */
public class AddAddressFragment extends AddAddressFragmentKt {
    /**
     * One request code serves both the permission request and the location-settings screen; the
     * settings screen is started from _mActivity, so its result goes to the activity rather than
     * this fragment.
     */
    private static final int REQUEST_LOCATION = 887;

    @ViewInject(R.id.titleTv)
    TextView titleTv;
    @ViewInject(R.id.nameEdt)
    EditText nameEdt;
    @ViewInject(R.id.mobileEdt)
    EditText mobileEdt;
    @ViewInject(R.id.cityTv)
    TextView cityTv;
    @ViewInject(R.id.detailEdt)
    EditText detailEdt;
    @ViewInject(R.id.defaultSwitch)
    Switch defaultSwitch;
    @ViewInject(R.id.delBtn)
    TextView delBtn;
    @ViewInject(R.id.saveTv)
    TextView saveTv;

    /**
     * Empty means add mode. A non-empty id shows the delete button, makes initData load the stored
     * address, and is sent with save and delete.
     */
    private String id = "";
    /**
     * Region tree kept for the page's lifetime; once set, reopening the picker reads neither
     * addr.json nor the server.
     */
    private List<CityGroupBean> cityList;

    @Override
    protected int getLayoutId() {
        return R.layout.add_address_fragment;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            // The id must be read before the visibility and initData calls below, since both
            // depend on it; a missing argument leaves it empty.
            id = getArguments().getString("id", "");
        }
        titleTv.setText(LangManager.getString(R.string.add_address_msg));
        saveTv.setText(LangManager.getString(R.string.ok));
        cityTv.setHint(LangManager.getString(R.string.k_address_region));
        delBtn.setText(LangManager.getString(R.string.shanchu));
        delBtn.setVisibility(TextUtils.isEmpty(id) ? View.GONE : View.VISIBLE);
        initData();
    }

    @Override
    protected void initData() {
        // In add mode nothing is fetched and the form starts empty.
        if (TextUtils.isEmpty(id)) return;
        startLoading();
        getRequest("/api/ShoppingUserController/getAddress?id=" + id, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                // stopLoading runs before this check, so the indicator clears even when the result
                // is dropped; a code other than 1 leaves the form as it is.
                if (!isAdded() || isDetached() || pojo.code != 1) return;
                try {
                    // optString yields an empty string for a missing key, and the switch is on
                    // only when is_default equals 1.
                    JSONObject address = new JSONObject(pojo.data.toString());
                    nameEdt.setText(address.optString("name"));
                    mobileEdt.setText(address.optString("mobile"));
                    cityTv.setText(address.optString("address_str"));
                    detailEdt.setText(address.optString("address_detail"));
                    defaultSwitch.setChecked(address.optInt("is_default") == 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    @Event({R.id.left_img, R.id.cityTv, R.id.dingweiBtn, R.id.saveBtn, R.id.delBtn})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                pop();
                break;
            case R.id.cityTv:
                hideSoftInput();
                loadCityList();
                break;
            case R.id.dingweiBtn:
                startLocation();
                break;
            case R.id.saveBtn:
                save();
                break;
            case R.id.delBtn:
                delete();
                break;
        }
    }

    private void save() {
        String name = nameEdt.getText().toString().trim();
        String mobile = mobileEdt.getText().toString().trim();
        String addressStr = cityTv.getText().toString().trim();
        String addressDetail = detailEdt.getText().toString().trim();
        // Every field is required; the server is not asked while one is empty.
        if (name.isEmpty() || mobile.isEmpty() || addressStr.isEmpty() || addressDetail.isEmpty()) {
            Toast.makeText(_mActivity, LangManager.getString(R.string.k_address_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The id key is present only in edit mode; an add request carries no id at all.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address_str", addressStr);
        params.put("address_detail", addressDetail);
        // Sent as 1 or 0, the same encoding initData reads back from is_default.
        params.put("is_default", defaultSwitch.isChecked() ? 1 : 0);
        startLoading();
        postRequest("/api/ShoppingUserController/saveAddress", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                if (!isAdded() || isDetached()) return;
                // Only code 1 counts as success; any other code keeps the page open and shows the
                // server's msg.
                if (pojo.code == 1) {
                    setFragmentResult(RESULT_OK, new Bundle());
                    pop();
                } else {
                    Toast.makeText(_mActivity, pojo.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    private void delete() {
        YesNoDialog dialog = new YesNoDialog(_mActivity, "delAddress", false);
        dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
            }

            @Override
            public void rightClick() {
                dialog.dismiss();
                startLoading();
                // Reachable only in edit mode, because the delete button is hidden while id is
                // empty.
                getRequest("/api/ShoppingUserController/deleteAddress?id=" + id, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        stopLoading();
                        if (!isAdded() || isDetached()) return;
                        // A failure code here shows no message and leaves the page open.
                        if (pojo.code == 1) {
                            setFragmentResult(RESULT_OK, new Bundle());
                            pop();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }
                });
            }
        });
        dialog.show();
    }

    /** The region tree comes from addr.json when an earlier load saved it, else from the server. */
    private void loadCityList() {
        // A list already in memory is reused without touching the file.
        if (cityList != null) {
            showProvinces();
            return;
        }
        File cache = new File(requireContext().getCacheDir(), "addr.json");
        if (cache.exists()) {
            try {
                String json = new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
                cityList = GsonUtils.parseJsonArrayWithGson(json, CityGroupBean.class);
            } catch (Exception e) {
                cityList = null;
            }
            // A read or parse error, or an empty list, falls through to the server request instead
            // of opening an empty picker.
            if (cityList != null && !cityList.isEmpty()) {
                showProvinces();
                return;
            }
        }
        startLoading();
        getRequest("/api/ShoppingUserController/getCityList", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                if (!isAdded() || isDetached() || pojo.code != 1) return;
                String json = pojo.data.toString();
                // cityList is set before the cache write is tried, so a failed write is only
                // logged and the picker still opens.
                cityList = GsonUtils.parseJsonArrayWithGson(json, CityGroupBean.class);
                try {
                    saveAddr2Json(json);
                } catch (Exception e) {
                    MyLogger.printStr("addr.json not saved: " + e);
                }
                showProvinces();
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    /**
     * Chains up to three list dialogs, each opened from the previous choice; a level with no items
     * ends the chain and writes the names picked so far, separated by spaces. For example, a
     * province whose chosen city has districts ends with province, city and district; a province
     * without cities writes only its own name.
     */
    private void showProvinces() {
        List<String> names = new ArrayList<>();
        for (CityGroupBean group : cityList) names.add(group.name);
        pick(names, p -> {
            CityGroupBean province = cityList.get(p);
            if (province.items == null || province.items.isEmpty()) {
                cityTv.setText(province.name);
                return;
            }
            List<String> cities = new ArrayList<>();
            for (CityBean city : province.items) cities.add(city.name);
            pick(cities, c -> {
                CityBean city = province.items.get(c);
                if (city.items == null || city.items.isEmpty()) {
                    cityTv.setText(province.name + " " + city.name);
                    return;
                }
                // District entries are plain strings, so their list goes to pick unchanged.
                pick(city.items, d -> cityTv.setText(province.name + " " + city.name + " " + city.items.get(d)));
            });
        });
    }

    private interface PickCall {
        void picked(int position);
    }

    /**
     * Tapping a row dismisses the dialog and reports its index into the same list the caller
     * passed; cancelling the dialog reports nothing, so cityTv keeps its old text.
     */
    private void pick(List<String> items, PickCall call) {
        new AlertDialog.Builder(_mActivity)
                .setItems(items.toArray(new String[0]), (dialog, which) -> call.picked(which))
                .show();
    }

    /**
     * Fills the region and detail from the last known location. Without the location permission
     * the "dingwei" dialog asks for it; with location services off the "gps" dialog opens their
     * settings, and MainActivity calls this again when that screen returns (request 887).
     */
    public void startLocation() {
        Context context = getContext();
        if (context == null) return;
        // Only ACCESS_COARSE_LOCATION is checked, here and in onRequestPermissionsResult, while
        // the request below asks for fine and coarse together.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            YesNoDialog dialog = new YesNoDialog(_mActivity, "dingwei");
            dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                @Override
                public void leftClick() {
                    dialog.dismiss();
                }

                @Override
                public void rightClick() {
                    dialog.dismiss();
                    // This is the fragment's own requestPermissions, so the answer arrives at
                    // onRequestPermissionsResult below under REQUEST_LOCATION.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
                }
            });
            dialog.show();
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        // The settings prompt appears only when GPS and network providers are both off; either one
        // on is enough to go on.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            YesNoDialog dialog = new YesNoDialog(_mActivity, "gps");
            dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                @Override
                public void leftClick() {
                    dialog.dismiss();
                }

                @Override
                public void rightClick() {
                    dialog.dismiss();
                    _mActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION);
                }
            });
            dialog.show();
            return;
        }
        // Among the enabled providers the fix with the latest timestamp wins, e.g. a newer network
        // fix replaces an older GPS fix. No fresh fix is requested, so with no stored fix the
        // method ends with nothing filled.
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // getLastKnownLocation throws SecurityException without permission; the call then ends
            // without any message.
            return;
        }
        if (location == null) return;
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        // Geocoder may block on the network, so it runs off the main thread.
        new Thread(() -> {
            try {
                // Asks for one result; Locale.CHINA sets the language of the returned place names.
                List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(lat, lng, 1);
                if (list == null || list.isEmpty()) return;
                Address address = list.get(0);
                // Missing parts are skipped, giving the same space-separated shape the region
                // picker writes.
                String region = join(address.getAdminArea(), address.getLocality(), address.getSubLocality());
                String detail = address.getThoroughfare() == null ? "" : address.getThoroughfare();
                // Views are touched only on the UI thread, and the update is dropped if the
                // fragment was removed while geocoding ran.
                _mActivity.runOnUiThread(() -> {
                    if (!isAdded()) return;
                    cityTv.setText(region);
                    // The detail field is filled only when empty, so typed text survives; the
                    // region is always replaced.
                    if (detailEdt.getText().length() == 0) detailEdt.setText(detail);
                });
            } catch (Exception e) {
                MyLogger.printStr("location: " + e);
            }
        }).start();
    }

    /**
     * Skips null and empty parts and puts one space between the rest; e.g. "A", null, "C" gives "A
     * C", and all-empty input gives an empty string.
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        return sb.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted, so that case is ignored; the
        // grant itself is checked again through checkSelfPermission rather than read from
        // grantResults.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && getContext() != null
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutBlack();
    }
}
