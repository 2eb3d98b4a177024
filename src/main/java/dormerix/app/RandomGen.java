/*
 * Hands out random ints from one shared java.util.Random.
 */
package dormerix.app;

import java.util.Random;

/**
 * Random numbers for the game.
 */
public final class RandomGen
{
	private static Random random = new Random();

	/**
	 * @return any int, negative too
	 */
	public static int next()
	{
		return random.nextInt();
	}

	/**
	 * @return an int from 0 to n - 1
	 */
	public static int nextBelow(int n)
	{
		// Random.nextInt throws IllegalArgumentException when n is 0 or negative.
		return random.nextInt(n);
	}
}
