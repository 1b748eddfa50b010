package com.brimeto.push

/**
 * The push channel; value is the channel_type sent with the registration.
 */
enum class PushType(val value: String) {
    Default("jpush")
}
