/*
 * Checks generated view bindings against the layouts they bind, inflated in a themed activity.
 * Each listed binding's static inflate must return a binding whose public instance fields are all
 * non-null, and nested bindings are walked the same way. Calling bind on a layout that lacks a
 * required view must fail with an exception naming the id. Id and layout constants written into
 * ModuleResources and ResourceIds must have the same values as the ones in the generated R
 * classes.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.common.module.ResourceIds;
import com.common.module.databinding.CommanActivityWebviewAllBinding;
import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.module.ModuleResources;
import com.module.databinding.ActivityAdvertisementBinding;
import com.module.databinding.LayoutAdvertisementBinding;
import com.module.databinding.SmDialogBuyAdfreeBinding;
import com.module.databinding.SmDialogRateAppBinding;
import com.module.databinding.SmItemAddViewBinding;
import com.module.databinding.SmLayoutAdvertisementBinding;
import com.sm.speedtester.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    /** A themed host, as the screens are. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle state) {
            // The theme is set before super.onCreate so it is in place when AppCompat sets up the
            // window, and the attributes the layouts use resolve against it.
            setTheme(R.style.AppTheme);
            super.onCreate(state);
        }
    }

    private AppCompatActivity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its inflater carries the
        // Host theme.
        activity = Robolectric.buildActivity(Host.class).setup().get();
        inflater = activity.getLayoutInflater();
    }

    @Test
    public void everyBindingInflatesItsLayoutAndFindsEveryView() throws Exception {
        // Each class here must have a static inflate(LayoutInflater, ViewGroup, boolean); if one
        // lacks it, getMethod throws NoSuchMethodException and the test fails.
        Class<?>[] bindings = {
                DrawerScreenBinding.class, FrameToolbarBinding.class, ImageAnimBinding.class, TitleBarBinding.class,
                StatsBinding.class, ItemHeaderBinding.class, DataItemBinding.class, PingItemBinding.class,
                DemoActivityBinding.class, ExitActivityBinding.class, FiveGCheckActivityBinding.class,
                CommanActivityWebviewAllBinding.class, LayoutRecyclerEmptyviewBinding.class,
                LayoutAdvertisementBinding.class, SmDialogBuyAdfreeBinding.class, SmDialogRateAppBinding.class,
                SmItemAddViewBinding.class, SmLayoutAdvertisementBinding.class, ActivityAdvertisementBinding.class,
                ChartPanelBinding.class, HeaderScreenBinding.class, ListScreenBinding.class, DataUsageBinding.class,
                ProgressScreenBinding.class, RecyclerEmptyBinding.class, RecyclerScreenBinding.class,
                SpeedometerBinding.class, ToolbarLayoutBinding.class,
        };
        // The parent gives each root the layout params its attributes need. Since inflate is
        // called with attachToParent false, nothing is added to it and the same parent serves
        // every binding.
        FrameLayout parent = new FrameLayout(activity);
        for (Class<?> type : bindings) {
            Method inflate = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            // The receiver is null because inflate is static. An exception thrown during inflation
            // arrives wrapped in InvocationTargetException.
            Object binding = inflate.invoke(null, inflater, parent, false);
            assertViews(type.getSimpleName(), binding);
        }
        // Bound only as includes of the screens above, and on their own layouts here.
        assertViews("SpeedometerPanelBinding", SpeedometerPanelBinding.bind(inflater.inflate(R.layout.speedometer_panel, parent, false)));
        assertViews("CircleProgressBinding", CircleProgressBinding.bind(inflater.inflate(R.layout.circle_progress, parent, false)));
        assertViews("RecyclerTextBinding", RecyclerTextBinding.bind(inflater.inflate(R.layout.layout_recycler_text, parent, false)));
        // The exit screen animates its container, so the layout must give it a transition.
        assertNotNull(ExitActivityBinding.inflate(inflater).container.getLayoutTransition());
    }

    @Test
    public void aLayoutWithoutTheLookedUpViewIsReportedByTheMissingId() throws Exception {
        // The demo layout is used as a root that has no view with the id container.
        View demo = DemoActivityBinding.inflate(inflater).getRoot();
        try {
            // A generated bind looks up each required view by id and throws NullPointerException
            // with that view's resource name, so the message has to end in id/container.
            ExitActivityBinding.bind(demo);
            // Reached only if bind accepted the wrong layout.
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/container"));
        }
    }

    @Test
    public void layoutsAndIdsFixedInTheCodeKeepTheirNumbers() throws Exception {
        // Each pair puts a class of constants written in the code next to the generated R class
        // its values must match.
        Class<?>[][] pairs = {
                {ModuleResources.id.class, R.id.class}, {ModuleResources.layout.class, R.layout.class},
                {ResourceIds.id.class, R.id.class}, {ResourceIds.layout.class, R.layout.class},
        };
        int checked = 0;
        for (Class<?>[] pair : pairs) {
            // getFields lists public fields only, including static ones, and the constants are
            // read as statics with getInt(null).
            for (Field fixed : pair[0].getFields()) {
                Field generated;
                try {
                    generated = pair[1].getField(fixed.getName());
                } catch (NoSuchFieldException e) {
                    // A name that the generated class doesn't have is skipped, not treated as a
                    // failure.
                    continue;
                }
                // The field name is the failure message, so a mismatch reports which constant has
                // moved.
                assertEquals(fixed.getName(), fixed.getInt(null), generated.getInt(null));
                checked++;
            }
        }
        // Requiring at least 60 matched names stops the test from passing when almost no name is
        // found in R and nothing gets compared.
        assertTrue(checked >= 60);
    }

    /** Every public field is set, nested bindings included. */
    private static void assertViews(String where, Object binding) throws IllegalAccessException {
        assertNotNull(where, binding);
        for (Field field : binding.getClass().getFields()) {
            // Static fields are skipped because only per-instance view references are being
            // checked.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(binding);
            assertNotNull(where + "." + field.getName(), value);
            // Any non-View value is walked in turn, so an included layout's binding has its own
            // fields checked, and a failure is reported by its path, such as Type.field.inner.
            if (!(value instanceof View)) {
                assertViews(where + "." + field.getName(), value);
            }
        }
    }
}
