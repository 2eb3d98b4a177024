/*
 * Looks up texts by language and key, loading /lang/<language>.properties as UTF-8 the first time
 * a language is asked for and caching it in the table.
 */
package dormerix.app;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Texts by language, from /lang/&lt;language&gt;.properties.
 */
public final class Localization
{
	/** Texts of each language read so far */
	private Hashtable<String, Properties> languages = new Hashtable<>();

	/**
	 * @return the text for the key in that language, or the key when it has none
	 */
	public String getText(String language, String key)
	{
		Properties texts = languages.get(language);
		// Only the first lookup for a language reads its file; later lookups use the cached
		// Properties.
		if (texts == null)
		{
			texts = new Properties();
			try (InputStream stream = Localization.class.getResourceAsStream("/lang/" + language + ".properties"))
			{
				texts.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
			}
			catch (IOException e)
			{
				System.out.println("ERROR: No texts for language " + language);
			}
			// The table is filled even after a read error, so the error prints once and every key
			// of that language then returns the key itself.
			languages.put(language, texts);
		}
		// A key with no text comes back unchanged, e.g. "menu" gives "menu".
		return texts.getProperty(key, key);
	}
}
