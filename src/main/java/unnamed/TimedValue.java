/*
 * Produces an integer that moves over time from a start value, in one of three modes chosen by the
 * factory: 0 linear, 1 quadratic ease, 2 constant deceleration. start records the clock,
 * currentValue reads the clock on every call, and isComplete compares elapsed time with duration.
 * start must come first: until then startTime is 0, so the linear and ease modes report complete
 * and return to at once.
 */
package unnamed;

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

    /**
     * The duration is the time for the speed to fall to zero: velocity 2.0 with deceleration
     * 0.0004 gives 5000.
     */
    private TimedValue(int from, float velocity, float deceleration) {
        this.from = from;
        this.velocity = velocity;
        this.deceleration = deceleration;
        this.duration = (int) (Math.abs(velocity) / deceleration);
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
        // The third argument is not used; deceleration is always 0.0004.
        float deceleration = 0.0004F;
        TimedValue tv = new TimedValue(from, initialVelocity, deceleration);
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
        if (System.currentTimeMillis() > this.startTime + this.duration) {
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
            float total = this.duration;
            int elapsed = (int) (System.currentTimeMillis() - this.startTime);
            float time = (elapsed < total) ? elapsed : total;

            int dist = this.to - this.from;
            if (dist < 0) dist = -dist;

            float half = total / 2.0F;

            // Chosen so the value reaches the midpoint at half the duration and the end at the
            // full duration: from 0 to 100 over 1000 gives 0.0004, so 250 ms yields 12 and 750 ms
            // yields 87.
            float intercept = dist / (half * half);

            if (this.from < this.to) {
                // Ease in toward center, ease out after
                if (time > half) {
                    float ease = -half * half + half * 2.0F * time - time * time / 2.0F;
                    return this.from + (int) (intercept * ease);
                }
                return this.from + (int) (intercept * time * time / 2.0F);
            } else {
                // Ease out from center, ease in after
                float remaining = total - time;
                if (remaining > half) {
                    float ease = -half * half + half * 2.0F * remaining - remaining * remaining / 2.0F;
                    return this.to + (int) (intercept * ease);
                }
                return this.to + (int) (intercept * remaining * remaining / 2.0F);
            }
        } else if (this.mode == 2) {
            // Constant deceleration
            int elapsed = (int) (System.currentTimeMillis() - this.startTime);
            float travel = this.deceleration * ((float) elapsed * elapsed / 2.0F);
            int absStart = (int) (Math.abs(this.velocity) * elapsed - travel);
            // The distance is computed from the speed's magnitude and the sign is applied
            // afterwards, so a negative velocity moves below from by the same amount.
            if (this.velocity < 0.0F) {
                absStart = -absStart;
            }
            position = absStart + this.from;
        } else {
            // Linear interpolation (default)
            if (isComplete()) {
                return this.to;
            }
            float total = this.duration;
            float elapsed = (int) (System.currentTimeMillis() - this.startTime);
            float dist = this.to - this.from;
            // From 0 to 100 over 1000, 250 ms elapsed gives 25.
            int result = (int) (this.from + elapsed / total * dist);
            // The result is capped at to in either direction, so rounding or a late call never
            // passes the end value.
            if (this.to < this.from) {
                return Math.max(this.to, result);
            }
            return Math.min(this.to, result);
        }
        return position;
    }
}
