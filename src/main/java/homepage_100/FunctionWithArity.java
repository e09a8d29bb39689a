package homepage_100;

/**
 * A function object that knows how many arguments it takes.
 */
public interface FunctionWithArity<R> {
    int getArity();
}
