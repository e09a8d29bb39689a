package homepage_100;

import java.io.File;

/**
 * Hears how a FileDownloader's download goes.
 */
public interface DownloadListener {
    void onStarted();

    void onFailed();

    void onFinished(File file);
}
