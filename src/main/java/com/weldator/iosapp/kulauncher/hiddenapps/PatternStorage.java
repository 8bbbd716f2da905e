package com.weldator.iosapp.kulauncher.hiddenapps;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the hidden-apps unlock pattern. The Application constructs it once; the static methods use
 * the context given then. A pattern is stored as its cell numbers (row * 3 + column), e.g. "0148".
 */
public class PatternStorage {

    private static final String PREFS_NAME = "hidden_apps";
    private static final String KEY_PATTERN = "pattern";

    private static Context context;

    public PatternStorage(Context context) {
        PatternStorage.context = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasPattern() {
        return prefs().getString(KEY_PATTERN, null) != null;
    }

    public static void savePattern(List<PatternCell> pattern) {
        prefs().edit().putString(KEY_PATTERN, patternToString(pattern)).commit();
    }

    /**
     * True when the given pattern is the stored one.
     */
    public static boolean checkPattern(List<PatternCell> pattern) {
        return patternToString(pattern).equals(prefs().getString(KEY_PATTERN, null));
    }

    public static String patternToString(List<PatternCell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternCell cell : pattern) {
            builder.append(cell.row * 3 + cell.column);
        }
        return builder.toString();
    }

    public static List<PatternCell> stringToPattern(String string) {
        List<PatternCell> pattern = new ArrayList<PatternCell>();
        for (int i = 0; i < string.length(); i++) {
            int cell = string.charAt(i) - '0';
            pattern.add(PatternCell.of(cell / 3, cell % 3));
        }
        return pattern;
    }
}
