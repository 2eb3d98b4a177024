/*
 * Holds the static game state that the renderer reads. The timer's update advances the clock, the
 * cooldown, the multiplier's timer and the level objects' frames, and draw paints the objects,
 * then the HUD.
 */
package dormerix.render;

/**
 * Gameplay state that the renderer draws, with the frame step and the draw that the start calls.
 */
public final class Gameplay
{
	/** The player: ball and cannon */
	public static Player player = new Player();
	/** The touch screen */
	public static Touch touch = new Touch();
	/** Screen pixels per game unit */
	public static float scale = 1.0f;
	/** Milliseconds of the last frame */
	public static int deltaTime = 0;
	/** Ball type 0-2 */
	public static int ballType = 0;
	/** Score multiplier, 2 or 3 */
	public static int multiplier = 2;
	/** Milliseconds since the multiplier appeared; negative hides it */
	public static float multiplierTime = -1.0f;
	/** Multiplier position in game units */
	public static float multiplierX = 0.0f;
	public static float multiplierY = 0.0f;
	/** Objects of the level */
	public static LevelObjectList levelObjects = new LevelObjectList();

	/**
	 * Advances the game by one frame of ms milliseconds.
	 */
	public static void update(int ms)
	{
		deltaTime = ms;
		GameClock.time += ms;
		// The cooldown stops at 0: 15 ms left with a 20 ms step gives 0, not -5.
		GameClock.cooldown = Math.max(0, GameClock.cooldown - ms);
		// A negative time keeps the multiplier hidden and does not advance it.
		if (multiplierTime >= 0)
		{
			multiplierTime += ms;
		}
		// Objects update after the clock so that their frames match this step's time.
		levelObjects.update();
	}

	/**
	 * Draws the level objects, then the HUD.
	 */
	public static void draw()
	{
		// Objects draw first so the HUD lies over them.
		for (LevelObject obj : levelObjects.objects)
		{
			GameplayRenderer.drawObject(obj);
		}
		GameplayRenderer.render();
	}
}
