/*
 * Draws the gameplay overlay each frame from shared state in Gameplay, GameClock and Physics, and
 * draws single level objects through drawObject. Every position is in playfield units: it is
 * multiplied by Gameplay.scale and then shifted by offsetX and offsetY. Most animated sprites are
 * 4-column by 2-row sheets, so a frame index picks the cell column = index % 4 and row = index / 4
 * as a UV rectangle. loadImages must run before render or drawObject, because the textures stay
 * null until it does.
 */
package dormerix.render;

import dormerix.app.GameApp;
import dormerix.graphics.Renderer;
import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

/**
 * Gameplay renderer.
 */
public final class GameplayRenderer
{
	/**
	 * Ping-pong order for the multiplier's looping phase, so the animation runs 0,1,2,1,0,1,2 and
	 * so on.
	 */
	private static int[] loopFrames = {0, 1, 2, 1};
	
	/**
	 * Screen origin of the playfield; added after scaling to every drawn position.
	 */
	public static float offsetX = 0.0f;
	public static float offsetY = 0.0f;
	
	/** Ball images */
	private static Texture[] ballImages = null;
	/** Multiplier images */
	private static Texture[] multiplierImages = null;
	/** Arrow shown while the ball is above the screen */
	private static Texture arrowImage = null;
	/** Animated arrow shown when the cooldown has run out */
	private static Texture readyArrowImage = null;
	/** Button image */
	private static Texture buttonImage = null;
	/** Explosion animation images */
	private static Texture[] explosionImages = null;
	/**
	 * The tap pulse draws only while this is below 500, and render adds Gameplay.deltaTime each
	 * time it draws, so setting it to 0 shows the button at touchX, touchY for 500 units of
	 * deltaTime.
	 */
	public static int pulseTimer = 1000;
	public static float touchX;
	public static float touchY;	
	/**
	 * Sets pulseTimer to 1000, so no pulse shows until it is set below 500.
	 */
	public static void loadImages()
	{
		// Indexed by Gameplay.ballType, so only types 0 to 2 are valid.
		ballImages = new Texture[3];
		ballImages[0] = TextureLoader.load("/gameplay/ball_0.png");
		ballImages[1] = TextureLoader.load("/gameplay/ball_1.png");
		ballImages[2] = TextureLoader.load("/gameplay/ball_2.png");

		// Indexed by Gameplay.multiplier - 2, so only multipliers 2 and 3 have an image.
		multiplierImages = new Texture[2];
		multiplierImages[0] = TextureLoader.load("/gameplay/a_x2.png");
		multiplierImages[1] = TextureLoader.load("/gameplay/a_x3.png");
		arrowImage = TextureLoader.load("/gameplay/a_strzala_2.png");
		readyArrowImage = TextureLoader.load("/gameplay/a_strzala_1.png");
		buttonImage = TextureLoader.load("/gameplay/but.png");
		explosionImages = new Texture[3];
		explosionImages[0] = TextureLoader.load("/gameplay/a_boom_0.png");
		explosionImages[1] = TextureLoader.load("/gameplay/a_boom_1.png");
		explosionImages[2] = TextureLoader.load("/gameplay/a_boom_2.png");

		pulseTimer = 1000;
		touchX = 0.0f;
		touchY = 0.0f;
	}

	/**
	 * Draws in a fixed order: arrow, multiplier, ready arrow, button, ball, then side bars, so the
	 * bars cover anything that spills past the playfield.
	 */
	public static void render()
	{
		int frameIndex;
		int frame, row, col;
		float u0, u1, v0, v1;
		float dx, dy;
		// arrow pointing at the ball while it is above the screen
		if (!(Gameplay.player.ballPosition.y > -2.0f * Physics.ballRadius))
		{
			// Eight cells of 125 time units each; for example time 625 gives index 5, which is
			// column 1, row 1, so u0 = 0.25 and v0 = 0.5.
			frameIndex = (GameClock.time / 125) % 8;
			dx = (float) Gameplay.player.ballPosition.x;
			col = frameIndex % 4;
			row = frameIndex / 4;
			u0 = col / 4.0f;
			v0 = row / 2.0f;
			u1 = u0 + 1.0f / 4.0f;
			v1 = v0 + 1.0f / 2.0f;
			Renderer.drawRegion(arrowImage, offsetX + (dx - 32.0f) * Gameplay.scale, offsetY + 32.0f * Gameplay.scale, u0, v0, u1, v1);
		}

		if (!(Gameplay.multiplierTime < 0))
		{
			// render multiplier
			if (Gameplay.multiplierTime <= 1000)
			{
				// The first 1000 units play the sheet backwards: time 0 gives 7, 500 gives 3, and
				// 1000 gives 8, which is clamped to 7 and becomes 0.
				frameIndex = (int) Gameplay.multiplierTime / 125;
				if (frameIndex > 7)
				{
					frameIndex = 7;
				}
				frameIndex = 7 - frameIndex;
			}
			else if (Gameplay.multiplierTime < 7000.0f)
			{
				// Between 1000 and 7000 the frame advances every 250 units through loopFrames; for
				// example 1600 gives 600 / 250 = 2, which is loopFrames[2] = 2.
				frameIndex = (int) Gameplay.multiplierTime - 1000;
				frameIndex /= 250;
				frameIndex %= 4;
				frameIndex = loopFrames[frameIndex];
			}
			else
			{
				// From 7000 the sheet plays forward at 62 units per frame and holds on the last
				// cell from 7434 onward.
				frameIndex = (int) Gameplay.multiplierTime - 7000;
				frameIndex /= 62;
				if (frameIndex > 7)
				{
					frameIndex = 7;
				}
			}

			dx = Gameplay.multiplierX;
			dy = Gameplay.multiplierY;
			col = frameIndex % 4;
			row = frameIndex / 4;
			u0 = col / 4.0f;
			v0 = row / 2.0f;
			u1 = u0 + 1.0f / 4.0f;
			v1 = v0 + 1.0f / 2.0f;

			Renderer.drawRegion(multiplierImages[Gameplay.multiplier - 2], offsetX + dx * Gameplay.scale, offsetY + dy * Gameplay.scale, u0, v0, u1, v1);
		}

		// ready arrow
		if (GameClock.cooldown <= 0)
		{
			frameIndex = GameClock.time / 62;
			// Only 7 of the 8 cells are used, so the last cell of the second row is never shown.
			frame = frameIndex % 7;

			col = frame % 4;
			row = frame / 4;
			u0 = col / 4.0f;
			v0 = row / 2.0f;
			u1 = u0 + 1.0f / 4.0f;
			v1 = v0 + 1.0f / 2.0f;
			Renderer.drawRegion(readyArrowImage, offsetX + 208.0f * Gameplay.scale, offsetY + 448.0f * Gameplay.scale, u0, v0, u1, v1);
		}

		// Draw fire button
		if (GameApp.touchScreen)
		{
			if (Gameplay.touch.isPressed())
			{
				dx = (float) Gameplay.touch.position.x;
				dy = (float) Gameplay.touch.position.y;
				// The offsets 41 and 31 shift the button's top-left corner so that it sits around
				// the touch point.
				Renderer.drawRegion(buttonImage, offsetX + (dx - 41.0f) * Gameplay.scale, offsetY + (dy - 31.0f) * Gameplay.scale,
								0.0f, 0.0f, 1.0f, 1.0f);
			}


			if (pulseTimer < 500)
			{
				pulseTimer += Gameplay.deltaTime;
				dx = touchX;
				dy = touchY;
				Renderer.drawRegion(buttonImage, offsetX + (dx - 41.0f) * Gameplay.scale, offsetY + (dy - 31.0f) * Gameplay.scale,
								0.0f, 0.0f, 1.0f, 1.0f);
			}
		}
		else
		{
			// Without a touch screen, the button follows the cannon at a fixed height.
			dx = Gameplay.player.cannonX;
			Renderer.drawRegion(buttonImage, offsetX + (dx - 41.0f) * Gameplay.scale, offsetY + 509.0f * Gameplay.scale,
							0.0f, 0.0f, 1.0f, 1.0f);
		}

		// Render the ball
		dx = (float) Gameplay.player.ballPosition.x;
		dy = (float) Gameplay.player.ballPosition.y;
		if (Gameplay.player.explosionTime > 0)
		{
			int boomTime = GameClock.time - Gameplay.player.explosionTime;
			// 50 units per frame, held on the last cell, so the explosion stays on its final
			// frame.
			frameIndex = boomTime / 50;
			if (frameIndex > 7)
			{
				frameIndex = 7;
			}
			col = frameIndex % 4;
			row = frameIndex / 4;
			u0 = col / 4.0f;
			v0 = row / 2.0f;
			u1 = u0 + 1.0f / 4.0f;
			v1 = v0 + 1.0f / 2.0f;
			// The top-left corner moves back by 1.5 radii instead of 1, as in the plain ball case.
			Renderer.drawRegion(explosionImages[Gameplay.ballType], offsetX + (dx - 1.5f * Physics.ballRadius) * Gameplay.scale, offsetY + (dy - 1.5f * Physics.ballRadius) * Gameplay.scale, u0, v0, u1, v1);
		}
		else
		{
			Renderer.drawRegion(ballImages[Gameplay.ballType], offsetX + (dx - Physics.ballRadius) * Gameplay.scale, offsetY + (dy - Physics.ballRadius) * Gameplay.scale, 0.0f, 0.0f, 1.0f, 1.0f);
		}

		// Black side bars on landscape screens
		if (GameApp.screenWidth >= GameApp.screenHeight)
		{
			// The playfield is 500 units wide and centered. For example, width 1280 with scale 2
			// gives left = 140 and right = 1140, so both bars are 140 pixels wide.
			int left = (int) (GameApp.screenWidth / 2 - 250 * Gameplay.scale);
			int right = (int) (GameApp.screenWidth / 2 + 250 * Gameplay.scale);
			Renderer.setColor(0);
			Renderer.fillRect(0, 0, left, GameApp.screenHeight);
			Renderer.fillRect(right, 0, left, GameApp.screenHeight);
		}
	}
	
	/**
	 * Draws an object on the screen.
	 */
	public static void drawObject(LevelObject obj)
	{
		if (obj.image == null)
		{
			// no image
			return;
		}

		// For a static image, flip 1 swaps the u bounds to mirror horizontally, flip 2 swaps the v
		// bounds, and flip 3 swaps both; any other value draws unflipped.
		if (obj.frameCount <= 1)
		{
			if (obj.flip == 1)
			{
				Renderer.drawRegion(obj.image, offsetX + obj.x * Gameplay.scale, offsetY + obj.y * Gameplay.scale, 1, 0, 0, 1);
			}
			else if (obj.flip == 2)
			{
				Renderer.drawRegion(obj.image, offsetX + obj.x * Gameplay.scale, offsetY + obj.y * Gameplay.scale, 0, 1, 1, 0);
			}
			else if (obj.flip == 3)
			{
				Renderer.drawRegion(obj.image, offsetX + obj.x * Gameplay.scale, offsetY + obj.y * Gameplay.scale, 1, 1, 0, 0);
			}
			else
			{
				Renderer.drawRegion(obj.image, offsetX + obj.x * Gameplay.scale, offsetY + obj.y * Gameplay.scale, 0, 0, 1, 1);
			}
			return;
		}

		// animated object
		int frame = 0;
		float u0 = 0.0f;
		float v0 = 0.0f;
		float u1 = 1.0f;
		float v1 = 1.0f;

		if (obj.frameCount > 1)
		{
			int col, row;
			// The cell comes from the object's own grid; for example, with 4 columns and 2 rows,
			// frame 5 maps to u 0.25 to 0.5 and v 0.5 to 1.
			frame = obj.currentFrame;
			col = frame % obj.columns;
			row = frame / obj.columns;
			u0 = (float) col / obj.columns;
			v0 = (float) row / obj.rows;
			u1 = u0 + 1.0f / obj.columns;
			v1 = v0 + 1.0f / obj.rows;
		}

		// Mirroring swaps the cell's bounds instead of the whole texture's, so only the current
		// frame is flipped.
		if (obj.flip == 1)
		{
			Renderer.drawRegion(obj.image, offsetX + obj.x * Gameplay.scale, offsetY + obj.y * Gameplay.scale, u1, v0, u0, v1);
		}
		else if (obj.flip == 2)
		{
			Renderer.drawRegion(obj.image, offsetX + obj.x * Gameplay.scale, offsetY + obj.y * Gameplay.scale, u0, v1, u1, v0);
		}
		else if (obj.flip == 3)
		{
			Renderer.drawRegion(obj.image, offsetX + obj.x * Gameplay.scale, offsetY + obj.y * Gameplay.scale, u1, v1, u0, v0);
		}
		else
		{
			Renderer.drawRegion(obj.image, offsetX + obj.x * Gameplay.scale, offsetY + obj.y * Gameplay.scale, u0, v0, u1, v1);
		}
	}
	
}
