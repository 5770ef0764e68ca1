// Stand-in for the host: Minecraft's EquipmentAsset (a type only).
package net.minecraft;

public final class class_10394 {
}
