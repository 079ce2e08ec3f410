/*
 * Exposes a Kotlin Function that an implementation delegates to.
 */
package unnamed;

import kotlin.Function;

public interface FunctionDelegateProvider {
    Function getFunctionDelegate();
}
