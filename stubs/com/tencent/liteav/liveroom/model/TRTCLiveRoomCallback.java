// Stand-in for the live-video SDK's callback types, which are not served by any registry.
package com.tencent.liteav.liveroom.model;

public class TRTCLiveRoomCallback {
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
