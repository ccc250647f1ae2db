/*
 * Shows the tracking history of one order. initView fills stateMap with stage groups. Each group
 * pairs a one-entry map of stage code to label with the event codes that belong to that stage.
 * initView then calls requestHttp, which fetches the order's tracking JSON and sorts its events
 * into ExpressBean groups by statusCode. Each group is drawn into contentBox as a header with an
 * icon, followed by one row per event. stateMap must be complete before the request runs, because
 * the grouping reads it for every event.
 */
package com.dorvidor.sinzar.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.ExpressBean;
import com.dorvidor.sinzar.http.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ExpressFragment extends BaseFragment {

    @ViewInject(R.id.comNameTv)
    private TextView comNameTv;
    @ViewInject(R.id.nuTv)
    private TextView nuTv;
    @ViewInject(R.id.contentBox)
    private LinearLayout contentBox;

    private String pageId;

    @Override
    protected int getLayoutId() {
        return R.layout.express_fragment;
    }

    @Override
    protected void initView(View view) {
        // The "id" argument must be present before the view is created; it is later sent as
        // order_id.
        pageId = getArguments().getString("id");
        // Each stage key is a one-entry HashMap, and map keys compare by content, so stateMap.get
        // on a group's statusMap returns that stage's code list. A stage may have an empty list
        // (退回, 转投, 拒签), so only its own stage code matches it.
        stateMap = new HashMap<>();
        ArrayList<Integer> pickupCodes = new ArrayList<>();
        HashMap<Integer, String> pickupStage = new HashMap<>();
        pickupStage.put(1, "揽收");
        pickupCodes.add(101);
        pickupCodes.add(102);
        pickupCodes.add(103);
        stateMap.put(pickupStage, pickupCodes);

        ArrayList<Integer> inTransitCodes = new ArrayList<>();
        HashMap<Integer, String> inTransitStage = new HashMap<>();
        inTransitStage.put(0, "在途");
        inTransitCodes.add(1001);
        inTransitCodes.add(1002);
        inTransitCodes.add(1003);
        stateMap.put(inTransitStage, inTransitCodes);

        ArrayList<Integer> deliveringCodes = new ArrayList<>();
        HashMap<Integer, String> deliveringStage = new HashMap<>();
        deliveringStage.put(5, "派件");
        deliveringCodes.add(501);
        stateMap.put(deliveringStage, deliveringCodes);

        ArrayList<Integer> signedCodes = new ArrayList<>();
        HashMap<Integer, String> signedStage = new HashMap<>();
        signedStage.put(3, "签收");
        signedCodes.add(301);
        signedCodes.add(302);
        signedCodes.add(303);
        signedCodes.add(304);
        stateMap.put(signedStage, signedCodes);


        ArrayList<Integer> returnedCodes = new ArrayList<>();
        HashMap<Integer, String> returnedStage = new HashMap<>();
        returnedStage.put(6, "退回");
        stateMap.put(returnedStage, returnedCodes);

        ArrayList<Integer> returnSignedCodes = new ArrayList<>();
        HashMap<Integer, String> returnSignedStage = new HashMap<>();
        returnSignedStage.put(4, "退签");
        returnSignedCodes.add(401);
        // 14 is also the stage code of 拒签, so an event with statusCode 14 can match either entry.
        returnSignedCodes.add(14);
        stateMap.put(returnSignedStage, returnSignedCodes);

        ArrayList<Integer> forwardedCodes = new ArrayList<>();
        HashMap<Integer, String> forwardedStage = new HashMap<>();
        forwardedStage.put(7, "转投");
        stateMap.put(forwardedStage, forwardedCodes);

        ArrayList<Integer> problemCodes = new ArrayList<>();
        HashMap<Integer, String> problemStage = new HashMap<>();
        problemStage.put(2, "疑难");
        // Adds the nine codes 201 through 209.
        for (int i = 201; i <= 209; i++) {
            problemCodes.add(i);
        }
        stateMap.put(problemStage, problemCodes);


        ArrayList<Integer> customsCodes = new ArrayList<>();
        HashMap<Integer, String> customsStage = new HashMap<>();
        customsStage.put(8, "清关");
        // The customs stage code 8 is also in its own list, so an event with statusCode 8 matches
        // through either test.
        customsCodes.add(8);


        // Adds 10, 11, 12 and 13.
        for (int i = 10; i <= 13; i++) {
            customsCodes.add(i);
        }

        stateMap.put(customsStage, customsCodes);
        ArrayList<Integer> refusedCodes = new ArrayList<>();
        HashMap<Integer, String> refusedStage = new HashMap<>();
        refusedStage.put(14, "拒签");
        stateMap.put(refusedStage, refusedCodes);
        requestHttp();
    }


    /**
     * Built once in initView and read for every event in requestHttp; each key map holds exactly
     * one entry.
     */
    private HashMap<HashMap<Integer, String>, ArrayList<Integer>> stateMap;

    private void requestHttp() {
        startLoading();
        // The order id is appended to the query string as is.
        getRequest("/api/ShoppingUserController/kuaidiInfo?order_id=" + pageId, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                // Any other response code leaves the current views untouched.
                if (pojo.code == 1) {
                    JSONObject express = null;
                    try {
                        // pojo.data is serialized and parsed again; on a parse error express stays
                        // null and the method returns after the stack trace is printed.
                        express = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (express == null) {
                        return;
                    }
                    String nu = express.optString("nu");
                    String com_name = express.optString("com_name");
                    nuTv.setText(nu);
                    comNameTv.setText(com_name);
                    // A missing "data" array yields null here, and is then treated as empty.
                    JSONArray array = express.optJSONArray("data");
                    if (array == null) {
                        array = new JSONArray();
                    }

                    ArrayList<ExpressBean> expressList = new ArrayList<>();
                    // Groups are created in the order their first event arrives, so the headers
                    // follow the server's event order rather than the order of stateMap. HashMap
                    // iteration order only decides which group an event joins when several
                    // match.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.optJSONObject(i);
                        // optInt yields 0 when statusCode is missing or not numeric, and 0 is the
                        // 在途 stage code, so such an event lands in the in-transit group.
                        int statusCode = json.optInt("statusCode");

                        for (Map.Entry<HashMap<Integer, String>, ArrayList<Integer>> entry : stateMap.entrySet()) {
                            HashMap<Integer, String> key = entry.getKey();
                            ArrayList<Integer> value = entry.getValue();
                            boolean isNew = true;
                            ExpressBean expressBean = new ExpressBean();
                            int removeIndex = 0;

                            // Looks for an existing group that already owns this code, as its
                            // stage code or in its code list. The loop has no break, so the last
                            // match in expressList is used. For example, once a 1001 event has
                            // created the 在途 group, a later 1003 event finds that group because
                            // its list holds 1003.
                            for (int j = 0; j < expressList.size(); j++) {
                                ExpressBean expressListbean = expressList.get(j);
                                if (expressListbean.status == statusCode || stateMap.get(expressListbean.statusMap).contains(statusCode)) {
                                    expressBean = expressListbean;
                                    isNew = false;
                                    removeIndex = j;
                                }
                            }


                            // 生成一个新的数据，或者插入到原来的数据里
                            if (key.containsKey(statusCode) || value.contains(statusCode)) {

                                // A new group takes its stage code, label and icon from this
                                // entry's one-entry key. The icon is looked up by resource name,
                                // so stage 3 uses drawable ic_express_3.
                                if (isNew) {
                                    expressBean.statusMap = key;
                                    for (Integer status : key.keySet()) {
                                        expressBean.icon = _mActivity.getResources().getIdentifier("ic_express_" + status, "drawable", _mActivity.getPackageName());
                                        expressBean.status = status;
                                        expressBean.name = key.get(status);
                                    }
                                    if (expressBean.data == null) {
                                        expressBean.data = new JSONArray();
                                    }
                                    // Events are kept in response order within their group.
                                    expressBean.data.put(json);
                                    expressList.add(expressBean);
                                } else {
                                    expressBean.data.put(json);
                                    // Writes the same bean back at the index found above, so the
                                    // group keeps its place.
                                    expressList.set(removeIndex,expressBean);
                                }
                                // Stops at the first matching stage so each event is added only
                                // once; an event whose code matches no stage is dropped.
                                break;
                            }

                        }

                    }


                    // Clears earlier rows so a repeated response does not stack a second copy of
                    // the timeline.
                    contentBox.removeAllViews();
                    for (int i = 0; i < expressList.size(); i++) {
                        ExpressBean expressBean = expressList.get(i);
                        // Inflated with attachToRoot false so the view takes contentBox's layout
                        // params and is added explicitly below.
                        View view = LayoutInflater.from(_mActivity).inflate(R.layout.express_header_item_lyt, contentBox, false);
                        ImageView img = view.findViewById(R.id.img);
                        TextView title = view.findViewById(R.id.tv);
                        img.setImageResource(expressBean.icon);
                        contentBox.addView(view);
                        title.setText(expressBean.name);
                        for (int j = 0; j < expressBean.data.length(); j++) {
                            View childView = LayoutInflater.from(_mActivity).inflate(R.layout.express_item_lyt, contentBox, false);
                            View line1 = childView.findViewById(R.id.line1);
                            TextView nameTv = childView.findViewById(R.id.nameTv);
                            TextView timeTv = childView.findViewById(R.id.timeTv);
                            JSONObject jsonObject = expressBean.data.optJSONObject(j);
                            String context = jsonObject.optString("context");
                            String ftime = jsonObject.optString("ftime");
                            nameTv.setText(context);
                            timeTv.setText(ftime);
                            // Only the very last event row hides its line1 connector, so the
                            // timeline line ends at the final entry. With groups of 2 and 3
                            // events, only row j=2 of group i=1 hides it.
                            if (i == expressList.size() - 1 && j == expressBean.data.length() - 1) {
                                line1.setVisibility(View.INVISIBLE);
                            }
                            contentBox.addView(childView);
                        }
                    }


                }
            }

            @Override
            public void onError(Throwable ex) {
                // On error the previous content stays in place and only the loader is hidden.
                stopLoading();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutBlack();
    }
}
