/*
 * Result of JsEvalUtils.evaluate (kind 2): the code strings the script handed to eval-like
 * functions, and the script's own result (null when it threw).
 */
package unnamed;

import java.util.List;

public final class JsEvalResult {
    public final int kind;
    public final List captured;
    public final Object result;

    public JsEvalResult(int kind, List captured, Object result) {
        this.kind = kind;
        this.captured = captured;
        this.result = result;
    }
}
