/*
 * Stand-in for giraffeplayer2's PlayerListener, which cannot be had from Maven Central. Here it is
 * the same player callback interface; the stand-in GiraffePlayer calls it on the main thread.
 */
package tcking.github.com.giraffeplayer2;

import tv.danmaku.ijk.media.player.IjkTimedText;

public interface PlayerListener {

    void onPrepared(GiraffePlayer giraffePlayer);

    void onBufferingUpdate(GiraffePlayer giraffePlayer, int percent);

    boolean onInfo(GiraffePlayer giraffePlayer, int what, int extra);

    void onCompletion(GiraffePlayer giraffePlayer);

    void onSeekComplete(GiraffePlayer giraffePlayer);

    boolean onError(GiraffePlayer giraffePlayer, int what, int extra);

    void onPause(GiraffePlayer giraffePlayer);

    void onRelease(GiraffePlayer giraffePlayer);

    void onStart(GiraffePlayer giraffePlayer);

    void onTargetStateChange(int oldState, int newState);

    void onCurrentStateChange(int oldState, int newState);

    void onDisplayModelChange(int oldModel, int newModel);

    void onPreparing(GiraffePlayer giraffePlayer);

    void onTimedText(GiraffePlayer giraffePlayer, IjkTimedText text);

    void onLazyLoadProgress(GiraffePlayer giraffePlayer, int progress);

    void onLazyLoadError(GiraffePlayer giraffePlayer, String message);
}
