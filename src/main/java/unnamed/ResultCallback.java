package unnamed;

/**
 * Callback that receives a graphics context and a frame snapshot.
 */
public interface ResultCallback {
    void onResult(Graphics g, FrameSnapshot snapshot);
}
