package com.telbevik.lsez.order.tool;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Splits a text into tokens for pinyin search: runs of ASCII letters and digits (LATIN), single
 * Chinese characters with their pinyin (PINYIN, e.g. 鸡 gives "JI") and runs of anything else
 * (UNKNOWN). Spaces end a token and are dropped. Pinyin comes from ICU's Han-Latin
 * transliterator (Android 7.0 and later); without it Chinese characters come out as UNKNOWN.
 */
public class HanziToPinyin {
    /**
     * Three steps run in order. Han-Latin gives pinyin with tone marks, Latin-Ascii drops them,
     * and Any-Upper capitalises. For example 鸡 becomes "jī", then "ji", then "JI".
     */
    private static final String TRANSLITERATOR_ID = "Han-Latin; Latin-Ascii; Any-Upper";

    /**
     * Volatile so the double-checked lock below never hands another thread a half-built instance.
     */
    private static volatile HanziToPinyin sInstance;

    /**
     * Typed Object so the field does not name the API 24 class. The cast happens only once it is
     * known to be non-null.
     */
    private final Object mTransliterator;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        /**
         * LATIN, PINYIN or UNKNOWN.
         */
        public int type;
        /**
         * The original text of the token.
         */
        public String source;
        /**
         * Upper-case pinyin for PINYIN tokens, otherwise the same as source.
         */
        public String target;

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        Object transliterator = null;
        // Below Android 7.0, or if getInstance throws, this stays null and every character falls
        // into UNKNOWN runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                transliterator = Transliterator.getInstance(TRANSLITERATOR_ID);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        mTransliterator = transliterator;
    }

    public static HanziToPinyin getInstance() {
        if (sInstance == null) {
            synchronized (HanziToPinyin.class) {
                if (sInstance == null) {
                    sInstance = new HanziToPinyin();
                }
            }
        }
        return sInstance;
    }

    /**
     * Tokens of input in order; an empty list for null or empty input.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (TextUtils.isEmpty(input)) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = Token.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // A space flushes the current run and is dropped. Repeated spaces add no empty tokens,
            // because addToken skips empty runs.
            if (c == ' ') {
                addToken(tokens, run, runType);
                continue;
            }
            // Every ASCII character, punctuation included, joins a LATIN run, so "A-1" is one
            // token.
            if (c < 128) {
                if (runType != Token.LATIN) {
                    addToken(tokens, run, runType);
                }
                runType = Token.LATIN;
                run.append(c);
                continue;
            }
            String pinyin = toPinyin(c);
            if (pinyin != null) {
                // Each Chinese character is its own token, after whatever run came before it.
                // "A鸡蛋" gives "A", then 鸡/"JI", then 蛋/"DAN".
                addToken(tokens, run, runType);
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin));
            } else {
                if (runType != Token.UNKNOWN) {
                    addToken(tokens, run, runType);
                }
                runType = Token.UNKNOWN;
                run.append(c);
            }
        }
        // Flushes the trailing run, which no space or type change has ended.
        addToken(tokens, run, runType);
        return tokens;
    }

    /**
     * Pinyin of a Chinese character without tone marks, or null when c is not one.
     */
    private String toPinyin(char c) {
        // Works on a single char, so a surrogate half is never HAN. Characters outside the BMP
        // therefore end up in UNKNOWN runs.
        if (mTransliterator == null || Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return null;
        }
        String source = String.valueOf(c);
        String result = ((Transliterator) mTransliterator).transliterate(source);
        // An empty or unchanged result means no reading, and the character joins an UNKNOWN run
        // instead.
        if (TextUtils.isEmpty(result) || source.equals(result)) {
            return null;
        }
        return result.replace(" ", "");
    }

    /**
     * An empty run adds nothing. A run that is added is cleared so the builder can hold the next
     * one.
     */
    private static void addToken(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() == 0) {
            return;
        }
        String text = run.toString();
        tokens.add(new Token(type, text, text));
        run.setLength(0);
    }
}
