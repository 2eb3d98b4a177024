package dormerix.render;

import java.util.Vector;

import dormerix.app.GameApp;
import dormerix.app.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;
import dormerix.system.Settings;

/**
 * Achievement/map game popup - plays when defined achievement is achieved or available map is 
 * unlocked.
 */
public final class AchievementPopup
{
	/** Popup queue */
	private static Vector<AchievementEntry> queue = new Vector<>();
	/** Time of current popup start */
	private static long startTime = 0;
	/** Popup image */
	private static Texture popupImage = null;
	/** Achievement name or map message */
	private static String headerText = "";
	/** Caption text */
	private static String titleText = "";

	/**
	 * Initializes achievement popup
	 */
	public static void init()
	{
		// A startTime of 0 means no popup is playing; render and enqueue both test for it.
		startTime = 0;
		popupImage = TextureLoader.load("/menu/achi_popup_bg.png");
	}

	/**
	 * Renders Achievement/Map Available popups
	 */
	public static void render()
	{
		if (startTime > 0)
		{
			long elapsedTime = GameApp.getTime() - startTime;
			
			// check if current popup time has expired
			if (elapsedTime > 2000)
			{
				// After 2000 ms the next queued id starts at once and restarts the clock, and the
				// return skips drawing for this frame.
				if (queue.size() > 0)
				{
					// take next one from queue
					final int id = queue.elementAt(0).id;
					queue.removeElementAt(0);
					showAchievement(id);
					return;
				}
				else
				{
					// reset
					startTime = 0;
				}
			}

			// determine alpha
			float alpha = 0.0f;
			// Timeline: 0-300 ms fade in, 300-1500 ms full, 1500-1800 ms fade out, 1800-2000 ms
			// blank gap. For example, elapsed 150 gives 0.5, and elapsed 1650 gives 0.5.
			if (elapsedTime <= 300)
			{
				// fading in
				alpha = elapsedTime / 300.0f;
			}
			else if (elapsedTime <= 1500)
			{
				// visible
				alpha = 1.0f;
			}
			else if (elapsedTime <= 1800)
			{
				// fading out
				alpha = 1 - (elapsedTime - 1500) / 300.0f;
			}
			else if (elapsedTime <= 2000)
			{
				// invisible - gap between achievements
				alpha = 0.0f;
			}

			// Background and text are drawn only while alpha is exactly 1, which is elapsed 300 to
			// 1500 ms (300 / 300.0f is exactly 1).
			if (alpha == 1.0f)
			{
				int y = GameApp.screenHeight;

				// draw background (anchor: horizontal center, bottom)
				Renderer.drawImage(popupImage, GameApp.screenWidth / 2, y, 33);
				// y moves up by the background height, so the title starts at the popup's top
				// edge.
				y -= popupImage.getHeight();

				// draw title text (anchor: top, horizontal center)
				int fontStyle = 0;
				TextRenderer.drawText(titleText, GameApp.screenWidth / 2, y, 17, fontStyle);
				// The header sits one font line below the title.
				y += GameApp.font.getHeight();

				// draw header
				TextRenderer.drawText(headerText, GameApp.screenWidth / 2, y, 17, fontStyle);
			}
		}
	}

	/**
	 * Adds popup to show after others have finished.
	 * @param id Id of achievement that has been earned, or id of map that's available (survival mode maps)
	 */
	public static void enqueue(int id)
	{
		// While a popup plays, ids wait in first-in, first-out order, and duplicates are kept.
		if (startTime > 0)
		{
			AchievementEntry e = new AchievementEntry();
			e.id = id;
			queue.addElement(e);
		}
		else
		{
			// start immediately
			showAchievement(id);
		}
	}

	/**
	 * Starts playing popup for specified achievement or newly available map (survival mod map).
	 * @param id Id of achievement that has been earned, or id of map that's available (survival mode map)
	 */
	private static void showAchievement(int id)
	{
		startTime = GameApp.getTime();

		// Ids below 100 each get their own header key. Ids of 100 and above all share one map
		// message, so the id itself is never shown.
		if (id < 100)
		{
			// this is achievement
			titleText = GameApp.localization.getText(Settings.language, "TID_NEW_ACHI");
			headerText = GameApp.localization.getText(Settings.language, "TID_ACHIEVEMENT_HEADER_" + id);
		}
		else
		{
			// this is survival mode map
			titleText = GameApp.localization.getText(Settings.language, "TID_POPUP_NEW_SURVIVAL_MAP");
			headerText = GameApp.localization.getText(Settings.language, "TID_POPUP_NEW_SURVIVAL_MAP_AVAILABLE");
		}
	}

}
