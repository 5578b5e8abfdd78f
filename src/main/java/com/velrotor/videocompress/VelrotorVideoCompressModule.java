/*
 * Exposes video compression to the uni-app JS side. compressVideo reads the source path and
 * optional width, height and bitrate, then starts a compression task that writes to an output path
 * derived from the source. The task's start, progress, success and failure events are relayed to
 * one JS callback. Start and progress use keep-alive invocations so later events can still reach
 * the callback, while success and failure use the plain invoke. On success the output file is
 * registered with the media library before JS is told, and the running task is kept in a field so
 * that cancel can reach it.
 */
package com.velrotor.videocompress;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.vincent.videocompressor.VideoCompress;
import com.velrotor.videocompress.util.CallbackUtil;
import com.velrotor.videocompress.util.UriUtils;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;

public class VelrotorVideoCompressModule extends UniModule {

    /**
     * Holds only the most recently started task, so a new compressVideo call replaces the
     * reference and cancel acts on that latest task alone.
     */
    private VideoCompress.VideoCompressTask mVideoCompressTask = null;

    @UniJSMethod
    public void compressVideo(JSONObject options, final UniJSCallback jsCallback) {
        // A null options object or a missing videoPath ends the call with a single onFail event
        // carrying a message, before any task is created.
        if (options == null || !options.containsKey("videoPath")) {
            CallbackUtil.onCallback("onFail", "params is error", jsCallback);
            return;
        }
        String srcVideoPath = options.getString("videoPath");
        final String dstVideoPath = VideoCompress.getVideoOutputPath(srcVideoPath);
        // Each option falls back on its own: options holding only "width": 640 give 640 by 720,
        // and bitrate is 2 when absent.
        int width = options.containsKey("width") ? options.getIntValue("width") : 1280;
        int height = options.containsKey("height") ? options.getIntValue("height") : 720;
        int bitrate = options.containsKey("bitrate") ? options.getIntValue("bitrate") : 2;
        // The returned task is stored before any later cancel call, and every listener event below
        // reports through the same jsCallback.
        mVideoCompressTask = VideoCompress.compressVideo(srcVideoPath, dstVideoPath, width, height, bitrate, new VideoCompress.CompressListener() {

            @Override
            public void onStart() {
                CallbackUtil.onKeepAliveCallback("onStart", null, jsCallback);
            }

            @Override
            public void onSuccess() {
                // Registration is started before the success event, but on newer Android it runs
                // on its own thread, so JS can hear onSuccess before saving finishes.
                updateVideoMedia(mUniSDKInstance.getContext(), dstVideoPath);
                CallbackUtil.onCallback("onSuccess", dstVideoPath, jsCallback);
            }

            @Override
            public void onFail() {
                CallbackUtil.onCallback("onFail", null, jsCallback);
            }

            @Override
            public void onProgress(float percent) {
                CallbackUtil.onKeepAliveCallback("onProgress", percent, jsCallback);
            }
        });
    }

    @UniJSMethod
    public void cancel(boolean mayInterruptIfRunning) {
        if(mVideoCompressTask != null) mVideoCompressTask.cancel(mayInterruptIfRunning);
    }

    /**
     * 更新媒体
     */
    private void updateVideoMedia(Context context, String path) {
        // Above API 28 the file is handed to UriUtils.saveVideoToMediaStore on a new thread, off
        // the listener's thread. On API 28 and below it is scanned as video/mp4 instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UriUtils.saveVideoToMediaStore(context, path);
                }
            }).start();
        }else {
            MediaScannerConnection.scanFile(context,
                    new String[]{path},
                    new String[]{"video/mp4"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // When the scan completes, a scan-file broadcast is also sent with a
                            // file Uri built from the scanned path.
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            File f = new File(path);
                            Uri contentUri = Uri.fromFile(f);
                            mediaScanIntent.setData(contentUri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        }
    }

}
