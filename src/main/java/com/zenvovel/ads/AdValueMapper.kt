/*
 * Converts an ad price, or a response's price, into an AdValue, returning null when the price or
 * its value is missing.
 */
package com.zenvovel.ads

internal object AdValueMapper {

    fun toAdValue(price: AdPrice): AdValue? {
        return price.value?.let { priceMicros ->
            AdValue(
                    price.currency,
                    price.network,
                    price.precision,
                    priceMicros,
            )
        }
    }

    fun toAdValue(response: AdResponse): AdValue? {
        return response.price?.let { price ->
            toAdValue(price)
        }
    }

}
