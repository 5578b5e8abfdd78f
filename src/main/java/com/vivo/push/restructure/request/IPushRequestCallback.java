/*
 * Answer to one profile-id request, called on the client's worker thread.
 */
package com.vivo.push.restructure.request;

public interface IPushRequestCallback {
    void onSuccess();

    void onError(int errorCode);
}
