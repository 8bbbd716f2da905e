package com.weldator.iosapp.kulauncher.hiddenapps;

import java.util.List;

/**
 * Told by LockPatternView when the user starts, extends, clears or finishes a pattern.
 */
public interface PatternListener {

    void onPatternStart();

    void onPatternCleared();

    void onPatternCellAdded(List<PatternCell> pattern);

    void onPatternDetected(List<PatternCell> pattern);
}
