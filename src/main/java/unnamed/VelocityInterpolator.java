/*
 * Reports an interpolated value for an input, plus a velocity.
 */
package unnamed;

public interface VelocityInterpolator {
   float getInterpolation(float input);

   float getVelocity();
}
