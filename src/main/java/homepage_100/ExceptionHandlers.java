/*
 * Passes a coroutine exception to each CoroutineExceptionHandler that ServiceLoader finds, then to
 * the current thread's uncaught-exception handler. The list of handlers is loaded once, in the
 * static initializer, and kept read-only after that.
 */
package homepage_100;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlers {
    public static final List<CoroutineExceptionHandler> handlers;

    //通过ServiceLoader收集所有CoroutineExceptionHandler实现
    static {
        // Implementations are looked up through the interface's own class loader.
        ElementSequence sequence = StdlibUtils.asSequence(ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator());
        Preconditions.checkNotNullParameter(sequence, "<this>");
        handlers = ListUtils.optimizeReadOnly(StdlibUtils.toMutableList(sequence));
    }


    public static void handleException(CoroutineContext context, Throwable exception) {
        //依次回调所有已加载的处理器，最后交给当前线程的未捕获异常处理器
        Iterator<CoroutineExceptionHandler> iterator = handlers.iterator();

        while (iterator.hasNext()) {
            CoroutineExceptionHandler handler = iterator.next();

            try {
                handler.handleException(context, exception);
            } catch (Throwable e) {
                // A handler that throws does not stop the loop. If it rethrew the same exception,
                // that exception is reported as it is; otherwise a wrapping RuntimeException
                // carries the original exception as suppressed.
                Thread currentThread = Thread.currentThread();
                UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                Throwable thr2;
                if (exception == e) {
                    thr2 = exception;
                } else {
                    thr2 = new RuntimeException("Exception while trying to handle coroutine exception", e);
                    StdlibUtils.addSuppressed(thr2, exception);
                }

                uncaughtExceptionHandler.uncaughtException(currentThread, thr2);
            }
        }

        // This also runs after every handler has returned normally, so the thread's handler gets
        // the exception last.
        Thread currentThread = Thread.currentThread();
        UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(currentThread, exception);
    }
}
