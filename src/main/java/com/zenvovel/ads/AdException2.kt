/*
 * Declares an exception type that carries no message or cause.
 */
package com.zenvovel.ads

class AdException2 : Exception()
