/*
 * Builds a map of device and app facts for a ParamsProvider caller. The map holds the OS level and
 * release, app version, brand, model, package name, CPU ABIs, device marks, channel, screen
 * metrics and a platform version code. Entries go into a LinkedHashMap, so the keys keep the order
 * in which they are listed. INSTANCE is the shared instance.
 */
package homepage_100;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeviceParams extends FunctionBase implements ParamsProvider {
    public final static DeviceParams INSTANCE = new DeviceParams();
    @Override
    public Object getParams() {
        Context context = AppGlobals.context;
        //CPU架构只编码一次，之后使用缓存值
        if (TextUtils.isEmpty(DeviceInfo.cpuAbi)) {
            try {
                DeviceInfo.cpuAbi = URLEncoder.encode(Build.CPU_ABI, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(DeviceInfo.cpuAbi2)) {
            try {
                DeviceInfo.cpuAbi2 = URLEncoder.encode(Build.CPU_ABI2, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Each pair holds a short key and its value. m is the Hashes.digest of the device mark,
        // while m2 is passed through as returned.
        ValuePair[] pairs = new ValuePair[]{
                new ValuePair<>("os", String.valueOf(Build.VERSION.SDK_INT)),
                new ValuePair<>("os_version", Build.VERSION.RELEASE),
                new ValuePair<>("vc", String.valueOf(DeviceInfo.versionCode())),
                new ValuePair<>("v", DeviceInfo.versionName()),
                new ValuePair<>("br", DeviceInfo.brand()),
                new ValuePair<>("md", DeviceInfo.model()),
                new ValuePair<>("pkg", context.getPackageName()),
                new ValuePair<>("ca1", DeviceInfo.cpuAbi),
                new ValuePair<>("ca2",DeviceInfo.cpuAbi2),
                new ValuePair<>("m", Hashes.digest(DeviceInfo.deviceMark(context))),
                new ValuePair<>("m2", DeviceInfo.deviceMark2(context)),
                new ValuePair<>("ch", DeviceInfo.channel(context, false)),
                new ValuePair<>("ppi", DeviceInfo.ppi(context)),
                new ValuePair<>("dip", String.valueOf(DeviceInfo.dip(context))),
                new ValuePair<>("scr_ori", String.valueOf(DeviceInfo.screenOrientation(context))),
                new ValuePair<>("pvc", String.valueOf(PlatformVersion.code()))
        };
        Preconditions.checkNotNullParameter(pairs, "pairs");
        if (pairs.length > 0) {
            // Initial capacity comes from StdlibUtils.mapCapacity for the pair count. A repeated
            // key would overwrite the earlier entry, but the keys listed are all different.
            Map map = new LinkedHashMap(StdlibUtils.mapCapacity(pairs.length));
            Preconditions.checkNotNullParameter(pairs,"<this>");
            Preconditions.checkNotNullParameter(map, "destination");
            Preconditions.checkNotNullParameter(map,"<this>");
            Preconditions.checkNotNullParameter(pairs, "pairs");
            //将pairs中数据全部放入到map中
            for (ValuePair it : pairs) {
                map.put(it.first, it.second);
            }

            return map;
        } else {
            // Returns the shared empty map when there are no pairs.
            return EmptyMapImpl.INSTANCE;
        }
    }

    public DeviceParams() {
        super(0);
    }

}
