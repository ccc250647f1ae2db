package com.bytedance.playerkit.player.ui.layer;

/**
 * One subtitle cue: kept in a map under its start time (ms), it holds the end time (ms), the text and
 * the language code of its subtitle file ("en" cues get clickable words).
 */
public class SubTitleTimeBean {

    /** End of the cue, in ms. */
    public long time;
    public String text;
    private String lang;

    public SubTitleTimeBean(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
