// Stand-in for VK push core (com.vk.push), which can't be had here: a request for remote configuration
// and how it ended.
package com.vk.push.core.remote.config.omicron.retriever

class DataQuery

enum class RetrievalStatus {
    SUCCESS,
    NOT_MODIFIED,
}
