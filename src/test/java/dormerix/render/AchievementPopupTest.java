/*
 * Tests the popup on the real clock. It queues achievement 2 and map 100 and compares the popup's
 * bottom band pixel for pixel with a drawing of the background and two lines of text.
 */
package dormerix.render;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import dormerix.app.GameApp;
import dormerix.app.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.graphics.TextureLoader;

/**
 * The popup's timeline with the real clock: an achievement, then a map id queued behind it.
 */
class AchievementPopupTest
{
	/**
	 * @return the pixels of the popup's band at the bottom of the screen
	 */
	private static int[] band(BufferedImage screen)
	{
		// Reads rows 540 to 599, the full width of the screen, into one array.
		return screen.getRGB(0, GameApp.screenHeight - 60, GameApp.screenWidth, 60, null, 0, GameApp.screenWidth);
	}

	/**
	 * @return the band as the popup should draw it with these texts
	 */
	private static int[] expected(String title, String header)
	{
		return band(Frames.draw(() ->
		{
			// Anchor 33 centres the background horizontally and puts its bottom on the screen's
			// bottom edge.
			Renderer.drawImage(TextureLoader.load("/menu/achi_popup_bg.png"), 400, 600, 33);
			// In anchor 17, bit 16 is ignored, so the title's top is at 540 and the header lies
			// one font height lower.
			TextRenderer.drawText(title, 400, 540, 17, 0);
			TextRenderer.drawText(header, 400, 540 + GameApp.font.getHeight(), 17, 0);
		}));
	}

	@Test
	void showsAchievementThenQueuedMap() throws InterruptedException
	{
		AchievementPopup.init();
		final long start = GameApp.getTime();
		AchievementPopup.enqueue(2);
		AchievementPopup.enqueue(100);
		// Right after queueing, the pixel at 400, 590 is still white, so the popup does not show
		// at once.
		assertEquals(Frames.WHITE, Frames.draw(AchievementPopup::render).getRGB(400, 590) & Frames.WHITE);
		// After 700 ms the first entry must show fully, with the achievement's texts.
		Thread.sleep(700);
		assertArrayEquals(expected("New achievement!", "Demolition"), band(Frames.draw(AchievementPopup::render)));
		// Sleeps until 2100 ms after the start, measured on the real clock, so time spent drawing
		// also counts.
		Thread.sleep(2100 - (GameApp.getTime() - start));
		Frames.draw(AchievementPopup::render);
		// After one more render and 700 ms, the queued map id must show with the map's texts.
		Thread.sleep(700);
		assertArrayEquals(expected("New survival map!", "A new map is available"), band(Frames.draw(AchievementPopup::render)));
	}
}
