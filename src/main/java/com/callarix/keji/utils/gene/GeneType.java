/*
 * Maps integer category codes 1 to 5 to fixed Chinese or English labels. Every other code,
 * including 0 and negatives, falls to a catch-all label. Both switches must stay in step so that
 * one code gives matching labels, for example 4 gives the sport label in each.
 */
package com.callarix.keji.utils.gene;

public class GeneType {

    public static String toCnString(int type){

        switch (type){
            case 1:
                return "生活";
            case 2:
                return "情感";
            case 3:
                return "科技";
            case 4:
                return "竞技";
            case 5:
                return "有趣";
            default:
                return "其他";
        }
    }

    public static String toEnString(int type){

        switch (type){
            case 1:
                return "live";
            case 2:
                return "emotion";
            case 3:
                return "technology";
            case 4:
                return "sport";
            case 5:
                return "fun";
            default:
                return "other";
        }
    }
}
