// Stand-in for MPAndroidChart (not served by any registry): only the members the app calls, under
// the library's names; it keeps what it is given and LineChart draws it plainly.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
