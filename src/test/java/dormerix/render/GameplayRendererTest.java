/*
 * Checks each branch of GameplayRenderer.render and drawObject's flips by sampling pixels of
 * frames drawn into images.
 */
package dormerix.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dormerix.app.GameApp;
import dormerix.graphics.Texture;

/**
 * GameplayRenderer's HUD branches and drawObject's flips, checked by pixels.
 */
class GameplayRendererTest
{
	@BeforeEach
	void setUp()
	{
		// All state is static, so each test resets the renderer, clock, player, touch, ball type
		// and multiplier to a known start.
		GameplayRenderer.loadImages();
		GameplayRenderer.offsetX = 150.0f;
		GameApp.touchScreen = false;
		GameClock.time = 1000;
		GameClock.cooldown = 0;
		Gameplay.player = new Player();
		Gameplay.touch = new Touch();
		Gameplay.ballType = 0;
		Gameplay.multiplierTime = -1.0f;
	}

	private static BufferedImage render()
	{
		return Frames.draw(GameplayRenderer::render);
	}

	@Test
	void arrowOnlyWhileBallAboveScreenAndReadyArrowOnlyAtCooldownZero()
	{
		assertEquals(Frames.WHITE, render().getRGB(400, 40) & Frames.WHITE);
		// With the ball on screen and no cooldown, the ready arrow at 400, 450 shows frame 1000 /
		// 62 % 7 = 16 % 7 = 2.
		assertEquals(Frames.cell("a_strzala_1.png", 1000 / 62 % 7), render().getRGB(400, 450));
		// With the ball above the screen and a cooldown left, the arrow at the top shows and the
		// ready arrow is gone.
		Gameplay.player.ballPosition.y = -100.0;
		GameClock.cooldown = 1;
		final BufferedImage screen = render();
		assertEquals(Frames.cell("a_strzala_2.png", 0), screen.getRGB(400, 40));
		assertEquals(Frames.WHITE, screen.getRGB(400, 450) & Frames.WHITE);
	}

	@Test
	void multiplierFramesInEachPhase()
	{
		Gameplay.multiplier = 3;
		Gameplay.multiplierX = 100.0f;
		Gameplay.multiplierY = 100.0f;
		// Each time falls in a different phase of the multiplier's animation, which the test
		// expects to show frames 5, 2 and 1.
		final float[] times = {250.0f, 1600.0f, 7100.0f};
		final int[] frames = {5, 2, 1};
		for (int i = 0; i < times.length; ++i)
		{
			Gameplay.multiplierTime = times[i];
			// The sampled point is 10 px into the image at game 100, 100: 150 + 100 + 10 = 260,
			// 100 + 10 = 110.
			assertEquals(Frames.cell("a_x3.png", frames[i]), render().getRGB(260, 110));
		}
	}

	@Test
	void fireButtonAndPulseOnTouchScreenElseUnderCannon()
	{
		// Without a touch screen, the button lies under the cannon: 250 + 150 = 400.
		assertEquals(Frames.cell("but.png", 0), render().getRGB(400, 540));
		GameApp.touchScreen = true;
		Gameplay.touch.pressed = true;
		// The button is expected at the pressed point (100 → 250) and the pulse at touchX (400 →
		// 550), both at y 150.
		Gameplay.touch.position.setLocation(100.0, 150.0);
		GameplayRenderer.pulseTimer = 0;
		GameplayRenderer.touchX = 400.0f;
		GameplayRenderer.touchY = 150.0f;
		BufferedImage screen = render();
		assertEquals(Frames.cell("but.png", 0), screen.getRGB(250, 150));
		assertEquals(Frames.cell("but.png", 0), screen.getRGB(550, 150));
		// On a touch screen the button under the cannon is not drawn.
		assertEquals(Frames.WHITE, screen.getRGB(400, 540) & Frames.WHITE);
		Gameplay.touch.pressed = false;
		// Once released, with pulseTimer at 500, neither image shows.
		GameplayRenderer.pulseTimer = 500;
		screen = render();
		assertEquals(Frames.WHITE, screen.getRGB(250, 150) & Frames.WHITE);
		assertEquals(Frames.WHITE, screen.getRGB(550, 150) & Frames.WHITE);
	}

	@Test
	void explosionInPlaceOfBallAndSideBars()
	{
		// Ball type 1 exploded 120 ms ago; the expected image is frame 2 of a_boom_1.
		Gameplay.ballType = 1;
		Gameplay.player.explosionTime = GameClock.time - 120;
		final BufferedImage screen = render();
		// the explosion is 48 wide, the ball 32: 20 px left of the centre only the explosion shows
		assertEquals(Frames.cell("a_boom_1.png", 2), screen.getRGB(380, 300));
		assertEquals(Frames.cell("a_boom_1.png", 2), screen.getRGB(400, 300));
		// The side bars are black up to x 649, and the column is white from 650 = 150 + 500.
		assertEquals(0, screen.getRGB(10, 300) & Frames.WHITE);
		assertEquals(0, screen.getRGB(650, 300) & Frames.WHITE);
		assertEquals(Frames.WHITE, screen.getRGB(649, 300) & Frames.WHITE);
	}

	@Test
	void drawObjectDrawsEachFlipOnceMirrored()
	{
		// A 4 by 2 image with a different colour in each pixel shows which source pixel lands at
		// the object's corner.
		final BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 8; ++i)
		{
			image.setRGB(i % 4, i / 4, 0x203040 * (i + 1));
		}
		final LevelObject obj = new LevelObject();
		obj.image = new Texture(image);
		obj.x = 0;
		obj.flip = 1;
		obj.frameCount = 1;
		BufferedImage screen = Frames.draw(() -> GameplayRenderer.drawObject(obj));
		// Flip 1 mirrors horizontally, so the rightmost source column lands at screen x 150.
		assertEquals(image.getRGB(3, 0), screen.getRGB(150, 0));
		obj.flip = 2;
		// Two frames in 2 columns by 1 row make frame 1 the right half, columns 2 and 3.
		obj.frameCount = 2;
		obj.columns = 2;
		obj.rows = 1;
		obj.currentFrame = 1;
		screen = Frames.draw(() -> GameplayRenderer.drawObject(obj));
		// Flip 2 mirrors vertically, so the bottom row of frame 1 comes out on top.
		assertEquals(image.getRGB(2, 1), screen.getRGB(150, 0));
	}
}
