/*
 * Spells integers of one to five digits in Chinese numerals. ToCH writes the leading digit with
 * its unit and recurses on the remainder, and GetCH maps single digits.
 */
package com.callarix.keji.utils;

public class NumberConventer {
    public static String  ToConvtZH(Integer paramNum){


        // ToCH(10) already traces to "十" + ToCH(0) = "十", and 10 is then set to that same text.
        String sResult=ToCH(paramNum);
        //十单独转换
        if (paramNum==10)
        {
            sResult="十";
        }
        return sResult;
    }

    /// <summary>
    /// 数字转化成中文
    /// </summary>
    public static String ToCH(Integer intnum){
        String chinese = "";
        String digits = intnum.toString();
        // A single 0 gives an empty string, because GetCH has no case for it. That is why the
        // recursive calls below add nothing for a zero remainder.
        if (digits.length() == 1)
        {
            chinese = chinese + GetCH(intnum);
            return chinese;
        }
        if (digits.length() == 2)
        {
            // A leading 1 is written as 十 alone, so 15 gives 十五 while 25 gives 二十五.
            if (digits.substring(0, 1).equals("1"))
                chinese =chinese+ "十";
            else
                chinese = chinese+ GetCH(intnum / 10) + "十";
            chinese = chinese + ToCH(intnum % 10);

        }
        else if (digits.length() == 3)
        {
            chinese = chinese + GetCH(intnum / 100)+"百";
            // A one-digit remainder gets 零 first, so 105 gives 一百零五. A remainder of 10 to 19 gets
            // an explicit 一, because the two-digit branch omits it, so 115 gives 一百一十五.
            if (String.valueOf(intnum % 100).length()<2 && intnum % 100 != 0)
                chinese = chinese + "零";
            if (intnum % 100 >= 10 && intnum % 100 < 20)
                chinese = chinese + "一";
            chinese = chinese+ ToCH(intnum % 100);

        }
        else if (digits.length() == 4)
        {
            chinese = chinese+GetCH(intnum / 1000)+"千";
            // The same rules apply to thousands, where any nonzero remainder under 100 gets one 零.
            // For example, 1005 gives 一千零五 and 1010 gives 一千零一十.
            if (String.valueOf(intnum % 1000).length()<3 && intnum % 1000 != 0)
                chinese = chinese + "零";
            if (intnum % 1000 >= 10 && intnum % 1000 < 20)
                chinese = chinese + "一";
            chinese = chinese+ ToCH(intnum % 1000);

        }

        else if (digits.length() == 5)
        {
            // Ten-thousands add 零 for any nonzero remainder under 1000, with no 一 step, so 10005
            // gives 一万零五.
            chinese = chinese + GetCH(intnum / 10000)+"万";
            if (String.valueOf(intnum % 10000).length() < 4 && intnum % 10000 != 0)
                chinese =chinese+ "零";
            chinese = chinese + ToCH(intnum % 10000);
        }
        // Six or more digits match no branch, so the result is an empty string.
        return chinese;
    }

    /**
     * Returns the numeral for 1 to 9 and an empty string for any other value, including 0.
     */
    private static String GetCH(int num){
        String chinese="";

        switch(num)
        {
            case 1:
                chinese = "一";
                break;
            case 2:
                chinese = "二";
                break;
            case 3:
                chinese ="三";
                break;
            case 4:
                chinese ="四";
                break;
            case 5:
                chinese ="五";
                break;
            case 6:
                chinese ="六";
                break;
            case 7:
                chinese ="七";
                break;
            case 8:
                chinese ="八";
                break;
            case 9:
                chinese ="九";
                break;
            default:
                break;
        }
        return chinese;
    }
}
