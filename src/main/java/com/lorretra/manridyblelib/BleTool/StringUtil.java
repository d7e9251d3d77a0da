/*
 * Static helpers that check text input and turn strings into numbers without throwing; the or*
 * methods catch parse failures, including null input, and return 0 or a given default instead.
 */
package com.lorretra.manridyblelib.BleTool;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理 工具
 */
public class StringUtil {

    public static boolean isEmpty(EditText editText){
        // A null field counts as empty.
        if(editText==null)return true;
        return isEmpty(editText.getText().toString());
    }

    /**
     * 判断字符串是否为空
     * @param value 字符串
     * @return
     */
    public static boolean isEmpty(String value){
        return TextUtils.isEmpty(value);
    }

    public static boolean isMacAddress(String macAddress){
        if(!TextUtils.isEmpty(macAddress)){
            // Only the length and the count of colon-separated parts are checked, so
            // "AA:BB:CC:DD:EE:FF" passes without its characters being tested as hex.
            if(macAddress.length() == 17){
                String[] numbers = macAddress.split(":");
                return numbers.length == 6;
            }
        }
        return false;
    }

    /**
     * 判断用户名是否合法
     * @return
     */
    public static boolean isUserName(String username){
        //第一位A-Za-z,其他0-9A-Za-z长度6位-20位
        if(username==null||"".equals(username)) return false;
        // One letter followed by 5 to 19 letters or digits gives a total length of 6 to 20.
        String userPattern = "^[a-zA-Z][A-Za-z0-9]{5,19}$";
        Pattern pattern =Pattern.compile(userPattern);
        Matcher matcher = pattern.matcher(username);
        return matcher.matches();
    }


    /**
     * 密码是否合法
     * @return
     */
    public static boolean isPassWord(String password){
        if(password==null||"".equals(password)) return false;
        if(password.length()<6)return false;
        // Any characters are accepted; only a length from 6 to 20 inclusive is required.
        return !(password.length()>20);
    }

    /**
     * 邮箱是否合法
     * @return
     */
    public static boolean isEmail(String mail){
        if(mail==null||"".equals(mail)) return false;
        String email="\\w+@([\\w-]+\\.)+[a-z]{2,}";
        Pattern pattern =Pattern.compile(email);
        Matcher matcher =pattern.matcher(mail);
        return matcher.matches();
    }

    /**
     * 判断字符串是否非空
     * @param value 字符串
     * @return
     */
    public static boolean isNotEmpty(String value){
        return !StringUtil.isEmpty(value);
    }

    /**
     * 安全获取字符串为int
     * @param value 字符串
     * @return
     */
    public static int orInt(String value){
        int valueInt = 0;
        try {
            if (isNotEmpty(value)){
                // Non-numeric or out-of-range text throws here and leaves the result at 0.
                valueInt = Integer.valueOf(value);
            }
        } catch (Exception e) {
        }
        return valueInt;
    }

    public static int orInt(String value,int defaultInt){
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultInt;
        }
    }

    /**
     * 安全获取字符串为long
     * @param value
     * @return
     */
    public static  Long orLong(String value){
        long valueLong = 0;
        try {
            valueLong = Long.valueOf(value);
        } catch (Exception e) {

        }
        return valueLong;
    }

    /**
     * 安全获取字符串为Double
     * @param value
     * @return
     */
    public static double orDouble(String value){
        double valueDouble = 0;
        try {
            // Commas become dots, so "3,5" parses as 3.5, while text with both separators, such as
            // "1,234.5", fails and yields 0.
            valueDouble = Double.parseDouble(value.replace(",","."));
        } catch (Exception e) {

        }
        return valueDouble;
    }

    /**
     * 安全获取字符串为float
     * @param value
     * @return
     */
    public static float orFloat(String value){
        float valueFloat = 0;
        try {
            valueFloat =  Float.parseFloat(value.replace(",","."));
        } catch (Exception e) {

        }
        return valueFloat;
    }

    /**
     * 安全获取字符串为number
     * @param value
     * @return
     */
    public static String getNumber(String value){
        // Removes every non-digit, so "-12.5" becomes "125".
        return value.replaceAll("[^0-9]","");
    }

    public static int orInt16(String data) {
        try {
            // Parses base 16 with no prefix allowed, so "ff" gives 255 and "0x10" gives 0.
            return Integer.parseInt(data,16);
        }catch (Exception e){
            return 0;
        }

    }
}
