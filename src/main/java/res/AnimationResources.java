package res;

import com.sm.speedtester.R;

/**
 * Animation resource ids that the dialogs and the exit screen load.
 */
public final class AnimationResources {
  private AnimationResources() {  }

  public static int defaultAnimation = R.anim.zoom_in;

  public static int dialog_enter = R.anim.dialog_enter;

  public static int dialog_exit = R.anim.dialog_exit;
}
