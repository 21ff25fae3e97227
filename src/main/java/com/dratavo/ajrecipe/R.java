package com.dratavo.ajrecipe;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int tab_indicator_text=0x7f070000;
        public static final int tertiary_text_light=0x7f070001;
    }
    public static final class drawable {
        public static final int big_leaf=0x7f020000;
        public static final int child_bg=0x7f020001;
        public static final int conseil_du_jour=0x7f020002;
        public static final int cover=0x7f020003;
        public static final int down=0x7f020004;
        public static final int gradient_background=0x7f020005;
        public static final int gradient_transparent=0x7f020006;
        public static final int gradient_whitegray=0x7f020007;
        public static final int gradient_whitetransparent=0x7f020008;
        public static final int ic_tab_accueil=0x7f020009;
        public static final int ic_tab_accueil_selected=0x7f02000a;
        public static final int ic_tab_accueil_unselected=0x7f02000b;
        public static final int ic_tab_artists_grey=0x7f02000c;
        public static final int ic_tab_artists_white=0x7f02000d;
        public static final int ic_tab_contact=0x7f02000e;
        public static final int ic_tab_contact_selected=0x7f02000f;
        public static final int ic_tab_contact_unselected=0x7f020010;
        public static final int ic_tab_content=0x7f020011;
        public static final int ic_tab_forum=0x7f020012;
        public static final int ic_tab_forum_selected=0x7f020013;
        public static final int ic_tab_forum_unselected=0x7f020014;
        public static final int ic_tab_recettes_selected=0x7f020015;
        public static final int ic_tab_recettes_unselected=0x7f020016;
        public static final int ic_tab_videos=0x7f020017;
        public static final int ic_tab_videos_selected=0x7f020018;
        public static final int ic_tab_videos_unselected=0x7f020019;
        public static final int icon=0x7f02001a;
        public static final int icon_chapter1=0x7f02001b;
        public static final int icon_chapter10=0x7f02001c;
        public static final int icon_chapter11=0x7f02001d;
        public static final int icon_chapter12=0x7f02001e;
        public static final int icon_chapter13=0x7f02001f;
        public static final int icon_chapter2=0x7f020020;
        public static final int icon_chapter3=0x7f020021;
        public static final int icon_chapter4=0x7f020022;
        public static final int icon_chapter5=0x7f020023;
        public static final int icon_chapter6=0x7f020024;
        public static final int icon_chapter7=0x7f020025;
        public static final int icon_chapter8=0x7f020026;
        public static final int icon_chapter9=0x7f020027;
        public static final int list_highlight_active=0x7f020028;
        public static final int list_highlight_inactive=0x7f020029;
        public static final int next_button_dark=0x7f02002a;
        public static final int pattern99tips=0x7f02002b;
        public static final int prev_button_dark=0x7f02002c;
        public static final int small_leaf=0x7f02002d;
        public static final int spinner_black_48=0x7f02002e;
        public static final int splash=0x7f02002f;
        public static final int stub=0x7f020030;
        public static final int tab_gradient=0x7f020031;
        public static final int tilepattern=0x7f020032;
        public static final int up=0x7f020033;
    }
    public static final class layout {
        public static final int child_row=0x7f030000;
        public static final int cover=0x7f030001;
        public static final int favorites=0x7f030002;
        public static final int favorites_content=0x7f030003;
        public static final int group_row=0x7f030004;
        public static final int item=0x7f030005;
        public static final int list=0x7f030006;
        public static final int listview_header_row=0x7f030007;
        public static final int listview_item_row=0x7f030008;
        public static final int main=0x7f030009;
        public static final int show_tip=0x7f03000a;
        public static final int tab=0x7f03000b;
        public static final int tab_accueil=0x7f03000c;
        public static final int tab_conseil=0x7f03000d;
        public static final int tab_forum=0x7f03000e;
    }
    public static final class raw {
        public static final int maigrirplusvite=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int checkbox_text=0x7f060001;
        public static final int com_crashlytics_android_build_id=0x7f060002;
        public static final int expandable_list_sample_action=0x7f060003;
        public static final int hello=0x7f060004;
        public static final int main_no_items=0x7f060005;
        public static final int ok=0x7f060006;
        public static final int video_activity_name=0x7f060007;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f05001d;
        public static final int MainView=0x7f050008;
        public static final int calories=0x7f05000e;
        public static final int coverImageButton=0x7f050009;
        public static final int detail_leaf=0x7f050005;
        public static final int detail_tipnum=0x7f050006;
        public static final int detail_tiptitle=0x7f050007;
        public static final int frame_tipnum=0x7f05002e;
        public static final int frametop=0x7f050022;
        public static final int groupicon=0x7f050016;
        public static final int groupname=0x7f050017;
        public static final int id1=0x7f050000;
        public static final int id2=0x7f050001;
        public static final int id3=0x7f050002;
        public static final int id4=0x7f050003;
        public static final int id5=0x7f050004;
        public static final int image=0x7f050010;
        public static final int imgIcon=0x7f05001a;
        public static final int img_conseil=0x7f05002c;
        public static final int img_tipimage=0x7f050033;
        public static final int img_tipimage_show=0x7f050027;
        public static final int ingredientcontents=0x7f050013;
        public static final int linearlayout=0x7f050026;
        public static final int listView1=0x7f05000a;
        public static final int next=0x7f05001f;
        public static final int preparation=0x7f050015;
        public static final int prev=0x7f050020;
        public static final int progressbar_default=0x7f050036;
        public static final int relative=0x7f050021;
        public static final int scrollView1=0x7f05000b;
        public static final int scrollview=0x7f050025;
        public static final int tabtitle=0x7f05002a;
        public static final int teaser=0x7f050011;
        public static final int text=0x7f050018;
        public static final int textView4=0x7f050012;
        public static final int textView6=0x7f050014;
        public static final int textView7=0x7f05000f;
        public static final int text_tipcontent=0x7f050034;
        public static final int text_tipcontent_show=0x7f050028;
        public static final int text_tipnum=0x7f05002f;
        public static final int text_tipnum_show=0x7f050023;
        public static final int text_tiptitle=0x7f050030;
        public static final int text_tiptitle_show=0x7f050024;
        public static final int title=0x7f05000c;
        public static final int topnav=0x7f050029;
        public static final int toprel=0x7f05001e;
        public static final int txtHeader=0x7f050019;
        public static final int txtTitle=0x7f05001c;
        public static final int txtType=0x7f05001b;
        public static final int type=0x7f05000d;
        public static final int webview=0x7f050035;
        public static final int widget30=0x7f05002b;
        public static final int widget34=0x7f05002d;
        public static final int widget77=0x7f050031;
        public static final int widget81=0x7f050032;
    }
}
