package com.taltalia.rpghealthbar.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * Pixel-art bar textures generated once per (color, size, frame) and cached. Fills are
 * pre-shaded at build time with per-row values and subtle noise, and drawn by cropping the
 * wanted columns out of the texture.
 */
public final class BarRenderer {

    private static final int TRACK_BORDER = 0xFF09100C;
    private static final int TRACK_EDGE = 0xFF29352F;
    private static final int TRACK_NEAR_EDGE = 0xFF202C25;
    private static final int TRACK_MIDDLE = 0xFF19241E;

    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int TEXT_PADDING = 3;

    /** Per-row shading for 5-pixel-tall fills: a soft top light, a bright belly, then a
     *  shadow band. */
    private static final float[] ROWS_5 = {0.85f, 1.15f, 1.30f, 1.00f, 0.70f};
    /** Compact shading for 3-pixel-tall fills. */
    private static final float[] ROWS_3 = {0.90f, 1.25f, 0.70f};
    /** Brightness of the frame ring relative to the fill color. */
    private static final float BORDER_BRIGHTNESS = 0.22f;

    /** Max ± per-pixel brightness variation — enough to break flat-slab banding. */
    private static final float NOISE = 0.08f;
    /** How many trailing columns of a fill get the bright edge. */
    private static final int END_WIDTH = 6;
    /** Brightness added at the very end of the bright edge (fades to 0 over the window). */
    private static final float END_BRIGHTEN = 0.18f;
    /** How far the leading pixel blends toward white. */
    private static final float TIP_WHITE = 0.7f;

    private static final int HIGHLIGHT_COLOR = 0xFFFFFFFF;

    /** Everything that changes a texture's pixels. The highlight uses color -1 with the same
     *  geometry, so it lives in the same cache. */
    private record Style(int color, int width, int height, boolean framed) {}

    /**
     * Holds one texture per distinct Style, built once and never evicted. Every new color or size
     * adds another entry.
     */
    private static final Map<Style, ResourceLocation> TEXTURES = new HashMap<>();

    private BarRenderer() {
    }

    /**
     * Fills the whole box with the dark recessed track: a 1px frame ring when framed, the
     * corner pixels clipped otherwise.
     */
    public static void drawTrack(GuiGraphics graphics, int x, int y, int width, int height, boolean framed) {
        graphics.m_286007_(() -> {
            int inset = framed ? 1 : 0;
            if (framed) {
                // Ring edges stop one pixel short of each end, so the four corner pixels stay
                // empty.
                graphics.m_280509_(x + 1, y,               x + width - 1, y + 1,            TRACK_BORDER);
                graphics.m_280509_(x + 1, y + height - 1,  x + width - 1, y + height,       TRACK_BORDER);
                graphics.m_280509_(x,         y + 1, x + 1,             y + height - 1,    TRACK_BORDER);
                graphics.m_280509_(x + width - 1, y + 1, x + width,     y + height - 1,    TRACK_BORDER);
            }
            // Framed rows sit inside the ring. Unframed rows start at the box edge.
            int trackHeight = height - 2 * inset;
            for (int row = 0; row < trackHeight; row++) {
                int rowY = y + inset + row;
                // unframed box: clip the corner pixels of the first and last row
                boolean clip = !framed && (row == 0 || row == trackHeight - 1);
                int left = x + inset + (clip ? 1 : 0);
                int right = x + width - inset - (clip ? 1 : 0);
                graphics.m_280509_(left, rowY, right, rowY + 1, trackRowColor(row, trackHeight));
            }
        });
    }

    /**
     * Draws a shaded fill covering fraction 0..1, with an optional bright leading edge ending
     * in a near-white tip.
     */
    public static void drawFill(GuiGraphics graphics, int x, int y, int width, int height, boolean framed,
                                float fraction, int color, boolean brightEnd) {
        // A fraction that rounds to zero columns draws nothing.
        int columns = columns(width, framed, fraction);
        if (columns <= 0) {
            return;
        }
        drawColumns(graphics, x, y, width, height, framed, 0, columns, color, 1f);
        if (brightEnd) {
            drawBrightEnd(graphics, x, y, width, height, framed, columns, color);
        }
    }

    /**
     * Draws the columns between two fraction boundaries at an alpha. {@code keepTip} stops the
     * section one column short of its end.
     */
    public static void drawSection(GuiGraphics graphics, int x, int y, int width, int height, boolean framed,
                                   float fromFraction, float toFraction, int color, boolean keepTip, float alpha) {
        int from = columns(width, framed, fromFraction);
        // With keepTip set, the span's last column is left undrawn.
        int to = columns(width, framed, toFraction) - (keepTip ? 1 : 0);
        if (to > from) {
            drawColumns(graphics, x, y, width, height, framed, from, to, color, alpha);
        }
    }

    /**
     * Washes the columns {@code start..end} with a translucent white tint at the given alpha.
     */
    public static void drawHighlight(GuiGraphics graphics, int x, int y, int width, int height, boolean framed,
                                     int start, int end, float flatAlpha) {
        // An empty span or a non-positive alpha draws nothing.
        if (end <= start || flatAlpha <= 0f) return;
        int inset = framed ? 1 : 0;
        // The white texture shares the bar's geometry, so the wash keeps the frame inset and
        // clipped corners.
        ResourceLocation tex = texture(new Style(HIGHLIGHT_COLOR, width, height, framed));
        RenderSystem.enableBlend();
        // Alpha is capped at 1. The tint is reset afterwards so that later draws are unaffected.
        graphics.m_280246_(1f, 1f, 1f, Math.min(1f, flatAlpha));
        graphics.m_280163_(tex, x + inset + start, y + inset, inset + start, inset,
                end - start, height - 2 * inset, width, height);
        graphics.m_280246_(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }

    /**
     * Washes each column from {@code start} on with a white tint at its own alpha, one quad
     * per column.
     */
    public static void drawHighlightColumns(GuiGraphics graphics, int x, int y, int width, int height,
                                            boolean framed, int start, float[] alphas) {
        // Each column gets its own quad so its alpha can differ. alphas[i] covers column start +
        // i.
        int inset = framed ? 1 : 0;
        float top = y + inset;
        float bottom = y + height - inset;
        float v0 = (float) inset / height;
        float v1 = (float) (height - inset) / height;
        // Vertices go through the current pose matrix, so they follow any transform applied to
        // graphics.
        Matrix4f matrix = graphics.m_280168_().m_85850_().m_252922_();
        RenderSystem.setShaderTexture(0, texture(new Style(HIGHLIGHT_COLOR, width, height, framed)));
        RenderSystem.setShader(GameRenderer::m_172820_);
        RenderSystem.enableBlend();
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        for (int i = 0; i < alphas.length; i++) {
            float alpha = Math.min(1f, alphas[i]);
            int col = inset + start + i;
            float left = x + col;
            // UVs are normalized by texture size. For example, column 3 of a 50-wide texture spans
            // u 0.06 to 0.08.
            float u0 = (float) col / width;
            float u1 = (float) (col + 1) / width;
            buffer.m_252986_(matrix, left, top, 0f).m_7421_(u0, v0).m_85950_(1f, 1f, 1f, alpha).m_5752_();
            buffer.m_252986_(matrix, left, bottom, 0f).m_7421_(u0, v1).m_85950_(1f, 1f, 1f, alpha).m_5752_();
            buffer.m_252986_(matrix, left + 1f, bottom, 0f).m_7421_(u1, v1).m_85950_(1f, 1f, 1f, alpha).m_5752_();
            buffer.m_252986_(matrix, left + 1f, top, 0f).m_7421_(u1, v0).m_85950_(1f, 1f, 1f, alpha).m_5752_();
        }
        BufferUploader.m_231202_(buffer.m_231175_());
        RenderSystem.disableBlend();
    }

    /**
     * Outlines the span between two fraction boundaries with top and bottom edges, plus a
     * vertical line at the start when {@code closedStart} is set.
     */
    public static void drawOutline(GuiGraphics graphics, int x, int y, int width, int height,
                                   float fromFraction, float toFraction, int color, boolean closedStart) {
        // Columns are counted from the outer edge here, as if unframed.
        int from = columns(width, false, fromFraction);
        int to = columns(width, false, toFraction);
        if (to <= from) return;
        // The edges skip the outermost columns, which hold the clipped corner pixels.
        int left = x + Math.max(from, 1);
        int right = x + Math.min(to, width - 1);
        int bottom = y + height;
        graphics.m_286007_(() -> {
            graphics.m_280509_(left, y, right, y + 1, color);           // top edge
            graphics.m_280509_(left, bottom - 1, right, bottom, color); // bottom edge
            if (closedStart) graphics.m_280509_(x + from, y + 1, x + from + 1, bottom - 1, color);
        });
    }

    /**
     * Converts a fraction to a column count within the bar's inner width.
     */
    public static int columns(int width, boolean framed, float fraction) {
        // The fraction is clamped to 0..1 and rounded. For example, width 50 framed at 0.5 gives
        // 24 of 48 columns.
        int innerWidth = width - (framed ? 2 : 0);
        return Math.round(innerWidth * Mth.m_14036_(fraction, 0f, 1f));
    }

    /**
     * Draws text left-aligned at {@link #TEXT_PADDING} from the bar's left edge, vertically
     * centered within the bar box.
     */
    public static void drawLabel(GuiGraphics graphics, Font font, int x, int y, int height, String label) {
        // For example, height 9 starts the text 1 pixel below the top. floorDiv rounds down for
        // shorter heights.
        int textY = y + Math.floorDiv(height - 7, 2);
        graphics.m_280056_(font, label, x + TEXT_PADDING, textY, TEXT_COLOR, true);
    }

    private static void drawColumns(GuiGraphics graphics, int x, int y, int width, int height, boolean framed,
                                    int fromColumn, int toColumn, int color, float alpha) {
        // A framed texture carries its ring in columns 0 and width-1. Starting at column 0 also
        // takes the left ring, and a full fill also takes the right ring; otherwise columns shift
        // by one. For example, width 50 with columns 0..24 draws texture columns 0..25.
        int u0 = fromColumn;
        int u1 = toColumn;
        if (framed) {
            int innerWidth = width - 2;
            u0 = fromColumn == 0 ? 0 : fromColumn + 1;
            u1 = toColumn == innerWidth ? width : toColumn + 1;
        }
        ResourceLocation texture = texture(new Style(color, width, height, framed));
        RenderSystem.enableBlend();
        graphics.m_280246_(1f, 1f, 1f, alpha);
        graphics.m_280163_(texture, x + u0, y, u0, 0, u1 - u0, height, width, height);
        graphics.m_280246_(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }

    private static void drawBrightEnd(GuiGraphics graphics, int x, int y, int width, int height, boolean framed,
                                      int columns, int color) {
        int inset = framed ? 1 : 0;
        int rows = height - 2 * inset;
        float[] rowFactors = shades(rows);
        graphics.m_286007_(() -> {
            // The start is clamped at 0, so a fill shorter than END_WIDTH begins at its first
            // column.
            for (int i = Math.max(0, columns - END_WIDTH); i < columns; i++) {
                int px = x + inset + i;
                // brightest at the tip, fading over END_WIDTH columns
                float boost = END_BRIGHTEN * (END_WIDTH - (columns - 1 - i)) / END_WIDTH;
                boolean tip = i == columns - 1;
                for (int row = 0; row < rows; row++) {
                    if (!framed && (row == 0 || row == rows - 1) && (px == x || px == x + width - 1)) {
                        continue; // preserve the unframed clipped corners
                    }
                    // The tip is blended 70% toward white and then row-shaded, with no noise.
                    int pixel = tip
                            ? scale(mix(color, HIGHLIGHT_COLOR, TIP_WHITE), rowFactors[row])
                            : scale(color, rowFactors[row] + boost + noise(i, row));
                    int py = y + inset + row;
                    graphics.m_280509_(px, py, px + 1, py + 1, pixel);
                }
            }
        });
    }

    private static ResourceLocation texture(Style style) {
        ResourceLocation texture = TEXTURES.get(style);
        if (texture == null) {
            // %x prints lowercase hex, as resource paths require. Size and frame keep textures of
            // one color apart.
            texture = new ResourceLocation("rpghealthbar",
                    String.format("bar/%08x_%dx%d%s", style.color(), style.width(), style.height(),
                            style.framed() ? "_framed" : ""));
            Minecraft.m_91087_().m_91097_().m_118495_(texture, new DynamicTexture(paint(style)));
            TEXTURES.put(style, texture);
        }
        return texture;
    }

    private static NativeImage paint(Style style) {
        int width = style.width();
        int height = style.height();
        int color = style.color();
        int inset = style.framed() ? 1 : 0;
        int contentHeight = height - 2 * inset;
        int contentWidth = width - 2 * inset;
        float[] rowFactors = shades(contentHeight);
        NativeImage image = new NativeImage(width, height, true);
        for (int px = 0; px < width; px++) {
            for (int py = 0; py < height; py++) {
                boolean horizontalEdge = px == 0 || px == width - 1;
                boolean verticalEdge = py == 0 || py == height - 1;
                int pixel;
                // All four corners are transparent, framed or not.
                if (horizontalEdge && verticalEdge) {
                    pixel = 0; // clipped: transparent
                } else if (style.framed() && verticalEdge) {
                    // Ring pixels take BORDER_BRIGHTNESS of the fill color, plus the same
                    // position-keyed jitter.
                    pixel = scale(color, BORDER_BRIGHTNESS + noise(px - 1, py == 0 ? -1 : contentHeight));
                } else if (style.framed() && horizontalEdge) {
                    pixel = scale(color, BORDER_BRIGHTNESS + noise(px == 0 ? -1 : contentWidth, py - 1));
                } else {
                    // Unframed bars have no ring, so their edge pixels are ordinary shaded
                    // content.
                    int row = py - inset;
                    int column = px - inset;
                    pixel = scale(color, rowFactors[row] + noise(column, row));
                }
                image.m_84988_(px, py, toAbgr(pixel));
            }
        }
        return image;
    }

    /**
     * Only 5-row and 3-row contents get row shading. Any other height gets a new array of 1s.
     */
    private static float[] shades(int contentHeight) {
        if (contentHeight == 5) return ROWS_5;
        if (contentHeight == 3) return ROWS_3;
        float[] flat = new float[contentHeight];
        Arrays.fill(flat, 1f); // other heights stay flat
        return flat;
    }

    private static int trackRowColor(int row, int trackHeight) {
        // Rows are classed by distance from the nearer edge. Height 7 gives edge, near-edge, then
        // three middle rows. Heights 3 and 4 skip near-edge. Heights up to 2 use near-edge
        // throughout.
        int fromEdge = Math.min(row, trackHeight - 1 - row);
        if (fromEdge == 0) {
            return trackHeight <= 2 ? TRACK_NEAR_EDGE : TRACK_EDGE;
        }
        return fromEdge == 1 && trackHeight > 4 ? TRACK_NEAR_EDGE : TRACK_MIDDLE;
    }

    /** Deterministic per-pixel brightness jitter in ±NOISE, seeded by position so the texture
     *  never swims as the bar fills and empties. */
    private static float noise(int column, int row) {
        // This is a pure function of position, so a given pixel jitters the same way in every
        // texture and in drawBrightEnd.
        int h = column * 73856093 ^ (row + 7) * 19349663;
        h ^= h >>> 13;
        h *= 0x5bd1e995;
        h ^= h >>> 15;
        // The low byte maps to -1..1 and is then scaled: 0x00 gives -0.08 and 0xFF gives +0.08.
        return ((h & 0xFF) / 255f * 2f - 1f) * NOISE;
    }

    /**
     * Alpha is dropped, so the result is always opaque.
     */
    private static int mix(int from, int to, float amount) {
        int r = Math.round(Mth.m_14179_(amount, from >> 16 & 255, to >> 16 & 255));
        int g = Math.round(Mth.m_14179_(amount, from >> 8 & 255, to >> 8 & 255));
        int b = Math.round(Mth.m_14179_(amount, from & 255, to & 255));
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    private static int scale(int color, float factor) {
        // Channels are clamped because factors exceed 1. For example, a 1.30 row, a 0.18 boost and
        // 0.08 noise add up to 1.56.
        int r = Mth.m_14045_(Math.round((color >> 16 & 255) * factor), 0, 255);
        int g = Mth.m_14045_(Math.round((color >> 8 & 255) * factor), 0, 255);
        int b = Mth.m_14045_(Math.round((color & 255) * factor), 0, 255);
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    /** Flips ARGB (0xAARRGGBB, how color constants are written) to ABGR (0xAABBGGRR, the
     *  int layout NativeImage expects). */
    private static int toAbgr(int argb) {
        return argb & 0xFF00FF00 | (argb & 0xFF) << 16 | (argb >> 16 & 0xFF);
    }
}
