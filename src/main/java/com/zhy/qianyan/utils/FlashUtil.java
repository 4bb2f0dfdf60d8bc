/*
 * Links inline emoticon tokens to image resources: emoticonData lists 84 bracketed tokens in a
 * fixed order, and EMOTION_CLASSIC_MAP maps each position, written as a decimal string from "0" to
 * "83", to the R.mipmap image whose name is the token with a d_ prefix. A token and its image are
 * joined only by position, so the array and the map must keep the same order. All state is static
 * and filled once when the class initializes; getImgByName looks an image up by key and
 * getEmojiMap hands out the shared map itself.
 */
package com.zhy.qianyan.utils;

import androidx.collection.ArrayMap;

import com.zhy.qianyan.R;

public class FlashUtil {

    private static final String TAG = "FlashUtil";
    /**
     * Index i here pairs with key String.valueOf(i) in EMOTION_CLASSIC_MAP, e.g. index 1 "[grin]"
     * with key "1" and R.mipmap.d_grin; inserting or removing a token shifts every later pairing
     * unless the map keys are renumbered to match. The array is public and mutable, so any write
     * to it is seen by every other user.
     */
    public static String[] emoticonData = {
            "[grinning]",
            "[grin]",
            "[joy]",
            "[smiley]",
            "[smile]",
            "[sweat_smile]",
            "[satisfied]",
            "[innocent]",
            "[relaxed]",
            "[wink]",
            "[blush]",
            "[yum]",
            "[relieved]",
            "[heart_eyes]",
            "[sunglasses]",
            "[smirk]",
            "[neutral_face]",
            "[expressionless]",
            "[unamused]",
            "[sweat]",
            "[pensive]",
            "[confused]",
            "[confounded]",
            "[kissing]",
            "[kissing_heart]",
            "[kissing_smiling_eyes]",
            "[kissing_closed_eyes]",
            "[stuck_out_tongue]",
            "[stuck_out_tongue_winking_eye]",
            "[stuck_out_tongue_closed_eyes]",
            "[disappointed]",
            "[worried]",
            "[angry]",
            "[rage]",
            "[cry]",
            "[persevere]",
            "[triumph]",
            "[disappointed_relieved]",
            "[frowning]",
            "[anguished]",
            "[fearful]",
            "[tired_face]",
            "[sleepy]",
            "[weary]",
            "[grimacing]",
            "[sob]",
            "[open_mouth]",
            "[hushed]",
            "[cold_sweat]",
            "[scream]",
            "[astonished]",
            "[flushed]",
            "[sleeping]",
            "[dizzy_face]",
            "[no_mouth]",
            "[mask]",
            "[imp]",
            "[smiling_imp]",
            "[smiley_cat]",
            "[heart_eyes_cat]",
            "[smirk_cat]",
            "[kissing_cat]",
            "[pouting_cat]",
            "[crying_cat_face]",
            "[scream_cat]",
            "[smile_cat]",
            "[joy_cat]",
            "[full_moon_with_face]",
            "[new_moon_with_face]",
            "[dog]",
            "[pig]",
            "[clap]",
            "[thumbsup]",
            "[muscle]",
            "[v]",
            "[100]",
            "[musical_note]",
            "[birthday]",
            "[gift]",
            "[tada]",
            "[lollipop]",
            "[envelope]",
            "[broken_heart]",
            "[two_hearts]"
    };




    /**
     * Keys are the positions as strings rather than the bracketed tokens, so a token must first be
     * turned into its index in emoticonData before lookup. The field initializer creates the map
     * before the static block below fills it, because Java runs static initializers in source
     * order.
     */
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP =
            new ArrayMap<String, Integer>();
    static {
        // emotion_classic
        EMOTION_CLASSIC_MAP.put("0", R.mipmap.d_grinning);
        // Keys run in unbroken order from "0" upward with no gaps, matching the array index for
        // index; a duplicate key here would silently replace the earlier image.
        EMOTION_CLASSIC_MAP.put("1", R.mipmap.d_grin);
        EMOTION_CLASSIC_MAP.put("2", R.mipmap.d_joy);
        EMOTION_CLASSIC_MAP.put("3", R.mipmap.d_smiley);
        EMOTION_CLASSIC_MAP.put("4", R.mipmap.d_smile);
        EMOTION_CLASSIC_MAP.put("5", R.mipmap.d_sweat_smile);
        EMOTION_CLASSIC_MAP.put("6", R.mipmap.d_satisfied);
        EMOTION_CLASSIC_MAP.put("7", R.mipmap.d_innocent);
        EMOTION_CLASSIC_MAP.put("8", R.mipmap.d_relaxed);
        EMOTION_CLASSIC_MAP.put("9", R.mipmap.d_wink);
        EMOTION_CLASSIC_MAP.put("10", R.mipmap.d_blush);
        EMOTION_CLASSIC_MAP.put("11", R.mipmap.d_yum);
        EMOTION_CLASSIC_MAP.put("12", R.mipmap.d_relieved);
        EMOTION_CLASSIC_MAP.put("13", R.mipmap.d_heart_eyes);
        EMOTION_CLASSIC_MAP.put("14", R.mipmap.d_sunglasses);
        EMOTION_CLASSIC_MAP.put("15", R.mipmap.d_smirk);
        EMOTION_CLASSIC_MAP.put("16", R.mipmap.d_neutral_face);
        EMOTION_CLASSIC_MAP.put("17", R.mipmap.d_expressionless);
        EMOTION_CLASSIC_MAP.put("18", R.mipmap.d_unamused);
        EMOTION_CLASSIC_MAP.put("19", R.mipmap.d_sweat);
        EMOTION_CLASSIC_MAP.put("20", R.mipmap.d_pensive);
        EMOTION_CLASSIC_MAP.put("21", R.mipmap.d_confused);
        EMOTION_CLASSIC_MAP.put("22", R.mipmap.d_confounded);
        EMOTION_CLASSIC_MAP.put("23", R.mipmap.d_kissing);
        EMOTION_CLASSIC_MAP.put("24", R.mipmap.d_kissing_heart);
        EMOTION_CLASSIC_MAP.put("25", R.mipmap.d_kissing_smiling_eyes);
        EMOTION_CLASSIC_MAP.put("26", R.mipmap.d_kissing_closed_eyes);
        EMOTION_CLASSIC_MAP.put("27", R.mipmap.d_stuck_out_tongue);
        EMOTION_CLASSIC_MAP.put("28", R.mipmap.d_stuck_out_tongue_winking_eye);
        EMOTION_CLASSIC_MAP.put("29", R.mipmap.d_stuck_out_tongue_closed_eyes);
        EMOTION_CLASSIC_MAP.put("30", R.mipmap.d_disappointed);
        EMOTION_CLASSIC_MAP.put("31", R.mipmap.d_worried);
        EMOTION_CLASSIC_MAP.put("32", R.mipmap.d_angry);
        EMOTION_CLASSIC_MAP.put("33", R.mipmap.d_rage);
        EMOTION_CLASSIC_MAP.put("34", R.mipmap.d_cry);
        EMOTION_CLASSIC_MAP.put("35", R.mipmap.d_persevere);
        EMOTION_CLASSIC_MAP.put("36", R.mipmap.d_triumph);
        EMOTION_CLASSIC_MAP.put("37", R.mipmap.d_disappointed_relieved);
        EMOTION_CLASSIC_MAP.put("38", R.mipmap.d_frowning);
        EMOTION_CLASSIC_MAP.put("39", R.mipmap.d_anguished);
        EMOTION_CLASSIC_MAP.put("40", R.mipmap.d_fearful);
        EMOTION_CLASSIC_MAP.put("41", R.mipmap.d_tired_face);
        EMOTION_CLASSIC_MAP.put("42", R.mipmap.d_sleepy);
        EMOTION_CLASSIC_MAP.put("43", R.mipmap.d_weary);
        EMOTION_CLASSIC_MAP.put("44", R.mipmap.d_grimacing);
        EMOTION_CLASSIC_MAP.put("45", R.mipmap.d_sob);
        EMOTION_CLASSIC_MAP.put("46", R.mipmap.d_open_mouth);
        EMOTION_CLASSIC_MAP.put("47", R.mipmap.d_hushed);
        EMOTION_CLASSIC_MAP.put("48", R.mipmap.d_cold_sweat);
        EMOTION_CLASSIC_MAP.put("49", R.mipmap.d_scream);
        EMOTION_CLASSIC_MAP.put("50", R.mipmap.d_astonished);
        EMOTION_CLASSIC_MAP.put("51", R.mipmap.d_flushed);
        EMOTION_CLASSIC_MAP.put("52", R.mipmap.d_sleeping);
        EMOTION_CLASSIC_MAP.put("53", R.mipmap.d_dizzy_face);
        EMOTION_CLASSIC_MAP.put("54", R.mipmap.d_no_mouth);
        EMOTION_CLASSIC_MAP.put("55", R.mipmap.d_mask);
        EMOTION_CLASSIC_MAP.put("56", R.mipmap.d_imp);
        EMOTION_CLASSIC_MAP.put("57", R.mipmap.d_smiling_imp);
        EMOTION_CLASSIC_MAP.put("58", R.mipmap.d_smiley_cat);
        EMOTION_CLASSIC_MAP.put("59", R.mipmap.d_heart_eyes_cat);
        EMOTION_CLASSIC_MAP.put("60", R.mipmap.d_smirk_cat);
        EMOTION_CLASSIC_MAP.put("61", R.mipmap.d_kissing_cat);
        EMOTION_CLASSIC_MAP.put("62", R.mipmap.d_pouting_cat);
        EMOTION_CLASSIC_MAP.put("63", R.mipmap.d_crying_cat_face);
        EMOTION_CLASSIC_MAP.put("64", R.mipmap.d_scream_cat);
        EMOTION_CLASSIC_MAP.put("65", R.mipmap.d_smile_cat);
        EMOTION_CLASSIC_MAP.put("66", R.mipmap.d_joy_cat);
        EMOTION_CLASSIC_MAP.put("67", R.mipmap.d_full_moon_with_face);
        EMOTION_CLASSIC_MAP.put("68", R.mipmap.d_new_moon_with_face);
        EMOTION_CLASSIC_MAP.put("69", R.mipmap.d_dog);
        EMOTION_CLASSIC_MAP.put("70", R.mipmap.d_pig);
        EMOTION_CLASSIC_MAP.put("71", R.mipmap.d_clap);
        EMOTION_CLASSIC_MAP.put("72", R.mipmap.d_thumbsup);
        EMOTION_CLASSIC_MAP.put("73", R.mipmap.d_muscle);
        EMOTION_CLASSIC_MAP.put("74", R.mipmap.d_v);
        // The key "75" is the array index of the token "[100]", not the number in that token;
        // looking up "100" finds nothing and yields -1.
        EMOTION_CLASSIC_MAP.put("75", R.mipmap.d_100);
        EMOTION_CLASSIC_MAP.put("76", R.mipmap.d_musical_note);
        EMOTION_CLASSIC_MAP.put("77", R.mipmap.d_birthday);
        EMOTION_CLASSIC_MAP.put("78", R.mipmap.d_gift);
        EMOTION_CLASSIC_MAP.put("79", R.mipmap.d_tada);
        EMOTION_CLASSIC_MAP.put("80", R.mipmap.d_lollipop);
        EMOTION_CLASSIC_MAP.put("81", R.mipmap.d_envelope);
        EMOTION_CLASSIC_MAP.put("82", R.mipmap.d_broken_heart);
        // The last key "83" is one less than the 84 tokens in emoticonData, so every token has
        // exactly one image.
        EMOTION_CLASSIC_MAP.put("83", R.mipmap.d_two_hearts);
    }
    /**
     * Returns the image resource for a decimal index string, or -1 when the key is absent. For
     * example, "1" returns R.mipmap.d_grin, while "[grin]", "01" or "84" each return -1 because
     * only the exact strings "0" to "83" are stored. Callers must check for -1 before passing the
     * result on as a resource.
     */
    public static int getImgByName(String imgName) {
        Integer integer = EMOTION_CLASSIC_MAP.get(imgName);
        // The null check comes first because unboxing a null Integer would throw
        // NullPointerException.
        return integer == null ? -1 : integer;
    }

    /**
     * Returns the shared static map itself, not a copy, so any put or remove by a caller changes
     * what getImgByName returns everywhere.
     */
    public static ArrayMap<String, Integer> getEmojiMap() {
        return EMOTION_CLASSIC_MAP;
    }
}
