/*
 * Static helpers for text input, validation, pinyin and number display; they share no state.
 * Length is weighted: ASCII characters count as half and all others as one, and the InputFilter
 * from getFilter uses that weight to cap typed text. Regex checks cover account numbers, phone
 * numbers and passwords. Pinyin helpers turn Chinese characters into sort letters, initials or
 * full spellings. getsuffix builds a "?wl-object=info&..." URL suffix that getUrlAttribute parses
 * back into a map.
 */
package com.callarix.keji.utils.StringUtils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.callarix.keji.utils.safety.MD5;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringUtils {


    /**
     * Returns an InputFilter that keeps the weighted length of the field (see length) at or below
     * MaxLen, by dropping or cutting each insertion.
     */
    public InputFilter getFilter(final int MaxLen){
        InputFilter filter=new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                float MaxLenI=MaxLen; //设置最大字符

                //已有内容长度
                float len= length(dest.toString());

                //已输入达到最大数量
                if (len >= MaxLenI) {
                    // Returning an empty string discards the whole insertion.
                    return "";
                }
                //剩余可输入长度
                float keep = MaxLenI - len;
                // Grows a prefix of the inserted text one char at a time and cuts before the first
                // char that exceeds the remaining room. With keep 1.5 and source "ab中", the prefix
                // weights are 0.5, 1, then 2, so "ab" is kept.
                for (int i = 1; i <= source.length(); i++) {
                    //找到第一个超出剩余长度的位置，截取之前的内容
                    if(length(source.subSequence(0, i).toString())>keep) {
                        return (source.subSequence(0, i-1));
                    }
                }
                return source;
            }
        };
        return  filter;
    }


    /**
     * Sums half a unit for each char below 0x80 and one unit for every other char, so "ab中" weighs
     * 0.5 + 0.5 + 1 = 2.0; null weighs 0.
     */
    public static float length(String str){

        if (str == null)
            return 0;
        char[] ch = str.toCharArray();
        float length = 0;
        float otherLength = 0;
        for (int i = 0;i < ch.length; i++) {
            if (isLetter(ch[i])) {
                //英文字符按半个计
                length++;
            }else {
                //非英文字符按一个计
                otherLength++;
            }
        }

        return length/2 + otherLength;
    }

    public static boolean isLetter(char c) {
        // Integer division by 0x80 is zero only for codes 0 to 127, so digits, spaces and
        // punctuation count as letters here too.
        int k = 0x80;
        return c/k == 0 ? true : false;
    }




    ////过滤特殊字符
    public static String stringFilter(String str) throws PatternSyntaxException{
        // 只保留字母、数字、汉字和下划线
        String regEx="[^a-zA-Z0-9\u4E00-\u9FA5_]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        // Removes every char outside ASCII letters, digits, underscore and the CJK range U+4E00 to
        // U+9FA5, so spaces and punctuation are removed as well.
        str=matcher.replaceAll("").trim();
        return str;
    }

    //验证是否是有效密码
    public static boolean isPassword(String str) {
        Pattern pa = Pattern.compile("[^-/:;()$&@“\\\\[\\\\]{}#%^*+=_\\|~<>€£¥•.,?!’\\w]");
        Pattern pa1 = Pattern.compile("^\\w+\\w"); //^表示首字符， \w表示任意非特殊符号的字符

        Matcher ma = pa.matcher(str);
        Matcher ma1 = pa1.matcher(str);
        // True only when pa finds no char outside its allowed set and the text starts with at
        // least two word chars, so a one-char string is rejected.
        if (!ma.find() && ma1.find()) return true;
        else return false;
    }

    /**
     * 是否是文聊账号
     * @param content
     * @return
     */
    public static boolean isCallarix(String content) {
        // With both anchors, find() succeeds only when the whole content is 4 to 7 digits, so
        // "12345678" does not match.
        String rgex = "^[\\d]{4,7}$";
        Pattern pattern =
                Pattern.compile(rgex);
        Matcher m = pattern.matcher(content);
        if (m.find()) return true;
        else return false;
    }


    /**
     * 是否是手机号码
     * @param countryCode
     * @param str
     * @return
     */
    public static boolean isPhone(String countryCode,String str) {
        // Outside +86, the number must be 5 to 14 digits in all.
        String rgex = "^[0-9]\\d{4,13}$";
        // The +86 pattern has no anchors, but the length check forces 11 chars, so an 11-char
        // match must cover the whole string. "13812345678" passes; "12812345678" fails because the
        // second digit must be 3 to 9.
        if (countryCode.equals("+86")){
            rgex = "[1][3-9]\\d{9}";
            if (str.length()!=11) return  false;
        }

        Pattern pattern =
                Pattern.compile(rgex);
        Matcher m = pattern.matcher(str);
        if (m.find()) return true;
        else return false;
    }

    /**
     * Returns a lowercase pinyin initial for sorting. Empty input, a leading digit, no token, or
     * an initial outside a to z all yield "#".
     */
    public static String getLetter(String inputStr) {

        String sortString = "#";
        if (TextUtils.isEmpty(inputStr)) {
            return sortString;
        }

        //首字符是数字
        if (Character.isDigit(inputStr.toLowerCase().charAt(0))) {
            return sortString;
        }

        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(inputStr.substring(0, 1));
        if (tokens != null && tokens.size() > 0 && tokens.get(0).target.length() > 0) {
            HanziToPinyin.Token token = tokens.get(0);
            // 截取拼音首字母
            sortString = token.target.substring(0, 1);
            sortString = sortString.toLowerCase();
            char head = sortString.charAt(0);
            if (head < 'a' || head > 'z') {
                sortString = "#";
            }
        }

        return sortString;
    }

    /**
     * 获得一段字符串的PinYin
     *
     * @param str
     * @return 字符串的PinYin
     */
    public static String getStringPinYin(String str) {
        StringBuilder sb = new StringBuilder();//存放转化结果
        if (TextUtils.isEmpty(str)) {
            // Empty or null input gives a single space rather than an empty string.
            return " ";
        }
        char[] chars = str.toCharArray();//将字符串转化为字符数组
        String pinyin = null;
        for (int i = 0; i < chars.length; i++) {
            // Chars without pinyin are copied as is, and a char with several readings takes the
            // first, so "中a" becomes "zhonga".
            pinyin = getCharacterPinYin(chars[i]);//将单个字符转化为拼音
            if (pinyin == null) {//过滤出汉字以外的字符
                sb.append(chars[i]);
            } else {
                sb.append(pinyin);//得到单个字符的拼音，并转化
            }
        }
        return sb.toString();
    }

    /**
     * 获取字符串的首字母
     *
     * @param chines
     * @return
     */
    public static String getPinYinHeadChar(String chines) {
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        for (int i = 0; i < nameChar.length; i++) {
            char ch = nameChar[i];
            // Uses pinyin4j's default output format and keeps only the first letter of the first
            // reading, uppercased. Other chars are uppercased unchanged, so "中a1" becomes "ZA1".
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch);
            if (pinyins != null && pinyins.length > 0) { // pinyin4j 2.5.1 answers an empty array for a non-Chinese char
                pinyinName += String.valueOf(pinyins[0].charAt(0)).toUpperCase();
            } else {
                pinyinName += String.valueOf(ch).toUpperCase();
            }
        }
        return pinyinName;
    }

    /**
     * 获取单个字符的PinYin
     *
     * @param ch 字符
     * @return 返回获取到的第一个PinYin,若不是汉字或没有获取到PinYin，返回null
     */
    public static String getCharacterPinYin(char ch) {
        // 创建汉语拼音处理类
        String[] pinyin = null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Writes ü as "u:" and drops tones, so each reading is plain letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_U_AND_COLON);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(ch, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If the format is rejected, pinyin stays null and the method returns null.
            e.printStackTrace();
        }
        if (pinyin == null || pinyin.length == 0) { // pinyin4j 2.5.1 answers an empty array for a non-Chinese char
            return null;
        }

        return pinyin[0];
    }





    public static String getkilobit(double doubl) {
        // Groups by thousands with exactly two decimals, rounded half-even: 1234567.891 gives
        // "1,234,567.89".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(doubl);
    }


    public static String getkilobit2(double doubl) {
        // Rounds to a whole number with grouping: 1234567.891 gives "1,234,568".
        DecimalFormat df = new DecimalFormat("#,##0");
        return df.format(doubl);
    }

    public static String getkilobit3(double doubl) {
        // Up to two decimals with trailing zeros dropped and no leading zero: 1.5 gives "1.5", 2.0
        // gives "2", 0.5 gives ".5".
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(doubl);
    }


    public  static  String getRandomTen(){
        String str="";
        // Appends 30 random decimal digits, each 0 to 9.
        for (int i=0;i<30;i++){
            str=str+(int)(Math.random()*10);
        }

        return str;
    }

    public  static  String getFileName(String chat,String type) {
        // Name is "WL_AND_", chat, the time string from DateUtils, chars 3 to 12 of the MD5 digest
        // string of random digits, then "." and type.
        String fileName = "WL_AND_" + chat + "_" + DateUtils.getNowTimes() + "_" + MD5.getMessageDigest(getRandomTen().getBytes()).substring(3, 13) + "." + type;
        return  fileName;
    }


    public static String getsuffix(List<String> atts){

        // Each entry is appended after "&", so ["w_100","h_50"] gives
        // "?wl-object=info&w_100&h_50". getUrlAttribute reads this shape back.
        String suffix="?wl-object=info";
        if (atts!=null && atts.size()>0){
            for (String s:atts){
                suffix=suffix+"&"+s;
            }

        }

        return  suffix;
    }


    public static Map<String,String> getUrlAttribute(String url){

        Map<String,String> urlAtt=new HashMap<>();

        if (url!=null){
            // Text after the marker is split on "&". The first piece is empty because the suffix
            // is followed by "&", so it is skipped. Each later piece must hold "_" and becomes an
            // uppercased key and a value: "a.jpg?wl-object=info&w_100&h_50" maps to URL a.jpg, W
            // 100, H 50. A URL that ends right at the marker splits into one piece, so the whole
            // string is stored as URL. A null url gives an empty map.
            String[] strSplit=url.split("\\?wl-object=info");
            if (strSplit.length>1){
                urlAtt.put("URL",strSplit[0]);
                String[] strSplitAs = strSplit[1].split("&");
                // 跳过第一段
                boolean first=true;

                for (String strSplitA : strSplitAs) {
                    if (!first){
                        String[] as = strSplitA.split("_");
                        urlAtt.put(as[0].toUpperCase(), as[1]);
                    }else {
                        first=false;
                    }
                }
            }else {
                urlAtt.put("URL", url);
            }

        }
        return urlAtt;
    }


    public static String getTelephone(String phone) {

        // The greedy middle group runs from after the first four word chars to before the last
        // four. "13812345678" becomes "1381***5678". Fewer than eight word chars gives null.
        String regex = "(\\w{4})(.*)(\\w{4})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        if(matcher.find()){
            String tel = matcher.group(2);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tel.length(); i++) {
                sb.append("*");
            }
            // Only the matched middle span is masked.
            String result = phone.substring(0, matcher.start(2)) + sb + phone.substring(matcher.end(2));
            return result;
        }else{
            return null;
        }
    }



    public static void main(String[] args) {
        System.out.print(1);

    }




    public static String getNumString(int shard){
        String str;
        // Above 9999, shows tens of thousands with one decimal and "w": 12345 gives "1.2w", while
        // 9999 stays "9999".
        if (shard>9999){
            float num=shard/10000f;
            DecimalFormat df = new DecimalFormat("0.0");
            String format = df.format(num);
            str=format+"w";
        }else{
            str=shard+"";
        }
        return  str;
    }

    public static String getNumString2(int shard){
        String str;
        // Integer division drops the remainder, so 1999 gives "1K". Because the test is strict,
        // 1000 stays "1000".
        if (shard>1000){
            str=(shard/1000)+"K";
        }else{
            str=shard+"";
        }
        return  str;
    }

}
