package homepage_100;

/**
 * Tells whether the device runs HarmonyOS, from the OS brand the system's BuildEx class reports.
 */
public final class HarmonyCheck {
    private HarmonyCheck() {
    }

    public static boolean isHarmony() {
        try {
            Object brand = Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
