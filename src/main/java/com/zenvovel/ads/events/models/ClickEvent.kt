package com.zenvovel.ads.events.models

import com.zenvovel.ads.models.Point

/** A click on an ad, with the point it landed on when known. */
class ClickEvent(val point: Point? = null)
