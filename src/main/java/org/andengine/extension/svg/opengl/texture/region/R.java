package org.andengine.extension.svg.opengl.texture.region;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static int padding_large = 2130903042;
        public static int padding_medium = 2130903041;
        public static int padding_small = 2130903040;
    }

    public static final class drawable {
        public static int ic_action_search = 2130837504;
        public static int ic_launcher = 2130837505;
    }

    public static final class string {
        public static int app_name = 2130968576;
        public static int app_name_subtitle = 2130968577;
        public static int game_bonus_score_label = 2130968587;
        public static int game_finish_message_loose = 2130968579;
        public static int game_finish_message_win = 2130968578;
        public static int game_message_hint_exhausted = 2130968613;
        public static int game_message_hint_no = 2130968612;
        public static int game_message_hint_visible = 2130968614;
        public static int game_move_score_label = 2130968582;
        public static int game_pause_label = 2130968592;
        public static int game_penality_score_label = 2130968585;
        public static int game_score_label = 2130968580;
        public static int game_stack_score_label = 2130968584;
        public static int game_time_label = 2130968581;
        public static int game_time_score_label = 2130968583;
        public static int game_total_score_label = 2130968586;
        public static int menu_back = 2130968595;
        public static int menu_exit_game = 2130968596;
        public static int menu_help = 2130968601;
        public static int menu_help_example_short = 2130968606;
        public static int menu_help_goodgame = 2130968607;
        public static int menu_help_subtitle = 2130968604;
        public static int menu_help_subtitle2 = 2130968605;
        public static int menu_help_title = 2130968602;
        public static int menu_help_title2 = 2130968603;
        public static int menu_main_menu = 2130968594;
        public static int menu_new_game = 2130968588;
        public static int menu_next = 2130968615;
        public static int menu_ok = 2130968616;
        public static int menu_options = 2130968589;
        public static int menu_options_deck = 2130968610;
        public static int menu_options_select_deck = 2130968611;
        public static int menu_options_sound_off = 2130968609;
        public static int menu_options_sound_on = 2130968608;
        public static int menu_quit = 2130968591;
        public static int menu_resume = 2130968593;
        public static int menu_statistics = 2130968590;
        public static int share_link = 2130968620;
        public static int share_subject = 2130968619;
        public static int share_text = 2130968617;
        public static int share_title = 2130968618;
        public static int statistic_game_best_score_label = 2130968600;
        public static int statistic_game_best_time_label = 2130968599;
        public static int statistic_game_completed_label = 2130968598;
        public static int statistic_game_played_label = 2130968597;
    }

    public static final class style {
        public static int AppTheme = 2131034112;
        public static int Theme_NoBackground = 2131034113;
    }
}
