/*
 * Holds the touch state, written by the mouse handler in game units and read by the gameplay code.
 */
package dormerix.render;

import java.awt.geom.Point2D;

/**
 * The touch screen, set by the start's mouse handling.
 */
public final class Touch
{
	/** Whether the screen is pressed */
	public boolean pressed = false;
	/** Last touch in game units */
	public Point2D.Double position = new Point2D.Double();

	/**
	 * @return whether the screen is pressed
	 */
	public boolean isPressed()
	{
		return pressed;
	}
}
