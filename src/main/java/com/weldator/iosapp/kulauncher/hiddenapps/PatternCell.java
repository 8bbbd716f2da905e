package com.weldator.iosapp.kulauncher.hiddenapps;

/**
 * One dot of the 3x3 pattern grid. The nine cells are shared, so cells compare by identity.
 */
public class PatternCell {

    private static final PatternCell[][] CELLS = new PatternCell[3][3];

    static {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                CELLS[row][col] = new PatternCell(row, col);
            }
        }
    }

    final int row;
    final int column;

    private PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static PatternCell of(int row, int column) {
        return CELLS[row][column];
    }

    @Override
    public String toString() {
        return "(row=" + row + ",col=" + column + ")";
    }
}
