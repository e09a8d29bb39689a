/*
 * Abstract source of random ints. Its Companion, Default, forwards nextBits to one shared
 * instance, which PlatformSupport.current chooses once when the class loads.
 */
package homepage_100;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RandomSource {

    public abstract int nextBits();


    public static final Default Companion = new Default(null);
    public static final RandomSource defaultImpl = PlatformSupport.current.defaultRandomSource();

    public static final class Default extends RandomSource implements Serializable {
        @Override
        public int nextBits() {
            // Each call is delegated to defaultImpl.
            return RandomSource.defaultImpl.nextBits();
        }

        public Default(DefaultConstructorMarker marker) {
        }
    }

}
