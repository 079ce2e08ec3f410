package unnamed;

public final class ValueHolder {
    public final ValueSink sink;
    public long timestamp;
    public int state;
    public Object payload;
    public int count;
    /** The single value a merged callback holds (CallbackHolder's pager and plugin menu roles). */
    public Object value;
    /** Animation values written in one call by DispatchWrapper.setValues. */
    public float offsetX;
    public float offsetY;
    public Object startValue;
    public Object endValue;
    public float fraction;
    public float velocity;
    public float duration;

    public ValueHolder() {
        this.sink = ValueSink.DEFAULT;
    }

    public static String concatParts(int suffixValue, int prefixValue, byte extraLength, String prefix, String separator) {
        int capacity = String.valueOf(prefixValue).length() + extraLength + String.valueOf(suffixValue).length();
        return new StringBuilder(capacity).append(prefix).append(prefixValue).append(separator).append(suffixValue).toString();
    }

    public ValueHolder(ValueSink sink) {
        sink.getClass();
        this.sink = sink;
    }
}
