/*
 * Stand-in for giraffeplayer2's GiraffePlayer, which cannot be had from Maven Central. Nothing is
 * decoded or rendered: the player only keeps and reports its state. Opening a source posts
 * onPreparing and then onPrepared to the main looper; start() and stop() change the current state
 * at once. Each change is told to the listener through onCurrentStateChange, and a start also
 * through onStart.
 */
package tcking.github.com.giraffeplayer2;

import android.os.Handler;
import android.os.Looper;

public class GiraffePlayer {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;

    private PlayerListener listener;
    private int currentState = STATE_IDLE;

    GiraffePlayer() {
    }

    public GiraffePlayer aspectRatio(int aspectRatio) {
        // Nothing is rendered, so there is no picture to fit.
        return this;
    }

    public void start() {
        if (currentState == STATE_PLAYING) {
            return;
        }
        setCurrentState(STATE_PLAYING);
        if (listener != null) {
            listener.onStart(this);
        }
    }

    public void stop() {
        setCurrentState(STATE_IDLE);
    }

    public int getCurrentPosition() {
        // This is always 0 because nothing plays, while the real player reports the playback
        // position.
        return 0;
    }

    public int getCurrentState() {
        return currentState;
    }

    void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    void open() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                setCurrentState(STATE_PREPARING);
                if (listener != null) {
                    listener.onPreparing(GiraffePlayer.this);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A start while preparing already made it play; preparing does not undo that.
                        if (currentState == STATE_PREPARING) {
                            setCurrentState(STATE_PREPARED);
                        }
                        if (listener != null) {
                            listener.onPrepared(GiraffePlayer.this);
                        }
                    }
                });
            }
        });
    }

    private void setCurrentState(int newState) {
        int oldState = currentState;
        if (oldState == newState) {
            return;
        }
        currentState = newState;
        if (listener != null) {
            listener.onCurrentStateChange(oldState, newState);
        }
    }
}
