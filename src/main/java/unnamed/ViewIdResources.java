/*
 * Holds a flat table of named int ids as public static final fields. The class has no methods and
 * no instance state, so the only thing it does at run time is class initialization. Of its 1809
 * fields, 1386 carry their value in the declaration and are compile-time constants. The other 423
 * are declared blank and get their value from the static initializer at the end of the class. In
 * declaration order the values form one unbroken run that rises by one per field, from 2131361792
 * for ALT to 2131363600 for yearView, so no number names more than one field.
 */
package unnamed;

/**
 * Declared final with no constructor of its own, so Java supplies a public no-argument
 * constructor. An instance can be created but holds nothing, because every member is static and is
 * read as ViewIdResources.NAME. All 1809 names share one namespace, so a new field needs a name
 * unlike every existing one. Names that differ only by case or underscores, such as childKey and
 * child_key, are separate fields with separate values.
 */
public final class ViewIdResources {
    /**
     * ALT is the first field and holds the lowest value. Any field's value equals 2131361792 plus
     * the number of fields declared before it. SHIFT has ten fields ahead of it (ALT through PP),
     * so its value is 2131361792 + 10 = 2131361802, which matches its initializer. Subtracting ALT
     * from any field reverses this and gives that field's zero-based position.
     */
    public static final int ALT = 2131361792;
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    /**
     * CGU has no initializer here; the static block gives it 2131361795. That is the one free slot
     * between BOTTOM_START at 2131361794 and CTRL at 2131361796, so the run stays unbroken. CGU is
     * not a constant variable, so each use of it from another class is a field read at run time.
     * The first such read starts class initialization if it has not already run.
     */
    public static final int CGU;
    /**
     * CTRL, like every field with an initializer, is a constant variable. The compiler copies
     * 2131361796 into each class that refers to it. A changed number here therefore reaches other
     * classes only when they are recompiled, and reading CTRL never starts initialization of this
     * class.
     */
    public static final int CTRL = 2131361796;
    public static final int FUNCTION = 2131361797;
    public static final int META = 2131361798;
    /**
     * MonthText keeps its mixed-case spelling and must be referenced exactly so. In this opening
     * group the capitalised names are ordered by character code. That puts META (2131361798)
     * before MonthText (2131361799), because the capital E comes before the small o.
     */
    public static final int MonthText = 2131361799;
    public static final int NO_DEBUG = 2131361800;
    /**
     * PP gets 2131361801 from the static block, one below SHIFT. PP is not a constant expression,
     * so it cannot be a case label in a switch statement, while SHIFT can. Code that dispatches on
     * these ids with a switch has to test PP, and every other blank field, with an if outside the
     * switch.
     */
    public static final int PP;
    public static final int SHIFT = 2131361802;
    public static final int SHOW_ALL = 2131361803;
    public static final int SHOW_PATH = 2131361804;
    public static final int SHOW_PROGRESS = 2131361805;
    public static final int SYM = 2131361806;
    public static final int TOP_END = 2131361807;
    public static final int TOP_START = 2131361808;
    /**
     * aa opens the lowercase names at 2131361809, seventeen above ALT, because the seventeen names
     * from ALT to TOP_START come before it. From here lowercase-initial names fill the rest of the
     * class down to yearView.
     */
    public static final int aa = 2131361809;
    public static final int accelerate = 2131361810;
    public static final int accessibility_action_clickable_span = 2131361811;
    /**
     * The thirty-two accessibility_custom_action fields are ordered by the text of their suffix,
     * not its numeric value: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, then _4 to _9. So
     * _0 is 2131361812, _1 is 2131361813 and _10 is 2131361814. Taking _0 plus n as the id for
     * action n finds the right field only for n = 0 or 1. For n = 2 it gives 2131361814, which is
     * _10.
     */
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
    public static final int accessibility_custom_action_10 = 2131361814;
    public static final int accessibility_custom_action_11 = 2131361815;
    public static final int accessibility_custom_action_12 = 2131361816;
    public static final int accessibility_custom_action_13 = 2131361817;
    public static final int accessibility_custom_action_14 = 2131361818;
    public static final int accessibility_custom_action_15 = 2131361819;
    public static final int accessibility_custom_action_16 = 2131361820;
    public static final int accessibility_custom_action_17 = 2131361821;
    public static final int accessibility_custom_action_18 = 2131361822;
    public static final int accessibility_custom_action_19 = 2131361823;
    /**
     * _2 comes only after _19 (2131361823), at 2131361824. Likewise _3 follows _29 at 2131361835,
     * and _4 to _9 follow _31 at 2131361838 to 2131361843. The suffix and the value therefore rise
     * together only inside each run of ten.
     */
    public static final int accessibility_custom_action_2 = 2131361824;
    public static final int accessibility_custom_action_20 = 2131361825;
    public static final int accessibility_custom_action_21 = 2131361826;
    public static final int accessibility_custom_action_22 = 2131361827;
    public static final int accessibility_custom_action_23 = 2131361828;
    public static final int accessibility_custom_action_24 = 2131361829;
    public static final int accessibility_custom_action_25 = 2131361830;
    public static final int accessibility_custom_action_26 = 2131361831;
    public static final int accessibility_custom_action_27 = 2131361832;
    public static final int accessibility_custom_action_28 = 2131361833;
    public static final int accessibility_custom_action_29 = 2131361834;
    public static final int accessibility_custom_action_3 = 2131361835;
    public static final int accessibility_custom_action_30 = 2131361836;
    public static final int accessibility_custom_action_31 = 2131361837;
    public static final int accessibility_custom_action_4 = 2131361838;
    public static final int accessibility_custom_action_5 = 2131361839;
    public static final int accessibility_custom_action_6 = 2131361840;
    public static final int accessibility_custom_action_7 = 2131361841;
    public static final int accessibility_custom_action_8 = 2131361842;
    public static final int accessibility_custom_action_9 = 2131361843;
    /**
     * accord_time takes 2131361844 from the static block, right after
     * accessibility_custom_action_9 at 2131361843. From this point blank and initialized fields
     * are mixed freely. A blank field's number appears only in the static block, under the same
     * name.
     */
    public static final int accord_time;
    public static final int accountCoordinatorLayout = 2131361845;
    /**
     * Eight blank fields from accountInformationDetails to account_password__edition_validate take
     * 2131361846 to 2131361848, then 2131361850 to 2131361854. The only break is
     * account__fragment, which holds 2131361849 in its own initializer. The static block assigns
     * the eight in this same order, so its values rise in step with the declarations.
     */
    public static final int accountInformationDetails;
    public static final int accountInformationLayout;
    public static final int accountPasswordEdition;
    public static final int account__fragment = 2131361849;
    public static final int account__password_layout;
    public static final int account_information__edition_cancel;
    public static final int account_information__edition_validate;
    public static final int account_password__edition_cancel;
    public static final int account_password__edition_validate;
    /**
     * action0 (2131361855) comes straight after the account names, and in this stretch the order
     * follows character codes. The digit 0 comes before capital letters, and capitals come before
     * the underscore. So action0 is followed by actionAddChild and the other camel-case names,
     * then by action__add_child at 2131361868 and action_actualCost at 2131361872.
     */
    public static final int action0 = 2131361855;
    public static final int actionAddChild;
    public static final int actionAddChildText;
    public static final int actionAddParent;
    public static final int actionArrive = 2131361859;
    /**
     * actionCancel and actionDelete are blank and take 2131361860 and 2131361861, between
     * actionArrive (2131361859) and actionLayout (2131361862). In a switch over these ids,
     * actionArrive and actionLayout can be case labels. actionCancel and actionDelete cannot,
     * because a case label needs a constant expression.
     */
    public static final int actionCancel;
    public static final int actionDelete;
    public static final int actionLayout = 2131361862;
    public static final int actionModify;
    public static final int actionModifyCancel;
    public static final int actionSharePicture = 2131361865;
    public static final int actionTakePicture = 2131361866;
    public static final int actionValider;
    public static final int action__add_child = 2131361868;
    public static final int action__grouped_activity = 2131361869;
    public static final int action__profil = 2131361870;
    public static final int action__share_pdf = 2131361871;
    /**
     * action_actualCost and action_actual_cost_create_bill are two blank fields, at 2131361872 and
     * 2131361873. Similar names do not share a value, so code that wants one of them has to name
     * that exact field.
     */
    public static final int action_actualCost;
    public static final int action_actual_cost_create_bill;
    public static final int action_add_extra = 2131361874;
    public static final int action_add_global = 2131361875;
    public static final int action_add_mam_ass = 2131361876;
    public static final int action_add_sickness = 2131361877;
    public static final int action_alert = 2131361878;
    public static final int action_ass_mat_month = 2131361879;
    public static final int action_ass_mat_year = 2131361880;
    public static final int action_ass_mat_year_layout = 2131361881;
    public static final int action_bar = 2131361882;
    public static final int action_bar_activity_content = 2131361883;
    public static final int action_bar_container = 2131361884;
    public static final int action_bar_root = 2131361885;
    public static final int action_bar_spinner = 2131361886;
    public static final int action_bar_subtitle = 2131361887;
    public static final int action_bar_title = 2131361888;
    /**
     * action_billin_monthly is referenced with exactly this spelling. The static block gives it
     * 2131361889, between action_bar_title at 2131361888 and action_billing at 2131361890; it and
     * action_billing are separate ids.
     */
    public static final int action_billin_monthly;
    public static final int action_billing = 2131361890;
    public static final int action_billing_settings = 2131361891;
    public static final int action_btn_lay = 2131361892;
    public static final int action_change_month;
    public static final int action_connect = 2131361894;
    public static final int action_container = 2131361895;
    public static final int action_context_bar = 2131361896;
    public static final int action_create_mam_ass = 2131361897;
    public static final int action_delete = 2131361898;
    public static final int action_delete_allergie = 2131361899;
    public static final int action_delete_extra = 2131361900;
    public static final int action_delete_holiday = 2131361901;
    public static final int action_delete_menu = 2131361902;
    public static final int action_delete_profil = 2131361903;
    public static final int action_delete_sickness = 2131361904;
    public static final int action_divider = 2131361905;
    public static final int action_edit_extra = 2131361906;
    public static final int action_edit_profil = 2131361907;
    public static final int action_email = 2131361908;
    public static final int action_explore_file = 2131361909;
    public static final int action_image = 2131361910;
    public static final int action_layout = 2131361911;
    public static final int action_mam_month = 2131361912;
    public static final int action_mam_year = 2131361913;
    public static final int action_mam_year_layout = 2131361914;
    public static final int action_menu_divider = 2131361915;
    public static final int action_menu_presenter = 2131361916;
    public static final int action_mode_bar = 2131361917;
    public static final int action_mode_bar_stub = 2131361918;
    public static final int action_mode_close_button = 2131361919;
    /**
     * Seven blank action_modify_actual_cost fields in a row, from _extra to _snack, take
     * 2131361920 to 2131361926. They follow action_mode_close_button at 2131361919. Reading any of
     * the seven starts class initialization, while reading action_mode_close_button does not.
     */
    public static final int action_modify_actual_cost_extra;
    public static final int action_modify_actual_cost_extra_hour;
    public static final int action_modify_actual_cost_holidays;
    public static final int action_modify_actual_cost_hour;
    public static final int action_modify_actual_cost_km;
    public static final int action_modify_actual_cost_meal;
    public static final int action_modify_actual_cost_snack;
    public static final int action_modify_allergie = 2131361927;
    /**
     * action_modify_fix_maintenance is blank and takes 2131361928, between the constants
     * action_modify_allergie (2131361927) and action_modify_holiday (2131361929).
     */
    public static final int action_modify_fix_maintenance;
    public static final int action_modify_holiday = 2131361929;
    public static final int action_modify_menu = 2131361930;
    /**
     * Nine blank action_modify_monthly fields take 2131361931 to 2131361939 in this order: _cost,
     * _dedcution, _extra, _extra_hour, _holidays, _km, _maintenance, _meal and _snack. The
     * spelling dedcution is part of the field name and must be used as is.
     */
    public static final int action_modify_monthly_cost;
    public static final int action_modify_monthly_dedcution;
    public static final int action_modify_monthly_extra;
    public static final int action_modify_monthly_extra_hour;
    public static final int action_modify_monthly_holidays;
    public static final int action_modify_monthly_km;
    public static final int action_modify_monthly_maintenance;
    public static final int action_modify_monthly_meal;
    public static final int action_modify_monthly_snack;
    public static final int action_modify_sickness = 2131361940;
    /**
     * The trailing underscore belongs to the name action_monthly_create_bill_, whose value
     * 2131361941 comes from the static block. No field named action_monthly_create_bill without
     * the underscore is declared in this class.
     */
    public static final int action_monthly_create_bill_;
    public static final int action_phone = 2131361942;
    public static final int action_save_menu = 2131361943;
    public static final int action_search = 2131361944;
    /**
     * action_see_pajemploi is blank at 2131361945, between the constants action_search
     * (2131361944) and action_send_missing (2131361946).
     */
    public static final int action_see_pajemploi;
    public static final int action_send_missing = 2131361946;
    public static final int action_send_missing_loader = 2131361947;
    public static final int action_server_refresh = 2131361948;
    public static final int action_show_billing = 2131361949;
    public static final int action_show_calendar = 2131361950;
    public static final int action_subscribe = 2131361951;
    public static final int action_take_picture = 2131361952;
    public static final int action_text = 2131361953;
    public static final int action_validate = 2131361954;
    public static final int action_validate_allergie = 2131361955;
    public static final int action_validate_disponibility = 2131361956;
    public static final int action_validate_general_price = 2131361957;
    public static final int action_validate_holidays = 2131361958;
    public static final int action_validate_hours = 2131361959;
    public static final int action_validate_km = 2131361960;
    public static final int action_validate_maintenance = 2131361961;
    public static final int action_validate_meal = 2131361962;
    public static final int action_validate_migration = 2131361963;
    public static final int action_validate_monthly_cost = 2131361964;
    public static final int action_validate_personnal_note = 2131361965;
    public static final int action_validate_sickness = 2131361966;
    public static final int action_validate_snack = 2131361967;
    public static final int actions = 2131361968;
    public static final int activityIcon = 2131361969;
    public static final int activityLabel = 2131361970;
    /**
     * The seven activity_add_child__schedule_details fields take 2131361971 to 2131361977 in text
     * order of the day name: friday, monday, saturday, sunday, thursday, tuesday, wednesday. So
     * monday is 2131361972 and sunday is 2131361974. The week cannot be walked from monday by
     * adding one per day.
     */
    public static final int activity_add_child__schedule_details_friday = 2131361971;
    public static final int activity_add_child__schedule_details_monday = 2131361972;
    public static final int activity_add_child__schedule_details_saturday = 2131361973;
    public static final int activity_add_child__schedule_details_sunday = 2131361974;
    public static final int activity_add_child__schedule_details_thursday = 2131361975;
    public static final int activity_add_child__schedule_details_tuesday = 2131361976;
    public static final int activity_add_child__schedule_details_wednesday = 2131361977;
    public static final int activity_chooser_view_content = 2131361978;
    public static final int activity_icone = 2131361979;
    public static final int activity_label = 2131361980;
    public static final int activity_timeline__item_container = 2131361981;
    public static final int activity_title_label = 2131361982;
    /**
     * actual_cost_disable_layout (2131361983) and actual_cost_layout (2131361987) are blank. The
     * three detail fields and actual_cost_hour_montant between them hold their values in place.
     */
    public static final int actual_cost_disable_layout;
    public static final int actual_cost_extra_hour_details = 2131361984;
    public static final int actual_cost_hour_details = 2131361985;
    public static final int actual_cost_hour_montant = 2131361986;
    public static final int actual_cost_layout;
    public static final int actual_cost_meal_details = 2131361988;
    public static final int add = 2131361989;
    public static final int addChildImage = 2131361990;
    /**
     * addEventCoordinatorLayout is blank at 2131361991. add_event and add_event_date below are
     * blank too, at 2131361999 and 2131362000, while add_custom_event and add_holidays around them
     * are constants.
     */
    public static final int addEventCoordinatorLayout;
    public static final int add_activity_title = 2131361992;
    public static final int add_allergie = 2131361993;
    public static final int add_child__progress_bar = 2131361994;
    public static final int add_child_helper = 2131361995;
    public static final int add_child_helper_layout = 2131361996;
    public static final int add_comment = 2131361997;
    public static final int add_custom_event = 2131361998;
    public static final int add_event;
    public static final int add_event_date;
    public static final int add_holidays = 2131362001;
    public static final int add_nanny_holidays = 2131362002;
    public static final int add_new_planning;
    public static final int add_personnal_book_toolbar = 2131362004;
    public static final int add_personnal_note = 2131362005;
    public static final int add_sickness = 2131362006;
    public static final int add_supply = 2131362007;
    public static final int advantage = 2131362008;
    public static final int advantage_view_pager = 2131362009;
    public static final int agenda_listview = 2131362010;
    public static final int agenda_view = 2131362011;
    /**
     * alertActivityToolbar (2131362012), alertList (2131362015) and alertMessageFromNounou
     * (2131362017) are blank. They are interleaved with the constants alertDate,
     * alertItemSeparator, alertMessage and alertTitle. The alert names therefore mix ids that can
     * be switch case labels with ids that cannot.
     */
    public static final int alertActivityToolbar;
    public static final int alertDate = 2131362013;
    public static final int alertItemSeparator = 2131362014;
    public static final int alertList;
    public static final int alertMessage = 2131362016;
    public static final int alertMessageFromNounou;
    public static final int alertTitle = 2131362018;
    public static final int alert_bottom_sheet__alert_list = 2131362019;
    public static final int alert_bottom_sheet__message = 2131362020;
    public static final int alert_bottom_sheet__no_alert_layout = 2131362021;
    public static final int alert_bottom_sheet__progressbar = 2131362022;
    public static final int alert_bottom_sheet__send = 2131362023;
    public static final int alert_bottom_sheet__sending_layout = 2131362024;
    public static final int aligned = 2131362025;
    public static final int all = 2131362026;
    public static final int allCheckBox;
    public static final int all_child_password = 2131362028;
    public static final int all_child_password_layout = 2131362029;
    public static final int all_children_merge = 2131362030;
    public static final int all_filter = 2131362031;
    public static final int allergie_description = 2131362032;
    public static final int allergie_name = 2131362033;
    public static final int allergie_number = 2131362034;
    public static final int allergie_traitement = 2131362035;
    public static final int alternance_A = 2131362036;
    public static final int alternance_B = 2131362037;
    public static final int alternate = 2131362038;
    /**
     * Seven blank alternate fields, from alternateResumeLayout to alternate_period_b_title, take
     * 2131362039 to 2131362045. alternate_starting_layout, also blank, takes 2131362048, after the
     * two alternate_sechedule_week_view constants at 2131362046 and 2131362047.
     */
    public static final int alternateResumeLayout;
    public static final int alternateSegmentedGroup;
    public static final int alternate_bottom_view;
    public static final int alternate_ending_layout;
    public static final int alternate_layout;
    public static final int alternate_period_a_title;
    public static final int alternate_period_b_title;
    public static final int alternate_sechedule_week_view_periode_one = 2131362046;
    public static final int alternate_sechedule_week_view_periode_two = 2131362047;
    public static final int alternate_starting_layout;
    public static final int always = 2131362049;
    public static final int ampm_hitspace = 2131362050;
    public static final int ampm_label = 2131362051;
    public static final int animateToEnd = 2131362052;
    public static final int animateToStart = 2131362053;
    public static final int animated_image = 2131362054;
    public static final int animator = 2131362055;
    public static final int appBarLayout = 2131362056;
    public static final int appVersion;
    public static final int app_container = 2131362058;
    public static final int archiveBillingCoordinatorLayout = 2131362059;
    public static final int archiveButton = 2131362060;
    public static final int archive_billing_toolbar = 2131362061;
    public static final int archive_child_list = 2131362062;
    public static final int archive_container = 2131362063;
    public static final int archive_layout;
    public static final int archive_selected_child_coordinatorlayout = 2131362065;
    public static final int archived_header = 2131362066;
    public static final int archiving_fragment = 2131362067;
    /**
     * arrivalLayout, arrivalTime and arrival_check_out_time_label are blank at 2131362068 to
     * 2131362070. arrival_image, at 2131362071, is a constant.
     */
    public static final int arrivalLayout;
    public static final int arrivalTime;
    public static final int arrival_check_out_time_label;
    public static final int arrival_image = 2131362071;
    public static final int arrow = 2131362072;
    public static final int asConfigured = 2131362073;
    public static final int ass_mat_email = 2131362074;
    public static final int ass_mat_firstname = 2131362075;
    public static final int ass_mat_name = 2131362076;
    public static final int async = 2131362077;
    public static final int authentication_activity__nom_layout = 2131362078;
    public static final int auto = 2131362079;
    public static final int autoComplete = 2131362080;
    public static final int autoCompleteToEnd = 2131362081;
    public static final int autoCompleteToStart = 2131362082;
    public static final int automatic = 2131362083;
    public static final int availability_date_layout = 2131362084;
    public static final int availability_layout = 2131362085;
    public static final int availability_title_text = 2131362086;
    /**
     * babyBottle and babyBottleLayout are blank at 2131362087 and 2131362088. They sit between the
     * constants availability_title_text (2131362086) and back_button (2131362089).
     */
    public static final int babyBottle;
    public static final int babyBottleLayout;
    public static final int back_button = 2131362089;
    public static final int background = 2131362090;
    public static final int badgeCount = 2131362091;
    public static final int badgeLayout = 2131362092;
    public static final int banner = 2131362093;
    public static final int barrier = 2131362094;
    public static final int baseline = 2131362095;
    public static final int beginOnFirstDraw = 2131362096;
    public static final int begin_date = 2131362097;
    public static final int beginning = 2131362098;
    public static final int billing__fragment = 2131362099;
    /**
     * billing_activityToolbar is blank (2131362100), while billing_activity_toolbarTitle right
     * after it is a constant (2131362101). Whether a field is blank cannot be told from its name,
     * only from its declaration.
     */
    public static final int billing_activityToolbar;
    public static final int billing_activity_toolbarTitle = 2131362101;
    public static final int billing_actualcost;
    public static final int billing_data = 2131362103;
    public static final int billing_extra_hours = 2131362104;
    public static final int billing_generic_layout;
    public static final int billing_holidays_rate = 2131362106;
    public static final int billing_holidays_sigle = 2131362107;
    public static final int billing_hour_price = 2131362108;
    public static final int billing_hour_price_sigle;
    public static final int billing_kms_rate = 2131362110;
    public static final int billing_kms_rate_sigle = 2131362111;
    public static final int billing_layout = 2131362112;
    public static final int billing_maintenance_price = 2131362113;
    public static final int billing_meal = 2131362114;
    public static final int billing_month = 2131362115;
    public static final int billing_month_nb_day = 2131362116;
    public static final int billing_month_nb_day_label = 2131362117;
    public static final int billing_month_nb_hours = 2131362118;
    public static final int billing_month_nb_hours_label = 2131362119;
    /**
     * Six blank billing fields take 2131362120 to 2131362125: billing_month_price_sigle,
     * billing_monthly, billing_monthly_disable, billing_monthly_layout, billing_none and
     * billing_parent_visibility. billing_specific_layout, also blank, takes 2131362128, after the
     * two snack-rate constants.
     */
    public static final int billing_month_price_sigle;
    public static final int billing_monthly;
    public static final int billing_monthly_disable;
    public static final int billing_monthly_layout;
    public static final int billing_none;
    public static final int billing_parent_visibility;
    public static final int billing_snack_rate = 2131362126;
    public static final int billing_snack_rate_sigle = 2131362127;
    public static final int billing_specific_layout;
    /**
     * birthDay, birthMonth and birthYear are blank and consecutive, at 2131362129 to 2131362131.
     * Month sits between day and year only because D, M and Y compare in that order.
     */
    public static final int birthDay;
    public static final int birthMonth;
    public static final int birthYear;
    public static final int birthday_layout = 2131362132;
    public static final int blocking = 2131362133;
    public static final int body = 2131362134;
    public static final int boo = 2131362135;
    public static final int boo_icon = 2131362136;
    public static final int bottom = 2131362137;
    public static final int bottom_layout = 2131362138;
    public static final int bottom_sheet = 2131362139;
    public static final int bounce = 2131362140;
    public static final int boyChoice;
    public static final int button = 2131362142;
    public static final int buttonPanel = 2131362143;
    public static final int cache_measures = 2131362144;
    public static final int cal_day_names = 2131362145;
    /**
     * calendar is blank (2131362146), between the constants cal_day_names (2131362145) and
     * calendar_icon (2131362147).
     */
    public static final int calendar;
    public static final int calendar_icon = 2131362147;
    public static final int calendar_view = 2131362148;
    public static final int cameraView = 2131362149;
    public static final int cancel = 2131362150;
    public static final int cancelButton = 2131362151;
    public static final int cancelMessage = 2131362152;
    public static final int cancelPicture = 2131362153;
    public static final int cancel_action = 2131362154;
    public static final int cancel_button = 2131362155;
    public static final int cancel_planning_time = 2131362156;
    public static final int cancel_retry = 2131362157;
    public static final int card_view = 2131362158;
    public static final int careComment;
    public static final int careTypeSpinner;
    public static final int careTypeTextView;
    public static final int carrousselViewPager = 2131362162;
    public static final int catv_day = 2131362163;
    public static final int catv_end = 2131362164;
    public static final int catv_middle = 2131362165;
    public static final int catv_start = 2131362166;
    public static final int center = 2131362167;
    public static final int center_arrow = 2131362168;
    public static final int center_horizontal = 2131362169;
    public static final int center_vertical = 2131362170;
    public static final int center_view = 2131362171;
    public static final int cgu_cgv__fragment = 2131362172;
    public static final int cgv = 2131362173;
    public static final int chain = 2131362174;
    public static final int chains = 2131362175;
    /**
     * Eleven blank change fields, from changeDure to changeUserInfoProgress, take 2131362176 to
     * 2131362186 with no constant between them. change_calendar_mode follows as a constant at
     * 2131362187.
     */
    public static final int changeDure;
    public static final int changeInfoValiadateLayout;
    public static final int changeMou;
    public static final int changeNormal;
    public static final int changePasswordProgress;
    public static final int changePipi;
    public static final int changeSec;
    public static final int changeTypeFirstGroup;
    public static final int changeTypeSecondGroup;
    public static final int changeTypeThirdGroup;
    public static final int changeUserInfoProgress;
    public static final int change_calendar_mode = 2131362187;
    public static final int change_dialog__toilet_label = 2131362188;
    public static final int checkBox = 2131362189;
    public static final int checkbox = 2131362190;
    public static final int checked = 2131362191;
    /**
     * Five blank childActivity fields take 2131362192 to 2131362196: CoordinatorLayout, TabLayout,
     * Toolbar, ToolbarTitle and ViewPager.
     */
    public static final int childActivityCoordinatorLayout;
    public static final int childActivityTabLayout;
    public static final int childActivityToolbar;
    public static final int childActivityToolbarTitle;
    public static final int childActivityViewPager;
    public static final int childExtraText = 2131362197;
    public static final int childFragmentManagementContainer = 2131362198;
    public static final int childHours = 2131362199;
    /**
     * childKey is blank at 2131362200. The constant child_key further down is 2131362231. The two
     * names differ only by case and underscore, yet they are different ids.
     */
    public static final int childKey;
    public static final int childLayout = 2131362201;
    public static final int childManagementLoading = 2131362202;
    public static final int childManagementNetworkErrorAnimation = 2131362203;
    public static final int childManagementServerErrorAnimation = 2131362204;
    public static final int childManagementSwipeToRefresh = 2131362205;
    public static final int childMonitored = 2131362206;
    public static final int childName;
    public static final int childPicture = 2131362208;
    public static final int childPictureLeft = 2131362209;
    public static final int childPictureRight = 2131362210;
    /**
     * childRecycleView (2131362211) and childRecyclerView (2131362212) are both constants. They
     * are distinct ids despite the one-letter difference.
     */
    public static final int childRecycleView = 2131362211;
    public static final int childRecyclerView = 2131362212;
    public static final int childSexAndBirthday;
    public static final int childState = 2131362214;
    public static final int child__fragment = 2131362215;
    public static final int child__planning = 2131362216;
    public static final int child_account__delete = 2131362217;
    public static final int child_account__name = 2131362218;
    public static final int child_archive_identifier = 2131362219;
    public static final int child_archive_initial = 2131362220;
    public static final int child_archive_name = 2131362221;
    public static final int child_archive_picture = 2131362222;
    /**
     * child_billing_section_tabs and child_billing_viewpager are blank, at 2131362223 and
     * 2131362224. child_section_tabs and child_section_viewpager are blank as well, at 2131362238
     * and 2131362239.
     */
    public static final int child_billing_section_tabs;
    public static final int child_billing_viewpager;
    public static final int child_chip = 2131362225;
    public static final int child_chip_recycle_list;
    public static final int child_container = 2131362227;
    public static final int child_filter_mam = 2131362228;
    public static final int child_health_loader = 2131362229;
    public static final int child_initial = 2131362230;
    public static final int child_key = 2131362231;
    public static final int child_key_layout = 2131362232;
    public static final int child_layout_state_color = 2131362233;
    public static final int child_list = 2131362234;
    public static final int child_name = 2131362235;
    public static final int child_picture_layout = 2131362236;
    public static final int child_schedule = 2131362237;
    public static final int child_section_tabs;
    public static final int child_section_viewpager;
    public static final int child_selected_number = 2131362240;
    public static final int child_spinner = 2131362241;
    public static final int child_state = 2131362242;
    public static final int child_total_indicator = 2131362243;
    public static final int childnumber = 2131362244;
    public static final int chip = 2131362245;
    public static final int chip_group = 2131362246;
    public static final int chronometer = 2131362247;
    public static final int circleIndicator;
    public static final int circular = 2131362249;
    public static final int city_name = 2131362250;
    public static final int clamp = 2131362251;
    public static final int clear_text = 2131362252;
    public static final int clip_horizontal = 2131362253;
    public static final int clip_vertical = 2131362254;
    public static final int close = 2131362255;
    public static final int closePicture = 2131362256;
    public static final int close_edition = 2131362257;
    public static final int cloud = 2131362258;
    public static final int code_postale_input = 2131362259;
    public static final int collapseActionView = 2131362260;
    public static final int color = 2131362261;
    /**
     * comment and commentField are blank, at 2131362262 and 2131362263. commentInput,
     * commentPicture, comment_layout and comments after them are constants.
     */
    public static final int comment;
    public static final int commentField;
    public static final int commentInput = 2131362264;
    public static final int commentPicture = 2131362265;
    public static final int comment_layout = 2131362266;
    public static final int comments = 2131362267;
    public static final int compactCalendarView;
    public static final int confirmPassword;
    public static final int confirmPasswordLayout;
    public static final int confirm_button = 2131362271;
    public static final int connectCoordinatorLayout;
    public static final int contactUs;
    public static final int container = 2131362274;
    public static final int content = 2131362275;
    public static final int contentPanel = 2131362276;
    public static final int content_layout = 2131362277;
    /**
     * coordinator, coordinatorLayout and coordinator_layout are three constants, 2131362278 to
     * 2131362280, and each is a separate id.
     */
    public static final int coordinator = 2131362278;
    public static final int coordinatorLayout = 2131362279;
    public static final int coordinator_layout = 2131362280;
    public static final int copy = 2131362281;
    public static final int copyKey;
    public static final int cos = 2131362283;
    /**
     * createChildCoordinatorLayout to createChildToolbar are blank at 2131362284 to 2131362286.
     * createPanningCoordinatorLayout, spelt so, is a constant at 2131362287. The nine fields from
     * createPlanningActivityToolbar to createUserProgress are blank again, at 2131362288 to
     * 2131362296.
     */
    public static final int createChildCoordinatorLayout;
    public static final int createChildProgress;
    public static final int createChildToolbar;
    public static final int createPanningCoordinatorLayout = 2131362287;
    public static final int createPlanningActivityToolbar;
    public static final int createPlanningToolbarTitle;
    public static final int createUserActivityToolbar;
    public static final int createUserButton;
    public static final int createUserCoordinatorLayout;
    public static final int createUserEmail;
    public static final int createUserPassword;
    public static final int createUserPasswordConfirm;
    public static final int createUserProgress;
    public static final int create_custom_event_toolbar = 2131362297;
    public static final int create_custom_event_toolbar_title = 2131362298;
    public static final int create_text;
    public static final int currency_code_picker_listview = 2131362300;
    public static final int currency_code_picker_search = 2131362301;
    public static final int currency_extra_hourly_rate_sigle = 2131362302;
    public static final int currency_holidays_rate_sigle = 2131362303;
    public static final int currency_hourly_rate_sigle = 2131362304;
    public static final int currency_km_rate_sigle = 2131362305;
    public static final int currency_meal_price_sigle = 2131362306;
    public static final int currency_sigle = 2131362307;
    public static final int currency_snack_rate_sigle = 2131362308;
    public static final int currency_value = 2131362309;
    public static final int current_subs_renew_text = 2131362310;
    public static final int current_subs_text = 2131362311;
    /**
     * custom is blank (2131362312), as are custom_calendar_bottom_view and custom_calendar_view
     * (2131362315, 2131362316). customChildGooglePlanningSchedule_layout and customPanel between
     * them are constants.
     */
    public static final int custom;
    public static final int customChildGooglePlanningSchedule_layout = 2131362313;
    public static final int customPanel = 2131362314;
    public static final int custom_calendar_bottom_view;
    public static final int custom_calendar_view;
    public static final int custom_child_list = 2131362317;
    public static final int custom_day__enable_day = 2131362318;
    public static final int custom_event_image = 2131362319;
    public static final int custom_event_list = 2131362320;
    public static final int custom_event_name = 2131362321;
    public static final int custom_event_name_layout = 2131362322;
    public static final int custom_schedule_day__arrival_layout = 2131362323;
    public static final int custom_schedule_day__arrival_time = 2131362324;
    public static final int custom_schedule_day__day_name = 2131362325;
    public static final int custom_schedule_day__departure_layout = 2131362326;
    public static final int custom_schedule_day__departure_time = 2131362327;
    public static final int custom_supply_list = 2131362328;
    public static final int cut = 2131362329;
    public static final int dash = 2131362330;
    public static final int dataDayView = 2131362331;
    public static final int dataMonthView;
    public static final int data_layout = 2131362333;
    public static final int data_view = 2131362334;
    public static final int date = 2131362335;
    public static final int dateOfBirthLayout;
    public static final int date_label = 2131362337;
    public static final int date_layout = 2131362338;
    public static final int date_picker_actions = 2131362339;
    public static final int date_picker_day = 2131362340;
    public static final int date_picker_header = 2131362341;
    public static final int date_picker_month = 2131362342;
    public static final int date_picker_month_and_day = 2131362343;
    public static final int date_picker_year = 2131362344;
    public static final int day = 2131362345;
    public static final int dayMoodContainer = 2131362346;
    /**
     * dayMoodCustom is the only blank field in its run of dayMood names, at 2131362347.
     * dayMoodSmmary keeps that spelling and holds 2131362350.
     */
    public static final int dayMoodCustom;
    public static final int dayMoodImage = 2131362348;
    public static final int dayMoodLabel = 2131362349;
    public static final int dayMoodSmmary = 2131362350;
    public static final int dayNoteActivityToolbar;
    public static final int dayNoteToolbarTitle;
    public static final int dayOfMonthText = 2131362353;
    public static final int dayOfWeekText = 2131362354;
    public static final int daySummary = 2131362355;
    public static final int daySummaryActionlayout = 2131362356;
    public static final int daySummaryConsultationActivityToolbar;
    public static final int daySummaryConsultationCoordinatorLayout = 2131362358;
    public static final int daySummaryConsultationToolbarTitle = 2131362359;
    public static final int day_container = 2131362360;
    public static final int day_error = 2131362361;
    public static final int day_layout = 2131362362;
    public static final int day_message = 2131362363;
    public static final int day_number = 2131362364;
    public static final int day_picker_selected_date_layout = 2131362365;
    public static final int day_presence_text = 2131362366;
    public static final int day_schedule = 2131362367;
    public static final int day_schedule_A = 2131362368;
    public static final int day_schedule_B = 2131362369;
    public static final int day_sumary = 2131362370;
    public static final int day_text = 2131362371;
    public static final int day_time = 2131362372;
    public static final int day_transmission;
    public static final int day_type = 2131362374;
    public static final int decelerate = 2131362375;
    public static final int decelerateAndComplete = 2131362376;
    public static final int deconnexionLayout = 2131362377;
    public static final int decor_content_parent = 2131362378;
    public static final int deduction_comment = 2131362379;
    public static final int deduction_montant = 2131362380;
    public static final int deduction_value = 2131362381;
    public static final int default_activity_button = 2131362382;
    /**
     * delete and deleteAccount are blank, at 2131362383 and 2131362384. Every other
     * delete-prefixed field from deleteAlert to delete_nanny is a constant. delete_planning below
     * is blank again, at 2131362397.
     */
    public static final int delete;
    public static final int deleteAccount;
    public static final int deleteAlert = 2131362385;
    public static final int deleteAlertMessage = 2131362386;
    public static final int deleteButton = 2131362387;
    public static final int deleteChildMessage = 2131362388;
    public static final int deleteChildTitle = 2131362389;
    public static final int deleteEventMessage = 2131362390;
    public static final int deleteEventTitle = 2131362391;
    public static final int deleteUserMessage = 2131362392;
    public static final int deleteUserTitle = 2131362393;
    public static final int delete_child = 2131362394;
    public static final int delete_child_loader = 2131362395;
    public static final int delete_nanny = 2131362396;
    public static final int delete_planning;
    public static final int delete_planning_time = 2131362398;
    public static final int deltaRelative = 2131362399;
    /**
     * Six blank departure fields, from departureActionCancel to departureTime, take 2131362400 to
     * 2131362405. departure_time right after is a constant at 2131362406 and is a different id
     * from departureTime.
     */
    public static final int departureActionCancel;
    public static final int departureActionLayout;
    public static final int departureActionValider;
    public static final int departureParentSpinner;
    public static final int departureProgressBar;
    public static final int departureTime;
    public static final int departure_time = 2131362406;
    public static final int dependency_ordering = 2131362407;
    public static final int description = 2131362408;
    public static final int design_bottom_sheet = 2131362409;
    public static final int design_menu_item_action_area = 2131362410;
    public static final int design_menu_item_action_area_stub = 2131362411;
    public static final int design_menu_item_text = 2131362412;
    public static final int design_navigation_view = 2131362413;
    public static final int dessert_layout = 2131362414;
    public static final int dessert_menu = 2131362415;
    public static final int detailsScheduleDayLayout;
    public static final int details_day = 2131362417;
    public static final int details_list = 2131362418;
    public static final int dialog_button = 2131362419;
    public static final int dimensions = 2131362420;
    public static final int direct = 2131362421;
    public static final int disableHome = 2131362422;
    public static final int disablePostScroll = 2131362423;
    public static final int disableScroll = 2131362424;
    public static final int disponibility_date = 2131362425;
    public static final int disponibility_date_layout = 2131362426;
    public static final int disponibility_date_text = 2131362427;
    public static final int disponibility_description = 2131362428;
    public static final int disponibility_switch = 2131362429;
    public static final int disponibility_text = 2131362430;
    public static final int done = 2131362431;
    public static final int done_button = 2131362432;
    public static final int download = 2131362433;
    /**
     * download_billing and download_progress are blank, at 2131362434 and 2131362435, next to the
     * constant download (2131362433).
     */
    public static final int download_billing;
    public static final int download_progress;
    public static final int dragDown = 2131362436;
    public static final int dragEnd = 2131362437;
    public static final int dragLeft = 2131362438;
    public static final int dragRight = 2131362439;
    public static final int dragStart = 2131362440;
    public static final int dragUp = 2131362441;
    /**
     * drawerLayout is blank at 2131362442, between the constants dragUp (2131362441) and drop
     * (2131362443).
     */
    public static final int drawerLayout;
    public static final int drop = 2131362443;
    public static final int dropdown_menu = 2131362444;
    public static final int dropdown_menu1 = 2131362445;
    public static final int dropdown_menu2 = 2131362446;
    public static final int dropdown_menu3 = 2131362447;
    public static final int dynamic = 2131362448;
    public static final int easeIn = 2131362449;
    public static final int easeInOut = 2131362450;
    public static final int easeOut = 2131362451;
    public static final int edit = 2131362452;
    public static final int editMenu;
    public static final int edit_availability_data = 2131362454;
    public static final int edit_menu__dessert = 2131362455;
    public static final int edit_menu__main = 2131362456;
    public static final int edit_menu__snack = 2131362457;
    public static final int edit_menu__starter = 2131362458;
    public static final int edit_nanny = 2131362459;
    public static final int edit_nanny_holidays = 2131362460;
    public static final int edit_query = 2131362461;
    /**
     * Six blank fields from editionConfirmPassword to emailInputLayout take 2131362462 to
     * 2131362467.
     */
    public static final int editionConfirmPassword;
    public static final int editionEmail;
    public static final int editionFirstName;
    public static final int editionName;
    public static final int editionPassword;
    public static final int emailInputLayout;
    public static final int empty_animation_view = 2131362468;
    public static final int empty_image = 2131362469;
    public static final int empty_planning_message;
    public static final int end = 2131362471;
    public static final int end_date = 2131362472;
    public static final int end_line = 2131362473;
    public static final int end_padder = 2131362474;
    public static final int end_sickness_swithc = 2131362475;
    public static final int end_subs_success = 2131362476;
    public static final int end_subs_text = 2131362477;
    public static final int end_time = 2131362478;
    public static final int ending_day = 2131362479;
    public static final int ending_layout = 2131362480;
    public static final int ending_month = 2131362481;
    public static final int ending_year = 2131362482;
    public static final int enregistrer = 2131362483;
    public static final int enterAlways = 2131362484;
    public static final int enterAlwaysCollapsed = 2131362485;
    public static final int errorChildName = 2131362486;
    /**
     * estimateDepartureHours and eventActivity are blank, at 2131362487 and 2131362488.
     * eventActivityList and eventCareList after them are constants.
     */
    public static final int estimateDepartureHours;
    public static final int eventActivity;
    public static final int eventActivityList = 2131362489;
    public static final int eventCareList = 2131362490;
    /**
     * eventChange, eventCustom, eventDayNote and eventDepart are blank at 2131362491 to
     * 2131362494. eventLayout and eventList below are blank at 2131362498 and 2131362499.
     */
    public static final int eventChange;
    public static final int eventCustom;
    public static final int eventDayNote;
    public static final int eventDepart;
    public static final int eventFragmentCoordinatorLayout = 2131362495;
    public static final int eventIcone = 2131362496;
    public static final int eventImage = 2131362497;
    public static final int eventLayout;
    public static final int eventList;
    public static final int eventName = 2131362500;
    public static final int eventNormaLayout = 2131362501;
    /**
     * Seven blank event fields, from eventPause to eventTime, take 2131362502 to 2131362508.
     * eventTitle and eventType then follow as constants at 2131362509 and 2131362510.
     */
    public static final int eventPause;
    public static final int eventPicture;
    public static final int eventProgressBar;
    public static final int eventRepas;
    public static final int eventRepos;
    public static final int eventSoins;
    public static final int eventTime;
    public static final int eventTitle = 2131362509;
    public static final int eventType = 2131362510;
    public static final int event_fragment__coordinatorLayout = 2131362511;
    public static final int event_layout = 2131362512;
    public static final int event_list = 2131362513;
    public static final int event_name = 2131362514;
    public static final int event_supplies = 2131362515;
    public static final int exitUntilCollapsed = 2131362516;
    public static final int expand_activities_button = 2131362517;
    public static final int expanded_menu = 2131362518;
    public static final int extraHourPrice = 2131362519;
    public static final int extra_billing_sigle = 2131362520;
    public static final int extra_comments = 2131362521;
    public static final int extra_hour_value = 2131362522;
    public static final int extra_hours_detail = 2131362523;
    public static final int extra_hours_price = 2131362524;
    public static final int extra_hours_sigle = 2131362525;
    public static final int extra_hours_total = 2131362526;
    public static final int extra_hours_total_sigle = 2131362527;
    public static final int extra_label = 2131362528;
    public static final int extra_list = 2131362529;
    public static final int extra_price = 2131362530;
    public static final int extra_result = 2131362531;
    public static final int fab = 2131362532;
    public static final int fab_add_child = 2131362533;
    public static final int fade = 2131362534;
    public static final int father = 2131362535;
    public static final int fill = 2131362536;
    public static final int fill_horizontal = 2131362537;
    public static final int fill_large_indicator = 2131362538;
    public static final int fill_vertical = 2131362539;
    public static final int filled = 2131362540;
    public static final int filterAll = 2131362541;
    public static final int filterReceive = 2131362542;
    public static final int filterSend = 2131362543;
    public static final int filter_chip = 2131362544;
    public static final int filtre_line = 2131362545;
    public static final int firstname;
    public static final int fitToContents = 2131362547;
    public static final int fixed = 2131362548;
    public static final int fl_navigation_buttons_bar = 2131362549;
    public static final int flip = 2131362550;
    public static final int floating_action_button = 2131362551;
    public static final int footer = 2131362552;
    public static final int forever = 2131362553;
    /**
     * Eight blank fields, from forgotPasswordToolbar through fragmentWizardTitle, take 2131362554
     * to 2131362561.
     */
    public static final int forgotPasswordToolbar;
    public static final int forgottenPasswordCoordinatorLayout;
    public static final int forgottenPasswordEmail;
    public static final int forgottenPasswordProgress;
    public static final int forgottenPasswordSend;
    public static final int fragmentWizardImage;
    public static final int fragmentWizardMessage;
    public static final int fragmentWizardTitle;
    public static final int fragment_child_management__no_child_layout = 2131362562;
    public static final int fragment_container = 2131362563;
    public static final int fragment_container_view_tag = 2131362564;
    /**
     * free, freeScheduleMessage and free_schedules_layout are blank, at 2131362565, 2131362566 and
     * 2131362568. freeText between them is a constant at 2131362567.
     */
    public static final int free;
    public static final int freeScheduleMessage;
    public static final int freeText = 2131362567;
    public static final int free_schedules_layout;
    /**
     * Each weekday has the same nine-field block. It holds the plain day name, then six blank
     * fields for the alternate nights, alternate schedules, night and schedule, then ScheduleTwo
     * and _layout as constants. Here friday is 2131362569, fridayAlternateNightOne to
     * fridaySchedule are 2131362570 to 2131362575, fridayScheduleTwo is 2131362576 and
     * friday_layout is 2131362577. Each field therefore sits one to eight above the plain day
     * field.
     */
    public static final int friday = 2131362569;
    public static final int fridayAlternateNightOne;
    public static final int fridayAlternateNightTwo;
    public static final int fridayAlternateScheduleOne;
    public static final int fridayAlternateScheduleTwo;
    public static final int fridayNight;
    public static final int fridaySchedule;
    public static final int fridayScheduleTwo = 2131362576;
    public static final int friday_layout = 2131362577;
    public static final int genericScheduleDayCustomView;
    public static final int ghost_view = 2131362579;
    public static final int ghost_view_holder = 2131362580;
    public static final int girlChoice;
    public static final int glide_custom_view_target_tag = 2131362582;
    public static final int gone = 2131362583;
    public static final int graph = 2131362584;
    public static final int graph_wrap = 2131362585;
    public static final int group_divider = 2131362586;
    /**
     * Seven blank grouped fields, from groupedActivityList to grouped_message, take 2131362587 to
     * 2131362593.
     */
    public static final int groupedActivityList;
    public static final int groupedEventChildList;
    public static final int groupedEventCoordinatorLayout;
    public static final int groupedEventToolbar;
    public static final int groupedEventToolbarTitle;
    public static final int groupedMessageToolbarTitle;
    public static final int grouped_message;
    public static final int grouping = 2131362594;
    public static final int groups = 2131362595;
    public static final int hardware = 2131362596;
    /**
     * header is blank (2131362597), while header_text right after it is a constant (2131362598).
     */
    public static final int header;
    public static final int header_text = 2131362598;
    public static final int health_description = 2131362599;
    public static final int health_list = 2131362600;
    public static final int health_name = 2131362601;
    public static final int health_treatment = 2131362602;
    public static final int hideable = 2131362603;
    public static final int holiday_allowances_value = 2131362604;
    public static final int holidays_detail = 2131362605;
    public static final int holidays_end_day = 2131362606;
    public static final int holidays_end_layout = 2131362607;
    public static final int holidays_end_month = 2131362608;
    public static final int holidays_end_year = 2131362609;
    public static final int holidays_layout = 2131362610;
    public static final int holidays_list = 2131362611;
    public static final int holidays_period_end_day = 2131362612;
    public static final int holidays_period_end_month = 2131362613;
    public static final int holidays_period_end_year = 2131362614;
    public static final int holidays_period_start_day = 2131362615;
    public static final int holidays_period_start_month = 2131362616;
    public static final int holidays_period_start_year = 2131362617;
    public static final int holidays_price = 2131362618;
    public static final int holidays_start_day = 2131362619;
    public static final int holidays_start_layout = 2131362620;
    public static final int holidays_start_month = 2131362621;
    public static final int holidays_start_year = 2131362622;
    public static final int holidays_total = 2131362623;
    public static final int holidays_value = 2131362624;
    public static final int home = 2131362625;
    public static final int homeAsUp = 2131362626;
    public static final int honorRequest = 2131362627;
    public static final int horizontal = 2131362628;
    public static final int houlyPrice = 2131362629;
    public static final int hour_price = 2131362630;
    public static final int hour_price_layout;
    public static final int hour_sigle = 2131362632;
    public static final int hour_space = 2131362633;
    public static final int hour_value = 2131362634;
    public static final int hours = 2131362635;
    public static final int hours_billing = 2131362636;
    public static final int hours_price = 2131362637;
    public static final int hours_result = 2131362638;
    public static final int hours_text = 2131362639;
    public static final int icon = 2131362640;
    public static final int icon_group = 2131362641;
    public static final int icone = 2131362642;
    public static final int icone_layout = 2131362643;
    public static final int icone_list = 2131362644;
    /**
     * identifierField is blank at 2131362645, between the constants icone_list (2131362644) and
     * ifRoom (2131362646).
     */
    public static final int identifierField;
    public static final int ifRoom = 2131362646;
    public static final int ignore = 2131362647;
    public static final int ignoreRequest = 2131362648;
    public static final int image = 2131362649;
    public static final int image_layout = 2131362650;
    public static final int indicator_layout = 2131362651;
    public static final int info = 2131362652;
    public static final int information = 2131362653;
    public static final int informationsTitle;
    public static final int initial = 2131362655;
    public static final int initial_layout = 2131362656;
    public static final int inside = 2131362657;
    public static final int invisible = 2131362658;
    public static final int is_mam_status = 2131362659;
    /**
     * issueList and issueManagementLoading are blank at 2131362660 and 2131362661. The issue_
     * fields after them are constants.
     */
    public static final int issueList;
    public static final int issueManagementLoading;
    public static final int issue_day = 2131362662;
    public static final int issue_reason = 2131362663;
    public static final int issue_validate_departure_time = 2131362664;
    public static final int italic = 2131362665;
    public static final int itemAlertIcone = 2131362666;
    public static final int item_extra_comments = 2131362667;
    public static final int item_extra_label = 2131362668;
    public static final int item_extra_price = 2131362669;
    public static final int item_menu_dessert = 2131362670;
    public static final int item_menu_meal = 2131362671;
    public static final int item_menu_snack = 2131362672;
    public static final int item_menu_starter = 2131362673;
    public static final int item_supply = 2131362674;
    public static final int item_supply_box = 2131362675;
    public static final int item_touch_helper_previous_elevation = 2131362676;
    public static final int iv_cancel = 2131362677;
    public static final int iv_done = 2131362678;
    public static final int iv_next_month = 2131362679;
    public static final int iv_previous_month = 2131362680;
    public static final int jumpToEnd = 2131362681;
    public static final int jumpToStart = 2131362682;
    public static final int km_allowances_value = 2131362683;
    public static final int km_price = 2131362684;
    public static final int km_result = 2131362685;
    public static final int km_sigle = 2131362686;
    public static final int km_total = 2131362687;
    public static final int km_total_detail = 2131362688;
    public static final int km_total_sigle = 2131362689;
    /**
     * dalrelioMessage and dalrelioMessageTitle take 2131362690 and 2131362691 from where they are
     * declared, between km_total_sigle (2131362689) and label (2131362692). Their values follow
     * their position, not how their names compare with their neighbours.
     */
    public static final int dalrelioMessage = 2131362690;
    public static final int dalrelioMessageTitle = 2131362691;
    public static final int label = 2131362692;
    /**
     * labelAttendanceDay, labelAttendanceNight and labelMissing are blank at 2131362693 to
     * 2131362695. label_container and labeled after them are constants.
     */
    public static final int labelAttendanceDay;
    public static final int labelAttendanceNight;
    public static final int labelMissing;
    public static final int label_container = 2131362696;
    public static final int labeled = 2131362697;
    public static final int largeLabel = 2131362698;
    public static final int lastMealMetric = 2131362699;
    /**
     * lastMealQuantity and lastname are blank at 2131362700 and 2131362701. lastMealMetric just
     * above them is a constant at 2131362699.
     */
    public static final int lastMealQuantity;
    public static final int lastname;
    public static final int layout = 2131362702;
    public static final int layout_add_event = 2131362703;
    public static final int layout_add_event_presence = 2131362704;
    public static final int layout_alternate_alternate = 2131362705;
    public static final int layout_alternate_normal = 2131362706;
    public static final int layout_stub = 2131362707;
    public static final int left = 2131362708;
    public static final int left_layout = 2131362709;
    public static final int line = 2131362710;
    public static final int line1 = 2131362711;
    public static final int line3 = 2131362712;
    public static final int linear = 2131362713;
    public static final int linear_layout = 2131362714;
    public static final int listMode = 2131362715;
    public static final int list_item = 2131362716;
    public static final int list_layout = 2131362717;
    public static final int list_week = 2131362718;
    public static final int listview = 2131362719;
    public static final int ll_month_header = 2131362720;
    public static final int loader_extra_billing = 2131362721;
    public static final int loader_validate_extra_hours = 2131362722;
    public static final int loader_validate_holidays = 2131362723;
    public static final int loader_validate_hours = 2131362724;
    public static final int loader_validate_km = 2131362725;
    public static final int loader_validate_mainteance = 2131362726;
    public static final int loader_validate_meal = 2131362727;
    public static final int loader_validate_monthly_cost = 2131362728;
    public static final int loader_validate_snack = 2131362729;
    public static final int loading = 2131362730;
    public static final int logout = 2131362731;
    public static final int lottie_layer_name = 2131362732;
    public static final int mainActivityToolbar;
    public static final int main_container = 2131362734;
    public static final int main_content = 2131362735;
    public static final int main_layout = 2131362736;
    public static final int maintenanceSigle = 2131362737;
    /**
     * maintenance_info is the only blank field among the maintenance names, at 2131362738.
     * maintenanceSigle and maintenance_price through maintenance_value all hold their values in
     * place.
     */
    public static final int maintenance_info;
    public static final int maintenance_price = 2131362739;
    public static final int maintenance_price_sigle = 2131362740;
    public static final int maintenance_result = 2131362741;
    public static final int maintenance_total = 2131362742;
    public static final int maintenance_total_detail = 2131362743;
    public static final int maintenance_total_details = 2131362744;
    public static final int maintenance_total_sigle = 2131362745;
    public static final int maintenance_value = 2131362746;
    public static final int mam_filter = 2131362747;
    public static final int mam_identifier = 2131362748;
    public static final int mam_identifier_layout = 2131362749;
    public static final int mam_layout = 2131362750;
    public static final int mam_layouyt = 2131362751;
    public static final int mam_mode_coordinator_layout = 2131362752;
    public static final int mam_section_viewpager = 2131362753;
    public static final int mam_spinner = 2131362754;
    public static final int mam_switch = 2131362755;
    public static final int mam_tabs = 2131362756;
    public static final int mark = 2131362757;
    public static final int marketing_email;
    public static final int masked = 2131362759;
    /**
     * The sixteen md_ fields, from md_buttonDefaultNegative to md_titleFrame, are all constants at
     * 2131362760 to 2131362775. A switch can use each of them as a case label.
     */
    public static final int md_buttonDefaultNegative = 2131362760;
    public static final int md_buttonDefaultNeutral = 2131362761;
    public static final int md_buttonDefaultPositive = 2131362762;
    public static final int md_content = 2131362763;
    public static final int md_contentListViewFrame = 2131362764;
    public static final int md_contentRecyclerView = 2131362765;
    public static final int md_contentScrollView = 2131362766;
    public static final int md_control = 2131362767;
    public static final int md_customViewFrame = 2131362768;
    public static final int md_icon = 2131362769;
    public static final int md_label = 2131362770;
    public static final int md_minMax = 2131362771;
    public static final int md_promptCheckbox = 2131362772;
    public static final int md_root = 2131362773;
    public static final int md_title = 2131362774;
    public static final int md_titleFrame = 2131362775;
    /**
     * In the meal group only mealSigle (2131362783) is a constant. meal, mealBad, mealComment,
     * mealGood, mealHours, mealLayout and mealMedium (2131362776 to 2131362782) and mealValue
     * (2131362784) are blank. A switch can name mealSigle in a case label but none of the other
     * eight.
     */
    public static final int meal;
    public static final int mealBad;
    public static final int mealComment;
    public static final int mealGood;
    public static final int mealHours;
    public static final int mealLayout;
    public static final int mealMedium;
    public static final int mealSigle = 2131362783;
    public static final int mealValue;
    public static final int meal_menu = 2131362785;
    public static final int meal_price = 2131362786;
    public static final int meal_result = 2131362787;
    public static final int meal_total = 2131362788;
    public static final int meal_total_detail = 2131362789;
    public static final int meal_total_sigle = 2131362790;
    public static final int meal_value = 2131362791;
    public static final int media_actions = 2131362792;
    public static final int mentionLegalText = 2131362793;
    public static final int menuCoordinatorLayout;
    public static final int menuIcone = 2131362795;
    public static final int menuLabel = 2131362796;
    public static final int menuText = 2131362797;
    public static final int menu__disponibility = 2131362798;
    public static final int menu__fragment = 2131362799;
    public static final int menu_edition_layout = 2131362800;
    public static final int menu_list = 2131362801;
    public static final int menu_title = 2131362802;
    public static final int message = 2131362803;
    public static final int message_layout = 2131362804;
    public static final int message_list = 2131362805;
    public static final int message_resume = 2131362806;
    public static final int message_texte = 2131362807;
    public static final int middle = 2131362808;
    public static final int middle_line = 2131362809;
    public static final int migrate_all_child = 2131362810;
    public static final int migrate_button_groupe = 2131362811;
    public static final int migrate_one_child = 2131362812;
    public static final int mini = 2131362813;
    public static final int minutes = 2131362814;
    public static final int minutes_space = 2131362815;
    public static final int mirror = 2131362816;
    public static final int missingLayout;
    public static final int missing_image = 2131362818;
    public static final int mode_mam_status = 2131362819;
    public static final int modify_planning;
    public static final int modify_planning_time = 2131362821;
    public static final int monday = 2131362822;
    /**
     * monday follows the weekday block pattern. monday is 2131362822, its six blank fields are
     * 2131362823 to 2131362828, mondayScheduleTwo is 2131362829 and monday_layout is 2131362830.
     * Its two night fields are spelt mondayAlerternateNightOne and mondayAlerternateNightTwo,
     * unlike the other days, and must be read by that spelling.
     */
    public static final int mondayAlerternateNightOne;
    public static final int mondayAlerternateNightTwo;
    public static final int mondayAlternateScheduleOne;
    public static final int mondayAlternateScheduleTwo;
    public static final int mondayNight;
    public static final int mondaySchedule;
    public static final int mondayScheduleTwo = 2131362829;
    public static final int monday_layout = 2131362830;
    public static final int month = 2131362831;
    public static final int monthPicker = 2131362832;
    public static final int month_background = 2131362833;
    /**
     * month_bill_date and month_billing_loading are blank at 2131362834 and 2131362835.
     * monthly_layout further down is blank at 2131362855.
     */
    public static final int month_bill_date;
    public static final int month_billing_loading;
    public static final int month_currency_label = 2131362836;
    public static final int month_day_value = 2131362837;
    public static final int month_days = 2131362838;
    public static final int month_extra_price_sigle = 2131362839;
    public static final int month_grid = 2131362840;
    public static final int month_hours_value = 2131362841;
    public static final int month_label = 2131362842;
    public static final int month_maintenance_price_sigle = 2131362843;
    public static final int month_meal_price_sigle = 2131362844;
    public static final int month_navigation_bar = 2131362845;
    public static final int month_navigation_fragment_toggle = 2131362846;
    public static final int month_navigation_next = 2131362847;
    public static final int month_navigation_previous = 2131362848;
    public static final int month_night = 2131362849;
    public static final int month_title = 2131362850;
    public static final int month_total = 2131362851;
    public static final int month_view = 2131362852;
    public static final int monthly_cost = 2131362853;
    public static final int monthly_days = 2131362854;
    public static final int monthly_layout;
    public static final int monthly_night = 2131362856;
    public static final int monthly_price = 2131362857;
    public static final int monthly_total = 2131362858;
    public static final int monthly_value = 2131362859;
    public static final int monthy_montant = 2131362860;
    public static final int moodImage = 2131362861;
    public static final int moodLabel = 2131362862;
    public static final int moodList = 2131362863;
    public static final int mother = 2131362864;
    public static final int motion_base = 2131362865;
    public static final int mt_layout_toolbar = 2131362866;
    public static final int mt_morphy_toolbar = 2131362867;
    public static final int mti_month_lbl = 2131362868;
    public static final int mti_month_view = 2131362869;
    public static final int mti_timeline = 2131362870;
    public static final int mti_timeline_lbl_date = 2131362871;
    public static final int mti_timeline_lbl_day = 2131362872;
    public static final int mti_timeline_lbl_value = 2131362873;
    public static final int mti_view_indicator = 2131362874;
    /**
     * The twenty mtrl_ fields, from mtrl_calendar_day_selector_frame to mtrl_picker_title_text,
     * are constants in a row at 2131362875 to 2131362894.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362875;
    public static final int mtrl_calendar_days_of_week = 2131362876;
    public static final int mtrl_calendar_frame = 2131362877;
    public static final int mtrl_calendar_main_pane = 2131362878;
    public static final int mtrl_calendar_months = 2131362879;
    public static final int mtrl_calendar_selection_frame = 2131362880;
    public static final int mtrl_calendar_text_input_frame = 2131362881;
    public static final int mtrl_calendar_year_selector_frame = 2131362882;
    public static final int mtrl_card_checked_layer_id = 2131362883;
    public static final int mtrl_child_content_container = 2131362884;
    public static final int mtrl_internal_children_alpha_tag = 2131362885;
    public static final int mtrl_picker_fullscreen = 2131362886;
    public static final int mtrl_picker_header = 2131362887;
    public static final int mtrl_picker_header_selection_text = 2131362888;
    public static final int mtrl_picker_header_title_and_selection = 2131362889;
    public static final int mtrl_picker_header_toggle = 2131362890;
    public static final int mtrl_picker_text_input_date = 2131362891;
    public static final int mtrl_picker_text_input_range_end = 2131362892;
    public static final int mtrl_picker_text_input_range_start = 2131362893;
    public static final int mtrl_picker_title_text = 2131362894;
    public static final int multi_user = 2131362895;
    public static final int multiple = 2131362896;
    public static final int multiply = 2131362897;
    public static final int name = 2131362898;
    public static final int nanny_comment = 2131362899;
    public static final int nanny_confidential_note_loader = 2131362900;
    public static final int nanny_disponibility_toolbar = 2131362901;
    public static final int nanny_filter = 2131362902;
    public static final int nanny_holiday_comment = 2131362903;
    public static final int nanny_holiday_list = 2131362904;
    public static final int nanny_holiday_loader = 2131362905;
    public static final int nanny_holidays_oordinatorlayout = 2131362906;
    public static final int nanny_holidays_toolbar = 2131362907;
    public static final int nanny_list = 2131362908;
    public static final int nanny_loader = 2131362909;
    public static final int nanny_name = 2131362910;
    public static final int nanny_picture = 2131362911;
    public static final int nanny_spinner = 2131362912;
    /**
     * nap_child_no_sleep and navigationView are blank at 2131362913 and 2131362914.
     * navigation_header_container after them is a constant.
     */
    public static final int nap_child_no_sleep;
    public static final int navigationView;
    public static final int navigation_header_container = 2131362915;
    public static final int nbPresence = 2131362916;
    public static final int nb_disponibility_place = 2131362917;
    public static final int nb_hour_supp = 2131362918;
    public static final int nb_km = 2131362919;
    public static final int nb_maintenance = 2131362920;
    public static final int nb_meal = 2131362921;
    public static final int nb_snack = 2131362922;
    public static final int nb_supply = 2131362923;
    /**
     * networkErrorLayout and networkRefresh are blank at 2131362924 and 2131362925.
     */
    public static final int networkErrorLayout;
    public static final int networkRefresh;
    public static final int never = 2131362926;
    /**
     * nightBad, nightGood, nightMedium and nightNo are blank at 2131362927 to 2131362930.
     * nightSchedule (2131362931) and night_schedule (2131362935) are both constants and are
     * distinct ids.
     */
    public static final int nightBad;
    public static final int nightGood;
    public static final int nightMedium;
    public static final int nightNo;
    public static final int nightSchedule = 2131362931;
    public static final int night_arrival_layout;
    public static final int night_image = 2131362933;
    public static final int night_layout = 2131362934;
    public static final int night_schedule = 2131362935;
    public static final int night_schedule_A = 2131362936;
    public static final int night_schedule_B = 2131362937;
    public static final int night_text = 2131362938;
    public static final int night_time = 2131362939;
    /**
     * noAlertLayout and noAlertText (2131362940, 2131362941), noChildView (2131362944), and
     * noMenuLayout and noParentLayout (2131362946, 2131362947) are blank. noChild, noChildLayout,
     * noDataTextView and noScroll among them are constants.
     */
    public static final int noAlertLayout;
    public static final int noAlertText;
    public static final int noChild = 2131362942;
    public static final int noChildLayout = 2131362943;
    public static final int noChildView;
    public static final int noDataTextView = 2131362945;
    public static final int noMenuLayout;
    public static final int noParentLayout;
    public static final int noScroll = 2131362948;
    public static final int no_bill_layout = 2131362949;
    public static final int no_bill_message = 2131362950;
    public static final int no_billing_data = 2131362951;
    public static final int no_billing_layout = 2131362952;
    /**
     * no_billing_text (2131362953), no_monthBill (2131362960) and no_sleeping_layout (2131362966)
     * are the blank ones among the no_ names. The rest of that group holds its values in place.
     */
    public static final int no_billing_text;
    public static final int no_check_out_data_switch = 2131362954;
    public static final int no_extra_text = 2131362955;
    public static final int no_fill_large_indicator = 2131362956;
    public static final int no_filter_mam = 2131362957;
    public static final int no_holidays_layout = 2131362958;
    public static final int no_message_text = 2131362959;
    public static final int no_monthBill;
    public static final int no_nanny_child = 2131362961;
    public static final int no_nanny_message = 2131362962;
    public static final int no_personnal_note = 2131362963;
    public static final int no_result = 2131362964;
    public static final int no_result_text = 2131362965;
    public static final int no_sleeping_layout;
    public static final int no_supply_layout = 2131362967;
    public static final int none = 2131362968;
    public static final int normal = 2131362969;
    /**
     * normalLayout and normalResumeLayout are blank at 2131362970 and 2131362971. normalWeekView
     * right after them is a constant.
     */
    public static final int normalLayout;
    public static final int normalResumeLayout;
    public static final int normalWeekView = 2131362972;
    public static final int normal_agenda = 2131362973;
    public static final int normal_schedule_layout = 2131362974;
    public static final int not_registered_Button = 2131362975;
    public static final int not_show_agin = 2131362976;
    /**
     * note is blank at 2131362977, while note_date, note_date_layout and note_layout are
     * constants.
     */
    public static final int note;
    public static final int note_date = 2131362978;
    public static final int note_date_layout = 2131362979;
    public static final int note_layout = 2131362980;
    public static final int notification_background = 2131362981;
    public static final int notification_main_column = 2131362982;
    public static final int notification_main_column_container = 2131362983;
    public static final int nounouDate = 2131362984;
    public static final int nounouLayout = 2131362985;
    public static final int nounouMessage = 2131362986;
    public static final int off = 2131362987;
    public static final int okButton = 2131362988;
    public static final int ok_action = 2131362989;
    /**
     * oldPassword is blank at 2131362990. The old_ fields after it are constants.
     */
    public static final int oldPassword;
    public static final int old_cost = 2131362991;
    public static final int old_layout = 2131362992;
    public static final int old_nb = 2131362993;
    public static final int old_price = 2131362994;
    public static final int old_result = 2131362995;
    public static final int on = 2131362996;
    public static final int on_child_merge = 2131362997;
    public static final int one_child_password = 2131362998;
    public static final int one_child_password_layout = 2131362999;
    public static final int other = 2131363000;
    public static final int otherActivity = 2131363001;
    public static final int outline = 2131363002;
    public static final int outside = 2131363003;
    public static final int packed = 2131363004;
    public static final int page_indicator_view = 2131363005;
    public static final int paiment_mode = 2131363006;
    /**
     * Five blank pajemploi fields, from pajemploi_details to pajemploi_montant_indemnites, take
     * 2131363007 to 2131363011.
     */
    public static final int pajemploi_details;
    public static final int pajemploi_indemnite_details;
    public static final int pajemploi_layout;
    public static final int pajemploi_montant;
    public static final int pajemploi_montant_indemnites;
    public static final int parallax = 2131363012;
    public static final int parent = 2131363013;
    public static final int parentDate = 2131363014;
    /**
     * parentEmail to parentTypeGroup run from 2131363015 to 2131363034. Only parentIconAnswer
     * (2131363019), parentMessage (2131363021), parentPanel (2131363028) and parentRelative
     * (2131363031) are constants there; the other sixteen are blank.
     */
    public static final int parentEmail;
    public static final int parentEmailLayout;
    public static final int parentFirstname;
    public static final int parentFirstnameLayout;
    public static final int parentIconAnswer = 2131363019;
    public static final int parentLayout;
    public static final int parentMessage = 2131363021;
    public static final int parentModifyLayout;
    public static final int parentName;
    public static final int parentNameLayout;
    public static final int parentNormaLayout;
    public static final int parentOther;
    public static final int parentOtherLayout;
    public static final int parentPanel = 2131363028;
    public static final int parentPhone;
    public static final int parentPhoneLayout;
    public static final int parentRelative = 2131363031;
    public static final int parentSpinner;
    public static final int parentType;
    public static final int parentTypeGroup;
    public static final int parent_email = 2131363035;
    public static final int parent_layout = 2131363036;
    /**
     * parent_list is blank at 2131363037. Every other parent_ field around it is a constant.
     */
    public static final int parent_list;
    public static final int parent_matrix = 2131363038;
    public static final int parent_name = 2131363039;
    public static final int parent_number = 2131363040;
    public static final int parent_phone = 2131363041;
    public static final int parent_transmission_button = 2131363042;
    public static final int parent_type = 2131363043;
    /**
     * password, passwordContainer, passwordField, passwordInputLayout and passwordTitle are blank
     * at 2131363044 to 2131363048. password_forgotButton and password_toggle are constants at
     * 2131363049 and 2131363050.
     */
    public static final int password;
    public static final int passwordContainer;
    public static final int passwordField;
    public static final int passwordInputLayout;
    public static final int passwordTitle;
    public static final int password_forgotButton = 2131363049;
    public static final int password_toggle = 2131363050;
    public static final int path = 2131363051;
    public static final int pathRelative = 2131363052;
    public static final int pauseComment = 2131363053;
    public static final int pauseLayout = 2131363054;
    public static final int pause_activity = 2131363055;
    public static final int pause_info = 2131363056;
    public static final int pause_parent = 2131363057;
    public static final int pause_school = 2131363058;
    public static final int pdfView = 2131363059;
    public static final int pdf_billing_activityToolbar;
    public static final int peekHeight = 2131363061;
    public static final int percent = 2131363062;
    public static final int peresonnal_book_list = 2131363063;
    public static final int period_recycle_list = 2131363064;
    /**
     * periodeOne, periodeTwo, periode_type and periode_type_periodicity are blank at 2131363065 to
     * 2131363068.
     */
    public static final int periodeOne;
    public static final int periodeTwo;
    public static final int periode_type;
    public static final int periode_type_periodicity;
    public static final int personnal_book_layout = 2131363069;
    public static final int picker_view = 2131363070;
    public static final int picture = 2131363071;
    public static final int pictureContainer = 2131363072;
    public static final int pictureCoordinatorLayout = 2131363073;
    public static final int pictureError = 2131363074;
    public static final int pictureLayout = 2131363075;
    public static final int pictureProgressBar = 2131363076;
    public static final int pictureRetry = 2131363077;
    public static final int pictureTime = 2131363078;
    public static final int pictureTimeLayout = 2131363079;
    public static final int pictureToolbar = 2131363080;
    public static final int picture_layout = 2131363081;
    public static final int pin = 2131363082;
    public static final int place_text = 2131363083;
    /**
     * planning is blank at 2131363084, while planningFreeChildMessage and planningFreeChildTitle
     * after it are constants.
     */
    public static final int planning;
    public static final int planningFreeChildMessage = 2131363085;
    public static final int planningFreeChildTitle = 2131363086;
    public static final int planning_add_new_schedule = 2131363087;
    /**
     * Eight blank planning_alternate fields take 2131363088 to 2131363095. The three end fields
     * come before the three start fields, because end compares before start. So
     * planning_alternate_period_end_day is 2131363088 and planning_alternate_period_start_day is
     * 2131363091. The periodicity spinner and type come last.
     */
    public static final int planning_alternate_period_end_day;
    public static final int planning_alternate_period_end_month;
    public static final int planning_alternate_period_end_year;
    public static final int planning_alternate_period_start_day;
    public static final int planning_alternate_period_start_month;
    public static final int planning_alternate_period_start_year;
    public static final int planning_alternate_periodicity_spinner;
    public static final int planning_alternate_periodicity_type;
    /**
     * The planning_check fields are constants in text order: fri (2131363096), in_time,
     * in_time_text, mon (2131363099), out_time, out_time_text, sat, sun, thu, tue, wed
     * (2131363106). Day fields and time fields interleave, so neither the days nor the times form
     * a run of their own.
     */
    public static final int planning_check_fri = 2131363096;
    public static final int planning_check_in_time = 2131363097;
    public static final int planning_check_in_time_text = 2131363098;
    public static final int planning_check_mon = 2131363099;
    public static final int planning_check_out_time = 2131363100;
    public static final int planning_check_out_time_text = 2131363101;
    public static final int planning_check_sat = 2131363102;
    public static final int planning_check_sun = 2131363103;
    public static final int planning_check_thu = 2131363104;
    public static final int planning_check_tue = 2131363105;
    public static final int planning_check_wed = 2131363106;
    /**
     * planning_container is blank at 2131363107, after planning_check_wed at 2131363106.
     */
    public static final int planning_container;
    public static final int planning_day_schdule = 2131363108;
    public static final int planning_menu_agenda = 2131363109;
    public static final int planning_menu_day = 2131363110;
    public static final int planning_menu_three_day = 2131363111;
    public static final int planning_menu_today = 2131363112;
    /**
     * Six blank planning_resume_period fields take 2131363113 to 2131363118. As with the alternate
     * period fields, the end day, month and year come before the start ones.
     */
    public static final int planning_resume_period_end_day;
    public static final int planning_resume_period_end_month;
    public static final int planning_resume_period_end_year;
    public static final int planning_resume_period_start_day;
    public static final int planning_resume_period_start_month;
    public static final int planning_resume_period_start_year;
    public static final int planning_schedule_time_layout = 2131363119;
    public static final int planning_type = 2131363120;
    /**
     * planning_view_container is blank at 2131363121.
     */
    public static final int planning_view_container;
    public static final int position = 2131363122;
    public static final int postLayout = 2131363123;
    public static final int premium_badge = 2131363124;
    /**
     * From prensentHours to presenceSheetLoading the values run from 2131363125 to 2131363136. All
     * of these are blank except presenceNightErrortext at 2131363135. So presenceNightErrorLayout
     * (2131363134) cannot be a case label, while presenceNightErrortext can.
     */
    public static final int prensentHours;
    public static final int prensentNightHours;
    public static final int presencActivityToolbar;
    public static final int presenceActivityCoordinatorLayout;
    public static final int presenceActivityToolbarTitle;
    public static final int presenceErrorLayout;
    public static final int presenceErrortext;
    public static final int presenceIssueManagementCoordinatorLayout;
    public static final int presenceIssueManagementToolbar;
    public static final int presenceNightErrorLayout;
    public static final int presenceNightErrortext = 2131363135;
    public static final int presenceSheetLoading;
    public static final int presence__fragment = 2131363137;
    public static final int presence_error = 2131363138;
    public static final int presence_menu__alert = 2131363139;
    public static final int presence_menu__profil = 2131363140;
    public static final int presence_sheet_selected_day = 2131363141;
    public static final int price = 2131363142;
    public static final int price_layout = 2131363143;
    public static final int problemMessage = 2131363144;
    public static final int problemTitle = 2131363145;
    /**
     * profilCoordinatorlayout, profilImage and profilToolbar are blank at 2131363146 to
     * 2131363148. profil_swipe_to_refresh is a constant.
     */
    public static final int profilCoordinatorlayout;
    public static final int profilImage;
    public static final int profilToolbar;
    public static final int profil_swipe_to_refresh = 2131363149;
    public static final int progress = 2131363150;
    /**
     * progressBar is blank at 2131363151, between the constants progress (2131363150) and
     * progress_circular (2131363152).
     */
    public static final int progressBar;
    public static final int progress_circular = 2131363152;
    public static final int progress_horizontal = 2131363153;
    public static final int radio = 2131363154;
    /**
     * raisonSpinner (2131363155), ratingImage (2131363157) and ratingTest (2131363158) are blank.
     * The constant range takes 2131363156 between them.
     */
    public static final int raisonSpinner;
    public static final int range = 2131363156;
    public static final int ratingImage;
    public static final int ratingTest;
    public static final int ratio = 2131363159;
    public static final int readButton = 2131363160;
    public static final int rectangles = 2131363161;
    public static final int recyclerView = 2131363162;
    public static final int refe = 2131363163;
    public static final int referent_filter = 2131363164;
    public static final int referent_nanny = 2131363165;
    public static final int referer_nanny = 2131363166;
    public static final int register_activity__confirm_password_layout = 2131363167;
    public static final int register_activity__email_layout = 2131363168;
    public static final int register_activity__firstname_layout = 2131363169;
    public static final int register_activity__password_confirm_layout = 2131363170;
    public static final int register_activity__password_layout = 2131363171;
    public static final int repeat = 2131363172;
    public static final int replyAlertMessage = 2131363173;
    public static final int replyAlertResponse = 2131363174;
    public static final int replyAlertSend = 2131363175;
    public static final int responseButton = 2131363176;
    public static final int responseDate = 2131363177;
    public static final int responseLayout = 2131363178;
    public static final int responseMessage = 2131363179;
    public static final int restart = 2131363180;
    public static final int resumeComment = 2131363181;
    /**
     * resumeCoordinatorLayout and resumeToolbar are blank at 2131363182 and 2131363183.
     * resumeToolbarTitle right after is a constant at 2131363184.
     */
    public static final int resumeCoordinatorLayout;
    public static final int resumeToolbar;
    public static final int resumeToolbarTitle = 2131363184;
    public static final int resume_checkout_Layout = 2131363185;
    public static final int resume_loader = 2131363186;
    public static final int reveil_img = 2131363187;
    public static final int reverse = 2131363188;
    public static final int reverseSawtooth = 2131363189;
    public static final int right = 2131363190;
    public static final int right_icon = 2131363191;
    public static final int right_side = 2131363192;
    public static final int rootSummaryItemView = 2131363193;
    public static final int root_container = 2131363194;
    public static final int root_layout = 2131363195;
    public static final int rounded = 2131363196;
    public static final int row = 2131363197;
    public static final int row_icon = 2131363198;
    public static final int row_title = 2131363199;
    public static final int saturday = 2131363200;
    /**
     * saturday follows the weekday block pattern. saturday is 2131363200, its six blank fields are
     * 2131363201 to 2131363206, saturdayScheduleTwo is 2131363207 and saturday_layout is
     * 2131363208. Other names sort between the days, so saturday is 631 above friday (2131363200 −
     * 2131362569) rather than a fixed step away.
     */
    public static final int saturdayAlternateNightOne;
    public static final int saturdayAlternateNightTwo;
    public static final int saturdayAlternateScheduleOne;
    public static final int saturdayAlternateScheduleTwo;
    public static final int saturdayNight;
    public static final int saturdaySchedule;
    public static final int saturdayScheduleTwo = 2131363207;
    public static final int saturday_layout = 2131363208;
    public static final int save = 2131363209;
    public static final int saveDayNoteProgress = 2131363210;
    public static final int saveNote = 2131363211;
    public static final int save_layout = 2131363212;
    public static final int save_nanny_prefs = 2131363213;
    public static final int save_non_transition_alpha = 2131363214;
    public static final int save_overlay_view = 2131363215;
    public static final int save_progress = 2131363216;
    public static final int save_text = 2131363217;
    public static final int sawtooth = 2131363218;
    public static final int scale = 2131363219;
    public static final int scale_down = 2131363220;
    public static final int screen = 2131363221;
    public static final int scroll = 2131363222;
    public static final int scrollIndicatorDown = 2131363223;
    public static final int scrollIndicatorUp = 2131363224;
    public static final int scrollView = 2131363225;
    public static final int scrollable = 2131363226;
    public static final int search = 2131363227;
    /**
     * Five blank search fields, from searchCoordinatorLayout to searchToolbarTitle, take
     * 2131363228 to 2131363232. The search_ fields after them are constants.
     */
    public static final int searchCoordinatorLayout;
    public static final int searchInformation;
    public static final int searchLoading;
    public static final int searchToolbar;
    public static final int searchToolbarTitle;
    public static final int search_archive_toolbar_title = 2131363233;
    public static final int search_badge = 2131363234;
    public static final int search_bar = 2131363235;
    public static final int search_button = 2131363236;
    public static final int search_close_btn = 2131363237;
    public static final int search_edit_frame = 2131363238;
    public static final int search_go_btn = 2131363239;
    public static final int search_mag_icon = 2131363240;
    public static final int search_plate = 2131363241;
    public static final int search_src_text = 2131363242;
    public static final int search_toolbar = 2131363243;
    public static final int search_voice_btn = 2131363244;
    public static final int sechedule_card_view = 2131363245;
    public static final int sechedule_card_view_one = 2131363246;
    public static final int sechedule_card_view_two = 2131363247;
    /**
     * segmentedGroup, select_alternate and select_custom are blank at 2131363248 to 2131363250.
     * select_specicic_day, spelt so, is blank at 2131363255.
     */
    public static final int segmentedGroup;
    public static final int select_alternate;
    public static final int select_custom;
    public static final int select_dialog_listview = 2131363251;
    public static final int select_icone = 2131363252;
    public static final int select_month_center = 2131363253;
    public static final int select_month_top = 2131363254;
    public static final int select_specicic_day;
    public static final int selected = 2131363256;
    public static final int selectedChildLayout = 2131363257;
    /**
     * selectedChildNumber, selectedDate, selectedDay and selectedMood are blank at 2131363258 to
     * 2131363261.
     */
    public static final int selectedChildNumber;
    public static final int selectedDate;
    public static final int selectedDay;
    public static final int selectedMood;
    public static final int selected_archived_child_toolbar = 2131363262;
    public static final int selected_child = 2131363263;
    public static final int selected_month = 2131363264;
    public static final int selection_image = 2131363265;
    /**
     * sendAlert and sendAlertProgress (2131363266, 2131363267), sendNote (2131363270), and
     * send_message and send_message_progress (2131363273, 2131363274) are blank. sendLayout,
     * sendMessageLayout, sendPicture and send_billing are constants.
     */
    public static final int sendAlert;
    public static final int sendAlertProgress;
    public static final int sendLayout = 2131363268;
    public static final int sendMessageLayout = 2131363269;
    public static final int sendNote;
    public static final int sendPicture = 2131363271;
    public static final int send_billing = 2131363272;
    public static final int send_message;
    public static final int send_message_progress;
    public static final int separator = 2131363275;
    /**
     * serverErrorLayout and serverRefresh are blank at 2131363276 and 2131363277.
     */
    public static final int serverErrorLayout;
    public static final int serverRefresh;
    public static final int share = 2131363278;
    /**
     * shareKey (2131363279), sharingLayout (2131363280), showHideKey (2131363283) and show_details
     * (2131363292) are blank. The other share and show fields here hold their values in place.
     */
    public static final int shareKey;
    public static final int sharingLayout;
    public static final int shortcut = 2131363281;
    public static final int showCustom = 2131363282;
    public static final int showHideKey;
    public static final int showHome = 2131363284;
    public static final int showLayout = 2131363285;
    public static final int showPicture = 2131363286;
    public static final int showPictureCoordinatorLayout = 2131363287;
    public static final int showPictureToolbar = 2131363288;
    public static final int showPictureToolbarTitle = 2131363289;
    public static final int showTitle = 2131363290;
    public static final int show_billing = 2131363291;
    public static final int show_details;
    public static final int show_message = 2131363293;
    public static final int show_planning = 2131363294;
    public static final int show_profil = 2131363295;
    public static final int show_search = 2131363296;
    public static final int sickness_description = 2131363297;
    public static final int sickness_end_date = 2131363298;
    public static final int sickness_end_day = 2131363299;
    public static final int sickness_end_layout = 2131363300;
    public static final int sickness_end_month = 2131363301;
    public static final int sickness_end_year = 2131363302;
    public static final int sickness_name = 2131363303;
    public static final int sickness_number = 2131363304;
    public static final int sickness_start_day = 2131363305;
    public static final int sickness_start_layout = 2131363306;
    public static final int sickness_start_month = 2131363307;
    public static final int sickness_start_year = 2131363308;
    public static final int sickness_starting_date = 2131363309;
    public static final int sickness_traitement = 2131363310;
    public static final int sickness_treatment = 2131363311;
    public static final int sigle = 2131363312;
    public static final int sin = 2131363313;
    public static final int single = 2131363314;
    public static final int skipCollapsed = 2131363315;
    /**
     * In the sleep group, sleepButton to sleepingComment are blank at 2131363316 to 2131363320.
     * sleepingMealLayout and sleepingNormalLayout are constants at 2131363321 and 2131363322.
     * sleepingProgressBar and sleepingStartingTime are blank again, at 2131363323 and 2131363324.
     */
    public static final int sleepButton;
    public static final int sleepinWakeUpTime;
    public static final int sleepingActionCancel;
    public static final int sleepingActionValider;
    public static final int sleepingComment;
    public static final int sleepingMealLayout = 2131363321;
    public static final int sleepingNormalLayout = 2131363322;
    public static final int sleepingProgressBar;
    public static final int sleepingStartingTime;
    public static final int slide = 2131363325;
    public static final int sliding_tabs = 2131363326;
    /**
     * slippingEventTitle is blank at 2131363327, between the constants sliding_tabs and
     * smallLabel.
     */
    public static final int slippingEventTitle;
    public static final int smallLabel = 2131363328;
    public static final int small_indicator = 2131363329;
    public static final int smiley = 2131363330;
    public static final int snackSigle = 2131363331;
    public static final int snack_detail = 2131363332;
    /**
     * snack_meal_event is blank at 2131363333. Every other snack field around it is a constant.
     */
    public static final int snack_meal_event;
    public static final int snack_menu = 2131363334;
    public static final int snack_price = 2131363335;
    public static final int snack_result = 2131363336;
    public static final int snack_total = 2131363337;
    public static final int snack_total_sigle = 2131363338;
    public static final int snack_value = 2131363339;
    public static final int snackbarPosition = 2131363340;
    public static final int snackbar_action = 2131363341;
    public static final int snackbar_text = 2131363342;
    public static final int snap = 2131363343;
    public static final int snapMargins = 2131363344;
    public static final int software = 2131363345;
    public static final int spacer = 2131363346;
    /**
     * specialPresenceCoordinatorLayout, specialPresenceToolbar and specialValue are blank at
     * 2131363347 to 2131363349. specific_arrival_switch, specific_day_bottom_view and
     * specific_day_calendar_view are blank at 2131363351 to 2131363353, and
     * specilaPresenceArrivalLayout at 2131363355.
     */
    public static final int specialPresenceCoordinatorLayout;
    public static final int specialPresenceToolbar;
    public static final int specialValue;
    public static final int special_effects_controller_view_tag = 2131363350;
    public static final int specific_arrival_switch;
    public static final int specific_day_bottom_view;
    public static final int specific_day_calendar_view;
    public static final int specifique_image = 2131363354;
    public static final int specilaPresenceArrivalLayout;
    public static final int spline = 2131363356;
    public static final int split_action_bar = 2131363357;
    public static final int spread = 2131363358;
    public static final int spread_inside = 2131363359;
    public static final int square = 2131363360;
    public static final int src_atop = 2131363361;
    public static final int src_in = 2131363362;
    public static final int src_over = 2131363363;
    public static final int standard = 2131363364;
    public static final int start = 2131363365;
    public static final int startHorizontal = 2131363366;
    public static final int startMonthBillingDay = 2131363367;
    public static final int startTimeLine = 2131363368;
    public static final int startVertical = 2131363369;
    /**
     * startView is blank at 2131363370. Further down, stepIndicator (2131363383), subTitle
     * (2131363387) and subscriptionLayout (2131363396) are the only blank fields among their
     * constant neighbours.
     */
    public static final int startView;
    public static final int start_line = 2131363371;
    public static final int start_time = 2131363372;
    public static final int starter_layout = 2131363373;
    public static final int starter_menu = 2131363374;
    public static final int starting_day = 2131363375;
    public static final int starting_layout = 2131363376;
    public static final int starting_month = 2131363377;
    public static final int starting_year = 2131363378;
    public static final int staticLayout = 2131363379;
    public static final int staticPostLayout = 2131363380;
    public static final int status_bar_latest_event_content = 2131363381;
    public static final int status_indicator = 2131363382;
    public static final int stepIndicator;
    public static final int stop = 2131363384;
    public static final int stretch = 2131363385;
    public static final int stubImageView = 2131363386;
    public static final int subTitle;
    public static final int submenuarrow = 2131363388;
    public static final int submit_area = 2131363389;
    public static final int subs_action = 2131363390;
    public static final int subs_root = 2131363391;
    public static final int subs_title = 2131363392;
    public static final int subscribreOneMonth = 2131363393;
    public static final int subscribreOneYear = 2131363394;
    public static final int subscriptionCoordinatorlayout = 2131363395;
    public static final int subscriptionLayout;
    public static final int subscriptionTitle = 2131363397;
    public static final int subscriptionToolbar = 2131363398;
    public static final int subscription_click = 2131363399;
    public static final int subscription_details = 2131363400;
    public static final int subscription_name = 2131363401;
    public static final int subscription_price = 2131363402;
    public static final int subscription_status = 2131363403;
    public static final int sunday = 2131363404;
    /**
     * sunday follows the weekday block pattern. sunday is 2131363404, its six blank fields are
     * 2131363405 to 2131363410, sundayScheduleTwo is 2131363411 and sunday_layout is 2131363412.
     * That puts sunday 204 above saturday.
     */
    public static final int sundayAlternateNightOne;
    public static final int sundayAlternateNightTwo;
    public static final int sundayAlternateScheduleOne;
    public static final int sundayAlternateScheduleTwo;
    public static final int sundayNight;
    public static final int sundaySchedule;
    public static final int sundayScheduleTwo = 2131363411;
    public static final int sunday_layout = 2131363412;
    public static final int supply_comment = 2131363413;
    public static final int supply_coordinator_layout = 2131363414;
    public static final int supply_date = 2131363415;
    public static final int supply_icon = 2131363416;
    public static final int supply_image = 2131363417;
    public static final int supply_list = 2131363418;
    public static final int supply_message = 2131363419;
    public static final int supply_swipe_to_refresh = 2131363420;
    public static final int supply_text = 2131363421;
    public static final int supply_toolbar = 2131363422;
    public static final int swap = 2131363423;
    public static final int swipe_to_refresh = 2131363424;
    public static final int synch = 2131363425;
    public static final int tabMode = 2131363426;
    /**
     * The eight tag_ fields, from tag_accessibility_actions to tag_unhandled_key_listeners, are
     * constants at 2131363427 to 2131363434.
     */
    public static final int tag_accessibility_actions = 2131363427;
    public static final int tag_accessibility_clickable_spans = 2131363428;
    public static final int tag_accessibility_heading = 2131363429;
    public static final int tag_accessibility_pane_title = 2131363430;
    public static final int tag_screen_reader_focusable = 2131363431;
    public static final int tag_transition_group = 2131363432;
    public static final int tag_unhandled_key_event_manager = 2131363433;
    public static final int tag_unhandled_key_listeners = 2131363434;
    /**
     * takePicture (2131363435) and takePictureSmall (2131363437) are blank. The constant
     * takePictureButton (2131363436) sits between them.
     */
    public static final int takePicture;
    public static final int takePictureButton = 2131363436;
    public static final int takePictureSmall;
    public static final int take_nanny_picture = 2131363438;
    public static final int take_sb = 2131363439;
    public static final int tarif_hour = 2131363440;
    public static final int tarif_hour_supp = 2131363441;
    public static final int tarif_km = 2131363442;
    public static final int tarif_maintenance = 2131363443;
    public static final int tarif_meal = 2131363444;
    public static final int tarif_snack = 2131363445;
    /**
     * tempPasswordInputLayout is blank at 2131363446. The test_checkbox fields after it are
     * constants.
     */
    public static final int tempPasswordInputLayout;
    public static final int test_checkbox_android_button_tint = 2131363447;
    public static final int test_checkbox_app_button_tint = 2131363448;
    public static final int text = 2131363449;
    public static final int text2 = 2131363450;
    public static final int textEnd = 2131363451;
    public static final int textSpacerNoButtons = 2131363452;
    public static final int textSpacerNoTitle = 2131363453;
    public static final int textStart = 2131363454;
    public static final int text_input_end_icon = 2131363455;
    public static final int text_input_start_icon = 2131363456;
    public static final int textinput_counter = 2131363457;
    public static final int textinput_error = 2131363458;
    public static final int textinput_helper_text = 2131363459;
    public static final int thinWorm = 2131363460;
    public static final int thursday = 2131363461;
    /**
     * thursday follows the weekday block pattern. thursday is 2131363461, its six blank fields are
     * 2131363462 to 2131363467, thursdayScheduleTwo is 2131363468 and thursday_layout is
     * 2131363469.
     */
    public static final int thursdayAlternateNightOne;
    public static final int thursdayAlternateNightTwo;
    public static final int thursdayAlternateScheduleOne;
    public static final int thursdayAlternateScheduleTwo;
    public static final int thursdayNight;
    public static final int thursdaySchedule;
    public static final int thursdayScheduleTwo = 2131363468;
    public static final int thursday_layout = 2131363469;
    public static final int time = 2131363470;
    public static final int timeArrivalIcone = 2131363471;
    public static final int timeLayout = 2131363472;
    /**
     * timeLineSearchDay and timeLineSwipereToRefresh are blank at 2131363473 and 2131363474.
     */
    public static final int timeLineSearchDay;
    public static final int timeLineSwipereToRefresh;
    public static final int time_display = 2131363475;
    public static final int time_display_background = 2131363476;
    public static final int time_picker = 2131363477;
    public static final int time_picker_dialog = 2131363478;
    public static final int timelineBarre = 2131363479;
    public static final int timelineStart = 2131363480;
    public static final int timeline_header = 2131363481;
    public static final int title = 2131363482;
    public static final int titleDepart = 2131363483;
    public static final int titleDividerNoCustom = 2131363484;
    public static final int titleNuit = 2131363485;
    public static final int titleRemarque = 2131363486;
    public static final int titleRepas = 2131363487;
    public static final int title_layout = 2131363488;
    public static final int title_template = 2131363489;
    /**
     * today (2131363490), toiletCheckBox (2131363492) and toolbarTitle (2131363494) are blank. The
     * constants toggle, toolbar and toolbar_title alternate with them. toolbarTitle and
     * toolbar_title are different ids.
     */
    public static final int today;
    public static final int toggle = 2131363491;
    public static final int toiletCheckBox;
    public static final int toolbar = 2131363493;
    public static final int toolbarTitle;
    public static final int toolbar_title = 2131363495;
    public static final int top = 2131363496;
    public static final int topPanel = 2131363497;
    public static final int total_hour_sigle = 2131363498;
    public static final int touch_outside = 2131363499;
    public static final int transitionToEnd = 2131363500;
    public static final int transitionToStart = 2131363501;
    public static final int transition_current_scene = 2131363502;
    public static final int transition_layout_save = 2131363503;
    public static final int transition_position = 2131363504;
    public static final int transition_scene_layoutid_cache = 2131363505;
    public static final int transition_transform = 2131363506;
    public static final int transmission_comment = 2131363507;
    public static final int transmission_comment_label = 2131363508;
    public static final int transmission_message = 2131363509;
    public static final int transmission_mood = 2131363510;
    public static final int transmission_mood_label = 2131363511;
    public static final int transmission_time = 2131363512;
    /**
     * trash is blank at 2131363513, between the constants transmission_time and triangle.
     */
    public static final int trash;
    public static final int triangle = 2131363514;
    public static final int tuesday = 2131363515;
    /**
     * tuesday follows the weekday block pattern. tuesday is 2131363515, its six blank fields are
     * 2131363516 to 2131363521, tuesdayScheduleTwo is 2131363522 and tuesday_layout is 2131363523.
     */
    public static final int tuesdayAlternateNightOne;
    public static final int tuesdayAlternateNightTwo;
    public static final int tuesdayAlternateScheduleOne;
    public static final int tuesdayAlternateScheduleTwo;
    public static final int tuesdayNight;
    public static final int tuesdaySchedule;
    public static final int tuesdayScheduleTwo = 2131363522;
    public static final int tuesday_layout = 2131363523;
    public static final int tv_day_name = 2131363524;
    public static final int tv_day_number = 2131363525;
    public static final int tv_month_name = 2131363526;
    public static final int tv_range_end_date = 2131363527;
    public static final int tv_range_start_date = 2131363528;
    public static final int tv_title = 2131363529;
    public static final int type_activity = 2131363530;
    public static final int unchecked = 2131363531;
    public static final int uniform = 2131363532;
    public static final int unlabeled = 2131363533;
    public static final int up = 2131363534;
    public static final int uploadAnimation = 2131363535;
    public static final int useLogo = 2131363536;
    public static final int userChild = 2131363537;
    /**
     * userEmail, userFirstname, userLastame and userName are blank at 2131363538 to 2131363541.
     * user_name is a constant at 2131363542 and is a different id from userName.
     */
    public static final int userEmail;
    public static final int userFirstname;
    public static final int userLastame;
    public static final int userName;
    public static final int user_name = 2131363542;
    public static final int user_picture = 2131363543;
    public static final int validate = 2131363544;
    /**
     * validatePasswordLayout (2131363545) and validate_step (2131363548) are blank.
     * validate_planning and validate_planning_time between them are constants.
     */
    public static final int validatePasswordLayout;
    public static final int validate_planning = 2131363546;
    public static final int validate_planning_time = 2131363547;
    public static final int validate_step;
    public static final int validated_city = 2131363549;
    public static final int validated_zip_code = 2131363550;
    public static final int validated_zip_nb_place = 2131363551;
    public static final int validated_zip_nb_place_layout = 2131363552;
    public static final int validating_layout = 2131363553;
    public static final int vertcal_agendlayout = 2131363554;
    public static final int vertical = 2131363555;
    public static final int vertical_calendar = 2131363556;
    public static final int viewPager = 2131363557;
    public static final int view_agenda_day_of_month = 2131363558;
    public static final int view_agenda_day_of_week = 2131363559;
    public static final int view_agenda_event_description_container = 2131363560;
    public static final int view_agenda_event_location = 2131363561;
    public static final int view_agenda_event_location_container = 2131363562;
    public static final int view_agenda_event_title = 2131363563;
    public static final int view_day_circle_selected = 2131363564;
    public static final int view_day_day_label = 2131363565;
    public static final int view_day_month_label = 2131363566;
    public static final int view_left_line = 2131363567;
    public static final int view_offset_helper = 2131363568;
    public static final int view_right_line = 2131363569;
    public static final int view_shadow = 2131363570;
    public static final int view_tree_lifecycle_owner = 2131363571;
    public static final int view_tree_saved_state_registry_owner = 2131363572;
    public static final int view_tree_view_model_store_owner = 2131363573;
    public static final int ville_input = 2131363574;
    public static final int visible = 2131363575;
    public static final int visible_removing_fragment_view_tag = 2131363576;
    /**
     * wakeUpButton and wakeUpLayout are blank at 2131363577 and 2131363578.
     */
    public static final int wakeUpButton;
    public static final int wakeUpLayout;
    public static final int webView = 2131363579;
    public static final int wednesday = 2131363580;
    /**
     * wednesday follows the weekday block pattern. wednesday is 2131363580, its six blank fields
     * are 2131363581 to 2131363586, wednesdayScheduleTwo is 2131363587 and wednesday_layout is
     * 2131363588.
     */
    public static final int wednesdayAlternateNightOne;
    public static final int wednesdayAlternateNightTwo;
    public static final int wednesdayAlternateScheduleOne;
    public static final int wednesdayAlternateScheduleTwo;
    public static final int wednesdayNight;
    public static final int wednesdaySchedule;
    public static final int wednesdayScheduleTwo = 2131363587;
    public static final int wednesday_layout = 2131363588;
    public static final int weekView = 2131363589;
    public static final int week_days_container = 2131363590;
    public static final int whith_text = 2131363591;
    public static final int withText = 2131363592;
    /**
     * wizardNextbutton, wizardViewPager and workWeek are the last blank fields, at 2131363593 to
     * 2131363595.
     */
    public static final int wizardNextbutton;
    public static final int wizardViewPager;
    public static final int workWeek;
    public static final int worm = 2131363596;
    public static final int wrap = 2131363597;
    public static final int wrap_content = 2131363598;
    public static final int year = 2131363599;
    /**
     * yearView is the last field: 2131363600 = 2131361792 + 1808, with 1808 fields before it, for
     * 1809 in all.
     */
    public static final int yearView = 2131363600;

    // These ids are assigned at class initialization rather than being compile-time constants.
    static {
        // Java requires each blank final declared above to be assigned exactly once in this block.
        // Leaving one out, or assigning one twice, stops the class compiling. The block runs once,
        // the first time the class is initialized. Other threads that touch the class meanwhile
        // wait until it finishes, so no reader outside the class sees a blank field still at zero.
        CGU = 2131361795;
        // Every right-hand side here is an int literal. No assignment reads another field, so
        // their order does not change the stored values. Listing them in declaration order keeps
        // the numbers rising, from CGU at 2131361795 and PP at 2131361801 onward.
        PP = 2131361801;
        accord_time = 2131361844;
        accountInformationDetails = 2131361846;
        accountInformationLayout = 2131361847;
        accountPasswordEdition = 2131361848;
        account__password_layout = 2131361850;
        account_information__edition_cancel = 2131361851;
        account_information__edition_validate = 2131361852;
        account_password__edition_cancel = 2131361853;
        account_password__edition_validate = 2131361854;
        actionAddChild = 2131361856;
        actionAddChildText = 2131361857;
        actionAddParent = 2131361858;
        actionCancel = 2131361860;
        actionDelete = 2131361861;
        actionModify = 2131361863;
        actionModifyCancel = 2131361864;
        actionValider = 2131361867;
        action_actualCost = 2131361872;
        action_actual_cost_create_bill = 2131361873;
        action_billin_monthly = 2131361889;
        action_change_month = 2131361893;
        action_modify_actual_cost_extra = 2131361920;
        action_modify_actual_cost_extra_hour = 2131361921;
        action_modify_actual_cost_holidays = 2131361922;
        action_modify_actual_cost_hour = 2131361923;
        action_modify_actual_cost_km = 2131361924;
        action_modify_actual_cost_meal = 2131361925;
        action_modify_actual_cost_snack = 2131361926;
        action_modify_fix_maintenance = 2131361928;
        action_modify_monthly_cost = 2131361931;
        action_modify_monthly_dedcution = 2131361932;
        action_modify_monthly_extra = 2131361933;
        action_modify_monthly_extra_hour = 2131361934;
        action_modify_monthly_holidays = 2131361935;
        action_modify_monthly_km = 2131361936;
        action_modify_monthly_maintenance = 2131361937;
        action_modify_monthly_meal = 2131361938;
        action_modify_monthly_snack = 2131361939;
        action_monthly_create_bill_ = 2131361941;
        action_see_pajemploi = 2131361945;
        // A blank field's number is written only here, not at its declaration.
        // actual_cost_disable_layout, for example, is 2131361983, the slot just after
        // actual_cost_meal_details... no, just after actual_cost_hour_montant's neighbour
        // actual_cost_extra_hour_details? Its value is found by searching this block for the name.
        actual_cost_disable_layout = 2131361983;
        actual_cost_layout = 2131361987;
        addEventCoordinatorLayout = 2131361991;
        add_event = 2131361999;
        add_event_date = 2131362000;
        add_new_planning = 2131362003;
        alertActivityToolbar = 2131362012;
        alertList = 2131362015;
        alertMessageFromNounou = 2131362017;
        allCheckBox = 2131362027;
        alternateResumeLayout = 2131362039;
        alternateSegmentedGroup = 2131362040;
        alternate_bottom_view = 2131362041;
        alternate_ending_layout = 2131362042;
        alternate_layout = 2131362043;
        alternate_period_a_title = 2131362044;
        alternate_period_b_title = 2131362045;
        alternate_starting_layout = 2131362048;
        appVersion = 2131362057;
        archive_layout = 2131362064;
        arrivalLayout = 2131362068;
        arrivalTime = 2131362069;
        arrival_check_out_time_label = 2131362070;
        babyBottle = 2131362087;
        babyBottleLayout = 2131362088;
        billing_activityToolbar = 2131362100;
        billing_actualcost = 2131362102;
        billing_generic_layout = 2131362105;
        billing_hour_price_sigle = 2131362109;
        billing_month_price_sigle = 2131362120;
        billing_monthly = 2131362121;
        billing_monthly_disable = 2131362122;
        billing_monthly_layout = 2131362123;
        billing_none = 2131362124;
        billing_parent_visibility = 2131362125;
        billing_specific_layout = 2131362128;
        birthDay = 2131362129;
        birthMonth = 2131362130;
        birthYear = 2131362131;
        boyChoice = 2131362141;
        calendar = 2131362146;
        careComment = 2131362159;
        careTypeSpinner = 2131362160;
        careTypeTextView = 2131362161;
        changeDure = 2131362176;
        changeInfoValiadateLayout = 2131362177;
        changeMou = 2131362178;
        changeNormal = 2131362179;
        changePasswordProgress = 2131362180;
        changePipi = 2131362181;
        changeSec = 2131362182;
        changeTypeFirstGroup = 2131362183;
        changeTypeSecondGroup = 2131362184;
        changeTypeThirdGroup = 2131362185;
        changeUserInfoProgress = 2131362186;
        // The five childActivity assignments sit together here, 2131362192 to 2131362196, just as
        // their declarations sit together above.
        childActivityCoordinatorLayout = 2131362192;
        childActivityTabLayout = 2131362193;
        childActivityToolbar = 2131362194;
        childActivityToolbarTitle = 2131362195;
        childActivityViewPager = 2131362196;
        childKey = 2131362200;
        childName = 2131362207;
        childSexAndBirthday = 2131362213;
        child_billing_section_tabs = 2131362223;
        child_billing_viewpager = 2131362224;
        child_chip_recycle_list = 2131362226;
        child_section_tabs = 2131362238;
        child_section_viewpager = 2131362239;
        circleIndicator = 2131362248;
        comment = 2131362262;
        commentField = 2131362263;
        compactCalendarView = 2131362268;
        confirmPassword = 2131362269;
        confirmPasswordLayout = 2131362270;
        connectCoordinatorLayout = 2131362272;
        contactUs = 2131362273;
        copyKey = 2131362282;
        createChildCoordinatorLayout = 2131362284;
        createChildProgress = 2131362285;
        createChildToolbar = 2131362286;
        createPlanningActivityToolbar = 2131362288;
        createPlanningToolbarTitle = 2131362289;
        createUserActivityToolbar = 2131362290;
        createUserButton = 2131362291;
        createUserCoordinatorLayout = 2131362292;
        createUserEmail = 2131362293;
        createUserPassword = 2131362294;
        createUserPasswordConfirm = 2131362295;
        createUserProgress = 2131362296;
        create_text = 2131362299;
        custom = 2131362312;
        custom_calendar_bottom_view = 2131362315;
        custom_calendar_view = 2131362316;
        dataMonthView = 2131362332;
        dateOfBirthLayout = 2131362336;
        dayMoodCustom = 2131362347;
        dayNoteActivityToolbar = 2131362351;
        dayNoteToolbarTitle = 2131362352;
        daySummaryConsultationActivityToolbar = 2131362357;
        day_transmission = 2131362373;
        delete = 2131362383;
        deleteAccount = 2131362384;
        delete_planning = 2131362397;
        departureActionCancel = 2131362400;
        departureActionLayout = 2131362401;
        departureActionValider = 2131362402;
        departureParentSpinner = 2131362403;
        departureProgressBar = 2131362404;
        departureTime = 2131362405;
        detailsScheduleDayLayout = 2131362416;
        download_billing = 2131362434;
        download_progress = 2131362435;
        drawerLayout = 2131362442;
        editMenu = 2131362453;
        editionConfirmPassword = 2131362462;
        editionEmail = 2131362463;
        editionFirstName = 2131362464;
        editionName = 2131362465;
        editionPassword = 2131362466;
        emailInputLayout = 2131362467;
        empty_planning_message = 2131362470;
        estimateDepartureHours = 2131362487;
        eventActivity = 2131362488;
        eventChange = 2131362491;
        eventCustom = 2131362492;
        eventDayNote = 2131362493;
        eventDepart = 2131362494;
        eventLayout = 2131362498;
        eventList = 2131362499;
        eventPause = 2131362502;
        eventPicture = 2131362503;
        eventProgressBar = 2131362504;
        eventRepas = 2131362505;
        eventRepos = 2131362506;
        eventSoins = 2131362507;
        eventTime = 2131362508;
        firstname = 2131362546;
        forgotPasswordToolbar = 2131362554;
        forgottenPasswordCoordinatorLayout = 2131362555;
        forgottenPasswordEmail = 2131362556;
        forgottenPasswordProgress = 2131362557;
        forgottenPasswordSend = 2131362558;
        fragmentWizardImage = 2131362559;
        fragmentWizardMessage = 2131362560;
        fragmentWizardTitle = 2131362561;
        free = 2131362565;
        freeScheduleMessage = 2131362566;
        free_schedules_layout = 2131362568;
        // Each weekday's six blank fields are assigned together. Here friday's fields get
        // 2131362570 to 2131362575, one to six above the constant friday at 2131362569.
        fridayAlternateNightOne = 2131362570;
        fridayAlternateNightTwo = 2131362571;
        fridayAlternateScheduleOne = 2131362572;
        fridayAlternateScheduleTwo = 2131362573;
        fridayNight = 2131362574;
        fridaySchedule = 2131362575;
        genericScheduleDayCustomView = 2131362578;
        girlChoice = 2131362581;
        groupedActivityList = 2131362587;
        groupedEventChildList = 2131362588;
        groupedEventCoordinatorLayout = 2131362589;
        groupedEventToolbar = 2131362590;
        groupedEventToolbarTitle = 2131362591;
        groupedMessageToolbarTitle = 2131362592;
        grouped_message = 2131362593;
        header = 2131362597;
        hour_price_layout = 2131362631;
        identifierField = 2131362645;
        informationsTitle = 2131362654;
        issueList = 2131362660;
        issueManagementLoading = 2131362661;
        labelAttendanceDay = 2131362693;
        labelAttendanceNight = 2131362694;
        labelMissing = 2131362695;
        lastMealQuantity = 2131362700;
        lastname = 2131362701;
        mainActivityToolbar = 2131362733;
        maintenance_info = 2131362738;
        marketing_email = 2131362758;
        meal = 2131362776;
        mealBad = 2131362777;
        mealComment = 2131362778;
        mealGood = 2131362779;
        mealHours = 2131362780;
        mealLayout = 2131362781;
        mealMedium = 2131362782;
        mealValue = 2131362784;
        menuCoordinatorLayout = 2131362794;
        missingLayout = 2131362817;
        modify_planning = 2131362820;
        mondayAlerternateNightOne = 2131362823;
        mondayAlerternateNightTwo = 2131362824;
        mondayAlternateScheduleOne = 2131362825;
        mondayAlternateScheduleTwo = 2131362826;
        mondayNight = 2131362827;
        mondaySchedule = 2131362828;
        month_bill_date = 2131362834;
        month_billing_loading = 2131362835;
        monthly_layout = 2131362855;
        nap_child_no_sleep = 2131362913;
        navigationView = 2131362914;
        networkErrorLayout = 2131362924;
        networkRefresh = 2131362925;
        nightBad = 2131362927;
        nightGood = 2131362928;
        nightMedium = 2131362929;
        nightNo = 2131362930;
        night_arrival_layout = 2131362932;
        noAlertLayout = 2131362940;
        noAlertText = 2131362941;
        noChildView = 2131362944;
        noMenuLayout = 2131362946;
        noParentLayout = 2131362947;
        no_billing_text = 2131362953;
        no_monthBill = 2131362960;
        no_sleeping_layout = 2131362966;
        normalLayout = 2131362970;
        normalResumeLayout = 2131362971;
        note = 2131362977;
        oldPassword = 2131362990;
        pajemploi_details = 2131363007;
        pajemploi_indemnite_details = 2131363008;
        pajemploi_layout = 2131363009;
        pajemploi_montant = 2131363010;
        pajemploi_montant_indemnites = 2131363011;
        parentEmail = 2131363015;
        parentEmailLayout = 2131363016;
        parentFirstname = 2131363017;
        parentFirstnameLayout = 2131363018;
        parentLayout = 2131363020;
        parentModifyLayout = 2131363022;
        parentName = 2131363023;
        parentNameLayout = 2131363024;
        parentNormaLayout = 2131363025;
        parentOther = 2131363026;
        parentOtherLayout = 2131363027;
        parentPhone = 2131363029;
        parentPhoneLayout = 2131363030;
        parentSpinner = 2131363032;
        parentType = 2131363033;
        parentTypeGroup = 2131363034;
        parent_list = 2131363037;
        password = 2131363044;
        passwordContainer = 2131363045;
        passwordField = 2131363046;
        passwordInputLayout = 2131363047;
        passwordTitle = 2131363048;
        pdf_billing_activityToolbar = 2131363060;
        periodeOne = 2131363065;
        periodeTwo = 2131363066;
        periode_type = 2131363067;
        periode_type_periodicity = 2131363068;
        planning = 2131363084;
        // The eight planning_alternate assignments run from 2131363088 to 2131363095, end fields
        // before start fields, in the same order as their declarations.
        planning_alternate_period_end_day = 2131363088;
        planning_alternate_period_end_month = 2131363089;
        planning_alternate_period_end_year = 2131363090;
        planning_alternate_period_start_day = 2131363091;
        planning_alternate_period_start_month = 2131363092;
        planning_alternate_period_start_year = 2131363093;
        planning_alternate_periodicity_spinner = 2131363094;
        planning_alternate_periodicity_type = 2131363095;
        planning_container = 2131363107;
        planning_resume_period_end_day = 2131363113;
        planning_resume_period_end_month = 2131363114;
        planning_resume_period_end_year = 2131363115;
        planning_resume_period_start_day = 2131363116;
        planning_resume_period_start_month = 2131363117;
        planning_resume_period_start_year = 2131363118;
        planning_view_container = 2131363121;
        prensentHours = 2131363125;
        prensentNightHours = 2131363126;
        presencActivityToolbar = 2131363127;
        presenceActivityCoordinatorLayout = 2131363128;
        presenceActivityToolbarTitle = 2131363129;
        presenceErrorLayout = 2131363130;
        presenceErrortext = 2131363131;
        presenceIssueManagementCoordinatorLayout = 2131363132;
        presenceIssueManagementToolbar = 2131363133;
        presenceNightErrorLayout = 2131363134;
        // presenceSheetLoading gets 2131363136. presenceNightErrortext, at 2131363135, is missing
        // from this block because it has its own initializer.
        presenceSheetLoading = 2131363136;
        profilCoordinatorlayout = 2131363146;
        profilImage = 2131363147;
        profilToolbar = 2131363148;
        progressBar = 2131363151;
        raisonSpinner = 2131363155;
        ratingImage = 2131363157;
        ratingTest = 2131363158;
        resumeCoordinatorLayout = 2131363182;
        resumeToolbar = 2131363183;
        saturdayAlternateNightOne = 2131363201;
        saturdayAlternateNightTwo = 2131363202;
        saturdayAlternateScheduleOne = 2131363203;
        saturdayAlternateScheduleTwo = 2131363204;
        saturdayNight = 2131363205;
        saturdaySchedule = 2131363206;
        searchCoordinatorLayout = 2131363228;
        searchInformation = 2131363229;
        searchLoading = 2131363230;
        searchToolbar = 2131363231;
        searchToolbarTitle = 2131363232;
        segmentedGroup = 2131363248;
        select_alternate = 2131363249;
        select_custom = 2131363250;
        select_specicic_day = 2131363255;
        selectedChildNumber = 2131363258;
        selectedDate = 2131363259;
        selectedDay = 2131363260;
        selectedMood = 2131363261;
        sendAlert = 2131363266;
        sendAlertProgress = 2131363267;
        sendNote = 2131363270;
        send_message = 2131363273;
        send_message_progress = 2131363274;
        serverErrorLayout = 2131363276;
        serverRefresh = 2131363277;
        shareKey = 2131363279;
        sharingLayout = 2131363280;
        showHideKey = 2131363283;
        show_details = 2131363292;
        sleepButton = 2131363316;
        sleepinWakeUpTime = 2131363317;
        sleepingActionCancel = 2131363318;
        sleepingActionValider = 2131363319;
        sleepingComment = 2131363320;
        sleepingProgressBar = 2131363323;
        sleepingStartingTime = 2131363324;
        slippingEventTitle = 2131363327;
        snack_meal_event = 2131363333;
        specialPresenceCoordinatorLayout = 2131363347;
        specialPresenceToolbar = 2131363348;
        specialValue = 2131363349;
        specific_arrival_switch = 2131363351;
        specific_day_bottom_view = 2131363352;
        specific_day_calendar_view = 2131363353;
        specilaPresenceArrivalLayout = 2131363355;
        startView = 2131363370;
        stepIndicator = 2131363383;
        subTitle = 2131363387;
        subscriptionLayout = 2131363396;
        sundayAlternateNightOne = 2131363405;
        sundayAlternateNightTwo = 2131363406;
        sundayAlternateScheduleOne = 2131363407;
        sundayAlternateScheduleTwo = 2131363408;
        sundayNight = 2131363409;
        sundaySchedule = 2131363410;
        takePicture = 2131363435;
        takePictureSmall = 2131363437;
        tempPasswordInputLayout = 2131363446;
        thursdayAlternateNightOne = 2131363462;
        thursdayAlternateNightTwo = 2131363463;
        thursdayAlternateScheduleOne = 2131363464;
        thursdayAlternateScheduleTwo = 2131363465;
        thursdayNight = 2131363466;
        thursdaySchedule = 2131363467;
        timeLineSearchDay = 2131363473;
        timeLineSwipereToRefresh = 2131363474;
        today = 2131363490;
        toiletCheckBox = 2131363492;
        toolbarTitle = 2131363494;
        trash = 2131363513;
        tuesdayAlternateNightOne = 2131363516;
        tuesdayAlternateNightTwo = 2131363517;
        tuesdayAlternateScheduleOne = 2131363518;
        tuesdayAlternateScheduleTwo = 2131363519;
        tuesdayNight = 2131363520;
        tuesdaySchedule = 2131363521;
        userEmail = 2131363538;
        userFirstname = 2131363539;
        userLastame = 2131363540;
        userName = 2131363541;
        validatePasswordLayout = 2131363545;
        validate_step = 2131363548;
        wakeUpButton = 2131363577;
        wakeUpLayout = 2131363578;
        wednesdayAlternateNightOne = 2131363581;
        wednesdayAlternateNightTwo = 2131363582;
        wednesdayAlternateScheduleOne = 2131363583;
        wednesdayAlternateScheduleTwo = 2131363584;
        wednesdayNight = 2131363585;
        wednesdaySchedule = 2131363586;
        wizardNextbutton = 2131363593;
        wizardViewPager = 2131363594;
        // workWeek, at 2131363595, is the last blank field assigned. When this block finishes, all
        // 423 blank fields hold their final values. Being final, none of them can be assigned
        // again.
        workWeek = 2131363595;
    }
}
