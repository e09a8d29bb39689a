package homepage_100;

import java.io.File;

/**
 * Where downloads go: a folder under the app's files, named by its key.
 */
public final class DownloadPaths {
    public static final DownloadPaths INSTANCE = new DownloadPaths();

    private DownloadPaths() {
    }

    public String dirKey() {
        return "apk";
    }

    public static String dirPath(DownloadPaths paths, String key) {
        File dir = new File(AppGlobals.context.getFilesDir(), key);
        dir.mkdirs();
        return dir.getPath();
    }

    public static String fileName(DownloadPaths paths, String name) {
        return name.endsWith(".apk") ? name : name + ".apk";
    }
}
