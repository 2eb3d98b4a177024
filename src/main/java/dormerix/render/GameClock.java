package dormerix.render;

/**
 * Game time.
 */
public final class GameClock
{
	/** Milliseconds of play */
	public static int time = 0;
	/** Milliseconds until the next shot */
	public static int cooldown = 0;
}
