package jp.co.brilator.android.circleprogressview;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int CircleProgressView_backgroundColor = 2130903040;
    public static int CircleProgressView_backgroundStroke = 2130903041;
    public static int CircleProgressView_circleBackgroundColor = 2130903042;
    public static int CircleProgressView_foregroundColor = 2130903043;
    public static int CircleProgressView_foregroundStroke = 2130903044;
    public static int CircleProgressView_progress = 2130903045;
    public static int CircleProgressView_stroke = 2130903046;

    private attr() {
    }
  }

  public static final class styleable {
    public static int CircleProgressView_CircleProgressView_backgroundColor = 0;
    public static int CircleProgressView_CircleProgressView_backgroundStroke = 1;
    public static int CircleProgressView_CircleProgressView_circleBackgroundColor = 2;
    public static int CircleProgressView_CircleProgressView_foregroundColor = 3;
    public static int CircleProgressView_CircleProgressView_foregroundStroke = 4;
    public static int CircleProgressView_CircleProgressView_progress = 5;
    public static int CircleProgressView_CircleProgressView_stroke = 6;
    public static int[] CircleProgressView = {2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046};

    private styleable() {
    }
  }
}
