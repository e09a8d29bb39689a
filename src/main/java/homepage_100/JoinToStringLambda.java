/*
 * Two-argument fold step that joins coroutine context elements into one comma-separated string,
 * starting a new string when the accumulator is empty.
 */
package homepage_100;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class JoinToStringLambda extends FunctionBase implements Function2 {
    public static final JoinToStringLambda INSTANCE = new JoinToStringLambda();

    public JoinToStringLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String acc = (String) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        Preconditions.checkNotNullParameter(acc, "acc");
        Preconditions.checkNotNullParameter(element, "element");
        // Example: "" with element A gives "A", then "A" with B gives "A, B".
        return (acc.length() == 0) ? element.toString() : acc + ", " + element;
    }
}
