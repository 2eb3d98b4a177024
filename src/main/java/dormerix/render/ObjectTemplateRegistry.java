/*
 * Reads /objects.txt once, at the first get, into a table of ObjectTemplates keyed by id. Each
 * line that is not blank or a # comment holds 14 whitespace-separated fields, parsed by position
 * in ObjectTemplate's field order. Later calls only look ids up in the table.
 */
package dormerix.render;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Object templates by id, read once from /objects.txt: one a line, fields in ObjectTemplate's order.
 */
public final class ObjectTemplateRegistry
{
	/**
	 * Stays null until the first get fills it.
	 */
	private static Hashtable<Integer, ObjectTemplate> templates = null;

	/**
	 * @return the template for the id, or null for an unknown one
	 */
	public static ObjectTemplate get(int id)
	{
		if (templates == null)
		{
			templates = new Hashtable<>();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
							ObjectTemplateRegistry.class.getResourceAsStream("/objects.txt"), StandardCharsets.UTF_8)))
			{
				String line;
				while ((line = reader.readLine()) != null)
				{
					// Trimming first lets leading spaces and runs of spaces or tabs separate
					// fields.
					final String[] f = line.trim().split("\\s+");
					if (line.isBlank() || line.startsWith("#"))
					{
						continue;
					}
					final ObjectTemplate t = new ObjectTemplate();
					// A line with fewer than 14 fields throws ArrayIndexOutOfBoundsException, and
					// a field that is not a number throws NumberFormatException.
					t.id = Integer.parseInt(f[0]);
					t.name = f[1];
					t.width = Integer.parseInt(f[2]);
					t.height = Integer.parseInt(f[3]);
					t.flip = Integer.parseInt(f[4]);
					t.frameCount = Integer.parseInt(f[5]);
					t.columns = Integer.parseInt(f[6]);
					t.rows = Integer.parseInt(f[7]);
					t.frameDuration = Integer.parseInt(f[8]);
					t.animationType = Integer.parseInt(f[9]);
					t.randomStart = Integer.parseInt(f[10]);
					t.kind = Integer.parseInt(f[11]);
					t.value = Integer.parseInt(f[12]);
					t.mode = Integer.parseInt(f[13]);
					// When an id appears twice, the later line replaces the earlier one.
					templates.put(t.id, t);
				}
			}
			catch (IOException e)
			{
				// Read errors are rethrown unchecked, so get needs no throws clause.
				throw new UncheckedIOException(e);
			}
		}
		// An unknown id gives null.
		return templates.get(id);
	}
}
