/*
 * Callback through which an implementer receives a GPS switch state as one boolean.
 */
package utils;

public interface GpsServiceInterface {

	public void gpsSwitchState(boolean gpsSwitchState);
}
