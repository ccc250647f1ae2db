/*
 * Carries an int code and an arbitrary payload to an audio state; obtain returns a new instance on
 * every call.
 */
package com.dorvidor.sinzar.audio;

public class AudioStateMessage {

    public int what;
    public Object obj;

    public static AudioStateMessage obtain() {
        return new AudioStateMessage();
    }

}
