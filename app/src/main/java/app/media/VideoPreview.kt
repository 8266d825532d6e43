/*
 * Embeds a platform VideoView in Compose at full width and 160dp high, to preview a picked video.
 */
package app.media

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.inject.ui.LoopingMutedPlayer

/** Plays the video at uri, looping and muted. */
@Composable
fun VideoPreview(uri: Uri) {
    // factory builds the view once and attaches the looping, muted listener. update sets the URI
    // again when it runs, so a new uri switches the video shown.
    AndroidView(
        factory = { context -> VideoView(context).apply { setOnPreparedListener(LoopingMutedPlayer(this)) } },
        modifier = Modifier.fillMaxWidth().height(160.dp),
        update = { it.setVideoURI(uri) },
    )
}
