/*
 * Callbacks for a task deletion: start, success and failure, with no data passed.
 */
package com.dorvidor.sinzar.download;

public interface OnDeleteTaskListener extends BaseListener{


    @Override
    public void onStart();


    public void onSuccess();


    public void onFail();


}
