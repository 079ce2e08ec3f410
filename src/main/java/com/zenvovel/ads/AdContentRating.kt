package com.zenvovel.ads

import kotlinx.serialization.Serializable

/** The highest content rating of ads the app accepts (the usual G, PG, T, MA scale). */
@Serializable
enum class AdContentRating { G, PG, T, MA }
