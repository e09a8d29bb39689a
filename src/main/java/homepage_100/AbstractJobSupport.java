/*
 * Abstract base that joins JobSupportBase with JobContract; both constructors do nothing.
 */
package homepage_100;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractJobSupport extends JobSupportBase implements JobContract {
    public AbstractJobSupport() {}

    public AbstractJobSupport(DefaultConstructorMarker marker) {}
}
