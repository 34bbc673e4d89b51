/*
 * Calls the register hooks of both network packet types, SortInventoryPacket then
 * TransferAllPacket, when the mod initializes.
 */
package net.elnotor.quickInvSorter;

import net.fabricmc.api.ModInitializer;
import net.elnotor.quickInvSorter.network.SortInventoryPacket;
import net.elnotor.quickInvSorter.network.TransferAllPacket;

public class QuickInvSorter implements ModInitializer {

	@Override
	public void onInitialize() {
		SortInventoryPacket.register();
		TransferAllPacket.register();
	}
}
