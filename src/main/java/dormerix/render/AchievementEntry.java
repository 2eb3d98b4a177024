package dormerix.render;

/**
 * A queued achievement or map popup.
 */
public final class AchievementEntry
{
	/** Achievement id, or map id from 100 */
	public int id;
}
