/*
 * Receives an OkHttp response and streams its body into a file. Start, progress, completion and
 * failure are reported to a listener that is cast to UpdateDialog. In direct mode the dialog is
 * called on the callback's own thread; otherwise each call is posted through the static helpers to
 * a Handler on the main looper. The target is the given file, or, when none is given, a file named
 * by DownloadPaths in its directory.
 */
package homepage_100;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloader implements Callback {
    public final File targetFile;
    public final String fileName;
    public final DownloadListener listener;
    /**
     * True calls the dialog directly; false posts each call to the main thread.
     */
    public final boolean direct;
    /**
     * Bound to the main looper at construction.
     */
    public Handler handler;

    public FileDownloader(boolean direct, DownloadListener listener, File targetFile,String fileName) {
        this.direct = direct;
        this.listener = listener;
        this.targetFile = targetFile;
        this.fileName = fileName;
        handler = new Handler(Looper.getMainLooper());
    }



    /**
     * OkHttp calls this when the request fails without a response; it only reports the failure.
     */
    @Override
    public void onFailure(Call call,  IOException e) {
        Preconditions.checkNotNullParameter(call, "call");
        Preconditions.checkNotNullParameter(e, "e");
        if (direct) {
            ((UpdateDialog) listener).onFailed();
        } else {
            handler.post(() -> callOnFailure(listener));
        }
    }

    public static final void callOnFailure(DownloadListener listener) {
        Preconditions.checkNotNullParameter(listener, "listener");
        ((UpdateDialog) listener).onFailed();
    }

    @Override
    public void onResponse( Call call, Response response) throws IOException {
        //每次读取之后更新进度
        Preconditions.checkNotNullParameter(call, "call");
        Preconditions.checkNotNullParameter(response, "response");
        // The body is copied in chunks of 2048 bytes.
        byte[] buf = new byte[2048];
        int len;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            ResponseBody body = response.body();
            Preconditions.checkNotNull(body);
            inputStream = body.source().inputStream();
           long totalBytes = body.contentLength();
            long totalReceivedBytes = 0;
            final File file;
            // With no target file, the path is DownloadPaths' directory for its key plus a file
            // name built from fileName.
            if (this.targetFile == null) {
                file = new File(DownloadPaths.dirPath(DownloadPaths.INSTANCE, DownloadPaths.INSTANCE.dirKey()), DownloadPaths.fileName(DownloadPaths.INSTANCE, this.fileName));
            } else {
                file = this.targetFile;
            }
            // Opening the stream creates the file, or truncates it if it already exists.
            fileOutputStream = new FileOutputStream(file);

            if (!direct) {
                handler.post(() -> callOnStart(listener));
            } else {
                ((UpdateDialog) listener).onStarted();
            }
            // read returns -1 at the end of the stream; each chunk is written before it is counted
            // toward progress.
            while ((len = inputStream.read(buf)) != -1){
                fileOutputStream.write(buf, 0, len);
                totalReceivedBytes += len;
                // Percent of bytes received, for example 1024 of 4096 bytes gives 25; 0 while the
                // length is unknown (-1 or 0).
                int progress = totalBytes > 0 ? (int) ((totalReceivedBytes * 1.0f / totalBytes) * 100) : 0;
                if (!direct){
                    handler.post(() -> updateProgress(listener, progress));
                }else {
                    ((UpdateDialog)listener).layoutUpdateDialogBinding.progressBar.setProgress(progress);
                }
            }
            // Completion is reported with the same file object the bytes were written to.
            fileOutputStream.flush();
            if (direct) {
                ((UpdateDialog) listener).onFinished(file);
            } else {
                handler.post(() -> callOnFileReady(listener, file));
            }
        } catch (Exception e) {
            e.printStackTrace();
           if (!direct) {
               handler.post(()-> callOnError(listener));
           }else {
               ((UpdateDialog)listener).onFailed();
           }
        } finally {
            // The streams are closed in order, and an error while closing is only printed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static final void callOnError(DownloadListener listener) {
        Preconditions.checkNotNullParameter(listener, "listener");
        ((UpdateDialog) listener).onFailed();
    }

    /**
     * Runs on the main thread. If the dialog's binding is null, throwUninitializedProperty is
     * called instead of updating the bar.
     */
    public static final void updateProgress(DownloadListener listener, int progress) {
       Preconditions.checkNotNullParameter(listener, "listener");
        UpdateDialog dialog = (UpdateDialog) listener;
        LayoutUpdateDialogBinding binding = dialog.layoutUpdateDialogBinding;
        if (binding == null) {
            Preconditions.throwUninitializedProperty("layoutUpdateDialogBinding");
           throw null;
        }
       binding.progressBar.setProgress(progress);
    }

    public static final void callOnFileReady(DownloadListener listener, File file) {
        Preconditions.checkNotNullParameter(listener, "listener");
        Preconditions.checkNotNullParameter(file, "file");
        ((UpdateDialog) listener).onFinished(file);
    }

    public static final void callOnStart(DownloadListener listener) {
        Preconditions.checkNotNullParameter(listener, "listener");
        ((UpdateDialog) listener).onStarted();
    }
}
