// Stand-in for the casting library's callback (the Cling "AndroidUPnPDemo" code the app carried; not in this tree):
// what a cast reports back to the screen.
package com.dorvidor.sinzar.dlna.callback;

public interface DLNAOptionListener {
    /** The renderer took the URL and plays it. */
    void playSuccess();

    /** The renderer could not play; the message says why (empty when there is nothing to tell). */
    void playFailed(String msg);

    /** A play command was sent. */
    void play();
}
