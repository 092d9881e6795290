/*
 * Stand-in for giraffeplayer2's VideoInfo, which cannot be had from Maven Central. Here it holds
 * the uri of the path a VideoView was given and the title set on it; both can be read back. The
 * setters chain; the display options have no effect, as nothing is shown.
 */
package tcking.github.com.giraffeplayer2;

import android.net.Uri;

public class VideoInfo {

    private Uri uri;
    private String title;

    public VideoInfo setPortraitWhenFullScreen(boolean portraitWhenFullScreen) {
        return this;
    }

    public VideoInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoInfo setShowTopBar(boolean showTopBar) {
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    void setUri(Uri uri) {
        this.uri = uri;
    }
}
