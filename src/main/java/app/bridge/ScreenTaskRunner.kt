package app.bridge

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.view.View
import android.webkit.PermissionRequest
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.tours.ProgressTickTask
import app.tours.SerpFragment

/**
 * A step that a screen hands to its UI thread, chosen by taskType: the kinds of the first commit's TaskRunner that
 * the program builds (that merged class stays out of the build; its other kinds copy WorkManager, Media3, Firebase
 * Performance and push SDK internals). Kind 0 answers a WebView permission request of IntercomChromeClient; kind 15
 * is one tick of the search results' progress bar (ProgressTickTask, on SerpFragment).
 */
class ScreenTaskRunner(val taskType: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val chromeClient = target   as IntercomChromeClient
                val request      = argument as PermissionRequest
                val resources = request.resources
                // Only the first audio-capture resource is acted on, and `break` ends the loop
                // after it. Requests without audio capture are not answered here.
                for (resource in resources) {
                    if (resource == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                        val activity = chromeClient.activity
                        val permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        if (permissionState == PackageManager.PERMISSION_GRANTED) {
                            //granted
                            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                            audioManager.isMicrophoneMute = false
                            // The whole request is granted, not just audio capture.
                            request.grant(request.resources)
                        } else {
                            //not grant
                            activity.pendingPermissionRequest = request
                            // The request is stored on the activity before the prompt is shown. It
                            // is neither granted nor denied at this point.
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 2001)
                        }
                        break
                    }
                }
            }
            15 -> {
                val fragment = target as SerpFragment
                // Each run moves the bar forward by 1. On the run that finds the bar at 100, the
                // timer is cancelled and the progress panel hidden.
                if (fragment.getRootBinding().progressBar.progress < 100) {
                    val progress = fragment.getRootBinding().progressBar.progress
                    fragment.getRootBinding().progressBar.progress = progress + 1
                } else {
                    (argument as ProgressTickTask).cancel()
                    fragment.getRootBinding().panelView.visibility = View.GONE
                }
            }
        }
    }
}
