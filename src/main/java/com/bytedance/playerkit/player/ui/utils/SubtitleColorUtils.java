/*
 * Holds a fixed palette of twenty subtitle hex colors paired by position with names, shared
 * through one lazily created instance. Lookups compare a hex string against the palette ignoring
 * case and return its name or its position.
 */
package com.bytedance.playerkit.player.ui.utils;

public class SubtitleColorUtils {
    private static SubtitleColorUtils subtitleColorUtils;
    private String[] colors={"#FFFFFF","#F2F2F7","#E5E5EA","#D1D1D6","#C7C7CC","#AEAEB2","#8E8E93","#000000","#FF453A","#FF9F0A",
                            "#FFD60A","#30D158","#63E6E2","#40CBE0","#64D2FF","#0A84FF","#5E5CE6","#BF5AF2","#FF375F","#AC8E68"};
    /**
     * Must keep the same order and length as colors, since getColorName uses an index from one
     * array to read the other.
     */
    private String[] colorNames={"white","grey6","grey5","grey4","grey3","grey2","grey","black","red","orange",
                                "yellow","green","mint","teal","cyan","blue","indigo","purple","pink","brown"};
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static SubtitleColorUtils getInstance(){
        if (subtitleColorUtils == null){
            subtitleColorUtils = new SubtitleColorUtils();
        }
        return subtitleColorUtils;
    }

    public String[] getColors(){
        return colors;
    }



    /**
     * Matching ignores case, so "#ff453a" gives "red"; no match gives "", and a null color throws
     * at toLowerCase.
     */
    public String getColorName(String color){
        int index=0;
        for (String str:colors){
            if (str.toLowerCase().equals(color.toLowerCase())){
                return colorNames[index];
            }
            index++;
        }
        return "";
    }

    /**
     * An unmatched color returns 0, the same index as "#FFFFFF".
     */
    public int getColorIndex(String color){
        int index=0;
        for (String str:colors){
            if (str.toLowerCase().equals(color.toLowerCase())){
                return index;
            }
            index++;
        }
        return 0;
    }

}
