/*
 * Locates and decodes one Data Matrix symbol in a binarized image. With the PURE_BARCODE hint it
 * assumes the image is only the symbol, measures the module size from the top row and samples each
 * module centre directly. Otherwise Detector proposes four corners, the two sides that sort first
 * fix three real corners through their shared endpoint, the fourth is re-estimated, and a grid is
 * sampled between them. Both paths hand a module bit matrix to the shared Decoder, whose output
 * becomes a DATA_MATRIX Result.
 */
package datamatrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import zxing.BarcodeFormat;
import zxing.BinaryBitmap;
import zxing.ChecksumException;
import zxing.DecodeHintType;
import zxing.FormatException;
import zxing.NotFoundException;
import zxing.Reader;
import zxing.Result;
import zxing.ResultMetadataType;
import zxing.ResultPoint;

import decoder.Decoder;

import detector.Detector;

import util.MathUtils;

import common.BitMatrix;
import common.DecoderResult;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 */
public final class DataMatrixReader implements Reader {
    /**
     * Shared zero-length array used as the result points on the pure path, which locates no
     * corners.
     */
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    /**
     * One Decoder serves every decode call made on this reader.
     */
    public final Decoder decoder = new Decoder();

    /**
     * NotFoundException is thrown here directly when the geometry can't be established; the
     * checksum and format exceptions can only come from the calls made below.
     */
    @Override
    public Result decode(BinaryBitmap image, EnumMap hints)
            throws NotFoundException, ChecksumException, FormatException {
        BitMatrix matrix;
        ResultPoint[] points;
        DecoderResult decoderResult;

        // Only the presence of the PURE_BARCODE key matters, not its value; a null hint map takes
        // the detector path.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // The image is assumed to hold nothing but the symbol.
            matrix = image.getBlackMatrix();
            // Both are read below as {x, y} pairs; a null from either ends the search with
            // NotFoundException.
            int[] leftTopBlack = matrix.getTopLeftOnBit();
            int[] rightBottomBlack = matrix.getBottomRightOnBit();
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.INSTANCE;
            }

            // Module size: length of the first black run on the top row.
            int x = leftTopBlack[0];
            int y = leftTopBlack[1];
            int width = matrix.width;
            // Walks right along the top black row from the leftmost black pixel: with black at x =
            // 10..13 and white at 14, x stops at 14, giving a module size of 4.
            while (x < width && matrix.get(x, y)) {
                x++;
            }
            // If the run reaches the image edge, no module boundary was seen, so the size can't be
            // measured.
            if (x == width) {
                throw NotFoundException.INSTANCE;
            }
            int moduleSize = x - leftTopBlack[0];
            // A zero size would divide by zero in the grid size below.
            if (moduleSize == 0) {
                throw NotFoundException.INSTANCE;
            }
            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            // Spans are inclusive, hence the +1; with left 10, right 49 and module 4 the width is
            // 40 / 4 = 10 modules, and a partial module is truncated.
            int matrixWidth = (rightBottomBlack[0] - leftTopBlack[0] + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            // Covers a box smaller than one module or corners out of order.
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.INSTANCE;
            }

            // Sample at the center of each module.
            int nudge = moduleSize / 2;
            // Half a module inward: with module 4 and left 10, the first sample lands at x = 12
            // and y = top + 2, the middle of the first module.
            top += nudge;
            int left = leftTopBlack[0] + nudge;

            BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
            // Rows outer, columns inner; matrix.get takes (x, y), so jOffset is the column pixel
            // and iOffset the row pixel, e.g. column 3 with left 12 and module 4 samples x = 24.
            for (int bY = 0; bY < matrixHeight; bY++) {
                int col;
                int iOffset = top + bY * moduleSize;
                for (col = 0; col < matrixWidth; col++) {
                    int jOffset = left + col * moduleSize;
                    // Only modules whose centre pixel is black reach the call on bits.
                    if (matrix.get(jOffset, iOffset)) {
                        bits.f(col, bY);
                    }
                }
            }
            decoderResult = decoder.decode(bits);
            // No corner geometry exists on this path, so the result carries the empty point array.
            points = EMPTY_POINTS;
        } else {
            // The black matrix is searched for the symbol instead of being assumed to fill the
            // image.
            BitMatrix bits = image.getBlackMatrix();
            Detector detector = new Detector(bits);
            // Names here follow array index only; the real orientation is worked out below from
            // the finder sides.
            ResultPoint[] cornerPoints = detector.rectangleDetector.detect();

            ResultPoint cornerPointsTL = cornerPoints[0];
            ResultPoint cornerPointsBL = cornerPoints[1];
            ResultPoint cornerPointsBR = cornerPoints[2];
            ResultPoint cornerPointsTR = cornerPoints[3];

            // Corners 0 and 3 lie on one diagonal, 1 and 2 on the other.
            // Sort the four sides by their transition counts.
            ArrayList<Detector.ResultPointsAndTransitions> transitions =
                    new ArrayList<>(4);
            // Pairs 0–1, 0–2, 1–3 and 2–3 are the rectangle's edges.
            transitions.add(detector.transitionsBetween(cornerPointsTL, cornerPointsBL));
            transitions.add(detector.transitionsBetween(cornerPointsTL, cornerPointsBR));
            transitions.add(detector.transitionsBetween(cornerPointsBL, cornerPointsTR));
            transitions.add(detector.transitionsBetween(cornerPointsBR, cornerPointsTR));
            Collections.sort(transitions, new Detector.ResultPointsAndTransitionsComparator());
            // The two sides that sort first are taken as the solid L-shaped finder edges.
            Detector.ResultPointsAndTransitions lSideOne = transitions.get(0);
            Detector.ResultPointsAndTransitions lSideTwo = transitions.get(1);

            // Figure out which point is their intersection by tallying up the number of times we see the
            // endpoints in the four endpoints. One will show up twice.
            HashMap<ResultPoint, Integer> pointCount = new HashMap<>();
            // Two adjacent sides share one corner, giving counts 2, 1, 1 over three keys.
            Detector.increment(pointCount, lSideOne.from);
            Detector.increment(pointCount, lSideOne.to);
            Detector.increment(pointCount, lSideTwo.from);
            Detector.increment(pointCount, lSideTwo.to);

            ResultPoint pointA = null;
            ResultPoint pointB = null;
            ResultPoint pointC = null;
            // Separate point B from points A and C.
            for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
                // HashMap order is unspecified, so which single-count point becomes A or C is
                // arbitrary; orderBestPatterns below fixes the order.
                ResultPoint point = entry.getKey();
                Integer value = entry.getValue();
                if (value == 2) {
                    pointB = point; // the point shared by both sides shows up twice
                } else {
                    if (pointA == null) {
                        pointA = point;
                    } else {
                        pointC = point;
                    }
                }
            }

            // Opposite edges give four counts of 1 and leave B null; counts 2 and 2 leave A null;
            // either way there is no L corner.
            if (pointA == null || pointB == null || pointC == null) {
                throw NotFoundException.INSTANCE;
            }

            ResultPoint[] corners = {pointA, pointB, pointC};
            // Reorders the three points in place; indices 0, 1, 2 are then read as bottom-left,
            // top-left (the L corner) and top-right.
            ResultPoint.orderBestPatterns(corners);

            ResultPoint bottomLeft = corners[0];
            ResultPoint topLeft = corners[1];
            ResultPoint topRight = corners[2];

            ResultPoint bottomRight;

            // Determine the fourth point of the bound rectangle
            if (pointCount.containsKey(cornerPointsTL)) {
                if (!pointCount.containsKey(cornerPointsBL)) {
                    bottomRight = cornerPointsBL;
                } else if (!pointCount.containsKey(cornerPointsBR)) {
                    bottomRight = cornerPointsBR;
                } else {
                    bottomRight = cornerPointsTR;
                }
            } else {
                bottomRight = cornerPointsTL;
            }

            // Transitions along the two sides that meet at the fourth corner give the module
            // counts used to size the grid.
            Detector.ResultPointsAndTransitions phLine = detector.transitionsBetween(topRight, bottomRight);
            Detector.ResultPointsAndTransitions pwLine = detector.transitionsBetween(bottomLeft, bottomRight);

            // Dimensions from the transitions along the two sides, rounded up to even, plus 2
            int hDimension = phLine.transitions;
            // Example: 17 transitions become 18, then 20.
            if ((hDimension & 0x01) == 1) hDimension++;
            hDimension += 2;

            int vDimension = pwLine.transitions;
            if ((vDimension & 0x01) == 1) vDimension++;
            vDimension += 2;

            // Cross-multiplied aspect test, comparing the side counts against 7:4 without
            // division.
            int vDivHDimension = 4 * hDimension;
            int hDivVDimension = 7 * vDimension;

            float bottomRightY = bottomRight.y;
            float bottomRightX = bottomRight.x;
            float topRightY = topRight.y;
            float topRightX = topRight.x;
            float bottomLeftY = bottomLeft.y;
            float bottomLeftX = bottomLeft.x;
            // Example: h = 20, v = 22 passes both tests (80 < 154, 88 < 140) and is square; h =
            // 12, v = 36 fails 144 < 84 and goes to the rectangular branch.
            if (vDivHDimension < hDivVDimension && 4 * vDimension < 7 * hDimension) {
                // Sides within a ratio of 7:4: treated as a square symbol.
                int dimension = Math.min(vDimension, hDimension);

                // Candidate positions for the fourth corner, one module beyond it along each adjacent side
                float stepAlongRight = Detector.distance(topLeft, bottomLeft) / (float) dimension;
                // candidate1 extends the right side past bottomRight: the direction from topRight
                // to bottomRight, scaled by the left side's length over the module count.
                float lengthRight = MathUtils.round(ResultPoint.distance(topRight, bottomRight));
                ResultPoint candidate1 = new ResultPoint(
                        (bottomRightX - topRightX) / lengthRight * stepAlongRight + bottomRightX,
                        stepAlongRight * ((bottomRightY - topRightY) / lengthRight) + bottomRightY);
                // candidate2 does the same along the bottom side, scaling the rounded top side
                // length over the module count.
                float stepAlongBottom = MathUtils.round(ResultPoint.distance(topLeft, topRight)) / (float) dimension;
                float lengthBottom = MathUtils.round(ResultPoint.distance(bottomLeft, bottomRight));
                ResultPoint candidate2 = new ResultPoint(
                        (bottomRightX - bottomLeftX) / lengthBottom * stepAlongBottom + bottomRightX,
                        stepAlongBottom * ((bottomRightY - bottomLeftY) / lengthBottom) + bottomRightY);

                // Neither valid: bottomRight keeps its estimate. One valid: that one is used. Both
                // valid: the smaller difference wins, and a tie goes to candidate1.
                if (!detector.isValid(candidate1)) {
                    if (!detector.isValid(candidate2)) {
                        candidate2 = null;
                    }
                } else if (detector.isValid(candidate2)) {
                    // Prefer the candidate whose two sides have the more equal transition counts
                    int difference1 = Math.abs(detector.transitionsBetween(topRight, candidate1).transitions
                            - detector.transitionsBetween(bottomLeft, candidate1).transitions);
                    int difference2 = Math.abs(detector.transitionsBetween(topRight, candidate2).transitions
                            - detector.transitionsBetween(bottomLeft, candidate2).transitions);
                    if (difference1 <= difference2) {
                        candidate2 = candidate1;
                    }
                } else {
                    candidate2 = candidate1;
                }

                if (candidate2 != null) {
                    bottomRight = candidate2;
                }

                // Module count recomputed from the chosen corner: the larger side's transitions
                // plus one, rounded up to even, so 18 becomes 20 and 17 becomes 18.
                int dimensionCorrected = Math.max(detector.transitionsBetween(topRight, bottomRight).transitions,
                        detector.transitionsBetween(bottomLeft, bottomRight).transitions) + 1;
                if ((dimensionCorrected & 0x01) == 1) {
                    dimensionCorrected++;
                }

                // Width and height are the same even count for a square symbol.
                matrix = Detector.sampleGrid(detector.image, topRight, topLeft, bottomLeft, bottomRight,
                        dimensionCorrected, dimensionCorrected);

            } else {
                // Rectangular symbol.

                // Candidate positions for the fourth corner, one module beyond it along each adjacent side
                float stepAlongRight = (float) Detector.distance(topLeft, bottomLeft) / hDimension;
                // Same extension as the square branch, but each side uses its own estimate:
                // hDimension for the right side, vDimension for the bottom.
                float lengthRight = MathUtils.round(ResultPoint.distance(topRight, bottomRight));
                ResultPoint candidate1 = new ResultPoint(
                        (bottomRightX - topRightX) / lengthRight * stepAlongRight + bottomRightX,
                        stepAlongRight * ((bottomRightY - topRightY) / lengthRight) + bottomRightY);
                float stepAlongBottom = (float) MathUtils.round(ResultPoint.distance(topLeft, topRight)) / vDimension;
                float lengthBottom = MathUtils.round(ResultPoint.distance(bottomLeft, bottomRight));
                ResultPoint candidate2 = new ResultPoint(
                        (bottomRightX - bottomLeftX) / lengthBottom * stepAlongBottom + bottomRightX,
                        stepAlongBottom * ((bottomRightY - bottomLeftY) / lengthBottom) + bottomRightY);

                // An invalid candidate is replaced by the other, or by null when both fail, which
                // keeps bottomRight as estimated.
                if (!detector.isValid(candidate1)) {
                    if (detector.isValid(candidate2)) {
                        candidate1 = candidate2;
                    } else {
                        candidate1 = null;
                    }
                } else {
                    if (detector.isValid(candidate2)) {
                        // Prefer the candidate whose transition counts best match the estimated dimensions
                        int error1 = Math.abs(hDimension - detector.transitionsBetween(topRight, candidate1).transitions) +
                                Math.abs(vDimension - detector.transitionsBetween(bottomLeft, candidate1).transitions);
                        // Error sums how far each side's transitions are from the estimated
                        // counts; on a tie candidate1 stays.
                        int error2 = Math.abs(hDimension - detector.transitionsBetween(topRight, candidate2).transitions) +
                                Math.abs(vDimension - detector.transitionsBetween(bottomLeft, candidate2).transitions);
                        if (error1 > error2) {
                            candidate1 = candidate2;
                        }
                    }
                }

                if (candidate1 != null) {
                    bottomRight = candidate1;
                }

                Detector.ResultPointsAndTransitions rightLine = detector.transitionsBetween(topRight, bottomRight);
                Detector.ResultPointsAndTransitions bottomLine = detector.transitionsBetween(bottomLeft, bottomRight);
                // Only rounded up to even here, with no +1: 15 becomes 16 and 16 stays 16.
                int dimensionTop = rightLine.transitions;
                if ((dimensionTop & 0x01) == 1) {
                    dimensionTop++;
                }
                int dimensionRight = bottomLine.transitions;
                if ((dimensionRight & 0x01) == 1) {
                    dimensionRight++;
                }

                // Two separate even counts are passed, one from each side's transitions, so the
                // two dimensions may differ.
                matrix = Detector.sampleGrid(detector.image, topRight, topLeft, bottomLeft, bottomRight,
                        dimensionTop, dimensionRight);

            }
            // Same corner order as given to sampleGrid: topRight, topLeft, bottomLeft,
            // bottomRight.
            points = new ResultPoint[]{topRight, topLeft, bottomLeft, bottomRight};
            decoderResult = decoder.decode(matrix);
        }

        // Metadata is added only for the fields the decoder filled.
        Result result = new Result(decoderResult.text, decoderResult.rawBytes, points, BarcodeFormat.DATA_MATRIX);
        ArrayList byteSegments = decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
