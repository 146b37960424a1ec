/*
 * Keeps a fixed-size cache of parsed SimpleGroup objects read from one Bin, and tracks one of them
 * as the current group. loadRawGroup makes a group current by reusing a cached one whose index
 * matches, filling an empty slot, or replacing a slot in turn. The draw and size methods act only
 * on that current group, while close and clearCache walk every cached slot.
 */
package mdpi.com.digitalcolor.group.simple;

import mdpi.com.digitalcolor.bin.Bin;
import mdpi.com.digitalcolor.pub.Debug;

public class SimpleGroups
{

    public SimpleGroups(String bin, int cachesize)
    {
        newestIndex = 0;
        try
        {
            // A failure is only logged and leaves binData null.
            binData = Bin.getBin(bin, -1);
        }
        catch(Exception err)
        {
            Debug.print("error when new SimpleGroups's binData!" + err.getMessage());
        }
        CacheSize = cachesize;
        // cachesize must be at least one, since loadRawGroup indexes slot newestIndex and takes it
        // modulo CacheSize.
        groups = new SimpleGroup[CacheSize];
        group = null;
    }

    public SimpleGroups(Bin bin, int cachesize)
    {
        newestIndex = 0;
        binData = bin;
        CacheSize = cachesize;
        groups = new SimpleGroup[CacheSize];
        group = null;
    }

    public void close()
    {
        for(int i = 0; i < groups.length; i++)
            if(groups[i] != null)
            {
                groups[i].close();
                groups[i] = null;
            }

        if(group != null)
        {
            group.close();
            group = null;
        }
        groups = null;
    }

    public void draw(int x, int y, int anchor, int rf, int pltIndex, int alpha)
    {
        // Every draw does nothing until loadRawGroup has set a current group.
        if(group != null)
            group.draw(x, y, anchor, rf, pltIndex, alpha, null);
    }

    public void draw(int x, int y, int rf)
    {
        if(group != null)
            group.draw(x, y, rf);
    }

    public void draw(int x, int y, int rf, int pltIndex, int alpha)
    {
        if(group != null)
            group.draw(x, y, rf, pltIndex, alpha);
    }

    public void draw(int x, int y, int anchor, int rf, int pltIndex, int alpha, ReplaceElement replaceElement)
    {
        if(group != null)
            group.draw(x, y, anchor, rf, pltIndex, alpha, replaceElement);
    }

    public int getWidth()
    {
        // -1 signals that no group is loaded; the offset getters report 0 in that case.
        return group != null ? group.width : -1;
    }

    public int getHeight()
    {
        return group != null ? group.height : -1;
    }

    public int getOffsetX()
    {
        return group != null ? group.offsetX : 0;
    }

    public int getOffsetY()
    {
        return group != null ? group.offsetY : 0;
    }

    public SimpleGroup loadRawGroup(int index)
    {
        if(group == null || group.GroupIndex != index)
        {
            int i;
            for(i = 0; i < CacheSize; i++)
                if(groups[i] != null && groups[i].GroupIndex == index)
                {
                    group = groups[i];
                    return group;
                }

            for(i = 0; i < CacheSize; i++)
                if(groups[i] == null)
                {
                    groups[i] = new SimpleGroup(index);
                    // The value from loadBinaryData(index) is the read position inside the array
                    // from getBinaryArray, where load starts parsing the record.
                    groups[i].load(binData.getBinaryArray(), binData.loadBinaryData(index));
                    group = groups[i];
                    return group;
                }

            // cache full: replace slots in round-robin order
            group = null;
            group = new SimpleGroup(index);
            // newestIndex starts at 0, so with three slots the replacements go to slots 0, 1, 2, 0
            // and so on, whichever group was used last.
            group.load(binData.getBinaryArray(), binData.loadBinaryData(index));
            groups[newestIndex].close();
            groups[newestIndex] = null;
            groups[newestIndex] = group;
            newestIndex++;
            newestIndex %= CacheSize;
            return group;
        } else
        {
            return group;
        }
    }

    /**
     * Clears the image caches of the bins each cached group last drew from; the groups themselves
     * stay parsed.
     */
    public void clearCache()
    {
        if(groups != null)
        {
            for(int i = 0; i < groups.length; i++)
                if(groups[i] != null)
                    groups[i].clearCacheBinIndex();

        }
    }

    private SimpleGroup groups[];
    private SimpleGroup group;
    private int CacheSize;
    /**
     * Next slot to replace once all slots are taken.
     */
    private int newestIndex;
    private Bin binData;
}
