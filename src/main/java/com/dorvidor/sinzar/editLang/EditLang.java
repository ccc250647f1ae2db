/*
 * Lets a user long-press text on screen to see and edit that text's translation in every language
 * held in jsonMap. injectViews walks a view tree through getAllChildViews and puts a long-click
 * listener on each non-editable TextView. A long click calls getLangs, which finds the key whose
 * value in the current LangManager language equals the shown text and gathers that key's value
 * from every language. showEditLangDialog then builds one editable row per language. The
 * singleton's mActivity must be set through init before any toast, dialog or clipboard call, and
 * getLangs finds nothing until jsonMap is non-null.
 */
package com.dorvidor.sinzar.editLang;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.base.UiEditText;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EditLang {


    /**
     * Lazily created by getInstance, so all callers share one mActivity and one jsonMap.
     */
    private static EditLang editLang;
    private Activity mActivity;

    public void init(Activity activity) {
        mActivity = activity;
    }


    public static EditLang getInstance() {
        if (editLang == null) {
            editLang = new EditLang();
        }

        return editLang;
    }


    /**
     * Maps a language code to that language's key-to-text JSON object; getLangs reads it but never
     * changes it.
     */
    HashMap<String, JSONObject> jsonMap = null;

    public void requestAllLang() {
        // Replaces any previous map with an empty one, so getLangs finds no match until entries
        // are put into it.
        jsonMap = new HashMap<String, JSONObject>();
    }

    /**
     * Returns at most one entry, the matched key mapped to a language-to-text map. For example,
     * with current language "ug", jsonMap {"ug":{"hello":"A"},"zh":{"hello":"B"}} and text "A",
     * the result is {"hello":{"ug":"A","zh":"B"}}. If no key matches, the result is empty.
     */
    public HashMap<String, HashMap<String, String>> getLangs(String text) {
        HashMap<String, HashMap<String, String>> data = new HashMap<String, HashMap<String, String>>();

        if (jsonMap == null) {
            return data;
        }

        String matchKey = "";
        String cLang = LangManager.getInstance().lang;
        for (Map.Entry<String, JSONObject> entry : jsonMap.entrySet()) {
            // The map's keys are unique, so only one entry takes this branch.
            if (entry.getKey().equals(cLang)) {
                //找到当前的语言
                JSONObject value = entry.getValue();
                Iterator<String> keys = value.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    // If several keys hold the same text, the first one the JSONObject iterator
                    // yields wins; the break only leaves the inner loop.
                    if (value.optString(key, "").equals(text)) {
                        matchKey = key;
                        break;
                    }
                }
            }
        }

        if (matchKey.equals("")) {
            return data;
        }

        //找出当前语言的key,来搜索所有的语言
        HashMap<String, String> langData = new HashMap<String, String>();
        for (Map.Entry<String, JSONObject> entry : jsonMap.entrySet()) {
            // A language that lacks the key contributes "" here instead of being skipped.
            String t = entry.getValue().optString(matchKey);
            langData.put(entry.getKey(), t);
        }
        data.put(matchKey, langData);
        return data;
    }


    public void injectViews(View view) {
        List<View> allChildViews = getAllChildViews(view);
        for (View childView : allChildViews) {

            // EditText is excluded because it extends TextView and already uses long press for its
            // own text selection.
            if (childView instanceof TextView && !(childView instanceof EditText)) {
                TextView tv = (TextView) childView;

                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The text is read at press time, so it follows the view's current content
                        // and language.
                        String text = tv.getText().toString();
                        HashMap<String, HashMap<String, String>> langs = getLangs(text);

                        if (langs == null || langs.size() == 0) {
                            UIHelper.showToast(mActivity, "不能编辑！");
                            // Returning true consumes the long click when nothing can be edited.
                            return true;
                        }
                        for (Map.Entry<String, HashMap<String, String>> entry : langs.entrySet()) {
                            HashMap<String, String> value = entry.getValue();
                            if (value == null || value.size() == 0) {
                                UIHelper.showToast(mActivity, "不能编辑！");
                            } else {
                                showEditLangDialog(entry.getKey(), entry.getValue());
                            }
                        }
                        // Returning false leaves the long click unconsumed, so the view's own
                        // long-press handling still runs after the dialog opens.
                        return false;
                    }
                });
            }
        }
    }


    /**
     * Depth-first, pre-order list of every descendant, excluding the root itself; a non-ViewGroup
     * yields an empty list.
     */
    public List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<View>();


        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;

            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                allChildren.add(child);
                allChildren.addAll(getAllChildViews(child));
            }
        }


        return allChildren;
    }


    private void showEditLangDialog(String key, HashMap<String, String> data) {

        QMUIDialog dialog = new QMUIDialog(mActivity, R.style.MyDialog);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.edit_lang_lyt, null);
        TextView keyTv = view.findViewById(R.id.keyTv);
        keyTv.setText(key);
        TextView btnTv = view.findViewById(R.id.btnTv);
        TextView cancelBtnTv = view.findViewById(R.id.cancelBtnTv);
        TextView titleTv = view.findViewById(R.id.titleTv);
        LinearLayout langContentBox = view.findViewById(R.id.langContentBox);


        Typeface typeface = FontCache.getInstance().getTypeface("fonts/" + mActivity.getResources().getString(R.string.font_name_alkatip_dorvidor), mActivity);
        btnTv.setTypeface(typeface);
        titleTv.setTypeface(typeface);

        cancelBtnTv.setTypeface(typeface);


        // Each row has the language label as child 0 and the edit field as child 1; the save
        // handler reads rows by that order and casts them to those types.
        for (Map.Entry<String, String> entry : data.entrySet()) {

            LinearLayout ll = new LinearLayout(mActivity);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER_VERTICAL);


            UIText lang = new UIText(mActivity);
            lang.setText(entry.getKey());
            lang.setTypeface(typeface);
            lang.setTextSize(12);
            lang.setTextColor(Color.GRAY);
            lang.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ll.addView(lang);

            UiEditText edit = new UiEditText(mActivity);
            edit.setTextSize(14);
            edit.setTextColor(Color.BLACK);
            edit.setTypeface(typeface);
            edit.setMaxLines(1);
            edit.setLines(1);
            edit.setText(entry.getValue());
            // Puts the cursor after the existing text.
            edit.setSelection(entry.getValue().length());
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp1.leftMargin = DensityUtil.dip2px(10);
            edit.setLayoutParams(lp1);
            ll.addView(edit);

            // Fixed 45dp rows with a 10dp gap above each.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(45));
            lp.topMargin = DensityUtil.dip2px(10);
            ll.setLayoutParams(lp);

            langContentBox.addView(ll);
        }


        view.findViewById(R.id.keyBox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制key
                ClipData cd = ClipData.newPlainText("", keyTv.getText().toString().trim());
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(cd);

                UIHelper.showToast(mActivity, "已复制lang_key");
            }
        });

        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                HashMap<String, String> newData = new HashMap<String, String>();
                boolean isAll = true;

                // Stops at the first row whose trimmed value is empty, so newData may hold only
                // the rows before it.
                for (int i = 0; i < langContentBox.getChildCount(); ++i) {
                    LinearLayout langItem = (LinearLayout) langContentBox.getChildAt(i);
                    TextView title = (TextView) langItem.getChildAt(0);
                    EditText value = (EditText) langItem.getChildAt(1);
                    String text = value.getText().toString().trim();
                    if (text.isEmpty()) {
                        isAll = false;
                        break;
                    } else {
                        newData.put(title.getText().toString(), text);
                    }
                }
                // Stored under "key" next to the language codes.
                newData.put("key", key);

                if (!isAll) {
                    UIHelper.showToast(mActivity, "不能为空！！！");
                    return;
                }

            }
        });

        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    public void refreshLang(final EditLang.Call call) {


    }

    private long startTime;
    boolean press = false;
    Handler posHandler = new Handler();
    /**
     * Polls every 100 ms while press is true. Once at least 1000 ms have passed since startTime it
     * shows a toast, clears press and cancels further polls. For example, a press at t re-posts at
     * about t+100, t+200 and so on, and fires on the poll at or after t+1000.
     */
    Runnable posRun = new Runnable() {
        @Override
        public void run() {

            if (!press) {
                return;
            }
            long time = System.currentTimeMillis() - startTime;
            if (time >= 1000) {
                Toast.makeText(mActivity, "ok", Toast.LENGTH_SHORT).show();
                press = false;
                posHandler.removeCallbacks(posRun);
            } else {
                MyLogger.printStr("ssss=" + time);
                posHandler.postDelayed(posRun, 100);
            }

        }
    };

    /**
     * Callback carrying a text value and a JSON object.
     */
    public interface Call {
        void Call(String text, JSONObject v1);
    }
}
