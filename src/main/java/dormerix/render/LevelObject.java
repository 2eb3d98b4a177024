/*
 * A placed level object: the template's fields plus a position, a loaded image and the animation
 * frame the clock picks.
 */
package dormerix.render;

import dormerix.graphics.Texture;

/**
 * An object placed in a level.
 */
public final class LevelObject extends ObjectTemplate
{
	/** Position in game units */
	public int x;
	public int y;
	/** Image, or null when it could not be loaded */
	public Texture image;
	/** Frame shown at time 0 */
	public int startFrame;
	/** -999 to 999; read by nothing yet */
	public int phase;
	/** Frame shown */
	public int currentFrame;

	/**
	 * Moves an animated object to its frame for GameClock.time; others stay on frame 0.
	 */
	public void update()
	{
		// With startFrame 1, frameDuration 150, 4 frames and time 450: (1 + 450 / 150) % 4 = 4 % 4
		// = 0.
		currentFrame = frameCount > 1 ? (startFrame + GameClock.time / frameDuration) % frameCount : 0;
	}
}
