/*
 * Describes one kind of level object, as read from a line of /objects.txt and copied into each
 * LevelObject.
 */
package dormerix.render;

/**
 * Template of a level object, as /objects.txt lists it.
 */
public class ObjectTemplate
{
	/** Object id */
	public int id;
	/** Image file under /gameplay/ */
	public String name;
	/** Frame size in pixels */
	public int width;
	public int height;
	/** 1 horizontal, 2 vertical, 3 both */
	public int flip;
	/** Frames, laid out row by row in columns by rows cells */
	public int frameCount;
	/**
	 * A sheet of columns by rows cells holds frameCount frames, each width by height pixels.
	 */
	public int columns;
	public int rows;
	/** Milliseconds a frame */
	public int frameDuration;
	/** Kept; read by nothing yet */
	public int animationType;
	/** Above 0: each copy starts on a random frame */
	public int randomStart;
	/** Kept; read by nothing yet */
	public int kind;
	public int value;
	public int mode;
}
