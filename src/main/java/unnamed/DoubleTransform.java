/*
 * Interface for a function that maps one double to another double.
 */
package unnamed;

public interface DoubleTransform {
    double transform(double value);
}
