/*
 * Supplies protobuf-lite message info as a TypeAdapter. supports admits only GeneratedMessageLite
 * subclasses, and getAdapter builds the info from the class's default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory implements ClassAdapterFactory {
    /**
     * Shared kind-0 instance; any other kind supports nothing and throws from getAdapter.
     */
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);
    public final int kind;

    public MessageInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final TypeAdapter getAdapter(Class cls) {
        switch (this.kind) {
            case 0:
                // A class that isn't a message is reported and yields null rather than an
                // exception.
                if (!GeneratedMessageLite.class.isAssignableFrom(cls)) {
                    Log2.reportUnsupported("Unsupported message type: ".concat(cls.getName()));
                    return null;
                }
                try {
                    return (TypeAdapter) GeneratedMessageLite.getDefaultInstance(cls.asSubclass(GeneratedMessageLite.class)).buildMessageInfo();
                } catch (Exception e) {
                    ErrorReporter.reportFailure("Unable to get message info for ".concat(cls.getName()), e);
                    return null;
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean supports(Class cls) {
        switch (this.kind) {
            case 0:
                return GeneratedMessageLite.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
