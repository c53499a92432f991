/*
 * Declares 566 named int constants and nothing else: no methods, no mutable state, and nothing
 * computed at run time, so no call order applies. The values form one unbroken run from 2131361792
 * to 2131362357, each one above the constant before it. The run follows the names sorted by raw
 * character code, so capitals sort before lowercase and digits and the underscore fall where their
 * codes put them. Each field is static, final and set from a literal, which makes it a
 * compile-time constant. The compiler copies the number into every class that reads it, so a
 * changed value reaches such a class only when that class is recompiled.
 */
package app.res;

/** Numeric view ids used by the layouts. */
public final class ViewIds {
    /**
     * ALT starts the sequence at 2131361792, the smallest value here, and each later constant adds
     * exactly one, so the entry n places after ALT holds 2131361792 + n. For example, btn_Donate
     * is 94 places after ALT, giving 2131361886, and zero_corner_chip is 565 places after, giving
     * 2131362357. Because the values only increase, no two constants share a number, so any of
     * them can serve as case labels in a single switch without a duplicate-label compile error.
     */
    public static final int ALT=2131361792;
    public static final int BOTTOM_END=2131361793;
    public static final int BOTTOM_START=2131361794;
    /**
     * Comparing two ids with < gives the same answer as comparing their names by character code.
     * CTRL precedes FUNCTION and META only because C (67) is below F (70), which is below M (77).
     */
    public static final int CTRL=2131361795;
    public static final int FUNCTION=2131361796;
    public static final int META=2131361797;
    public static final int NO_DEBUG=2131361798;
    /**
     * SHIFT (2131361799) sorts before SHOW_ALL (2131361800) because the third characters compare I
     * (73) with O (79); the shared SH decides nothing. The same rule puts SHOW_PATH before
     * SHOW_PROGRESS, where A (65) beats R (82) at the sixth character.
     */
    public static final int SHIFT=2131361799;
    public static final int SHOW_ALL=2131361800;
    public static final int SHOW_PATH=2131361801;
    public static final int SHOW_PROGRESS=2131361802;
    public static final int SYM=2131361803;
    public static final int TOP_END=2131361804;
    /**
     * TOP_START, at 2131361805, is the last name that starts with a capital. Every capital has a
     * lower character code than every lowercase letter, so these fourteen names fill one block at
     * the bottom of the range, 2131361792 to 2131361805.
     */
    public static final int TOP_START=2131361805;
    /**
     * accelerate opens the lowercase block at 2131361806, directly after TOP_START with no gap.
     * The first character alone splits the two blocks, since a (97) is above T (84).
     */
    public static final int accelerate=2131361806;
    public static final int accessibility_action_clickable_span=2131361807;
    /**
     * The numbered accessibility_custom_action_ names are sorted as text, so their digits do not
     * give their positions. _0 is 2131361808 and _1 is 2131361809, but the next one is _10 at
     * 2131361810, and _2 only comes at 2131361820, after _19. The id for suffix n therefore cannot
     * be computed as 2131361808 + n: for n = 2 that sum gives 2131361810, which belongs to _10.
     */
    public static final int accessibility_custom_action_0=2131361808;
    public static final int accessibility_custom_action_1=2131361809;
    public static final int accessibility_custom_action_10=2131361810;
    public static final int accessibility_custom_action_11=2131361811;
    public static final int accessibility_custom_action_12=2131361812;
    public static final int accessibility_custom_action_13=2131361813;
    public static final int accessibility_custom_action_14=2131361814;
    public static final int accessibility_custom_action_15=2131361815;
    public static final int accessibility_custom_action_16=2131361816;
    public static final int accessibility_custom_action_17=2131361817;
    public static final int accessibility_custom_action_18=2131361818;
    public static final int accessibility_custom_action_19=2131361819;
    /**
     * _2 lands after _19 because, once the shared prefix runs out, the character 2 (50) is
     * compared with 1 (49) and wins whatever follows. The thirty-two suffixes _0 to _31 together
     * fill 2131361808 to 2131361839 without a gap.
     */
    public static final int accessibility_custom_action_2=2131361820;
    public static final int accessibility_custom_action_20=2131361821;
    public static final int accessibility_custom_action_21=2131361822;
    public static final int accessibility_custom_action_22=2131361823;
    public static final int accessibility_custom_action_23=2131361824;
    public static final int accessibility_custom_action_24=2131361825;
    public static final int accessibility_custom_action_25=2131361826;
    public static final int accessibility_custom_action_26=2131361827;
    public static final int accessibility_custom_action_27=2131361828;
    public static final int accessibility_custom_action_28=2131361829;
    public static final int accessibility_custom_action_29=2131361830;
    public static final int accessibility_custom_action_3=2131361831;
    public static final int accessibility_custom_action_30=2131361832;
    public static final int accessibility_custom_action_31=2131361833;
    public static final int accessibility_custom_action_4=2131361834;
    public static final int accessibility_custom_action_5=2131361835;
    public static final int accessibility_custom_action_6=2131361836;
    public static final int accessibility_custom_action_7=2131361837;
    public static final int accessibility_custom_action_8=2131361838;
    public static final int accessibility_custom_action_9=2131361839;
    /**
     * action0 (2131361840) precedes action_bar (2131361841) because the digit 0, code 48, is below
     * the underscore, code 95.
     */
    public static final int action0=2131361840;
    public static final int action_bar=2131361841;
    public static final int action_bar_activity_content=2131361842;
    public static final int action_bar_container=2131361843;
    public static final int action_bar_root=2131361844;
    public static final int action_bar_spinner=2131361845;
    public static final int action_bar_subtitle=2131361846;
    public static final int action_bar_title=2131361847;
    public static final int action_container=2131361848;
    public static final int action_context_bar=2131361849;
    public static final int action_divider=2131361850;
    public static final int action_image=2131361851;
    public static final int action_menu_divider=2131361852;
    public static final int action_menu_presenter=2131361853;
    public static final int action_mode_bar=2131361854;
    public static final int action_mode_bar_stub=2131361855;
    public static final int action_mode_close_button=2131361856;
    public static final int action_text=2131361857;
    public static final int actions=2131361858;
    public static final int activity_chooser_view_content=2131361859;
    public static final int add=2131361860;
    public static final int alertTitle=2131361861;
    public static final int aligned=2131361862;
    public static final int all=2131361863;
    public static final int always=2131361864;
    public static final int animateToEnd=2131361865;
    public static final int animateToStart=2131361866;
    public static final int asConfigured=2131361867;
    public static final int async=2131361868;
    public static final int auto=2131361869;
    public static final int autoComplete=2131361870;
    public static final int autoCompleteToEnd=2131361871;
    public static final int autoCompleteToStart=2131361872;
    public static final int barrier=2131361873;
    public static final int baseline=2131361874;
    public static final int beginOnFirstDraw=2131361875;
    public static final int beginning=2131361876;
    public static final int blocking=2131361877;
    public static final int bnve=2131361878;
    public static final int bottom=2131361879;
    public static final int bounce=2131361880;
    public static final int btn_AuthDoc=2131361881;
    public static final int btn_Cart=2131361882;
    public static final int btn_CivilIdDoc=2131361883;
    public static final int btn_CompanyRegistration=2131361884;
    public static final int btn_Delete=2131361885;
    /**
     * btn_Donate, at 2131361886, sorts ahead of every btn_DonateKD name because a name that is a
     * prefix of another sorts first.
     */
    public static final int btn_Donate=2131361886;
    /**
     * The btn_DonateKD names follow text order, not the size of their digits. KD1, KD10, KD100 and
     * KD1000 take 2131361887 to 2131361890, then come KD200 at 2131361891, KD25 at 2131361892,
     * KD50 and KD500. KDOther is last at 2131361895 because O (79) is above every digit.
     */
    public static final int btn_DonateKD1=2131361887;
    public static final int btn_DonateKD10=2131361888;
    public static final int btn_DonateKD100=2131361889;
    public static final int btn_DonateKD1000=2131361890;
    public static final int btn_DonateKD200=2131361891;
    public static final int btn_DonateKD25=2131361892;
    public static final int btn_DonateKD50=2131361893;
    public static final int btn_DonateKD500=2131361894;
    public static final int btn_DonateKDOther=2131361895;
    public static final int btn_Lang=2131361896;
    public static final int btn_Left=2131361897;
    public static final int btn_LicneseDoc=2131361898;
    public static final int btn_Next=2131361899;
    public static final int btn_Partner=2131361900;
    public static final int btn_Previous=2131361901;
    public static final int btn_ReadMore=2131361902;
    public static final int btn_RegDoc=2131361903;
    public static final int btn_Submit=2131361904;
    public static final int btn_Training=2131361905;
    /**
     * Inserting a name at its sorted place while keeping the one-step run would raise every later
     * value by one. Any class compiled against the old numbers keeps its inlined copies until it
     * is recompiled, so the two would disagree. A value appended above 2131362357 leaves all
     * existing numbers as they are.
     */
    public static final int btn_ViewAll=2131361906;
    public static final int btn_Volunteer=2131361907;
    public static final int buttonPanel=2131361908;
    public static final int cache_measures=2131361909;
    public static final int cancel_action=2131361910;
    public static final int cancel_button=2131361911;
    public static final int center=2131361912;
    public static final int center_horizontal=2131361913;
    public static final int center_vertical=2131361914;
    public static final int chain=2131361915;
    public static final int chains=2131361916;
    public static final int checkbox=2131361917;
    public static final int checked=2131361918;
    public static final int chip=2131361919;
    /**
     * chip is followed directly by chip1, chip2, chip3 and then chip_group, at 2131361919 to
     * 2131361923. The shorter prefix sorts first, and the digits 1 to 3 (49 to 51) sort before the
     * underscore (95).
     */
    public static final int chip1=2131361920;
    public static final int chip2=2131361921;
    public static final int chip3=2131361922;
    public static final int chip_group=2131361923;
    public static final int chronometer=2131361924;
    public static final int clear_text=2131361925;
    public static final int clip_horizontal=2131361926;
    public static final int clip_vertical=2131361927;
    public static final int collapseActionView=2131361928;
    public static final int confirm_button=2131361929;
    /**
     * const_Progressbar (2131361930) comes before container (2131361931) because their fifth
     * characters compare s (115) with t (116); the capital P later in the name plays no part.
     */
    public static final int const_Progressbar=2131361930;
    public static final int container=2131361931;
    public static final int content=2131361932;
    public static final int contentPanel=2131361933;
    public static final int content_frame=2131361934;
    public static final int coordinator=2131361935;
    /**
     * cos follows coordinator because o (111) is below s (115) at the third character, and it
     * precedes crd_Image because o is below r (114) at the second.
     */
    public static final int cos=2131361936;
    public static final int crd_Image=2131361937;
    public static final int cst_ItemContainer=2131361938;
    public static final int cst_PartnerRegStepsNavigator=2131361939;
    public static final int cst_Root=2131361940;
    public static final int cst_Total=2131361941;
    public static final int custom=2131361942;
    public static final int customPanel=2131361943;
    public static final int cut=2131361944;
    public static final int date_picker_actions=2131361945;
    public static final int decelerate=2131361946;
    public static final int decelerateAndComplete=2131361947;
    public static final int decor_content_parent=2131361948;
    public static final int default_activity_button=2131361949;
    public static final int deltaRelative=2131361950;
    public static final int dependency_ordering=2131361951;
    public static final int design_bottom_sheet=2131361952;
    public static final int design_menu_item_action_area=2131361953;
    public static final int design_menu_item_action_area_stub=2131361954;
    public static final int design_menu_item_text=2131361955;
    public static final int design_navigation_view=2131361956;
    public static final int dialog_button=2131361957;
    public static final int dimensions=2131361958;
    public static final int direct=2131361959;
    public static final int disableHome=2131361960;
    public static final int disablePostScroll=2131361961;
    public static final int disableScroll=2131361962;
    public static final int dragDown=2131361963;
    public static final int dragEnd=2131361964;
    public static final int dragLeft=2131361965;
    public static final int dragRight=2131361966;
    public static final int dragStart=2131361967;
    public static final int dragUp=2131361968;
    public static final int drawer_layout=2131361969;
    public static final int dropdown_menu=2131361970;
    public static final int easeIn=2131361971;
    public static final int easeInOut=2131361972;
    public static final int easeOut=2131361973;
    public static final int edit_query=2131361974;
    /**
     * The edt_ names run in one unbroken block of thirty-one values, from edt_Age at 2131361975 to
     * edt_Subject at 2131362005. Inside it, edt_DateExpiry (2131361984) comes before edt_DateIssue
     * (2131361985) because E (69) precedes I (73).
     */
    public static final int edt_Age=2131361975;
    public static final int edt_AuthorizedSignatoryContactNumber=2131361976;
    public static final int edt_AuthorizedSignatoryName=2131361977;
    public static final int edt_AuthorizedSignatoryOccupation=2131361978;
    public static final int edt_Building=2131361979;
    public static final int edt_City=2131361980;
    public static final int edt_CommissionerName=2131361981;
    public static final int edt_CommissionerOccupation=2131361982;
    public static final int edt_CommissionerPhone=2131361983;
    public static final int edt_DateExpiry=2131361984;
    public static final int edt_DateIssue=2131361985;
    public static final int edt_DelegateName=2131361986;
    public static final int edt_DelegateOccupation=2131361987;
    public static final int edt_DelegateSignatoryContactNumber=2131361988;
    public static final int edt_Email=2131361989;
    public static final int edt_Fax=2131361990;
    public static final int edt_FirstName=2131361991;
    public static final int edt_Language=2131361992;
    public static final int edt_LastName=2131361993;
    public static final int edt_LicenseNumber=2131361994;
    public static final int edt_MainActivity=2131361995;
    public static final int edt_Message=2131361996;
    public static final int edt_MobileNumber=2131361997;
    public static final int edt_OtherAmount=2131361998;
    /**
     * edt_POBOX (2131361999) precedes edt_Phone (2131362000), though a dictionary would put them
     * the other way round: after the shared P, capital O (79) is below lowercase h (104).
     * edt_PointIssue follows at 2131362001 because o (111) is above h.
     */
    public static final int edt_POBOX=2131361999;
    public static final int edt_Phone=2131362000;
    public static final int edt_PointIssue=2131362001;
    public static final int edt_RegName=2131362002;
    /**
     * edt_Specail_Comments and edt_StreetName compare p (112) with t (116) at their second letter,
     * which keeps 2131362003 and 2131362004 in that order.
     */
    public static final int edt_Specail_Comments=2131362003;
    public static final int edt_StreetName=2131362004;
    public static final int edt_Subject=2131362005;
    public static final int end=2131362006;
    public static final int end_padder=2131362007;
    public static final int enterAlways=2131362008;
    public static final int enterAlwaysCollapsed=2131362009;
    public static final int exitUntilCollapsed=2131362010;
    public static final int expand_activities_button=2131362011;
    public static final int expanded_menu=2131362012;
    public static final int fab=2131362013;
    public static final int fade=2131362014;
    public static final int fill=2131362015;
    public static final int fill_horizontal=2131362016;
    public static final int fill_vertical=2131362017;
    public static final int filled=2131362018;
    public static final int fitToContents=2131362019;
    public static final int fixed=2131362020;
    public static final int flip=2131362021;
    public static final int floating=2131362022;
    public static final int forever=2131362023;
    public static final int ghost_view=2131362024;
    public static final int ghost_view_holder=2131362025;
    public static final int glide_custom_view_target_tag=2131362026;
    public static final int gone=2131362027;
    public static final int graph=2131362028;
    public static final int graph_wrap=2131362029;
    public static final int group_divider=2131362030;
    public static final int grouping=2131362031;
    public static final int groups=2131362032;
    public static final int hideable=2131362033;
    public static final int home=2131362034;
    public static final int homeAsUp=2131362035;
    public static final int honorRequest=2131362036;
    public static final int hsv_PartnerItems=2131362037;
    public static final int icon=2131362038;
    public static final int icon_group=2131362039;
    public static final int ifRoom=2131362040;
    public static final int ignore=2131362041;
    public static final int ignoreRequest=2131362042;
    public static final int image=2131362043;
    public static final int img_DonateSeperator=2131362044;
    public static final int img_HomeLogo=2131362045;
    public static final int img_Item=2131362046;
    public static final int img_JoinUsSeperator=2131362047;
    public static final int img_KeySeperator=2131362048;
    public static final int img_Knet=2131362049;
    public static final int img_Master=2131362050;
    public static final int img_ProjectFlag=2131362051;
    public static final int img_Visa=2131362052;
    public static final int inc_Header=2131362053;
    public static final int inc_Loading=2131362054;
    public static final int inc_PartnerRegStepsNavigator=2131362055;
    public static final int inc_PaymentMethod=2131362056;
    public static final int inc_navheader=2131362057;
    public static final int info=2131362058;
    public static final int invisible=2131362059;
    public static final int italic=2131362060;
    public static final int item_touch_helper_previous_elevation=2131362061;
    public static final int jumpToEnd=2131362062;
    public static final int jumpToStart=2131362063;
    /**
     * labeled comes before largeLabel because b (98) beats r (114) at the third character. The
     * capital L inside largeLabel has no effect, because the names already differ before it.
     */
    public static final int labeled=2131362064;
    public static final int largeLabel=2131362065;
    public static final int layout=2131362066;
    public static final int left=2131362067;
    /**
     * line1 and line3 are neighbours at 2131362068 and 2131362069. Each value comes from the
     * name's place in the sorted list, not from its digit, so line3 is not line1 plus two.
     */
    public static final int line1=2131362068;
    public static final int line3=2131362069;
    public static final int linear=2131362070;
    public static final int listMode=2131362071;
    public static final int list_item=2131362072;
    /**
     * ll_TargetInfo (2131362073) comes ahead of the llt_ names because the underscore (95) is
     * below t (116). The three llt_ entries then take 2131362074 to 2131362076 in their own text
     * order: JoinUsItems, Loading, PartnerItems.
     */
    public static final int ll_TargetInfo=2131362073;
    public static final int llt_JoinUsItems=2131362074;
    public static final int llt_Loading=2131362075;
    public static final int llt_PartnerItems=2131362076;
    public static final int lst_ItemList=2131362077;
    public static final int lst_menu_items=2131362078;
    public static final int masked=2131362079;
    public static final int media_actions=2131362080;
    public static final int message=2131362081;
    public static final int middle=2131362082;
    public static final int mini=2131362083;
    public static final int month_grid=2131362084;
    public static final int month_navigation_bar=2131362085;
    public static final int month_navigation_fragment_toggle=2131362086;
    public static final int month_navigation_next=2131362087;
    public static final int month_navigation_previous=2131362088;
    public static final int month_title=2131362089;
    public static final int motion_base=2131362090;
    /**
     * The mtrl_ names hold twenty-one consecutive values, 2131362091 to 2131362111. Among them,
     * mtrl_picker_text_input_range_end (2131362109) precedes the range_start entry (2131362110)
     * because e (101) is below s (115).
     */
    public static final int mtrl_calendar_day_selector_frame=2131362091;
    public static final int mtrl_calendar_days_of_week=2131362092;
    public static final int mtrl_calendar_frame=2131362093;
    public static final int mtrl_calendar_main_pane=2131362094;
    public static final int mtrl_calendar_months=2131362095;
    public static final int mtrl_calendar_selection_frame=2131362096;
    public static final int mtrl_calendar_text_input_frame=2131362097;
    public static final int mtrl_calendar_year_selector_frame=2131362098;
    public static final int mtrl_card_checked_layer_id=2131362099;
    public static final int mtrl_child_content_container=2131362100;
    public static final int mtrl_internal_children_alpha_tag=2131362101;
    public static final int mtrl_motion_snapshot_view=2131362102;
    public static final int mtrl_picker_fullscreen=2131362103;
    public static final int mtrl_picker_header=2131362104;
    public static final int mtrl_picker_header_selection_text=2131362105;
    public static final int mtrl_picker_header_title_and_selection=2131362106;
    public static final int mtrl_picker_header_toggle=2131362107;
    public static final int mtrl_picker_text_input_date=2131362108;
    public static final int mtrl_picker_text_input_range_end=2131362109;
    public static final int mtrl_picker_text_input_range_start=2131362110;
    public static final int mtrl_picker_title_text=2131362111;
    public static final int multiply=2131362112;
    public static final int nav_view=2131362113;
    /**
     * The navigation_ names take the eleven values 2131362114 to 2131362124.
     * navigation_header_container sits among them at 2131362118, after firstaid because h (104) is
     * above f (102), and before home because e (101) is below o (111) at the next letter.
     */
    public static final int navigation_aboutus=2131362114;
    public static final int navigation_contactus=2131362115;
    public static final int navigation_donate=2131362116;
    public static final int navigation_firstaid=2131362117;
    public static final int navigation_header_container=2131362118;
    public static final int navigation_home=2131362119;
    public static final int navigation_joinus=2131362120;
    public static final int navigation_language=2131362121;
    public static final int navigation_newsevents=2131362122;
    public static final int navigation_projects=2131362123;
    public static final int navigation_services=2131362124;
    public static final int never=2131362125;
    public static final int noScroll=2131362126;
    public static final int none=2131362127;
    public static final int normal=2131362128;
    public static final int notification_background=2131362129;
    public static final int notification_main_column=2131362130;
    public static final int notification_main_column_container=2131362131;
    public static final int off=2131362132;
    public static final int on=2131362133;
    public static final int outline=2131362134;
    public static final int packed=2131362135;
    public static final int parallax=2131362136;
    public static final int parent=2131362137;
    public static final int parentPanel=2131362138;
    public static final int parentRelative=2131362139;
    public static final int parent_matrix=2131362140;
    public static final int password_toggle=2131362141;
    public static final int path=2131362142;
    public static final int pathRelative=2131362143;
    public static final int pb_TargetAchieved=2131362144;
    public static final int peekHeight=2131362145;
    public static final int percent=2131362146;
    public static final int photoView=2131362147;
    public static final int pin=2131362148;
    public static final int position=2131362149;
    public static final int postLayout=2131362150;
    /**
     * progressBar (2131362151) sorts ahead of progress_circular and progress_horizontal because
     * capital B (66) is below the underscore (95). The two underscore names then order by c before
     * h.
     */
    public static final int progressBar=2131362151;
    public static final int progress_circular=2131362152;
    public static final int progress_horizontal=2131362153;
    public static final int radio=2131362154;
    public static final int ratio=2131362155;
    public static final int rcv_ItemList=2131362156;
    public static final int rcv_TopSlider=2131362157;
    /**
     * The rdb_ names run from rdb_General at 2131362158 to rdb_Zakat at 2131362164.
     * rdblist_PaymentGateway follows at 2131362165 because the underscore (95) is below l (108).
     * The rdgrp_ pair comes after that, since b (98) is below g (103) at the third character.
     */
    public static final int rdb_General=2131362158;
    public static final int rdb_International=2131362159;
    public static final int rdb_Knet=2131362160;
    public static final int rdb_Master=2131362161;
    public static final int rdb_National=2131362162;
    public static final int rdb_Visa=2131362163;
    public static final int rdb_Zakat=2131362164;
    public static final int rdblist_PaymentGateway=2131362165;
    public static final int rdgrp_DonationClassification=2131362166;
    public static final int rdgrp_DonationType=2131362167;
    public static final int rectangles=2131362168;
    public static final int reverseSawtooth=2131362169;
    public static final int right=2131362170;
    public static final int right_icon=2131362171;
    public static final int right_side=2131362172;
    public static final int rounded=2131362173;
    public static final int row_index_key=2131362174;
    public static final int save_non_transition_alpha=2131362175;
    public static final int save_overlay_view=2131362176;
    public static final int sawtooth=2131362177;
    public static final int scale=2131362178;
    public static final int screen=2131362179;
    public static final int scroll=2131362180;
    /**
     * After scroll at 2131362180, scrollIndicatorDown, scrollIndicatorUp, scrollView and
     * scrollable take the next four values, because I (73) and V (86) come before a (97).
     * scrvw_Content follows at 2131362185 because v (118) is above o (111) at the fourth
     * character.
     */
    public static final int scrollIndicatorDown=2131362181;
    public static final int scrollIndicatorUp=2131362182;
    public static final int scrollView=2131362183;
    public static final int scrollable=2131362184;
    public static final int scrvw_Content=2131362185;
    public static final int search_badge=2131362186;
    public static final int search_bar=2131362187;
    public static final int search_button=2131362188;
    public static final int search_close_btn=2131362189;
    public static final int search_edit_frame=2131362190;
    public static final int search_go_btn=2131362191;
    public static final int search_mag_icon=2131362192;
    public static final int search_plate=2131362193;
    public static final int search_src_text=2131362194;
    public static final int search_voice_btn=2131362195;
    public static final int select_dialog_listview=2131362196;
    public static final int selected=2131362197;
    public static final int shortcut=2131362198;
    public static final int showCustom=2131362199;
    public static final int showHome=2131362200;
    public static final int showTitle=2131362201;
    public static final int sin=2131362202;
    public static final int skipCollapsed=2131362203;
    public static final int slide=2131362204;
    public static final int smallLabel=2131362205;
    public static final int snackbar_action=2131362206;
    public static final int snackbar_text=2131362207;
    public static final int snap=2131362208;
    public static final int snapMargins=2131362209;
    public static final int spacer=2131362210;
    public static final int spline=2131362211;
    public static final int split_action_bar=2131362212;
    /**
     * The six spnr_ names take 2131362213 to 2131362218. They sit between split_action_bar and
     * spread because n (110) falls between l (108) and r (114) at the third character.
     */
    public static final int spnr_AuthorizedSignatoryNationality=2131362213;
    public static final int spnr_CommissionerNationality=2131362214;
    public static final int spnr_Country=2131362215;
    public static final int spnr_DelegateNationality=2131362216;
    public static final int spnr_Gender=2131362217;
    public static final int spnr_MainBussinessActivity=2131362218;
    public static final int spread=2131362219;
    public static final int spread_inside=2131362220;
    public static final int square=2131362221;
    public static final int src_atop=2131362222;
    public static final int src_in=2131362223;
    public static final int src_over=2131362224;
    public static final int standard=2131362225;
    public static final int start=2131362226;
    public static final int startHorizontal=2131362227;
    public static final int startVertical=2131362228;
    public static final int staticLayout=2131362229;
    public static final int staticPostLayout=2131362230;
    public static final int status_bar_latest_event_content=2131362231;
    public static final int stop=2131362232;
    public static final int stretch=2131362233;
    public static final int submenuarrow=2131362234;
    public static final int submit_area=2131362235;
    /**
     * tabMode (2131362236) and tab_Donate (2131362237) precede the tag_ names: M (77) is below the
     * underscore (95), and b (98) is below g (103).
     */
    public static final int tabMode=2131362236;
    public static final int tab_Donate=2131362237;
    public static final int tag_accessibility_actions=2131362238;
    public static final int tag_accessibility_clickable_spans=2131362239;
    public static final int tag_accessibility_heading=2131362240;
    public static final int tag_accessibility_pane_title=2131362241;
    public static final int tag_screen_reader_focusable=2131362242;
    public static final int tag_transition_group=2131362243;
    public static final int tag_unhandled_key_event_manager=2131362244;
    public static final int tag_unhandled_key_listeners=2131362245;
    public static final int test_checkbox_android_button_tint=2131362246;
    public static final int test_checkbox_app_button_tint=2131362247;
    public static final int test_radiobutton_android_button_tint=2131362248;
    public static final int test_radiobutton_app_button_tint=2131362249;
    /**
     * text (2131362250) is followed by text2, textEnd, textSpacerNoButtons, textSpacerNoTitle and
     * textStart, and only then by text_input_end_icon at 2131362256. The next character decides
     * the order, and 2 (50), E (69) and S (83) all sit below the underscore (95).
     * textinput_counter comes later still, at 2131362258, because i (105) is above the underscore.
     */
    public static final int text=2131362250;
    public static final int text2=2131362251;
    public static final int textEnd=2131362252;
    public static final int textSpacerNoButtons=2131362253;
    public static final int textSpacerNoTitle=2131362254;
    public static final int textStart=2131362255;
    public static final int text_input_end_icon=2131362256;
    public static final int text_input_start_icon=2131362257;
    public static final int textinput_counter=2131362258;
    public static final int textinput_error=2131362259;
    public static final int textinput_helper_text=2131362260;
    public static final int textinput_placeholder=2131362261;
    public static final int textinput_prefix_text=2131362262;
    public static final int textinput_suffix_text=2131362263;
    public static final int time=2131362264;
    public static final int title=2131362265;
    public static final int titleDividerNoCustom=2131362266;
    public static final int title_template=2131362267;
    public static final int toggle=2131362268;
    public static final int toolbar=2131362269;
    public static final int top=2131362270;
    public static final int topPanel=2131362271;
    public static final int touch_outside=2131362272;
    public static final int transitionToEnd=2131362273;
    public static final int transitionToStart=2131362274;
    public static final int transition_current_scene=2131362275;
    public static final int transition_layout_save=2131362276;
    public static final int transition_position=2131362277;
    public static final int transition_scene_layoutid_cache=2131362278;
    public static final int transition_transform=2131362279;
    public static final int triangle=2131362280;
    /**
     * The txt_ names form the largest block, fifty-seven values from txt_Acheieved at 2131362281
     * to txt_Youtube at 2131362337. txt_Acheieved precedes txt_AcheievedAmount because a name that
     * is a prefix of another sorts first.
     */
    public static final int txt_Acheieved=2131362281;
    public static final int txt_AcheievedAmount=2131362282;
    public static final int txt_Address=2131362283;
    public static final int txt_Amount=2131362284;
    public static final int txt_Arrow=2131362285;
    public static final int txt_AuthDoc=2131362286;
    public static final int txt_CivilIdDoc=2131362287;
    public static final int txt_CompanyRegistration=2131362288;
    public static final int txt_CourseCertificate=2131362289;
    public static final int txt_Donate=2131362290;
    public static final int txt_DonationAmount=2131362291;
    public static final int txt_DonationMessage=2131362292;
    public static final int txt_DonationTitle=2131362293;
    public static final int txt_DonationTotal=2131362294;
    public static final int txt_DonationTotalAmount=2131362295;
    public static final int txt_DonationType=2131362296;
    public static final int txt_Duration=2131362297;
    public static final int txt_EmailId=2131362298;
    public static final int txt_EmptyList=2131362299;
    public static final int txt_Facebook=2131362300;
    public static final int txt_FaxNumber=2131362301;
    public static final int txt_Fee=2131362302;
    public static final int txt_Heading=2131362303;
    public static final int txt_Instagram=2131362304;
    public static final int txt_ItemCount=2131362305;
    public static final int txt_ItemIcon=2131362306;
    public static final int txt_ItemMessage=2131362307;
    public static final int txt_ItemName=2131362308;
    public static final int txt_JoinUs=2131362309;
    public static final int txt_KeyStatistics=2131362310;
    public static final int txt_Language=2131362311;
    public static final int txt_LicneseDoc=2131362312;
    public static final int txt_MakeDonation=2131362313;
    public static final int txt_Message=2131362314;
    public static final int txt_Msg=2131362315;
    public static final int txt_Partner=2131362316;
    public static final int txt_Payment=2131362317;
    public static final int txt_PaymentInfo=2131362318;
    public static final int txt_PersonalInfo=2131362319;
    public static final int txt_PhoneNumber=2131362320;
    public static final int txt_PublishedDate=2131362321;
    public static final int txt_Reference=2131362322;
    public static final int txt_RegDoc=2131362323;
    public static final int txt_RequiredTarget=2131362324;
    public static final int txt_RequiredTargetAmount=2131362325;
    public static final int txt_ScreenName=2131362326;
    public static final int txt_Status=2131362327;
    public static final int txt_StepName=2131362328;
    /**
     * txt_TrackingNo, txt_Training and txt_TranDate take 2131362329 to 2131362331 because their
     * fourth letters compare c (99), i (105) and n (110).
     */
    public static final int txt_TrackingNo=2131362329;
    public static final int txt_Training=2131362330;
    public static final int txt_TranDate=2131362331;
    /**
     * txt_TransStatus (2131362332) precedes txt_Transaction (2131362333) because, after the shared
     * Trans, capital S (83) is below lowercase a (97).
     */
    public static final int txt_TransStatus=2131362332;
    public static final int txt_Transaction=2131362333;
    public static final int txt_Twitter=2131362334;
    public static final int txt_VideoIcon=2131362335;
    public static final int txt_Volunteer=2131362336;
    public static final int txt_Youtube=2131362337;
    public static final int unchecked=2131362338;
    public static final int uniform=2131362339;
    public static final int unlabeled=2131362340;
    public static final int up=2131362341;
    public static final int useLogo=2131362342;
    public static final int videoview=2131362343;
    public static final int view_offset_helper=2131362344;
    public static final int visible=2131362345;
    /**
     * vw_Seperator and vw_TopSlider (2131362346 and 2131362347) come before the three vwpger_
     * names because the underscore (95) is below p (112). The vwpger_ names then order by their
     * suffixes, D before M before T.
     */
    public static final int vw_Seperator=2131362346;
    public static final int vw_TopSlider=2131362347;
    public static final int vwpger_Donate=2131362348;
    public static final int vwpger_MediaItem=2131362349;
    public static final int vwpger_TopSlider=2131362350;
    public static final int webView=2131362351;
    public static final int withText=2131362352;
    public static final int withinBounds=2131362353;
    /**
     * wrap (2131362354) precedes wrap_content (2131362355) because a name that is a prefix of
     * another sorts first.
     */
    public static final int wrap=2131362354;
    public static final int wrap_content=2131362355;
    public static final int wv_Details=2131362356;
    /**
     * zero_corner_chip ends the sequence at 2131362357, the largest value, 565 above ALT, giving
     * 566 constants in all. That leaves 16121290 further positive int values below
     * Integer.MAX_VALUE (2147483647) for the run to continue upward.
     */
    public static final int zero_corner_chip=2131362357;
}
