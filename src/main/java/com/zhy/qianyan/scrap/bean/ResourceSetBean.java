/*
 * Holds the resource lists for a scrap template as nested beans read through getters: paper
 * categories, sticker categories, text colours and fonts. The four lists have no setters and no
 * initial values, so each stays null until filled. The colour and font beans carry a selected flag
 * that callers switch to mark the entry in use. A font also carries strings for its preview, zip
 * and family, plus a ScrapMaterialDataBean.
 */
package com.zhy.qianyan.scrap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A scrap template's resources: paper and sticker categories, text colours and fonts.
 */
public class ResourceSetBean implements Serializable {

    /**
     * Each getter returns the held list itself, so changes a caller makes to it show through this
     * bean.
     */
    private List<BgTypeBean> bg_type;
    private List<PasterTypeBean> paster_type;
    private List<ColorBlockBean> color_block;
    private List<FontFamilyBean> font_family;

    public List<BgTypeBean> getBg_type() {
        return bg_type;
    }

    public List<PasterTypeBean> getPaster_type() {
        return paster_type;
    }

    public List<ColorBlockBean> getColor_block() {
        return color_block;
    }

    public List<FontFamilyBean> getFont_family() {
        return font_family;
    }

    /** A paper category of the shop. */
    public static class BgTypeBean implements Serializable {

        /**
         * BgTypeBean and PasterTypeBean have the same two fields but are separate types, so a list
         * of one cannot be passed where the other is expected.
         */
        private int type_id;
        private String type_name;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }
    }

    /** A sticker category of the shop. */
    public static class PasterTypeBean implements Serializable {

        private int type_id;
        private String type_name;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }
    }

    /** A text colour; selected marks the one in use. */
    public static class ColorBlockBean implements Serializable {

        /**
         * The colour is kept as the string answered and is not parsed here.
         */
        private String color;
        /**
         * false until a caller sets it, so no colour is marked at first.
         */
        private boolean selected;

        public String getColor() {
            return color;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /** A font; id 0 is the system font. */
    public static class FontFamilyBean implements Serializable {

        /**
         * The id can be changed through setId.
         */
        private int id;
        private String family_name;
        private String font_img;
        /**
         * font_img, font_zip and font_family are read-only strings, held as answered.
         */
        private String font_zip;
        private String font_family;
        /**
         * The font's material, using the same bean as the other scrap materials.
         */
        private ScrapMaterialDataBean material;
        /**
         * false until a caller sets it through setSelected.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public String getFont_img() {
            return font_img;
        }

        public String getFont_zip() {
            return font_zip;
        }

        public String getFont_family() {
            return font_family;
        }

        public ScrapMaterialDataBean getMaterial() {
            return material;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
