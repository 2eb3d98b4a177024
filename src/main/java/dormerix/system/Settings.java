package dormerix.system;

/**
 * Player settings.
 */
public final class Settings
{
	/** Language in use: the name of a file under /lang/ */
	public static String language = "en";
}
