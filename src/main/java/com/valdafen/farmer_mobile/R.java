package com.valdafen.farmer_mobile;

public final class R {
  public static final class styleable {
    public static final int CustomTheme_gifViewStyle = 0;

    public static final int[] CustomTheme = { 0x7f010000 };

    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
    public static final int FlowLayout_LayoutParams_layout_newLine = 0;
    public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
    public static final int FlowLayout_debugDraw = 3;
    public static final int FlowLayout_horizontalSpacing = 0;
    public static final int FlowLayout_orientation = 2;
    public static final int FlowLayout_verticalSpacing = 1;
    public static final int[] FlowLayout_LayoutParams = { 0x7f010005, 0x7f010006, 0x7f010007 };
    public static final int[] FlowLayout = { 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };

    public static final int GifView_gif = 0;
    public static final int GifView_paused = 1;
    public static final int[] GifView = { 0x7f010008, 0x7f010009 };

    public static final int JEREHImageTextView_imageOnClick = 0;
    public static final int JEREHImageTextView_imageViewSrc = 3;
    public static final int JEREHImageTextView_textOnClick = 1;
    public static final int JEREHImageTextView_textSize = 4;
    public static final int JEREHImageTextView_textViewText = 2;
    public static final int[] JEREHImageTextView = { 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e };

    public static final int JEREHUI_dateFormat = 15;
    public static final int JEREHUI_dateType = 14;
    public static final int JEREHUI_downSrc = 0;
    public static final int JEREHUI_drawable = 31;
    public static final int JEREHUI_el = 19;
    public static final int JEREHUI_enptyMsg = 11;
    public static final int JEREHUI_errorMsg = 12;
    public static final int JEREHUI_isDefaultDate = 26;
    public static final int JEREHUI_isPrecinct = 24;
    public static final int JEREHUI_isShowIcon = 21;
    public static final int JEREHUI_isShowToolgle = 3;
    public static final int JEREHUI_isTime = 36;
    public static final int JEREHUI_isViewMode = 25;
    public static final int JEREHUI_layout = 30;
    public static final int JEREHUI_maxSelect = 18;
    public static final int JEREHUI_minLength = 37;
    public static final int JEREHUI_minSelect = 17;
    public static final int JEREHUI_name = 8;
    public static final int JEREHUI_notEnpty = 9;
    public static final int JEREHUI_onclick = 4;
    public static final int JEREHUI_param = 5;
    public static final int JEREHUI_relationName = 20;
    public static final int JEREHUI_showPage = 29;
    public static final int JEREHUI_showSearch = 28;
    public static final int JEREHUI_showStreet = 23;
    public static final int JEREHUI_showTown = 22;
    public static final int JEREHUI_sleek = 32;
    public static final int JEREHUI_sleekColor = 34;
    public static final int JEREHUI_sleekImg = 35;
    public static final int JEREHUI_sleekSize = 33;
    public static final int JEREHUI_textColor = 13;
    public static final int JEREHUI_textName = 16;
    public static final int JEREHUI_textType = 10;
    public static final int JEREHUI_title = 27;
    public static final int JEREHUI_toogleIcon = 2;
    public static final int JEREHUI_toogleText = 7;
    public static final int JEREHUI_upSrc = 1;
    public static final int JEREHUI_value = 6;
    public static final int[] JEREHUI = { 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034 };

    public static final int LineControllerView_canNav = 3;
    public static final int LineControllerView_content = 1;
    public static final int LineControllerView_isBottom = 2;
    public static final int LineControllerView_isSwitch = 4;
    public static final int LineControllerView_linecontrollerview_name = 0;
    public static final int[] LineControllerView = { 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039 };

    public static final int MLImageView_ml_border_color = 0;
    public static final int MLImageView_ml_border_width = 1;
    public static final int MLImageView_ml_press_alpha = 2;
    public static final int MLImageView_ml_press_color = 3;
    public static final int MLImageView_ml_radius = 4;
    public static final int MLImageView_ml_shape_type = 5;
    public static final int[] MLImageView = { 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f };

    public static final int PullToRefresh_adapterViewBackground = 0;
    public static final int PullToRefresh_headerBackground = 1;
    public static final int PullToRefresh_headerTextColor = 2;
    public static final int PullToRefresh_mode = 3;
    public static final int[] PullToRefresh = { 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043 };

    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_ttColor = 3;
    public static final int RoundProgressBar_ttSize = 4;
    public static final int[] RoundProgressBar = { 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b };

    public static final int TemplateTitle_backText = 2;
    public static final int TemplateTitle_canBack = 1;
    public static final int TemplateTitle_moreImg = 3;
    public static final int TemplateTitle_moreText = 4;
    public static final int TemplateTitle_titleText = 0;
    public static final int[] TemplateTitle = { 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050 };
  }

  public static final class style {
    public static final int AppBaseTheme = 0x7f060001;

    public static final int AppTheme = 0x7f060002;

    public static final int BtnBgBlue = 0x7f060003;

    public static final int BtnBgGray = 0x7f060004;

    public static final int CustomDialog = 0x7f060005;

    public static final int CustomProgressDialog = 0x7f060006;

    public static final int IMAppTheme = 0x7f060007;

    public static final int JEREHDujqGridview = 0x7f060008;

    public static final int JEREHDujqGridviewBg = 0x7f060009;

    public static final int JEREHDujqGridviewBg2 = 0x7f06000a;

    public static final int JEREHDujqGridviewBgText = 0x7f06000b;

    public static final int JEREHDujqGridviewbold = 0x7f06000c;

    public static final int JEREHDujqlistMenu = 0x7f06000d;

    public static final int JEREHEditText = 0x7f06000e;

    public static final int JEREHFormBg = 0x7f06000f;

    public static final int JEREHFormScrollView = 0x7f060010;

    public static final int JEREHFormTableStyle = 0x7f060011;

    public static final int JEREHFormTableStyle1 = 0x7f060012;

    public static final int JEREHFormTitle = 0x7f060013;

    public static final int JEREHFormTitleW = 0x7f060014;

    public static final int JEREHHomePageCount = 0x7f060015;

    public static final int JEREHMCV = 0x7f060016;

    public static final int JEREHPopDialogMsgStyle = 0x7f060017;

    public static final int JEREHPopEditText = 0x7f060018;

    public static final int JEREHPopEditTextView = 0x7f060019;

    public static final int JEREHPopWindow = 0x7f06001a;

    public static final int JEREHSpinnerEditText = 0x7f06001b;

    public static final int JEREHSpinnerEditText1 = 0x7f06001c;

    public static final int JEREHTR = 0x7f06001d;

    public static final int JEREHUnformTableStyle = 0x7f06001e;

    public static final int JEREHViewFormContent = 0x7f06001f;

    public static final int LoginFormContainer = 0x7f060000;

    public static final int NavPage = 0x7f060020;

    public static final int PopupAnimation = 0x7f060021;

    public static final int PopupAnimation1 = 0x7f060022;

    public static final int TabButtonStyleHP = 0x7f060023;

    public static final int TextAppearance = 0x7f060024;

    public static final int TextDetailContent = 0x7f060025;

    public static final int Widget_GifView = 0x7f060026;

    public static final int checkbox_beizhu = 0x7f060027;

    public static final int checkbox_beizhu_right = 0x7f060028;

    public static final int dialog = 0x7f060029;

    public static final int editTextSelete = 0x7f06002a;

    public static final int editTextSub = 0x7f06002b;

    public static final int editTextzhuce = 0x7f06002c;

    public static final int editTextzhucesingle = 0x7f06002d;

    public static final int editTextzhucesingleright = 0x7f06002e;

    public static final int maskDialog = 0x7f06002f;

    public static final int popupAnimation = 0x7f060030;

    public static final int qrcodi_dialog = 0x7f060031;

    public static final int radioButton = 0x7f060032;

    public static final int radioButton2 = 0x7f060033;

    public static final int roomRatingBar = 0x7f060034;

    public static final int roomRatingBar2 = 0x7f060035;

    public static final int style0 = 0x7f060036;

    public static final int style1 = 0x7f060037;

    public static final int tencent_tls_ui_theme = 0x7f060038;

    public static final int tencent_tls_ui_titleFontStyle = 0x7f060039;

    public static final int tencent_tls_ui_transparent = 0x7f06003a;

    public static final int theme_fullScreen = 0x7f06003b;

    public static final int userSize = 0x7f06003c;

    public static final int userSizeRight = 0x7f06003d;

    public static final int userSizesign = 0x7f06003e;

    public static final int viewLevelcontent = 0x7f06003f;

    public static final int viewLevelsmall = 0x7f060040;

    public static final int viewLevelsmallcenter = 0x7f060041;

    public static final int viewLevelsmalllight = 0x7f060042;

    public static final int viewLevelsmallright = 0x7f060043;
  }

  public static final class string {
    public static final int about_env = 0x7f0b0000;

    public static final int about_env_normal = 0x7f0b0001;

    public static final int about_env_test = 0x7f0b0002;

    public static final int about_imsdk = 0x7f0b0003;

    public static final int about_log = 0x7f0b0004;

    public static final int about_qalsdk = 0x7f0b0005;

    public static final int about_set_effect = 0x7f0b0006;

    public static final int about_title = 0x7f0b0007;

    public static final int about_tlssdk = 0x7f0b0008;

    public static final int action_bar_back = 0x7f0b0009;

    public static final int action_forgot_password = 0x7f0b000a;

    public static final int action_settings = 0x7f0b000b;

    public static final int action_sign_in_register = 0x7f0b000c;

    public static final int action_sign_in_short = 0x7f0b000d;

    public static final int add_detail_ID = 0x7f0b000e;

    public static final int add_detail_group = 0x7f0b000f;

    public static final int add_detail_message = 0x7f0b0010;

    public static final int add_detail_name = 0x7f0b0011;

    public static final int add_dialog_null = 0x7f0b0012;

    public static final int add_dialog_subtitle = 0x7f0b0013;

    public static final int add_dialog_title = 0x7f0b0014;

    public static final int add_friend_added = 0x7f0b0015;

    public static final int add_friend_del_black_err = 0x7f0b0016;

    public static final int add_friend_del_black_list = 0x7f0b0017;

    public static final int add_friend_del_black_succ = 0x7f0b0018;

    public static final int add_friend_error = 0x7f0b0019;

    public static final int add_friend_refuse_all = 0x7f0b001a;

    public static final int add_friend_send = 0x7f0b001b;

    public static final int add_friend_succeed = 0x7f0b001c;

    public static final int add_friend_to_blacklist = 0x7f0b001d;

    public static final int add_group_error = 0x7f0b001e;

    public static final int add_group_error_existed = 0x7f0b001f;

    public static final int add_group_error_limit = 0x7f0b0020;

    public static final int add_group_succ = 0x7f0b0021;

    public static final int add_new_group = 0x7f0b0022;

    public static final int addfriend = 0x7f0b0023;

    public static final int agree = 0x7f0b0024;

    public static final int agreed = 0x7f0b0025;

    public static final int album = 0x7f0b0026;

    public static final int app_name = 0x7f0b0027;

    public static final int btn__create_chatroom = 0x7f0b0028;

    public static final int btn__create_private_group = 0x7f0b0029;

    public static final int btn__create_public_group = 0x7f0b002a;

    public static final int btn_add_member = 0x7f0b002b;

    public static final int btn_check = 0x7f0b002c;

    public static final int camera_cancel = 0x7f0b002d;

    public static final int cancel = 0x7f0b002e;

    public static final int cancelFuwudan = 0x7f0b002f;

    public static final int change_category_title = 0x7f0b0030;

    public static final int change_group_error = 0x7f0b0031;

    public static final int chat_audio_too_short = 0x7f0b0032;

    public static final int chat_content_bad = 0x7f0b0033;

    public static final int chat_del = 0x7f0b0034;

    public static final int chat_file = 0x7f0b0035;

    public static final int chat_file_not_exist = 0x7f0b0036;

    public static final int chat_file_too_large = 0x7f0b0037;

    public static final int chat_image = 0x7f0b0038;

    public static final int chat_image_preview_load_err = 0x7f0b0039;

    public static final int chat_image_preview_ori = 0x7f0b003a;

    public static final int chat_image_preview_send = 0x7f0b003b;

    public static final int chat_image_preview_title = 0x7f0b003c;

    public static final int chat_loc = 0x7f0b003d;

    public static final int chat_photo = 0x7f0b003e;

    public static final int chat_press_talk = 0x7f0b003f;

    public static final int chat_release_send = 0x7f0b0040;

    public static final int chat_resend = 0x7f0b0041;

    public static final int chat_save = 0x7f0b0042;

    public static final int chat_setting_add = 0x7f0b0043;

    public static final int chat_setting_change_err = 0x7f0b0044;

    public static final int chat_setting_change_group_intro = 0x7f0b0045;

    public static final int chat_setting_change_group_name = 0x7f0b0046;

    public static final int chat_setting_change_group_nickname = 0x7f0b0047;

    public static final int chat_setting_dismiss = 0x7f0b0048;

    public static final int chat_setting_dismiss_succ = 0x7f0b0049;

    public static final int chat_setting_group_add_opt = 0x7f0b004a;

    public static final int chat_setting_group_all_accept = 0x7f0b004b;

    public static final int chat_setting_group_all_reject = 0x7f0b004c;

    public static final int chat_setting_group_auth = 0x7f0b004d;

    public static final int chat_setting_group_id = 0x7f0b004e;

    public static final int chat_setting_group_introduce = 0x7f0b004f;

    public static final int chat_setting_group_member = 0x7f0b0050;

    public static final int chat_setting_group_msg_alert = 0x7f0b0051;

    public static final int chat_setting_group_name = 0x7f0b0052;

    public static final int chat_setting_no_rev = 0x7f0b0053;

    public static final int chat_setting_quit = 0x7f0b0054;

    public static final int chat_setting_quit_fail_private = 0x7f0b0055;

    public static final int chat_setting_quit_succ = 0x7f0b0056;

    public static final int chat_setting_rev_not_notify = 0x7f0b0057;

    public static final int chat_setting_rev_notify = 0x7f0b0058;

    public static final int chat_setting_title = 0x7f0b0059;

    public static final int chat_typing = 0x7f0b005a;

    public static final int chat_up_finger = 0x7f0b005b;

    public static final int chat_video = 0x7f0b005c;

    public static final int chat_video_too_short = 0x7f0b005d;

    public static final int chatroom = 0x7f0b005e;

    public static final int choose_need_one = 0x7f0b005f;

    public static final int choose_title = 0x7f0b0060;

    public static final int click_to_load = 0x7f0b0061;

    public static final int confirm = 0x7f0b0062;

    public static final int contact_add_group = 0x7f0b0063;

    public static final int contact_phone = 0x7f0b0064;

    public static final int control_data_error = 0x7f0b0065;

    public static final int control_failure = 0x7f0b0066;

    public static final int control_net_error = 0x7f0b0067;

    public static final int control_server_error = 0x7f0b0068;

    public static final int control_success = 0x7f0b0069;

    public static final int conversation_del = 0x7f0b006a;

    public static final int conversation_system = 0x7f0b006b;

    public static final int conversation_system_friend = 0x7f0b006c;

    public static final int conversation_system_group = 0x7f0b006d;

    public static final int create_group_fail = 0x7f0b006e;

    public static final int create_group_fail_because_wording = 0x7f0b006f;

    public static final int create_group_need_image = 0x7f0b0070;

    public static final int create_group_need_name = 0x7f0b0071;

    public static final int create_group_succeed = 0x7f0b0072;

    public static final int data_issearching = 0x7f0b0073;

    public static final int data_loading = 0x7f0b0074;

    public static final int data_uploading = 0x7f0b0075;

    public static final int default_group_name = 0x7f0b0076;

    public static final int del_group_error = 0x7f0b0077;

    public static final int delete_dialog_subtitle = 0x7f0b0078;

    public static final int delete_dialog_subtitle_sur = 0x7f0b0079;

    public static final int delete_group_succ = 0x7f0b007a;

    public static final int deletefriend = 0x7f0b007b;

    public static final int dialog_cancel = 0x7f0b007c;

    public static final int dialog_ok = 0x7f0b007d;

    public static final int dialog_title = 0x7f0b007e;

    public static final int discuss_group = 0x7f0b007f;

    public static final int done = 0x7f0b0080;

    public static final int download_fail = 0x7f0b0081;

    public static final int download_part_image = 0x7f0b0082;

    public static final int downloading = 0x7f0b0083;

    public static final int drafts = 0x7f0b0084;

    public static final int edit_error = 0x7f0b0085;

    public static final int env_normal = 0x7f0b0086;

    public static final int env_test = 0x7f0b0087;

    public static final int errcode_cancel = 0x7f0b0088;

    public static final int errcode_deny = 0x7f0b0089;

    public static final int errcode_success = 0x7f0b008a;

    public static final int errcode_unknown = 0x7f0b008b;

    public static final int error_field_required = 0x7f0b008c;

    public static final int error_incorrect_password = 0x7f0b008d;

    public static final int error_invalid_email = 0x7f0b008e;

    public static final int error_invalid_password = 0x7f0b008f;

    public static final int file_not_found = 0x7f0b0090;

    public static final int finish = 0x7f0b0091;

    public static final int form_left_btn_default_text = 0x7f0b0092;

    public static final int form_left_btn_return_list_text = 0x7f0b0093;

    public static final int friend_allow_all = 0x7f0b0094;

    public static final int friend_need_confirm = 0x7f0b0095;

    public static final int friend_refuse_all = 0x7f0b0096;

    public static final int friendship_handle_ok = 0x7f0b0097;

    public static final int friendship_handle_reject = 0x7f0b0098;

    public static final int friendship_handle_title = 0x7f0b0099;

    public static final int friendship_handle_word = 0x7f0b009a;

    public static final int general_all = 0x7f0b009b;

    public static final int general_cancel = 0x7f0b009c;

    public static final int general_close = 0x7f0b009d;

    public static final int general_confirm = 0x7f0b009e;

    public static final int general_confirm_execute = 0x7f0b009f;

    public static final int general_continue = 0x7f0b00a0;

    public static final int general_control_draft_success = 0x7f0b00a1;

    public static final int general_control_faild = 0x7f0b00a2;

    public static final int general_control_success = 0x7f0b00a3;

    public static final int general_delete = 0x7f0b00a4;

    public static final int general_delete_all_draft = 0x7f0b00a5;

    public static final int general_delete_data = 0x7f0b00a6;

    public static final int general_delete_date_tip = 0x7f0b00a7;

    public static final int general_delete_selected_image_date_tip = 0x7f0b00a8;

    public static final int general_down = 0x7f0b00a9;

    public static final int general_down_list = 0x7f0b00aa;

    public static final int general_download = 0x7f0b00ab;

    public static final int general_file_list = 0x7f0b00ac;

    public static final int general_file_list_doc = 0x7f0b00ad;

    public static final int general_file_list_image = 0x7f0b00ae;

    public static final int general_file_list_vedio = 0x7f0b00af;

    public static final int general_flush = 0x7f0b00b0;

    public static final int general_home = 0x7f0b00b1;

    public static final int general_init_data = 0x7f0b00b2;

    public static final int general_list_no_callon = 0x7f0b00b3;

    public static final int general_list_no_data = 0x7f0b00b4;

    public static final int general_list_no_dispatch = 0x7f0b00b5;

    public static final int general_list_no_fundpress_report = 0x7f0b00b6;

    public static final int general_list_no_machine = 0x7f0b00b7;

    public static final int general_list_no_serv_car = 0x7f0b00b8;

    public static final int general_list_no_standing_dispatch = 0x7f0b00b9;

    public static final int general_list_no_user = 0x7f0b00ba;

    public static final int general_lose_data = 0x7f0b00bb;

    public static final int general_modify = 0x7f0b00bc;

    public static final int general_next_page = 0x7f0b00bd;

    public static final int general_no_data = 0x7f0b00be;

    public static final int general_no_model = 0x7f0b00bf;

    public static final int general_no_user_data = 0x7f0b00c0;

    public static final int general_offline = 0x7f0b00c1;

    public static final int general_ok = 0x7f0b00c2;

    public static final int general_open_online = 0x7f0b00c3;

    public static final int general_quit = 0x7f0b00c4;

    public static final int general_quit_system = 0x7f0b00c5;

    public static final int general_return = 0x7f0b00c6;

    public static final int general_save = 0x7f0b00c7;

    public static final int general_save_as_draft = 0x7f0b00c8;

    public static final int general_search = 0x7f0b00c9;

    public static final int general_search_data = 0x7f0b00ca;

    public static final int general_send_data = 0x7f0b00cb;

    public static final int general_submit = 0x7f0b00cc;

    public static final int general_submit_all = 0x7f0b00cd;

    public static final int general_submit_all_draft = 0x7f0b00ce;

    public static final int general_submit_draft = 0x7f0b00cf;

    public static final int general_submit_success = 0x7f0b00d0;

    public static final int general_submit_tip = 0x7f0b00d1;

    public static final int general_submitordraft = 0x7f0b00d2;

    public static final int general_synch_data = 0x7f0b00d3;

    public static final int general_synchronous_data = 0x7f0b00d4;

    public static final int general_synchronous_data_success = 0x7f0b00d5;

    public static final int general_tip = 0x7f0b00d6;

    public static final int general_up_page = 0x7f0b00d7;

    public static final int general_update_data = 0x7f0b00d8;

    public static final int general_upload = 0x7f0b00d9;

    public static final int general_view = 0x7f0b00da;

    public static final int general_warning = 0x7f0b00db;

    public static final int group_member_already = 0x7f0b00dc;

    public static final int group_member_card = 0x7f0b00dd;

    public static final int group_member_change_card = 0x7f0b00de;

    public static final int group_member_del = 0x7f0b00df;

    public static final int group_member_del_err = 0x7f0b00e0;

    public static final int group_member_del_succ = 0x7f0b00e1;

    public static final int group_member_manage = 0x7f0b00e2;

    public static final int group_member_manage_set_err = 0x7f0b00e3;

    public static final int group_member_manage_set_succ = 0x7f0b00e4;

    public static final int group_member_manage_set_type_err = 0x7f0b00e5;

    public static final int group_member_profile = 0x7f0b00e6;

    public static final int group_member_quiet = 0x7f0b00e7;

    public static final int group_member_quiet_cancel = 0x7f0b00e8;

    public static final int group_member_quiet_err = 0x7f0b00e9;

    public static final int group_member_quiet_ing = 0x7f0b00ea;

    public static final int group_member_quiet_one_day = 0x7f0b00eb;

    public static final int group_member_quiet_one_hour = 0x7f0b00ec;

    public static final int group_member_quiet_ten_min = 0x7f0b00ed;

    public static final int handle = 0x7f0b00ee;

    public static final int head = 0x7f0b00ef;

    public static final int hello_blank_fragment = 0x7f0b00f0;

    public static final int hello_world = 0x7f0b00f1;

    public static final int home_contact_tab = 0x7f0b00f2;

    public static final int home_conversation_tab = 0x7f0b00f3;

    public static final int home_setting_tab = 0x7f0b00f4;

    public static final int icons = 0x7f0b00f5;

    public static final int icons2 = 0x7f0b00f6;

    public static final int illegal = 0x7f0b00f7;

    public static final int infoisnot_empty = 0x7f0b00f8;

    public static final int invalidSD = 0x7f0b00f9;

    public static final int kick_logout = 0x7f0b00fa;

    public static final int list_left_btn_default_text = 0x7f0b00fb;

    public static final int list_left_btn_return_draft = 0x7f0b00fc;

    public static final int list_right_btn_default_text = 0x7f0b00fd;

    public static final int load_fail = 0x7f0b00fe;

    public static final int load_succeed = 0x7f0b00ff;

    public static final int loading = 0x7f0b0100;

    public static final int login_error = 0x7f0b0101;

    public static final int login_progress_signing_in = 0x7f0b0102;

    public static final int login_succ = 0x7f0b0103;

    public static final int manangergroup = 0x7f0b0104;

    public static final int message_notify_c2c_music = 0x7f0b0105;

    public static final int message_notify_group_music = 0x7f0b0106;

    public static final int message_notify_push = 0x7f0b0107;

    public static final int message_notify_title = 0x7f0b0108;

    public static final int mobiol = 0x7f0b0109;

    public static final int mobiortel = 0x7f0b010a;

    public static final int module_unavailable = 0x7f0b010b;

    public static final int money = 0x7f0b010c;

    public static final int need_permission = 0x7f0b010d;

    public static final int net_data_load = 0x7f0b010e;

    public static final int net_data_load_title = 0x7f0b010f;

    public static final int network_unavailable = 0x7f0b0110;

    public static final int new_friend = 0x7f0b0111;

    public static final int newfri_accept = 0x7f0b0112;

    public static final int newfri_agree = 0x7f0b0113;

    public static final int newfri_disagree = 0x7f0b0114;

    public static final int newfri_do = 0x7f0b0115;

    public static final int newfri_reject = 0x7f0b0116;
  }
}
