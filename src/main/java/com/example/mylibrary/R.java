package com.example.mylibrary;

public final class R {

  private R() {}

  public static final class anim {

    public static final int slide_down = 2130772023;

    public static final int slide_up = 2130772024;

    private anim() {}
  }

  public static final class color {

    public static final int assistant = 2131099677;

    public static final int black = 2131099682;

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

    public static final int white = 2131100335;

    private color() {}
  }

  public static final class drawable {

    public static final int add_img_video = 2131230806;

    public static final int cursor_drawable = 2131230838;

    public static final int guanzhu_background = 2131230858;

    public static final int head = 2131230859;

    public static final int ic_close_filled = 2131230872;

    public static final int ic_edit_witch = 2131230875;

    public static final int ic_launcher_background = 2131230877;

    public static final int ic_launcher_foreground = 2131230878;

    public static final int ic_location = 2131230879;

    public static final int ic_my_location = 2131230887;

    public static final int ic_pause_outline = 2131230888;

    public static final int ic_play_outline = 2131230889;

    public static final int ic_red_filled = 2131230890;

    public static final int ic_stop = 2131230891;

    public static final int min_background = 2131230948;

    public static final int motion_bkd = 2131230949;

    public static final int motion_bkd2 = 2131230950;

    public static final int square_background = 2131231049;

    private drawable() {}
  }

  public static final class id {

    public static final int average = 2131296384;

    public static final int averageCount = 2131296385;

    public static final int bottomSheet = 2131296401;

    public static final int cancel = 2131296429;

    public static final int continueView = 2131296477;

    public static final int countBack = 2131296484;

    public static final int countTime = 2131296485;

    public static final int delectBtn = 2131296504;

    public static final int delectImg = 2131296505;

    public static final int dynamicsContent = 2131296535;

    public static final int edit = 2131296540;

    public static final int exitBack = 2131296560;

    public static final int img = 2131296640;

    public static final int imgAdd = 2131296641;

    public static final int kilocalorie = 2131296667;

    public static final int kilocalorieCount = 2131296668;

    public static final int kilometer = 2131296669;

    public static final int kilometerCount = 2131296670;

    public static final int location = 2131296699;

    public static final int map = 2131296708;

    public static final int motionStatus = 2131296752;

    public static final int motionText = 2131296753;

    public static final int motion_layout = 2131296755;

    public static final int recyclerImg = 2131296881;

    public static final int send_motion = 2131296945;

    public static final int start_pause = 2131296992;

    public static final int start_play = 2131296993;

    public static final int start_stop = 2131296994;

    public static final int statusView = 2131297001;

    public static final int timeCount = 2131297064;

    public static final int timeView = 2131297065;

    public static final int title = 2131297066;

    private id() {}
  }

  public static final class layout {

    public static final int activity_indoor = 2131492902;

    public static final int activity_motion = 2131492907;

    public static final int item_dynamicds_img_layout = 2131492975;

    public static final int popup_motion_dynamics_layout = 2131493061;

    public static final int popup_window_layout = 2131493063;

    public static final int popuwindow_prompt = 2131493064;

    private layout() {}
  }

  public static final class mipmap {

    public static final int ic_launcher = 2131623936;

    public static final int ic_launcher_round = 2131623937;

    private mipmap() {}
  }

  public static final class string {

    public static final int app_name = 2131820573;

    private string() {}
  }

  public static final class style {

    public static final int MyAlertDialogTheme = 2131886379;

    public static final int MyNegativeButtonStyle = 2131886380;

    public static final int MyPositiveButtonStyle = 2131886382;

    public static final int PopupAnimation = 2131886404;

    public static final int Theme_Indoor = 2131886628;

    public static final int Theme_Motion = 2131886702;

    private style() {}
  }
}
