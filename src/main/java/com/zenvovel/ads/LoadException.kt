/*
 * Declares an exception that carries an optional, possibly null, message.
 */
package com.zenvovel.ads

class LoadException(message: String?) : Exception(message)
