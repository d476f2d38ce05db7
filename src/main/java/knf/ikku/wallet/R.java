package knf.ikku.wallet;

public final class R {

    private R() {

    }

    public static final class attr {

        private attr() {

        }

        public static int cdv_day = 0x7f0400b5;
        public static int scg_shimmer_lines = 0x7f0403fe;
        public static int stv_min_lines = 0x7f040462;
        public static int stv_textAppearance = 0x7f040463;
    }

    public static final class array {

        private array() {

        }

        public static int com_google_android_gms_fonts_certs = 0x7f030000;
        public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        public static int preloaded_fonts = 0x7f030003;
    }

    public static final class color {

        private color() {

        }

        public static int colorAccent = 0x7f060048;
        public static int colorAccentLight = 0x7f060049;
        public static int colorPrimary = 0x7f06004a;
        public static int colorPrimaryDark = 0x7f06004b;
        public static int ic_launcher_background = 0x7f060092;
        public static int md_theme_dark_background = 0x7f0602ea;
        public static int md_theme_dark_error = 0x7f0602eb;
        public static int md_theme_dark_errorContainer = 0x7f0602ec;
        public static int md_theme_dark_inverseOnSurface = 0x7f0602ed;
        public static int md_theme_dark_inversePrimary = 0x7f0602ee;
        public static int md_theme_dark_inverseSurface = 0x7f0602ef;
        public static int md_theme_dark_onBackground = 0x7f0602f0;
        public static int md_theme_dark_onError = 0x7f0602f1;
        public static int md_theme_dark_onErrorContainer = 0x7f0602f2;
        public static int md_theme_dark_onPrimary = 0x7f0602f3;
        public static int md_theme_dark_onPrimaryContainer = 0x7f0602f4;
        public static int md_theme_dark_onSecondary = 0x7f0602f5;
        public static int md_theme_dark_onSecondaryContainer = 0x7f0602f6;
        public static int md_theme_dark_onSurface = 0x7f0602f7;
        public static int md_theme_dark_onSurfaceVariant = 0x7f0602f8;
        public static int md_theme_dark_onTertiary = 0x7f0602f9;
        public static int md_theme_dark_onTertiaryContainer = 0x7f0602fa;
        public static int md_theme_dark_outline = 0x7f0602fb;
        public static int md_theme_dark_primary = 0x7f0602fc;
        public static int md_theme_dark_primaryContainer = 0x7f0602fd;
        public static int md_theme_dark_primaryInverse = 0x7f0602fe;
        public static int md_theme_dark_secondary = 0x7f0602ff;
        public static int md_theme_dark_secondaryContainer = 0x7f060300;
        public static int md_theme_dark_shadow = 0x7f060301;
        public static int md_theme_dark_surface = 0x7f060302;
        public static int md_theme_dark_surfaceVariant = 0x7f060303;
        public static int md_theme_dark_tertiary = 0x7f060304;
        public static int md_theme_dark_tertiaryContainer = 0x7f060305;
        public static int md_theme_light_background = 0x7f060306;
        public static int md_theme_light_error = 0x7f060307;
        public static int md_theme_light_errorContainer = 0x7f060308;
        public static int md_theme_light_inverseOnSurface = 0x7f060309;
        public static int md_theme_light_inversePrimary = 0x7f06030a;
        public static int md_theme_light_inverseSurface = 0x7f06030b;
        public static int md_theme_light_onBackground = 0x7f06030c;
        public static int md_theme_light_onError = 0x7f06030d;
        public static int md_theme_light_onErrorContainer = 0x7f06030e;
        public static int md_theme_light_onPrimary = 0x7f06030f;
        public static int md_theme_light_onPrimaryContainer = 0x7f060310;
        public static int md_theme_light_onSecondary = 0x7f060311;
        public static int md_theme_light_onSecondaryContainer = 0x7f060312;
        public static int md_theme_light_onSurface = 0x7f060313;
        public static int md_theme_light_onSurfaceVariant = 0x7f060314;
        public static int md_theme_light_onTertiary = 0x7f060315;
        public static int md_theme_light_onTertiaryContainer = 0x7f060316;
        public static int md_theme_light_outline = 0x7f060317;
        public static int md_theme_light_primary = 0x7f060318;
        public static int md_theme_light_primaryContainer = 0x7f060319;
        public static int md_theme_light_primaryInverse = 0x7f06031a;
        public static int md_theme_light_secondary = 0x7f06031b;
        public static int md_theme_light_secondaryContainer = 0x7f06031c;
        public static int md_theme_light_shadow = 0x7f06031d;
        public static int md_theme_light_surface = 0x7f06031e;
        public static int md_theme_light_surfaceVariant = 0x7f06031f;
        public static int md_theme_light_tertiary = 0x7f060320;
        public static int md_theme_light_tertiaryContainer = 0x7f060321;
        public static int semiDialogBackground = 0x7f06036b;
    }

    public static final class dimen {

        private dimen() {

        }

        public static int day_stroke = 0x7f070067;
        public static int dialog_height = 0x7f07009a;
        public static int dialog_width = 0x7f07009b;
        public static int gallery_pass_pages_area = 0x7f0700ad;
        public static int week_image = 0x7f07034a;
        public static int week_margin = 0x7f07034b;
    }

    public static final class drawable {

        private drawable() {

        }

        public static int chip_background = 0x7f0800bd;
        public static int chip_background_ripple = 0x7f0800be;
        public static int ic_check = 0x7f0800ec;
        public static int ic_close = 0x7f0800ef;
        public static int ic_coin = 0x7f0800f0;
        public static int ic_filmstrip = 0x7f0800f1;
        public static int ic_google_translate = 0x7f0800f2;
        public static int ic_launcher_foreground = 0x7f0800f4;
        public static int ic_logo = 0x7f0800f5;
        public static int ic_power = 0x7f080100;
        public static int stroke = 0x7f080157;
    }

    public static final class font {

        private font() {

        }

        public static int open_sans = 0x7f090000;
        public static int roboto = 0x7f090001;
    }

    public static final class id {

        private id() {

        }

        public static int amount = 0x7f0a0055;
        public static int bonus = 0x7f0a0082;
        public static int bottomSheet = 0x7f0a0084;
        public static int buyCoins = 0x7f0a0096;
        public static int card = 0x7f0a009b;
        public static int checkFri = 0x7f0a00a5;
        public static int checkMon = 0x7f0a00a6;
        public static int checkSat = 0x7f0a00a7;
        public static int checkSun = 0x7f0a00a8;
        public static int checkThu = 0x7f0a00a9;
        public static int checkTue = 0x7f0a00aa;
        public static int checkWed = 0x7f0a00ab;
        public static int checkWeek = 0x7f0a00ac;
        public static int coins = 0x7f0a00b6;
        public static int coinsTotal = 0x7f0a00b7;
        public static int container = 0x7f0a00be;
        public static int coordinator = 0x7f0a00c3;
        public static int date = 0x7f0a00d0;
        public static int dayText = 0x7f0a00d2;
        public static int divider = 0x7f0a00e8;
        public static int errorEmpty = 0x7f0a0108;
        public static int extraCoinsButton = 0x7f0a010d;
        public static int extraCoinsLayout = 0x7f0a010e;
        public static int freeCoins = 0x7f0a0120;
        public static int howto = 0x7f0a0137;
        public static int imageView = 0x7f0a0140;
        public static int indicator = 0x7f0a0145;
        public static int indicatorCoins = 0x7f0a0146;
        public static int lan_en = 0x7f0a0152;
        public static int lan_es = 0x7f0a0153;
        public static int layChecks = 0x7f0a0154;
        public static int linearLayout = 0x7f0a015d;
        public static int login = 0x7f0a0162;
        public static int logout = 0x7f0a0164;
        public static int lottieAnimationView = 0x7f0a0165;
        public static int messageText = 0x7f0a0185;
        public static int message_bonus = 0x7f0a0186;
        public static int message_check_in = 0x7f0a0187;
        public static int message_tomorrow = 0x7f0a0188;
        public static int packCoins = 0x7f0a01da;
        public static int packName = 0x7f0a01db;
        public static int packPrice = 0x7f0a01dc;
        public static int pager = 0x7f0a01de;
        public static int reason = 0x7f0a01f9;
        public static int recycler = 0x7f0a01fb;
        public static int tabs = 0x7f0a0258;
        public static int textView = 0x7f0a026f;
        public static int todayCoins = 0x7f0a027e;
        public static int tomorrowCoins = 0x7f0a0280;
        public static int toolbar = 0x7f0a0281;
        public static int watchVideo = 0x7f0a02a3;
    }

    public static final class layout {

        private layout() {

        }

        public static int activity_coins = 0x7f0d001c;
        public static int activity_main = 0x7f0d001d;
        public static int dialog_coin = 0x7f0d0033;
        public static int dialog_probailities = 0x7f0d0034;
        public static int fragment_entry = 0x7f0d0036;
        public static int item_entry = 0x7f0d0054;
        public static int item_sku = 0x7f0d0055;
        public static int view_check_day = 0x7f0d00be;
        public static int view_check_week = 0x7f0d00bf;
    }

    public static final class menu {

        private menu() {

        }

        public static int menu_coins = 0x7f0f0002;
    }

    public static final class mipmap {

        private mipmap() {

        }

        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_round = 0x7f100001;
    }

    public static final class raw {

        private raw() {

        }

        public static int lottie_coin_wallet = 0x7f120005;
        public static int lottie_empty = 0x7f120006;
    }

    public static final class string {

        private string() {

        }

        public static int ad_not_loaded = 0x7f13001b;
        public static int app_name = 0x7f13001f;
        public static int buy_coins = 0x7f130032;
        public static int click_today_to_check_in = 0x7f13003e;
        public static int coins_how_to = 0x7f13003f;
        public static int coins_simple = 0x7f130040;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f130041;
        public static int default_web_client_id = 0x7f130056;
        public static int error_consuming = 0x7f130058;
        public static int error_products = 0x7f13005a;
        public static int error_signing_in = 0x7f13005b;
        public static int firebase_database_url = 0x7f130065;
        public static int fri = 0x7f130067;
        public static int gcm_defaultSenderId = 0x7f1300c5;
        public static int get_free_coins = 0x7f1300c6;
        public static int go_to_ikku = 0x7f1300c7;
        public static int google_api_key = 0x7f1300c8;
        public static int google_app_id = 0x7f1300c9;
        public static int google_crash_reporting_api_key = 0x7f1300ca;
        public static int google_storage_bucket = 0x7f1300cb;
        public static int how_to_use_coins = 0x7f1300cd;
        public static int lag_code = 0x7f1300d0;
        public static int log_in = 0x7f1300d1;
        public static int logout = 0x7f1300d2;
        public static int message_extra_bonus = 0x7f1300f9;
        public static int message_logout = 0x7f1300fa;
        public static int mon = 0x7f1300fb;
        public static int my_coins = 0x7f13013a;
        public static int no_cheats = 0x7f13013b;
        public static int pack_name_generic = 0x7f13013d;
        public static int probability = 0x7f130144;
        public static int project_id = 0x7f130145;
        public static int reason_cheat = 0x7f130146;
        public static int reason_daily = 0x7f130147;
        public static int reason_daily_bonus = 0x7f130148;
        public static int reason_purchase = 0x7f130149;
        public static int reason_video_ad = 0x7f13014a;
        public static int rewarded_1 = 0x7f13014b;
        public static int rewarded_2 = 0x7f13014c;
        public static int rewarded_3 = 0x7f13014d;
        public static int rewards = 0x7f13014e;
        public static int sat = 0x7f13014f;
        public static int sun = 0x7f130158;
        public static int tap_today_to_get = 0x7f130159;
        public static int thu = 0x7f13015a;
        public static int tomorrow = 0x7f13015b;
        public static int transactions = 0x7f13015c;
        public static int tue = 0x7f13015d;
        public static int twitter_consumer_key = 0x7f13015e;
        public static int twitter_consumer_secret = 0x7f13015f;
        public static int watch_video_ad = 0x7f130162;
        public static int wed = 0x7f130163;
        public static int you_will_get = 0x7f130164;
    }

    public static final class style {

        private style() {

        }

        public static int AppTheme = 0x7f14000b;
        public static int DefaultFont = 0x7f140124;
        public static int NoElevationAppBar = 0x7f14016e;
        public static int TranslucentDialog = 0x7f140346;
    }

    public static final class styleable {

        private styleable() {

        }

        public static int[] CheckDayView = {0x7f0400b5};
        public static int CheckDayView_cdv_day = 0;
        public static int[] ShimmerChipGroup = {0x7f0403fe};
        public static int ShimmerChipGroup_scg_shimmer_lines = 0;
        public static int[] ShimmerTextView = {0x7f040462, 0x7f040463};
        public static int ShimmerTextView_stv_min_lines = 0;
        public static int ShimmerTextView_stv_textAppearance = 1;
    }

    public static final class xml {

        private xml() {

        }

        public static int network_security_config = 0x7f160002;
    }
}
