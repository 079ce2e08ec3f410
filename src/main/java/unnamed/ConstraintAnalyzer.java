/*
 * A subclass that only passes its layout argument to the superclass constructor.
 */
package unnamed;

public final class ConstraintAnalyzer extends androidx.constraintlayout.core.widgets.analyzer.b {

    public ConstraintAnalyzer(androidx.constraintlayout.core.widgets.analyzer.f layout) {
        super(layout);
    }
}
