package dormerix.render;

import java.awt.geom.Point2D;

/**
 * The player's ball and cannon.
 */
public final class Player
{
	/** Ball centre in game units */
	public Point2D.Double ballPosition = new Point2D.Double(250.0, 300.0);
	/** Cannon x in game units */
	public float cannonX = 250.0f;
	/** GameClock.time at which the ball exploded; 0 when it has not */
	public int explosionTime = 0;
}
