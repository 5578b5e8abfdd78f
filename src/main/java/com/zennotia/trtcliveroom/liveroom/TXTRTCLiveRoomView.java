/*
 * A FrameLayout that holds at most one TXCloudVideoView, showing either the local camera preview
 * or one remote user's stream through the shared TRTCLiveRoom instance. mType and mVideoView
 * together record which mode is active. The start methods act only when no view is present, and
 * the stop methods act only when their matching mode is set, so calling stopPlay during a preview
 * does nothing. Detaching the view from the window tears down whichever mode is active.
 */
package com.zennotia.trtcliveroom.liveroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.liveroom.model.TRTCLiveRoom;
import com.tencent.liteav.liveroom.model.TRTCLiveRoomCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频播放容器
 *
 * 通过将这个 View 嵌入您的页面中来显示音视频画面。
 *
 */

public class TXTRTCLiveRoomView extends FrameLayout {
    public final static int TYPE_NONE = 0;
    public final static int TYPE_LOCAL = 1;
    public final static int TYPE_REMOTE = 2;
    /**
     * Holds TYPE_NONE, TYPE_LOCAL or TYPE_REMOTE; it changes together with mVideoView and returns
     * to TYPE_NONE when the view is removed.
     */
    private int                 mType;
    private TXCloudVideoView    mVideoView;
    /**
     * Set by startPlay and not cleared by stopPlay; onDetachedFromWindow passes it back to
     * stopPlay.
     */
    private String              mUserId;

    public TXTRTCLiveRoomView(Context context) {
        this(context, null);
    }

    public TXTRTCLiveRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TXTRTCLiveRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mType = TYPE_NONE;
        mVideoView = null;
    }

    /**
     * 打开摄像头，开始预览
     *
     * 本地只能开启一路预览
     *
     * @param isFrontCamera true：前置摄像头；false：后置摄像头
     */
    public void startCameraPreview(boolean isFrontCamera, TRTCLiveRoomCallback.ActionCallback callback) {
        // While any view exists, whether for preview or playback, a second start is ignored and
        // the callback is never invoked.
        if (mVideoView == null) {
            mVideoView = new TXCloudVideoView(getContext());
            addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The view is added to this layout first and then handed to TRTCLiveRoom as the render
            // target.
            TRTCLiveRoom.sharedInstance(getContext()).startCameraPreview(isFrontCamera, mVideoView, callback);
            mType = TYPE_LOCAL;
        }
    }

    /**
     * 关闭摄像头
     */
    public void stopCameraPreview() {
        if (mType == TYPE_LOCAL && mVideoView != null) {
            TRTCLiveRoom.sharedInstance(getContext()).stopCameraPreview();
            removeView(mVideoView);
            mVideoView = null;
            mType = TYPE_NONE;
        }
    }

    /**
     * 播放指定互动成员的音视频流
     *
     * @param userId 用户ID
     */
    public void startPlay(String userId, TRTCLiveRoomCallback.ActionCallback callback) {
        // Ignored while any view is present; mUserId changes only when playback actually starts.
        if (mVideoView == null) {
            mUserId = userId;
            mVideoView = new TXCloudVideoView(getContext());
            addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TRTCLiveRoom.sharedInstance(getContext()).startPlay(userId, mVideoView, callback);
            mType = TYPE_REMOTE;
        }
    }

    /**
     * 停止播放指定互动成员的音视频流
     */
    public void stopPlay(String userId, TRTCLiveRoomCallback.ActionCallback callback) {
        if (mType == TYPE_REMOTE && mVideoView != null) {
            // TRTCLiveRoom receives the userId argument rather than mUserId, and the local view is
            // removed whichever id was passed.
            TRTCLiveRoom.sharedInstance(getContext()).stopPlay(userId, callback);
            removeView(mVideoView);
            mVideoView = null;
            mType = TYPE_NONE;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both stop methods run; at most one matches mType and the other returns without effect,
        // and stopPlay gets a null callback.
        stopCameraPreview();
        stopPlay(mUserId, null);
    }

}
