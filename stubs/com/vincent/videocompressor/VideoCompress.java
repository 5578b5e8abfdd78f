// Stand-in for the video compressor library, which is not served by any registry. Transcoding
// would outgrow its callers, so the task copies the source to the output in the background and
// reports its progress as it writes.
package com.vincent.videocompressor;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public static String getVideoOutputPath(String srcPath) {
        return srcPath.replaceFirst("(\\.[^./]*)?$", "_compressed.mp4");
    }

    /**
     * Width, height and bitrate are ignored here and the output is a plain copy, unlike a real
     * compressor, which encodes the output to them.
     */
    public static VideoCompressTask compressVideo(String srcPath, String destPath, int width, int height,
                                                  int bitrate, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        task.execute(srcPath, destPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener mListener;

        VideoCompressTask(CompressListener listener) {
            mListener = listener;
        }

        @Override
        protected void onPreExecute() {
            mListener.onStart();
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            File src = new File(paths[0]);
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(paths[1])) {
                long total = Math.max(src.length(), 1), written = 0;
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0 && !isCancelled(); ) {
                    out.write(buffer, 0, n);
                    written += n;
                    publishProgress(written * 100f / total);
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            mListener.onProgress(percent[0]);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) mListener.onSuccess();
            else mListener.onFail();
        }
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
