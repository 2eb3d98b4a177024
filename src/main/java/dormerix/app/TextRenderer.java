/*
 * Draws white text through Renderer's bound graphics, placed with the same anchor rules as images.
 */
package dormerix.app;

import java.awt.Color;
import java.awt.Graphics2D;

import dormerix.graphics.Renderer;

/**
 * Draws text on Renderer's graphics with GameApp.font.
 */
public final class TextRenderer
{
	/**
	 * Draws text in white; anchor bits as Renderer.drawImage reads them, fontStyle as java.awt.Font's.
	 */
	public static void drawText(String text, int x, int y, int anchor, int fontStyle)
	{
		final Graphics2D g = Renderer.graphics;
		// deriveFont(int) takes a java.awt.Font style such as Font.BOLD; the size stays 18.
		g.setFont(GameApp.font.getFont().deriveFont(fontStyle));
		g.setColor(Color.WHITE);
		// alignY gives the top of the text box, and drawString takes the baseline, so the ascent
		// is added: with anchor 17 at y 540 the baseline is 540 + ascent.
		g.drawString(text, Renderer.alignX(x, GameApp.font.stringWidth(text), anchor),
						Renderer.alignY(y, GameApp.font.getHeight(), anchor) + GameApp.font.getAscent());
	}
}
