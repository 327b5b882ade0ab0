package com.evvizo.core.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Locale;

/**
 * Masks personal data for display (phone, name, ID number) and limits money/rate fields to two
 * decimals.
 */
public class MaskUtil {

    private static final MaskUtil instance = new MaskUtil();

    public static MaskUtil getInstance() {
        return instance;
    }

    /** 13812345678 -> 138****5678 */
    public String mask(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public String maskMobile(String phone) {
        return mask(phone);
    }

    public String maskPhone(String phone) {
        return mask(phone);
    }

    /** Keeps the last character of a name. */
    public String maskName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /** Keeps the first four and last four characters of an ID number. */
    public String maskIdNumber(String id) {
        if (id == null || id.length() < 9) {
            return id;
        }
        StringBuilder sb = new StringBuilder(id.substring(0, 4));
        for (int i = 8; i < id.length(); i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }

    public String maskIdCard(String id) {
        return maskIdNumber(id);
    }

    /** A rate as text with two decimals. */
    public String formatRate(Object rate) {
        return String.format(Locale.US, "%.2f", Double.parseDouble(String.valueOf(rate)));
    }

    /** Lets the field take at most two digits after the decimal point. */
    public void apply(EditText edit) {
        edit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0 && result.length() - dot - 1 > 2) {
                    return "";
                }
                return null;
            }
        }});
    }

    public void setYieldMask(EditText edit) {
        apply(edit);
    }
}
