// Stand-in for VK push core (com.vk.push), which can't be had here: the reporter of the SDK's
// non-fatal issues. There is no crash server here, so issues go to the Android log.
package com.vk.push.core.data.repository

import android.util.Log

enum class IssueKey {
    DEVICE_ID_ERROR,
    FILE_DATA_STORE_MIGRATION_ERROR,
    FILE_MIGRATION_ERROR,
}

class CrashReporterRepository {
    fun nonFatalReport(throwable: Throwable, issueKey: IssueKey) {
        Log.w("CrashReporter", issueKey.name, throwable)
    }
}

class IssueKeyBlackListRepository
