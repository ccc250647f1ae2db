/*
 * Builds two lists from the same loaded subtitle files: the upper one picks the original language,
 * and the lower one, headed by a "-" row for none, picks the translation. Rows are marked by
 * comparing their code with what SubtitleLayer currently reports, so the marks follow the layer
 * rather than a local selection. A tap runs select, which rebuilds the [original, translation]
 * pair, looks up each code's file and cue map, and hands them to SubtitleLayer.subtitle.
 */
package com.bytedance.playerkit.player.ui.layer.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.ui.R;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.SubTitleTimeBean;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.base.DialogLayer;
import com.bytedance.playerkit.player.ui.scene.PlayScene;
import com.dorvidor.lang.LangManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dialog for the subtitle languages: the upper list picks the original line, the lower one the
 * translation line (or none). A pick hands the pair and the loaded cues to the SubtitleLayer.
 * The fragments give it every loaded subtitle file ({@link #setSubs}) and empty it before loading
 * another title's files ({@link #clearLists}).
 */
public class SubtitleLangDialogLayer extends DialogLayer {

    /**
     * Loaded subtitle descriptors, each identified by "lang_code". Both lists index into this
     * list, the translation list shifted by one.
     */
    private final List<JSONObject> mSubs = new ArrayList<>();
    /**
     * Cue maps per language code, each keyed by a Long. setSubs and clearLists replace this map
     * rather than change it, and select copies out only the entries for the chosen codes.
     */
    private HashMap<String, HashMap<Long, SubTitleTimeBean>> mMap = new HashMap<>();
    private LangAdapter mOrgAdapter;
    private LangAdapter mDownAdapter;

    /**
     * Copies the given entries into the own list but keeps the map by reference. A null list or
     * map yields an empty one, and the lists are refreshed once the view exists.
     */
    public void setSubs(List<JSONObject> subs, HashMap<String, HashMap<Long, SubTitleTimeBean>> map) {
        mSubs.clear();
        if (subs != null) mSubs.addAll(subs);
        mMap = map == null ? new HashMap<>() : map;
        refresh();
    }

    public void clearLists() {
        mSubs.clear();
        mMap = new HashMap<>();
        refresh();
    }

    @Override
    protected View createDialogView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_lang_layer, null);
        RecyclerView orgRec = view.findViewById(R.id.mRec);
        RecyclerView downRec = view.findViewById(R.id.mRecDown);
        orgRec.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        downRec.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        mOrgAdapter = new LangAdapter(false);
        mDownAdapter = new LangAdapter(true);
        orgRec.setAdapter(mOrgAdapter);
        downRec.setAdapter(mDownAdapter);
        view.findViewById(R.id.btnBack).setOnClickListener(v -> {
            dismiss();
            SubtitleSettingDialogLayer settingLayer = layerHost().findLayer(SubtitleSettingDialogLayer.class);
            if (settingLayer != null) settingLayer.animateShow(false);
        });
        view.setOnClickListener(v -> animateDismiss());
        return view;
    }

    @Override
    public void show() {
        super.show();
        // Refreshes on each show because the marks are read from SubtitleLayer at bind time, and
        // its languages may have changed while this dialog was hidden.
        refresh();
    }

    private void refresh() {
        if (mOrgAdapter != null) mOrgAdapter.notifyDataSetChanged();
        if (mDownAdapter != null) mDownAdapter.notifyDataSetChanged();
    }

    /** The language codes the subtitle layer shows now: [original, translation or null]. */
    private String[] currentCodes() {
        String[] codes = new String[2];
        SubtitleLayer subtitleLayer = layerHost() == null ? null : layerHost().findLayer(SubtitleLayer.class);
        ArrayList<JSONObject> current = subtitleLayer == null ? null : subtitleLayer.getLangObjs();
        if (current != null) {
            // Only the first two entries count. A missing layer or an empty list leaves both slots
            // null, which reads as none.
            for (int i = 0; i < current.size() && i < 2; i++) codes[i] = current.get(i).optString("lang_code");
        }
        return codes;
    }

    /**
     * With down set, only the translation changes. Otherwise the original changes and the
     * translation is cleared if it equals the new original, e.g. [en, ug] followed by a tap on ug
     * above gives [ug, null].
     */
    private void select(boolean down, String code) {
        String[] codes = currentCodes();
        if (down) {
            codes[1] = code;
        } else {
            codes[0] = code;
            if (code != null && code.equals(codes[1])) codes[1] = null;
        }
        ArrayList<JSONObject> langObjs = new ArrayList<>();
        HashMap<String, HashMap<Long, SubTitleTimeBean>> map = new HashMap<>();
        // Codes with no loaded file, null included, are skipped, so the pair can shrink to one
        // entry; the order original then translation is kept.
        for (String c : codes) {
            JSONObject sub = find(c);
            if (sub == null) continue;
            langObjs.add(sub);
            map.put(c, mMap.get(c));
        }
        SubtitleLayer subtitleLayer = layerHost().findLayer(SubtitleLayer.class);
        // If no code matched a file, nothing is sent and the current subtitles stay; otherwise the
        // layer is also shown.
        if (subtitleLayer != null && !langObjs.isEmpty()) {
            subtitleLayer.subtitle(langObjs, map);
            subtitleLayer.animateShow(false);
        }
        refresh();
    }

    /**
     * Returns the first file with a matching code, so a later duplicate is never chosen.
     */
    private JSONObject find(String code) {
        if (code == null) return null;
        for (JSONObject sub : mSubs) {
            if (code.equals(sub.optString("lang_code"))) return sub;
        }
        return null;
    }

    /** The language-pack name of a subtitle language, or its code. */
    static String langName(String code) {
        String name = LangManager.getString(code);
        // Falls back to the code itself when the language pack has no name for it.
        return name == null || name.isEmpty() ? code : name;
    }

    @Override
    protected int backPressedPriority() {
        return Layers.BackPriority.KISIM_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public void onVideoViewPlaySceneChanged(int fromScene, int toScene) {
        if (playScene() != PlayScene.SCENE_FULLSCREEN) dismiss();
    }

    @Override
    public String tag() {
        return SubtitleLangDialogLayer.class.getName();
    }

    /**
     * Row adapter for either list. It reads mSubs and the layer's current codes while binding, so
     * notifyDataSetChanged is enough to redraw after either changes.
     */
    private class LangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /** The translation list starts with "none". */
        private final boolean mDown;

        LangAdapter(boolean down) {
            mDown = down;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_lang_item, parent, false);
            item.findViewById(R.id.btnEdit).setVisibility(View.GONE);
            item.findViewById(R.id.btnMenu).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // In the translation list, position 0 is the null "none" row and position p maps to
            // mSubs[p-1]; with files [ug, en] the rows are "-", ug, en.
            final String code = mDown ? (position == 0 ? null : mSubs.get(position - 1).optString("lang_code"))
                    : mSubs.get(position).optString("lang_code");
            TextView tv = holder.itemView.findViewById(R.id.tv);
            tv.setText(code == null ? "-" : langName(code));
            if (layerHost() != null && layerHost().getTypeface() != null) tv.setTypeface(layerHost().getTypeface());
            String selected = currentCodes()[mDown ? 1 : 0];
            // A row is marked only when the layer shows its code in this slot; the "none" row is
            // marked when that slot is empty.
            holder.itemView.setSelected(code == null ? selected == null : code.equals(selected));
            // The tap is taken on the btnOrg child, not the whole row, with the code captured at
            // bind time.
            holder.itemView.findViewById(R.id.btnOrg).setOnClickListener(v -> select(mDown, code));
        }

        @Override
        public int getItemCount() {
            // One extra row for "none" in the translation list.
            return mDown ? mSubs.size() + 1 : mSubs.size();
        }
    }
}
