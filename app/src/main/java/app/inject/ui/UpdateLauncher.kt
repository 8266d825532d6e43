/*
 * Sends the main download URL to a VIEW intent. NEW_TASK lets a context that is not an activity
 * start it.
 */
package app.inject.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jaltevia.gfx.network.AppUpdateResponse

/** Opens the update's download address. */
fun launchUpdate(update: AppUpdateResponse, context: Context) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.urls.mainDownloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
