package homepage_100;

import java.util.concurrent.ThreadLocalRandom;

/**
 * What the platform offers; current is the one this JVM runs on.
 */
public class PlatformSupport {
    public static final PlatformSupport current = new PlatformSupport();

    /**
     * Random bits from the calling thread's generator.
     */
    public RandomSource defaultRandomSource() {
        return new RandomSource() {
            @Override
            public int nextBits() {
                return ThreadLocalRandom.current().nextInt();
            }
        };
    }
}
