/*
 * Stand-in for giraffeplayer2's VideoView, which cannot be had from Maven Central. Here it is a
 * FrameLayout holding only a cover ImageView (nothing is rendered), the VideoInfo of the path it
 * was given and its GiraffePlayer. Once a path is set and a listener is there, whichever comes
 * last, the player opens the path as a real one does (onPreparing, then onPrepared).
 */
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VideoView extends FrameLayout {

    private final ImageView coverView;
    private final VideoInfo videoInfo = new VideoInfo();
    private final GiraffePlayer player = new GiraffePlayer();
    private PlayerListener playerListener;
    private boolean opened;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoView setVideoPath(String path) {
        videoInfo.setUri(Uri.parse(path));
        opened = false;
        openIfReady();
        return this;
    }

    public VideoView setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
        player.setListener(playerListener);
        openIfReady();
        return this;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }

    private void openIfReady() {
        if (!opened && videoInfo.getUri() != null && playerListener != null) {
            opened = true;
            player.open();
        }
    }
}
