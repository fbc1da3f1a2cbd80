// Stand-in for VK push core (com.vk.push), which can't be had here: picks the master among the push
// hosts.
package com.vk.push.core.hostinfo

import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.masterhost.MasterHost

interface MasterElections {
    fun getMaster(callback: AsyncCallback<MasterHost>)
}
