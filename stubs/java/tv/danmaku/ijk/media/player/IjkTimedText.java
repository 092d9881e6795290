/*
 * Stand-in for ijkplayer's IjkTimedText (a subtitle cue), which cannot be had from Maven Central.
 * Here it is a plain holder of the cue's text, which is also what it prints as; the stand-in
 * player renders nothing, so it never produces one.
 */
package tv.danmaku.ijk.media.player;

public class IjkTimedText {

    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
