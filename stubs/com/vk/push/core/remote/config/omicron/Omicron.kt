// Stand-in for VK push core (com.vk.push), which can't be had here: the remote configuration client
// and what it holds once loaded. The configuration server can't be had here.
package com.vk.push.core.remote.config.omicron

class Data(val extras: Map<String, String>, val segments: Map<String, String>)

class Omicron {
    /** Null until a configuration is loaded. */
    @Volatile
    var data: Data? = null
}

interface OmicronEnvironment {
    fun name(): String
}
