/*
 * Holds one decoded API reply: an optional error, an optional payload of type T and a success
 * flag. A field missing from the JSON keeps its default of null or false, so an empty object reads
 * as an unsuccessful reply with nothing in it.
 */
package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type to the serializer.
 */
@Serializable
@SerialName("com.zenvovel.ads.api.models.Response")
internal class ApiResponse<out T>(
    private val error: ResponseError? = null,
    private val result: T? = null,
    private val success: Boolean = false
) {

    // Getters

    fun getError() = error
    fun getResult() = result
    fun getSuccess() = success

    // Equals

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiResponse<*>)
            return false
        if (error != other.error) return false
        if (result != other.result) return false
        return success == other.success
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, and each later field is folded in with factor 31.
        var result1 = error?.hashCode() ?: 0
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + success.hashCode()
        return result1
    }

    // ToString

    override fun toString(): String {
        return "Response(error=$error, result=$result, success=$success)"
    }
}
