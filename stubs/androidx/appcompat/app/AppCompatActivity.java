// Stand-in for androidx.appcompat.app.AppCompatActivity: the activity base of the app's screens.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * There is no theme check here, whereas androidx's AppCompatActivity throws IllegalStateException
 * when its theme is not Theme.AppCompat or a descendant.
 */
public class AppCompatActivity extends FragmentActivity {
}
