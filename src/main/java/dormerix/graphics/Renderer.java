/*
 * Draws images, regions and filled rectangles on one static Graphics2D, which the caller binds
 * before drawing, with anchor helpers shared by image and text drawing.
 */
package dormerix.graphics;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Draws on the Graphics2D that the frame binds to it.
 */
public final class Renderer
{
	/** Target of all drawing: the window's graphics, or an image's in tests */
	public static Graphics2D graphics = null;

	/**
	 * Draws the part u0..u1 by v0..v1 of a texture (fractions of its size) at x, y at its own pixel
	 * size. u1 below u0, or v1 below v0, mirrors it.
	 */
	public static void drawRegion(Texture texture, float x, float y, float u0, float v0, float u1, float v1)
	{
		final int w = texture.getWidth();
		final int h = texture.getHeight();
		final int dx = Math.round(x);
		final int dy = Math.round(y);
		// The destination size comes from the absolute span, while the source corners keep their
		// order. With a 64 px wide texture, u0 0.5 and u1 0 give a 32 px wide target read from x
		// 32 back to x 0, which draws the half mirrored.
		graphics.drawImage(texture.image, dx, dy, dx + Math.round(Math.abs(u1 - u0) * w), dy + Math.round(Math.abs(v1 - v0) * h),
						Math.round(u0 * w), Math.round(v0 * h), Math.round(u1 * w), Math.round(v1 * h), null);
	}

	/**
	 * Draws a whole texture; anchor bits: 1 horizontal centre, 16 top, 32 bottom.
	 */
	public static void drawImage(Texture texture, int x, int y, int anchor)
	{
		graphics.drawImage(texture.image, alignX(x, texture.getWidth(), anchor), alignY(y, texture.getHeight(), anchor), null);
	}

	/**
	 * @return left edge of something width wide anchored at x
	 */
	public static int alignX(int x, int width, int anchor)
	{
		// Anchor bit 1 centres the object: x 400 with width 32 gives 384.
		return (anchor & 1) != 0 ? x - width / 2 : x;
	}

	/**
	 * @return top edge of something height tall anchored at y
	 */
	public static int alignY(int y, int height, int anchor)
	{
		// Only bit 32 moves the edge, so bit 16 (top) leaves y as it is. Anchor 33 puts an image
		// 60 tall at y 600 with its top at 540.
		return (anchor & 32) != 0 ? y - height : y;
	}

	/**
	 * Sets the colour of the fills that follow.
	 */
	public static void setColor(int rgb)
	{
		// Color(int) ignores the top byte, so the fill is always opaque.
		graphics.setColor(new Color(rgb));
	}

	/**
	 * Fills a rectangle with the current colour.
	 */
	public static void fillRect(int x, int y, int width, int height)
	{
		graphics.fillRect(x, y, width, height);
	}
}
