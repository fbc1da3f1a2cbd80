package app.util

import app.tour.search.WorkGenerationalId

/**
 * Holds a [WorkGenerationalId].
 */
class WorkIdHolder(@JvmField val id: WorkGenerationalId)
