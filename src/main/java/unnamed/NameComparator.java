/*
 * Orders FontPack objects by name ignoring case, so "arial" sorts before "Bold"; both arguments
 * must be FontPacks.
 */
package unnamed;

import java.util.Comparator;

/** Compares font packs by name, ignoring case.
 */
class NameComparator implements Comparator
{
    final PlaybackMenuController owner;

    NameComparator(PlaybackMenuController controller)
    {
        owner = controller;
    }

    public int compare(Object A, Object B)
    {
        FontPack f1 = (FontPack)A;
        FontPack f2 = (FontPack)B;
        return f1.name.compareToIgnoreCase(f2.name);
    }
}
