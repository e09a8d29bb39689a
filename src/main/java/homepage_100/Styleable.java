package homepage_100;

/**
 * Attribute sets read with obtainStyledAttributes; ids ascend as aapt assigns them in the
 * declaration order of res/values/attrs.xml.
 */
public final class Styleable {
    /**
     * ProgressButton's attributes at the indices it reads: 0 normal colour, 1 progress text,
     * 2 progress colour, 3 normal text, 4 corner radius.
     */
    public static final int[] ProgressButton = {R.attr.normalColor, R.attr.progressText,
            R.attr.progressColor, R.attr.normalText, R.attr.buttonCornerRadius};

    private Styleable() {
    }
}
