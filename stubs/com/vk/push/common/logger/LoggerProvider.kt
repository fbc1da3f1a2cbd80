// Stand-in for VK push core (com.vk.push), which can't be had here: what hands out the SDK's logger.
package com.vk.push.common.logger

import com.vk.push.common.Logger

interface LoggerProvider {
    fun provideLogger(): Logger
}
