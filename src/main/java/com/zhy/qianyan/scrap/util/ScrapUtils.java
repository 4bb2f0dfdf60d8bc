/*
 * Helpers for the scrap canvas. Ratio methods map sizes from a 750×1120 reference onto the screen
 * area below the top bar. Other helpers load material images from local folders as stretchable
 * nine-patch or tiled drawables, scale brush bitmaps, render a layout to a PNG file, and gate
 * scrap creation on user level. The ratio methods feed brush scaling, and the edge-inset parser
 * feeds nine-patch creation.
 */
package com.zhy.qianyan.scrap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.scrap.bean.ScrapMaterialDataBean;
import com.zhy.qianyan.utils.ActionUtil;
import app.signing.DensityUtils;
import com.zhy.qianyan.utils.FileUtil;
import com.zhy.qianyan.utils.IOLib;
import com.zhy.qianyan.utils.QYBitmapUtil;
import com.zhy.qianyan.utils.ScreenUtils;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.SystemUtil;
import com.zhy.qianyan.utils.image.GlideImageLoader;
import com.zhy.qianyan.view.CustomDialog;

import java.util.List;

public class ScrapUtils {
    /**
     * Reference canvas size in design units. Screen width and the height left below the top offset
     * are divided by these values to get scale ratios.
     */
    public final static float standardWidth = 750;
    public final static float standardHeight = 1120;

    // 当前画板上边界距屏幕上方高度
    public static int getTopHeight(Context context) {
        // Offset is a fixed 103 dp bar plus the status bar; at 3x density that is 309 px, and with
        // a 72 px status bar the total is 381.
        int noteLogoHeight = DensityUtils.dp2px(context, 103);
        int statusHeight = ScreenUtils.getStatusHeight(context);
        return noteLogoHeight + statusHeight;
    }

    public static float getHeightRatio(Context context) {
        // Only the space under the top offset counts: a 2340 px screen minus 381 leaves 1959, and
        // 1959 / 1120 ≈ 1.75.
        return (((float) SystemUtil.getScreenSize(context)[1]) - getTopHeight(context)) / standardHeight;
    }

    public static float getWidthRatio(Context context) {
        // A 1080 px wide screen gives 1080 / 750 = 1.44.
        return ((float) SystemUtil.getScreenSize(context)[0]) / standardWidth;
    }

    /**
     * Looks for <paper folder>/<id>/<name>.png. Returns null when the file is missing or fails to
     * decode, or when the material has neither an edge nor a repeat value. Edge takes priority
     * over repeat.
     */
    public static Drawable getBackgroundDrawable(Context context, ScrapMaterialDataBean material) {
        boolean isLocalCardExisted = FileUtil.doesExisted(SystemUtil.getScrapPaperFolder() +
                material.getId() + "/" + material.getName() + ".png");
        if (isLocalCardExisted) {
            Bitmap cardBitmap = QYBitmapUtil.getBitmapFromSD(SystemUtil.getScrapPaperFolder() + material.getId() + "/" + material.getName() + ".png");
            if (cardBitmap == null) {
                return null;
            }
            String edgeInset = material.getEdge();
            String repeat = material.getRepeat();
            if (!StringUtils.isEmpty(edgeInset)) {
                int[] edgeInsetArray = getEdgeInset(edgeInset);
                int left = edgeInsetArray[0];
                int top = edgeInsetArray[1];
                // Right is bitmap height minus the third inset and bottom is bitmap width minus
                // the fourth. Example: a 200-wide, 100-high bitmap with insets 10,10,20,20 gives
                // right 80 and bottom 180.
                int right = cardBitmap.getHeight() - edgeInsetArray[2];
                int bottom = cardBitmap.getWidth() - edgeInsetArray[3];
                return NinePatchBitmapFactory.
                        createNinePathWithCapInsets(context.getResources(), cardBitmap, left, top, right, bottom, "");
            } else if (!StringUtils.isEmpty(repeat)) {
                // This branch tiles the image in both directions; the casts require getDrawable to
                // hand back a BitmapDrawable.
                Drawable drawable = QYBitmapUtil.getDrawable(cardBitmap);
                // 设置平铺
                ((BitmapDrawable) drawable).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // 设置纹理过滤
                ((BitmapDrawable) drawable).setDither(true);
                return drawable;
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * Parses "left,top,right,bottom" into four ints, turning blank entries into 0 and truncating
     * decimals, so "12.7, ,3,4" gives [12,0,3,4]. Fewer than four comma parts throws
     * ArrayIndexOutOfBoundsException, and split drops trailing empty fields, so "1,2,3," also
     * throws. Non-numeric text throws NumberFormatException.
     */
    public static int[] getEdgeInset(String edgeInset) {
        int[] edgesInset = new int[4];
        String[] edges = edgeInset.split(",");
        edgesInset[0] = (int) Float.parseFloat("".equals(edges[0].trim()) ? "0" : edges[0].trim());
        edgesInset[1] = (int) Float.parseFloat("".equals(edges[1].trim()) ? "0" : edges[1].trim());
        edgesInset[2] = (int) Float.parseFloat("".equals(edges[2].trim()) ? "0" : edges[2].trim());
        edgesInset[3] = (int) Float.parseFloat("".equals(edges[3].trim()) ? "0" : edges[3].trim());
        return edgesInset;
    }

    public static Bitmap[] getBrushBitmaps(String brushName, List<String> brushBitmapNames, String width, String height, Context context) {
        if (brushBitmapNames.size() <= 0) {
            return null;
        }
        Bitmap[] brushBitmaps = new Bitmap[brushBitmapNames.size()];
        for (int i = 0; i < brushBitmapNames.size(); i++) {
            String brushName1 = brushBitmapNames.get(i);
            boolean isBrushExisted = FileUtil.doesExisted(SystemUtil.getScrapBrushFolder()
                    + brushName + "/" + brushName1);
            if (isBrushExisted) {
                Bitmap temp = QYBitmapUtil.getBitmapFromSD(SystemUtil.getScrapBrushFolder()
                        + brushName + "/" + brushName1);
                // Both axes scale by the width ratio, so aspect is kept. Width is truncated before
                // scaling: "40.9" at ratio 1.44 becomes 40 × 1.44 = 57 px.
                brushBitmaps[i] = Bitmap.createScaledBitmap(temp, (int) ((int) Float.parseFloat(width) * getWidthRatio(context)),
                        (int) ((int) Float.parseFloat(height) * getWidthRatio(context)), true);
            }
        }
        return brushBitmaps;
    }

    /**
     * Loads <brush folder>/<id>/<name>.png and scales both axes by the width ratio.
     */
    public static Bitmap getBrushTapeBitmap(ScrapMaterialDataBean material, Context context) {
        if (material == null) {
            return null;
        }
        Bitmap brushBitmap = QYBitmapUtil.getBitmapFromSD(SystemUtil.getScrapBrushFolder()
                + material.getId() + "/" + material.getName() + ".png");
        String width = material.getWidth();
        String height = material.getHeight();
        // A width or height that fails to parse, or a scaling call that throws, is only printed;
        // the bitmap is then returned as loaded, unscaled.
        try {
            int brushWidth = (int) Float.parseFloat(width);
            int brushHeight = (int) Float.parseFloat(height);
            brushBitmap = Bitmap.createScaledBitmap(brushBitmap, (int) (brushWidth * getWidthRatio(context)),
                    (int) (brushHeight * getWidthRatio(context)), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return brushBitmap;
    }

    //初始化card
    public static void setCardDialogHeaderImage(ScrapMaterialDataBean material, ImageView headerImg) {
        String materialId = material.getId();
        // Header path is <card folder>/<id>/<header>.png, loaded through GlideImageLoader.
        String imgPath = SystemUtil.getScrapCardFolder() + materialId + "/" + material.getHeader() + ".png";
        GlideImageLoader.INSTANCE.loadImage(headerImg, imgPath, false);
    }

    /**
     * Builds the same nine-patch as the edge branch of getBackgroundDrawable, but takes insets
     * already parsed and a direct file path. When the file is missing, it returns whatever
     * QYBitmapUtil.getDrawable gives for a null bitmap.
     */
    public static Drawable getCardDrawable(Context context, String cardPath, int[] edgeInset) {
        boolean isLocalCardExisted = FileUtil.doesExisted(cardPath);
        if (isLocalCardExisted) {
            Bitmap cardBitmap = QYBitmapUtil.getBitmapFromSD(cardPath);
            int left = edgeInset[0];
            int top = edgeInset[1];
            // The same height/width pairing as in getBackgroundDrawable applies to right and
            // bottom here.
            int right = cardBitmap.getHeight() - edgeInset[2];
            int bottom = cardBitmap.getWidth() - edgeInset[3];

            return NinePatchBitmapFactory.
                    createNinePathWithCapInsets(context.getResources(), cardBitmap, left, top, right, bottom, "");
        }
        return QYBitmapUtil.getDrawable((Bitmap) null);
    }

    /**
     * Renders the layout into a rootW×rootH bitmap and writes it to a new UUID-named PNG in the
     * screenshot folder, then returns that path. A null view yields an empty path and nothing is
     * written.
     */
    public static String saveScrapBitmap(RelativeLayout rootView, int rootW, int rootH) {
        if (rootView == null) {
            return "";
        }
        // The first, unconstrained pass finds the natural height. The second pass fixes the width
        // to rootW and the height to that measured value.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rootView.measure(View.MeasureSpec.makeMeasureSpec(rootW, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rootView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));

        Bitmap bitmap = null;
        // When either size is zero or negative, nothing is drawn, yet the save is still called
        // with a null bitmap and the path is still returned.
        if (rootW > 0 && rootH > 0) {
            bitmap = QYBitmapUtil.createBitmap(rootW, rootH);
            Canvas canvas = new Canvas(bitmap);
            // 把一个View绘制到一个bitmap上
            rootView.draw(canvas);
        }
        String cachePath = SystemUtil.getScrapScreenShotFolder() + IOLib.UUID() + ".png";
        QYBitmapUtil.saveBitmapToSD(bitmap, cachePath);
        return cachePath;
    }

    /**
     * Any level above 0 may create a scrap. Otherwise a dialog opens whose positive button calls
     * startRnPrivilegePage, and false is returned at once without waiting for the user's choice.
     */
    public static boolean canCreateScrap(Context context) {
        int userLvl = UserInfo.getUserInfo().getLvl();
        if (userLvl > 0) {
            return true;
        } else {
            CustomDialog.showDialog(context, StringUtils.getDialogSpannable("写手才可以写手帐哦~", 0, 2),
                    R.string.goto_upgrade, R.string.stroll_again, new CustomDialog.DialogListener() {
                        @Override
                        public void onPositiveListener() {
                            ActionUtil.INSTANCE.startRnPrivilegePage(context);
                        }

                        @Override
                        public void onNegativeListener() {

                        }
                    });
            return false;
        }
    }
}
