package com.zenvovel.ads.events.models

/** An impression of an ad: the ad was shown. */
class ImpressionEvent
