/*
 * Wraps a BufferedImage and gives its pixel size to the drawing code.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

/**
 * A loaded image.
 */
public final class Texture
{
	/** The pixels */
	public final BufferedImage image;

	/**
	 * Wraps a loaded image.
	 */
	public Texture(BufferedImage image)
	{
		this.image = image;
	}

	/**
	 * @return width in pixels
	 */
	public int getWidth()
	{
		return image.getWidth();
	}

	/**
	 * @return height in pixels
	 */
	public int getHeight()
	{
		return image.getHeight();
	}
}
