/*
 * Once the media is prepared, the player is set to loop with both channels at zero volume and the
 * VideoView is started, so playback begins muted.
 */
package app.inject.ui;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class LoopingMutedPlayer implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;

    public LoopingMutedPlayer(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        mp.setVolume(0f, 0f);
        videoView.start();
    }
}
