package com.talteno.android.widget;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int customFont = 2130903403;

    private attr() {
    }
  }

  public static final class color {
    public static final int black = 2131034145;
    public static final int purple_200 = 2131034851;
    public static final int purple_500 = 2131034852;
    public static final int purple_700 = 2131034853;
    public static final int teal_200 = 2131034866;
    public static final int teal_700 = 2131034867;
    public static final int white = 2131034870;

    private color() {
    }
  }

  public static final class drawable {
    public static final int borde = 2131165306;
    public static final int ic_launcher = 2131165346;
    public static final int ic_launcher96 = 2131165347;
    public static final int ic_launcher_background = 2131165348;
    public static final int ic_launcher_foreground = 2131165349;
    public static final int onoff = 2131165429;
    public static final int onoff32 = 2131165430;
    public static final int play = 2131165431;
    public static final int preview_image = 2131165433;

    private drawable() {
    }
  }

  public static final class id {
    public static final int BtnAceptar = 2131230723;
    public static final int adsInfo = 2131230794;
    public static final int anuncio = 2131230805;
    public static final int app_icon = 2131230806;
    public static final int app_name = 2131230807;
    public static final int app_paackage = 2131230808;
    public static final int applaunch = 2131230809;
    public static final int botonera = 2131230823;
    public static final int buttonPlay = 2131230830;
    public static final int cabecera = 2131230831;
    public static final int caja = 2131230833;
    public static final int divider1 = 2131230892;
    public static final int divider2 = 2131230893;
    public static final int horaItem = 2131230948;
    public static final int imageView1 = 2131230958;
    public static final int infoid1 = 2131230963;
    public static final int ivItem = 2131230968;
    public static final int listV_main = 2131230981;
    public static final int name = 2131231045;
    public static final int photo = 2131231081;
    public static final int rowTextView = 2131231101;
    public static final int scroll = 2131231109;
    public static final int toelwiget = 2131231217;
    public static final int tvInfo = 2131231230;
    public static final int tvTitle = 2131231231;
    public static final int widget_borde = 2131231248;
    public static final int widget_borde1 = 2131231249;
    public static final int widget_id = 2131231250;
    public static final int widget_textview = 2131231251;
    public static final int wtext = 2131231258;
    public static final int wtextapp = 2131231259;
    public static final int wtextapp1 = 2131231260;
    public static final int wtexturl = 2131231261;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_main = 2131427356;
    public static final int config = 2131427357;
    public static final int item_details_view = 2131427376;
    public static final int list_item = 2131427377;
    public static final int main = 2131427383;
    public static final int main_config = 2131427384;
    public static final int main_fondos = 2131427385;
    public static final int main_tipos = 2131427386;
    public static final int simplerow = 2131427458;
    public static final int snippet_list_row = 2131427459;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131558400;
    public static final int ic_launcher_round = 2131558401;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int about = 2131689499;
    public static final int abouturl = 2131689500;
    public static final int activarModoConfig = 2131689501;
    public static final int activated = 2131689502;
    public static final int app_ads = 2131689504;
    public static final int app_info = 2131689505;
    public static final int app_info2 = 2131689506;
    public static final int app_name = 2131689507;
    public static final int app_name_config = 2131689508;
    public static final int cancel = 2131689516;
    public static final int deactivated = 2131689540;
    public static final int info_config = 2131689549;
    public static final int info_config2 = 2131689550;
    public static final int info_configfin = 2131689551;
    public static final int info_noconfig = 2131689552;
    public static final int infoidtxt = 2131689553;
    public static final int msglista = 2131689592;
    public static final int msglista2 = 2131689593;
    public static final int msgload = 2131689594;
    public static final int noactivies = 2131689657;
    public static final int none = 2131689658;
    public static final int text_click = 2131689674;
    public static final int text_click1 = 2131689675;
    public static final int title_activity_apk_list = 2131689676;
    public static final int yes = 2131689679;

    private string() {
    }
  }

  public static final class style {
    public static final int Theme_WidgetInvisibleActive = 2131755656;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] TextViewPlus = {2130903403};
    public static final int TextViewPlus_customFont = 0;

    private styleable() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 2131886080;
    public static final int data_extraction_rules = 2131886081;
    public static final int talteno_provider = 2131886082;
    public static final int shortcuts = 2131886083;

    private xml() {
    }
  }
}
