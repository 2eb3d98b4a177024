package dormerix.render;

/**
 * Physics constants.
 */
public final class Physics
{
	/** Ball radius in game units */
	public static float ballRadius = 16.0f;
}
