/*
 * Serializable event payload carrying the reward, if any, tied to a completion.
 */
package com.zenvovel.ads

import androidx.annotation.Keep
import com.zenvovel.ads.rewarded.models.Reward
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class CompletionEventData(
    val reward: Reward?
) : EventData {

    companion object

}
