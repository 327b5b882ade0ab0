package com.zenbevio.secure.resource;

/**
 * Ids of the views of the layouts built in code, looked up by the dialogs.
 */
public class IdRes {
    public static final int list = 0x5a010001;
    public static final int goodsInfo = 0x5a010002;
    public static final int cardSelect = 0x5a010003;
    public static final int cardInfo = 0x5a010004;
    public static final int yearText = 0x5a010005;
    public static final int yearIncrease = 0x5a010006;
    public static final int yearDecrease = 0x5a010007;
    public static final int monthText = 0x5a010008;
    public static final int monthIncrease = 0x5a010009;
    public static final int monthDecrease = 0x5a01000a;
}
