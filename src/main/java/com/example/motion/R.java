package com.example.motion;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int popup_enter = 2130772005;

        public static final int popup_exit = 2130772006;

        public static final int slide_down = 2130772023;

        public static final int slide_up = 2130772024;
    }

    public static final class array {
        private array() {}

        public static final int reply_entries = 2130903042;

        public static final int reply_values = 2130903043;
    }

    public static final class color {
        private color() {}

        public static final int assistant = 2131099677;

        public static final int black = 2131099682;

        public static final int bottom_navigation_color = 2131099684;

        public static final int cursor_color = 2131099699;

        public static final int gray = 2131099750;

        public static final int lightgray = 2131099755;

        public static final int main_motion = 2131100071;

        public static final int purple_200 = 2131100279;

        public static final int purple_500 = 2131100280;

        public static final int purple_700 = 2131100281;

        public static final int teal_200 = 2131100296;

        public static final int teal_700 = 2131100297;

        public static final int textColorDefault = 2131100301;

        public static final int vip_bg_basic = 2131100332;

        public static final int vip_border_selected = 2131100333;

        public static final int vip_card_bg = 2131100334;

        public static final int white = 2131100335;
    }

    public static final class dimen {
        private dimen() {}

        public static final int energy_dimen = 2131165336;

        public static final int fab_margin = 2131165337;
    }

    public static final class drawable {
        private drawable() {}

        public static final int agreementz_back = 2131230807;

        public static final int album = 2131230808;

        public static final int app_icon = 2131230809;

        public static final int audio_message = 2131230810;

        public static final int audio_message2 = 2131230811;

        public static final int bg_vip_card_selected = 2131230828;

        public static final int chat_guan_background = 2131230837;

        public static final int cursor_drawable = 2131230838;

        public static final int douzi = 2131230846;

        public static final int douzi_h = 2131230847;

        public static final int edit_background = 2131230848;

        public static final int energy_background = 2131230850;

        public static final int energy_select_background = 2131230851;

        public static final int exit_back = 2131230852;

        public static final int exit_back_black = 2131230853;

        public static final int filter_background = 2131230854;

        public static final int filter_background2 = 2131230855;

        public static final int forward = 2131230856;

        public static final int general_background = 2131230857;

        public static final int guanzhu_background = 2131230858;

        public static final int head = 2131230859;

        public static final int head_background = 2131230860;

        public static final int height_weight_background = 2131230861;

        public static final int huiyuan = 2131230862;

        public static final int huiyuan_select = 2131230863;

        public static final int ic_add_red = 2131230864;

        public static final int ic_arrow_right_outline = 2131230868;

        public static final int ic_circle_filled = 2131230869;

        public static final int ic_circle_outline_path = 2131230870;

        public static final int ic_comment = 2131230873;

        public static final int ic_edit = 2131230874;

        public static final int ic_launcher_background = 2131230877;

        public static final int ic_launcher_foreground = 2131230878;

        public static final int ic_location = 2131230879;

        public static final int ic_play_outline = 2131230889;

        public static final int ic_triangle_right = 2131230892;

        public static final int icon_1 = 2131230893;

        public static final int icon_10 = 2131230894;

        public static final int icon_11 = 2131230895;

        public static final int icon_12 = 2131230896;

        public static final int icon_13 = 2131230897;

        public static final int icon_14 = 2131230898;

        public static final int icon_15 = 2131230899;

        public static final int icon_16 = 2131230900;

        public static final int icon_17 = 2131230901;

        public static final int icon_18 = 2131230902;

        public static final int icon_19 = 2131230903;

        public static final int icon_2 = 2131230904;

        public static final int icon_20 = 2131230905;

        public static final int icon_21 = 2131230906;

        public static final int icon_22 = 2131230907;

        public static final int icon_24 = 2131230908;

        public static final int icon_24_white = 2131230909;

        public static final int icon_25 = 2131230910;

        public static final int icon_25_writh = 2131230911;

        public static final int icon_26 = 2131230912;

        public static final int icon_27 = 2131230913;

        public static final int icon_4 = 2131230914;

        public static final int icon_5 = 2131230915;

        public static final int icon_6 = 2131230916;

        public static final int icon_7 = 2131230917;

        public static final int icon_8 = 2131230918;

        public static final int icon_9 = 2131230919;

        public static final int icon_more = 2131230920;

        public static final int icon_more_witch = 2131230921;

        public static final int incoming_bubble = 2131230922;

        public static final int interest_status = 2131230923;

        public static final int keyboard = 2131230924;

        public static final int like = 2131230925;

        public static final int like_white = 2131230926;

        public static final int message_background = 2131230946;

        public static final int message_status_background = 2131230947;

        public static final int min_background = 2131230948;

        public static final int motion_icon_background = 2131230951;

        public static final int motion_oudoor_indoor_back = 2131230952;

        public static final int motion_permission_position_background = 2131230953;

        public static final int outgoing_bubble = 2131230977;

        public static final int planet_background = 2131230978;

        public static final int player_stop = 2131230979;

        public static final int popuwindow_background = 2131230980;

        public static final int select_like = 2131231044;

        public static final int setting = 2131231045;

        public static final int sex_gril = 2131231046;

        public static final int sex_man = 2131231047;

        public static final int speak = 2131231048;

        public static final int square_background = 2131231049;

        public static final int status_background = 2131231050;

        public static final int step_background = 2131231051;

        public static final int unfollow_background = 2131231077;

        public static final int vip_background_default = 2131231108;

        public static final int vip_btn = 2131231109;

        public static final int warning_selector = 2131231110;

        public static final int wiexin = 2131231111;

        public static final int zhifubao = 2131231112;
    }

    public static final class id {
        private id() {}

        public static final int age = 2131296336;

        public static final int ageBtn = 2131296337;

        public static final int agreement = 2131296338;

        public static final int agreementBtn = 2131296339;

        public static final int album = 2131296340;

        public static final int aliLoginId = 2131296342;

        public static final int allSex = 2131296345;

        public static final int applyTime = 2131296356;

        public static final int audio_message = 2131296360;

        public static final int auditTime = 2131296361;

        public static final int average = 2131296384;

        public static final int averageCount = 2131296385;

        public static final int back = 2131296386;

        public static final int back_exit = 2131296387;

        public static final int back_left = 2131296388;

        public static final int banner = 2131296390;

        public static final int blockBtn = 2131296396;

        public static final int blockSelect = 2131296397;

        public static final int body_status = 2131296399;

        public static final int brief = 2131296409;

        public static final int briefIntroduction = 2131296410;

        public static final int briefView = 2131296411;

        public static final int btn_agent = 2131296414;

        public static final int btn_back = 2131296415;

        public static final int btn_exit = 2131296418;

        public static final int btn_medium = 2131296419;

        public static final int btn_primary = 2131296420;

        public static final int btn_year = 2131296421;

        public static final int cancel = 2131296429;

        public static final int cancelAccount = 2131296430;

        public static final int change_nickname = 2131296440;

        public static final int chat_list_view = 2131296441;

        public static final int chat_view = 2131296442;

        public static final int close = 2131296457;

        public static final int cmmentBtn = 2131296459;

        public static final int code = 2131296460;

        public static final int code_count = 2131296461;

        public static final int comment = 2131296463;

        public static final int commentBtn = 2131296464;

        public static final int commentCount = 2131296465;

        public static final int commentReply = 2131296466;

        public static final int confim = 2131296468;

        public static final int confirm = 2131296469;

        public static final int confirm_button = 2131296470;

        public static final int content = 2131296473;

        public static final int contentNum = 2131296474;

        public static final int continueView = 2131296477;

        public static final int count = 2131296483;

        public static final int count_comment = 2131296486;

        public static final int customerService = 2131296493;

        public static final int data_reserve = 2131296495;

        public static final int datePicker = 2131296496;

        public static final int delectBtn = 2131296504;

        public static final int delectImg = 2131296505;

        public static final int dialog_content = 2131296514;

        public static final int dialog_title = 2131296515;

        public static final int dynamicsContent = 2131296535;

        public static final int edit = 2131296540;

        public static final int editEnergy = 2131296541;

        public static final int editInput = 2131296542;

        public static final int edit_chat = 2131296543;

        public static final int edits = 2131296545;

        public static final int energy = 2131296549;

        public static final int energyBeans = 2131296550;

        public static final int energyBtn = 2131296551;

        public static final int energyCount = 2131296552;

        public static final int energyImg = 2131296553;

        public static final int energyNum = 2131296554;

        public static final int energyPlayNum = 2131296555;

        public static final int energy_btn = 2131296556;

        public static final int exit = 2131296559;

        public static final int exitBack = 2131296560;

        public static final int exitLogin = 2131296561;

        public static final int exit_back = 2131296563;

        public static final int fans = 2131296567;

        public static final int fans_btn = 2131296568;

        public static final int filter = 2131296573;

        public static final int follow = 2131296580;

        public static final int follw_btn = 2131296581;

        public static final int fragmentContainer = 2131296584;

        public static final int girlBtn = 2131296594;

        public static final int guanzhu = 2131296602;

        public static final int head = 2131296604;

        public static final int headBtn = 2131296605;

        public static final int headImg = 2131296606;

        public static final int headItem = 2131296607;

        public static final int headView = 2131296608;

        public static final int head_background = 2131296609;

        public static final int heard = 2131296611;

        public static final int height = 2131296612;

        public static final int heightBtn = 2131296613;

        public static final int hwData = 2131296620;

        public static final int hwPicker = 2131296621;

        public static final int hwView = 2131296622;

        public static final int ic_close = 2131296623;

        public static final int icon = 2131296624;

        public static final int idCardNum = 2131296627;

        public static final int imageIndexTextView = 2131296632;

        public static final int imageView = 2131296633;

        public static final int image_message = 2131296634;

        public static final int img = 2131296640;

        public static final int imgAdd = 2131296641;

        public static final int information = 2131296645;

        public static final int information_btn = 2131296646;

        public static final int interestStatus = 2131296647;

        public static final int interestStatusBtn = 2131296648;

        public static final int introduction = 2131296649;

        public static final int itemRoot = 2131296653;

        public static final int itemView = 2131296654;

        public static final int kilocalorie = 2131296667;

        public static final int kilocalorieCount = 2131296668;

        public static final int kilometer = 2131296669;

        public static final int kilometerCount = 2131296670;

        public static final int labeled = 2131296671;

        public static final int left_back = 2131296680;

        public static final int like = 2131296682;

        public static final int likeBtn = 2131296683;

        public static final int likeCount = 2131296684;

        public static final int likeStatus = 2131296685;

        public static final int like_btn = 2131296686;

        public static final int like_count = 2131296687;

        public static final int linearItem = 2131296691;

        public static final int loadingImg = 2131296696;

        public static final int loadingText = 2131296697;

        public static final int location = 2131296699;

        public static final int login = 2131296701;

        public static final int lv_city = 2131296703;

        public static final int lv_province = 2131296704;

        public static final int maleBtn = 2131296706;

        public static final int mapView = 2131296709;

        public static final int member = 2131296732;

        public static final int message = 2131296735;

        public static final int messageBlock = 2131296736;

        public static final int messageCount = 2131296737;

        public static final int message_count = 2131296738;

        public static final int more = 2131296749;

        public static final int more_chat = 2131296750;

        public static final int motionContent = 2131296751;

        public static final int motionStatus = 2131296752;

        public static final int motionText = 2131296753;

        public static final int motion_layout = 2131296755;

        public static final int motion_status = 2131296756;

        public static final int motion_title = 2131296757;

        public static final int name = 2131296783;

        public static final int national = 2131296784;

        public static final int navigation = 2131296787;

        public static final int objective = 2131296807;

        public static final int one = 2131296811;

        public static final int operate = 2131296813;

        public static final int other = 2131296814;

        public static final int otherContainer = 2131296815;

        public static final int pass = 2131296825;

        public static final int pass2 = 2131296826;

        public static final int payBtn = 2131296830;

        public static final int pay_btn = 2131296831;

        public static final int personalInformationList = 2131296834;

        public static final int phone = 2131296835;

        public static final int planet_back = 2131296837;

        public static final int play = 2131296838;

        public static final int playBtn = 2131296839;

        public static final int privacy = 2131296851;

        public static final int privacyText = 2131296852;

        public static final int progressBar = 2131296854;

        public static final int radioCheck = 2131296874;

        public static final int recharge = 2131296877;

        public static final int recycler = 2131296879;

        public static final int recyclerComment = 2131296880;

        public static final int recyclerImg = 2131296881;

        public static final int recyclerStatus = 2131296882;

        public static final int recycler_img = 2131296884;

        public static final int recycler_square = 2131296885;

        public static final int recyclerview = 2131296887;

        public static final int refreshLayout = 2131296888;

        public static final int release = 2131296889;

        public static final int reportBtn = 2131296890;

        public static final int reportNum = 2131296891;

        public static final int rootView = 2131296898;

        public static final int run = 2131296905;

        public static final int sameCity = 2131296906;

        public static final int save = 2131296909;

        public static final int saveBtn = 2131296910;

        public static final int saveDate = 2131296911;

        public static final int scene = 2131296917;

        public static final int select_sex = 2131296938;

        public static final int send = 2131296941;

        public static final int sendChat = 2131296942;

        public static final int sendContent = 2131296943;

        public static final int send_chat = 2131296944;

        public static final int send_time = 2131296946;

        public static final int setting = 2131296947;

        public static final int sex_img = 2131296948;

        public static final int speak_chat = 2131296969;

        public static final int start = 2131296988;

        public static final int statusPlay = 2131297000;

        public static final int statusView = 2131297001;

        public static final int status_message = 2131297002;

        public static final int step = 2131297003;

        public static final int step_number = 2131297004;

        public static final int subPlay = 2131297007;

        public static final int subView = 2131297008;

        public static final int tabLayout = 2131297017;

        public static final int tab_layout = 2131297019;

        public static final int talk = 2131297033;

        public static final int teenageMode = 2131297034;

        public static final int text_message = 2131297049;

        public static final int threeParty = 2131297059;

        public static final int time = 2131297063;

        public static final int timeCount = 2131297064;

        public static final int timeView = 2131297065;

        public static final int title = 2131297066;

        public static final int tv_cancel = 2131297095;

        public static final int tv_confirm = 2131297096;

        public static final int tv_name = 2131297105;

        public static final int tv_switch = 2131297107;

        public static final int tv_title = 2131297108;

        public static final int typeName = 2131297110;

        public static final int unfollowBtn = 2131297116;

        public static final int userAgreement = 2131297121;

        public static final int user_message = 2131297122;

        public static final int user_my = 2131297123;

        public static final int version = 2131297124;

        public static final int versionNum = 2131297125;

        public static final int video = 2131297128;

        public static final int videoPlayer = 2131297129;

        public static final int videoThumbnail = 2131297130;

        public static final int view = 2131297132;

        public static final int viewPager = 2131297134;

        public static final int viewPager2 = 2131297135;

        public static final int viewTab = 2131297136;

        public static final int walk = 2131297148;

        public static final int warningView = 2131297149;

        public static final int wave_view = 2131297150;

        public static final int webView = 2131297151;

        public static final int weight = 2131297154;

        public static final int weixin = 2131297155;

        public static final int weixin_Btn = 2131297156;

        public static final int width = 2131297159;

        public static final int widthBtn = 2131297160;

        public static final int withdrawal = 2131297162;

        public static final int withdrawal_record = 2131297163;

        public static final int zhifubao = 2131297175;

        public static final int zhifubao_Btn = 2131297176;
    }

    public static final class layout {
        private layout() {}

        public static final int actiivity_system = 2131492892;

        public static final int activity_change_nickname = 2131492893;

        public static final int activity_chat = 2131492894;

        public static final int activity_details = 2131492895;

        public static final int activity_energy = 2131492896;

        public static final int activity_fans = 2131492897;

        public static final int activity_follow = 2131492898;

        public static final int activity_head_activity = 2131492899;

        public static final int activity_homepage = 2131492900;

        public static final int activity_image = 2131492901;

        public static final int activity_infor = 2131492903;

        public static final int activity_information = 2131492904;

        public static final int activity_informationtwo = 2131492905;

        public static final int activity_main = 2131492906;

        public static final int activity_motion_step_layout = 2131492908;

        public static final int activity_motion_type = 2131492909;

        public static final int activity_one_login = 2131492910;

        public static final int activity_pass_mode = 2131492911;

        public static final int activity_personal_layout = 2131492912;

        public static final int activity_phone_code = 2131492913;

        public static final int activity_play_layout = 2131492914;

        public static final int activity_publish = 2131492915;

        public static final int activity_real_name_authentication = 2131492916;

        public static final int activity_record_withdrawal = 2131492917;

        public static final int activity_report = 2131492918;

        public static final int activity_report_community = 2131492919;

        public static final int activity_setting = 2131492920;

        public static final int activity_square_layout = 2131492921;

        public static final int activity_start = 2131492922;

        public static final int activity_teenage_mode = 2131492923;

        public static final int activity_url = 2131492925;

        public static final int activity_user_management = 2131492926;

        public static final int activity_user_message = 2131492927;

        public static final int activity_version = 2131492928;

        public static final int activity_video_play = 2131492929;

        public static final int activity_videoctivity = 2131492930;

        public static final int activity_withdrawal = 2131492931;

        public static final int cancel_log_dialog = 2131492938;

        public static final int chat_input_layout = 2131492939;

        public static final int custom_full_port = 2131492941;

        public static final int custom_popup_menu_item = 2131492942;

        public static final int delete_title_dialog = 2131492944;

        public static final int dialog_comment_input = 2131492960;

        public static final int dialog_region_selector = 2131492961;

        public static final int fragment_city = 2131492963;

        public static final int fragment_find = 2131492964;

        public static final int fragment_message = 2131492965;

        public static final int fragment_min = 2131492966;

        public static final int fragment_outdoor = 2131492967;

        public static final int fragment_planet = 2131492968;

        public static final int fragment_square = 2131492969;

        public static final int item_addimg = 2131492971;

        public static final int item_banner_image = 2131492972;

        public static final int item_comment_layout = 2131492973;

        public static final int item_community = 2131492974;

        public static final int item_dynamicds_img_layout = 2131492975;

        public static final int item_energy_layout = 2131492976;

        public static final int item_energy_list_layout = 2131492977;

        public static final int item_follow_layout = 2131492978;

        public static final int item_head_adapter = 2131492979;

        public static final int item_img_homepage_layout = 2131492980;

        public static final int item_infor_status_layout = 2131492981;

        public static final int item_left_chat_layout = 2131492982;

        public static final int item_leve_comment = 2131492983;

        public static final int item_level_comment_layout = 2131492984;

        public static final int item_message_layout = 2131492985;

        public static final int item_motion_data = 2131492986;

        public static final int item_personal = 2131492987;

        public static final int item_planet_layout = 2131492988;

        public static final int item_play_layout = 2131492989;

        public static final int item_region_selector = 2131492990;

        public static final int item_right_chat_layout = 2131492991;

        public static final int item_square_layout = 2131492992;

        public static final int item_squarevideo_layout = 2131492993;

        public static final int item_system = 2131492994;

        public static final int item_system_layout = 2131492995;

        public static final int item_version = 2131492996;

        public static final int item_video = 2131492997;

        public static final int item_with_drawal = 2131492998;

        public static final int layout_age_popupwindow = 2131492999;

        public static final int layout_agreement_dialog = 2131493000;

        public static final int layout_agreementcode = 2131493001;

        public static final int layout_energy_type = 2131493002;

        public static final int layout_engry_feed_popuwindow = 2131493003;

        public static final int layout_hw_popupwindow = 2131493004;

        public static final int layout_popuwindow_infostatus = 2131493005;

        public static final int layout_popuwindow_payment = 2131493006;

        public static final int level_comment_popuwindow = 2131493007;

        public static final int location_popupwindow_layout = 2131493008;

        public static final int popup_motion_dynamics_layout = 2131493061;

        public static final int popup_wave_view = 2131493062;

        public static final int popup_window_layout = 2131493063;

        public static final int popuwindow_prompt = 2131493064;

        public static final int popuwindow_vip_buy = 2131493065;

        public static final int step_dialog = 2131493109;

        public static final int tab_icon_text_layout = 2131493111;

        public static final int tab_icon_text_layout2 = 2131493112;

        public static final int video_comment_popupwindow_layout = 2131493138;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131623936;

        public static final int ic_launcher_round = 2131623937;
    }

    public static final class string {
        private string() {}

        public static final int alipay_sdk_version_is = 2131820571;

        public static final int app_name = 2131820573;

        public static final int auth_failed = 2131820575;

        public static final int auth_success = 2131820576;

        public static final int auth_with_alipay = 2131820577;

        public static final int check_sdk_version = 2131820586;

        public static final int confirm = 2131820589;

        public static final int demo_info_text = 2131820591;

        public static final int error = 2131820592;

        public static final int error_auth_missing_partner_appid_rsa_private_target_id = 2131820593;

        public static final int error_missing_appid_rsa_private = 2131820595;

        public static final int error_missing_global_partner_seller_rsa_private = 2131820596;

        public static final int error_missing_h5_pay_url = 2131820597;

        public static final int error_missing_hk_partner_seller_rsa_private = 2131820598;

        public static final int pay_cross_border = 2131820714;

        public static final int pay_failed = 2131820715;

        public static final int pay_result = 2131820716;

        public static final int pay_success = 2131820717;

        public static final int pay_with_alipay = 2131820718;

        public static final int pay_with_alipay_hk = 2131820719;

        public static final int payment_inst_cn = 2131820720;

        public static final int payment_inst_hk = 2131820721;

        public static final int select_city = 2131820800;

        public static final int select_province = 2131820801;

        public static final int web_to_native = 2131820836;
    }

    public static final class style {
        private style() {}

        public static final int CustomTabLayoutStyle = 2131886357;

        public static final int CustomTabTextAppearance = 2131886358;

        public static final int MyAlertDialogTheme = 2131886379;

        public static final int MyNegativeButtonStyle = 2131886380;

        public static final int MyNumberPicker = 2131886381;

        public static final int MyPositiveButtonStyle = 2131886382;

        public static final int PopupAnimation = 2131886404;

        public static final int PopupWindowAnimation = 2131886405;

        public static final int Theme_Indoor = 2131886628;

        public static final int Theme_Motion = 2131886702;

        public static final int Theme_Motion_AppBarOverlay = 2131886703;

        public static final int Theme_Motion_NoActionBar = 2131886704;

        public static final int Theme_Motion_PopupOverlay = 2131886705;

        public static final int Theme_Video = 2131886706;

        public static final int Theme_background_ECECEC = 2131886707;

        public static final int Theme_picker = 2131886708;

        public static final int Widget_EditText_White = 2131886893;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132017152;

        public static final int data_extraction_rules = 2132017153;

        public static final int network_security_config = 2132017154;

        public static final int preferences = 2132017155;
    }
}
