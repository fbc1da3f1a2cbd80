package app.messenger

import android.content.Intent
import android.widget.TextView
import java.util.ArrayList
import ru.zalrorio.app.modules.tours.activities.RoomGalleryActivity
import ru.zalrorio.app.push.MyInstanceIDListenerService

/**
 * A step that a screen or a service posts to run later, chosen by [taskId]: the kinds of the first commit's
 * TaskRunnable that the program builds (that merged class stays out of the build; its other kinds copy Firebase,
 * WorkManager, Volley and measurement internals). Kind 5 runs a command of MyInstanceIDListenerService on its
 * executor; kind 9 writes RoomGalleryActivity's photo counter once its pager has its first page.
 */
class FollowUpTask : Runnable {

    /**
     * Set once per instance, so the branch run() takes is fixed at construction.
     */
    val taskId: Int
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    // Same as the four-argument form, but the arguments are stored in rotated order.
    constructor(first: Any?, second: Any?, third: Any?, taskId: Int, dummy: Boolean) {
        this.taskId = taskId
        this.third = first
        this.first = second
        this.second = third
    }

    constructor(first: Any?, second: Any?, third: Any?, taskId: Int) {
        this.taskId = taskId
        this.first = first
        this.second = second
        this.third = third
    }

    override fun run() {
        when (this.taskId) {
            5 -> {
                val intent = first as Intent?
                val service = third as MyInstanceIDListenerService
                service.handleIntent(intent)
                // finishTask gets the intent from second, which need not be the one just handled.
                service.finishTask(second as Intent?)
            }
            9 -> {
                val i = (third as RoomGalleryActivity).viewPager.currentItem + 1
                val s = "Фото $i из ${(second as ArrayList<*>).size}"
                (first as TextView).text = s
            }
        }
    }
}
