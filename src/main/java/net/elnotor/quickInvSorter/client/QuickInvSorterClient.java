/*
 * Client entry point that registers the key bindings and holds the shift-drag state shared with
 * HandledScreenMixin: a drag flag and the set of slot ids already quick-moved during the current
 * drag.
 */
package net.elnotor.quickInvSorter.client;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class QuickInvSorterClient implements ClientModInitializer {
	private static boolean dragActive = false;
	/**
	 * Emptied when the left button or Shift is released, so each slot is moved at most once per
	 * drag.
	 */
	private static final Set<Integer> visited = new HashSet<>();

	@Override
	public void onInitializeClient() {
		ModKeybinds.register();
	}

	public static boolean isDragActive() { return dragActive; }
	public static void setDragActive(boolean v) { dragActive = v; }
	public static Set<Integer> getVisited() { return visited; }
}
