/*
 * A disposable handle that also reports whether it handles a given throwable.
 */
package homepage_100;

import kotlinx.coroutines.DisposableHandle;

public interface ExceptionHandler extends DisposableHandle {
    boolean handles(Throwable th);
}
