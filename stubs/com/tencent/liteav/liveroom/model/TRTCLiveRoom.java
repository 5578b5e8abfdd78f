// Stand-in for the live-video SDK's room, which is not served by any registry and drives a
// live-video server, the camera and a renderer. It keeps which view shows the camera and which
// member plays in which view, and answers each callback it is given with code 0.
package com.tencent.liteav.liveroom.model;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCLiveRoom {
    private static TRTCLiveRoom sInstance;
    private TXCloudVideoView mLocalView;
    private final Map<String, TXCloudVideoView> mPlayViews = new HashMap<>();

    public static synchronized TRTCLiveRoom sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCLiveRoom();
        return sInstance;
    }

    public void startCameraPreview(boolean isFront, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        mLocalView = view;
        answer(callback);
    }

    public void stopCameraPreview() {
        mLocalView = null;
    }

    public void startPlay(String userId, TXCloudVideoView view, TRTCLiveRoomCallback.ActionCallback callback) {
        mPlayViews.put(userId, view);
        answer(callback);
    }

    public void stopPlay(String userId, TRTCLiveRoomCallback.ActionCallback callback) {
        mPlayViews.remove(userId);
        answer(callback);
    }

    public TXCloudVideoView getLocalView() {
        return mLocalView;
    }

    public TXCloudVideoView getPlayView(String userId) {
        return mPlayViews.get(userId);
    }

    private static void answer(TRTCLiveRoomCallback.ActionCallback callback) {
        if (callback != null) callback.onCallback(0, "success");
    }
}
