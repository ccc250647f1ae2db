/*
 * Lists the choices for the start tab and stores the chosen one under "deftab" in the "Settings"
 * preferences. Each choice is a single-entry map from a key to a label id: "-1" means auto, and
 * the other keys are built from a running index, such as "0_1" for a movie tab or "1_4" for a
 * server tab. When JUJI_TAB_ENABLED is 1, the server tabs are fetched first; every outcome of that
 * request then calls setInfo once. setInfo draws one row per choice and restores the saved choice
 * by clicking that row through a posted click.
 */
package com.dorvidor.sinzar.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class SelectDefTabFragment extends BaseFragment {

    @ViewInject(R.id.box)
    private LinearLayout box;
    /**
     * Check mark of the row currently chosen. It is null until the first click, and that is how
     * the restoring click is told apart from a user's click.
     */
    private ImageView selectImg;

    @Override
    protected int getLayoutId() {
        return R.layout.def_tab_fragment;
    }

    @Override
    protected void initView(View v) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();

        // "-1" matches the default that setInfo reads, so auto is marked when nothing has been
        // saved.
        list.add(getMap("-1", "auto"));

        // Kept in a one-element array so that the anonymous callback can advance it.
        int[] index = {0};

        // Movie tabs share index 0, e.g. a list of three gives keys "0_0", "0_1" and "0_2"; with
        // no list there is a single "0".
        if (Constants.MOVIE_TAB == 1) {
            if (Constants.JUJI_TAB_LIST == null) {
                list.add(getMap(index[0] + "", "kisimlik"));
            } else {
                for (int i = 0; i < Constants.JUJI_TAB_LIST.length(); i++) {
                    JSONObject jsonObject = Constants.JUJI_TAB_LIST.optJSONObject(i);
                    String key = jsonObject.optString("key");
                    list.add(getMap(index[0] + "_" + i, key));
                }
            }
            index[0] = index[0] + 1;
        }
        // On every path, whether success, bad data, an error or the feature turned off, setInfo
        // runs once, after "qanal" is added as the last choice.
        if (Constants.JUJI_TAB_ENABLED == 1) {
            startLoading();
            getRequest("api/index/getJingcaiConfV2", new HttpCallback() {
                @Override
                public void onSuccess(BasePojo pojo) {
                    stopLoading();
                    if (pojo.code == 1) {
                        MyLogger.printJson("JINGCAI", pojo.data.toString());

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(pojo.data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The fallback adds "sarhil" at the current index and "qanal" at the next
                        // one, e.g. "1" and "2" when movie tabs exist.
                        if (jsonObject == null) {
                            list.add(getMap(index[0] + "", "sarhil"));
                            index[0] = index[0] + 1;
                            list.add(getMap(index[0] + "", "qanal"));
                            setInfo(list);
                            return;
                        }
                        JSONArray tabs = jsonObject.optJSONArray("tabs");
                        if (tabs == null || tabs.length() <= 0) {
                            list.add(getMap(index[0] + "", "sarhil"));
                            index[0] = index[0] + 1;
                            list.add(getMap(index[0] + "", "qanal"));
                            setInfo(list);
                        } else {
                            for (int i = 0; i < tabs.length(); i++) {
                                JSONObject object = tabs.optJSONObject(i);
                                int id = object.optInt("id");
                                String text = object.optString("text");

                                // Keys combine the index and the server id, e.g. index 1 with id 4
                                // gives "1_4". "qanal" then takes the next index.
                                list.add(getMap(index[0] + "_" + id, text));
                            }
                            index[0] = index[0] + 1;
                            list.add(getMap(index[0] + "", "qanal"));
                            setInfo(list);
                        }
                        MyLogger.printJson(pojo.data.toString());
                    } else {
                        list.add(getMap(index[0] + "", "sarhil"));
                        index[0] = index[0] + 1;
                        list.add(getMap(index[0] + "", "qanal"));
                        setInfo(list);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    list.add(getMap(index[0] + "", "sarhil"));
                    index[0] = index[0] + 1;
                    list.add(getMap(index[0] + "", "qanal"));
                    setInfo(list);
                    stopLoading();
                }
            });
        } else {
            list.add(getMap(index[0] + "", "qanal"));
            setInfo(list);
        }


    }

    private void setInfo(ArrayList<HashMap<String, String>> list) {
        // The saved key, or "-1" when none has been stored.
        String selectIndex = SPUtils.getString(_mActivity, "Settings", "deftab", "-1");
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.select_tab_item, box, false);
            TextView tv = view.findViewById(R.id.tv);
            ImageView imageView = view.findViewById(R.id.img);
            // Each map holds exactly one entry, so the first entry is the key and label pair.
            Map.Entry<String, String> next = list.get(i).entrySet().iterator().next();
            String value = next.getValue();
            tv.setText(LangManager.getString(value));
            String key = next.getKey();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click moves the check mark, then saves both the key and the label. It
                    // closes the screen only when an earlier selection existed. The restoring
                    // click at build time therefore only marks the row, while a later user click
                    // saves and leaves.
                    countAnalytics("btn_settings_splash_" + value, "设置页-首次显示页面-" + LangManager.getString(value));
                    if (selectImg != null) {
                        selectImg.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    MyLogger.printStr("selectIndex:" + key);
                    SPUtils.saveString(_mActivity, "Settings", "deftab", key);
                    SPUtils.saveString(_mActivity, "Settings", "deftab_str", value);
                    if (selectImg != null) {
                        pop();
                    }
                    selectImg = imageView;

                }
            });
            if (selectIndex.equals(key)) {
                // Posting delays the click until the row has been attached.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.performClick();
                    }
                });

            }
            box.addView(view);
        }
    }

    /**
     * Wraps one key and label pair in its own map.
     */
    private HashMap<String, String> getMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusBlackNavBlack();
    }
}
