/*
 * Drives VelrotorVideoCompressModule end to end under Robolectric. A 300,000-byte clip in the
 * cache directory is compressed, and a Recorder collects the JSON sent to the JS callback, keeping
 * keep-alive events (onStart, onProgress) apart from the single final one. The copy runs in the
 * background and posts progress to the main looper, so await pumps that looper until the recorder
 * sees its final event. Other tests cover bad parameters, unreadable input, cancellation, the API
 * 28 scan broadcast and CallbackUtil's callback forms.
 */
package com.velrotor.videocompress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.velrotor.videocompress.util.CallbackUtil;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VelrotorVideoCompressModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Expected output: the source name with its extension replaced by _compressed.mp4, in the same
     * cache directory.
     */
    private final String dst = new File(app.getCacheDir(), "clip_compressed.mp4").getPath();
    private final byte[] video = new byte[300_000];
    private final VelrotorVideoCompressModule module = new VelrotorVideoCompressModule();
    private final JSONObject options = new JSONObject();

    /** Keeps what each call sent, with "keep:" before what was sent to stay alive. */
    static class Recorder implements UniJSCallback {
        final List<String> events = new ArrayList<>();
        /**
         * volatile, so the test thread polling in await sees the write made in invoke.
         */
        volatile boolean done;

        public synchronized void invoke(Object data) {
            events.add(data.toString());
            // Only invoke sets done, so it marks the final event; keep-alive events never end the
            // wait.
            done = true;
        }

        public synchronized void invokeAndKeepAlive(Object data) {
            events.add("keep:" + data);
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 10 ms, about 3 s; on timeout it returns quietly and the caller's
        // assertions then fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // Runs what the background task posted to the main looper: progress updates and the
            // final result.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Recorder compress(String path) throws Exception {
        // A repeating 256-byte pattern instead of zeros, so the byte-for-byte comparisons would
        // catch a chunk written in the wrong place.
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        Files.write(new File(app.getCacheDir(), "clip.mp4").toPath(), video);
        module.mUniSDKInstance = new UniModule.Instance(app);
        Recorder recorder = new Recorder();
        // options is a field, so the cancel test can start a second compression of the same path.
        options.put("videoPath", path);
        module.compressVideo(options, recorder);
        await(() -> recorder.done);
        return recorder;
    }

    @Test
    public void compressVideoReportsProgressThenSuccessAndSavesToMediaStore() throws Exception {
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Captures the bytes written to the URI the first video insert is expected to get.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/video/media/1"), stored);

        List<String> events = compress(new File(app.getCacheDir(), "clip.mp4").getPath()).events;

        assertEquals("keep:{\"type\":\"onStart\"}", events.get(0));
        // onStart, five progress values (300,000 bytes in 64 KiB reads gives 21.8, 43.7, 65.5,
        // 87.4 and 100) and onSuccess.
        assertEquals(7, events.size());
        assertEquals("keep:{\"data\":100.0,\"type\":\"onProgress\"}", events.get(5));
        assertEquals("{\"data\":\"" + dst + "\",\"type\":\"onSuccess\"}", events.get(6));
        assertArrayEquals(video, Files.readAllBytes(new File(dst).toPath()));
        // The MediaStore copy may still be running after onSuccess, so the test waits for its full
        // length.
        await(() -> stored.size() == video.length);
        assertArrayEquals(video, stored.toByteArray());
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("clip_compressed.mp4", values.getAsString(MediaStore.Video.Media.DISPLAY_NAME));
        assertEquals("video/mp4", values.getAsString(MediaStore.Video.Media.MIME_TYPE));
        // Environment.DIRECTORY_MOVIES is "Movies".
        assertEquals("Movies", values.getAsString(MediaStore.Video.Media.RELATIVE_PATH));
    }

    @Test
    public void failuresAreReportedOnce() throws Exception {
        Recorder noPath = new Recorder();
        module.compressVideo(new JSONObject(), noPath);
        // A missing videoPath fails before onStart, so the only event is the final onFail.
        assertEquals(List.of("{\"data\":\"params is error\",\"type\":\"onFail\"}"), noPath.events);

        Recorder unreadable = compress(new File(app.getCacheDir(), "missing.mp4").getPath());
        // An unreadable source still starts: onStart comes first, then onFail with no data,
        // because the copy's IOException only yields false.
        assertEquals(List.of("keep:{\"type\":\"onStart\"}", "{\"type\":\"onFail\"}"), unreadable.events);
    }

    @Test
    public void cancelStopsTheLatestCompression() throws Exception {
        compress(new File(app.getCacheDir(), "clip.mp4").getPath());
        Recorder recorder = new Recorder();
        module.compressVideo(options, recorder);
        module.cancel(true);
        // Runs the full 3 s, leaving time for any stray final event before done is checked.
        await(() -> false);
        // Progress written before the cancel may still arrive; no final event follows it.
        assertEquals("keep:{\"type\":\"onStart\"}", recorder.events.get(0));
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so neither onSuccess
        // nor onFail reaches the recorder.
        assertFalse(recorder.done);
    }

    /** The phone's media scanner: it completes each scan that it is asked for. */
    @Implements(MediaScannerConnection.class)
    public static class CompletingScanner {
        /**
         * Calls the listener at once with the first path and a null URI.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener listener) {
            listener.onScanCompleted(paths[0], null);
        }
    }

    /**
     * On API 28 the output is expected to be announced by an ACTION_MEDIA_SCANNER_SCAN_FILE
     * broadcast carrying its file URI.
     */
    @Test
    @Config(sdk = 28, shadows = CompletingScanner.class)
    public void androidNineScansTheOutputAndBroadcastsIt() throws Exception {
        compress(new File(app.getCacheDir(), "clip.mp4").getPath());

        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcast.getAction());
        assertEquals(Uri.fromFile(new File(dst)), broadcast.getData());
    }

    @Test
    public void callbackUtilNumericAndListForms() {
        Recorder first = new Recorder(), second = new Recorder();
        // A numeric code with null data gives {"code":5}, leaving data out.
        CallbackUtil.onCallback(5, null, first);
        // A null callback is skipped without throwing.
        CallbackUtil.onCallback(6, "x", null);
        CallbackUtil.onKeepAliveCallbacks("onProgress", 1, List.of(first, second));
        // A null list is skipped too; each recorder in the list above got one keep-alive event.
        CallbackUtil.onKeepAliveCallbacks("onProgress", 2, null);
        assertEquals(List.of("{\"code\":5}", "keep:{\"data\":1,\"type\":\"onProgress\"}"), first.events);
        assertEquals(List.of("keep:{\"data\":1,\"type\":\"onProgress\"}"), second.events);
    }
}
