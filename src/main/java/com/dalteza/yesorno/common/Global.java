/*
 * Holds app-wide constants for seven taro types (codes A01 to A07): the images and title strings
 * looked up by those codes, and the front images of 62 cards numbered 0 to 61 in a large and a
 * small form. Static initializer blocks fill the maps once, in textual order, when the class is
 * first used. Most maps are keyed by a type code read from TARO_STYPE, so that array must be set
 * up before them. PAGE_IDENTITY maps screen names, per-type screen keys and fixed event names to
 * page code strings, and a loop builds the per-type codes.
 */
package com.dalteza.yesorno.common;

import com.dalteza.yesorno.R;
import com.dalteza.yesorno.activity.AllMenuActivity;
import com.dalteza.yesorno.activity.IntroActivity;
import com.dalteza.yesorno.activity.MainActivity;
import com.dalteza.yesorno.activity.ResultActivity;
import com.dalteza.yesorno.activity.SavedTaroActivity;
import com.dalteza.yesorno.activity.SelectCardActivity;
import com.dalteza.yesorno.activity.TutorialActivity;

import java.util.HashMap;

/**
 * Every member is static, so all callers in the process share these tables, and the maps are
 * filled once during class initialization.
 */
public class Global {
    public static String TARO_BTYPE = "A230";
    /**
     * These codes are the keys of every per-type map below, and TARO_STYPE lists them in this
     * order.
     */
    public static String TARO_STYPE_A01 = "A01";
    public static String TARO_STYPE_A02 = "A02";
    public static String TARO_STYPE_A03 = "A03";
    public static String TARO_STYPE_A04 = "A04";
    public static String TARO_STYPE_A05 = "A05";
    public static String TARO_STYPE_A06 = "A06";
    public static String TARO_STYPE_A07 = "A07";

    /**
     * These are mutable process-wide flags that start false; any code can set them, and every
     * reader sees the change.
     */
    public static boolean IS_NEW_NOTICE = false;
    public static boolean IS_NEW_EVENT = false;
    /**
     * The value begins with "&", so it can only be appended to a URL that already carries a query
     * string.
     */
    public static String EVENT_POPUP_PARAM = "&popType=2";

    public static int RESULT_SAVED_MAX_CNT = 30; //저장된 결과물 갯수는 '30개'가 최대

    /**
     * Keys run from 0 to 61, and each key matches the number in its drawable name. get with any
     * other key returns null, and unboxing that null into an int throws NullPointerException.
     */
    public static final HashMap<Integer, Integer> CARD_FRONT_BIG_RESID = new HashMap<>();
    static {
        CARD_FRONT_BIG_RESID.put(0, R.drawable.view06_result_card00);
        CARD_FRONT_BIG_RESID.put(1, R.drawable.view06_result_card01);
        CARD_FRONT_BIG_RESID.put(2, R.drawable.view06_result_card02);
        CARD_FRONT_BIG_RESID.put(3, R.drawable.view06_result_card03);
        CARD_FRONT_BIG_RESID.put(4, R.drawable.view06_result_card04);
        CARD_FRONT_BIG_RESID.put(5, R.drawable.view06_result_card05);
        CARD_FRONT_BIG_RESID.put(6, R.drawable.view06_result_card06);
        CARD_FRONT_BIG_RESID.put(7, R.drawable.view06_result_card07);
        CARD_FRONT_BIG_RESID.put(8, R.drawable.view06_result_card08);
        CARD_FRONT_BIG_RESID.put(9, R.drawable.view06_result_card09);
        CARD_FRONT_BIG_RESID.put(10, R.drawable.view06_result_card10);
        CARD_FRONT_BIG_RESID.put(11, R.drawable.view06_result_card11);
        CARD_FRONT_BIG_RESID.put(12, R.drawable.view06_result_card12);
        CARD_FRONT_BIG_RESID.put(13, R.drawable.view06_result_card13);
        CARD_FRONT_BIG_RESID.put(14, R.drawable.view06_result_card14);
        CARD_FRONT_BIG_RESID.put(15, R.drawable.view06_result_card15);
        CARD_FRONT_BIG_RESID.put(16, R.drawable.view06_result_card16);
        CARD_FRONT_BIG_RESID.put(17, R.drawable.view06_result_card17);
        CARD_FRONT_BIG_RESID.put(18, R.drawable.view06_result_card18);
        CARD_FRONT_BIG_RESID.put(19, R.drawable.view06_result_card19);
        CARD_FRONT_BIG_RESID.put(20, R.drawable.view06_result_card20);
        CARD_FRONT_BIG_RESID.put(21, R.drawable.view06_result_card21);
        CARD_FRONT_BIG_RESID.put(22, R.drawable.view06_result_card22);
        CARD_FRONT_BIG_RESID.put(23, R.drawable.view06_result_card23);
        CARD_FRONT_BIG_RESID.put(24, R.drawable.view06_result_card24);
        CARD_FRONT_BIG_RESID.put(25, R.drawable.view06_result_card25);
        CARD_FRONT_BIG_RESID.put(26, R.drawable.view06_result_card26);
        CARD_FRONT_BIG_RESID.put(27, R.drawable.view06_result_card27);
        CARD_FRONT_BIG_RESID.put(28, R.drawable.view06_result_card28);
        CARD_FRONT_BIG_RESID.put(29, R.drawable.view06_result_card29);
        CARD_FRONT_BIG_RESID.put(30, R.drawable.view06_result_card30);
        CARD_FRONT_BIG_RESID.put(31, R.drawable.view06_result_card31);
        CARD_FRONT_BIG_RESID.put(32, R.drawable.view06_result_card32);
        CARD_FRONT_BIG_RESID.put(33, R.drawable.view06_result_card33);
        CARD_FRONT_BIG_RESID.put(34, R.drawable.view06_result_card34);
        CARD_FRONT_BIG_RESID.put(35, R.drawable.view06_result_card35);
        CARD_FRONT_BIG_RESID.put(36, R.drawable.view06_result_card36);
        CARD_FRONT_BIG_RESID.put(37, R.drawable.view06_result_card37);
        CARD_FRONT_BIG_RESID.put(38, R.drawable.view06_result_card38);
        CARD_FRONT_BIG_RESID.put(39, R.drawable.view06_result_card39);
        CARD_FRONT_BIG_RESID.put(40, R.drawable.view06_result_card40);
        CARD_FRONT_BIG_RESID.put(41, R.drawable.view06_result_card41);
        CARD_FRONT_BIG_RESID.put(42, R.drawable.view06_result_card42);
        CARD_FRONT_BIG_RESID.put(43, R.drawable.view06_result_card43);
        CARD_FRONT_BIG_RESID.put(44, R.drawable.view06_result_card44);
        CARD_FRONT_BIG_RESID.put(45, R.drawable.view06_result_card45);
        CARD_FRONT_BIG_RESID.put(46, R.drawable.view06_result_card46);
        CARD_FRONT_BIG_RESID.put(47, R.drawable.view06_result_card47);
        CARD_FRONT_BIG_RESID.put(48, R.drawable.view06_result_card48);
        CARD_FRONT_BIG_RESID.put(49, R.drawable.view06_result_card49);
        CARD_FRONT_BIG_RESID.put(50, R.drawable.view06_result_card50);
        CARD_FRONT_BIG_RESID.put(51, R.drawable.view06_result_card51);
        CARD_FRONT_BIG_RESID.put(52, R.drawable.view06_result_card52);
        CARD_FRONT_BIG_RESID.put(53, R.drawable.view06_result_card53);
        CARD_FRONT_BIG_RESID.put(54, R.drawable.view06_result_card54);
        CARD_FRONT_BIG_RESID.put(55, R.drawable.view06_result_card55);
        CARD_FRONT_BIG_RESID.put(56, R.drawable.view06_result_card56);
        CARD_FRONT_BIG_RESID.put(57, R.drawable.view06_result_card57);
        CARD_FRONT_BIG_RESID.put(58, R.drawable.view06_result_card58);
        CARD_FRONT_BIG_RESID.put(59, R.drawable.view06_result_card59);
        CARD_FRONT_BIG_RESID.put(60, R.drawable.view06_result_card60);
        CARD_FRONT_BIG_RESID.put(61, R.drawable.view06_result_card61);
    }

    /**
     * This array uses the same 0 to 61 numbering as CARD_FRONT_BIG_RESID, so index i here and key
     * i there name the same card number. Any index outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] CARD_FRONT_SMALL_RESID
            = { R.drawable.view05_card_select_card00, R.drawable.view05_card_select_card01, R.drawable.view05_card_select_card02
            , R.drawable.view05_card_select_card03, R.drawable.view05_card_select_card04, R.drawable.view05_card_select_card05
            , R.drawable.view05_card_select_card06, R.drawable.view05_card_select_card07, R.drawable.view05_card_select_card08
            , R.drawable.view05_card_select_card09, R.drawable.view05_card_select_card10, R.drawable.view05_card_select_card11
            , R.drawable.view05_card_select_card12, R.drawable.view05_card_select_card13, R.drawable.view05_card_select_card14
            , R.drawable.view05_card_select_card15, R.drawable.view05_card_select_card16, R.drawable.view05_card_select_card17
            , R.drawable.view05_card_select_card18, R.drawable.view05_card_select_card19, R.drawable.view05_card_select_card20
            , R.drawable.view05_card_select_card21, R.drawable.view05_card_select_card22, R.drawable.view05_card_select_card23
            , R.drawable.view05_card_select_card24, R.drawable.view05_card_select_card25, R.drawable.view05_card_select_card26
            , R.drawable.view05_card_select_card27, R.drawable.view05_card_select_card28, R.drawable.view05_card_select_card29
            , R.drawable.view05_card_select_card30, R.drawable.view05_card_select_card31, R.drawable.view05_card_select_card32
            , R.drawable.view05_card_select_card33, R.drawable.view05_card_select_card34, R.drawable.view05_card_select_card35
            , R.drawable.view05_card_select_card36, R.drawable.view05_card_select_card37, R.drawable.view05_card_select_card38
            , R.drawable.view05_card_select_card39, R.drawable.view05_card_select_card40, R.drawable.view05_card_select_card41
            , R.drawable.view05_card_select_card42, R.drawable.view05_card_select_card43, R.drawable.view05_card_select_card44
            , R.drawable.view05_card_select_card45, R.drawable.view05_card_select_card46, R.drawable.view05_card_select_card47
            , R.drawable.view05_card_select_card48, R.drawable.view05_card_select_card49, R.drawable.view05_card_select_card50
            , R.drawable.view05_card_select_card51, R.drawable.view05_card_select_card52, R.drawable.view05_card_select_card53
            , R.drawable.view05_card_select_card54, R.drawable.view05_card_select_card55, R.drawable.view05_card_select_card56
            , R.drawable.view05_card_select_card57, R.drawable.view05_card_select_card58, R.drawable.view05_card_select_card59
            , R.drawable.view05_card_select_card60, R.drawable.view05_card_select_card61
            };

    /**
     * The position in this array fixes the pairing in every index-built map below; for example,
     * TARO_STYPE[0] is "A01". The array must stay above those static blocks, because reading it by
     * simple name before its declaration is rejected as an illegal forward reference.
     */
    public static final String[] TARO_STYPE = { TARO_STYPE_A01, TARO_STYPE_A02, TARO_STYPE_A03
            , TARO_STYPE_A04, TARO_STYPE_A05, TARO_STYPE_A06, TARO_STYPE_A07 };

    /**
     * [메인 메뉴 버튼]
     */
    public static final HashMap<String, Integer> TARO_MENU_RESID = new HashMap<>();
    static {
        // Keys here are the seven type codes plus "0" and "1". The type codes all start with "A",
        // so the extra keys cannot overwrite a type entry.
        TARO_MENU_RESID.put(TARO_STYPE[0], R.drawable.view02_main01_m01);
        TARO_MENU_RESID.put(TARO_STYPE[1], R.drawable.view02_main01_m02);
        TARO_MENU_RESID.put(TARO_STYPE[2], R.drawable.view02_main01_m03);
        TARO_MENU_RESID.put(TARO_STYPE[3], R.drawable.view02_main01_m04);
        TARO_MENU_RESID.put(TARO_STYPE[4], R.drawable.view02_main01_m05);
        TARO_MENU_RESID.put(TARO_STYPE[5], R.drawable.view02_main01_m06);
        TARO_MENU_RESID.put(TARO_STYPE[6], R.drawable.view02_main01_m07);

        //전체보기 및 남은 사용 기회
        TARO_MENU_RESID.put("0", R.drawable.view02_main01_oz);
        // After this block the map holds nine entries, seven for the types and two for these fixed
        // keys.
        TARO_MENU_RESID.put("1", R.drawable.view02_main01_100);
    }

    //카드 타이틀
    public static final int[] TARO_CARD_TITLE = {
            R.string.main_menu_title_01, R.string.main_menu_title_02, R.string.main_menu_title_03,
            R.string.main_menu_title_04, R.string.main_menu_title_05, R.string.main_menu_title_06,
            R.string.main_menu_title_07
    };

    /**
     * [카드 이름]
     */
    public static final HashMap<String, Integer> TARO_TITLE_NAME_RESID = new HashMap<>();
    static {
        // This map pairs entries by index, so TARO_CARD_TITLE must keep the same length and order
        // as TARO_STYPE; for example, "A01" gets main_menu_title_01. Its values are string
        // resource ids, unlike the drawable ids held by the other maps.
        TARO_TITLE_NAME_RESID.put(TARO_STYPE[0], TARO_CARD_TITLE[0]);
        TARO_TITLE_NAME_RESID.put(TARO_STYPE[1], TARO_CARD_TITLE[1]);
        TARO_TITLE_NAME_RESID.put(TARO_STYPE[2], TARO_CARD_TITLE[2]);
        TARO_TITLE_NAME_RESID.put(TARO_STYPE[3], TARO_CARD_TITLE[3]);
        TARO_TITLE_NAME_RESID.put(TARO_STYPE[4], TARO_CARD_TITLE[4]);
        TARO_TITLE_NAME_RESID.put(TARO_STYPE[5], TARO_CARD_TITLE[5]);
        TARO_TITLE_NAME_RESID.put(TARO_STYPE[6], TARO_CARD_TITLE[6]);
    }

    /**
     * [타이틀]
     */
    public static final HashMap<String, Integer> TARO_TITLE_RESID = new HashMap<>();
    static {
        // Each type code maps to its own drawable here, numbered to match: A01 to tit01 through
        // A07 to tit07.
        TARO_TITLE_RESID.put(TARO_STYPE[0], R.drawable.view05_card_select_tit01);
        TARO_TITLE_RESID.put(TARO_STYPE[1], R.drawable.view05_card_select_tit02);
        TARO_TITLE_RESID.put(TARO_STYPE[2], R.drawable.view05_card_select_tit03);
        TARO_TITLE_RESID.put(TARO_STYPE[3], R.drawable.view05_card_select_tit04);
        TARO_TITLE_RESID.put(TARO_STYPE[4], R.drawable.view05_card_select_tit05);
        TARO_TITLE_RESID.put(TARO_STYPE[5], R.drawable.view05_card_select_tit06);
        TARO_TITLE_RESID.put(TARO_STYPE[6], R.drawable.view05_card_select_tit07);
    }

    /**
     * [갓블스 이미지]
     */
    public static final HashMap<String, Integer> TARO_TITLE_GODBLESS_IMG_RESID = new HashMap<>();
    static {
        // These values are the same drawable ids that TARO_SUB_TITLE_RESID holds for each code,
        // but the two maps are separate objects, so changing one leaves the other unchanged.
        TARO_TITLE_GODBLESS_IMG_RESID.put(TARO_STYPE[0], R.drawable.view04_main03_list_img01);
        TARO_TITLE_GODBLESS_IMG_RESID.put(TARO_STYPE[1], R.drawable.view04_main03_list_img02);
        TARO_TITLE_GODBLESS_IMG_RESID.put(TARO_STYPE[2], R.drawable.view04_main03_list_img03);
        TARO_TITLE_GODBLESS_IMG_RESID.put(TARO_STYPE[3], R.drawable.view04_main03_list_img04);
        TARO_TITLE_GODBLESS_IMG_RESID.put(TARO_STYPE[4], R.drawable.view04_main03_list_img05);
        TARO_TITLE_GODBLESS_IMG_RESID.put(TARO_STYPE[5], R.drawable.view04_main03_list_img06);
        TARO_TITLE_GODBLESS_IMG_RESID.put(TARO_STYPE[6], R.drawable.view04_main03_list_img07);
    }

    /**
     * [서브 타이틀]
     */
    public static final HashMap<String, Integer> TARO_SUB_TITLE_RESID = new HashMap<>();
    static {
        // The mapping, built by index over TARO_STYPE, is identical to
        // TARO_TITLE_GODBLESS_IMG_RESID; a lookup by type code returns the same id from either
        // map.
        TARO_SUB_TITLE_RESID.put(TARO_STYPE[0], R.drawable.view04_main03_list_img01);
        TARO_SUB_TITLE_RESID.put(TARO_STYPE[1], R.drawable.view04_main03_list_img02);
        TARO_SUB_TITLE_RESID.put(TARO_STYPE[2], R.drawable.view04_main03_list_img03);
        TARO_SUB_TITLE_RESID.put(TARO_STYPE[3], R.drawable.view04_main03_list_img04);
        TARO_SUB_TITLE_RESID.put(TARO_STYPE[4], R.drawable.view04_main03_list_img05);
        TARO_SUB_TITLE_RESID.put(TARO_STYPE[5], R.drawable.view04_main03_list_img06);
        TARO_SUB_TITLE_RESID.put(TARO_STYPE[6], R.drawable.view04_main03_list_img07);
    }

    /**
     * Keys come from activity simple names read at run time, from a simple name or prefix joined
     * to a type code, and from fixed strings; a repeated key would overwrite the earlier entry.
     * Values need not be unique: "loginKakao" and "share_kakaostory1" both map to "God_K_001_001".
     * The field is not final, so the reference itself can be replaced.
     */
    public static HashMap<String, String> PAGE_IDENTITY = new HashMap<>();
    static {
        PAGE_IDENTITY.put(IntroActivity.class.getSimpleName(), "God_000_000");      //인트로
        PAGE_IDENTITY.put(TutorialActivity.class.getSimpleName(), "God_000_001");   //튜토리얼
        PAGE_IDENTITY.put(MainActivity.class.getSimpleName(), "God_001_000");       //메인
        PAGE_IDENTITY.put(AllMenuActivity.class.getSimpleName(), "God_001_001");    //전체 메뉴

        //카드 타입별 선택, 결과
        String paramTaroBaseNo;
        // These locals are declared once outside the loop, and each iteration reassigns all of
        // them before any put reads them.
        String paramTaroDetailNo;
        String paramTaroDetailNoAD;
        int paramTaroTypeNo;
        // Each type adds four entries. For i = 0, "A01" gives number 2 and detail "002", which
        // yields SelectCardActivityA01 to "God_002_001", ResultActivityA01 to "God_002_002",
        // ad01_A01 to "GodAD_002_001" and ad02_A01 to "GodAD_002_002". "A07" gives 8, or "008".
        // With seven codes the loop adds 28 entries, and a code matching no branch would fall back
        // to 0, or "000".
        for(int i=0; i < TARO_STYPE.length; i++) {
            //int정수 변환
            if(TARO_STYPE[i].equals(TARO_STYPE_A01))
                paramTaroTypeNo = 2;
            else if(TARO_STYPE[i].equals(TARO_STYPE_A02))
                paramTaroTypeNo = 3;
            else if(TARO_STYPE[i].equals(TARO_STYPE_A03))
                paramTaroTypeNo = 4;
            else if(TARO_STYPE[i].equals(TARO_STYPE_A04))
                paramTaroTypeNo = 5;
            else if(TARO_STYPE[i].equals(TARO_STYPE_A05))
                paramTaroTypeNo = 6;
            else if(TARO_STYPE[i].equals(TARO_STYPE_A06))
                paramTaroTypeNo = 7;
            else if(TARO_STYPE[i].equals(TARO_STYPE_A07))
                paramTaroTypeNo = 8;
            else
                paramTaroTypeNo = 0;

            // This pads the number to three digits when it is below 100: 8 becomes "008" and 12
            // becomes "012". The current numbers, 2 to 8, always take the first branch, while 100
            // or more would produce a four-character "0100".
            if(paramTaroTypeNo < 10)
                paramTaroDetailNo = "00" + paramTaroTypeNo;
            else
                paramTaroDetailNo = "0" + paramTaroTypeNo;

            //카드 타입별 선택
            paramTaroDetailNoAD = paramTaroDetailNo;
            // The base number is reassigned between the two puts, "001" for the select screen and
            // then "002" for the result screen. Each put must read it before the next assignment,
            // or both keys would get the same suffix.
            paramTaroBaseNo = "001";
            // The key is the activity's simple name with the type code appended, so a caller must
            // build the same concatenation to find the entry; renaming the class changes the key.
            PAGE_IDENTITY.put(SelectCardActivity.class.getSimpleName() + TARO_STYPE[i], "God_" + paramTaroDetailNo + "_" + paramTaroBaseNo);

            //카드 타입별 결과
            paramTaroBaseNo = "002";
            PAGE_IDENTITY.put(ResultActivity.class.getSimpleName() + TARO_STYPE[i], "God_" + paramTaroDetailNo + "_" + paramTaroBaseNo);

            //ad 광고
            PAGE_IDENTITY.put("ad01_" + TARO_STYPE[i], "GodAD_" + paramTaroDetailNoAD + "_001");
            // The ad codes take the "GodAD_" prefix and a fixed suffix, using the same three-digit
            // detail number as the screen codes, so ad and screen entries of one type share that
            // number.
            PAGE_IDENTITY.put("ad02_" + TARO_STYPE[i], "GodAD_" + paramTaroDetailNoAD + "_002");
        }

        //레코드(저장된 결과물 더보기/펼치기)
        PAGE_IDENTITY.put(SavedTaroActivity.class.getSimpleName(), "God_R_001_001");

        /* 기타-공지사항 */
        PAGE_IDENTITY.put("notice", "God_015_000");
        /* 기타-이벤트 */
        PAGE_IDENTITY.put("event", "God_016_000");

        /*카카오계정 로그인/ 로그인 시같이 들어있는 페이지 우선 해당 번호로 */
        PAGE_IDENTITY.put("loginKakao", "God_K_001_001");
        /*페이스북계정 로그인/로그인 시같이 들어있는 페이지 우선 해당 번호로 */
        PAGE_IDENTITY.put("loginFacebook", "God_F_001_001");

        /*타로 결과 평가하기 1 */
        PAGE_IDENTITY.put("showAppraisal1", "God_014_001");
        /*타로 결과 평가하기 2 */
        PAGE_IDENTITY.put("showAppraisal2", "God_014_002");
        /*타로 결과 평가하기 3 */
        PAGE_IDENTITY.put("showAppraisal3", "God_014_003");
        /*타로 결과 평가하기 4 */
        PAGE_IDENTITY.put("showAppraisal4", "God_014_004");

        /*페이스북공유하기 결과1 > 첫장*/
        PAGE_IDENTITY.put("share_facebook1", "God_F_001_001");
        /*페이스북공유하기 결과1 > 마지막2*/
        PAGE_IDENTITY.put("share_facebook2", "God_F_001_002");
        /*카카오스토리공유하기 결과1 > 첫장*/
        PAGE_IDENTITY.put("share_kakaostory1", "God_K_001_001");
        /*카카오스토리공유하기 결과1 >마지막2*/
        PAGE_IDENTITY.put("share_kakaostory2", "God_K_001_002");
        /*카카오톡공유하기 결과1 > 첫장*/
        PAGE_IDENTITY.put("share_kakaotalk1", "God_KGod_001_001");
        /*카카오톡공유하기 결과2 > 마지막*/
        PAGE_IDENTITY.put("share_kakaotalk2", "God_KGod_001_002");

    }
}
