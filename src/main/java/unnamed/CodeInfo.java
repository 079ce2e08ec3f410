/*
 * Wraps one code and points data at itself, so the chained getData().getCode() call returns that
 * same code.
 */
package unnamed;

/** A stored validation code, read as getCodeInfo().getData().getCode(). */
public final class CodeInfo {
    private final CodeInfo data;
    private final String code;

    public CodeInfo(String code) {
        this.code = code;
        this.data = this;
    }

    public CodeInfo getData() {
        return data;
    }

    public String getCode() {
        return code;
    }
}
