// Stand-in for Google's InstanceID store (GCM, play-services-iid, which no registry here serves): where a subtype's
// key file lives.
package storage

import android.content.Context
import java.io.File

object ResponseParser {
    @JvmStatic
    fun getFile(context: Context, subtype: String): File =
        File(context.noBackupFilesDir, if (subtype.isEmpty()) "com.google.InstanceId.properties" else "com.google.InstanceId_$subtype.properties")
}
