/*
 * Shared no-op handle: dispose does nothing, handles returns false for every throwable, and
 * toString gives a fixed name.
 */
package homepage_100;

import kotlinx.coroutines.DisposableHandle;

public final class NonDisposableHandle implements DisposableHandle, ExceptionHandler {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public boolean handles(Throwable exception) {
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
