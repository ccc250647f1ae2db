// Stand-in for the casting library's callback (Cling "AndroidUPnPDemo" code; not in this tree): the answer to a
// query sent to the renderer (its volume).
package com.dorvidor.sinzar.dlna.callback;

import com.dorvidor.sinzar.dlna.domain.IResponse;

public interface ControlReceiveCallback {
    /** The value the renderer answered with. */
    void receive(IResponse<?> response);

    void success(IResponse<?> response);

    void fail(IResponse<?> response);
}
