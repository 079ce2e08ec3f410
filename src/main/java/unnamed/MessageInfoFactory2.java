/*
 * Message info source whose kind code selects its behaviour. Kind 0, the one DEFAULT uses,
 * supports any subclass of f and gets the schema by calling f.c on the class and invoking
 * BUILD_MESSAGE_INFO on the result. Any other kind supports nothing and throws if asked for info.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory2 implements MessageInfoSource {
    public static final MessageInfoFactory2 DEFAULT = new MessageInfoFactory2(0);
    public final int kind;

    public MessageInfoFactory2(int type) {
        this.kind = type;
    }

    @Override
    public final MessageSchemaInfo getMessageInfo(Class messageType) {
        switch (this.kind) {
            case 0:
                if (!androidx.datastore.preferences.protobuf.f.class.isAssignableFrom(messageType)) {
                    // An unsupported type is logged and yields null instead of an exception.
                    Log2.warn("Unsupported message type: ".concat(messageType.getName()));
                    return null;
                }
                MessageSchemaInfo messageInfo = null;
                try {
                    return (MessageSchemaInfo)
                            androidx.datastore.preferences.protobuf.f.c(messageType.asSubclass(androidx.datastore.preferences.protobuf.f.class))
                                    .b(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
                } catch (Exception e) {
                    // Any exception during the lookup is reported and the method returns null, so
                    // callers must handle a null result.
                    ErrorReporter.report("Unable to get message info for ".concat(messageType.getName()), e);
                }
                return messageInfo;
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean supports(Class messageType) {
        switch (this.kind) {
            case 0:
                return androidx.datastore.preferences.protobuf.f.class.isAssignableFrom(messageType);
            default:
                return false;
        }
    }
}
