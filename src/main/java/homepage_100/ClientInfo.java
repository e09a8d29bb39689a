package homepage_100;

/**
 * Client info as the host reported it.
 */
public final class ClientInfo {
    public String pkgName;
    public String versionCode;
    public String versionName;
    public String imei;
    public String imeiMd5;
    public String imei2;
    public String androidId;
    public String oaid;
    public String serialNum;
}
