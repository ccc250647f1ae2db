// Stand-in for the casting library's settings (Cling "AndroidUPnPDemo" code; not in this tree): the URL to cast next.
package com.dorvidor.sinzar.dlna.domain;

public class Config {
    public static String DLNA_URL = "";
}
