package tasks

import com.google.android.gms.tasks.Task

/** A step that runs once a Play services Task has finished; what it returns goes on as its result. */
interface TaskCallback {
    fun onTask(task: Task<*>): Any?
}
