/*
 * Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served): the base
 * of the project's hand-written binding classes, holding the bound root view.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
