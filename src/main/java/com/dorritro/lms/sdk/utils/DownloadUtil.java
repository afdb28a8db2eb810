/*
 * Downloads a URL to a file through a shared OkHttp client, streaming the body in 8 KB chunks.
 * Progress, success and failure are reported to the listener on OkHttp's background thread. The
 * returned Call can be cancelled, and a cancel arrives as onFailure.
 */
package com.dorritro.lms.sdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载，回调在后台线程执行
 */
public class DownloadUtil {
    /**
     * One client shared by all downloads, so its connection pool and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static Call download(String url, String destPath, OnDownloadListener listener) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status or missing body closes the response and reports "HTTP <code>",
                // for example "HTTP 404".
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    listener.onDownloadFailed("HTTP " + response.code());
                    return;
                }
                // This is -1 when the server sends no length, and then progress is never reported.
                long total = response.body().contentLength();
                File file = new File(destPath);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Multiplies before dividing so the percentage stays exact in long
                            // arithmetic: 4194304 of 8388608 bytes gives 50.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // Read and write errors report failure here; finally still closes the
                    // response.
                    listener.onDownloadFailed(e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                // Runs only after try-with-resources has closed both streams, so the file is fully
                // written.
                listener.onDownloadSuccess(file.getPath());
            }
        });
        return call;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed(String errorMsg);
    }
}
