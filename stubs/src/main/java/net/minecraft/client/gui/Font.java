// Stand-in for Minecraft 1.21.1: net.minecraft.client.gui.Font (only the members the mod calls).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /** ASCII 32..126 (g, j, p, q, y drawn two rows lower): seven rows of five bits each, one base-32 digit a row, leftmost pixel the high bit. */
    private static final String GLYPHS = "00000004444404AA00000AVAAAVA4FKE5U4PQ248BJCIK8LID44000002488842842224804LEL40044V4400000448000V00000000CC122488GEHJLPHE4C4444EEH1248VV2421HE26AIV22VGU11HE68GUHHEV124888EHHEHHEEHHF12C0CC0CC00CC0C48248G84200V0V008421248EH12404EHNLNGEEHHVHHHUHHUHHUEHGGGHESIHHHISVGGUGGVVGGUGGGEHGNHHFHHHVHHHE44444E72222ICHIKOKIHGGGGGGVHRLLHHHHHPLJHHEHHHHHEUHHUGGGEHHHLIDUHHUKIHFGGE11UV444444HHHHHHEHHHHHA4HHHLLLAHHA4AHHHHA4444V1248GVE88888EG884221E22222E4AH0000000000V840000000E1FHFGGMPHHU00EGGHE11DJHHF00EHVGE698S8880FHHF1EGGMPHHH40C444E20622ICGGIKOKIC44444E00QLLHH00MPHHH00EHHHE00UHUGG00DJF1100MPGGG00FGE1U88S889600HHHJD00HHHA400HHLLA00HA4AH00HHF1E00V248V244844244444448442448008L200";
    /** Unknown characters: an empty box. */
    private static final String BOX = "VHHHHHV";
    private static final int[] COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    public final int lineHeight = 9;

    public Font() {}

    /** A line of text from split. */
    public record Line(String text) implements FormattedCharSequence {}

    /** Pairs: a character outside ASCII and the glyph drawn for it. */
    private static final String ALIASES = "\u2190<\u2192>\u2191^\u2193v\u25b6>\u25c0<\u00b0o\u2022*\u25b2^\u25bcv\u21ba@\u2714v\u2716x\u2726*";

    /**
     * Only printable ASCII has drawn glyphs here; a few symbols map to ASCII look-alikes and every
     * other character draws as an empty box, unlike Minecraft's fonts, which cover far more of
     * Unicode.
     */
    private static String glyph(char c) {
        int k = ALIASES.indexOf(c);
        if (k >= 0 && k % 2 == 0) c = ALIASES.charAt(k + 1);
        return c >= 32 && c < 127 ? GLYPHS.substring((c - 32) * 7, (c - 31) * 7) : BOX;
    }

    private static int advance(char c) {
        if (c == ' ') return 4;
        String g = glyph(c);
        int bits = 0;
        for (int i = 0; i < 7; i++) bits |= Character.digit(g.charAt(i), 32);
        return bits == 0 ? 4 : 6 - Integer.numberOfTrailingZeros(bits);
    }

    public static String text(Object o) {
        if (o instanceof Line l) return l.text();
        if (o instanceof Component c) return c.getString();
        return String.valueOf(o);
    }

    public int width(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\u00a7') i++;
            else w += advance(s.charAt(i));
        }
        return w;
    }

    public int width(FormattedText text) { return width(text(text)); }

    public int width(FormattedCharSequence text) { return width(text(text)); }

    /** Word-wrapped lines no wider than maxWidth. */
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        // The text is flattened to plain strings, so Component styles such as colours are lost,
        // and a single word wider than maxWidth stays whole on its own line; Minecraft's splitter
        // keeps styles and breaks inside such a word.
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String para : text(text).split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : para.split(" ")) {
                String next = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && width(next) > maxWidth) {
                    lines.add(new Line(line.toString()));
                    line = new StringBuilder(word);
                } else line = new StringBuilder(next);
            }
            lines.add(new Line(line.toString()));
        }
        return lines;
    }

    /** Paints the text (and its shadow); returns the x after it. */
    int draw(GuiGraphics g, String s, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) paint(g, s, x + 1, y + 1, color, true);
        return paint(g, s, x, y, color, false);
    }

    private static int dim(int color, boolean dim) { return dim ? (color & 0xFCFCFC) >> 2 | color & 0xFF000000 : color; }

    private int paint(GuiGraphics g, String s, int x, int y, int color, boolean dim) {
        int c = dim(color, dim);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\u00a7' && i + 1 < s.length()) {
                char code = Character.toLowerCase(s.charAt(++i));
                int k = Character.digit(code, 16);
                if (k >= 0) c = dim(color & 0xFF000000 | COLORS[k], dim);
                else if (code == 'r') c = dim(color, dim);
                continue;
            }
            String gl = glyph(ch);
            int dy = "gjpqy".indexOf(ch) >= 0 ? 2 : 0;
            for (int row = 0; row < 7; row++) {
                int bits = Character.digit(gl.charAt(row), 32);
                for (int col = 0; col < 5; col++)
                    if ((bits >> (4 - col) & 1) != 0) g.fill(x + col, y + dy + row, x + col + 1, y + dy + row + 1, c);
            }
            x += advance(ch);
        }
        return x;
    }
}
