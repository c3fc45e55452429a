package com.taltalia.rpghealthbar.client;

import com.taltalia.rpghealthbar.config.ClientConfig;
import com.taltalia.rpghealthbar.config.HudAnchor;
import com.taltalia.rpghealthbar.config.HudPiece;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * Placement of the HUD pieces. Each piece is stored as an offset from the
 * screen anchor it was placed nearest to, and shown pieces are clamped back
 * fully on screen.
 */
public final class HudPosition {

    private HudPosition() {
    }

    /** Distance from the screen's bottom edge to the XP bar. */
    private static final int XP_BAR_BOTTOM_MARGIN = 24;

    /** Height of the XP bar. */
    private static final int XP_BAR_HEIGHT = 5;

    /**
     * How far apart two boxes may be and still be grouped under one anchor
     * when saving.
     */
    private static final int TOUCHING_GAP = 4;

    /**
     * An offset in GUI pixels.
     */
    public record Offset(int x, int y) {
        public static final Offset ZERO = new Offset(0, 0);

        public Offset plus(Offset other) {
            return new Offset(x + other.x, y + other.y);
        }

        public Offset minus(Offset other) {
            return new Offset(x - other.x, y - other.y);
        }
    }

    /** Where every piece sits for one frame. Missing pieces do not move. */
    public record Pieces(Map<HudPiece, Offset> offsets) {
        public static final Pieces NONE = new Pieces(Map.of());

        public Offset get(HudPiece piece) {
            // A piece with no entry stays where the layout put it.
            return offsets.getOrDefault(piece, Offset.ZERO);
        }

        public Pieces with(HudPiece piece, Offset offset) {
            // The copy leaves this instance unchanged, and it also works when offsets is
            // immutable, as in NONE.
            Map<HudPiece, Offset> copy = new EnumMap<>(HudPiece.class);
            copy.putAll(offsets);
            copy.put(piece, offset);
            return new Pieces(copy);
        }

        /** The same shape, carried over to another place on the screen. */
        public Pieces shiftedBy(Offset delta) {
            Map<HudPiece, Offset> moved = new EnumMap<>(HudPiece.class);
            for (HudPiece piece : HudPiece.values()) {
                // Every piece gets an entry, including ones this instance had no entry for.
                moved.put(piece, get(piece).plus(delta));
            }
            return new Pieces(moved);
        }
    }

    /** A rectangle in unmoved screen coordinates, right and bottom exclusive. */
    public record Bounds(int left, int top, int right, int bottom) {

        public Bounds offset(Offset offset) {
            return new Bounds(left + offset.x(), top + offset.y(),
                    right + offset.x(), bottom + offset.y());
        }

        public Bounds grow(int amount) {
            return new Bounds(left - amount, top - amount, right + amount, bottom + amount);
        }

        public Bounds union(Bounds other) {
            return new Bounds(Math.min(left, other.left), Math.min(top, other.top),
                    Math.max(right, other.right), Math.max(bottom, other.bottom));
        }

        public boolean intersects(Bounds other) {
            // The comparisons are strict because right and bottom are exclusive, so boxes that
            // only share an edge do not intersect.
            return left < other.right && other.left < right
                    && top < other.bottom && other.top < bottom;
        }

        public int width() {
            return right - left;
        }

        public int height() {
            return bottom - top;
        }

        public boolean contains(double x, double y) {
            return x >= left && x < right && y >= top && y < bottom;
        }
    }

    /** Where the XP bar sits before any piece offset is applied. */
    public static Bounds xpBar(int screenHeight, HudLayout layout) {
        int bottom = screenHeight - XP_BAR_BOTTOM_MARGIN;
        return new Bounds(layout.x(), bottom - XP_BAR_HEIGHT, layout.x() + HudLayout.WIDTH, bottom);
    }

    /**
     * Sets the pose's origin to the offset GUI pixels, whatever it was before,
     * so this is an absolute placement rather than a shift.
     */
    public static void moveTo(PoseStack pose, Offset offset) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        // Subtracting the current translation makes the net origin land on the offset. For
        // example, a current translation of (0, -12) with offset (5, 3) moves by (5, 15).
        pose.m_252880_(offset.x() - matrix.m30(), offset.y() - matrix.m31(), 0.0F);
    }

    /** The frame's placement: a preview overrides the saved one. */
    public static Pieces pieces(int screenWidth, int screenHeight, Map<HudPiece, Bounds> shown) {
        // A preview is returned as it is, without the on-screen clamp.
        return preview != null ? preview : saved(screenWidth, screenHeight, shown);
    }

    /**
     * Where every piece sits according to the saved configuration, with each
     * shown piece clamped to stay on screen.
     */
    public static Pieces saved(int screenWidth, int screenHeight, Map<HudPiece, Bounds> shown) {
        Map<HudPiece, Offset> shifts = new EnumMap<>(HudPiece.class);
        if (ClientConfig.layoutVersion() < 2) {
            // Older layouts stored one anchor and offset for the whole set, so
            // the pieces move together.
            Offset set = legacySetOffset(screenWidth, screenHeight, shown);
            for (HudPiece piece : HudPiece.values()) {
                shifts.put(piece, set.plus(storedOffset(piece)));
            }
        } else {
            for (HudPiece piece : HudPiece.values()) {
                // The anchor shift is recomputed for the current screen size, so after a resize
                // each piece keeps its distance to its anchor.
                shifts.put(piece, storedOffset(piece)
                        .plus(anchorShift(ClientConfig.pieceAnchor(piece), screenWidth, screenHeight)));
            }
        }
        // Clamping happens after the shift and only for shown pieces. Hidden pieces keep their
        // stored position.
        for (Map.Entry<HudPiece, Bounds> entry : shown.entrySet()) {
            shifts.put(entry.getKey(), clamp(shifts.get(entry.getKey()), screenWidth, screenHeight, entry.getValue()));
        }
        return new Pieces(shifts);
    }

    /**
     * Stores each piece as an offset from the anchor its group of touching
     * pieces is nearest to, then writes the positions out.
     */
    public static void save(Pieces pieces, int screenWidth, int screenHeight, Map<HudPiece, Bounds> shown) {
        Map<HudPiece, HudAnchor> anchors = anchors(pieces, screenWidth, screenHeight, shown);
        for (HudPiece piece : HudPiece.values()) {
            // A piece that is not shown has no group, so it keeps the anchor it already has.
            HudAnchor anchor = anchors.getOrDefault(piece, ClientConfig.pieceAnchor(piece));
            Offset stored = pieces.get(piece).minus(anchorShift(anchor, screenWidth, screenHeight));
            ClientConfig.setPiecePosition(piece, anchor, stored.x(), stored.y());
        }
        ClientConfig.savePositions();
    }

    /** The shift from the bottom centre of the screen to {@code anchor}. */
    private static Offset anchorShift(HudAnchor anchor, int screenWidth, int screenHeight) {
        // Offsets are relative to the bottom centre, the point the unmoved layout is built from:
        // centred x and margins from the bottom.
        return new Offset(anchor.x(screenWidth) - screenWidth / 2, anchor.y(screenHeight) - screenHeight);
    }

    /**
     * Which anchor each shown piece belongs to: pieces within
     * {@link #TOUCHING_GAP} of one another form a group, and the group takes
     * the anchor nearest its centre.
     */
    private static Map<HudPiece, HudAnchor> anchors(
            Pieces pieces, int screenWidth, int screenHeight,
            Map<HudPiece, Bounds> shown) {
        List<HudPiece> keys = new ArrayList<>(shown.keySet());
        List<Bounds> boxes = new ArrayList<>();
        for (HudPiece piece : keys) {
            boxes.add(shown.get(piece).offset(pieces.get(piece)));
        }

        // Each entry holds the index of a group. Merging relabels every member of j's group, so
        // chains (A touches B, B touches C) end up as one group.
        int[] group = new int[keys.size()];
        for (int i = 0; i < group.length; i++) {
            group[i] = i;
        }
        for (int i = 0; i < keys.size(); i++) {
            for (int j = i + 1; j < keys.size(); j++) {
                // Only the first box is grown, and intersects is strict. If box i's right edge is
                // 10, a box starting at 13 joins the group but one starting at 14 does not.
                if (boxes.get(i).grow(TOUCHING_GAP).intersects(boxes.get(j))) {
                    int from = group[j];
                    int to = group[i];
                    for (int k = 0; k < group.length; k++) {
                        if (group[k] == from) {
                            group[k] = to;
                        }
                    }
                }
            }
        }
        Map<HudPiece, HudAnchor> anchors = new EnumMap<>(HudPiece.class);
        for (int i = 0; i < keys.size(); i++) {
            // This is never null after the loop, because entry i always matches its own group.
            Bounds united = null;
            for (int k = 0; k < keys.size(); k++) {
                if (group[k] == group[i]) {
                    united = united == null ? boxes.get(k) : united.union(boxes.get(k));
                }
            }
            // The centre uses integer division, so it rounds toward zero.
            anchors.put(keys.get(i), HudAnchor.nearest((united.left() + united.right()) / 2,
                    (united.top() + united.bottom()) / 2, screenWidth, screenHeight));
        }
        return anchors;
    }

    /** The overall shift a v1 position implies for the whole set of pieces. */
    private static Offset legacySetOffset(int screenWidth, int screenHeight,
            Map<HudPiece, Bounds> shown) {
        Bounds bounds = null;
        for (Map.Entry<HudPiece, Bounds> entry : shown.entrySet()) {
            Bounds moved = entry.getValue().offset(storedOffset(entry.getKey()));
            bounds = bounds == null ? moved : bounds.union(moved);
        }
        if (bounds == null) {
            // No piece is shown, so there is no set to place: every piece keeps its stored offset.
            return Offset.ZERO;
        }
        HudAnchor anchor = ClientConfig.ANCHOR.get();
        int left = anchor.x(screenWidth) - anchor.x(bounds.width()) + ClientConfig.OFFSET_X.get();
        int top = anchor.y(screenHeight) - anchor.y(bounds.height()) + ClientConfig.OFFSET_Y.get();
        // This offset moves the union of the stored boxes so that its top-left corner lands on
        // (left, top).
        return new Offset(left - bounds.left(), top - bounds.top());
    }

    /** The placement shown instead of the saved one while the layout is edited. */
    @Nullable
    private static Pieces preview;

    public static void setPreview(@Nullable Pieces pieces) {
        preview = pieces;
    }

    private static Offset storedOffset(HudPiece piece) {
        return new Offset(ClientConfig.pieceOffsetX(piece), ClientConfig.pieceOffsetY(piece));
    }

    /**
     * Clamps a placement so the whole bounding box stays on screen, and keeps
     * working when the layout is wider or taller than the window.
     */
    public static Offset clamp(Offset offset, int screenWidth, int screenHeight, Bounds bounds) {
        int minX = -bounds.left();
        int maxX = screenWidth - bounds.right();
        // Bounds are unmoved coordinates, so the limits are the offsets that put each edge exactly
        // on the screen edge.
        int minY = -bounds.top();
        int maxY = screenHeight - bounds.bottom();
        // If the box is wider or taller than the screen, the upper limit is raised to the lower
        // one, which keeps the left or top edge visible. For example, width 320 with bounds 0 to
        // 400 pins x at 0.
        return new Offset(
                Mth.m_14045_(offset.x(), minX, Math.max(minX, maxX)),
                Mth.m_14045_(offset.y(), minY, Math.max(minY, maxY)));
    }
}
