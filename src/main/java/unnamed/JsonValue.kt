/*
 * Sealed base of JSON values, serialized through JsonValueSerializer; toString returns whatever
 * describe() reports.
 */
package unnamed

@SerializedWith(with = JsonValueSerializer::class)
sealed class JsonValue : JsonElementBase() {

    override fun toString(): String {
        return describe()
    }

    abstract fun describe(): String

    abstract fun isEmpty(): Boolean

    companion object
}
