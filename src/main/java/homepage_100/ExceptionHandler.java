package homepage_100;

public interface ExceptionHandler extends DisposableHandle {
    boolean handles(Throwable th);
}
