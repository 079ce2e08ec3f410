package unnamed;

import kotlin.Function;

/**
 * Functional interface taking four object arguments.
 */
public interface FourArgCombiner extends Function
{

	/**
	 * Gets the result.
	 *
	 * @param a an object
	 * @param b another object
	 * @param c another object
	 * @param d another object
	 * @return the result
	 */
	Object combine(Object a, Object b, Object c, Object d);

}
