/*
 * Shows a contact page with two optional phone rows and a customer-service entry with an unread
 * badge. initData starts a spinner, requests cooperation info and builds a bottom sheet. A
 * successful response shows the program and film rows only when each has a non-empty mobile.
 * Tapping a row copies that number into callPhone and opens the sheet, whose buttons call, copy or
 * dismiss using callPhone. The service button clears the shared unread counter and opens
 * KefuFragment, and onVisible redraws the badge from Constants.kefuUnReadCount.
 */
package com.dorvidor.sinzar.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.CopyUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class KefuListFragment extends BaseFragment {
    @ViewInject(R.id.numTv)
    private TextView numTv;
    @ViewInject(R.id.numBox)
    private View numBox;
    @ViewInject(R.id.progrem_phone_tv)
    TextView progrem_phone_tv;
    @ViewInject(R.id.filim_phone_tv)
    TextView filim_phone_tv;
    @ViewInject(R.id.progressBox)
    private View progressBox;
    @ViewInject(R.id.filimBox)
    private View filimBox;
    /**
     * These stay null until a response includes the matching section.
     */
    private String program_mobile;
    private String film_mobile;
    /**
     * Built once in initData; click() assumes it already exists.
     */
    private QMUIBottomSheet callDialog;
    /**
     * Shared between click() and the sheet's buttons: a row click sets it just before the sheet
     * opens.
     */
    String callPhone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.kefu_list_layout;
    }

    @Override
    protected void initView(View mainView) {
        initData();
    }

    @Override
    protected void initData() {
        startLoading();
        getRequest("api/index/getCooperationInfo", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo entity) {
                // Returning here also skips stopLoading, since the fragment's views are gone.
                if (!isAdded() || isDetached()) return;
                stopLoading();
                if (entity.code == 1) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(entity.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On a parse failure both rows keep the visibility they have in the layout.
                    if (data == null) return;
                    JSONObject program = data.optJSONObject("program");
                    // A missing section or an empty mobile hides the row, so the user cannot open
                    // the sheet for that number.
                    if (program != null) {
                        program_mobile = program.optString("mobile");
                        if(!TextUtils.isEmpty(program_mobile)){
                            progrem_phone_tv.setText(program_mobile);
                            progressBox.setVisibility(View.VISIBLE);
                        }else{
                            progressBox.setVisibility(View.GONE);
                        }
                    }else{
                        progressBox.setVisibility(View.GONE);
                    }
                    JSONObject film = data.optJSONObject("film");
                    if (film != null) {
                        film_mobile = film.optString("mobile");
                        if(!TextUtils.isEmpty(film_mobile)){
                            filim_phone_tv.setText(film_mobile);
                            filimBox.setVisibility(View.VISIBLE);
                        }else{
                            filimBox.setVisibility(View.GONE);
                        }
                    }else{
                        filimBox.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable exc) {
                // Only the spinner is stopped; the rows keep the visibility they have in the
                // layout.
                stopLoading();
            }
        });
        // Built right after the request is sent, not in the response, so the sheet exists even if
        // the request fails.
        callDialog();
    }

    private void callDialog() {
        callDialog = new QMUIBottomSheet(_mActivity);
        // Clearing the sheet's background lets the inflated layout supply its own look.
        callDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.kefu_call_dialog, null);
        view.findViewById(R.id.callTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads callPhone when tapped, so it uses whichever row was clicked last.
                callPhone(callPhone);
                callDialog.dismiss();
            }
        });
        view.findViewById(R.id.copyTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyUtils.copyStr(callPhone);
                MyToast(1);
                callDialog.dismiss();
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callDialog.dismiss();
            }
        });
        callDialog.addContentView(view);
    }

    @Event({R.id.kefuBtn, R.id.progressBox, R.id.filimBox})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.kefuBtn:
                // Zeroing the shared counter before leaving means onVisible hides the badge on
                // return.
                Constants.kefuUnReadCount = 0;
                start(new KefuFragment());
                break;
            case R.id.progressBox:
                // Must be set before show, because the sheet's buttons read callPhone.
                callPhone = program_mobile;
                callDialog.show();
                break;
            case R.id.filimBox:
                callPhone = film_mobile;
                callDialog.show();
                break;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        setUnreadCount(Constants.kefuUnReadCount);
    }


    public void setUnreadCount(int count) {
        // For example, 0 hides the badge, 5 shows "5" and 150 shows "99+".
        numBox.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 99) {
            numTv.setText(99 + "+");
        } else {
            numTv.setText(String.valueOf(count));
        }
    }
}
