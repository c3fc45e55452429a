package com.taltalia.rpghealthbar.config;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.EnumValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

/**
 * The mod's client-side settings.
 *
 * <h2>Position</h2>
 * The HUD position has two storage formats:
 * <ul>
 * <li>Layout 1 ({@link #layoutVersion() version 1}, the default): one {@link #ANCHOR} plus
 *     {@link #OFFSET_X} / {@link #OFFSET_Y} for the whole HUD.</li>
 * <li>Layout 2 ({@code layoutVersion = 2}): an independent anchor and offset per {@link HudPiece}.</li>
 * </ul>
 * Position changes are queued and only written to the config by {@link #writePending()} or
 * {@link #writeAllPending()}.
 */
public final class ClientConfig {

    /** Values waiting to be written to the config. Reads see them immediately. */
    private static final Map<ConfigValue<?>, Object> PENDING = new LinkedHashMap<>();

    /**
     * Declared before every config value because static fields initialize in source order, and
     * each definition below adds to this builder.
     */
    private static final Builder BUILDER = new Builder();

    /** How armor is shown: the vanilla icons, a bar above the health bar, or nothing. */
    public static final EnumValue<HalfBarMode> ARMOR_MODE = BUILDER
            .comment("How armor is shown: VANILLA (vanilla armor icons), BAR (white bar above the health bar) or HIDDEN.")
            .translation("rpghealthbar.config.armorMode")
            .defineEnum("armorMode", HalfBarMode.VANILLA);

    /** How hunger is shown: the vanilla icons, a bar above the health bar, or nothing. */
    public static final EnumValue<HalfBarMode> HUNGER_MODE = BUILDER
            .comment("How hunger is shown: VANILLA (vanilla hunger icons), BAR (orange bar above the health bar) or HIDDEN.")
            .translation("rpghealthbar.config.hungerMode")
            .defineEnum("hungerMode", HalfBarMode.VANILLA);

    /** Whether the numbers on the health bar show raw HP or hearts. */
    public static final EnumValue<HealthUnit> HEALTH_UNIT = BUILDER
            .comment("Unit for the numbers on the health bar: HP (20 for a full vanilla bar) or HEARTS (HP / 2, so 10).")
            .translation("rpghealthbar.config.healthUnit")
            .defineEnum("healthUnit", HealthUnit.HP);

    /** How the absorption hearts appear in the numbers. */
    public static final EnumValue<AbsorptionDisplay> ABSORPTION_DISPLAY = BUILDER
            .comment("How absorption is written on the health bar: SEPARATE (16+4/20) or COMBINED (20/20).")
            .translation("rpghealthbar.config.absorptionDisplay")
            .defineEnum("absorptionDisplay", AbsorptionDisplay.SEPARATE);

    /** Whether the health bar shows its numbers. */
    public static final BooleanValue SHOW_HEALTH_TEXT = BUILDER
            .comment("Show the numbers on the health bar.")
            .translation("rpghealthbar.config.showHealthText")
            .define("showHealthText", true);

    /** Whether the mana bar shows its numbers. */
    public static final BooleanValue SHOW_MANA_TEXT = BUILDER
            .comment("Show the numbers on the mana bar (Iron's Spells 'n Spellbooks only).")
            .translation("rpghealthbar.config.showManaText")
            .define("showManaText", true);

    /** Width of the health bar. */
    public static final EnumValue<BarSize> HEALTH_SIZE = BUILDER
            .comment("Width of the health bar: FULL (as wide as the hotbar) or HALF (like the armor and hunger bars).")
            .translation("rpghealthbar.config.healthSize")
            .defineEnum("healthSize", BarSize.FULL);

    /** Width of the mana bar. */
    public static final EnumValue<BarSize> MANA_SIZE = BUILDER
            .comment("Width of the mana bar: FULL or HALF. With both bars HALF, they share a row, health on the left (Iron's Spells 'n Spellbooks only).")
            .translation("rpghealthbar.config.manaSize")
            .defineEnum("manaSize", BarSize.FULL);

    /** Inclusive bounds of {@link #ITEM_NAME_OFFSET}. */
    public static final int ITEM_NAME_OFFSET_MIN = -50;
    /**
     * Used both as the range passed to defineInRange and as plain constants, so changing one
     * changes the accepted range.
     */
    public static final int ITEM_NAME_OFFSET_MAX = 100;

    /**
     * Vertical offset, in GUI pixels, of the held item's name and the action bar messages from
     * vanilla's height. 0 keeps vanilla's height; positive moves up, negative moves down.
     */
    public static final IntValue ITEM_NAME_OFFSET = BUILDER
            .comment("How far up (positive) or down (negative) the held item's name and action bar messages sit from where vanilla puts them, in GUI pixels, when the HUD isn't stacked right above the hotbar. 0 is vanilla's height, which leaves room for mods that draw above the hotbar; lower values bring it down to right above the hotbar.")
            .translation("rpghealthbar.config.itemNameOffset")
            .defineInRange("itemNameOffset", 0, ITEM_NAME_OFFSET_MIN, ITEM_NAME_OFFSET_MAX);

    /** Default horizontal/vertical offset of layout 1 from {@code BOTTOM_CENTER}, in GUI pixels. */
    public static final int DEFAULT_OFFSET_X = 0;
    /**
     * Also queued by resetPosition, so changing this changes where a reset puts the layout 1 HUD.
     */
    public static final int DEFAULT_OFFSET_Y = -24;

    // ---------------------------------------------------------------------------------------------
    // Position, layout 1
    // ---------------------------------------------------------------------------------------------

    /** Which layout the stored HUD position uses. */
    public static final IntValue LAYOUT_VERSION = BUILDER
            .comment("How the HUD position is stored: 1 = one anchor for the whole HUD (anchor, offsetX, offsetY), 2 = an anchor per piece. Set automatically.")
            .translation("rpghealthbar.config.layoutVersion")
            .defineInRange("layoutVersion", 1, 1, 2);

    /** Screen spot {@link #OFFSET_X}/{@link #OFFSET_Y} are measured from. */
    public static final EnumValue<HudAnchor> ANCHOR = BUILDER
            .comment("Layout 1 only: screen spot the HUD position is measured from.")
            .translation("rpghealthbar.config.anchor")
            .defineEnum("anchor", HudAnchor.BOTTOM_CENTER);

    /** Horizontal offset from the anchor, in GUI pixels. */
    public static final IntValue OFFSET_X = BUILDER
            .comment("Layout 1 only: horizontal offset of the HUD from its anchor, in GUI pixels.")
            .translation("rpghealthbar.config.offsetX")
            .defineInRange("offsetX", DEFAULT_OFFSET_X, -10000, 10000);

    /** Vertical offset from the anchor, in GUI pixels. */
    public static final IntValue OFFSET_Y = BUILDER
            .comment("Layout 1 only: vertical offset of the HUD from its anchor, in GUI pixels.")
            .translation("rpghealthbar.config.offsetY")
            .defineInRange("offsetY", DEFAULT_OFFSET_Y, -10000, 10000);

    // ---------------------------------------------------------------------------------------------
    // Position, layout 2 (one anchor per piece)
    // ---------------------------------------------------------------------------------------------

    private static final Map<HudPiece, EnumValue<HudAnchor>> PIECE_ANCHORS = new EnumMap<>(HudPiece.class);
    /**
     * All three maps get one entry for every HudPiece in the static block below, so lookups by a
     * non-null piece always find a value.
     */
    private static final Map<HudPiece, IntValue> PIECE_OFFSETS_X = new EnumMap<>(HudPiece.class);
    private static final Map<HudPiece, IntValue> PIECE_OFFSETS_Y = new EnumMap<>(HudPiece.class);

    static {
        // One anchor and offset pair per piece, so each can be moved independently.
        for (HudPiece piece : HudPiece.values()) {
            // The keys come from the piece's key, e.g. "armorAnchor", "armorOffsetX" and
            // "armorOffsetY".
            PIECE_ANCHORS.put(piece, BUILDER
                    .comment("Layout 2: screen spot the " + piece.key() + " piece's position is measured from.")
                    .translation("rpghealthbar.config." + piece.key() + "Anchor")
                    .defineEnum(piece.key() + "Anchor", HudAnchor.BOTTOM_CENTER));
            PIECE_OFFSETS_X.put(piece, BUILDER
                    .comment("Horizontal shift of the " + piece.key() + " piece from its default spot, in GUI pixels.")
                    .translation("rpghealthbar.config." + piece.key() + "OffsetX")
                    .defineInRange(piece.key() + "OffsetX", 0, -10000, 10000));
            PIECE_OFFSETS_Y.put(piece, BUILDER
                    .comment("Vertical shift of the " + piece.key() + " piece from its default spot, in GUI pixels.")
                    .translation("rpghealthbar.config." + piece.key() + "OffsetY")
                    .defineInRange(piece.key() + "OffsetY", 0, -10000, 10000));
        }
    }

    /**
     * Built after every definition, including the per-piece loop above; a value defined after this
     * line would not be part of the spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private ClientConfig() {}

    // ---------------------------------------------------------------------------------------------
    // Position writers
    // ---------------------------------------------------------------------------------------------

    /** Puts every piece and the layout 1 position back at their defaults, and switches to layout 2. */
    public static void resetPosition() {
        // Only queues values; nothing reaches the config until writePending or writeAllPending
        // runs.
        for (HudPiece piece : HudPiece.values()) {
            setPiecePosition(piece, HudAnchor.BOTTOM_CENTER, 0, 0);
        }
        queue(ANCHOR, HudAnchor.BOTTOM_CENTER);
        queue(OFFSET_X, DEFAULT_OFFSET_X);
        queue(OFFSET_Y, DEFAULT_OFFSET_Y);
        // Queued last, so the switch to layout 2 is written after every position it refers to.
        savePositions();
    }

    // ---------------------------------------------------------------------------------------------
    // Position readers
    // ---------------------------------------------------------------------------------------------

    /** Which layout the stored position uses: 1 (one anchor for the whole HUD) or 2 (one per piece). */
    public static int layoutVersion() {
        // Reads through the pending queue, so a queued switch is seen before it is written.
        return read(LAYOUT_VERSION);
    }

    public static HudAnchor pieceAnchor(HudPiece piece) {
        // The piece must be non-null; reads see a queued position before it is written.
        return read(PIECE_ANCHORS.get(piece));
    }

    public static int pieceOffsetX(HudPiece piece) {
        return read(PIECE_OFFSETS_X.get(piece));
    }

    public static int pieceOffsetY(HudPiece piece) {
        return read(PIECE_OFFSETS_Y.get(piece));
    }

    /** Queues a piece's anchor and offsets. */
    public static void setPiecePosition(HudPiece piece, HudAnchor anchor, int x, int y) {
        // Three separate queue entries. Because writePending writes one at a time, the config can
        // briefly hold the new anchor with the old offsets.
        queue(PIECE_ANCHORS.get(piece), anchor);
        queue(PIECE_OFFSETS_X.get(piece), x);
        queue(PIECE_OFFSETS_Y.get(piece), y);
    }

    /** Queues the switch to the per-piece layout. */
    public static void savePositions() {
        // Re-queuing moves this entry to the end, so it is written after earlier position changes.
        queue(LAYOUT_VERSION, 2);
    }

    // ---------------------------------------------------------------------------------------------
    // Writing
    // ---------------------------------------------------------------------------------------------

    /** Sets {@code value} directly, bypassing the pending queue. */
    public static <T> void set(ConfigValue<T> value, T newValue) {
        // A pending value for the same setting still wins on reads and overwrites this one when it
        // is written.
        value.set(newValue);
    }

    /** Writes the oldest pending value to the config. */
    public static void writePending() {
        // Insertion order of the LinkedHashMap is queue order. The entry is removed before
        // writing, so a write that throws drops the value instead of retrying it.
        Iterator<Map.Entry<ConfigValue<?>, Object>> it = PENDING.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<ConfigValue<?>, Object> entry = it.next();
            it.remove();
            write(entry.getKey(), entry.getValue());
        }
    }

    /** Writes every pending value to the config. */
    public static void writeAllPending() {
        // Ends because each call removes one entry, and write never queues anything.
        while (!PENDING.isEmpty()) {
            writePending();
        }
    }

    /** Queues {@code newValue}, moving {@code value} to the end of the queue. */
    private static <T> void queue(ConfigValue<T> value, T newValue) {
        // The remove is needed because put on an existing key keeps its old position in a
        // LinkedHashMap; without it a re-queued value would not move to the end.
        PENDING.remove(value);
        PENDING.put(value, newValue);
    }

    /** The pending value if there is one, otherwise the stored value. */
    @SuppressWarnings("unchecked")
    private static <T> T read(ConfigValue<T> value) {
        // A queued null cannot be told apart from no pending value, so it reads as the stored
        // value.
        Object pending = PENDING.get(value);
        return pending != null ? (T) pending : value.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> void write(ConfigValue<T> value, Object newValue) {
        // The cast is unchecked; only the signature of queue ties the stored object to the value's
        // type.
        value.set((T) newValue);
    }
}
