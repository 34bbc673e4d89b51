// Stand-in for Minecraft's SlotActionType: QUICK_MOVE alone.
package net.minecraft;

public enum class_1713 { field_7794 }
