package start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrovan.ifootagemoco.R;
import com.pelrovan.ifootagemoco.database.BufferBinding;
import com.pelrovan.ifootagemoco.ui.activity.MainActivity;
import com.pelrovan.ifootagemoco.ui2.activity.UI2MainActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @After public void appEnds() {
        BufferBinding.instance = null; // the next test starts as on a phone where the app was just installed
    }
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
    @Test public void middleHomeShowsThePrivacyTextAndItsTwoWords() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) a.findViewById(R.id.mini_text_view3_2)).getText().toString().contains("User Agreement"));
        assertEquals(a.getString(R.string.privacy_disagree), ((TextView) a.findViewById(R.id.privacy_second_button)).getText().toString());
        TextView agree = a.findViewById(R.id.privacy_first_text);
        assertEquals(a.getString(R.string.privacy_agree), agree.getText().toString());
        agree.performClick();
        assertTrue(PreferenceWrapper.getInstance().getBooleanSetting("USER_AGREE_PRIVACY_POLICY", false));
    }
}
