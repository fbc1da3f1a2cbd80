package app.work

import androidx.work.WorkRequest
import androidx.work.impl.model.WorkSpec
import java.util.UUID

/** A one-time work request (the request the work builder role of Session builds), under the name it uses. */
class WorkTask(id: UUID, workSpec: WorkSpec, tags: Set<String>) : WorkRequest(id, workSpec, tags)
