/*
 * Holds view ids from the speedometer and circle progress layouts as public static ints, read from
 * R.id when the class loads, so code in package gauge can reach them through one class. The fields
 * are not final, so assigning one at run time would change the id every later lookup uses.
 */
package gauge;

import com.sm.speedtester.R;

/**
 * View ids of the speedometer and circle progress layouts.
 */
public final class ViewIds {
    /**
     * Private so the class stays a holder of static ids and is never instantiated.
     */
    private ViewIds() {
    }

    /**
     * Each field copies the R.id of the same name. If an id is removed from the layouts, this file
     * fails to compile instead of failing at run time.
     */
    public static int circleContent = R.id.circleContent;

    public static int circleImage1 = R.id.circleImage1;

    public static int circleImage2 = R.id.circleImage2;

    public static int circleImage3 = R.id.circleImage3;

    public static int circleProgress1 = R.id.circleProgress1;

    public static int circleProgress2 = R.id.circleProgress2;

    public static int circleProgress3 = R.id.circleProgress3;

    public static int circleProgress4 = R.id.circleProgress4;

    public static int circleScroll = R.id.circleScroll;

    public static int circleText1 = R.id.circleText1;

    public static int circleText2 = R.id.circleText2;

    public static int circleText3 = R.id.circleText3;

    public static int circleText4 = R.id.circleText4;

    public static int circleText5 = R.id.circleText5;

    public static int circleText6 = R.id.circleText6;

    public static int circleText7 = R.id.circleText7;

    public static int circleText8 = R.id.circleText8;

    public static int gaugeView = R.id.gaugeView;

    public static int speedometerContainer = R.id.speedometerContainer;

    public static int speedometerImage1 = R.id.speedometerImage1;

    public static int speedometerImage2 = R.id.speedometerImage2;

    public static int speedometerPanel1 = R.id.speedometerPanel1;

    public static int speedometerPanel2 = R.id.speedometerPanel2;

    public static int speedometerRow1 = R.id.speedometerRow1;

    public static int speedometerRow2 = R.id.speedometerRow2;

    public static int speedometerRow3 = R.id.speedometerRow3;

    public static int speedometerRow4 = R.id.speedometerRow4;

    public static int speedometerRow5 = R.id.speedometerRow5;

    public static int speedometerRow6 = R.id.speedometerRow6;

    public static int speedometerText1 = R.id.speedometerText1;

    public static int speedometerText2 = R.id.speedometerText2;

    public static int speedometerText3 = R.id.speedometerText3;

    public static int speedometerText4 = R.id.speedometerText4;

    public static int speedometerText5 = R.id.speedometerText5;

    public static int speedometerText6 = R.id.speedometerText6;

    public static int statsInclude = R.id.statsInclude;
}
