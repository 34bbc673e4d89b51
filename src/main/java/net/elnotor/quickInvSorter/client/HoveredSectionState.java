/*
 * Holds one inclusive slot range as shared static state: HandledScreenMixin's render hook sets or
 * clears it every frame, and its key hook reads it to choose what to sort.
 */
package net.elnotor.quickInvSorter.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class HoveredSectionState {
    private HoveredSectionState() {}

    public static int start = -1;
    public static int end = -1;

    public static void set(int newStart, int newEnd) {
        start = newStart;
        end = newEnd;
    }

    public static void clear() {
        start = -1;
        end = -1;
    }

    public static boolean hasSection() {
        // Both bounds must be set; -1 in either one means there is no section.
        return start != -1 && end != -1;
    }
}
