/*
 * Runs the real set-up with the shipped level and draws one frame through drawFrame, then checks
 * the objects, the ball, the ready arrow, the button and the dark side areas by pixels.
 */
package dormerix.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import dormerix.app.GameApp;
import dormerix.graphics.Renderer;

/**
 * The start's set-up on the shipped data, and one frame drawn as the window draws it.
 */
class GameAppTest
{
	@Test
	void setUpDrawsShippedLevelAndHud() throws Exception
	{
		GameApp.setUp(GameApp.class.getResourceAsStream("/level.bin"));
		// The clock and player are static and shared with other tests, so they are reset before
		// drawing.
		GameClock.time = 0;
		GameClock.cooldown = 0;
		Gameplay.player = new Player();
		final BufferedImage screen = Frames.draw(() -> GameApp.drawFrame(Renderer.graphics));
		// The shipped level holds 7 objects.
		assertEquals(7, Gameplay.levelObjects.objects.size());
		// the first block at 30, 120 in the column that starts at 150
		assertEquals(Frames.cell("block.png", 0), screen.getRGB(185, 125));
		// The ball at game 250, 300 lies at screen 400, 300 with the offset of 150.
		assertEquals(Frames.cell("ball_0.png", 0), screen.getRGB(400, 300));
		assertEquals(Frames.cell("a_strzala_1.png", 0), screen.getRGB(400, 450));
		assertEquals(Frames.cell("but.png", 0), screen.getRGB(400, 540));
		// Both sides outside the column are black.
		assertEquals(0, screen.getRGB(10, 300) & Frames.WHITE);
		assertEquals(0, screen.getRGB(790, 300) & Frames.WHITE);
	}
}
