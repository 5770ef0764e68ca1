// Stand-in for the host: Minecraft's SoundEvents, the ones the mod plays, by field name.
package net.minecraft;

public final class class_3417 {
    public static final String field_14734 = "field_14734";
    public static final String field_15013 = "field_15013";
    public static final String field_14802 = "field_14802";
    public static final String field_43154 = "field_43154";
    public static final String field_14797 = "field_14797";
    public static final String field_14879 = "field_14879";
    public static final String field_26980 = "field_26980";
    public static final String field_15045 = "field_15045";
}
