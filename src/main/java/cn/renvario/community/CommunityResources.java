/*
 * Holds named integer constants sorted into nested holder classes by kind: animations, colours,
 * dimensions, drawables, view ids, layouts, menus, raw files, strings and styles. Every member is
 * a public static final int set from a hex literal, so each is a compile-time constant that javac
 * copies into any class that reads it. Editing a value here therefore changes nothing in callers
 * that are already compiled until they are rebuilt too. There are no methods, no mutable state and
 * no call order. Several names recur under more than one kind with different values, so the nested
 * class is what tells them apart.
 */
package cn.renvario.community;

/**
 * Has no fields or methods of its own and acts only as a namespace. Callers write the full path,
 * for example CommunityResources.AnimResources.share_enter, or import a nested class.
 */
public final class CommunityResources {

    /**
     * All five values share the high half 0x7f04 and rise by one per field in declaration order,
     * from 0x7f040012 for share_enter to 0x7f040016 for the last field.
     */
    public static final class AnimResources {

        public static final int share_enter = 0x7f040012;
        public static final int share_nomal = 0x7f040013;
        public static final int share_out = 0x7f040014;

        public static final int umeng_socialize_slide_in_from_bottom = 0x7f040015;

        public static final int umeng_socialize_slide_out_from_bottom = 0x7f040016;
    }

    /**
     * Fields are ordered by name, not by value. global_red_color is the lowest at 0x7f060040, and
     * the rest fill 0x7f06004c to 0x7f060050 out of order: transparent is 0x7f060050 although
     * umeng_socialize_divider, declared after it, is 0x7f06004d.
     */
    public static final class ColorResources {

        public static final int global_red_color = 0x7f060040;

        public static final int transparent = 0x7f060050;

        /**
         * StyleResources declares a field with this same name, with the value 0x7f0800fb. Reading
         * the wrong nested class compiles without error but yields the wrong number for the kind
         * of lookup.
         */
        public static final int umeng_socialize_divider = 0x7f06004d;

        public static final int umeng_socialize_list_item_bgcolor = 0x7f06004f;

        public static final int umeng_socialize_text_share_content = 0x7f06004e;

        public static final int umeng_socialize_text_title = 0x7f06004c;
    }

    /**
     * Fields are again ordered by name. sp14 holds 0x7f0a0054, which falls between alphabet_size
     * (0x7f0a0055) and the two margin fields (0x7f0a0052 and 0x7f0a0053). So no value here can be
     * worked out from its position.
     */
    public static final class DimenResources {

        public static final int activity_horizontal_margin = 0x7f0a0052;

        public static final int activity_vertical_margin = 0x7f0a0053;

        public static final int alphabet_size = 0x7f0a0055;

        public static final int sp14 = 0x7f0a0054;

        public static final int umeng_socialize_pad_window_height = 0x7f0a0056;

        public static final int umeng_socialize_pad_window_width = 0x7f0a0057;
    }

    /**
     * The four fields before the tabbar group are spread out: 0x7f02008a, 0x7f02008b, 0x7f02008e
     * and 0x7f02009d. The tabbar fields run 0x7f0200c2 to 0x7f0200c7. The final 34 fields, from
     * umeng_socialize_at_button to umeng_socialize_x_button, fill 0x7f0200c9 to 0x7f0200ea without
     * a gap.
     */
    public static final class DrawableResources {

        public static final int btn_red_background = 0x7f02008a;

        public static final int data = 0x7f02008b;

        public static final int ic_rect_logo = 0x7f02008e;

        public static final int icon_nomal = 0x7f02009d;

        public static final int tabbar_compose_background_icon_close = 0x7f0200c2;

        public static final int tabbar_compose_camera = 0x7f0200c3;

        public static final int tabbar_compose_idea = 0x7f0200c4;

        public static final int tabbar_compose_lbs = 0x7f0200c5;

        public static final int tabbar_compose_more = 0x7f0200c6;

        public static final int tabbar_compose_review = 0x7f0200c7;

        public static final int umeng_socialize_at_button = 0x7f0200c9;

        public static final int umeng_socialize_at_normal = 0x7f0200ca;

        public static final int umeng_socialize_at_selected = 0x7f0200cb;

        /**
         * IdResources declares a field with this same name but the value 0x7f0c00e1. Code that
         * uses one of them must name the matching nested class.
         */
        public static final int umeng_socialize_follow_check = 0x7f0200cc;

        public static final int umeng_socialize_follow_off = 0x7f0200cd;

        public static final int umeng_socialize_follow_on = 0x7f0200ce;

        public static final int umeng_socialize_location_off = 0x7f0200cf;

        public static final int umeng_socialize_oauth_check = 0x7f0200d0;

        public static final int umeng_socialize_oauth_check_off = 0x7f0200d1;

        public static final int umeng_socialize_oauth_check_on = 0x7f0200d2;

        public static final int umeng_socialize_qq_off = 0x7f0200d3;

        public static final int umeng_socialize_qq_on = 0x7f0200d4;

        public static final int umeng_socialize_qzone_off = 0x7f0200d5;

        public static final int umeng_socialize_qzone_on = 0x7f0200d6;

        public static final int umeng_socialize_share_pic = 0x7f0200d7;

        public static final int umeng_socialize_sina = 0x7f0200d8;

        public static final int umeng_socialize_sina_on = 0x7f0200d9;

        public static final int umeng_socialize_title_back_bt = 0x7f0200da;

        public static final int umeng_socialize_title_back_bt_normal = 0x7f0200db;

        public static final int umeng_socialize_title_back_bt_selected = 0x7f0200dc;

        public static final int umeng_socialize_title_right_bt = 0x7f0200dd;

        public static final int umeng_socialize_title_right_bt_normal = 0x7f0200de;

        public static final int umeng_socialize_title_right_bt_selected = 0x7f0200df;

        public static final int umeng_socialize_title_tab_button_left = 0x7f0200e0;

        public static final int umeng_socialize_title_tab_button_right = 0x7f0200e1;

        public static final int umeng_socialize_title_tab_left_normal = 0x7f0200e2;

        public static final int umeng_socialize_title_tab_left_pressed = 0x7f0200e3;

        public static final int umeng_socialize_title_tab_right_normal = 0x7f0200e4;

        public static final int umeng_socialize_title_tab_right_pressed = 0x7f0200e5;

        public static final int umeng_socialize_wechat = 0x7f0200e6;

        public static final int umeng_socialize_wechat_gray = 0x7f0200e7;

        public static final int umeng_socialize_wxcircle = 0x7f0200e8;

        public static final int umeng_socialize_wxcircle_gray = 0x7f0200e9;

        public static final int umeng_socialize_x_button = 0x7f0200ea;
    }

    /**
     * The 60 values here are all distinct and fall in three runs: 0x7f0c0098 to 0x7f0c00a5,
     * 0x7f0c00cd to 0x7f0c00f7, and 0x7f0c010a to 0x7f0c010c. Fields are ordered by name, so a
     * field's place in the list says nothing about its value.
     */
    public static final class IdResources {

        /**
         * Shares its name with StringResources.action_settings, which is 0x7f07003b, while this
         * one is 0x7f0c010c. Along with the last two fields of this class, it holds one of the
         * three highest values here.
         */
        public static final int action_settings = 0x7f0c010c;

        public static final int image_1 = 0x7f0c00d1;

        public static final int image_2 = 0x7f0c00d3;

        public static final int image_3 = 0x7f0c00d5;

        public static final int image_4 = 0x7f0c00d7;

        public static final int image_5 = 0x7f0c00da;

        public static final int image_6 = 0x7f0c00dc;

        public static final int img_close = 0x7f0c00de;

        /**
         * Each linear_n is one below the matching image_n for n from 1 to 4, for example
         * 0x7f0c00d0 and 0x7f0c00d1. That does not hold across the gap, though. image_4 is
         * 0x7f0c00d7, but ll_layoutButtons2 takes 0x7f0c00d8, so linear_5 is 0x7f0c00d9. Ids here
         * cannot be found by adding to a neighbour.
         */
        public static final int linear_1 = 0x7f0c00d0;

        public static final int linear_2 = 0x7f0c00d2;

        public static final int linear_3 = 0x7f0c00d4;

        public static final int linear_4 = 0x7f0c00d6;

        public static final int linear_5 = 0x7f0c00d9;

        public static final int linear_6 = 0x7f0c00db;

        public static final int linear_close = 0x7f0c00dd;

        /**
         * ll_layoutButtons1 sits just below linear_1 (0x7f0c00cf against 0x7f0c00d0), and
         * rl_layoutButtons and relative_pop_view come right before it at 0x7f0c00ce and
         * 0x7f0c00cd.
         */
        public static final int ll_layoutButtons1 = 0x7f0c00cf;

        public static final int ll_layoutButtons2 = 0x7f0c00d8;

        public static final int progress_bar_parent = 0x7f0c00e3;

        public static final int qq = 0x7f0c009e;

        public static final int qq_icon = 0x7f0c009f;

        public static final int qqzone = 0x7f0c00a1;

        public static final int qqzone_icon = 0x7f0c00a2;

        public static final int relative_pop_view = 0x7f0c00cd;

        public static final int rl_layoutButtons = 0x7f0c00ce;

        public static final int share_cancel = 0x7f0c00a5;

        public static final int shareicon_lay = 0x7f0c0099;

        public static final int shareicon_lay1 = 0x7f0c00a0;

        public static final int sina = 0x7f0c00a3;

        public static final int sina_icon = 0x7f0c00a4;

        public static final int top_view = 0x7f0c0098;

        public static final int umeng_socialize_follow = 0x7f0c00e0;

        public static final int umeng_socialize_follow_check = 0x7f0c00e1;

        public static final int umeng_socialize_follow_layout = 0x7f0c00e7;

        public static final int umeng_socialize_location_ic = 0x7f0c00e9;

        public static final int umeng_socialize_location_progressbar = 0x7f0c00ea;

        public static final int umeng_socialize_share_at = 0x7f0c00eb;

        public static final int umeng_socialize_share_bottom_area = 0x7f0c00e6;

        public static final int umeng_socialize_share_edittext = 0x7f0c00ef;

        public static final int umeng_socialize_share_location = 0x7f0c00e8;

        public static final int umeng_socialize_share_previewImg = 0x7f0c00ec;

        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0c00ee;

        public static final int umeng_socialize_share_previewImg_remove = 0x7f0c00ed;

        public static final int umeng_socialize_share_root = 0x7f0c00e4;

        public static final int umeng_socialize_share_titlebar = 0x7f0c00e5;

        public static final int umeng_socialize_share_word_num = 0x7f0c00f0;

        public static final int umeng_socialize_title_bar_leftBt = 0x7f0c00f1;

        public static final int umeng_socialize_title_bar_middleTv = 0x7f0c00f2;

        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0c00f3;

        public static final int umeng_socialize_title_bar_rightBt = 0x7f0c00f6;

        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0c00f7;

        public static final int umeng_socialize_title_middle_left = 0x7f0c00f4;

        public static final int umeng_socialize_title_middle_right = 0x7f0c00f5;

        public static final int umeng_socialize_titlebar = 0x7f0c00df;

        public static final int webView = 0x7f0c00e2;

        public static final int wechat = 0x7f0c009a;

        public static final int wechat_circle = 0x7f0c010a;

        public static final int wechat_icon = 0x7f0c009b;

        public static final int wechatf = 0x7f0c009c;

        public static final int wechatf_icon = 0x7f0c009d;

        public static final int weibo = 0x7f0c010b;
    }

    /**
     * The seven values are not consecutive. activity_main is 0x7f030019, the next is 0x7f03002c,
     * and the rest are scattered up to 0x7f03003e. Only the three fields from
     * umeng_socialize_oauth_dialog onward run 0x7f030038 to 0x7f03003a in a row.
     */
    public static final class LayoutResources {

        public static final int activity_main = 0x7f030019;

        public static final int custom_board_four_icon = 0x7f03002c;

        public static final int share_windown_view = 0x7f030036;

        public static final int umeng_socialize_oauth_dialog = 0x7f030038;

        public static final int umeng_socialize_post_share = 0x7f030039;

        public static final int umeng_socialize_titile_bar = 0x7f03003a;

        public static final int view_share_custom_board = 0x7f03003e;
    }

    /**
     * Holds a single field with low half zero. It is unrelated to LayoutResources.activity_main
     * despite the similar name, since the two values differ in their high half.
     */
    public static final class MenuResources {

        public static final int main = 0x7f0e0000;
    }

    /**
     * Two fields with low halves 0 and 1 in declaration order, so here, unlike most classes,
     * position and value agree.
     */
    public static final class RawResources {

        public static final int shake_sound = 0x7f050000;

        public static final int test = 0x7f050001;
    }

    /**
     * The 60 values are distinct. app_name alone sits at 0x7f070000, and the other 59 fill
     * 0x7f07003b to 0x7f070075 exactly, in name order rather than value order. For example,
     * action_settings is 0x7f07003b but hello_world, two fields later, is 0x7f07003c.
     */
    public static final class StringResources {

        public static final int action_settings = 0x7f07003b;

        public static final int app_name = 0x7f070000;

        public static final int com_facebook_loading = 0x7f070075;

        public static final int hello_world = 0x7f07003c;

        public static final int pull_to_refresh_tap_label = 0x7f070041;

        public static final int umeng_example_home_btn_plus = 0x7f07006e;

        public static final int umeng_socialize_back = 0x7f070044;

        public static final int umeng_socialize_cancel_btn_str = 0x7f070071;

        public static final int umeng_socialize_comment = 0x7f07003f;

        public static final int umeng_socialize_comment_detail = 0x7f070043;

        public static final int umeng_socialize_content_hint = 0x7f070070;

        public static final int umeng_socialize_friends = 0x7f07003e;

        public static final int umeng_socialize_img_des = 0x7f070073;

        public static final int umeng_socialize_login = 0x7f07004f;

        public static final int umeng_socialize_login_qq = 0x7f07004e;

        public static final int umeng_socialize_msg_hor = 0x7f07004a;

        public static final int umeng_socialize_msg_min = 0x7f070049;

        public static final int umeng_socialize_msg_sec = 0x7f070048;

        public static final int umeng_socialize_near_At = 0x7f07003d;

        public static final int umeng_socialize_network_break_alert = 0x7f070042;

        public static final int umeng_socialize_send = 0x7f070045;

        public static final int umeng_socialize_send_btn_str = 0x7f070072;

        public static final int umeng_socialize_share = 0x7f070074;

        public static final int umeng_socialize_share_content = 0x7f07004d;

        public static final int umeng_socialize_text_add_custom_platform = 0x7f07006d;

        public static final int umeng_socialize_text_authorize = 0x7f070051;

        public static final int umeng_socialize_text_choose_account = 0x7f070050;

        public static final int umeng_socialize_text_comment_hint = 0x7f070040;

        /**
         * The fields ending in _key (this one down to umeng_socialize_text_weixin_key) name string
         * entries. They are int identifiers only and hold no key text, since every member of this
         * class is a number.
         */
        public static final int umeng_socialize_text_douban_key = 0x7f07006a;

        public static final int umeng_socialize_text_friend_list = 0x7f070055;

        public static final int umeng_socialize_text_loading_message = 0x7f070064;

        public static final int umeng_socialize_text_login_fail = 0x7f070054;

        public static final int umeng_socialize_text_qq_key = 0x7f070067;

        public static final int umeng_socialize_text_qq_zone_key = 0x7f070068;

        public static final int umeng_socialize_text_renren_key = 0x7f070069;

        public static final int umeng_socialize_text_sina_key = 0x7f070066;

        public static final int umeng_socialize_text_tencent_key = 0x7f070065;

        public static final int umeng_socialize_text_tencent_no_connection = 0x7f070057;

        public static final int umeng_socialize_text_tencent_no_install = 0x7f07005a;

        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f070058;

        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f070059;

        public static final int umeng_socialize_text_ucenter = 0x7f070053;

        public static final int umeng_socialize_text_unauthorize = 0x7f070052;

        public static final int umeng_socialize_text_visitor = 0x7f070056;

        public static final int umeng_socialize_text_waitting = 0x7f07005b;

        public static final int umeng_socialize_text_waitting_message = 0x7f070063;

        public static final int umeng_socialize_text_waitting_qq = 0x7f070060;

        public static final int umeng_socialize_text_waitting_qzone = 0x7f070061;

        public static final int umeng_socialize_text_waitting_redirect = 0x7f070062;

        public static final int umeng_socialize_text_waitting_share = 0x7f07006f;

        public static final int umeng_socialize_text_waitting_weixin = 0x7f07005c;

        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f07005d;

        public static final int umeng_socialize_text_waitting_yixin = 0x7f07005e;

        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f07005f;

        public static final int umeng_socialize_text_weixin_circle_key = 0x7f07006c;

        public static final int umeng_socialize_text_weixin_key = 0x7f07006b;

        public static final int umeng_socialize_tip_blacklist = 0x7f070046;

        public static final int umeng_socialize_tip_loginfailed = 0x7f070047;

        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f07004b;

        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f07004c;
    }

    /**
     * AppBaseTheme and AppTheme take 0x7f080000 and 0x7f080001. The other seven fields fill
     * 0x7f0800f9 to 0x7f0800ff with no gaps, but out of declaration order. Theme_UMDialog, for
     * example, is the lowest of them at 0x7f0800f9.
     */
    public static final class StyleResources {

        public static final int AppBaseTheme = 0x7f080000;

        public static final int AppTheme = 0x7f080001;

        public static final int ShareTextStyle = 0x7f0800fd;

        public static final int Theme_UMDefault = 0x7f0800fe;

        public static final int Theme_UMDialog = 0x7f0800f9;

        public static final int Transparent = 0x7f0800ff;

        public static final int umeng_socialize_dialog_animations = 0x7f0800fc;

        /**
         * Shares its name with ColorResources.umeng_socialize_divider, which is 0x7f06004d. The
         * values differ, so pick the class that matches how the number will be used.
         */
        public static final int umeng_socialize_divider = 0x7f0800fb;

        public static final int umeng_socialize_popup_dialog = 0x7f0800fa;
    }
}
