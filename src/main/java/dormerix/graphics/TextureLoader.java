/*
 * Loads classpath images into Textures, returning null instead of throwing, so callers must check
 * the result.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Loads textures from the classpath.
 */
public final class TextureLoader
{
	/**
	 * Loads the PNG at a classpath path, such as "/gameplay/ball_0.png".
	 * @return the texture, or null when it cannot be read
	 */
	public static Texture load(String path)
	{
		try (InputStream stream = TextureLoader.class.getResourceAsStream(path))
		{
			// A missing resource gives a null stream, and ImageIO.read gives null for a format no
			// reader knows; both end in a null texture.
			BufferedImage image = stream == null ? null : ImageIO.read(stream);
			return image == null ? null : new Texture(image);
		}
		catch (IOException e)
		{
			// Read errors also give null, so a broken image looks the same as a missing one.
			return null;
		}
	}
}
