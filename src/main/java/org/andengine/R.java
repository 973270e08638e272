package org.andengine;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static int padding_large=0x7f030002;

        public static int padding_medium=0x7f030001;

        public static int padding_small=0x7f030000;
    }
    public static final class drawable {
        public static int ic_action_search=0x7f020000;

        public static int ic_launcher=0x7f020001;
    }
    public static final class string {
        public static int app_name=0x7f040000;

        public static int app_name_subtitle=0x7f040001;

        public static int game_bonus_score_label=0x7f04000b;

        public static int game_finish_message_loose=0x7f040003;

        public static int game_finish_message_win=0x7f040002;

        public static int game_message_hint_exhausted=0x7f040025;

        public static int game_message_hint_no=0x7f040024;

        public static int game_message_hint_visible=0x7f040026;

        public static int game_move_score_label=0x7f040006;

        public static int game_pause_label=0x7f040010;

        public static int game_penality_score_label=0x7f040009;

        public static int game_score_label=0x7f040004;

        public static int game_stack_score_label=0x7f040008;

        public static int game_time_label=0x7f040005;

        public static int game_time_score_label=0x7f040007;

        public static int game_total_score_label=0x7f04000a;

        public static int menu_back=0x7f040013;

        public static int menu_exit_game=0x7f040014;

        public static int menu_help=0x7f040019;

        public static int menu_help_example_short=0x7f04001e;

        public static int menu_help_goodgame=0x7f04001f;

        public static int menu_help_subtitle=0x7f04001c;

        public static int menu_help_subtitle2=0x7f04001d;

        public static int menu_help_title=0x7f04001a;

        public static int menu_help_title2=0x7f04001b;

        public static int menu_main_menu=0x7f040012;

        public static int menu_new_game=0x7f04000c;

        public static int menu_next=0x7f040027;

        public static int menu_ok=0x7f040028;

        public static int menu_options=0x7f04000d;

        public static int menu_options_deck=0x7f040022;

        public static int menu_options_select_deck=0x7f040023;

        public static int menu_options_sound_off=0x7f040021;

        public static int menu_options_sound_on=0x7f040020;

        public static int menu_quit=0x7f04000f;

        public static int menu_resume=0x7f040011;

        public static int menu_statistics=0x7f04000e;

        public static int share_link=0x7f04002c;

        public static int share_subject=0x7f04002b;

        public static int share_text=0x7f040029;

        public static int share_title=0x7f04002a;

        public static int statistic_game_best_score_label=0x7f040018;

        public static int statistic_game_best_time_label=0x7f040017;

        public static int statistic_game_completed_label=0x7f040016;

        public static int statistic_game_played_label=0x7f040015;
    }
    public static final class style {
        public static int AppTheme=0x7f050000;

        /** 
        No background theme 
         */
        public static int Theme_NoBackground=0x7f050001;
    }
}
