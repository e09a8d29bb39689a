package homepage_100;

/**
 * A function object that knows how many parameters it takes.
 */
public interface FunctionWithArity<R> {
    int getArity();
}
