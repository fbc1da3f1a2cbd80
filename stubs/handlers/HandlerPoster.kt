/*
 * Stand-in for the skeleton loading library's start/stop task (a view library that no registry here serves):
 * mode 0 starts the drawer's skeleton, any other mode stops it.
 */
package handlers

class HandlerPoster(@JvmField val holder: HandlerHolder, @JvmField val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) holder.start() else holder.stop()
    }
}
