/*
 * Loads hand-built level streams with the shipped templates and checks skipping, copying of
 * template fields, lookups, clearing and the frame update against the clock.
 */
package dormerix.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Loading, finding and updating level objects with the shipped templates.
 */
class LevelObjectListTest
{
	/**
	 * @return a level list loaded from records of id, x, y
	 */
	private static LevelObjectList load(int... records) throws IOException
	{
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);
		// The stream is an int count followed by records of one byte id and two ints, x and y.
		out.writeInt(records.length / 3);
		for (int i = 0; i < records.length; i += 3)
		{
			// writeByte keeps only the low 8 bits of the id.
			out.writeByte(records[i]);
			out.writeInt(records[i + 1]);
			out.writeInt(records[i + 2]);
		}
		final LevelObjectList list = new LevelObjectList();
		list.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		return list;
	}

	@Test
	void loadSkipsUnknownIdAndFinds() throws IOException
	{
		final ObjectTemplate block = ObjectTemplateRegistry.get(1);
		// The registry caches templates, so the name is changed only for this load and restored in
		// finally, because other tests share the same object.
		block.name = "missing.png";
		final LevelObjectList list;
		try
		{
			// Id 3 at 5, 6, unknown id 99 (which load skips) and id 1 at 9, 10.
			list = load(3, 5, 6, 99, 7, 8, 1, 9, 10);
		}
		finally
		{
			block.name = "block.png";
		}
		assertEquals(2, list.objects.size());
		final LevelObject star = list.findById(3);
		assertEquals(5, star.x);
		assertEquals(6, star.y);
		// flip is copied from template 3.
		assertEquals(2, star.flip);
		final LevelObject missing = list.findByName("missing.png");
		assertEquals(9, missing.x);
		assertEquals(10, missing.y);
		assertNull(missing.image);
		// Objects keep the order of the stream.
		assertSame(star, list.objects.elementAt(0));
		assertNull(list.findById(99));
		list.clear();
		// After clear, no lookup finds anything.
		assertNull(list.findByName("star.png"));
	}

	@Test
	void updateMovesFramesWithClock() throws IOException
	{
		// Two id 3 objects, one id 1 object and one id 2 object, at different positions.
		final LevelObjectList list = load(3, 0, 0, 3, 50, 0, 1, 0, 50, 2, 0, 90);
		GameClock.time = 450;
		list.update();
		// Both id 3 objects show frame 3 at time 450 wherever they lie, so id 3 starts from a
		// fixed frame.
		assertEquals(3, list.objects.elementAt(0).currentFrame);
		assertEquals(3, list.objects.elementAt(1).currentFrame);
		// Id 1 is not animated and stays on frame 0.
		assertEquals(0, list.objects.elementAt(2).currentFrame);
		final LevelObject lamp = list.objects.elementAt(3);
		// Id 2 starts on a random frame 0 to 3; at time 450 it has moved one frame on, wrapping
		// after 3.
		assertTrue(lamp.startFrame >= 0 && lamp.startFrame < 4);
		assertEquals((lamp.startFrame + 1) % 4, lamp.currentFrame);
	}
}
