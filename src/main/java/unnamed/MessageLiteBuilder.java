/*
 * Builds protobuf-lite messages for DataStore preferences from a working instance taken from a
 * default instance through h(). buildPartial runs the schema's makeImmutable on the working
 * instance and returns that same object. build adds the static e check and throws
 * UninitializedMessageException when it fails. ensureMutable replaces the working instance with a
 * fresh copy merged from it, and clone gives a new builder the partially built instance.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite$MethodToInvoke;
import androidx.datastore.preferences.protobuf.UninitializedMessageException;

public abstract class MessageLiteBuilder implements Cloneable {
    public final androidx.datastore.preferences.protobuf.f defaultInstance;
    public androidx.datastore.preferences.protobuf.f workingInstance;

    public MessageLiteBuilder(androidx.datastore.preferences.protobuf.f fVar) {
        this.defaultInstance = fVar;
        if (defaultInstance.f()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        } else {
            this.workingInstance = defaultInstance.h();
        }
    }

    public final androidx.datastore.preferences.protobuf.f build() {
        androidx.datastore.preferences.protobuf.f buildPartial = buildPartial();
        // This is a null check that throws NullPointerException before the static e check runs.
        buildPartial.getClass();
        if (androidx.datastore.preferences.protobuf.f.e(buildPartial, true)) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    public final androidx.datastore.preferences.protobuf.f buildPartial() {
        // When f() is false the working instance is returned as it is, without calling
        // makeImmutable or g().
        if (!this.workingInstance.f()) {
            return this.workingInstance;
        }
        androidx.datastore.preferences.protobuf.f working = this.workingInstance;
        working.getClass();
        SchemaRegistry got = SchemaRegistry.INSTANCE;
        got.getClass();
        got.schemaFor(working.getClass()).makeImmutable(working);
        working.g();
        return this.workingInstance;
    }

    public final void ensureMutable() {
        if (!this.workingInstance.f()) {
            androidx.datastore.preferences.protobuf.f defInstCopy = defaultInstance.h();
            androidx.datastore.preferences.protobuf.f target = this.workingInstance;
            SchemaRegistry registry = SchemaRegistry.INSTANCE;
            registry.getClass();
            // mergeFrom copies the current working instance's fields into the fresh copy, so
            // earlier values carry over into the replacement.
            registry.schemaFor(defInstCopy.getClass()).mergeFrom(defInstCopy, target);
            this.workingInstance = defInstCopy;
        }
    }

    @Override
    public final Object clone() {
        MessageLiteBuilder builder = (MessageLiteBuilder) defaultInstance.b(GeneratedMessageLite$MethodToInvoke.NEW_BUILDER);
        // The new builder and this one now refer to the same working object, because buildPartial
        // returns this builder's own instance.
        builder.workingInstance = buildPartial();
        return builder;
    }
}
