/*
 * Holds 177 public static final int constants and nothing else. Their values run consecutively
 * from 2130903040 to 2130903216, in the same order as the names sorted alphabetically. Each name
 * maps to exactly one value, and no two names share a value. The class has no state and no
 * methods, so reading a constant has no side effects.
 */
package app.resource.ids;

public final class StringIds {
    /**
     * These are compile-time constants, so the compiler inlines them into every class that reads
     * them. A changed value reaches those callers only once they are recompiled as well.
     */
    public static final int assume_strong_biometrics_models = 2130903040;
    public static final int crypto_fingerprint_fallback_prefixes = 2130903041;
    public static final int crypto_fingerprint_fallback_vendors = 2130903042;
    /**
     * currency falls between the crypto names and delay_showing_prompt_models in alphabetical
     * order, so it takes 2130903043.
     */
    public static final int currency = 2130903043;
    public static final int delay_showing_prompt_models = 2130903044;
    /**
     * The numeric suffixes of the err_msg names skip values, with no 1005, 1008 or 1009, but the
     * ids do not skip. err_msg_1006 is 2130903049, only one above err_msg_1004, so an id cannot be
     * computed from a suffix by arithmetic.
     */
    public static final int err_msg_1001 = 2130903045;
    public static final int err_msg_1002 = 2130903046;
    public static final int err_msg_1003 = 2130903047;
    public static final int err_msg_1004 = 2130903048;
    public static final int err_msg_1006 = 2130903049;
    public static final int err_msg_1007 = 2130903050;
    public static final int err_msg_1010 = 2130903051;
    public static final int err_msg_1111 = 2130903052;
    public static final int err_msg_1200 = 2130903053;
    public static final int err_msg_1201 = 2130903054;
    /**
     * The 2000 series starts at offset 15 from the first constant: 2130903055 minus 2130903040 is
     * 15, which matches the fifteen names listed before it.
     */
    public static final int err_msg_2000 = 2130903055;
    public static final int err_msg_2001 = 2130903056;
    public static final int err_msg_2002 = 2130903057;
    public static final int err_msg_2003 = 2130903058;
    public static final int err_msg_2004 = 2130903059;
    public static final int err_msg_2005 = 2130903060;
    public static final int err_msg_2006 = 2130903061;
    public static final int err_msg_2007 = 2130903062;
    public static final int err_msg_2008 = 2130903063;
    public static final int err_msg_2009 = 2130903064;
    public static final int err_msg_2010 = 2130903065;
    public static final int err_msg_2011 = 2130903066;
    public static final int err_msg_2012 = 2130903067;
    public static final int err_msg_2013 = 2130903068;
    public static final int err_msg_2014 = 2130903069;
    public static final int err_msg_2015 = 2130903070;
    public static final int err_msg_2016 = 2130903071;
    public static final int err_msg_2017 = 2130903072;
    public static final int err_msg_2018 = 2130903073;
    public static final int err_msg_2019 = 2130903074;
    public static final int err_msg_2020 = 2130903075;
    public static final int err_msg_2021 = 2130903076;
    public static final int err_msg_2022 = 2130903077;
    public static final int err_msg_2023 = 2130903078;
    public static final int err_msg_2024 = 2130903079;
    public static final int err_msg_2025 = 2130903080;
    public static final int err_msg_2026 = 2130903081;
    public static final int err_msg_2027 = 2130903082;
    public static final int err_msg_2028 = 2130903083;
    public static final int err_msg_2029 = 2130903084;
    public static final int err_msg_2030 = 2130903085;
    public static final int err_msg_2031 = 2130903086;
    public static final int err_msg_2032 = 2130903087;
    public static final int err_msg_2033 = 2130903088;
    public static final int err_msg_2034 = 2130903089;
    public static final int err_msg_2035 = 2130903090;
    public static final int err_msg_2036 = 2130903091;
    public static final int err_msg_2037 = 2130903092;
    public static final int err_msg_2038 = 2130903093;
    public static final int err_msg_2039 = 2130903094;
    public static final int err_msg_2040 = 2130903095;
    public static final int err_msg_2041 = 2130903096;
    public static final int err_msg_2042 = 2130903097;
    public static final int err_msg_2043 = 2130903098;
    public static final int err_msg_2044 = 2130903099;
    public static final int err_msg_2045 = 2130903100;
    public static final int err_msg_2046 = 2130903101;
    public static final int err_msg_2047 = 2130903102;
    public static final int err_msg_2048 = 2130903103;
    public static final int err_msg_2049 = 2130903104;
    public static final int err_msg_2050 = 2130903105;
    public static final int err_msg_2051 = 2130903106;
    public static final int err_msg_2052 = 2130903107;
    public static final int err_msg_2053 = 2130903108;
    public static final int err_msg_2054 = 2130903109;
    public static final int err_msg_2055 = 2130903110;
    public static final int err_msg_2056 = 2130903111;
    public static final int err_msg_2057 = 2130903112;
    public static final int err_msg_2058 = 2130903113;
    public static final int err_msg_2059 = 2130903114;
    public static final int err_msg_2060 = 2130903115;
    public static final int err_msg_2061 = 2130903116;
    public static final int err_msg_2062 = 2130903117;
    public static final int err_msg_2063 = 2130903118;
    public static final int err_msg_2064 = 2130903119;
    /**
     * A jump in the suffix, here from 2064 to 3001, still maps to adjacent ids: 2130903119 and
     * then 2130903120.
     */
    public static final int err_msg_3001 = 2130903120;
    public static final int err_msg_3002 = 2130903121;
    public static final int err_msg_3003 = 2130903122;
    public static final int err_msg_3004 = 2130903123;
    public static final int err_msg_3005 = 2130903124;
    /**
     * Suffixes 3006 and 3007, and later 3023, 3035 and 3037, have no constant. The ids stay
     * consecutive across each gap, so 3008 is 2130903125, one above 3005.
     */
    public static final int err_msg_3008 = 2130903125;
    public static final int err_msg_3009 = 2130903126;
    public static final int err_msg_3010 = 2130903127;
    public static final int err_msg_3011 = 2130903128;
    public static final int err_msg_3012 = 2130903129;
    public static final int err_msg_3013 = 2130903130;
    public static final int err_msg_3014 = 2130903131;
    public static final int err_msg_3015 = 2130903132;
    public static final int err_msg_3016 = 2130903133;
    public static final int err_msg_3017 = 2130903134;
    public static final int err_msg_3018 = 2130903135;
    public static final int err_msg_3019 = 2130903136;
    public static final int err_msg_3020 = 2130903137;
    public static final int err_msg_3021 = 2130903138;
    public static final int err_msg_3022 = 2130903139;
    public static final int err_msg_3024 = 2130903140;
    public static final int err_msg_3025 = 2130903141;
    public static final int err_msg_3026 = 2130903142;
    public static final int err_msg_3027 = 2130903143;
    public static final int err_msg_3028 = 2130903144;
    public static final int err_msg_3029 = 2130903145;
    public static final int err_msg_3030 = 2130903146;
    public static final int err_msg_3031 = 2130903147;
    public static final int err_msg_3032 = 2130903148;
    public static final int err_msg_3033 = 2130903149;
    public static final int err_msg_3034 = 2130903150;
    public static final int err_msg_3036 = 2130903151;
    public static final int err_msg_3038 = 2130903152;
    public static final int err_msg_3039 = 2130903153;
    public static final int err_msg_5000 = 2130903154;
    public static final int err_msg_5001 = 2130903155;
    public static final int err_msg_5002 = 2130903156;
    public static final int err_msg_5003 = 2130903157;
    public static final int err_msg_5004 = 2130903158;
    public static final int err_msg_5005 = 2130903159;
    public static final int err_msg_5006 = 2130903160;
    public static final int err_msg_5007 = 2130903161;
    public static final int err_msg_5008 = 2130903162;
    public static final int err_msg_5009 = 2130903163;
    public static final int err_msg_5010 = 2130903164;
    public static final int err_msg_5011 = 2130903165;
    public static final int err_msg_5012 = 2130903166;
    public static final int err_msg_5013 = 2130903167;
    public static final int err_msg_5014 = 2130903168;
    public static final int err_msg_5015 = 2130903169;
    /**
     * There is no 5016, so 5017 follows 5015 directly with 2130903170.
     */
    public static final int err_msg_5017 = 2130903170;
    public static final int err_msg_5018 = 2130903171;
    public static final int err_msg_5019 = 2130903172;
    public static final int err_msg_5020 = 2130903173;
    public static final int err_msg_5021 = 2130903174;
    public static final int err_msg_5022 = 2130903175;
    public static final int err_msg_5023 = 2130903176;
    public static final int err_msg_5024 = 2130903177;
    public static final int err_msg_5025 = 2130903178;
    public static final int err_msg_5026 = 2130903179;
    public static final int err_msg_5027 = 2130903180;
    public static final int err_msg_5028 = 2130903181;
    public static final int err_msg_5029 = 2130903182;
    public static final int err_msg_5030 = 2130903183;
    public static final int err_msg_5031 = 2130903184;
    public static final int err_msg_5032 = 2130903185;
    public static final int err_msg_5033 = 2130903186;
    /**
     * From here the suffixes are sparse (5500, 6000, 8000, 8958, 9998), yet each id is still one
     * above the previous one. The err_msg group ends at 2130903200 for 9999, which makes 156
     * err_msg constants in all.
     */
    public static final int err_msg_5500 = 2130903187;
    public static final int err_msg_6000 = 2130903188;
    public static final int err_msg_6001 = 2130903189;
    public static final int err_msg_8000 = 2130903190;
    public static final int err_msg_8010 = 2130903191;
    public static final int err_msg_8013 = 2130903192;
    public static final int err_msg_8958 = 2130903193;
    public static final int err_msg_8959 = 2130903194;
    public static final int err_msg_9001 = 2130903195;
    public static final int err_msg_9002 = 2130903196;
    public static final int err_msg_9100 = 2130903197;
    public static final int err_msg_9500 = 2130903198;
    public static final int err_msg_9998 = 2130903199;
    public static final int err_msg_9999 = 2130903200;
    /**
     * The fam names come in icons and labels pairs that sort next to each other, so an _icons id
     * is usually one below its _labels partner. The exception is where a _no_points variant sits
     * between them: credit_card_icons is 2130903203, while credit_card_labels is 2130903205.
     */
    public static final int fam_account_detail_banking_icons = 2130903201;
    public static final int fam_account_detail_banking_labels = 2130903202;
    public static final int fam_account_detail_credit_card_icons = 2130903203;
    public static final int fam_account_detail_credit_card_icons_no_points = 2130903204;
    public static final int fam_account_detail_credit_card_labels = 2130903205;
    public static final int fam_account_detail_credit_card_labels_no_points = 2130903206;
    public static final int fam_account_detail_credit_line_icons = 2130903207;
    public static final int fam_account_detail_credit_line_labels = 2130903208;
    public static final int fam_account_summary_icons = 2130903209;
    public static final int fam_account_summary_labels = 2130903210;
    public static final int fam_c2c_template_icons = 2130903211;
    public static final int fam_c2c_template_labels = 2130903212;
    public static final int fam_manage_payees_icons = 2130903213;
    public static final int fam_manage_payees_labels = 2130903214;
    public static final int hide_fingerprint_instantly_prefixes = 2130903215;
    /**
     * The last constant holds 2130903216, which is 176 above the first and gives the count of 177.
     */
    public static final int send_money_duration_options = 2130903216;
}
