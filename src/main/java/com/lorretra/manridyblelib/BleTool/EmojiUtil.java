package com.lorretra.manridyblelib.BleTool;

import android.content.Context;

/**
 * Removes emoji and other pictographs that the watch font cannot show from notification text.
 */
public class EmojiUtil {
    private static volatile EmojiUtil instance;

    private EmojiUtil() {
    }

    public static EmojiUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (EmojiUtil.class) {
                if (instance == null) instance = new EmojiUtil();
            }
        }
        return instance;
    }

    /** Text without emoji, variation selectors and joiners; null gives "". */
    public String filterEmoji(String source) {
        if (source == null) return "";
        StringBuilder sb = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (!isEmoji(cp)) sb.appendCodePoint(cp);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** True for code points in the emoji, symbol-pictograph and modifier ranges. */
    public static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // mahjong .. symbols and pictographs extended-A
                || (cp >= 0x2600 && cp <= 0x27BF)  // misc symbols, dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)  // arrows and stars
                || (cp >= 0x2300 && cp <= 0x23FF)  // misc technical (watch, hourglass)
                || (cp >= 0xFE00 && cp <= 0xFE0F)  // variation selectors
                || (cp >= 0xE0000 && cp <= 0xE007F) // tags
                || cp == 0x200D || cp == 0x20E3   // zero width joiner, keycap
                || (cp >= 0xD800 && cp <= 0xDFFF); // lone surrogates
    }
}
