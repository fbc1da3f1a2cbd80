// Stand-in for VK push core (com.vk.push), which can't be had here: the push host that is master.
package com.vk.push.core.masterhost

import com.vk.push.common.AppInfo

class MasterHost(val master: AppInfo)
