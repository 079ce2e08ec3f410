package com.zenvovel.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// All request fields are declared in DataRequest.
@Serializable
@SerialName("com.zenvovel.ads.config.api.ConfigRequest")
class ConfigRequest : DataRequest()
