/*
 * Extra key-value data carried with ad events and adapter loads: an Android Bundle, so it goes
 * into intents and parcels as it is.
 */
package com.zenvovel.ads.models

typealias Extras = android.os.Bundle
