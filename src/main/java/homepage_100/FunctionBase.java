/*
 * Base for serializable function objects that report a fixed arity and render themselves through
 * RenderUtils in toString, which asserts the rendered text is not null.
 */
package homepage_100;

import java.io.Serializable;

public abstract class FunctionBase<R> implements FunctionWithArity<R>, Serializable {
    public final int arity;

    public FunctionBase(int arityIn) {
        this.arity = arityIn;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String obj = RenderUtils.INSTANCE.renderLambdaToString(this);
        Preconditions.checkExpressionValueIsNotNull(obj, "renderLambdaToString(this)");
        return obj;
    }
}
