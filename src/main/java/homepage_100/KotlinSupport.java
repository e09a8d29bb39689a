/*
 * Java-side forms of Kotlin's lazy and launch. lazy wraps the initializer in a LazyValue. launch
 * starts a coroutine in scope after replacing each argument whose mask bit is set with its
 * default.
 */
package homepage_100;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Kotlin's lazy and launch for Java callers; launch's mask bit 1 takes the default context and
 * bit 2 the default start.
 */
public final class KotlinSupport {
    private KotlinSupport() {
    }

    public static LazyValue lazy(Function0<?> initializer) {
        return new LazyValue(initializer);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object marker) {
        // Example: mask 3 gives the empty context and DEFAULT start whatever was passed; mask 0
        // uses both given values. marker plays no part.
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }
}
