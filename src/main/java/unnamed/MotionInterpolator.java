package unnamed;

/**
 * Animation interpolator that applies a kinematic trapezoidal/triangular velocity profile to reach a
 * target position.
 */
public final class MotionInterpolator implements AnimationInterpolator {

    // Profile state computed by configure().
    // Phase identification:
    // 1: Deceleration only (the start velocity drops to zero)
    // 2: Two segments (acceleration or constant velocity, then deceleration to zero)
    // 3: Acceleration -> Constant velocity -> Deceleration

    public int phase;
    public float startVelocity;
    public float targetPosition;
    public float origin;
    public float peakVelocity;
    public float accelEndTime;
    // Segment durations: accelEndTime (first), cruiseEndTime (second),
    // decelDuration (third, phase 3 only).

    public float cruiseEndTime;
    public float decelDuration;
    public float accelDistance;      // Distance covered by the end of the first segment
    public float decelStartPosition; // Position reached at the end of the second segment
    public float lastTime;           // Last calculated input time
    public float lastValue;
    public boolean reverse;

    /**
     * Velocity at the last interpolated time, negated when the motion runs in reverse.
     *
     * @return current velocity.
     */
    @Override
    public final float getProgress() {
        // The sign follows reverse, matching the direction getInterpolation moves away from
        // origin.
        return reverse ? -positionAt(lastTime) : positionAt(lastTime);
    }

    /**
     * Whether the motion has effectively come to rest at the target.
     *
     * @return true if both velocity and remaining distance are near zero.
     */
    @Override
    public final boolean isReversed() {
        // lastValue is the distance set by the latest getInterpolation call, so this reflects only
        // the last queried time.
        return getProgress() < 1e-5f && Math.abs(targetPosition - lastValue) < 1e-5f;
    }

    /**
     * Velocity of the profile at the given time.
     *
     * @param t elapsed time.
     *
     * @return velocity value.
     */
    public final float positionAt(float t) {
        if (t <= accelEndTime) {
            // Linear ramp from startVelocity at t = 0 to peakVelocity at accelEndTime; in phase 1
            // peakVelocity is 0.
            return (peakVelocity - startVelocity) * t / accelEndTime + startVelocity;
        } else if (phase == 1) {
            return 0f;
        }

        // From here, time is measured from the end of the first segment.
        t -= accelEndTime;

        if (t < cruiseEndTime) {
            // Ramps from peakVelocity to cruiseVelocity; cruiseVelocity is 0 in phase 2, so there
            // this is the final braking.
            return (cruiseVelocity - peakVelocity) * t / cruiseEndTime + peakVelocity;
        } else if (phase == 2) {
            return 0f;
        }

        t -= cruiseEndTime;

        // Third segment, phase 3 only: velocity drops linearly from cruiseVelocity to 0 over
        // decelDuration.
        return t < decelDuration ? cruiseVelocity - (t * cruiseVelocity / decelDuration) : 0f;
    }

    public float cruiseVelocity;

    /**
     * Configures velocity and distance profile for the animation.
     *
     * @param startVel start velocity
     * @param distance animation target distance
     * @param k acceleration and deceleration rate
     * @param kLo maximum velocity
     * @param kHi duration limit below which the start velocity is kept before decelerating
     */
    public final void configure(float startVel, float distance, float k, float kLo, float kHi) {
        targetPosition = distance;

        if (startVel == 0f) {
            // A zero start velocity is nudged to 1e-4 so the divisions by startVel below stay
            // finite.
            startVel = 1e-4f;
        }

        // Time and distance to brake from startVel at rate k; startVel 10, k 5 gives 2 time units
        // and 10 distance units.
        float accDur = startVel / k;
        float accDist = startVel * accDur / 2f;

        if (startVel < 0f) {
            // Distance covered while a negative start velocity is brought to zero, as a negative
            // value: startVel -4, k 2 gives -4.
            float peak = -startVel / k * startVel / 2f;
            // Accelerating and braking at k each cover v*v/(2k), so the peak over distance d is
            // sqrt(k*d).
            float computedPeak = (float) Math.sqrt(k * (distance - peak));

            // Below the speed cap kLo the profile is a triangle; otherwise it is clipped to a
            // cruise at kLo.
            if (computedPeak < kLo) {
                phase = 2;
                this.startVelocity = startVel;
                this.peakVelocity = computedPeak;
                this.cruiseVelocity = 0f;
                this.accelEndTime = (computedPeak - startVel) / k;
                this.cruiseEndTime = computedPeak / k;
                this.accelDistance = (startVel + computedPeak) * accelEndTime / 2f;
                this.decelStartPosition = distance;
                this.targetPosition = distance;
            } else {
                phase = 3;
                this.startVelocity = startVel;
                this.peakVelocity = kLo;
                this.cruiseVelocity = kLo;
                this.accelEndTime = (kLo - startVel) / k;
                this.decelDuration = kLo / k;

                float accelPos = (startVel + kLo) * accelEndTime / 2f;
                float decelPos = kLo * decelDuration / 2f;

                // Cruise time is the distance the two ramps leave, covered at speed kLo.
                this.cruiseEndTime = (distance - accelPos - decelPos) / kLo;
                this.accelDistance = accelPos;
                this.decelStartPosition = distance - decelPos;
                this.targetPosition = distance;
            }
        } else if (accDist >= distance) {
            phase = 1;
            this.startVelocity = startVel;
            this.peakVelocity = 0f;
            this.accelDistance = distance;
            // Time to cover the distance while slowing linearly to zero: distance 10 at startVel
            // 10 takes 2.
            this.accelEndTime = 2f * distance / startVel;
        } else {
            float decelDist = distance - accDist;
            float decelDur = decelDist / startVel;

            // If holding startVel and then braking fits within kHi, the start speed is kept with
            // no acceleration.
            if (decelDur + accDur < kHi) {
                phase = 2;
                this.startVelocity = startVel;
                this.peakVelocity = startVel;
                this.cruiseVelocity = 0f;
                this.accelDistance = decelDist;
                this.decelStartPosition = distance;
                this.accelEndTime = decelDur;
                this.cruiseEndTime = accDur;
            } else {
                // Peak for accelerating from startVel then braking to zero: startVel 10, k 5,
                // distance 30 gives sqrt(200), about 14.14.
                float endVel = (float) Math.sqrt(k * distance + (startVel * startVel) / 2f);
                // Set for both outcomes below; phase 3 overwrites them.
                this.accelEndTime = (endVel - startVel) / k;
                this.cruiseEndTime = endVel / k;

                if (endVel < kLo) {
                    phase = 2;
                    this.startVelocity = startVel;
                    this.peakVelocity = endVel;
                    this.cruiseVelocity = 0f;
                    this.accelDistance = (startVel + endVel) * accelEndTime / 2f;
                    this.decelStartPosition = distance;
                } else {
                    phase = 3;
                    this.startVelocity = startVel;
                    this.peakVelocity = kLo;
                    this.cruiseVelocity = kLo;
                    this.accelEndTime = (kLo - startVel) / k;
                    this.decelDuration = kLo / k;

                    float accelPos = (startVel + kLo) * accelEndTime / 2f;
                    float decelPos = kLo * decelDuration / 2f;

                    this.cruiseEndTime = (distance - accelPos - decelPos) / kLo;
                    this.accelDistance = accelPos;
                    this.decelStartPosition = distance - decelPos;
                    this.targetPosition = distance;
                }
            }
        }
    }

    /**
     * Interpolation value calculation based on current input time progress.
     *
     * @param input elapsed time.
     *
     * @return calculated position, offset from the origin.
     */
    @Override
    public final float getInterpolation(float input) {
        float dist;
        if (input <= accelEndTime) {
            // Position under the first ramp: the integral of the linear velocity from 0 to input.
            dist = (peakVelocity - startVelocity) * input * input / (accelEndTime * 2f) + startVelocity * input;
        } else if (phase == 1) {
            dist = accelDistance;
		} else {
            float t = input - accelEndTime;
            if (t < cruiseEndTime) {
                // Adds the second segment's integral to the distance covered by the first.
                dist = (cruiseVelocity - peakVelocity) * t * t / (cruiseEndTime * 2f) + (peakVelocity * t + accelDistance);
            } else if (phase == 2) {
                dist = decelStartPosition;
            } else {
                t -= cruiseEndTime;

                if (t <= decelDuration) {
                    float covered = cruiseVelocity * t;
                    // covered minus covered*t/(2*decelDuration) is the area under the falling
                    // velocity.
                    dist = decelStartPosition + covered - covered * t / (decelDuration * 2f);
                } else {
                    dist = targetPosition;
                }
            }
        }

        // Stored unsigned, so isReversed compares it with targetPosition regardless of direction.
        float lastDist = this.lastValue = dist;
        this.lastTime = input;

        // reverse mirrors the motion about origin.
        return reverse ? origin - lastDist : origin + lastDist;
    }
}
