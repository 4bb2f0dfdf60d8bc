/*
 * Finds rectangular regions in a BinaryImage by scanning rows for runs of pixels whose widths fit
 * a fixed ratio. detectPatterns calls findFinderPatterns twice: first from the top-left with
 * START_RATIO, then from the right end of that first hit with FINDER_RATIO. findFinderPatterns
 * takes the first matching row and follows the match downward, giving four corner points.
 * scanRunRange counts runs along a row and scores each full window with patternVariance.
 */
package scan.finder;

import java.util.ArrayList;
import java.util.Arrays;

import geometry.FinderPoint;

import imaging.BinaryImage;

public final class FinderPatternDetector {
    /**
     * ROW_ORDER puts the first pass's top-left, top-right, bottom-left and bottom-right points in
     * slots 0, 4, 1 and 5; COLUMN_ORDER puts the second pass's points in slots 6, 2, 7 and 3.
     */
    public static final int[] ROW_ORDER = {0, 4, 1, 5};
    public static final int[] COLUMN_ORDER = {6, 2, 7, 3};

    /**
     * Expected widths of consecutive runs that alternate between pixels where get is true and
     * pixels where it is false, starting with true. Only the proportions matter: START_RATIO sums
     * to 17 units and FINDER_RATIO to 18.
     */
    public static final int[] START_RATIO = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] FINDER_RATIO = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};

    public static ArrayList<FinderPoint[]> detectPatterns(BinaryImage image) {
        ArrayList<FinderPoint[]> results = new ArrayList<>();
        int height = image.height;
        if (height <= 0) {
            return results;
        }
        
        FinderPoint[] cornerPoints = new FinderPoint[8];        
        FinderPoint[] horizontalCorners = findFinderPatterns(image, height, image.width, 0, 0, START_RATIO);
        for (int i = 0; i < 4; i++) {
            cornerPoints[ROW_ORDER[i]] = horizontalCorners[i];
        }
        
        int row = 0;
        int column = 0;
        // Slot 4 holds the first pass's top-right point, and the second pass starts there; if the
        // first pass found nothing, it starts at row 0, column 0.
        FinderPoint centerFinder = cornerPoints[4];
        if (centerFinder != null) {
            column = (int) centerFinder.x;
            row = (int) centerFinder.y;
        }

        FinderPoint[] verticalCorners = findFinderPatterns(image, height, image.width, row, column, FINDER_RATIO);
        for (int i = 0; i < 4; i++) {
            cornerPoints[COLUMN_ORDER[i]] = verticalCorners[i];
        }

        // Slot 0 comes from the first pass and slot 3 from the second pass's bottom-right corner,
        // so the array is kept when either pass produced a result.
        if (cornerPoints[0] != null || cornerPoints[3] != null) {
            results.add(cornerPoints);
        }
        
        return results;
    }

    public static int[] scanRunRange(BinaryImage image, int x, int y, int width, int[] ratio, int[] startScheme) {
        // findFinderPatterns reuses this counters array across calls, so it is cleared first.
        Arrays.fill(startScheme, 0, startScheme.length, 0);
        
        // Step back over at most three set pixels before scanning.
        int offset = 0;
        while (image.get(x, y) && x > 0) {
            if (offset >= 3) {
                break;
            }
            offset++;
            x--;
        }

        // Even-indexed counters count pixels where get is true and odd-indexed ones count false
        // pixels. With lastIsBlack false, a true pixel extends counter 0 and a false pixel starts
        // the next run.
        int runLength = ratio.length;
        int start = x;
        int currentTransition = 0;
        boolean lastIsBlack = false;  
        for (; x < width; x++) {
            if (image.get(x, y) != lastIsBlack) {
                startScheme[currentTransition]++;
            } else {
                // All runs are filled, so this window is scored. On a miss, the first two runs are
                // dropped and start advances by their widths, which keeps each counter's parity.
                if (currentTransition == runLength - 1) {
                    float matchVariance = patternVariance(startScheme, ratio);
                    if (matchVariance < 0.42f) {
                        return new int[]{start, x};
                    }
                    
                    start += startScheme[0] + startScheme[1];
                    
                    int remainingSteps = currentTransition - 1;
                    System.arraycopy(startScheme, 2, startScheme, 0, remainingSteps);
                    
                    startScheme[remainingSteps] = 0;
                    startScheme[currentTransition] = 0;
                    currentTransition--;
                } else {
                    currentTransition++;
                }
                startScheme[currentTransition] = 1;
                lastIsBlack = !lastIsBlack;
            }
        }
        
        // Catches a window whose last run reaches the right edge; x equals width here, so the end
        // is reported as width - 1.
        if (currentTransition == runLength - 1) {
            float matchVariance = patternVariance(startScheme, ratio);
            if (matchVariance < 0.42f) {
                return new int[]{start, x - 1};
            }
        }
        
        return null;
    }

    public static FinderPoint[] findFinderPatterns(BinaryImage image, int height, int width,
                                           int startRow, int startColumn, int[] ratio) {
        FinderPoint[] result = new FinderPoint[4];
        int[] startScheme = new int[ratio.length];
        int row = startRow;
        final int steps = 5;
        boolean isRow = false;
        
        // Rows are sampled every 5 from startRow, so the first hit can lie up to 4 rows below the
        // region's real top edge.
        while (row < height) {
            int[] range = scanRunRange(image, startColumn, row, width, ratio, startScheme);
            if (range != null) {
                // Move up while the pattern is still found on the row above.
                while (row > 0) {
                    int[] previousRange = scanRunRange(image, startColumn, row - 1, width, ratio, startScheme);
                    if (previousRange == null) {
                        break;
                    }
                    range = previousRange;
                    row--;
                }
                result[0] = new FinderPoint(range[0], (float) row);
                result[1] = new FinderPoint(range[1], (float) row);
                isRow = true;
                break;
            }
            row += steps;
        }

        int endRow = row + 1;
        
        if (isRow) {
            int[] rangeTemp = new int[]{(int) result[0].x, (int) result[1].x};            
            int checkCond = 0;
            int rowLimit = 25;
            
            // Each later row is scanned from the last accepted left end and accepted only if both
            // ends move by fewer than 5 pixels; a miss increments checkCond, and the next accepted
            // row resets it.
            for (; endRow < height; endRow++) {
                int[] checkRange = scanRunRange(image, rangeTemp[0], endRow, width, ratio, 
                                               startScheme);
                
                if (checkRange != null && Math.abs(rangeTemp[0] - checkRange[0]) < 5 && 
                    Math.abs(rangeTemp[1] - checkRange[1]) < 5) {
                    rangeTemp = checkRange;
                    checkCond = 0;
                } else {
                    if (checkCond > rowLimit) {
                        break;
                    }
                    checkCond++;
                }
            }
            
            // Steps back to the last accepted row. Example: last match at row 100, misses at rows
            // 101 through 127, break at 127 with checkCond 26, so endRow becomes 127 - 27 = 100.
            endRow -= checkCond + 1;
            result[2] = new FinderPoint(rangeTemp[0], (float) endRow);
            result[3] = new FinderPoint(rangeTemp[1], (float) endRow);
        }
        
        // Regions spanning fewer than 11 rows are discarded. When no row matched, endRow is row +
        // 1, so all four points become null.
        if (endRow - row < 10) {
            Arrays.fill(result, null);
        }
        
        return result;
    }

    public static float patternVariance(int[] counters, int[] pattern) {
        final float CO_EFFICIENT = 0.8f;
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }

        // Example with START_RATIO and counters {17,2,2,2,2,2,2,5}: total 34, unit 2, per-run
        // limit 1.6. The deviations 1,0,0,0,0,0,0,1 sum to 2, giving 2/34 ≈ 0.059, which is under
        // the 0.42 threshold used by scanRunRange.
        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = CO_EFFICIENT * unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
