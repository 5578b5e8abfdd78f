// Stand-in for the plug-in host's script callback, which is not served by any registry:
// invokeAndKeepAlive keeps it for later events, invoke lets it go.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
