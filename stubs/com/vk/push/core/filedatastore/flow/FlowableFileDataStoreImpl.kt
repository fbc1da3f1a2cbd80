// Stand-in for VK push core (com.vk.push), which can't be had here: a file data store that others
// can follow as a flow.
package com.vk.push.core.filedatastore.flow

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import com.vk.push.core.filedatastore.JsonSerializer

class FlowableFileDataStoreImpl<T : JsonSerializer>(val store: JsonSerializableFileDataStoreImpl<T>)
