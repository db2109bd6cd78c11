package com.jalvavia.app.rabitna;

public final class R {
    public static final class anim {
        public static final int from_left=0x7f040000;
        public static final int from_right=0x7f040001;
        public static final int slide_in_left=0x7f040002;
        public static final int slide_in_right=0x7f040003;
        public static final int slide_out_left=0x7f040004;
        public static final int slide_out_right=0x7f040005;
        public static final int to_left=0x7f040006;
        public static final int to_right=0x7f040007;
    }
    public static final class attr {
        public static final int text=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int textSize=0x7f010002;
        public static final int barColor=0x7f010003;
        public static final int rimColor=0x7f010004;
        public static final int rimWidth=0x7f010005;
        public static final int spinSpeed=0x7f010006;
        public static final int delayMillis=0x7f010007;
        public static final int circleColor=0x7f010008;
        public static final int radius=0x7f010009;
        public static final int barWidth=0x7f01000a;
        public static final int barLength=0x7f01000b;
        public static final int contourColor=0x7f01000c;
        public static final int contourSize=0x7f01000d;
    }
    public static final class color {
        public static final int white=0x7f050000;
        public static final int gray=0x7f050001;
        public static final int black=0x7f050002;
        public static final int topbar_bg=0x7f050003;
        public static final int login_bg=0x7f050004;
        public static final int dark_gray=0x7f050005;
        public static final int dark_red=0x7f050006;
        public static final int red=0x7f050007;
        public static final int dark_blue=0x7f050008;
        public static final int light_blue=0x7f050009;
        public static final int light_light_gray=0x7f05000a;
        public static final int light_gray=0x7f05000b;
        public static final int menu_top_bg=0x7f05000c;
        public static final int dim=0x7f05000d;
        public static final int menu_text_color=0x7f05000e;
        public static final int menu_topbtn_bg_nor=0x7f05000f;
        public static final int menu_topbtn_bg_touch=0x7f050010;
        public static final int menu_topbtn_txt_color=0x7f050011;
        public static final int menu_topbtn_txt_color_t=0x7f050012;
        public static final int coupon_btn_select=0x7f050013;
        public static final int coupon_btn_nor=0x7f050014;
        public static final int coupon_bg_1=0x7f050015;
        public static final int coupon_bg_2=0x7f050016;
        public static final int coupon_bg_3=0x7f050017;
        public static final int stamp_bg=0x7f050018;
        public static final int t1_top_menu_bg=0x7f050019;
        public static final int t1_top_menu_bg_touch=0x7f05001a;
        public static final int t1_menu_bg=0x7f05001b;
        public static final int t1_menu_bg_touch=0x7f05001c;
        public static final int t1_menu_text=0x7f05001d;
        public static final int t1_menu_text_touch=0x7f05001e;
        public static final int t1_list_bg=0x7f05001f;
        public static final int t1_list_bg_touch=0x7f050020;
        public static final int t1_list_text=0x7f050021;
        public static final int t1_list_text_touch=0x7f050022;
        public static final int t2_top_bg=0x7f050023;
        public static final int t2_menu_nor_bg=0x7f050024;
        public static final int t2_menu_sec_bg=0x7f050025;
        public static final int t2_menu_line_1=0x7f050026;
        public static final int t2_menu_line_2=0x7f050027;
        public static final int t2_menu_txt=0x7f050028;
        public static final int check_attendance_back_bg=0x7f050029;
        public static final int check_attendance_reinput_bg=0x7f05002a;
        public static final int check_attendance_top_bg=0x7f05002b;
        public static final int check_attendance_text=0x7f05002c;
        public static final int bg_list_item=0x7f05002d;
        public static final int btn_top_txt=0x7f05002e;
        public static final int t1_btn_menu_txt=0x7f05002f;
        public static final int t1_btn_top_txt=0x7f050030;
    }
    public static final class dimen {
        public static final int drawer_layout_width=0x7f060000;
        public static final int drawer_menu_center_width=0x7f060001;
        public static final int drawer_menu_right_width=0x7f060002;
        public static final int top_bar_height=0x7f060003;
        public static final int drawer_top_bar_height=0x7f060004;
        public static final int top_bar_call_width=0x7f06000d;
        public static final int drawer_login_btn_width=0x7f060005;
        public static final int drawer_login_btn_height=0x7f060006;
        public static final int drawer_topbtn_width=0x7f060007;
        public static final int drawer_topbtn_line_width=0x7f060008;
        public static final int drawer_topbtn_height=0x7f060009;
        public static final int top_bar_hidden_menu_btn_width=0x7f06000a;
        public static final int drawer_topbar_menu_logo_margin=0x7f06000b;
        public static final int top_bar_text_view_width=0x7f06000c;
        public static final int exmenu_height_1=0x7f06000e;
        public static final int exmenu_sns_txt_height=0x7f06000f;
        public static final int t1_exmenu_height_1=0x7f060010;
        public static final int coupon_btn_height=0x7f060011;
        public static final int coupon_item_height=0x7f060012;
        public static final int coupon_icon_width=0x7f060013;
        public static final int coupon_detail_width=0x7f060014;
        public static final int coupon_detail_top_height=0x7f060015;
        public static final int coupon_detail_close_size=0x7f060016;
        public static final int coupon_detail_bottom_height=0x7f060017;
        public static final int stamp_item_size=0x7f060018;
        public static final int stamp_qr_bg_width=0x7f060019;
        public static final int stamp_qr_bg_height=0x7f06001a;
        public static final int stamp_qr_width=0x7f06001b;
        public static final int stamp_qr_height=0x7f06001c;
        public static final int stamp_qr_width_ex=0x7f06001f;
        public static final int stamp_qr_bg_width_ex=0x7f06001d;
        public static final int stamp_qr_height_ex=0x7f060020;
        public static final int stamp_qr_bg_height_ex=0x7f06001e;
        public static final int t2_menu_item_height=0x7f060021;
        public static final int drawer_menu_item_header_height=0x7f060022;
        public static final int drawer_menu_item_height=0x7f060023;
        public static final int login_edittext_width=0x7f060024;
        public static final int login_edittext_height=0x7f060025;
        public static final int login_button_width=0x7f060026;
        public static final int login_button_height=0x7f060027;
        public static final int t1_drawer_topbtn_height=0x7f060028;
        public static final int notification_height=0x7f06002b;
        public static final int top_bar_func_btn_width=0x7f060029;
        public static final int top_bar_func_btn_height=0x7f06002a;
        public static final int notification_title_height=0x7f06002c;
        public static final int notification_msg_height=0x7f06002d;
        public static final int menu_basic_item_height=0x7f06002e;
        public static final int setting_menu_with_detail_height=0x7f06002f;
        public static final int setting_menu_height=0x7f060030;
        public static final int exmenu_icon_width=0x7f060031;
        public static final int check_attendance_number_width=0x7f060032;
        public static final int check_attendance_number_height=0x7f060033;
        public static final int children_item_height=0x7f060034;
        public static final int children_pd_check_height=0x7f060035;
        public static final int parent_children_item_height=0x7f060036;
        public static final int no_children_alert_width=0x7f060037;
        public static final int no_children_alert_height=0x7f060038;
        public static final int no_chilren_detail_width=0x7f060039;
        public static final int no_chilren_detail_detail_width=0x7f06003a;
        public static final int no_children_detail_top_height=0x7f06003b;
    }
    public static final class drawable {
        public static final int logo=0x7f020070;
        public static final int shadow=0x7f02007b;
        public static final int dot=0x7f020062;
        public static final int round_rect=0x7f020077;
        public static final int s_logo=0x7f020079;
        public static final int btn_home=0x7f020016;
        public static final int btn_menu_top_setting=0x7f020027;
        public static final int btn_menu_top_coupon=0x7f020026;
        public static final int btn_menu_top_stamp=0x7f020028;
        public static final int btn_menu_login=0x7f020022;
        public static final int btn_menu_on=0x7f020024;
        public static final int btn_menu_off=0x7f020023;
        public static final int btn_band=0x7f02000a;
        public static final int btn_band_off=0x7f02000b;
        public static final int btn_b=0x7f020008;
        public static final int btn_b_off=0x7f020009;
        public static final int btn_t=0x7f020039;
        public static final int btn_t_off=0x7f02003a;
        public static final int btn_sub_call=0x7f020038;
        public static final int btn_set=0x7f02002a;
        public static final int btn_set_click=0x7f02002b;
        public static final int btn_stamp=0x7f020036;
        public static final int btn_stamp_click=0x7f020037;
        public static final int btn_cp=0x7f020011;
        public static final int btn_cp_click=0x7f020012;
        public static final int btn_c=0x7f02000c;
        public static final int btn_c_off=0x7f02000d;
        public static final int btn_login_selector=0x7f020020;
        public static final int btn_join_selector=0x7f020019;
        public static final int obj_btn=0x7f020073;
        public static final int obj_btn_off=0x7f020074;
        public static final int btn_on=0x7f020029;
        public static final int setting=0x7f02007a;
        public static final int btn_keypad_back=0x7f02001d;
        public static final int btn_join_1=0x7f020018;
        public static final int btn_sns=0x7f02002d;
        public static final int btn_sns_band=0x7f02002f;
        public static final int btn_sns_b=0x7f02002e;
        public static final int btn_sns_cafe=0x7f020030;
        public static final int btn_sns_facebook=0x7f020031;
        public static final int btn_sns_kakao=0x7f020032;
        public static final int btn_sns_twitter=0x7f020035;
        public static final int btn_kakao=0x7f02001a;
        public static final int btn_sns_sms=0x7f020034;
        public static final int btn_kakao_off=0x7f02001c;
        public static final int btn_setting_menu=0x7f02002c;
        public static final int btn_sns_off=0x7f020033;
        public static final int keypad_round=0x7f020066;
        public static final int btn_input=0x7f020017;
        public static final int ch_num0=0x7f020048;
        public static final int ch_num1=0x7f020049;
        public static final int ch_num2=0x7f02004a;
        public static final int ch_num3=0x7f02004b;
        public static final int ch_num4=0x7f02004c;
        public static final int ch_num5=0x7f02004d;
        public static final int ch_num6=0x7f02004e;
        public static final int ch_num7=0x7f02004f;
        public static final int ch_num8=0x7f020050;
        public static final int ch_num9=0x7f020051;
        public static final int ch_back=0x7f02003f;
        public static final int check_dialog_bg=0x7f020054;
        public static final int btn_face=0x7f020014;
        public static final int btn_face_off=0x7f020015;
        public static final int login_img1=0x7f02006d;
        public static final int login_img2=0x7f02006e;
        public static final int ic_launcher=0x7f020064;
        public static final int btn_keypad_reinput=0x7f02001e;
        public static final int cp_btn_close=0x7f02005a;
        public static final int cp_btn_01=0x7f020059;
        public static final int coupon_bg_1=0x7f020055;
        public static final int coupon_bg_2=0x7f020056;
        public static final int coupon_bg_3=0x7f020057;
        public static final int check_a=0x7f020052;
        public static final int check_b=0x7f020053;
        public static final int obj_okicon=0x7f020076;
        public static final int obj_okbtn=0x7f020075;
        public static final int detail_btn=0x7f020061;
        public static final int ch_btn_no=0x7f020040;
        public static final int ch_btn_on=0x7f020043;
        public static final int ch_btn_ok=0x7f020042;
        public static final int ch_btn_off=0x7f020041;
        public static final int logout_bg_off=0x7f020071;
        public static final int logout_bg_on=0x7f020072;
        public static final int login_line=0x7f02006f;
        public static final int bell_on=0x7f020007;
        public static final int bell_off=0x7f020006;
        public static final int arrow_on=0x7f020003;
        public static final int arrow_off=0x7f020002;
        public static final int demo_stamp=0x7f020060;
        public static final int demo_frame_holo=0x7f02005f;
        public static final int cp_icon_off=0x7f02005e;
        public static final int cp_icon_01=0x7f02005b;
        public static final int cp_icon_02=0x7f02005c;
        public static final int cp_icon_03=0x7f02005d;
        public static final int coupon_bg_bottom=0x7f020058;
        public static final int icon_back=0x7f020065;
        public static final int btn_calendar_back_selector=0x7f02000e;
        public static final int btn_calendar_forward_selector=0x7f02000f;
        public static final int attendance_bg_1=0x7f020004;
        public static final int btn_child_name_selector=0x7f020010;
        public static final int list_on=0x7f02006c;
        public static final int list_off=0x7f02006b;
        public static final int ch4_tp=0x7f02003e;
        public static final int ch4_name=0x7f02003d;
        public static final int ch4_01=0x7f02003b;
        public static final int ch4_02=0x7f02003c;
        public static final int list_btn_02=0x7f020068;
        public static final int list_btn_03=0x7f020069;
        public static final int list_btn_01=0x7f020067;
        public static final int vh4_cal_02_off=0x7f0200a8;
        public static final int vh4_cal_02_on=0x7f0200a9;
        public static final int vh4_cal_01_off=0x7f0200a6;
        public static final int vh4_cal_01_on=0x7f0200a7;
        public static final int gridview_selector=0x7f020063;
        public static final int ch_img_01=0x7f020044;
        public static final int ch_img_02=0x7f020045;
        public static final int ch_img_03=0x7f020046;
        public static final int ch_img_04=0x7f020047;
        public static final int btn_detail_close=0x7f020013;
        public static final int attendance_bg_2=0x7f020005;
        public static final int ac_round_rect_2=0x7f020001;
        public static final int t1_btn_coupon=0x7f020089;
        public static final int t1_btn_stamp=0x7f020095;
        public static final int t1_btn_menu_coupon=0x7f02008f;
        public static final int t1_btn_menu_stamp=0x7f020090;
        public static final int t1_btn_menu_top_loginout=0x7f020092;
        public static final int t1_btn_menu_top_home=0x7f020091;
        public static final int t1_btn_menu_top_setting=0x7f020093;
        public static final int t1_dot=0x7f020097;
        public static final int ac_round_rect=0x7f020000;
        public static final int t1_btn_home=0x7f02008c;
        public static final int t1_btn_set=0x7f020094;
        public static final int t1_btn_login=0x7f02008e;
        public static final int t1_btn_cp=0x7f02008a;
        public static final int t1_btn_cp_click=0x7f02008b;
        public static final int t1_btn_stamp_click=0x7f020096;
        public static final int t1_btn_list_item=0x7f02008d;
        public static final int t2_btn_move=0x7f0200a0;
        public static final int t2_btn_option=0x7f0200a1;
        public static final int t2_app_menu=0x7f020098;
        public static final int t2_btn_people=0x7f0200a2;
        public static final int t2_btn_thome=0x7f0200a5;
        public static final int t2_btn_mclose=0x7f02009e;
        public static final int t2_btn_mopen=0x7f02009f;
        public static final int t2_btn_logout=0x7f02009d;
        public static final int t2_btn_coupon2=0x7f020099;
        public static final int t2_btn_stamp=0x7f0200a3;
        public static final int btn_login=0x7f02001f;
        public static final int btn_kakao_link=0x7f02001b;
        public static final int btn_menu_basic_selector=0x7f020021;
        public static final int btn_menu_second_selector=0x7f020025;
        public static final int list_btn_right=0x7f02006a;
        public static final int rounded_edges=0x7f020078;
        public static final int splash=0x7f02007c;
        public static final int stamp=0x7f02007d;
        public static final int stamp_0=0x7f02007e;
        public static final int stamp_1=0x7f02007f;
        public static final int stamp_2=0x7f020080;
        public static final int stamp_3=0x7f020081;
        public static final int stamp_4=0x7f020082;
        public static final int stamp_5=0x7f020083;
        public static final int stamp_6=0x7f020084;
        public static final int stamp_7=0x7f020085;
        public static final int stamp_8=0x7f020086;
        public static final int stamp_9=0x7f020087;
        public static final int stamp_bg=0x7f020088;
        public static final int t2_btn_coupon_selector=0x7f02009a;
        public static final int t2_btn_home_selector=0x7f02009b;
        public static final int t2_btn_login_selector=0x7f02009c;
        public static final int t2_btn_stamp_selector=0x7f0200a4;
    }
    public static final class id {
        public static final int topbar=0x7f090000;
        public static final int text_name=0x7f090001;
        public static final int btn_before=0x7f090002;
        public static final int text_year=0x7f090003;
        public static final int btn_forward=0x7f090004;
        public static final int grid_calendar=0x7f090005;
        public static final int no_children_layout=0x7f090006;
        public static final int no_children_detail_layout=0x7f090007;
        public static final int btn_alert_close=0x7f090008;
        public static final int check_text=0x7f09000a;
        public static final int progress=0x7f090009;
        public static final int keypad_layout=0x7f09000c;
        public static final int keypad_num1=0x7f09000d;
        public static final int keypad_num2=0x7f09000e;
        public static final int keypad_num3=0x7f09000f;
        public static final int keypad_num4=0x7f090010;
        public static final int keypad_num5=0x7f090011;
        public static final int keypad_num6=0x7f090012;
        public static final int keypad_num7=0x7f090013;
        public static final int keypad_num8=0x7f090014;
        public static final int keypad_num9=0x7f090015;
        public static final int keypad_reinput=0x7f090016;
        public static final int keypad_num0=0x7f090017;
        public static final int keypad_backspace=0x7f090018;
        public static final int btn_check=0x7f090019;
        public static final int children_list=0x7f09001a;
        public static final int children_detail_layout=0x7f09001b;
        public static final int btn_detail_close=0x7f09001c;
        public static final int coupon_detail_top=0x7f09001d;
        public static final int layout_detail=0x7f09001e;
        public static final int first_child=0x7f090021;
        public static final int second_child=0x7f090022;
        public static final int children_check_ok_layout=0x7f09001f;
        public static final int btn_alert_ok=0x7f090020;
        public static final int btn_skip=0x7f090024;
        public static final int dialog_view=0x7f090023;
        public static final int loading_progress=0x7f090025;
        public static final int text_num=0x7f09000b;
        public static final int group_layout=0x7f09005b;
        public static final int txt_group_title=0x7f09005c;
        public static final int group_indicator=0x7f09005d;
        public static final int group_line=0x7f09005e;
        public static final int img_icon=0x7f09002a;
        public static final int item_layout=0x7f090029;
        public static final int check_name=0x7f090026;
        public static final int btn_check_yes=0x7f090027;
        public static final int btn_check_no=0x7f090028;
        public static final int btn_all=0x7f09002c;
        public static final int btn_child=0x7f09002b;
        public static final int btn_mine=0x7f09002d;
        public static final int coupon_list=0x7f09002e;
        public static final int coupon_empty=0x7f09002f;
        public static final int coupon_detail_layout=0x7f090030;
        public static final int coupon_detail_title=0x7f090031;
        public static final int coupon_detail_amount=0x7f090033;
        public static final int coupon_detail_btn_exit=0x7f090032;
        public static final int coupon_desc=0x7f090034;
        public static final int coupon_qrcode=0x7f090035;
        public static final int txt_coupon_title=0x7f090036;
        public static final int txt_coupon_amount=0x7f090037;
        public static final int txt_coupon_period=0x7f090038;
        public static final int noti_icon=0x7f090039;
        public static final int noti_title=0x7f09003a;
        public static final int noti_message=0x7f09003b;
        public static final int drawer_layout_layout=0x7f09003c;
        public static final int top_open_menu=0x7f09003d;
        public static final int btn_call=0x7f09003e;
        public static final int btn_OpenDrawer=0x7f09003f;
        public static final int drawer_layout_webview=0x7f090040;
        public static final int drawer_layout_menu=0x7f090041;
        public static final int txt_name=0x7f090042;
        public static final int btn_login=0x7f090043;
        public static final int btn_special_layout=0x7f090044;
        public static final int btn_first=0x7f090045;
        public static final int btn_second=0x7f090046;
        public static final int btn_third=0x7f090047;
        public static final int drawer_layout_list=0x7f090048;
        public static final int chrome_custom_layout=0x7f090049;
        public static final int webview_progress=0x7f09004a;
        public static final int btn_home=0x7f09004b;
        public static final int btn_setting=0x7f09004c;
        public static final int btn_coupon=0x7f09004d;
        public static final int btn_stamp=0x7f09004e;
        public static final int stamp_total=0x7f090070;
        public static final int stamp_adjust=0x7f090071;
        public static final int btn_use=0x7f090072;
        public static final int webview=0x7f09006f;
        public static final int btn_mypage=0x7f09006e;
        public static final int btn_version=0x7f09006d;
        public static final int btn_policy=0x7f09006c;
        public static final int btn_provision=0x7f09006b;
        public static final int btn_help=0x7f09006a;
        public static final int qrreader_view=0x7f090067;
        public static final int detail_parent_layout=0x7f090066;
        public static final int text_children=0x7f090065;
        public static final int login_container=0x7f09005f;
        public static final int login_edit_id=0x7f090060;
        public static final int login_edit_passwd=0x7f090061;
        public static final int login_btn_done=0x7f090062;
        public static final int login_btn_join=0x7f090063;
        public static final int login_btn_find_idpw=0x7f090064;
        public static final int btn_push=0x7f090068;
        public static final int btn_push_box=0x7f090069;
        public static final int btn_back=0x7f090086;
        public static final int txt_title=0x7f090085;
        public static final int btn_done=0x7f090075;
        public static final int topbar_layout=0x7f090084;
        public static final int progress_indicator=0x7f090087;
        public static final int day_cell_ll_background=0x7f09004f;
        public static final int day_cell_tv_day=0x7f090050;
        public static final int stamp_qrcode=0x7f090080;
        public static final int txt_use_count=0x7f090081;
        public static final int qr_expand_layout=0x7f090082;
        public static final int stamp_qrcode_ex=0x7f090083;
        public static final int btn_stamp_0=0x7f090076;
        public static final int btn_stamp_1=0x7f090077;
        public static final int btn_stamp_2=0x7f090078;
        public static final int btn_stamp_3=0x7f090079;
        public static final int btn_stamp_4=0x7f09007a;
        public static final int btn_stamp_5=0x7f09007b;
        public static final int btn_stamp_6=0x7f09007c;
        public static final int btn_stamp_7=0x7f09007d;
        public static final int btn_stamp_8=0x7f09007e;
        public static final int btn_stamp_9=0x7f09007f;
        public static final int btn_add=0x7f090074;
        public static final int btn_sub=0x7f090073;
        public static final int list_thumb_coupon=0x7f090051;
        public static final int img_progress=0x7f090052;
        public static final int drawer_item_header=0x7f090053;
        public static final int drawer_item_header_title=0x7f090054;
        public static final int drawer_item_header_icon=0x7f090055;
        public static final int drawer_item_title=0x7f090056;
        public static final int menu_icon=0x7f090057;
        public static final int menu_title=0x7f090058;
        public static final int btn_kakao=0x7f090059;
        public static final int txt_child_title=0x7f09005a;
    }
    public static final class layout {
        public static final int activity_splash=0x7f030005;
        public static final int activity_attendance_calendar=0x7f030000;
        public static final int activity_attendance_check=0x7f030001;
        public static final int activity_attendance_check_child=0x7f030002;
        public static final int activity_attendance_parent=0x7f030003;
        public static final int base_activity=0x7f030006;
        public static final int topbar_view=0x7f030022;
        public static final int gridview_item_day=0x7f03000f;
        public static final int no_drawer_layout_activity=0x7f03001a;
        public static final int check_child_dialog=0x7f030007;
        public static final int children_list_item=0x7f030008;
        public static final int coupon_list_activity=0x7f030009;
        public static final int coupon_list_item=0x7f03000a;
        public static final int drawer_layout_activity=0x7f03000c;
        public static final int drawer_layout_activity_1=0x7f03000d;
        public static final int drawer_layout_activity_2=0x7f03000e;
        public static final int listviewex_item=0x7f030011;
        public static final int listviewex_item_nor=0x7f030014;
        public static final int listviewex_item_nor_1=0x7f030015;
        public static final int listviewex_item_sns=0x7f030016;
        public static final int listviewex_item_check=0x7f030012;
        public static final int listviewex_item_kakao=0x7f030013;
        public static final int listviewex_item_t2_group=0x7f030018;
        public static final int listviewex_item_t2_child=0x7f030017;
        public static final int imageview_with_download=0x7f030010;
        public static final int custom_push_layout=0x7f03000b;
        public static final int login_activity=0x7f030019;
        public static final int stamp_admin_activity=0x7f03001f;
        public static final int activity_push_dialog=0x7f030004;
        public static final int video_progress=0x7f030023;
        public static final int setting_activity=0x7f03001d;
        public static final int parent_children_list_item=0x7f03001b;
        public static final int simple_webview_activity=0x7f03001e;
        public static final int qrreader_layout=0x7f03001c;
        public static final int stamp_client_activity=0x7f030021;
        public static final int stamp_button=0x7f030020;
    }
    public static final class string {
        public static final int app_name=0x7f070005;
        public static final int str_push_write=0x7f070001;
        public static final int str_be_login=0x7f070008;
        public static final int str_logout=0x7f070007;
        public static final int str_login=0x7f070006;
        public static final int str_join=0x7f070009;
        public static final int str_setting=0x7f07000a;
        public static final int str_check_attendance=0x7f07000b;
        public static final int str_write_id=0x7f07000c;
        public static final int str_write_passwd=0x7f07000d;
        public static final int str_qrcode=0x7f07000e;
        public static final int str_stamp=0x7f07000f;
        public static final int str_nfc_notavailable=0x7f070010;
        public static final int str_skip=0x7f070011;
        public static final int str_close=0x7f070012;
        public static final int str_ok=0x7f070013;
        public static final int str_cancel=0x7f070014;
        public static final int str_notice=0x7f070015;
        public static final int str_no_call=0x7f070017;
        public static final int str_question_call=0x7f070016;
        public static final int str_quit_app=0x7f070018;
        public static final int str_name_login=0x7f070019;
        public static final int str_home=0x7f07001a;
        public static final int str_coupon=0x7f07001b;
        public static final int str_coupon_title=0x7f07001c;
        public static final int str_help=0x7f070020;
        public static final int str_info=0x7f07001f;
        public static final int str_notice_detail=0x7f07001e;
        public static final int str_basic_setting=0x7f07001d;
        public static final int str_provision=0x7f070021;
        public static final int str_policy=0x7f070022;
        public static final int str_version=0x7f070023;
        public static final int str_mypage=0x7f070024;
        public static final int str_modify=0x7f070025;
        public static final int str_under_consruction=0x7f070026;
        public static final int str_err_network=0x7f070027;
        public static final int str_err_server=0x7f070028;
        public static final int str_err_parse=0x7f070029;
        public static final int str_err_send=0x7f07002a;
        public static final int str_err_etc=0x7f07002b;
        public static final int str_quit=0x7f07002e;
        public static final int str_view=0x7f07002f;
        public static final int str_failed_title=0x7f070030;
        public static final int str_push_admin=0x7f070002;
        public static final int str_err_login=0x7f070000;
        public static final int str_push_reply=0x7f070003;
        public static final int str_push_stamp=0x7f070004;
        public static final int str_alert_yes=0x7f07002c;
        public static final int str_alert_no=0x7f07002d;
        public static final int str_menu_reg=0x7f070031;
        public static final int str_menu_gallery=0x7f070032;
        public static final int str_menu_event=0x7f070033;
        public static final int str_menu_thumbnail=0x7f070034;
        public static final int str_menu_map=0x7f070035;
        public static final int str_menu_calendar=0x7f070036;
        public static final int str_menu_guestbook=0x7f070037;
        public static final int str_menu_sns=0x7f070038;
        public static final int str_loading=0x7f070039;
        public static final int str_coupon_all=0x7f07003a;
        public static final int str_coupon_mine=0x7f07003b;
        public static final int str_coupon_sale=0x7f07003c;
        public static final int str_coupon_sale_F=0x7f07003d;
        public static final int str_coupon_sale_P=0x7f07003e;
        public static final int str_empty_coupon=0x7f07003f;
        public static final int str_expire=0x7f070040;
        public static final int str_coupon_res_0=0x7f070041;
        public static final int str_coupon_res_1=0x7f070042;
        public static final int str_coupon_res_2=0x7f070043;
        public static final int str_coupon_res_3=0x7f070044;
        public static final int str_coupon_res_4=0x7f070045;
        public static final int str_stamp_err_1=0x7f070046;
        public static final int str_stamp_err_2=0x7f070047;
        public static final int str_stamp_send=0x7f070048;
        public static final int str_stamp_send_ok=0x7f070049;
        public static final int str_stamp_send_fail=0x7f07004a;
        public static final int str_stamp_use_count=0x7f07004b;
        public static final int str_stamp_msg=0x7f07004c;
        public static final int str_stamp_bottom_msg1=0x7f07004d;
        public static final int str_stamp_bottom_msg2=0x7f07004e;
        public static final int str_attendance_check_dialog=0x7f07004f;
        public static final int str_attendance_check_number=0x7f070050;
        public static final int str_attendance_check_name=0x7f070051;
        public static final int str_attendance_check_student=0x7f070052;
        public static final int str_attendance_check_complete=0x7f070053;
        public static final int str_attendance_check_no_child=0x7f070054;
        public static final int str_attendance_check_class=0x7f070055;
        public static final int str_attendance_check_ok=0x7f070056;
        public static final int str_attendance_check_no_data_title=0x7f070057;
        public static final int str_attendance_check_no_data=0x7f070058;
        public static final int str_attendance_check_need_login=0x7f070059;
        public static final int str_find_idpw=0x7f07005a;
    }
    public static final class style {
        public static final int Progress_spin=0x7f080000;
        public static final int Progress_spin_thumbnail=0x7f080001;
        public static final int CustomDialogTheme=0x7f080002;
        public static final int MyOpaqueAlertDialog=0x7f080003;
    }
    public static final class styleable {
        /** Attributes that can be used with a ProgressWheel.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ProgressWheel_text com.jalvavia.app.rabitna:text}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_textColor com.jalvavia.app.rabitna:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_textSize com.jalvavia.app.rabitna:textSize}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_barColor com.jalvavia.app.rabitna:barColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_rimColor com.jalvavia.app.rabitna:rimColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_rimWidth com.jalvavia.app.rabitna:rimWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_spinSpeed com.jalvavia.app.rabitna:spinSpeed}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_delayMillis com.jalvavia.app.rabitna:delayMillis}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_circleColor com.jalvavia.app.rabitna:circleColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_radius com.jalvavia.app.rabitna:radius}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_barWidth com.jalvavia.app.rabitna:barWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_barLength com.jalvavia.app.rabitna:barLength}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_contourColor com.jalvavia.app.rabitna:contourColor}</code></td><td></td></tr>
           <tr><td><code>{@link #ProgressWheel_contourSize com.jalvavia.app.rabitna:contourSize}</code></td><td></td></tr>
           </table>
           @see #ProgressWheel_text
           @see #ProgressWheel_textColor
           @see #ProgressWheel_textSize
           @see #ProgressWheel_barColor
           @see #ProgressWheel_rimColor
           @see #ProgressWheel_rimWidth
           @see #ProgressWheel_spinSpeed
           @see #ProgressWheel_delayMillis
           @see #ProgressWheel_circleColor
           @see #ProgressWheel_radius
           @see #ProgressWheel_barWidth
           @see #ProgressWheel_barLength
           @see #ProgressWheel_contourColor
           @see #ProgressWheel_contourSize
         */
        public static final int[] ProgressWheel = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#barColor}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:barColor
        */
        public static final int ProgressWheel_barColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#barLength}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:barLength
        */
        public static final int ProgressWheel_barLength = 11;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#barWidth}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:barWidth
        */
        public static final int ProgressWheel_barWidth = 10;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#circleColor}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:circleColor
        */
        public static final int ProgressWheel_circleColor = 8;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#contourColor}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:contourColor
        */
        public static final int ProgressWheel_contourColor = 12;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#contourSize}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:contourSize
        */
        public static final int ProgressWheel_contourSize = 13;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#delayMillis}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:delayMillis
        */
        public static final int ProgressWheel_delayMillis = 7;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#radius}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:radius
        */
        public static final int ProgressWheel_radius = 9;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#rimColor}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:rimColor
        */
        public static final int ProgressWheel_rimColor = 4;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#rimWidth}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:rimWidth
        */
        public static final int ProgressWheel_rimWidth = 5;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#spinSpeed}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:spinSpeed
        */
        public static final int ProgressWheel_spinSpeed = 6;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#text}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:text
        */
        public static final int ProgressWheel_text = 0;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#textColor}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:textColor
        */
        public static final int ProgressWheel_textColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.jalvavia.app.rabitna.R.attr#textSize}
          attribute's value can be found in the {@link #ProgressWheel} array.
          @attr name com.jalvavia.app.rabitna:textSize
        */
        public static final int ProgressWheel_textSize = 2;
    }
}
