package unnamed;

/**
 * Time-based animated integer; start must be called before reading, since startTime is otherwise
 * 0.
 */
public final class TimedValue {

    private int from = 0;
    private int to = 0;
    private int mode = 0;
    private int duration = 0;
    private long startTime = 0;
    private float velocity = 0.0F;
    private float deceleration = 0.0F;

    private TimedValue(int from, int to, int duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    private TimedValue(int from, float startValue, float acceleration) {
        this.from = from;
        this.velocity = startValue;
        float acc = acceleration;
        this.deceleration = acc;
        // Duration is the time to decelerate to rest; velocity 0.8 with 0.0004 gives 2000 ms.
        this.duration = (int) (Math.abs(startValue) / acc);
    }

    /**
     * Create a linear-interpolated value over a fixed duration.
     */
    public static TimedValue linear(int from, int to, int duration) {
        TimedValue tv = new TimedValue(from, to, duration);
        tv.mode = 0;
        return tv;
    }

    /**
     * Create a quadratic ease-in/ease-out value over a fixed duration.
     */
    public static TimedValue easeIn(int from, int to, int duration) {
        TimedValue tv = new TimedValue(from, to, duration);
        tv.mode = 1;
        return tv;
    }

    /**
     * Create a value with constant deceleration from an initial velocity.
     */
    public static TimedValue accelerate(int from, float initialVelocity, float unused) {
        // The third argument is ignored; deceleration is always 0.0004 per ms squared.
        float acceleration = 0.0004F;
        TimedValue tv = new TimedValue(from, initialVelocity, acceleration);
        tv.mode = 2;
        return tv;
    }

    /**
     * Start the timer with the current system time.
     */
    public final void start() {
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Check if the timed value has expired.
     */
    public final boolean isComplete() {
        if (System.currentTimeMillis() > this.startTime + (long) this.duration) {
            return true;
        }
        return false;
    }

    /**
     * Compute the current interpolated value based on elapsed time.
     */
    public final int currentValue() {
        int position;
        if (this.mode == 1) {
            // Quadratic ease-in/ease-out
            if (isComplete()) {
                return this.to;
            }
            float _t = this.duration;
            int _dur = (int) (System.currentTimeMillis() - this.startTime);
            float _durFloat = _dur;
            float _tCapped = (_durFloat < _t) ? _durFloat : _t;

            int dist = this.to - this.from;
            if (dist < 0) dist = -dist;

            float half = _t / 2.0F;

            // Scales the two parabolic halves so they meet at dist; at t equal to duration the
            // ease expression equals half squared.
            float intercept = dist / (half * half);

            if (this.from < this.to) {
                // Ease in toward center, ease out after
                if (_tCapped > half) {
                    float ease = -half * half + half * 2.0F * _tCapped - _tCapped * _tCapped / 2.0F;
                    return this.from + (int) (intercept * ease);
                }
                return this.from + (int) (intercept * _tCapped * _tCapped / 2.0F);
            } else {
                // Ease out from center, ease in after
                float remaining = _t - _tCapped;
                if (remaining > half) {
                    float ease = -half * half + half * 2.0F * remaining - remaining * remaining / 2.0F;
                    return this.to + (int) (intercept * ease);
                }
                return this.to + (int) (intercept * remaining * remaining / 2.0F);
            }
        } else if (this.mode == 2) {
            // Constant deceleration
            int _dur = (int) (System.currentTimeMillis() - this.startTime);
            // Keeps running past the rest time, so position reverses after duration; callers stop
            // via isComplete.
            float travel = this.deceleration * ((float) _dur * _dur / 2.0F);
            int absStart = (int) (Math.abs(this.velocity) * (float) _dur - travel);
            if (this.velocity < 0.0F) {
                absStart = -absStart;
            }
            position = absStart + this.from;
        } else {
            // Linear interpolation (default)
            if (isComplete()) {
                return this.to;
            }
            float _t = this.duration;
            float _dur = (int) (System.currentTimeMillis() - this.startTime);
            float dist = this.to - this.from;
            // Clamped to the target below so rounding or late reads never overshoot.
            int result = (int) (this.from + _dur / _t * dist);
            if (this.to < this.from) {
                return Math.max(this.to, result);
            }
            return Math.min(this.to, result);
        }
        return position;
    }
}
