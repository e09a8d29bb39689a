package homepage_100;

import java.util.Map;

/**
 * The parameters every web page of the plug-in gets: the device parameters.
 */
public final class CommonParams {
    public static final CommonParams instance = new CommonParams();

    private CommonParams() {
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> getParams() {
        return (Map<String, String>) DeviceParams.INSTANCE.getParams();
    }
}
