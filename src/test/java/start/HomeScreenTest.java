package start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test public void firstRunAsksForPrivacyOnceOnTheDevicesTab() {
        UI2MainActivity a = Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu tabs = ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(3, tabs.size());
        assertTrue(tabs.findItem(R.id.medias).isChecked());
        assertEquals(1, ((ViewPager2) a.findViewById(R.id.view_pager)).getCurrentItem());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.privacy_first_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        assertTrue(PreferenceWrapper.getInstance().getBooleanSetting("USER_AGREE_PRIVACY_POLICY", false));
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(UI2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
