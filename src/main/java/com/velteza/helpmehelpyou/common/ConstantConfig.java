/*
 * Gathers integer and string constants: server status codes, event identifiers, small counting
 * values and a block of help-category codes. They are compared against values carried elsewhere,
 * so only their values matter. CON_STATE_YES has the same value, 100000, as
 * Constant.CON_STATE_YES.
 */
package com.velteza.helpmehelpyou.common;

/**
 * 项目中应用到的常量定义
 */
public final class ConstantConfig {
	
	/** 成功状态 */
	public static final int CON_STATE_YES = 100000;
	/** 账户未设置支付密码 */
	public static final int CON_PAW_NOT_SET = 100096;
	/** 密码错误 */
	public static final int CON_PAW_ERROR = 200097;
	/** 未申请接单 */
	public static final int CON_USER_NOT_APPLY = 100124;
	/** 未发布订单 */
	public static final int CON_USER_NOT_FABU = 200132;
	/** 当前用户未登录 */
	public static final int CON_USER_NOT = 200002;
    /**
     * These two codes differ by one and tell the two cases apart, so they must stay distinct.
     */
    public static final int OrderAddressEventBus = 10001;
    public static final int OrderAddressEventBusNo = 10002;

    /** no-0 */
    public static final int CON_ZERO = 0;
    /**
     * Text form of CON_ZERO, for comparing against fields held as strings rather than ints.
     */
    public static final String CON_ZERO_STR = "0";
    /** yes-1 */
    public static final int CON_OEN = 1;
    public static final int CON_TWO = 2;
    public static final int CON_THREE = 3;
    public static final int CON_FOUR = 4;
    public static final int CON_FIVE = 5;
    public static final int CON_SIX = 6;
	/**
	 * Its value is 12, unlike the 0 to 9 counters around it.
	 */
	final public static int AdapterTranStateExtend1 = 12;
    /** 7 */
    public static final int CON_SEVEN = 7;
    /** 8 */
    public static final int CON_EIGHT = 8;
    /** 9 */
    public static final int CON_NINE = 9;

    /**
     * Ten consecutive codes, 11101 through 11110. Each must stay unique so that they can serve as
     * separate switch cases.
     */
    public static final int helpme_xhbq = 11101;
    public static final int helpme_wpsq = 11102;
    public static final int helpme_lszs = 11103;
    public static final int helpme_ydjz = 11104;
    public static final int helpme_zzbl = 11105;
    public static final int helpme_swgx = 11106;
    public static final int helpme_jmfw = 11107;
    public static final int helpme_bnyh = 11108;
    public static final int helpme_bnzf = 11109;
    public static final int helpme_tccw = 11110;



}
