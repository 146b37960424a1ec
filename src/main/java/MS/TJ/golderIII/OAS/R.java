package MS.TJ.golderIII.OAS;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int gc_bg_small=0x7f020000;
        public static final int gc_billing_blue=0x7f020001;
        public static final int gc_billing_blue_selector=0x7f020002;
        public static final int gc_billing_cancel=0x7f020003;
        public static final int gc_billing_cancel_hl=0x7f020004;
        public static final int gc_billing_cancel_selector=0x7f020005;
        public static final int gc_billing_cancel_unenabled=0x7f020006;
        public static final int gc_billing_green=0x7f020007;
        public static final int gc_billing_green_selector=0x7f020008;
        public static final int gc_billing_hl=0x7f020009;
        public static final int gc_billing_red=0x7f02000a;
        public static final int gc_billing_red_selector=0x7f02000b;
        public static final int gc_billing_unenabled=0x7f02000c;
        public static final int gc_cmgc_logo_s=0x7f02000d;
        public static final int gc_gamehall=0x7f02000e;
        public static final int gc_logo=0x7f02000f;
        public static final int gc_more_game=0x7f020010;
        public static final int icon=0x7f020011;
    }
    public static final class id {
        public static final int GCanvas_HDPI=0x7f070000;
        public static final int GCanvas_LDPI=0x7f070001;
        public static final int GCanvas_MDPI=0x7f070002;
    }
    public static final class layout {
        public static final int hdpi=0x7f030000;
        public static final int ldpi=0x7f030001;
        public static final int mdpi=0x7f030002;
    }
    public static final class raw {
        public static final int effect_bad=0x7f040000;
        public static final int effect_bomb=0x7f040001;
        public static final int effect_bonus=0x7f040002;
        public static final int effect_button=0x7f040003;
        public static final int effect_good=0x7f040004;
        public static final int effect_hit=0x7f040005;
        public static final int effect_hitboss=0x7f040006;
        public static final int effect_miss=0x7f040007;
        public static final int effect_press=0x7f040008;
        public static final int effect_score=0x7f040009;
        public static final int effect_tip=0x7f04000a;
        public static final int fsound_boss=0x7f04000b;
        public static final int fsound_cardbox=0x7f04000c;
        public static final int fsound_lose=0x7f04000d;
        public static final int fsound_shop=0x7f04000e;
        public static final int fsound_stage1=0x7f04000f;
        public static final int fsound_stage2=0x7f040010;
        public static final int fsound_stage3=0x7f040011;
        public static final int fsound_stage4=0x7f040012;
        public static final int fsound_stage5=0x7f040013;
        public static final int fsound_title=0x7f040014;
        public static final int fsound_win=0x7f040015;
        public static final int opening_sound=0x7f040016;
    }
    public static final class string {
        public static final int app_name=0x7f05003c;
        public static final int g_class_name=0x7f050000;
        public static final int gc_billing_check_network=0x7f050018;
        public static final int gc_billing_cmgc_game_tag=0x7f05001b;
        public static final int gc_billing_dialog_cancel=0x7f050037;
        public static final int gc_billing_dialog_clear=0x7f050034;
        public static final int gc_billing_dialog_exit=0x7f050032;
        public static final int gc_billing_dialog_getting_verifycode=0x7f050039;
        public static final int gc_billing_dialog_getverifycode_again=0x7f050038;
        public static final int gc_billing_dialog_handling=0x7f05003a;
        public static final int gc_billing_dialog_point=0x7f05003b;
        public static final int gc_billing_dialog_positive=0x7f050036;
        public static final int gc_billing_dialog_reject=0x7f050035;
        public static final int gc_billing_dialog_sure=0x7f050033;
        public static final int gc_billing_error_network=0x7f050011;
        public static final int gc_billing_exit_tip=0x7f050030;
        public static final int gc_billing_fail=0x7f050014;
        public static final int gc_billing_fail_phone=0x7f05001d;
        public static final int gc_billing_fail_vericode=0x7f05001e;
        public static final int gc_billing_gamehall=0x7f05002b;
        public static final int gc_billing_get_vericode=0x7f05002d;
        public static final int gc_billing_info_sms_1=0x7f050008;
        public static final int gc_billing_info_sms_2=0x7f050009;
        public static final int gc_billing_info_sms_3=0x7f05000a;
        public static final int gc_billing_info_sms_4=0x7f05000b;
        public static final int gc_billing_info_sms_6=0x7f05000c;
        public static final int gc_billing_info_sms_7=0x7f05000d;
        public static final int gc_billing_info_sms_8=0x7f05000e;
        public static final int gc_billing_info_sms_9=0x7f05000f;
        public static final int gc_billing_info_sms_a=0x7f050010;
        public static final int gc_billing_invalid_china_mobile_card=0x7f05001c;
        public static final int gc_billing_is_no_network_tip=0x7f050031;
        public static final int gc_billing_is_no_sound=0x7f050004;
        public static final int gc_billing_islow_version=0x7f050003;
        public static final int gc_billing_more=0x7f05002a;
        public static final int gc_billing_more_time_error=0x7f050027;
        public static final int gc_billing_net_contacts=0x7f050028;
        public static final int gc_billing_net_contacts_error=0x7f050029;
        public static final int gc_billing_net_phone=0x7f050025;
        public static final int gc_billing_net_phone_2=0x7f050026;
        public static final int gc_billing_net_verifycode=0x7f050022;
        public static final int gc_billing_net_verifycode_1=0x7f050023;
        public static final int gc_billing_net_verifycode_2=0x7f050024;
        public static final int gc_billing_network_airplane=0x7f050019;
        public static final int gc_billing_network_multi=0x7f05001a;
        public static final int gc_billing_no_charge=0x7f05001f;
        public static final int gc_billing_no_network_tip=0x7f05002e;
        public static final int gc_billing_no_phone_number=0x7f050021;
        public static final int gc_billing_no_simcard=0x7f050016;
        public static final int gc_billing_no_vericode=0x7f050020;
        public static final int gc_billing_ok=0x7f050012;
        public static final int gc_billing_ok_history=0x7f050013;
        public static final int gc_billing_open_network_tip=0x7f05002f;
        public static final int gc_billing_package_id=0x7f050001;
        public static final int gc_billing_package_name=0x7f050002;
        public static final int gc_billing_purchase=0x7f05002c;
        public static final int gc_billing_require=0x7f050015;
        public static final int gc_billing_sending=0x7f050007;
        public static final int gc_billing_simcard_unavailable=0x7f050017;
        public static final int gc_billing_title=0x7f050005;
        public static final int gc_billing_title_2=0x7f050006;
    }
    public static final class style {
        public static final int AppTheme=0x7f060001;
        public static final int Theme_billing_dialog=0x7f060000;
    }
}
