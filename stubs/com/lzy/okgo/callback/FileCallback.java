// Stand-in for OkGo 2.x's FileCallback: saves the response body to a file, reporting progress.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    /** Saves to the download folder of external storage, named after the URL's last segment. */
    @Override
    public File convertSuccess(Response response) throws Exception {
        String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        dir.mkdirs();
        File file = new File(dir, name.isEmpty() ? "download" : name);
        final long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long lastReport = 0;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= 200 || current == total) {
                    lastReport = now;
                    report(current, total, Math.max(1, now - start));
                }
            }
        }
        if (total < 0) {
            report(current, current, Math.max(1, SystemClock.elapsedRealtime() - start));
        }
        return file;
    }

    private void report(final long current, final long total, long elapsedMs) {
        final long speed = current * 1000 / elapsedMs;
        OkGo.getInstance().deliver(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, total > 0 ? current * 1f / total : 0f, speed);
            }
        });
    }
}
