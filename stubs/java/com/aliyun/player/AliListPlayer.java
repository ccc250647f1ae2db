// Stand-in for the Aliyun player SDK (not served; plain stand-in): a player over a list of URLs, each known by a uid; moveTo(uid) prepares and plays that URL.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

import java.util.LinkedHashMap;
import java.util.Map;

public class AliListPlayer extends AliPlayer {
    private final Map<String, String> urls = new LinkedHashMap<>();
    private String currentUid = "";

    AliListPlayer() {
    }

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    public void removeSource(String uid) {
        urls.remove(uid);
    }

    /** The uid moved to last ("" before any). */
    public String getCurrentUid() {
        return currentUid;
    }

    /** Prepares the URL added under the uid; an unknown uid prepares nothing and reports an error. */
    public void moveTo(String uid) {
        currentUid = uid;
        UrlSource source = new UrlSource();
        source.setUri(urls.get(uid));
        setDataSource(source);
        prepare();
    }
}
