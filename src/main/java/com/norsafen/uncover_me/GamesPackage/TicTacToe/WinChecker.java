/*
 * Decides whether the mark just placed on a 3 by 3 board of ImageViews completes a line, reading
 * each cell's view id as its mark (0 circle, 1 cross). hasWinningLine stores the board in a static
 * field and tests only the lines through the played cell. checkLine compares three ids and, on a
 * match, records the winning symbol and line number in static fields that the activity reads right
 * after the call. All state is static, so only one board can be checked at a time.
 */
package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.widget.ImageView;

public class WinChecker {

    /**
     * Line number of the last match. It keeps its old value when a check finds no line.
     */
    public static int winLine;
    public static String winnerSymbol;
    private static ImageView[] boardCells;

    /**
     * Cell numbers are 1-based. The line always passes through the cell just marked 0 or 1, so
     * three equal ids mean three equal marks. An id of 0 names CIRCLE; any other id names CROSS.
     */
    private static boolean checkLine(int i1, int i2, int i3, int winLineNumber){
        boolean result = boardCells[i1 - 1].getId() == boardCells[i2 - 1].getId() && boardCells[i2 - 1].getId() == boardCells[i3 - 1].getId();
        if(result){
            if(boardCells[i1 - 1].getId()==0){
                winnerSymbol = "CIRCLE";
            }else {
                winnerSymbol = "CROSS";
            }

            winLine = winLineNumber;
        }
        return result;
    }
    /**
     * Each && stops at the first line that matches, so winLine names that line. For example,
     * buttonId 5 tries the middle row, the middle column, then both diagonals. A number outside 1
     * to 9 returns false.
     */
    public static boolean hasWinningLine(int buttonId, ImageView[] b){
        boardCells=b;
        // only the lines through the cell just played are checked
        switch (buttonId){
            case 1:
                if(!checkLine(1, 2, 3, 1) && !checkLine(1, 4, 7, 4) && !checkLine(1, 5, 9, 7)) return false;
                break;
            case 2:
                if(!checkLine(1, 2, 3, 1) && !checkLine(2, 5, 8, 5)) return false;
                break;
            case 3:
                if(!checkLine(1, 2, 3, 1) && !checkLine(3, 6, 9, 6) && !checkLine(3, 5, 7, 8)) return false;
                break;
            case 4:
                if(!checkLine(4, 5, 6, 2) && !checkLine(1, 4, 7, 4)) return false;
                break;
            case 5:
                if(!checkLine(4, 5, 6, 2) && !checkLine(2, 5, 8, 5) && !checkLine(1, 5, 9, 7) && !checkLine(3, 5, 7, 8)) return false;
                break;
            case 6:
                if(!checkLine(4, 5, 6, 2) && !checkLine(3, 6, 9, 6)) return false;
                break;
            case 7:
                if(!checkLine(7, 8, 9, 3) && !checkLine(1, 4, 7, 4) && !checkLine(3, 5, 7, 8)) return false;
                break;
            case 8:
                if(!checkLine(7, 8, 9, 3) && !checkLine(2, 5, 8, 5)) return false;
                break;
            case 9:
                if(!checkLine(7, 8, 9, 3) && !checkLine(3, 6, 9, 6) && !checkLine(1, 5, 9, 7)) return false;
                break;
            default:
                return false;
        }

        return true;
    }
}
