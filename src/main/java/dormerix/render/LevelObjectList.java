package dormerix.render;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import dormerix.app.RandomGen;
import dormerix.graphics.TextureLoader;

/**
 * Level object list.
 */
public final class LevelObjectList
{
    /** List of objects */
    protected Vector<LevelObject> objects = new Vector<>();

    /**
     * Loads list from stream
     * @return always 1
     */
    public final int load(DataInputStream stream) throws IOException
    {
        // clean-up
        objects.removeAllElements();

        // read number of objects
        final int count = stream.readInt();

        // read the actual objects
        for (int i = 0; i < count; ++i)
        {
            // Each record is an id byte followed by int x and int y. An unknown id's x and y are
            // skipped too, so the next record is read right.
            byte objId = stream.readByte();
            ObjectTemplate source = ObjectTemplateRegistry.get(objId);
            if (source == null)
            {
                System.out.println("ERROR: Bad object ID (" + objId + ")");
                stream.skipBytes(8);
            }
            else
            {
                // create properly initialized object
                LevelObject obj = new LevelObject();
                obj.x = stream.readInt();
                obj.y = stream.readInt();
                obj.name = source.name;
                obj.width = source.width;
                obj.height = source.height;
                obj.flip = source.flip;
                obj.frameCount = source.frameCount;
                obj.columns = source.columns;
                obj.rows = source.rows;
                obj.frameDuration = source.frameDuration;
                obj.animationType = source.animationType;
                obj.startFrame = 0;
                if (source.randomStart > 0)
                {
                    // Without randomStart every copy starts on frame 0, so copies animate in step.
                    obj.startFrame = RandomGen.nextBelow(obj.frameCount);
                }
                obj.kind = source.kind;
                obj.id = source.id;
                obj.value = source.value;
                obj.mode = source.mode;
                obj.image = TextureLoader.load("/gameplay/" + obj.name);

                // swap horizontal and vertical flip, anything else becomes both
                if (obj.flip != 0)
                {
                    if (obj.flip == 1)
                    {
                        obj.flip = 2;
                    }
                    else if (obj.flip == 2)
                    {
                        obj.flip = 1;
                    }
                    else
                    {
                        obj.flip = 3;
                    }
                }
                // Java's % keeps the sign of next(), so phase lies in -999..999.
                obj.phase = RandomGen.next() % 1000;

                if (obj.image != null)
                {
                    // animation strip too small for the image: draw as a single frame
                    if (obj.frameCount > 1 && (0.45f * obj.width) * obj.columns > 2.0f * obj.image.getWidth())
                    {
                        obj.frameCount = 1;
                        obj.columns = 1;
                        obj.rows = 1;
                    }
                }
                // Objects whose image failed to load are still kept; drawObject skips them.
                objects.addElement(obj);
            }
        }

        return 1;
    }

    /**
     * Removes all objects from list
     */
    public final void clear()
    {
        objects.removeAllElements();
    }

    /**
     * Updates all objects.
     */
    public final void update()
    {
        // The size is read once, so objects added during an update pass are not updated until the
        // next pass.
        final int size = objects.size();
        for (int i = 0; i < size; ++i)
        {
            objects.elementAt(i).update();
        }
    }

    /**
     * Find object with the specified name.
     * @return Found object or null
     */
    final LevelObject findByName(String name)
    {
        final int size = objects.size();
        for (int i = 0; i < size; ++i)
        {
            final LevelObject obj = objects.elementAt(i);
            // intern() lets == compare contents. A null name argument throws NullPointerException,
            // and the first match in list order wins.
            if (obj.name != null
                            && obj.name.intern() == name.intern())
            {
                return obj;
            }
        }
        return null;
    }

    /**
     * Find object with the specified object Id.
     * @return Found object or null
     */
    final LevelObject findById(int objId)
    {
        final int size = objects.size();
        for (int i = 0; i < size; ++i)
        {
            final LevelObject obj = objects.elementAt(i);
            // With duplicate ids, only the earliest object is ever returned.
            if (obj.id == objId)
            {
                return obj;
            }
        }
        return null;
    }
}
