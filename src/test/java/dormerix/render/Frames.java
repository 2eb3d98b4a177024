/*
 * Test helper: draws into a white screen-sized image through Renderer, and samples the colour of a
 * frame cell from a sheet image.
 */
package dormerix.render;

import java.awt.image.BufferedImage;

import dormerix.app.GameApp;
import dormerix.graphics.Renderer;
import dormerix.graphics.TextureLoader;

/**
 * Test helper: draws into a screen-sized image and reads placeholder colours.
 */
final class Frames
{
	/** Background of the drawn images */
	static final int WHITE = 0xFFFFFF;

	/**
	 * @return a white screen-sized image after drawing on it
	 */
	static BufferedImage draw(Runnable drawing)
	{
		// TYPE_INT_RGB has no alpha, but getRGB sets the top byte to 0xFF, so tests mask colours
		// with WHITE.
		final BufferedImage image = new BufferedImage(GameApp.screenWidth, GameApp.screenHeight, BufferedImage.TYPE_INT_RGB);
		Renderer.graphics = image.createGraphics();
		Renderer.setColor(WHITE);
		Renderer.fillRect(0, 0, image.getWidth(), image.getHeight());
		drawing.run();
		return image;
	}

	/**
	 * @return the flat colour of a frame of a 4 by 2 sheet (or of a plain image, frame 0)
	 */
	static int cell(String png, int frame)
	{
		final BufferedImage sheet = TextureLoader.load("/gameplay/" + png).image;
		// Samples 1 px inside the cell's corner. For a 64 by 32 sheet, frame 5 is column 1, row 1:
		// x = 16 + 1 = 17, y = 16 + 1 = 17.
		return sheet.getRGB(frame % 4 * sheet.getWidth() / 4 + 1, frame / 4 * sheet.getHeight() / 2 + 1);
	}
}
